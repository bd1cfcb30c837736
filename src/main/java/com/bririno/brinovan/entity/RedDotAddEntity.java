package com.bririno.brinovan.entity;

/**
 * Event: a new trade history entry, on the real or the demo account.
 */
public class RedDotAddEntity {
    private boolean real;

    public boolean isReal() {
        return real;
    }

    public void setReal(boolean real) {
        this.real = real;
    }
}
