/*
 * Stores a name, a userId and a url, and extends LitePal's DataSupport, so instances inherit
 * LitePal's save, update and delete methods for the local database.
 */
package com.belvoro.house.bean;

import org.litepal.crud.DataSupport;

public class LoginIDBean extends DataSupport {

    private String name;
    private String userId;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
