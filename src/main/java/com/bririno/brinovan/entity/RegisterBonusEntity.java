package com.bririno.brinovan.entity;

/**
 * Reply of the register bonus request; nothing reads its data.
 */
public class RegisterBonusEntity extends BaseEntity {
}
