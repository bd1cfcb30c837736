/*
 * Holds one message pushed over the market-data socket, as a plain bean with getters and setters
 * and no logic. The top level carries the message type, a pip size, the echoed request and three
 * optional parts: a history of prices and times, a subscription id, and a single tick. Nothing
 * here decides which part is filled. Any of them may be null, so callers must test for null before
 * using one.
 */
package com.bririno.brinovan.entity;

import java.util.List;

/**
 * 行情socket推送的消息
 */
public class SocketEntity {

    private EchoReqBean echo_req;
    private HistoryBean history;
    private String msg_type;
    /**
     * This is a primitive int, so a message without it reads as 0 rather than null; TickBean keeps
     * its own pip_size as a String.
     */
    private int pip_size;
    private SubscriptionBean subscription;
    private TickBean tick;

    public EchoReqBean getEcho_req() {
        return echo_req;
    }

    public HistoryBean getHistory() {
        return history;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public int getPip_size() {
        return pip_size;
    }

    public SubscriptionBean getSubscription() {
        return subscription;
    }

    public TickBean getTick() {
        return tick;
    }

    public void setEcho_req(EchoReqBean echo_req) {
        this.echo_req = echo_req;
    }

    public void setHistory(HistoryBean history) {
        this.history = history;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public void setPip_size(int pip_size) {
        this.pip_size = pip_size;
    }

    public void setSubscription(SubscriptionBean subscription) {
        this.subscription = subscription;
    }

    public void setTick(TickBean tick) {
        this.tick = tick;
    }

    /**
     * Copy of the request that the message answers. count is an int and defaults to 0; the other
     * fields stay strings as received.
     */
    public static class EchoReqBean {

        private int count;
        private String end;
        private String forget_all;
        private String style;
        private String ticks;
        private String ticks_history;

        public int getCount() {
            return count;
        }

        public String getEnd() {
            return end;
        }

        public String getForget_all() {
            return forget_all;
        }

        public String getStyle() {
            return style;
        }

        public String getTicks() {
            return ticks;
        }

        public String getTicks_history() {
            return ticks_history;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setEnd(String end) {
            this.end = end;
        }

        public void setForget_all(String forget_all) {
            this.forget_all = forget_all;
        }

        public void setStyle(String style) {
            this.style = style;
        }

        public void setTicks(String ticks) {
            this.ticks = ticks;
        }

        public void setTicks_history(String ticks_history) {
            this.ticks_history = ticks_history;
        }
    }

    /**
     * Keeps prices and their times as two separate lists, and nothing here ties their lengths
     * together. Code that pairs prices.get(i) with times.get(i) should first check that both lists
     * are non-null and the same size.
     */
    public static class HistoryBean {
        private List<Double> prices;
        private List<Long> times;

        public List<Double> getPrices() {
            return prices;
        }

        public List<Long> getTimes() {
            return times;
        }

        public void setPrices(List<Double> prices) {
            this.prices = prices;
        }

        public void setTimes(List<Long> times) {
            this.times = times;
        }
    }

    /**
     * Carries only the id of a subscription, kept as a string.
     */
    public static class SubscriptionBean {

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * One price update. ask, bid, quote, epoch and pip_size are all strings, so any numeric use
     * needs parsing and a null check.
     */
    public static class TickBean {

        private String ask;
        private String bid;
        private String epoch;
        private String id;
        private String pip_size;
        private String quote;
        private String symbol;

        public String getAsk() {
            return ask;
        }

        public String getBid() {
            return bid;
        }

        public String getEpoch() {
            return epoch;
        }

        public String getId() {
            return id;
        }

        public String getPip_size() {
            return pip_size;
        }

        public String getQuote() {
            return quote;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setAsk(String ask) {
            this.ask = ask;
        }

        public void setBid(String bid) {
            this.bid = bid;
        }

        public void setEpoch(String epoch) {
            this.epoch = epoch;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPip_size(String pip_size) {
            this.pip_size = pip_size;
        }

        public void setQuote(String quote) {
            this.quote = quote;
        }

        public void setSymbol(String symbol) {
            this.symbol = symbol;
        }
    }
}
