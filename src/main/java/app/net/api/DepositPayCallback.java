package app.net.api;

import app.ui.event.Callback;
import http.Request;
import http.Response;

import com.bririno.brinovan.entity.DepositPayEntity;

import java.io.IOException;
import java.util.Map;

/**
 * Reports a failed request or parses a DepositPayEntity reply, tagging both outcomes with the
 * request's path and params.
 */
public final class DepositPayCallback implements Callback {

    public final ApiClient.ResultCallback listener;
    public final String path;
    public final Map params;

    public DepositPayCallback(String tag, ApiClient.ResultCallback listener, String path, Map params) {
        this.listener = listener;
        this.path = path;
        this.params = params;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        // The IOException is not forwarded; the listener only gets a fixed message.
        listener.onMessage("Error!", path, params);
    }

    @Override
    public void onSuccess(Request request, Response response) {
        ApiClient.dispatch(listener, response.body.getContent(), DepositPayEntity.class, path, params);
    }
}
