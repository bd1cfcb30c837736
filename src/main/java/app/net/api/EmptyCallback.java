package app.net.api;

import OooO0oO.OooOO0;
import OooO0oO.OooO_2;
import OooO0oO.o000000O;

import com.bririno.brinovan.entity.EmptyEntity;

import java.io.IOException;
import java.util.Map;

public final class EmptyCallback implements OooOO0 {

    public final LuckApi.ResultCallback callback;
    public final String tag;
    public final Map params;

    public EmptyCallback(String url, LuckApi.ResultCallback callback, String tag, Map params) {
        this.callback = callback;
        this.tag = tag;
        this.params = params;
    }

    @Override
    public void OooO0O0(OooO_2 call, IOException e) {
        callback.onMessage("Error!", tag, params);
    }

    @Override
    public void OooO00o(OooO_2 call, o000000O response) {
        LuckApi.handleResponse(callback, response.OooO0oo.OooOO0O(), EmptyEntity.class, tag, params);
    }
}
