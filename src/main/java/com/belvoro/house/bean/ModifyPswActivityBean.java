/*
 * Holds only an integer result code and a message string, with no data object.
 */
package com.belvoro.house.bean;

public class ModifyPswActivityBean {

    private int resultCode;
    private String msg;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
