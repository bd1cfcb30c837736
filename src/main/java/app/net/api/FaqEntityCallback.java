/*
 * Forwards an OkHttp call's outcome to a LuckApi.ResultCallback under a fixed tag: a transport
 * failure becomes the message "Error!", and a reply body goes to LuckApi.handleResponse to be read
 * as a FAQEntity.
 */
package app.net.api;

import okhttp3.Callback;
import okhttp3.Call;
import okhttp3.Response;

import com.bririno.brinovan.entity.FAQEntity;

import java.io.IOException;
import java.util.HashMap;

/**
 * Reports a failed request or parses a FAQEntity reply under the given tag.
 */
public final class FaqEntityCallback implements Callback {

    public final LuckApi.ResultCallback callback;
    public final String tag;

    public FaqEntityCallback(String url, LuckApi.ResultCallback callback, String tag) {
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A new empty HashMap stands in for params, since this callback carries none.
        callback.onMessage("Error!", tag, new HashMap());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        LuckApi.handleResponse(callback, response.body().string(), FAQEntity.class, tag, new HashMap());
    }
}
