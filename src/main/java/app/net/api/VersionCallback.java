/*
 * Routes the version-check reply into LuckApi.handleResponse as a VersionEntity, or reports
 * "Error!" when the request fails in transport.
 */
package app.net.api;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import com.bririno.brinovan.entity.VersionEntity;

import java.io.IOException;
import java.util.HashMap;

public final class VersionCallback implements Callback {
    public final LuckApi.ResultCallback callback;
    public VersionCallback(String url, LuckApi.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // No tag or params are kept, so every result arrives with an empty tag and a fresh empty
        // map.
        callback.onMessage("Error!", "", new HashMap());

    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        LuckApi.handleResponse(callback, response.body().string(), VersionEntity.class, "", new HashMap());
    }
}
