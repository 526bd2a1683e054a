/*
 * Inflates fragment_home without attaching it, and the fragment manager places the view in the
 * container. The fragment holds no state and no listeners.
 */
package com.lansatro.ireland2.activity.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lansatro.ireland2.R;

/**
 * Shows the home text.
 */
public class HomeFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_home, container, false);
	}
}
