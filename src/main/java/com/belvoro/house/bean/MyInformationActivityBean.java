/*
 * Wraps a result code, a message and a DataBean of five Strings: headUrl, name, sex, idCard and
 * phone.
 */
package com.belvoro.house.bean;

public class MyInformationActivityBean {

    private int resultCode;
    private DataBean data;
    private String msg;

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

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * All five fields default to null, so views filled from them need a null guard; sex is a
     * String, so it is compared with equals rather than ==.
     */
    public static class DataBean {

        /**
         * headUrl is stored exactly as given, and nothing in this class checks its format.
         */
        private String headUrl;
        private String name;
        private String sex;
        private String idCard;
        private String phone;

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getIdCard() {
            return idCard;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
