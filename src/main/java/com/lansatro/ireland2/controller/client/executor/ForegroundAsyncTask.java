/*
 * Runs a subclass's processTask off the UI thread, then routes its Result to processSuccess or
 * processError on the UI thread. When a non-empty message is given, a progress dialog the user
 * cannot cancel is shown in onPreExecute. That dialog is closed in onPostExecute before the result
 * is handled, so the user sees it disappear before any success or error handling.
 */
package com.lansatro.ireland2.controller.client.executor;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.lansatro.ireland2.controller.client.Result;

public abstract class ForegroundAsyncTask extends AsyncTask<Object, Void, Result> {

    protected String mesg;
    protected Context context;
    protected ProgressDialog dialog;

    public ForegroundAsyncTask(String mesg, Context context) {
        this.mesg = mesg;
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        if(mesg != null && mesg.length() > 0) {
            this.dialog = ProgressDialog.show(context, null, mesg);
            this.dialog.setCancelable(false);
        }
    }

    @Override
    protected Result doInBackground(Object... params) {
        return processTask(params);
    }

    @Override
    protected void onPostExecute(Result result) {
        if(this.dialog != null) {
            this.dialog.cancel();
        }
        processResult(result);
    }

    protected void processResult(Result result) {
        switch(result) {
            case SUCCESS:
                processSuccess();
                break;
            case EXCEPTION:
            // Both failure kinds share one handler, so a subclass cannot tell network failures
            // from others here.
            case NETWORK_EXCEPTION:
                processError();
                break;
        }
    }

    /**
     * By default errors are ignored; subclasses override this to react.
     */
    protected void processError() { }

    abstract protected Result processTask(Object... params);

    abstract protected void processSuccess();
}
