/*
 * Shows a fixed screen: onCreate runs the base Activity setup first, then inflates this package's
 * aljmoe4 layout with nothing else.
 */
package com.bririno.brinovan.ioppqg6;

import android.app.Activity;
import android.os.Bundle;

import com.bririno.brinovan.R;

/**
 *
 * 页面
 *
 */
public class Aljmoe4Activity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_bririno_brinovan_ioppqg6_activity_aljmoe4);
    }

}
