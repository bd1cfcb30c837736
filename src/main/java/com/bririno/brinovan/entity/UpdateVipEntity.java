/*
 * Declares UpdateVipEntity with no fields, methods or constructors of its own.
 */
package com.bririno.brinovan.entity;

public class UpdateVipEntity {
}
