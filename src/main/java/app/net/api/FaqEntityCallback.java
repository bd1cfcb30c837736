package app.net.api;

import app.ui.event.Callback;
import http.Request;
import http.Response;

import com.bririno.brinovan.entity.FAQEntity;

import java.io.IOException;
import java.util.HashMap;

/**
 * Reports a failed request or parses a FAQEntity reply for the given path.
 */
public final class FaqEntityCallback implements Callback {

    public final ApiClient.ResultCallback listener;
    public final String path;

    public FaqEntityCallback(String tag, ApiClient.ResultCallback listener, String path) {
        this.listener = listener;
        this.path = path;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // No params are held, so an empty map is passed instead of null.
        listener.onMessage("Error!", path, new HashMap());
    }

    @Override
    public void onSuccess(Request request, Response response) {
        ApiClient.dispatch(listener, response.body.getContent(), FAQEntity.class, path, new HashMap());
    }
}
