package com.bririno.brinovan.entity;

/**
 * One row of a selection popup.
 */
public class SelectPopupWindowEntity {
    private String string;

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }
}
