/*
 * Shows a full-screen membership upgrade notice. onCreate inflates the layout, checks each
 * required view by id and throws NullPointerException naming the first one missing, then wires the
 * binding. The intent extras data_time and data_level fill the validity text and pick one of six
 * frame drawables, which is sized to a square of the screen width. Tapping the screen, tapping the
 * confirm text or a 5 second delay posted on the shared handler each call onBackPressed. onDestroy
 * clears that handler so the delayed call cannot fire after the activity is gone.
 */
package com.bririno.brinovan.ui.activity;

import app.ui.fragment.BaseActivity;
import app.ui.binding.ItemCardBinding;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bririno.brinovan.R;

public class UpgradeCelebrationActivity extends BaseActivity {

    public ItemCardBinding binding;
    public Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with a null parent and attachToRoot false returns the layout's own root, which
        // is cast to LinearLayout below.
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_upgrade_celebration, null, false);
        // id of the first required view that could not be found
        int missingId = R.id.upgrade_celebration_confirm;
        TextView confirmText = rootView.findViewById(R.id.upgrade_celebration_confirm);
        if (confirmText != null) {
            missingId = R.id.upgrade_celebration_vip_img;
            ImageView vipImage = rootView.findViewById(R.id.upgrade_celebration_vip_img);
            if (vipImage != null) {
                LinearLayout rootLayout = (LinearLayout) rootView;
                missingId = R.id.upgrade_celebration_vip_time;
                TextView vipTime = rootView.findViewById(R.id.upgrade_celebration_vip_time);
                if (vipTime != null) {
                    missingId = R.id.upgrade_celebration_vip_title;
                    TextView vipTitle = rootView.findViewById(R.id.upgrade_celebration_vip_title);
                    if (vipTitle != null) {
                        // rootLayout fills both the root slot and the layoutB slot, so the click
                        // listener set on layoutB below covers the whole screen.
                        binding = new ItemCardBinding(rootLayout, confirmText, vipImage, rootLayout, vipTime, vipTitle);
                        setContentView(rootLayout);
                        LinearLayout screenLayout = binding.layoutB;
                        TextView titleText = binding.textC;
                        ImageView frameImage = binding.icon;
                        TextView validUntilText = binding.textB;
                        TextView confirmButton = binding.textA;
                        screenLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onBackPressed();
                            }
                        });
                        // Both listeners only call onBackPressed, so the confirm text and any
                        // other tap behave alike.
                        confirmButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                onBackPressed();
                            }
                        });
                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        int screenWidth = displayMetrics.widthPixels;
                        // The cast requires the image's parent to be a RelativeLayout. Setting
                        // width and height to the pixel width, for example 1080 by 1080, makes a
                        // square that FIT_XY stretches the drawable into.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) frameImage.getLayoutParams();
                        layoutParams.height = screenWidth;
                        layoutParams.width = screenWidth;
                        frameImage.setLayoutParams(layoutParams);
                        frameImage.setScaleType(ImageView.ScaleType.FIT_XY);
                        // Only the title text is set to sans-serif italic; the other texts keep
                        // the layout's typeface.
                        titleText.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
                        String dataTime = getIntent().getStringExtra("data_time");
                        String dataLevel = getIntent().getStringExtra("data_level");
                        // String concatenation turns a missing data_time extra into the text null
                        // after the three spaces.
                        validUntilText.setText(getResources().getString(R.string.upgrade_valid_until) + "   " + dataTime);
                        // Character.MAX_VALUE matches no case below, so it selects the basic frame.
                        char c = Character.MAX_VALUE;
                        // data_level must be present, since hashCode on null throws. A
                        // one-character string hashes to its char code, so cases 49 to 53 match
                        // "1" to "5" (for example "3" gives 51), and equals guards each case
                        // against other strings with the same hash. Any other value, such as "6"
                        // or "10", keeps c at Character.MAX_VALUE.
                        switch (dataLevel.hashCode()) {
                            case 49:
                                if (dataLevel.equals("1")) {
                                    c = 0;
                                    break;
                                }
                                break;
                            case 50:
                                if (dataLevel.equals("2")) {
                                    c = 1;
                                    break;
                                }
                                break;
                            case 51:
                                if (dataLevel.equals("3")) {
                                    c = 2;
                                    break;
                                }
                                break;
                            case 52:
                                if (dataLevel.equals("4")) {
                                    c = 3;
                                    break;
                                }
                                break;
                            case 53:
                                if (dataLevel.equals("5")) {
                                    c = 4;
                                    break;
                                }
                                break;
                        }
                        Resources res = getResources();
                        int id;
                        // Levels 1 to 5 map in order to the bronze, silver, gold, platinum and
                        // diamond frames; anything else falls to default and gets the basic frame.
                        switch (c) {
                            case 0:
                                id = R.drawable.upgrade_bronze_frame;
                                break;
                            case 1:
                                id = R.drawable.upgrade_silver_frame;
                                break;
                            case 2:
                                id = R.drawable.upgrade_gold_frame;
                                break;
                            case 3:
                                id = R.drawable.upgrade_platinum_frame;
                                break;
                            case 4:
                                id = R.drawable.upgrade_diamond_frame;
                                break;
                            default:
                                id = R.drawable.upgrade_basic_frame;
                                break;
                        }
                        frameImage.setImageDrawable(res.getDrawable(id));
                        // The activity closes itself after 5000 ms unless the user leaves first;
                        // the pending runnable is removed in onDestroy.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                onBackPressed();
                            }
                        }, 5000L);
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroy() {
        // Passing null removes every pending callback and message on this handler, including the 5
        // second auto-close.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
