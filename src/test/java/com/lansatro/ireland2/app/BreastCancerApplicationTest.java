/*
 * Checks the application Robolectric builds from the manifest: its type, the default
 * uncaught-exception handler it installs, the first screen MainActivity shows, and the version and
 * package it reports.
 */
package com.lansatro.ireland2.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.TextView;

import com.lansatro.ireland2.R;
import com.lansatro.ireland2.activity.MainActivity;
import com.lansatro.ireland2.util.GlobalExceptionHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BreastCancerApplicationTest {

	@Test
	public void startInstallsHandlerAndOpensHome() throws InterruptedException {
		assertTrue(RuntimeEnvironment.getApplication() instanceof BreastCancerApplication);
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof GlobalExceptionHandler);
		// A failure on a thread other than the test's must reach the handler. The handler logs it
		// under the GlobalExceptionHandler tag with the same Throwable object.
		final IllegalStateException failure = new IllegalStateException("failed in background");
		Thread thread = new Thread(new Runnable() {
			public void run() {
				throw failure;
			}
		});
		thread.start();
		// join waits until the thread has died and the handler has run, so the log can be read.
		thread.join();
		assertEquals(failure, ShadowLog.getLogsForTag("GlobalExceptionHandler").get(0).throwable);

		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("Home", ((TextView) activity.findViewById(R.id.master_layout_tv_header)).getText().toString());
		int pink = activity.getResources().getColor(R.color.pink);
		int gray = activity.getResources().getColor(R.color.gray);
		// Only Home is pink at start, and the other four tab buttons are gray.
		assertEquals(pink, ((Button) activity.findViewById(R.id.master_layout_imgbtn_home)).getCurrentTextColor());
		for (int id : new int[] { R.id.master_layout_imgbtn_about, R.id.master_layout_imgbtn_news,
				R.id.master_layout_imgbtn_donate, R.id.master_layout_imgbtn_reminder }) {
			assertEquals(gray, ((Button) activity.findViewById(id)).getCurrentTextColor());
		}
	}

	@Test
	public void versionAndPackageComeFromTheManifest() {
		BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
		// The expected version pairs the name 1.0 with the code 1 in parentheses.
		assertEquals("1.0 (1)", app.getVersion());
		assertEquals("com.lansatro.ireland2", app.getAppPackage());
	}
}
