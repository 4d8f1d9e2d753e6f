/*
 * Holds a response made of an int code, a message and a list of DataBean entries, each with an id,
 * a name and a selection flag.
 */
package com.belvoro.house.bean;

import java.util.List;

public class BacterinSortActivityBean {

    private int code;
    /**
     * Stored and returned by reference, so a caller that edits the returned list changes this
     * bean's list; the field is null until setData runs.
     */
    private List<DataBean> data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean {

        private String id;
        private String name;
        /**
         * Starts false; only setIsselected changes it.
         */
        private boolean isselected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isselected() {
            return isselected;
        }

        public void setIsselected(boolean isselected) {
            this.isselected = isselected;
        }
    }
}
