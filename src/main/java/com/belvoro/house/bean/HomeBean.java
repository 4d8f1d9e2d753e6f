/*
 * Models a three-level structure. The outer object holds an integer result code and a DataBean.
 * That DataBean holds a phone string, an integer isAuthentication and a list of ListBean entries,
 * each describing one house with position, state and order data. A caller reaches an entry through
 * getData().getList().get(i), so both data and list must be non-null first. Accessors only store
 * and return references, and nothing here validates or converts values.
 */
package com.belvoro.house.bean;

import java.util.List;

public class HomeBean {

    private int resultCode;
    private DataBean data;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String serverPhone;
        /**
         * isAuthentication is an int, so it reads 0 when never set, the same as an explicit 0.
         */
        private int isAuthentication;
        /**
         * getList returns this very list object rather than a copy, so adding or removing through
         * it changes the bean; an unset list is null, not empty.
         */
        private List<ListBean> list;

        public String getServerPhone() {
            return serverPhone;
        }

        public void setServerPhone(String serverPhone) {
            this.serverPhone = serverPhone;
        }

        public int getIsAuthentication() {
            return isAuthentication;
        }

        public void setIsAuthentication(int isAuthentication) {
            this.isAuthentication = isAuthentication;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {

            private String houseId;
            /**
             * lat and lng are kept as Strings, so numeric use needs Double.parseDouble, which
             * throws NumberFormatException on non-numeric text and NullPointerException on null.
             */
            private String lat;
            private String lng;
            /**
             * state and orderId are ints that default to 0, while isYuyue, isUse and isLineUp are
             * Strings that default to null; compare the String ones with equals, since == compares
             * references.
             */
            private int state;
            private String isYuyue;
            private int orderId;
            private String isUse;
            private String isLineUp;

            public String getHouseId() {
                return houseId;
            }

            public void setHouseId(String houseId) {
                this.houseId = houseId;
            }

            public String getLat() {
                return lat;
            }

            public void setLat(String lat) {
                this.lat = lat;
            }

            public String getLng() {
                return lng;
            }

            public void setLng(String lng) {
                this.lng = lng;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getIsYuyue() {
                return isYuyue;
            }

            public void setIsYuyue(String isYuyue) {
                this.isYuyue = isYuyue;
            }

            public int getOrderId() {
                return orderId;
            }

            public void setOrderId(int orderId) {
                this.orderId = orderId;
            }

            public String getIsUse() {
                return isUse;
            }

            public void setIsUse(String isUse) {
                this.isUse = isUse;
            }

            public String getIsLineUp() {
                return isLineUp;
            }

            public void setIsLineUp(String isLineUp) {
                this.isLineUp = isLineUp;
            }
        }
    }
}
