/*
 * Stand-in for the Umeng social sign-in service (com.umeng.socialize): the platforms the app names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    SINA, WEIXIN
}
