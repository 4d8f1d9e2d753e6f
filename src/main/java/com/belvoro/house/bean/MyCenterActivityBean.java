/*
 * Carries a result code, a message and a DataBean of ten String fields: head, nickname, phone,
 * account, money, driverMoney, coupon, isSetPay, isCertification and authentication. Accessors
 * only store and return references, so every field is null until set.
 */
package com.belvoro.house.bean;

public class MyCenterActivityBean {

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

    public static class DataBean {

        private String head;
        private String nickname;
        private String phone;
        private String account;
        /**
         * money, driverMoney and coupon are Strings, so sums or comparisons need parsing first;
         * for example, new BigDecimal("10.50").add(new BigDecimal("2.25")) gives 12.75, and a null
         * field makes the BigDecimal constructor throw NullPointerException.
         */
        private String money;
        private String driverMoney;
        private String coupon;
        /**
         * isSetPay, isCertification and authentication are Strings, whereas HomeBean.DataBean
         * keeps isAuthentication as an int; test these with equals, literal first, so a null field
         * gives false.
         */
        private String isSetPay;
        private String isCertification;
        private String authentication;

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getDriverMoney() {
            return driverMoney;
        }

        public void setDriverMoney(String driverMoney) {
            this.driverMoney = driverMoney;
        }

        public String getCoupon() {
            return coupon;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }

        public String getIsSetPay() {
            return isSetPay;
        }

        public void setIsSetPay(String isSetPay) {
            this.isSetPay = isSetPay;
        }

        public String getIsCertification() {
            return isCertification;
        }

        public void setIsCertification(String isCertification) {
            this.isCertification = isCertification;
        }

        public String getAuthentication() {
            return authentication;
        }

        public void setAuthentication(String authentication) {
            this.authentication = authentication;
        }
    }
}
