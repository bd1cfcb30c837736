package app.lib.util.json;

import android.widget.EditText;

import app.base.config.url.BaseUrl;

/**
 * Text and address helpers of the bank card screen.
 */
public class JsonHelper {

    // The input's text without surrounding blanks.
    public static String getText(EditText editText) {
        return editText.getText().toString().trim();
    }

    // The host followed by the path.
    public static String buildUrl(String host, String path) {
        return BaseUrl.getHost(host, path);
    }
}
