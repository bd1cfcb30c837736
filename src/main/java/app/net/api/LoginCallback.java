package app.net.api;

import okhttp3.Callback;
import okhttp3.Call;
import okhttp3.Response;

import com.bririno.brinovan.entity.LoginEntity;

import java.io.IOException;
import java.util.Map;

/**
 * Reports a failed request or parses a LoginEntity reply, tagging both outcomes with the request's
 * path and params.
 */
public final class LoginCallback implements Callback {

    public final LuckApi.ResultCallback listener;
    public final String path;
    public final Map params;

    public LoginCallback(String tag, LuckApi.ResultCallback listener, String path, Map params) {
        this.listener = listener;
        this.path = path;
        this.params = params;
    }

    @Override
    public void onFailure(Call request, IOException e) {
        // The IOException is not forwarded; the listener only gets a fixed message.
        listener.onMessage("Error!", path, params);
    }

    @Override
    public void onResponse(Call request, Response response) throws IOException {
        LuckApi.handleResponse(listener, response.body().string(), LoginEntity.class, path, params);
    }
}
