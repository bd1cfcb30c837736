/*
 * Shows a fixed screen: onCreate runs the base Activity setup first, then inflates this package's
 * xdsprc2 layout with nothing else.
 */
package com.bririno.brinovan.mxmtxh7;

import android.app.Activity;
import android.os.Bundle;

import com.bririno.brinovan.R;

/**
 *
 * 页面
 *
 */
public class Xdsprc2Activity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.com_bririno_brinovan_mxmtxh7_activity_xdsprc2);
    }

}
