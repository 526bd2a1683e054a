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

@RunWith(RobolectricTestRunner.class)
public class BreastCancerApplicationTest {

	@Test
	public void startInstallsHandlerAndOpensHome() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof BreastCancerApplication);
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof GlobalExceptionHandler);

		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("Home", ((TextView) activity.findViewById(R.id.master_layout_tv_header)).getText().toString());
		int pink = activity.getResources().getColor(R.color.pink);
		int gray = activity.getResources().getColor(R.color.gray);
		assertEquals(pink, ((Button) activity.findViewById(R.id.master_layout_imgbtn_home)).getCurrentTextColor());
		for (int id : new int[] { R.id.master_layout_imgbtn_about, R.id.master_layout_imgbtn_news,
				R.id.master_layout_imgbtn_donate, R.id.master_layout_imgbtn_reminder }) {
			assertEquals(gray, ((Button) activity.findViewById(id)).getCurrentTextColor());
		}
	}

	@Test
	public void versionAndPackageComeFromTheManifest() {
		BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
		assertEquals("1.0 (1)", app.getVersion());
		assertEquals("com.lansatro.ireland2", app.getAppPackage());
	}
}
