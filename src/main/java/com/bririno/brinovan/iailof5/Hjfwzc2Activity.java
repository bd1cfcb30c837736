/*
 * Shows a fixed screen: onCreate runs the base Activity setup first, then inflates this package's
 * hjfwzc2 layout with nothing else.
 */
package com.bririno.brinovan.iailof5;

import android.app.Activity;
import android.os.Bundle;

import com.bririno.brinovan.R;

/**
 *
 * 页面
 *
 */
public class Hjfwzc2Activity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_bririno_brinovan_iailof5_activity_hjfwzc2);
    }

}
