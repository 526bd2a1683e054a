/*
 * Hosts the app's five tabs, each a fragment swapped into one container, and reacts to reminder
 * alarms. onCreate builds every tab fragment, registers itself with BCIUtil as the alarm listener,
 * then binds the header and tab buttons and opens the home tab. A tab button click swaps the
 * fragment, sets the header title and highlights that button's text in pink while graying the
 * others. When an alarm fires, alaramUpdateCallback moves the reminder date forward by the
 * interval saved in shared preferences, saves it, and refreshes the reminder tab if it is showing.
 * currentFragment is the shared state those alarm paths read to decide whether the reminder tab is
 * on screen.
 */
package com.lansatro.ireland2.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.lansatro.ireland2.R;
import com.lansatro.ireland2.activity.base.BaseActivity;
import com.lansatro.ireland2.activity.fragment.AboutFragment;
import com.lansatro.ireland2.activity.fragment.DonateFragment;
import com.lansatro.ireland2.activity.fragment.HomeFragment;
import com.lansatro.ireland2.activity.fragment.NewsFragment;
import com.lansatro.ireland2.activity.fragment.ReminderFragment;
import com.lansatro.ireland2.app.BreastCancerApplication;
import com.lansatro.ireland2.broadcastreceiver.AlarmManagerBroadcastReceiver;
import com.lansatro.ireland2.util.AlaramListener;
import com.lansatro.ireland2.util.BCIUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * MainActivity class Parent activity which contains the tabs, each tab implemented as a
 * fragment
 *
 **/

public class MainActivity extends BaseActivity implements OnClickListener, AlaramListener {

    /**
     * Header title text, rewritten on every tab switch with the name of the selected tab.
     */
    private TextView titleTv;
    private Button tabHomeBtn, tabAboutBtn, tabNewsBtn, tabDonateBtn, tabReminderBtn;

    /**
     * Tab positions, numbered in the order home, about, news, donate, reminder, which is also the
     * order in which initComponents binds the buttons.
     */
    public static final int HOME_TAB_PAGER_INT = 0;
    public static final int ABOUT_TAB_PAGER_INT = 1;
    public static final int NEWS_TAB_PAGER_INT = 2;
    public static final int DONATE_TAB_PAGER_INT = 3;
    public static final int REMINDER_TAB_PAGER_INT = 4;

    // Tab fragments
    private HomeFragment mHomeFragment;
    private AboutFragment mAboutFragment;
    private NewsFragment mNewsFragment;
    private DonateFragment mDonateFragment;
    private ReminderFragment mReminderFragment;

    /**
     * Intent that launched this activity, captured in onCreate.
     */
    private Intent mIntent;
    /**
     * Receiver instance created in each onCreate and exposed as a public field.
     */
    public AlarmManagerBroadcastReceiver alarm;

