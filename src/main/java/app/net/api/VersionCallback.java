package app.net.api;

import app.ui.event.Call;
import app.ui.event.Callback;
import app.ui.event.Response;

import com.bririno.brinovan.entity.VersionEntity;

import java.io.IOException;
import java.util.HashMap;

/**
 * Always reports with an empty tag and a new map, so the tag cannot single out this reply. url is
 * not stored. Replies parse as VersionEntity.
 */
public final class VersionCallback implements Callback {
    public final LuckApi.ResultCallback callback;
    public VersionCallback(String url, LuckApi.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        callback.onMessage("Error!", "", new HashMap());

    }

    @Override
    public void onSuccess(Call call, Response response) {
        LuckApi.handleResponse(callback, response.body.text(), VersionEntity.class, "", new HashMap());
    }
}
