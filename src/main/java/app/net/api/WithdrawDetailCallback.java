/*
 * Turns an OkHttp reply into a WithdrawDetailEntity delivered through LuckApi.handleResponse,
 * keeping the caller's tag; transport failures report "Error!".
 */
package app.net.api;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import com.bririno.brinovan.entity.WithdrawDetailEntity;

import java.io.IOException;
import java.util.HashMap;

public final class WithdrawDetailCallback implements Callback {
    public final LuckApi.ResultCallback callback;
    public final String tag;
    public WithdrawDetailCallback(String url, LuckApi.ResultCallback callback, String tag) {
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // No params are stored, so both outcomes hand the callback a new empty HashMap rather than
        // the request's arguments.
        callback.onMessage("Error!", tag, new HashMap());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        LuckApi.handleResponse(callback, response.body().string(), WithdrawDetailEntity.class, tag, new HashMap());
    }
}
