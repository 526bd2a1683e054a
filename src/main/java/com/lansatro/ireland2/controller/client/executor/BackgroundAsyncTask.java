/*
 * Variant of ForegroundAsyncTask that passes a null message, so no progress dialog is shown.
 */
package com.lansatro.ireland2.controller.client.executor;

import android.content.Context;

public abstract class BackgroundAsyncTask extends ForegroundAsyncTask {

    public BackgroundAsyncTask(Context context) {
        super(null, context);
    }
}
