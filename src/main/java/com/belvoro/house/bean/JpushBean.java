/*
 * Holds a single string, extra_key, with a plain getter and setter.
 */
package com.belvoro.house.bean;

public class JpushBean {

    private String extra_key;

    public String getExtra_key() {
        return extra_key;
    }

    public void setExtra_key(String extra_key) {
        this.extra_key = extra_key;
    }
}
