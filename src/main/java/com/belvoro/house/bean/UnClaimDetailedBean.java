/*
 * Holds a single-record response: msg, resultCode and an UnClaimDetailedData that carries one
 * UnClaimDetailedDataBean plus a separate bhzfaburenlHezhao string beside it. The record holds the
 * bhzfab address, content, id, images, name, phone, status and time together with mId and renwuid.
 * Every level only stores and returns values, with no checks between fields, so each one reads as
 * null or 0 until set.
 */
package com.belvoro.house.bean;

public class UnClaimDetailedBean {
    private UnClaimDetailedData data;
    private String msg;
    private int resultCode;

    public UnClaimDetailedData getData() {
        return data;
    }

    public void setData(UnClaimDetailedData data) {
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

    public class UnClaimDetailedData {
        /**
         * Sits at the wrapper level, not inside the record, so it is read as
         * bean.getData().getBhzfaburenlHezhao() and can be set even when the record itself is
         * null.
         */
        private String bhzfaburenlHezhao;
        private UnClaimDetailedDataBean data;

        public String getBhzfaburenlHezhao() {
            return bhzfaburenlHezhao;
        }

        public void setBhzfaburenlHezhao(String bhzfaburenlHezhao) {
            this.bhzfaburenlHezhao = bhzfaburenlHezhao;
        }

        public UnClaimDetailedDataBean getData() {
            return data;
        }

        public void setData(UnClaimDetailedDataBean data) {
            this.data = data;
        }

        /**
         * Non-static inner class; it is created through an UnClaimDetailedData instance, as
         * data.new UnClaimDetailedDataBean(), and cannot exist without one.
         */
        public class UnClaimDetailedDataBean {
            private String bhzfabAddress;
            private String bhzfabContext;
            private int bhzfabId;
            private String bhzfabImgs;
            private String bhzfabName;
            private String bhzfabPhone;
            /**
             * A plain int with no range enforced here; any value set is returned as is, and an
             * unset status reads 0, which cannot be told apart from a status explicitly set to 0.
             */
            private int bhzfabStatus;
            /**
             * A long, like xungTime in the SeekPets holders, so it can hold values beyond the int
             * limit of 2147483647.
             */
            private long bhzfabTime;
            private int mId;
            /**
             * Kept beside mId with no link checked between the two; like every int here it reads 0
             * when never set.
             */
            private int renwuid;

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

            public int getBhzfabId() {
                return bhzfabId;
            }

            public void setBhzfabId(int bhzfabId) {
                this.bhzfabId = bhzfabId;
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

            public String getBhzfabPhone() {
                return bhzfabPhone;
            }

            public void setBhzfabPhone(String bhzfabPhone) {
                this.bhzfabPhone = bhzfabPhone;
            }

            public int getBhzfabStatus() {
                return bhzfabStatus;
            }

            public void setBhzfabStatus(int bhzfabStatus) {
                this.bhzfabStatus = bhzfabStatus;
            }

            public long getBhzfabTime() {
                return bhzfabTime;
            }

            public void setBhzfabTime(long bhzfabTime) {
                this.bhzfabTime = bhzfabTime;
            }

            public int getmId() {
                return mId;
            }

            public void setmId(int mId) {
                this.mId = mId;
            }

            public int getRenwuid() {
                return renwuid;
            }

            public void setRenwuid(int renwuid) {
                this.renwuid = renwuid;
            }
        }
    }
}
