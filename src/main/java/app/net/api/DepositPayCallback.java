package app.net.api;

import okhttp3.Callback;
import okhttp3.Call;
import okhttp3.Response;

import com.bririno.brinovan.entity.DepositPayEntity;

import java.io.IOException;
import java.util.Map;

/**
 * Reports a failed request or parses a DepositPayEntity reply, tagging both outcomes with the
 * request's tag and params.
 */
public final class DepositPayCallback implements Callback {

    public final LuckApi.ResultCallback callback;
    public final String tag;
    public final Map params;

    public DepositPayCallback(String url, LuckApi.ResultCallback callback, String tag, Map params) {
        this.callback = callback;
        this.tag = tag;
        this.params = params;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The IOException is not forwarded; the callback only gets a fixed message.
        callback.onMessage("Error!", tag, params);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        LuckApi.handleResponse(callback, response.body().string(), DepositPayEntity.class, tag, params);
    }
}
