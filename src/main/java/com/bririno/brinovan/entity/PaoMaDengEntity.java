package com.bririno.brinovan.entity;

/**
 * Reply to /luck/common/appAnnouncement (the marquee text); nothing reads its data.
 */
public class PaoMaDengEntity extends BaseEntity {
}
