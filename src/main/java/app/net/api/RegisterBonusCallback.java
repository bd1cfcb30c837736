/*
 * Adapts an OkHttp reply for the register bonus into LuckApi's callback contract. Transport
 * failures become onMessage("Error!"), and any response body is parsed as RegisterBonusEntity by
 * LuckApi.handleResponse with the stored tag and params.
 */
package app.net.api;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import com.bririno.brinovan.entity.RegisterBonusEntity;

import java.io.IOException;
import java.util.Map;

public final class RegisterBonusCallback implements Callback {
    public final LuckApi.ResultCallback callback;
    public final String tag;
    /**
     * Raw Map handed back to the callback; handleResponse may add request_back_code to it.
     */
    public final Map params;
    public RegisterBonusCallback(String url, LuckApi.ResultCallback callback, String tag, Map params) {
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
        LuckApi.handleResponse(callback, response.body().string(), RegisterBonusEntity.class, tag, params);
    }
}
