/*
 * Holds one response as a message string, an int result code and a data object wrapping a list of
 * records with two ints, a long and five strings. Outer and inner classes each have a field and
 * getter named data, so reaching the list reads getData().getData(), the first call giving the
 * wrapper and the second the list. Every level may be null when unset, and the nested classes are
 * non-static inner classes, so direct creation needs an enclosing instance.
 */
package com.belvoro.house.bean;

import java.util.List;

public class ManagementClaimBean {

    /**
     * The wrapper object, not the list; null until setData is called.
     */
    private ManagementClaimData data;
    private String msg;
    private int resultCode;

    public ManagementClaimData getData() {
        return data;
    }

    public void setData(ManagementClaimData data) {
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

    public class ManagementClaimData{
        /**
         * Shadows the outer field of the same name: inside this class plain data means this list,
         * and the outer one would be ManagementClaimBean.this.data.
         */
        private List<ManagementClaimList> data;

        /**
         * Returns the list itself, not a copy, so changes through it reach this object.
         */
        public List<ManagementClaimList> getData() {
            return data;
        }

        public void setData(List<ManagementClaimList> data) {
            this.data = data;
        }

        /**
         * Inner class of ManagementClaimData, created as data.new ManagementClaimList() in code.
         */
        public class ManagementClaimList{

            private int bhzfabId;
            /**
             * An int that defaults to 0; nothing here limits its range or names its values.
             */
            private int bhzfabStatus;
            /**
             * A long, so values above 2147483647 fit; the setter stores them with no conversion.
             */
            private long bhzfabTime;
            private String bhzfabName;
            private String bhzfabPhone;
            private String bhzfabContext;
            private String bhzfabAddress;
            /**
             * A single string, not a list; any splitting into parts is left to the caller.
             */
            private String bhzfabImgs;

            public int getBhzfabId() {
                return bhzfabId;
            }

            public void setBhzfabId(int bhzfabId) {
                this.bhzfabId = bhzfabId;
            }

            public String getBhzfabPhone() {
                return bhzfabPhone;
            }

            public void setBhzfabPhone(String bhzfabPhone) {
                this.bhzfabPhone = bhzfabPhone;
            }

            public long getBhzfabTime() {
                return bhzfabTime;
            }

            public void setBhzfabTime(long bhzfabTime) {
                this.bhzfabTime = bhzfabTime;
            }

            public String getBhzfabAddress() {
                return bhzfabAddress;
            }

            public void setBhzfabAddress(String bhzfabAddress) {
                this.bhzfabAddress = bhzfabAddress;
            }

            public String getBhzfabImgs() {
                return bhzfabImgs;
            }

            public void setBhzfabImgs(String bhzfabImgs) {
                this.bhzfabImgs = bhzfabImgs;
            }

            public String getBhzfabName() {
                return bhzfabName;
            }

            public void setBhzfabName(String bhzfabName) {
                this.bhzfabName = bhzfabName;
            }

            public int getBhzfabStatus() {
                return bhzfabStatus;
            }

            public void setBhzfabStatus(int bhzfabStatus) {
                this.bhzfabStatus = bhzfabStatus;
            }

            public String getBhzfabContext() {
                return bhzfabContext;
            }

            public void setBhzfabContext(String bhzfabContext) {
                this.bhzfabContext = bhzfabContext;
            }
        }
    }
}
