/*
 * Holds a type string and an optional context string for passing between components; the
 * one-argument constructor leaves the context null, and both setters overwrite the values freely.
 */
package com.belvoro.house.bean;

public class MessageEventBean {

    private String mType;
    private String mContext;

    public MessageEventBean(String type) {
        this.mType = type;
    }

    public MessageEventBean(String type, String mContext) {
        this.mType = type;
        this.mContext = mContext;
    }

    public String getType() {
        return mType;
    }

    public void setType(String type) {
        this.mType = type;
    }

    public String getContext() {
        return mContext;
    }

    public void setContext(String context) {
        this.mContext = context;
    }
}
