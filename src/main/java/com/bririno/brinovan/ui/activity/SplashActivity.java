/*
 * Launch screen that stores an inviter code from an incoming deep link, then checks for an app
 * update on each resume and moves on to MainActivity or to an update dialog. onCreate sets the
 * view, closes a repeated launcher start and stores the code. onResume sends a signed request for
 * the latest version through a VersionCallback built with this activity. handleResult chooses
 * between finishing into MainActivity and showing a dialog tagged "update", handleEvent sends any
 * failure straight to MainActivity, and openBrowser opens the update link from the dialog buttons.
 */
package com.bririno.brinovan.ui.activity;

import app.ui.fragment.BaseActivity;
import app.ui.binding.ContainerBinding;
import app.cache.UserPrefs;
import app.net.api.ApiClient;
import app.net.api.VersionCallback;
import app.util.AppUtils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bririno.brinovan.R;
import com.bririno.brinovan.entity.VersionEntity;
import com.bririno.brinovan.ui.view.VersionUpdateDialog;

import java.util.Map;
import java.util.Objects;

public class SplashActivity extends BaseActivity {
    public ContainerBinding containerBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = LayoutInflater.from(this).inflate(R.layout.activity_splash, null, false);
        // The root must be a non-null LinearLayout, because the cast below would fail otherwise.
        Objects.requireNonNull(rootView, "rootView");
        LinearLayout root = (LinearLayout) rootView;
        containerBinding = new ContainerBinding(root);
        setContentView(root);
        // A second launcher start while the app is already running just closes this instance
        if (!isTaskRoot()) {
            // Only a MAIN action with the LAUNCHER category counts here; any other intent, such as
            // a deep link, continues even when this is not the task root.
            if (this.getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && this.getIntent().getAction() != null) {
                String action = this.getIntent().getAction();
                if (action.equals(Intent.ACTION_MAIN)) {
                    finish();

                    return;
                }
            }
        }

        // For a URI made of the deep-link prefix followed by AB12&x=1, removing the prefix leaves
        // AB12&x=1, and cutting at the first & gives AB12. Without an &, the whole remainder is
        // kept.
        Uri uriData = getIntent().getData();
        if (uriData != null) {
            String uriStr = uriData.toString();
            String deeplinkIdentify = "getnew://com.bririno.brinovan/newcode?gnew=";
            if (uriStr.contains(deeplinkIdentify)) {
                String inviterCode = uriStr.replace(deeplinkIdentify, "");
                int endIndex = inviterCode.indexOf("&");
                if (endIndex >= 0) {
                    inviterCode = inviterCode.substring(0, endIndex);
                }
                // The in-memory inviterCode is reset and the extracted code is written to the
                // preference store under "inviter_code".
                UserPrefs.inviterCode = "";
                UserPrefs.prefsStore.putValue("inviter_code", inviterCode);
            }
        }
    }

    @Override
    public void onResume() {
        // Sent before super.onResume() on every resume, including a return from the browser, so
        // each resume runs a new version check.
        ApiClient.requestSigned(
                "https://api.service.example/luck/version/latest",
                new VersionCallback(
                        "https://api.service.example/luck/version/latest",
                        this
                )
        );

        super.onResume();
    }

    /**
     * If no installed app can handle the VIEW intent for the link, only a toast is shown;
     * otherwise a chooser titled with the select-browser string opens it.
     */
    public static void openBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.parse(url);
        intent.setData(uri);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            Toast.makeText(
                            context.getApplicationContext(),
                            context.getResources().getString(R.string.splash_download_browser),
                            Toast.LENGTH_SHORT
                    )
                    .show();
        } else {
            intent.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.splash_select_browser)));
        }
    }

    @Override
    public <T> void handleResult(T response, String requestId, Map<String, Object> requestParams) {
        try {
            // A response that is not a VersionEntity is ignored, leaving the splash screen on
            // display.
            if (response instanceof VersionEntity) {
                VersionEntity res = (VersionEntity) response;
                VersionEntity.Data data = res.getData();
                if (data != null) {
                    if (!AppUtils.isBlank(data.getLastVersionCode())) {
                        // The latest version code is parsed as a double and compared with 2.0. A
                        // value that is not numeric throws NumberFormatException, and the catch
                        // sends the user on to MainActivity.
                        Double versionCode = Double.valueOf(data.getLastVersionCode());
                        if (versionCode > 2.0) {
                            // The update dialog is still up when the user comes back from the
                            // browser: the check on that resume adds no second one.
                            if (getSupportFragmentManager().findFragmentByTag("update") != null) {
                                return;
                            }
                            // In a forced update, cancel closes both the dialog and this activity
                            // without opening MainActivity, and confirm only opens the link, so
                            // the dialog stays up.
                            if (data.isForceUpdate()) {
                                VersionUpdateDialog dialog = VersionUpdateDialog.newInstance();
                                dialog.setCancelListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!AppUtils.notClickedWithin500ms()) {
                                            return;
                                        }

                                        dialog.dismiss();
                                        finish();
                                    }
                                });
                                dialog.setConfirmListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!AppUtils.notClickedWithin500ms()) {
                                            return;
                                        }

                                        openBrowser(
                                                SplashActivity.this,
                                                data.getLink()
                                        );
                                    }
                                });
                                dialog.show(getSupportFragmentManager(), "update");

                                return;
                            } else {
                                // In an optional update, confirm opens the link and cancel
                                // finishes this activity and opens MainActivity. Both branches
                                // return, which skips the openActivity call at the end.
                                VersionUpdateDialog dialog = VersionUpdateDialog.newInstance();
                                dialog.setConfirmListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!AppUtils.notClickedWithin500ms()) {
                                            return;
                                        }

                                        openBrowser(SplashActivity.this, data.getLink());
                                    }
                                });
                                dialog.setCancelListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (!AppUtils.notClickedWithin500ms()) {
                                            return;
                                        }

                                        finish();
                                        openActivity(MainActivity.class);
                                    }
                                });
                                dialog.show(getSupportFragmentManager(), "update");

                                return;
                            }
                        } else {
                            // A version of 2.0 or lower, a blank version code or null data each
                            // finish here and then reach the openActivity call below.
                            finish();
                        }
                    } else {
                        finish();
                    }
                } else {
                    finish();
                }

                openActivity(MainActivity.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
            openActivity(MainActivity.class);
        }
    }

    @Override
    public void handleEvent(String errorMessage, String requestId, Map<String, Object> requestParams) {
        // Any failure event, for any request, skips the update check and goes straight to
        // MainActivity; the base handleEvent is not called here.
        finish();
        openActivity(MainActivity.class);
    }
}
