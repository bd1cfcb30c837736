/*
 * Carries one TradeBean, the same type the demo event uses, as a payload; it is null until
 * setTradeBean is called.
 */
package com.bririno.brinovan.entity;

/**
 * Event: a real bet has its result.
 */
public class RealHistoryItemUpdateEntity {
    private SingleBetResultEntity.Data.TradeBean tradeBean;

    public SingleBetResultEntity.Data.TradeBean getTradeBean() {
        return tradeBean;
    }

    public void setTradeBean(SingleBetResultEntity.Data.TradeBean tradeBean) {
        this.tradeBean = tradeBean;
    }
}
