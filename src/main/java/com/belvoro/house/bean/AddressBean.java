/*
 * Holds the address list response: a result code and a data object whose own data field is the
 * list of addresses. Each entry carries an int id and name, phone and url strings.
 */
package com.belvoro.house.bean;

import java.util.List;

public class AddressBean {

    private int resultCode;
    private AddressData data;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public AddressData getData() {
        return data;
    }

    public void setData(AddressData data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each instance belongs to an enclosing AddressBean.
     */
    public class AddressData {

        /**
         * The list sits one level further down, under a second field named data, so callers reach
         * it through getData().getData().
         */
        private List<AddressList> data;

        public List<AddressList> getData() {
            return data;
        }

        public void setData(List<AddressList> data) {
            this.data = data;
        }

        public class AddressList {

            /**
             * An int id reads 0 when never set.
             */
            private int shdzId;
            private String shdzName;
            private String shdzPhone;
            private String shdzUrl;

            public int getShdzId() {
                return shdzId;
            }

            public void setShdzId(int shdzId) {
                this.shdzId = shdzId;
            }

            public String getShdzName() {
                return shdzName;
            }

            public void setShdzName(String shdzName) {
                this.shdzName = shdzName;
            }

            public String getShdzPhone() {
                return shdzPhone;
            }

            public void setShdzPhone(String shdzPhone) {
                this.shdzPhone = shdzPhone;
            }

            public String getShdzUrl() {
                return shdzUrl;
            }

            public void setShdzUrl(String shdzUrl) {
                this.shdzUrl = shdzUrl;
            }
        }
    }
}
