/*
 * Plain mutable holder built on the client: amount and reward as Strings plus a select flag that
 * starts false and is toggled through setSelect.
 */
package com.bririno.brinovan.entity;

/**
 * One amount button of the deposit screen.
 */
public class DepositAmountEntity {
    private String amount;
    private String reward;
    private boolean select;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getReward() {
        return reward;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
