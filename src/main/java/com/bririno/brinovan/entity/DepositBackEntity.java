package com.bririno.brinovan.entity;

/**
 * Event: back from a deposit.
 */
public class DepositBackEntity {
}
