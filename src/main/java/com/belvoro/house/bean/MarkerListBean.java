/*
 * Flat record of one map marker: a String id, double lat and lng, and String state, isYuyue,
 * orderId, isUse and isLineUp, each with a plain getter and setter.
 */
package com.belvoro.house.bean;

public class MarkerListBean {

    private String id;
    /**
     * lat and lng are doubles here but Strings in HomeBean.DataBean.ListBean, so filling one from
     * the other needs Double.parseDouble; when unset, both read 0.0.
     */
    private double lat;
    private double lng;
    /**
     * state and orderId are Strings here but ints in HomeBean.DataBean.ListBean, so copying
     * between them needs String.valueOf; for example, orderId 42 becomes "42".
     */
    private String state;
    private String isYuyue;
    private String orderId;
    private String isUse;
    private String isLineUp;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getIsYuyue() {
        return isYuyue;
    }

    public void setIsYuyue(String isYuyue) {
        this.isYuyue = isYuyue;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getIsUse() {
        return isUse;
    }

    public void setIsUse(String isUse) {
        this.isUse = isUse;
    }

    public String getIsLineUp() {
        return isLineUp;
    }

    public void setIsLineUp(String isLineUp) {
        this.isLineUp = isLineUp;
    }
}
