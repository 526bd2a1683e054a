package com.lansatro.ireland2.activity.base;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's activities: a support FragmentActivity, so that they can host support
 * fragments.
 */
public abstract class BaseActivity extends FragmentActivity {
}
