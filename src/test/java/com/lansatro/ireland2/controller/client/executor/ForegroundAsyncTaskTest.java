/*
 * Runs small ForegroundAsyncTask and BackgroundAsyncTask subclasses. The checks are that work runs
 * off the main thread and that a progress dialog appears only for a non-empty message and closes
 * afterwards. The returned Result must pick processSuccess or processError.
 */
package com.lansatro.ireland2.controller.client.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.lansatro.ireland2.controller.client.Result;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForegroundAsyncTaskTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	/**
	 * Returns a fixed Result and records which thread ran the work and which callback was called.
	 */
	private static class Task extends ForegroundAsyncTask {
		final Result result;
		Thread worker;
		String outcome;

		Task(String mesg, Context context, Result result) {
			super(mesg, context);
			this.result = result;
		}

		@Override
		protected Result processTask(Object... params) {
			worker = Thread.currentThread();
			return result;
		}

		@Override
		protected void processSuccess() {
			outcome = "success";
		}

		@Override
		protected void processError() {
			outcome = "error";
		}
	}

	private Task run(Task task) throws Exception {
		task.execute();
		// Checked right after execute, so the dialog must already be shown before the work
		// completes.
		assertEquals(task.mesg.length() > 0, task.dialog != null && task.dialog.isShowing());
		// get blocks until the background part is done. Idling then runs the completion callback
		// on the main looper.
		task.get();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotSame(Looper.getMainLooper().getThread(), task.worker);
		return task;
	}

	@Test
	public void dialogShowsForMessageAndResultPicksCallback() throws Exception {
		Task task = run(new Task("Loading", activity, Result.SUCCESS));
		assertEquals("success", task.outcome);
		assertFalse(task.dialog.isShowing());

		assertEquals("error", run(new Task("Loading", activity, Result.EXCEPTION)).outcome);
		// An empty message must leave dialog null, and NETWORK_EXCEPTION must also end in
		// processError.
		Task quiet = run(new Task("", activity, Result.NETWORK_EXCEPTION));
		assertEquals("error", quiet.outcome);
		assertNull(quiet.dialog);
	}

	@Test
	public void backgroundTaskShowsNoDialog() throws Exception {
		BackgroundAsyncTask task = new BackgroundAsyncTask(activity) {
			@Override
			protected Result processTask(Object... params) {
				return Result.SUCCESS;
			}

			@Override
			protected void processSuccess() {
			}
		};
		task.execute();
		// A BackgroundAsyncTask has no dialog after execute.
		assertNull(task.dialog);
	}
}
