package backend;

// The in-memory state of the backend stand-in (BackendServer) and the rules that change it:
// accounts and sessions, demo and real balances, bets settled against the price walk, deposits,
// withdrawals, feedback and complaints, bonuses, referrals and VIP levels. Money is kept in cents.
// Tests set preconditions through the public fields (lock on the State while changing them).

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;

public class State {
    public static class Asset {
        public final String name, type; public int odds, status; final double base; final int pip;
        Asset(String n, String t, int o, int s, double b, int p) { name = n; type = t; odds = o; status = s; base = b; pip = p; }
    }
    public static class Account {
        public final String userId, phone, code; public final long created;
        public String password, inviter, lastSign = "", whatsApp = "", name = "", email = "";
        public String holderName = "", cpf = "", pixType = "", pixKey = "", mobile = "";
        public long real, bonus, deposited, lastDeposit; public int signDays; public boolean regBonus;
        Account(String id, String p, String pw, long now) { userId = id; phone = p; password = pw; code = "BV" + id; created = now; mobile = p; }
    }
    public static class Bet {
        public String id, owner, symbol, status = "0"; public boolean real, up; public int minutes, odds;
        public long amount, openMs, endMs, earning; public double open; public Double close;
    }
    public static class Deposit { public String tradeNo, userId, channel, status = "0"; public long money, reward, applyMs, toMs; }
    public static class Withdrawal { public String tradeNo, userId, status = "0", remark = "", poutMsg = ""; public long money, fee, applyMs, toMs; }
    public static class Message {
        public int id, type, readStatus; public String userId, text, reply = "", tradeNo = "", complaintType = "";
        public long createMs, replyMs;
    }
    public static class Rebate { public String userId, from, remark; public long money, ms; }

    public static final long DEMO_START = 1000000, MIN_BID = 100, DEMO_MAX_BID = 100000, REGISTER_BONUS = 1000,
            WITHDRAW_MIN = 5000, WITHDRAW_UNIT = 1000, PULL_NEW_RATE = 10, PULL_NEW_MAX = 5000;
    public static final String[] SIGN_REWARDS = {"1", "2", "3", "5", "5", "8", "10"}, LABELS = {"Basic", "VIP1", "VIP2", "VIP3", "VIP4", "VIP5"};
    public static final List<String> DEPOSIT_AMOUNTS = List.of("50", "100", "200", "500", "1000", "5000"), DEPOSIT_RATES = List.of("0", "2", "3", "5", "8", "10");
    /** Per VIP level: minDeposit, bets a day, withdrawals a day, max withdrawal, max bid (cents), gift, VIP waiter, handling fee %. */
    public static final long[][] LEVELS = {
            {0, 20, 1, 50000, 100000, 0, 0, 2}, {10000, 50, 2, 200000, 200000, 0, 0, 0}, {100000, 100, 3, 500000, 500000, 1, 0, 0},
            {500000, 200, 5, 1000000, 1000000, 1, 1, 0}, {2000000, 500, 8, 3000000, 2000000, 1, 1, 0}, {5000000, 1000, 10, 10000000, 5000000, 1, 1, 0}};

    public final List<Asset> assets = new ArrayList<>(List.of(
            new Asset("EUR/USD", "forex", 85, 1, 1.085, 5), new Asset("GBP/USD", "forex", 82, 1, 1.27, 5),
            new Asset("USD/JPY", "forex", 80, 1, 151.2, 3), new Asset("Gold", "commodities", 80, 1, 2350, 2),
            new Asset("Oil", "commodities", 75, 0, 78.5, 2), new Asset("Volatility 100 Index", "stockindex", 90, 1, 1000, 2)));
    public final Map<String, Account> accounts = new LinkedHashMap<>();   // by phone
    public final Map<String, String> tokens = new HashMap<>();            // token -> userId
    public final Map<String, Long> demo = new HashMap<>();                // owner (userId or "v" + virtual id) -> cents
    public final List<Bet> bets = new ArrayList<>();
    public final List<Deposit> deposits = new ArrayList<>();
    public final List<Withdrawal> withdrawals = new ArrayList<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Rebate> rebates = new ArrayList<>();
    public String version = "2", announcement = "Trade forex, commodities and indices from 1 a bet.";
    public boolean forceUpdate;
    /** Added to the clock (bets' ends, the feed's times); a pending deposit fails after payTimeoutMs; support answers after replyAfterMs. */
    public long skewMs, payTimeoutMs = 600000, replyAfterMs = 5000;
    int seq = 1000;
    private final long origin = System.currentTimeMillis() / 1000 - 6 * 3600;
    private final Map<String, double[]> walks = new HashMap<>();

    public State() { register("9876543210", md5("123456"), null); }

    public long now() { return System.currentTimeMillis() + skewMs; }

    public synchronized Account register(String phone, String password, Account inviter) {
        Account a = new Account(String.valueOf(10001 + accounts.size()), phone, password, now());
        a.inviter = inviter == null ? null : inviter.userId;
        accounts.put(phone, a);
        return a;
    }

    Account byId(String userId) {
        for (Account a : accounts.values()) if (a.userId.equals(userId)) return a;
        return null;
    }

