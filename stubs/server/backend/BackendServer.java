package backend;

// Stands in for the app's backend (the placeholder hosts api.service.example, api.app.example,
// api.shop.example and api.exchange-service.example, which cannot be reached here) and for its
// price feed. Every endpoint the app calls is answered from the in-memory State, in the envelope
// {code, msg, data}: 200 success, 999 session expired (a call that needs login without a known
// token), any other code with a msg. The path decides the endpoint, whatever host the app names.
// Tests: new BackendServer().start(0), then baseUrl() / feedUrl(), state, stop().
// By hand: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=backend.BackendServer
// (port 4321; -Dbackend.port=N for another)

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import java.io.IOException;
import java.net.InetAddress;
import java.util.*;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.logging.Level;
import java.util.logging.Logger;

public class BackendServer extends Dispatcher {
    private static final Logger LOG = Logger.getLogger(MockWebServer.class.getName());
    private static final Set<String> PUBLIC = Set.of("/luck/version/latest", "/login", "/register", "/luck/common/falseBalance",
            "/luck/common/appAnnouncement", "/luck/common/customer/support", "/luck/common/assets", "/luck/common/QAList",
            "/luck/deposit/limit", "/luck/deposit/channel", "/luck/common/allVipConfig", "/luck/trade/createOrder",
            "/luck/trade/signBet", "/luck/trade/falseHis");
    private static final String DAY = "yyyy-MM-dd", TIME = "yyyy-MM-dd HH:mm:ss";
    public final State state = new State();
    private final MockWebServer server = new MockWebServer();
    private final Feed feed = new Feed(state);
    private final Gson gson = new Gson();

    public static void main(String[] args) throws Exception {
        BackendServer s = new BackendServer();
        s.start(Integer.getInteger("backend.port", 4321));
        System.out.println("Backend stand-in at " + s.baseUrl() + ", price feed at " + s.feedUrl());
        Thread.currentThread().join();
    }

