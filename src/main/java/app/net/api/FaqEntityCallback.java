package app.net.api;

import okhttp3.Callback;
import okhttp3.Call;
import okhttp3.Response;

import com.bririno.brinovan.entity.FAQEntity;

import java.io.IOException;
import java.util.HashMap;

/**
 * Reports a failed request or parses a FAQEntity reply for the given path.
 */
public final class FaqEntityCallback implements Callback {

    public final LuckApi.ResultCallback listener;
    public final String path;

    public FaqEntityCallback(String tag, LuckApi.ResultCallback listener, String path) {
        this.listener = listener;
        this.path = path;
    }

    @Override
    public void onFailure(Call request, IOException e) {
        // No params are held, so an empty map is passed instead of null.
        listener.onMessage("Error!", path, new HashMap());
    }

    @Override
    public void onResponse(Call request, Response response) throws IOException {
        LuckApi.handleResponse(listener, response.body().string(), FAQEntity.class, path, new HashMap());
    }
}
