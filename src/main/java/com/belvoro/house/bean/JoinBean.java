/*
 * Holds a single integer result code, which is 0 until setResultCode is called.
 */
package com.belvoro.house.bean;

public class JoinBean {

    private int resultCode;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
