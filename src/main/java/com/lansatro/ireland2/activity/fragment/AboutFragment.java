/*
 * Shows the about screen by inflating its layout, giving the two text views the typeface from
 * GothicNormalTypeface, and listening for taps on the donate image. A tap asks the hosting
 * activity to open the web address held in the donate string resource. The fragment must be hosted
 * by MainActivity, or the cast in onClick fails.
 */
package com.lansatro.ireland2.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansatro.ireland2.R;
import com.lansatro.ireland2.activity.MainActivity;
import com.lansatro.ireland2.fonts.GothicNormalTypeface;

public class AboutFragment extends Fragment implements View.OnClickListener {

	private TextView	descriptionTv;

	/** The investment_tv. */
	private TextView	investmentTv;

	/** The donate_imgbtn. */
	private ImageView	donateImgBtn;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_about, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

		super.onViewCreated(view, savedInstanceState);
		// Runs after onCreateView has returned the inflated layout, so each lookup in
		// initComponents searches a view that already exists.
		initComponents(view);
	}

	/**
	 * Inits the components.
	 *
	 * @param view
	 *            the view
	 */
	private void initComponents(View view) {
		descriptionTv = (TextView) view.findViewById(R.id.fragment_about_textview_description);
		descriptionTv.setTypeface(GothicNormalTypeface.getInstance(getActivity()).getTypeFace());

		investmentTv = (TextView) view.findViewById(R.id.fragment_about_textview_investment);
		investmentTv.setTypeface(GothicNormalTypeface.getInstance(getActivity()).getTypeFace());

		donateImgBtn = (ImageView) view.findViewById(R.id.fragment_about_imageview_donate);
		// The fragment is registered as listener only on this image, so onClick needs no check of
		// the view id.
		donateImgBtn.setOnClickListener(this);
	}

	/**
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		( (MainActivity) getActivity() ).openWebUrl(getActivity().getResources().getString(R.string.donate_url));
	}
}
