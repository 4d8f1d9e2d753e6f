/*
 * Holds a list response: msg, resultCode and an UnClaimFragmentData whose data field is a list of
 * UnClaimFragmentList entries. Each entry has the bhzfab address, content, id, images and time, a
 * subset of the record in UnClaimDetailedBean, which adds name, phone, status, mId and renwuid.
 * All levels are plain holders. The list and the strings are stored and returned by reference,
 * with null or 0 when unset.
 */
package com.belvoro.house.bean;

import java.util.List;

public class UnClaimFragmentBean {

    private UnClaimFragmentData data;
    private String msg;
    private int resultCode;

    public UnClaimFragmentData getData() {
        return data;
    }

    public void setData(UnClaimFragmentData data) {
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

    public class UnClaimFragmentData {

        /**
         * Named data like the outer field, so the list is reached as bean.getData().getData(), and
         * either call returns null if its level was never set.
         */
        private List<UnClaimFragmentList> data;

        public List<UnClaimFragmentList> getData() {
            return data;
        }

        public void setData(List<UnClaimFragmentList> data) {
            this.data = data;
        }

        public class UnClaimFragmentList {

            private String bhzfabAddress;
            private String bhzfabContext;
            private int bhzfabId;
            /**
             * A single String; the code here does not split or parse it.
             */
            private String bhzfabImgs;
            private long bhzfabTime;
            public int getBhzfabId() {
                return bhzfabId;
            }

            public void setBhzfabId(int bhzfabId) {
                this.bhzfabId = bhzfabId;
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

            public String getBhzfabContext() {
                return bhzfabContext;
            }

            public void setBhzfabContext(String bhzfabContext) {
                this.bhzfabContext = bhzfabContext;
            }
        }
    }
}
