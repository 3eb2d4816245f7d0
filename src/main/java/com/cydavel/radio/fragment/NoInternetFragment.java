/*
 * Displays a static no-internet screen by inflating fragment_no_internet, with no state, listeners
 * or network calls.
 */
package com.cydavel.radio.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.cydavel.radio.R;

public class NoInternetFragment extends Fragment {


    /**
     * Kept public and without arguments so the framework can recreate the fragment.
     */
    public NoInternetFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_no_internet, container, false);
    }

}
