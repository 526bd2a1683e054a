/*
 * Inflates the donate layout. A click on its donate button hands the donate_url string to the
 * host's openWebUrl.
 */
package com.lansatro.ireland2.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lansatro.ireland2.R;
import com.lansatro.ireland2.activity.MainActivity;

/**
 * Asks for a donation. The donate button asks the host activity to open the donate link, so this
 * fragment must be hosted by MainActivity.
 */
public class DonateFragment extends Fragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the view to the container
		// itself.
		return inflater.inflate(R.layout.fragment_donate, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The listener is set here, after inflation, because the button exists only once
		// onCreateView has returned its view.
		view.findViewById(R.id.fragment_donate_button_donate).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		( (MainActivity) getActivity() ).openWebUrl(getActivity().getResources().getString(R.string.donate_url));
	}
}
