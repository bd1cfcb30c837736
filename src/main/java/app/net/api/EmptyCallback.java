/*
 * Adapts an OkHttp callback to LuckApi.ResultCallback. A transport failure reports the fixed
 * message "Error!", while any response body is read as a string and passed to
 * LuckApi.handleResponse with EmptyEntity as the target type, together with the tag and params.
 */
package app.net.api;

import okhttp3.Callback;
import okhttp3.Call;
import okhttp3.Response;

import com.bririno.brinovan.entity.EmptyEntity;

import java.io.IOException;
import java.util.Map;

public final class EmptyCallback implements Callback {

    public final LuckApi.ResultCallback callback;
    public final String tag;
    public final Map params;

    public EmptyCallback(String url, LuckApi.ResultCallback callback, String tag, Map params) {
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
        LuckApi.handleResponse(callback, response.body().string(), EmptyEntity.class, tag, params);
    }
}
