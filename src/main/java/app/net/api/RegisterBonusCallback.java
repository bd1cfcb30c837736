package app.net.api;

import app.ui.event.Call;
import app.ui.event.Callback;
import app.ui.event.Response;

import com.bririno.brinovan.entity.RegisterBonusEntity;

import java.io.IOException;
import java.util.Map;

/**
 * Parses replies as RegisterBonusEntity. url is accepted but not stored. params is handed back and
 * gains request_back_code on a 999 reply with a blank msg.
 */
public final class RegisterBonusCallback implements Callback {
    public final LuckApi.ResultCallback callback;
    public final String tag;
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
    public void onSuccess(Call call, Response response) {
        LuckApi.handleResponse(callback, response.body.text(), RegisterBonusEntity.class, tag, params);
    }
}
