/*
 * Carries one TradeBean as an event payload; it is set after construction and stays null until
 * setTradeBean runs.
 */
package com.bririno.brinovan.entity;

/**
 * Event: a demo bet has its result.
 */
public class DemoHistoryItemUpdateEntity {
    private SingleBetResultEntity.Data.TradeBean tradeBean;

    public SingleBetResultEntity.Data.TradeBean getTradeBean() {
        return tradeBean;
    }

    public void setTradeBean(SingleBetResultEntity.Data.TradeBean tradeBean) {
        this.tradeBean = tradeBean;
    }
}
