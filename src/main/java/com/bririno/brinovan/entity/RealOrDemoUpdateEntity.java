package com.bririno.brinovan.entity;

/**
 * Event: the real / demo account switch changed.
 */
public class RealOrDemoUpdateEntity {
    private boolean real;

    public boolean isReal() {
        return real;
    }

    public void setReal(boolean real) {
        this.real = real;
    }
}
