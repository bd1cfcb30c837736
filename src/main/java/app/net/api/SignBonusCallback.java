/*
 * Bridges an OkHttp callback to LuckApi.ResultCallback for sign bonus requests. On failure it
 * reports "Error!", and on a response it reads the whole body as text and hands it to
 * LuckApi.handleResponse for parsing into SignBonusEntity, keeping the tag and params.
 */
package app.net.api;

import okhttp3.Callback;
import okhttp3.Call;
import okhttp3.Response;

import com.bririno.brinovan.entity.SignBonusEntity;

import java.io.IOException;
import java.util.Map;

public final class SignBonusCallback implements Callback {

    public final LuckApi.ResultCallback callback;
    public final String tag;
    public final Map params;

    public SignBonusCallback(String url, LuckApi.ResultCallback callback, String tag, Map params) {
        this.callback = callback;
        this.tag = tag;
        this.params = params;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        callback.onMessage("Error!", tag, params);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        LuckApi.handleResponse(callback, response.body().string(), SignBonusEntity.class, tag, params);
    }
}