    /**
     * Cached resources, used for the title strings and the tab colors.
     */
    private Resources res;
    // shared prefrence
    private SharedPreferences mPrefs = null;
    /**
     * The fragment last passed to switchContent; the alarm paths test it with instanceof to see
     * whether the reminder tab is on screen.
     */
    private Fragment currentFragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.master_layout);
        mIntent = this.getIntent();
        res = getResources();

        // Preferences file, named by a string resource, holding the reminder date and the selected
        // interval that updateUiInReminderFragment reads and writes.
        mPrefs = getSharedPreferences(getString(R.string.prefrence_name), Context.MODE_PRIVATE);
        // All five fragments are created before initComponents runs, because initComponents opens
        // the home tab and switchContent would otherwise be given a null fragment. Each tab keeps
        // this one instance for the activity's life, so returning to a tab reuses it.
        initHome();
        initAbout();
        initNews();
        initDonate();
        initReminder();
        // Registers this activity as the listener that receives alaramUpdateCallback; onResume
        // registers it again.
        BCIUtil.setAlaramListener(this);
        alarm = new AlarmManagerBroadcastReceiver();
        // On recreation the fragment saved under the key "mContent" is looked up, but
        // initComponents then opens the home tab, which sets currentFragment to the home fragment.
        if (savedInstanceState != null) {
            currentFragment = getSupportFragmentManager().getFragment(
                    savedInstanceState, "mContent");
        }
        // Must run after the fragments exist, since it ends by opening the home tab.
        initComponents();
    }

    private void initHome() {
        mHomeFragment = new HomeFragment();
    }

    private void initAbout() {
        mAboutFragment = new AboutFragment();
    }

    private void initNews() {
        mNewsFragment = new NewsFragment();
    }

    private void initDonate() {
        mDonateFragment = new DonateFragment();
    }

    private void initReminder() {
        mReminderFragment = new ReminderFragment();
    }

    /**
     * Records the fragment before committing, so the alarm paths see the new tab even while the
     * transaction is still pending; commit schedules the replacement rather than running it at
     * once.
     */
    public void switchContent(Fragment fragment, String tag) {
        currentFragment = fragment;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment).commit();
    }

    /**
     * Every navigate method follows one pattern: swap the fragment, set the header to the tab's
     * name, give all five buttons the title_color background, and make only the selected tab's
     * text pink while the other four turn gray. Changing the look of one tab means editing all
     * five methods.
     */
    public void navigateToHomeTab() {
        switchContent(mHomeFragment, "mHomeFragment");
        titleTv.setText(res.getString(R.string.tab_btn_home));
        tabHomeBtn.setBackgroundColor(res.getColor(R.color.title_color));
        tabHomeBtn.setTextColor(res.getColor(R.color.pink));
        tabAboutBtn.setBackgroundColor(res.getColor(R.color.title_color));
        tabAboutBtn.setTextColor(res.getColor(R.color.gray));
        tabNewsBtn.setBackgroundColor(res.getColor(R.color.title_color));
        tabNewsBtn.setTextColor(res.getColor(R.color.gray));
        tabDonateBtn.setBackgroundColor(res.getColor(R.color.title_color));
        tabDonateBtn.setTextColor(res.getColor(R.color.gray));
        tabReminderBtn.setBackgroundColor(res.getColor(R.color.title_color));
        tabReminderBtn.setTextColor(res.getColor(R.color.gray));
    }

    /**
     * Same pattern as navigateToHomeTab, with the About button's text pink.
     */
    public void navigateToAboutTab() {
        switchContent(mAboutFragment, "mAboutFragment");
        titleTv.setText(res.getString(R.string.tab_btn_about));
        tabHomeBtn.setBackgroundColor(res.getColor(R.color.title_color));
        tabHomeBtn.setTextColor(res.getColor(R.color.gray));
        tabAboutBtn.setBackgroundColor(res.getColor(R.color.title_color));
        tabAboutBtn.setTextColor(res.getColor(R.color.pink));
        tabNewsBtn.setBackgroundColor(res.getColor(R.color.title_color));
        tabNewsBtn.setTextColor(res.getColor(R.color.gray));
        tabDonateBtn.setBackgroundColor(res.getColor(R.color.title_color));
        tabDonateBtn.setTextColor(res.getColor(R.color.gray));
        tabReminderBtn.setBackgroundColor(res.getColor(R.color.title_color));
        tabReminderBtn.setTextColor(res.getColor(R.color.gray));
    }

    /**
     * Same pattern, with the News button's text pink.
     */
    public void navigateToNewsTab() {
        switchContent(mNewsFragment, "mNewsFragment");
        titleTv.setText(res.getString(R.string.tab_btn_news));
        tabHomeBtn.setBackgroundColor(res.getColor(R.color.title_color));
        tabHomeBtn.setTextColor(res.getColor(R.color.gray));
        tabAboutBtn.setBackgroundColor(res.getColor(R.color.title_color));
        tabAboutBtn.setTextColor(res.getColor(R.color.gray));
        tabNewsBtn.setBackgroundColor(res.getColor(R.color.title_color));
        tabNewsBtn.setTextColor(res.getColor(R.color.pink));
        tabDonateBtn.setBackgroundColor(res.getColor(R.color.title_color));
        tabDonateBtn.setTextColor(res.getColor(R.color.gray));
        tabReminderBtn.setBackgroundColor(res.getColor(R.color.title_color));
        tabReminderBtn.setTextColor(res.getColor(R.color.gray));
    }

    /**
     * Same pattern, with the Donate button's text pink.
     */
    public void navigateToDonateTab() {
        switchContent(mDonateFragment, "mDonateFragment");
        titleTv.setText(res.getString(R.string.tab_btn_donate));
        tabHomeBtn.setBackgroundColor(res.getColor(R.color.title_color));
        tabHomeBtn.setTextColor(res.getColor(R.color.gray));
        tabAboutBtn.setBackgroundColor(res.getColor(R.color.title_color));
        tabAboutBtn.setTextColor(res.getColor(R.color.gray));
        tabNewsBtn.setBackgroundColor(res.getColor(R.color.title_color));
        tabNewsBtn.setTextColor(res.getColor(R.color.gray));
        tabDonateBtn.setBackgroundColor(res.getColor(R.color.title_color));
        tabDonateBtn.setTextColor(res.getColor(R.color.pink));
        tabReminderBtn.setBackgroundColor(res.getColor(R.color.title_color));
        tabReminderBtn.setTextColor(res.getColor(R.color.gray));
    }

    /**
     * Same pattern, with the Reminder button's text pink.
     */
    public void navigateToReminderTab() {
        switchContent(mReminderFragment, "mReminderFragment");
        titleTv.setText(res.getString(R.string.tab_btn_reminder));
        tabHomeBtn.setBackgroundColor(res.getColor(R.color.title_color));
        tabHomeBtn.setTextColor(res.getColor(R.color.gray));
        tabAboutBtn.setBackgroundColor(res.getColor(R.color.title_color));
        tabAboutBtn.setTextColor(res.getColor(R.color.gray));
        tabNewsBtn.setBackgroundColor(res.getColor(R.color.title_color));
        tabNewsBtn.setTextColor(res.getColor(R.color.gray));
        tabDonateBtn.setBackgroundColor(res.getColor(R.color.title_color));
        tabDonateBtn.setTextColor(res.getColor(R.color.gray));
        tabReminderBtn.setBackgroundColor(res.getColor(R.color.title_color));
        tabReminderBtn.setTextColor(res.getColor(R.color.pink));
    }

    /**
     * Hands the url to whichever app handles ACTION_VIEW for it; Uri.parse does not check that the
     * string is a valid address.
     */
    public void openWebUrl(String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(browserIntent);
    }

    /**
     * Asks the reminder fragment to reload its alarm data only when it is the tab on screen;
     * otherwise nothing happens.
     */
    public void navigatetToReminderFragment() {
        if (currentFragment instanceof ReminderFragment) {
            ((ReminderFragment) currentFragment).setAlarmData();
        }
    }

    /**
     * The header and all five buttons must be bound here before any navigate method runs, since
     * those methods write to them; every button shares this activity as its click listener.
     */
    private void initComponents() {
        titleTv = (TextView) findViewById(R.id.master_layout_tv_header);
        tabHomeBtn = (Button) findViewById(R.id.master_layout_imgbtn_home);
        tabHomeBtn.setOnClickListener(this);
        tabAboutBtn = (Button) findViewById(R.id.master_layout_imgbtn_about);
        tabAboutBtn.setOnClickListener(this);
        tabNewsBtn = (Button) findViewById(R.id.master_layout_imgbtn_news);
        tabNewsBtn.setOnClickListener(this);
        tabDonateBtn = (Button) findViewById(R.id.master_layout_imgbtn_donate);
        tabDonateBtn.setOnClickListener(this);
        tabReminderBtn = (Button) findViewById(R.id.master_layout_imgbtn_reminder);
        tabReminderBtn.setOnClickListener(this);
        navigateToHomeTab();
    }

    @Override
    public void onClick(View view) {
        // Routes by view id to the matching tab; an id that matches no tab button is ignored.
        switch (view.getId()) {
            case R.id.master_layout_imgbtn_home:
                navigateToHomeTab();
                break;
            case R.id.master_layout_imgbtn_about:
                navigateToAboutTab();
                break;
            case R.id.master_layout_imgbtn_news:
                navigateToNewsTab();
                break;
            case R.id.master_layout_imgbtn_donate:
                navigateToDonateTab();
                break;
            case R.id.master_layout_imgbtn_reminder:
                navigateToReminderTab();
                break;
            default:
                break;
        }
    }


    /**
     * system comes here when alarm is generate new date(calender object) set by alarm, now we decide to display this
     * change this in ui and in prefrence
     *
     * @param newDate
     */
    @Override
    public void alaramUpdateCallback(Calendar newDate) {
        System.out.println("inside AlaramUpdateCallback");
        // Passes the Calendar on as is; updateUiInReminderFragment changes it in place.
        updateUiInReminderFragment(newDate);
    }

    private void updateUiInReminderFragment(Calendar newDate) {
        // The interval choice falls back to -1 when nothing was saved, and any value other than 1
        // or 2 leaves the date unchanged.
        int mSelectedReminderInterval = mPrefs.getInt(res.getString(R.string.prefrence_reminder_selected), -1);
        // 1: 28-day reminder interval, 2: 91-day reminder interval
        switch (mSelectedReminderInterval) {
            case 1:
                // Calendar.add rolls the month and year over as needed and changes the caller's
                // Calendar itself. Example: the 20th of a 30-day month plus 28 days gives 48,
                // which becomes the 18th of the next month.
                newDate.add(Calendar.DATE, 28);
                break;
            case 2:
                // 91 days is exactly 13 weeks, so the next reminder falls on the same weekday as
                // this one.
                newDate.add(Calendar.DATE, 91);
                break;
            default:
                break;
        }
        // The new date is stored as epoch milliseconds, and the interval is written back
        // unchanged, so a missing choice is stored as -1.
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putLong(res.getString(R.string.prefrence_reminder_date),
                newDate.getTimeInMillis());
        editor.putInt(
                res.getString(R.string.prefrence_reminder_selected),
                mSelectedReminderInterval
        );
        // commit writes synchronously and returns only after the preferences are saved, so the new
        // values are in place before the fragment is refreshed below.
        editor.commit();
        // The fragment is refreshed only when it is the current tab and
        // BreastCancerApplication.isActivityVisible() returns true; otherwise only the preferences
        // change.
        if (currentFragment instanceof ReminderFragment && BreastCancerApplication.isActivityVisible()) {
            ((ReminderFragment) currentFragment).updateUi(newDate.getTimeInMillis());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers this instance again every time the activity resumes, not only at creation.
        BCIUtil.setAlaramListener(this);
    }

    /**
     * Overload taking a Date; it makes the same setAlarmData call as the no-argument version,
     * under the same reminder-tab check.
     */
    public void navigatetToReminderFragment(Date date) {
        if (currentFragment instanceof ReminderFragment) {
            ((ReminderFragment) currentFragment).setAlarmData();
        }
    }
}
