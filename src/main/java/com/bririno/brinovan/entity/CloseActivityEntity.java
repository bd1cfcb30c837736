package com.bririno.brinovan.entity;

/**
 * Event: the activity tab is closed.
 */
public class CloseActivityEntity {
}
