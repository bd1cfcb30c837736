package com.bririno.brinovan.entity;

/**
 * Event: a balance changed.
 */
public class BalanceUpdateEntity {
}
