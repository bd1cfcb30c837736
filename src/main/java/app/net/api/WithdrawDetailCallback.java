package app.net.api;

import app.ui.event.Call;
import app.ui.event.Callback;
import app.ui.event.Response;

import com.bririno.brinovan.entity.WithdrawDetailEntity;

import java.io.IOException;
import java.util.HashMap;

/**
 * Parses replies as WithdrawDetailEntity. url is not stored, and each reply gets a new empty map,
 * so a 999 marker never reaches a caller-held map.
 */
public final class WithdrawDetailCallback implements Callback {
    public final LuckApi.ResultCallback callback;
    public final String tag;
    public WithdrawDetailCallback(String url, LuckApi.ResultCallback callback, String tag) {
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        callback.onMessage("Error!", tag, new HashMap());
    }

    @Override
    public void onSuccess(Call call, Response response) {
        LuckApi.handleResponse(callback, response.body.text(), WithdrawDetailEntity.class, tag, new HashMap());
    }
}
