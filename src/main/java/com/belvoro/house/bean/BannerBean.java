/*
 * Serializable holder of a long time and two strings, ad_img and link, each with a getter and
 * setter.
 */
package com.belvoro.house.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape.
 */
public class BannerBean implements Serializable {
    private long time;
    private String ad_img;
    private String link;

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getAd_img() {
        return ad_img;
    }

    public void setAd_img(String ad_img) {
        this.ad_img = ad_img;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
