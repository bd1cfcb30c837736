package backend;

// The price feed of the backend stand-in (BackendServer): a WebSocket in the message shape of
// com.bririno.brinovan.entity.SocketEntity. {"ticks_history": SYMBOL, "end": "latest", "count": N,
// "style": "ticks", "subscribe": 1} gets a "history" reply, then a "tick" a second for each
// subscribed symbol until {"forget_all": "ticks"}. Prices come from State.price.

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import java.util.*;
import java.util.concurrent.*;

class Feed extends WebSocketListener {
    private final State state;
    private final Gson gson = new Gson();
    private final Map<WebSocket, Map<String, JsonObject>> subs = new ConcurrentHashMap<>();
    final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "feed");
        t.setDaemon(true);
        return t;
    });

    Feed(State state) {
        this.state = state;
        timer.scheduleAtFixedRate(this::tick, 1, 1, TimeUnit.SECONDS);
    }

    @Override
    public void onMessage(WebSocket ws, String text) {
        JsonObject q;
        try {
            q = JsonParser.parseString(text).getAsJsonObject();
        } catch (Exception e) {
            ws.send("{\"msg_type\":\"error\",\"error\":{\"message\":\"Bad request\"}}");
            return;
        }
        if (q.has("forget_all")) {
            subs.remove(ws);
            ws.send(gson.toJson(BackendServer.m("msg_type", "forget_all", "echo_req", q, "forget_all", List.of())));
            return;
        }
        String name = q.has("ticks_history") ? q.get("ticks_history").getAsString() : q.has("ticks") ? q.get("ticks").getAsString() : "";
        State.Asset a = state.asset(name);
        if (a == null) {
            ws.send(gson.toJson(BackendServer.m("msg_type", "error", "echo_req", q, "error", BackendServer.m("message", "Unknown symbol " + name))));
            return;
        }
        boolean subscribe = q.has("ticks") || q.has("subscribe") && q.get("subscribe").getAsInt() == 1;
        if (q.has("ticks_history")) {
            int count = q.has("count") ? q.get("count").getAsInt() : 1000;
            long end = state.now() / 1000;
            List<Double> prices = new ArrayList<>();
            List<Long> times = new ArrayList<>();
            for (long t = end - count + 1; t <= end; t++) {
                prices.add(state.price(a, t));
                times.add(t);
            }
            ws.send(gson.toJson(BackendServer.m("msg_type", "history", "echo_req", q, "history", BackendServer.m("prices", prices, "times", times),
                    "pip_size", a.pip, "subscription", subscribe ? BackendServer.m("id", a.name) : null)));
        }
        if (subscribe) subs.computeIfAbsent(ws, k -> new ConcurrentHashMap<>()).put(a.name, q);
    }

    private void tick() {
        long sec = state.now() / 1000;
        subs.forEach((ws, symbols) -> symbols.forEach((name, q) -> {
            State.Asset a = state.asset(name);
            double p = state.price(a, sec);
            ws.send(gson.toJson(BackendServer.m("msg_type", "tick", "echo_req", q, "subscription", BackendServer.m("id", name),
                    "tick", BackendServer.m("symbol", name, "quote", p, "epoch", sec, "ask", p, "bid", p, "id", name, "pip_size", a.pip))));
        }));
    }

    @Override
    public void onClosing(WebSocket ws, int code, String reason) {
        subs.remove(ws);
        ws.close(1000, null);
    }

    @Override
    public void onFailure(WebSocket ws, Throwable t, Response response) {
        subs.remove(ws);
    }
}
