/*
 * Class with no fields or methods, extending only Object.
 */
package com.bririno.brinovan.entity;

public class JumpActivityEntity {
}
