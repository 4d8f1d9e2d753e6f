/*
 * Holds a response in three nested levels: the outer object carries msg and resultCode,
 * ClaimDetailedData wraps one more data field, and ClaimDetailedDataBean keeps the record itself
 * as ints, strings and a long. Reading a record takes getData().getData(), and either call may
 * return null when its field was never set.
 */
package com.belvoro.house.bean;

public class ClaimDetailedBean {

    private ClaimDetailedData data;
    private String msg;
    private int resultCode;

    public ClaimDetailedData getData() {
        return data;
    }

    public void setData(ClaimDetailedData data) {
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

    /**
     * Non-static inner class, so each of its instances holds a reference to the enclosing
     * ClaimDetailedBean.
     */
    public class ClaimDetailedData {

        private ClaimDetailedDataBean data;

        public ClaimDetailedDataBean getData() {
            return data;
        }

        public void setData(ClaimDetailedDataBean data) {
            this.data = data;
        }

        /**
         * Also inner, two levels deep; direct construction needs a ClaimDetailedData instance,
         * which in turn needs a ClaimDetailedBean.
         */
        public class ClaimDetailedDataBean {

            /**
             * Numeric fields default to zero and string fields to null when absent, so a zero id
             * or status can't be told apart from a missing one here.
             */
            private int bhzfabId;
            private String bhzfabName;
            private String bhzfabPhone;
            private String bhzfabAddress;
            private String bhzfabContext;
            private String bhzfabImgs;
            private int renwuid;
            private int mId;
            /**
             * A long, so values wider than int fit; this class attaches no unit to it.
             */
            private long bhzfabTime;
            private int bhzfabStatus;

            public int getBhzfabId() {
                return bhzfabId;
            }

            public void setBhzfabId(int bhzfabId) {
                this.bhzfabId = bhzfabId;
            }

            public String getBhzfabName() {
                return bhzfabName;
            }

            public void setBhzfabName(String bhzfabName) {
                this.bhzfabName = bhzfabName;
            }

            public String getBhzfabPhone() {
                return bhzfabPhone;
            }

            public void setBhzfabPhone(String bhzfabPhone) {
                this.bhzfabPhone = bhzfabPhone;
            }

            public String getBhzfabAddress() {
                return bhzfabAddress;
            }

            public void setBhzfabAddress(String bhzfabAddress) {
                this.bhzfabAddress = bhzfabAddress;
            }

            public String getBhzfabContext() {
                return bhzfabContext;
            }

            public void setBhzfabContext(String bhzfabContext) {
                this.bhzfabContext = bhzfabContext;
            }

            public String getBhzfabImgs() {
                return bhzfabImgs;
            }

            public void setBhzfabImgs(String bhzfabImgs) {
                this.bhzfabImgs = bhzfabImgs;
            }

            public int getRenwuid() {
                return renwuid;
            }

            public void setRenwuid(int renwuid) {
                this.renwuid = renwuid;
            }

            /**
             * Accessors for mId are named getmId and setmId, with a lowercase m after get and set,
             * and callers must use those names.
             */
            public int getmId() {
                return mId;
            }

            public void setmId(int mId) {
                this.mId = mId;
            }

            public long getBhzfabTime() {
                return bhzfabTime;
            }

            public void setBhzfabTime(long bhzfabTime) {
                this.bhzfabTime = bhzfabTime;
            }

            public int getBhzfabStatus() {
                return bhzfabStatus;
            }

            public void setBhzfabStatus(int bhzfabStatus) {
                this.bhzfabStatus = bhzfabStatus;
            }
        }
    }
}
