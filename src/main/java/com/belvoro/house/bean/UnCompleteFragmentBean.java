/*
 * Holds a list response: msg, resultCode and an UnCompleteFragmentData whose data field is a list
 * of UnCompleteFragmentList entries. Each entry keeps Address, Context, Id, imgs, renwuStatus and
 * renwuTime. Three of these fields start with a capital letter, while their getters and setters
 * use the usual getX and setX names. Values are stored and returned unchecked, and read null or 0
 * when unset.
 */
package com.belvoro.house.bean;

import java.util.List;

public class UnCompleteFragmentBean {

    private UnCompleteFragmentData data;
    private String msg;
    private int resultCode;

    public UnCompleteFragmentData getData() {
        return data;
    }

    public void setData(UnCompleteFragmentData data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public class UnCompleteFragmentData {

        private List<UnCompleteFragmentList> data;

        public List<UnCompleteFragmentList> getData() {
            return data;
        }

        public void setData(List<UnCompleteFragmentList> data) {
            this.data = data;
        }

        public class UnCompleteFragmentList {

            /**
             * Capitalised field names: code that reads fields by name rather than through the
             * getters sees Address, Context and Id, not address, context and id.
             */
            private String Address;
            private String Context;
            private int Id;
            private String imgs;

            public String getImgs() {
                return imgs;
            }

            public void setImgs(String imgs) {
                this.imgs = imgs;
            }

            public String getContext() {
                return Context;
            }

            public void setContext(String context) {
                // No this. is needed because the parameter context differs in case from the field
                // Context; renaming the parameter to Context would shadow the field and make this
                // line assign the parameter to itself. The same holds for setAddress and setId.
                Context = context;
            }

            public String getAddress() {
                return Address;
            }

            public void setAddress(String address) {
                Address = address;
            }

            public int getId() {
                return Id;
            }

            public void setId(int id) {
                Id = id;
            }

            public int getRenwuStatus() {
                return renwuStatus;
            }

            public void setRenwuStatus(int renwuStatus) {
                this.renwuStatus = renwuStatus;
            }

            public long getRenwuTime() {
                return renwuTime;
            }

            public void setRenwuTime(long renwuTime) {
                this.renwuTime = renwuTime;
            }

            /**
             * Declared below the accessors that use them, which Java allows; when unset,
             * renwuStatus reads 0 and renwuTime 0L.
             */
            private int renwuStatus;
            private long renwuTime;
        }
    }
}
