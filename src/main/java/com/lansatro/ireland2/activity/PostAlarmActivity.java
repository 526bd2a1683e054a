/*
 * Shown after a reminder alarm. Three text views in the Gothic typeface show the heading and
 * description strings, and an image button opens PlayerViewDemoActivity with the self exam video.
 * Pressing back also starts MainActivity, so the user lands on its tabs.
 */
package com.lansatro.ireland2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lansatro.ireland2.R;
import com.lansatro.ireland2.activity.base.BaseActivity;
import com.lansatro.ireland2.fonts.GothicNormalTypeface;

/**
 * Activity shown after a reminder alarm, with a link to the self exam video
 *
 **/

public class PostAlarmActivity extends BaseActivity implements OnClickListener {

    private TextView descriptionTvHeader, descriptionTv, descriptionTvTwo;
    private ImageButton selfExamVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_alarm);
        initComponents();
    }

    /**
     * Each text view gets its typeface from GothicNormalTypeface.getInstance, with this activity
     * as context, and its text from a string resource; the button uses this activity as its click
     * listener.
     */
    private void initComponents() {
        descriptionTvHeader = (TextView) findViewById(R.id.activity_post_alarm_textview_description_heading);
        descriptionTvHeader.setTypeface(GothicNormalTypeface.getInstance(PostAlarmActivity.this).getTypeFace());
        descriptionTvHeader.setText(getResources().getString(R.string.activity_post_alarm__text__description_heading));

        descriptionTv = (TextView) findViewById(R.id.activity_post_alarm_textview_description);
        descriptionTv.setTypeface(GothicNormalTypeface.getInstance(PostAlarmActivity.this).getTypeFace());
        descriptionTv.setText(getResources().getString(R.string.activity_post_alarm__text__description));

        descriptionTvTwo = (TextView) findViewById(R.id.activity_post_alarm_textview_description_two);
        descriptionTvTwo.setTypeface(GothicNormalTypeface.getInstance(PostAlarmActivity.this).getTypeFace());
        descriptionTvTwo.setText(getResources().getString(R.string.activity_post_alarm__text__description_two));

        selfExamVideo = (ImageButton) findViewById(R.id.activity_post_alarm_imagebutton_self_exam);
        selfExamVideo.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // back press from post alarm activity should be redirected to home screen
        super.onBackPressed();
        // After the default back handling, MainActivity is started, and it opens on its home tab
        // through its initComponents; finish then closes this screen.
        Intent intentHome = new Intent(PostAlarmActivity.this, MainActivity.class);
        startActivity(intentHome);
        finish();
    }


    private void showSelfExamScreen() {
        // Starts the video screen on top of this one, so pressing back from the video returns
        // here.
        Intent intent = new Intent(this, PlayerViewDemoActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Only the self exam button triggers an action; any other id falls through to default.
        switch (v.getId()) {
            case R.id.activity_post_alarm_imagebutton_self_exam:
                showSelfExamScreen();
                break;
            default:
                break;
        }
    }
}
