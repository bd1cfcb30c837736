/*
 * Subclass of BaseEntity that adds no fields or methods.
 */
package com.bririno.brinovan.entity;

public class EmptyEntity extends BaseEntity {
}
