/*
 * Activity that only calls the base class set-up and then shows the loading layout as its content.
 */
package com.bririno.brinovan.ui.activity;

import support.base.activity.LoadingBaseActivity;

import android.os.Bundle;

import com.bririno.brinovan.R;

public class LoadingActivity extends LoadingBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
    }
}
