/*
 * Carries one integer type, which reads 0 until setType is called.
 */
package com.belvoro.house.bean;

public class PaySuccessEvent {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
