package com.bririno.brinovan.entity;

/**
 * Event: the activity tab should reload.
 */
public class ActivityFragmentUpdateEntity {
}