    Account session(String userId, String token) {
        return token == null || !Objects.equals(tokens.get(token), userId) ? null : byId(userId);
    }

    public Asset asset(String name) {
        for (Asset a : assets) if (a.name.equals(name)) return a;
        return null;
    }

    /** The price of a symbol at an epoch second: a random walk, the same for the feed and the bets. */
    public synchronized double price(Asset a, long sec) {
        double[] w = walks.get(a.name);
        int i = (int) Math.max(0, sec - origin);
        if (w == null || w.length <= i) {
            int from = w == null ? 0 : w.length;
            w = w == null ? new double[i + 3600] : Arrays.copyOf(w, i + 3600);
            for (int k = from; k < w.length; k++) {
                double step = new SplittableRandom(a.name.hashCode() * 1000003L + k).nextDouble() * 2 - 1;
                w[k] = (k == 0 ? a.base : w[k - 1]) * (1 + step * 0.0002);
            }
            walks.put(a.name, w);
        }
        return BigDecimal.valueOf(w[i]).setScale(a.pip, java.math.RoundingMode.HALF_UP).doubleValue();
    }

    public int level(Account a) {
        int l = 0;
        while (l + 1 < LEVELS.length && a.deposited >= LEVELS[l + 1][0]) l++;
        return l;
    }

    long balance(String owner, boolean real) {
        return real ? byId(owner).real : demo.getOrDefault(owner, DEMO_START);
    }

    void credit(String owner, boolean real, long cents) {
        if (real) byId(owner).real += cents; else demo.put(owner, balance(owner, false) + cents);
    }

    void rebate(Account a, Account from, String remark, long cents) {
        Rebate r = new Rebate();
        r.userId = a.userId; r.from = from == null ? null : from.userId; r.remark = remark; r.money = cents; r.ms = now();
        a.bonus += cents;
        rebates.add(r);
    }

    /** Settles the bets that have ended, fails deposits left unpaid, and lets support answer. */
    public synchronized void tick() {
        long now = now();
        for (Bet b : bets) {
            if (b.close != null || now < b.endMs) continue;
            b.close = price(asset(b.symbol), b.endMs / 1000);
            boolean win = b.up ? b.close > b.open : b.close < b.open;
            b.status = win ? "1" : "2";
            b.earning = win ? b.amount * b.odds / 100 : 0;
            if (win) credit(b.owner, b.real, b.amount + b.earning);
        }
        for (Deposit d : deposits) if (d.status.equals("0") && now - d.applyMs > payTimeoutMs) { d.status = "2"; d.toMs = now; }
        for (Message m : messages) if (m.reply.isEmpty() && now - m.createMs >= replyAfterMs) {
            m.reply = "Thank you, we have received your message and are looking into it."; m.replyMs = now;
        }
    }

    /** The deposit is paid: the balance, the VIP total, the deposit's reward and the inviter's bonus grow. */
    public synchronized void pay(Deposit d) {
        if (!d.status.equals("0")) return;
        Account a = byId(d.userId);
        d.status = "1"; d.toMs = now();
        a.real += d.money; a.deposited += d.money; a.lastDeposit = d.toMs;
        if (d.reward > 0) rebate(a, null, "Deposit reward " + d.tradeNo, d.reward);
        Account in = a.inviter == null ? null : byId(a.inviter);
        if (in == null) return;
        long given = 0;
        for (Rebate r : rebates) if (a.userId.equals(r.from)) given += r.money;
        long cents = Math.min(d.money * PULL_NEW_RATE / 100, PULL_NEW_MAX - given);
        if (cents > 0) rebate(in, a, "Referral bonus from " + mask(a.phone), cents);
    }

    /** The payout is done, or failed (and refunded) with the reason given. */
    public synchronized void finish(Withdrawal w, boolean ok, String reason) {
        w.status = ok ? "1" : "2"; w.toMs = now(); w.poutMsg = ok ? "" : reason;
        if (!ok) byId(w.userId).real += w.money;
    }

    int count(List<?> list, Account a, long sinceMs) {
        int n = 0;
        for (Object o : list) {
            if (o instanceof Bet && ((Bet) o).real && ((Bet) o).owner.equals(a.userId) && ((Bet) o).openMs >= sinceMs) n++;
            if (o instanceof Withdrawal && ((Withdrawal) o).userId.equals(a.userId) && ((Withdrawal) o).applyMs >= sinceMs) n++;
        }
        return n;
    }

    long today() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(now());
        c.set(Calendar.HOUR_OF_DAY, 0); c.set(Calendar.MINUTE, 0); c.set(Calendar.SECOND, 0); c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    static String mask(String phone) {
        return phone.length() < 7 ? phone : phone.substring(0, 2) + "****" + phone.substring(phone.length() - 4);
    }

    static String time(long ms, String pattern) {
        return ms <= 0 ? "" : new SimpleDateFormat(pattern, Locale.US).format(new Date(ms));
    }

    static String money(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    /** Cents from a money text such as "12.5"; -1 when it is not a positive amount. */
    static long cents(String text) {
        try {
            long c = new BigDecimal(text.trim()).movePointRight(2).longValueExact();
            return c > 0 ? c : -1;
        } catch (Exception e) {
            return -1;
        }
    }

    public static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
