package com.bririno.brinovan.entity;

/**
 * Event: the novice guide is closed.
 */
public class CloseGuidePageEntity {
}
