package com.bririno.brinovan.entity;

/**
 * Event: reload the balances after a bet or a deposit.
 */
public class BetBalanceUpdateEntity {
}