    public void start(int port) throws IOException {
        LOG.setLevel(Level.WARNING);
        server.setDispatcher(this);
        server.start(InetAddress.getByName("127.0.0.1"), port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getPort();
    }

    public String feedUrl() {
        return "ws://127.0.0.1:" + server.getPort() + "/feed";
    }

    public void stop() throws IOException {
        feed.timer.shutdownNow();
        server.shutdown();
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static Map<String, Object> ok(Object data, String msg) {
        return m("code", 200, "msg", msg, "data", data);
    }

    private static Map<String, Object> ok(Object data) {
        return ok(data, "success");
    }

    private static Map<String, Object> err(int code, String msg) {
        return m("code", code, "msg", msg);
    }

    private static String s(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    private static int num(JsonObject b, String key, int def) {
        try {
            return b.has(key) ? Integer.parseInt(s(b, key)) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** One page of a list, newest first: the page number under pageKey, the size under pageSize (20 when not sent). */
    private static <T> Map<String, Object> page(List<T> all, Predicate<T> keep, JsonObject b, String pageKey, String listKey, Function<T, Object> row) {
        List<Object> rows = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) if (keep.test(all.get(i))) rows.add(row.apply(all.get(i)));
        int size = Math.max(1, num(b, "pageSize", 20)), from = Math.min(rows.size(), (Math.max(1, num(b, pageKey, 1)) - 1) * size);
        return m("pages", (rows.size() + size - 1) / size, "perpage", size, "total", rows.size(), listKey, rows.subList(from, Math.min(rows.size(), from + size)));
    }

    @Override
    public MockResponse dispatch(RecordedRequest r) {
        String path = r.getRequestUrl().encodedPath();
        if (path.equals("/feed")) return new MockResponse().withWebSocketUpgrade(feed);
        JsonObject b;
        try {
            b = JsonParser.parseString(r.getBody().readUtf8()).getAsJsonObject();
        } catch (Exception e) {
            b = new JsonObject();
        }
        synchronized (state) {
            state.tick();
            if (path.startsWith("/pay/")) return payPage(path.substring(5), r.getMethod().equals("POST"));
            State.Account a = state.session(r.getHeader("userId"), r.getHeader("token"));
            Map<String, Object> reply = a == null && !PUBLIC.contains(path) ? err(999, "") : handle(path, b, a);
            return reply == null ? new MockResponse().setResponseCode(404)
                    : new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(gson.toJson(reply));
        }
    }

    /** The payment page that a deposit's form opens: it shows the order, and its button pays it. */
    private MockResponse payPage(String tradeNo, boolean pay) {
        State.Deposit d = null;
        for (State.Deposit x : state.deposits) if (x.tradeNo.equals(tradeNo)) d = x;
        if (d == null) return new MockResponse().setResponseCode(404);
        if (pay) state.pay(d);
        String body = "<html><body><h3>Order " + d.tradeNo + ": " + State.money(d.money) + "</h3>" + (d.status.equals("0")
                ? "<form method='post'><button>Pay</button></form>" : d.status.equals("1") ? "<p>Paid</p>" + closeScript(d) : "<p>Expired</p>") + "</body></html>";
        return new MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(body);
    }

    /** A paid page closes itself through the app's "android" bridge, where the page has one. */
    private static String closeScript(State.Deposit d) {
        return "<script>if (window.android) android.closeHtml('1', 'success', 'Order " + d.tradeNo + " paid: " + State.money(d.money) + "');</script>";
    }

    private Map<String, Object> handle(String path, JsonObject b, State.Account a) {
        State st = state;
        long now = st.now();
        int level = a == null ? 0 : st.level(a);
        long[] vip = State.LEVELS[level];
        switch (path) {
            case "/luck/version/latest":
                return ok(m("lastVersionCode", st.version, "forceUpdate", st.forceUpdate, "link", baseUrl() + "/download"));
            case "/login": {
                State.Account x = st.accounts.get(s(b, "account"));
                if (x == null) return err(1001, "This account is not registered");
                if (!x.password.equalsIgnoreCase(s(b, "password"))) return err(1002, "Wrong password");
                return session(x);
            }
            case "/register": {
                String phone = s(b, "account");
                if (phone.isEmpty() || s(b, "password").isEmpty()) return err(1003, "Enter the account and the password");
                if (st.accounts.containsKey(phone)) return err(1004, "This account is already registered");
                State.Account in = null;
                for (State.Account x : st.accounts.values()) if (x.code.equalsIgnoreCase(s(b, "inviter_code"))) in = x;
                return session(st.register(phone, s(b, "password").toLowerCase(), in));
            }
            case "/changePwd":
                if (!a.phone.equals(s(b, "account"))) return err(1005, "Wrong account");
                if (!a.password.equals(State.md5(s(b, "oldPwd")))) return err(1006, "The old password is wrong");
                if (s(b, "newPwd").isEmpty() || !s(b, "newPwd").equals(s(b, "newPwdCopy"))) return err(1007, "The new passwords do not match");
                a.password = State.md5(s(b, "newPwd"));
                return ok(null, "Password changed");
            case "/luck/common/trueBalance": {
                long total = 0;
                int[] unread = new int[3];
                for (State.Rebate x : st.rebates) if (x.userId.equals(a.userId)) total += x.money;
                for (State.Message x : st.messages) if (x.userId.equals(a.userId) && !x.reply.isEmpty() && x.readStatus == 0) unread[x.type]++;
                return ok(m("realBalance", State.money(a.real), "bonusMoney", State.money(a.bonus), "totalRebate", State.money(total),
                        "demoBalance", State.money(st.balance(a.userId, false)), "minBid", State.money(State.MIN_BID), "maxBid", State.money(vip[4]),
                        "vipLevel", "" + level, "feedBackCount", unread[1], "complaintCount", unread[2], "tradeLimit", "" + vip[1],
                        "activityClosed", "0", "activityFlag", "1", "pullNewFlag", "1", "pullNewMax", State.money(State.PULL_NEW_MAX), "rankFlag", "0"));
            }
            case "/luck/common/falseBalance":
                return ok(m("demoBalance", State.money(st.balance("v" + s(b, "virtualId"), false)), "minBid", State.money(State.MIN_BID),
                        "maxBid", State.money(State.DEMO_MAX_BID), "rebateMoney", State.money(State.REGISTER_BONUS), "tradeLimit", "" + vip[1],
                        "pullNewFlag", "1", "pullNewMax", State.money(State.PULL_NEW_MAX)));
            case "/luck/common/appAnnouncement":
                return ok(m("content", st.announcement));
            case "/luck/common/user/register/bouns/receive":
                if (a.regBonus) return err(1008, "The registration bonus was already received");
                a.regBonus = true;
                st.rebate(a, null, "Registration bonus", State.REGISTER_BONUS);
                return ok(null);
            case "/luck/trade/createOrder":
                return createOrder(b, a, vip);
            case "/luck/trade/signBet":
                for (State.Bet x : st.bets) {
                    if (!x.id.equals(s(b, "bet_id"))) continue;
                    if (x.real && (a == null || !a.userId.equals(x.owner))) return err(999, "");
                    return x.close == null ? err(1010, "The bet is not settled yet") : ok(m("trade", trade(x)));
                }
                return err(1009, "No such bet");
            case "/luck/trade/trueHis":
            case "/luck/trade/falseHis": {
                boolean real = path.equals("/luck/trade/trueHis");
                String owner = a != null ? a.userId : "v" + s(b, "virtual_id");
                return ok(page(st.bets, x -> x.real == real && x.owner.equals(owner), b, "pages", "dataList", this::trade));
            }
            case "/luck/withdraw/history":
                return ok(page(st.withdrawals, x -> x.userId.equals(a.userId), b, "pages", "dataList", x -> m("money", "" + x.money,
                        "toMoney", "" + (x.money - x.fee), "applyTime", State.time(x.applyMs, TIME), "toTime", State.time(x.toMs, TIME),
                        "status", x.status, "poutMsg", x.poutMsg, "remark", x.remark, "tradeNo", x.tradeNo)));
            case "/luck/common/customer/support":
                return ok(m("customerEmail", "support@brinovan.example", "customerPhone", "+55 11 4000 1234"));
            case "/luck/deposit/history":
                return ok(page(st.deposits, x -> x.userId.equals(a.userId), b, "pages", "dataList", x -> m("money", "" + x.money,
                        "toMoney", "" + (x.status.equals("1") ? x.money + x.reward : 0), "applyTime", State.time(x.applyMs, TIME),
                        "toTime", State.time(x.toMs, TIME), "status", x.status, "tradeNo", x.tradeNo)));
            case "/luck/deposit/result":
                for (State.Deposit x : st.deposits) if (x.userId.equals(a.userId) && x.tradeNo.equals(s(b, "orderNo"))) return ok(m("status", x.status));
                return err(1011, "No such order");
            case "/luck/common/assets": {
                List<Object> list = new ArrayList<>();
                for (State.Asset x : st.assets) list.add(m("symbolType", x.type, "displayName", x.name, "status", x.status, "displayOdds", "" + x.odds));
                return ok(m("assetList", list));
            }
            case "/luck/common/feedback/record": {
                int type = num(b, "type", 1);
                Map<String, Object> list = page(st.messages,
                        x -> x.userId.equals(a.userId) && x.type == type, b, "pageNumber", "feedbackList", x -> m("accountName", a.phone,
                                "createtime", State.time(x.createMs, TIME), "id", x.id, "leaveContent", x.text, "replyContent", x.reply,
                                "replyTime", State.time(x.replyMs, TIME), "status", x.reply.isEmpty() ? 0 : 1, "updatetime", State.time(Math.max(x.createMs, x.replyMs), TIME),
                                "readStatus", x.readStatus, "userId", Integer.parseInt(a.userId)));
                list.put("whatsApp", a.whatsApp);
                return ok(list);
            }
            case "/luck/common/feedback/read":
                for (State.Message x : st.messages) if (x.userId.equals(a.userId) && s(b, "id").equals("" + x.id)) x.readStatus = 1;
                return ok(null);
            case "/luck/common/vipConfig": {
                long next = level + 1 < State.LEVELS.length ? State.LEVELS[level + 1][0] : 0;
                return ok(m("vipLevel", "" + level, "vipEndDate", level == 0 ? "" : State.time(a.lastDeposit + 30L * 86400000, DAY),
                        "label", State.LABELS[level], "bidMinAmount", "" + State.MIN_BID, "bidMaxAmount", "" + vip[4], "haveHandleFee", vip[7] > 0 ? "1" : "0",
                        "nextLevel", next > 0 ? State.LABELS[level + 1] : "", "withdrawMinAmount", "" + State.WITHDRAW_MIN, "withdrawMaxAmount", "" + vip[3],
                        "withdrawMaxCount", "" + vip[2], "withdrawNowCount", "" + st.count(st.withdrawals, a, st.today()),
                        "maxDeposit", next, "minDeposit", vip[0], "bidCount", vip[1], "bidMaxCount", vip[1],
                        "bidNowCount", st.count(st.bets, a, st.today()), "toMoney", a.deposited));
            }
            case "/luck/common/allVipConfig": {
                List<Object> list = new ArrayList<>();
                for (int i = 0; i < State.LEVELS.length; i++) {
                    long[] l = State.LEVELS[i];
                    list.add(m("minDeposit", "" + l[0], "bidCount", "" + l[1], "withdrawCount", "" + l[2], "withdrawAmount", "" + l[3],
                            "bidAmount", "" + l[4], "haveGift", "" + l[5], "haveVipWaiter", "" + l[6], "label", State.LABELS[i], "vipLevel", "" + i));
                }
                return ok(list);
            }
            case "/luck/common/user/rebate/record":
                return ok(page(st.rebates, x -> x.userId.equals(a.userId), b, "pageNum", "recordList",
                        x -> m("remark", x.remark, "createDate", State.time(x.ms, TIME), "money", "" + x.money)));
            case "/luck/common/QAList":
                return ok(m("tradeQAList", List.of(m("question", "How is a bet settled?", "answer", "A call wins when the price at the end is above the open price, a put when below."),
                                m("question", "What do I win?", "answer", "The stake back plus the stake times the asset's payout percent.")),
                        "depositQAList", List.of(m("question", "When does a deposit arrive?", "answer", "As soon as the payment is confirmed.")),
                        "withdrawQAList", List.of(m("question", "How many withdrawals a day?", "answer", "As many as your VIP level allows."))));
            case "/luck/deposit/limit":
                return ok(m("depositMax", 50000, "depositMin", 10, "depositAmountList", State.DEPOSIT_AMOUNTS, "rebateList", State.DEPOSIT_RATES,
                        "remark", "Listed amounts earn the reward percent shown."));
            case "/luck/deposit/channel":
                return ok(m("channelList", List.of(m("status", 1, "url", "Instant PIX transfer", "name", "PIX", "logo", "", "baselogo", ""),
                        m("status", 1, "url", "Pay in your bank's page", "name", "Bank", "logo", "", "baselogo", ""),
                        m("status", 1, "url", "Card payment in the app", "name", "Card", "logo", "", "baselogo", ""))));
            case "/luck/deposit/payInfo":
                return ok(m("name", a.name, "mobile", a.mobile, "email", a.email));
            case "/luck/deposit/pay": {
                long cents = State.cents(s(b, "money").replaceAll("[^0-9.]", ""));
                if (cents < 1000 || cents > 5000000) return err(1012, "Deposit between 10 and 50000");
                if (!List.of("PIX", "Bank", "Card").contains(s(b, "payChannel"))) return err(1013, "No such channel");
                a.name = s(b, "name"); a.mobile = s(b, "mobile"); a.email = s(b, "email");
                State.Deposit d = new State.Deposit();
                d.tradeNo = "D" + ++st.seq; d.userId = a.userId; d.channel = s(b, "payChannel"); d.money = cents; d.applyMs = now;
                int i = State.DEPOSIT_AMOUNTS.indexOf(State.money(cents).replaceAll("\\.00$", ""));
                d.reward = i < 0 ? 0 : cents * Long.parseLong(State.DEPOSIT_RATES.get(i)) / 100;
                st.deposits.add(d);
                return ok(m("tradeNo", d.tradeNo, "amount", State.money(cents), "form", baseUrl() + "/pay/" + d.tradeNo,
                        // Card's page reports the payment itself through the app's bridge: nothing to poll
                        "gotoFlag", d.channel.equals("Bank") ? "1" : "0", "queryFlag", d.channel.equals("Card") ? "0" : "1"));
            }
            case "/luck/common/referrals": {
                int people = 0;
                long earned = 0;
                for (State.Account x : st.accounts.values()) if (a.userId.equals(x.inviter)) people++;
                for (State.Rebate x : st.rebates) if (x.userId.equals(a.userId) && x.from != null) earned += x.money;
                return ok(m("referralsCode", a.code, "pullNewRate", "" + State.PULL_NEW_RATE, "peopleCount", "" + people, "pullNewRebate", State.money(earned)));
            }
            case "/luck/common/pullNew/details": {
                boolean newer = s(b, "oneDayFlag").equals("0"), older = s(b, "oneDayFlag").equals("1");
                List<State.Account> all = new ArrayList<>(st.accounts.values());
                return ok(page(all, x -> a.userId.equals(x.inviter) && (newer ? now - x.created < 86400000 : !older || now - x.created >= 86400000),
                        b, "pageNum", "pullNewDetails", x -> {
                            long bonus = 0;
                            for (State.Rebate r : st.rebates) if (x.userId.equals(r.from)) bonus += r.money;
                            return m("date", State.time(x.created, DAY), "account", State.mask(x.phone), "sum", State.money(x.deposited), "bonus", State.money(bonus));
                        }));
            }
            case "/luck/withdraw/balance":
                return ok(m("realBalance", State.money(a.real), "totalBalance", State.money(a.real + a.bonus), "isDeposit", a.deposited > 0 ? "1" : "0",
                        "unit", State.money(State.WITHDRAW_UNIT).replace(".00", ""), "oldTradeWithdrawRate", "1", "newTradeWithdrawRate", "1",
                        "holderName", a.holderName, "cpf", a.cpf, "pixType", a.pixType, "pixKey", a.pixKey, "mobile", a.mobile, "email", a.email));
            case "/luck/withdraw/payout": {
                long cents = State.cents(s(b, "money"));
                if (a.pixKey.isEmpty()) return err(1014, "Add a PIX account first");
                if (cents < State.WITHDRAW_MIN || cents > vip[3] || cents % State.WITHDRAW_UNIT != 0)
                    return err(1015, "Withdraw a multiple of " + State.money(State.WITHDRAW_UNIT) + " between " + State.money(State.WITHDRAW_MIN) + " and " + State.money(vip[3]));
                if (st.count(st.withdrawals, a, st.today()) >= vip[2]) return err(1016, "No more withdrawals today at your VIP level");
                if (cents > a.real) return err(1017, "Insufficient balance");
                State.Withdrawal w = new State.Withdrawal();
                w.tradeNo = "W" + ++st.seq; w.userId = a.userId; w.money = cents; w.fee = cents * vip[7] / 100; w.applyMs = now;
                w.remark = "To PIX " + s(b, "pixType") + " " + s(b, "pixKey");
                a.real -= cents;
                st.withdrawals.add(w);
                return ok(null);
            }
            case "/luck/withdraw/bindCard":
                if (s(b, "holderName").isEmpty() || s(b, "pixKey").isEmpty()) return err(1018, "Enter the holder's name and the PIX key");
                a.holderName = s(b, "holderName"); a.cpf = s(b, "cpf"); a.pixType = s(b, "pixType"); a.pixKey = s(b, "pixKey");
                a.mobile = s(b, "mobile"); a.email = s(b, "email");
                return ok(null);
            case "/luck/common/user/sign/bouns/info":
            case "/luck/common/user/sign/bouns/receive": {
                String today = State.time(now, DAY);
                if (a.signDays == 7 && !today.equals(a.lastSign)) a.signDays = 0;
                boolean can = !today.equals(a.lastSign) && a.signDays < 7;
                if (path.endsWith("info")) {
                    List<Object> days = new ArrayList<>();
                    for (int i = 1; i <= 7; i++)
                        days.add(m("receiveFlag", i <= a.signDays ? "2" : i == a.signDays + 1 && can ? "1" : "0", "rebateMoney", State.SIGN_REWARDS[i - 1], "days", "" + i));
                    return ok(m("activityClosed", "0", "activityFlag", "1", "activityDetail", days));
                }
                if (!can || num(b, "days", 0) != a.signDays + 1) return err(1019, "This day cannot be claimed now");
                a.signDays++;
                a.lastSign = today;
                st.rebate(a, null, "Check-in day " + a.signDays, State.cents(State.SIGN_REWARDS[a.signDays - 1]));
                return ok(null);
            }
            case "/luck/common/feedback/generate":
            case "/luck/common/complaint/generate": {
                if (s(b, "text").isEmpty()) return err(1020, "Write your message first");
                State.Message x = new State.Message();
                x.id = ++st.seq; x.userId = a.userId; x.text = s(b, "text"); x.createMs = now;
                x.type = path.contains("complaint") ? 2 : 1;
                x.tradeNo = s(b, "tradeNo"); x.complaintType = s(b, "complaintType");
                if (!s(b, "whatsApp").isEmpty()) a.whatsApp = s(b, "whatsApp");
                st.messages.add(x);
                return ok(null, "Thank you, your message was sent");
            }
        }
        return null;
    }

    private Map<String, Object> session(State.Account a) {
        String token = UUID.randomUUID().toString().replace("-", "");
        state.tokens.put(token, a.userId);
        return ok(m("token", token, "userId", a.userId, "account", a.phone));
    }

    private Map<String, Object> createOrder(JsonObject b, State.Account a, long[] vip) {
        State st = state;
        boolean real = s(b, "isReal").equals("true");
        State.Asset asset = st.asset(s(b, "symbol"));
        int minutes = List.of("", "1", "2", "3").indexOf(s(b, "type")) * 2 - 1;
        long cents = State.cents(s(b, "amount"));
        if (real && a == null) return err(999, "");
        String owner = a != null ? a.userId : "v" + s(b, "virtual_id");
        if (asset == null || asset.status != 1) return err(1021, "This asset cannot be traded now");
        if (minutes < 1 || !s(b, "direction").matches("[12]")) return err(1022, "Choose a direction and a time");
        long max = real ? vip[4] : State.DEMO_MAX_BID;
        if (cents < State.MIN_BID || cents > max) return err(1023, "Bet between " + State.money(State.MIN_BID) + " and " + State.money(max));
        if (real && st.count(st.bets, a, st.today()) >= vip[1]) return err(1024, "No more bets today at your VIP level");
        if (cents > st.balance(owner, real)) return err(1025, "Insufficient balance");
        st.credit(owner, real, -cents);
        State.Bet x = new State.Bet();
        x.id = "" + ++st.seq; x.owner = owner; x.symbol = asset.name; x.real = real; x.up = s(b, "direction").equals("1");
        x.minutes = minutes; x.odds = asset.odds; x.amount = cents; x.openMs = st.now(); x.endMs = x.openMs + minutes * 60000L;
        x.open = st.price(asset, x.openMs / 1000);
        st.bets.add(x);
        return ok(m("id", x.id, "openRate", "" + x.open, "openTime", "" + x.openMs, "endTime", "" + x.endMs, "amount", State.money(cents)));
    }

    private Object trade(State.Bet x) {
        State.Asset asset = state.asset(x.symbol);
        String open = State.time(x.openMs, TIME), close = x.close == null ? "" : State.time(x.endMs, TIME);
        return m("id", x.id, "userId", x.owner.startsWith("v") ? "" : x.owner, "demoOrReal", x.real ? "2" : "1", "asset", x.symbol,
                "odds", "" + x.odds, "openRate", "" + x.open, "openTime", open, "upOrDown", x.up ? "1" : "2", "bidFee", "" + x.amount,
                "closeRate", x.close == null ? "" : "" + x.close, "closeTime", close, "bidStatus", x.status, "earning", "" + x.earning,
                "totalFee", "" + (x.status.equals("1") ? x.amount + x.earning : 0), "createtime", open, "updatetime", close.isEmpty() ? open : close,
                "symbol", x.symbol, "symbolType", asset.type, "timeLength", "" + x.minutes, "openEpoch", x.openMs / 1000);
    }
}
