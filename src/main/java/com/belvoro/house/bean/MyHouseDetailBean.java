/*
 * Wraps a result code, a message and a DataBean describing a house in use. The DataBean holds
 * picture, didian, address, String coordinates and wendu, int isDisinfection and isFix, a String
 * isUse, a long startUseTime and four double amounts. No amount is derived from another inside
 * this class, so any relation among useMoney, payMoney, realMoney and ticketMoney comes from
 * whatever sets them.
 */
package com.belvoro.house.bean;

public class MyHouseDetailBean {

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

        private String pic;
        private String didian;
        private String address;
        /**
         * Coordinates are Strings; Double.parseDouble turns "31.2" into 31.2 but throws on null or
         * non-numeric text.
         */
        private String lat;
        private String lng;
        private String wendu;
        /**
         * isDisinfection and isFix are ints defaulting to 0, while isUse is a String defaulting to
         * null, so the first two are compared with == and isUse with equals.
         */
        private int isDisinfection;
        private int isFix;
        private String isUse;
        /**
         * startUseTime is a long and reads 0 when unset.
         */
        private long startUseTime;
        /**
         * The amounts are doubles, so arithmetic on them is binary floating point; 0.1 + 0.2 gives
         * 0.30000000000000004, which String.format("%.2f", ...) renders as 0.30.
         */
        private double useMoney;
        private double payMoney;
        private double realMoney;
        private double ticketMoney;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getDidian() {
            return didian;
        }

        public void setDidian(String didian) {
            this.didian = didian;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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

        public String getWendu() {
            return wendu;
        }

        public void setWendu(String wendu) {
            this.wendu = wendu;
        }

        public int getIsDisinfection() {
            return isDisinfection;
        }

        public void setIsDisinfection(int isDisinfection) {
            this.isDisinfection = isDisinfection;
        }

        public int getIsFix() {
            return isFix;
        }

        public void setIsFix(int isFix) {
            this.isFix = isFix;
        }

        public String getIsUse() {
            return isUse;
        }

        public void setIsUse(String isUse) {
            this.isUse = isUse;
        }

        public long getStartUseTime() {
            return startUseTime;
        }

        public void setStartUseTime(long startUseTime) {
            this.startUseTime = startUseTime;
        }

        public double getUseMoney() {
            return useMoney;
        }

        public void setUseMoney(double useMoney) {
            this.useMoney = useMoney;
        }

        public double getPayMoney() {
            return payMoney;
        }

        public void setPayMoney(double payMoney) {
            this.payMoney = payMoney;
        }

        public double getRealMoney() {
            return realMoney;
        }

        public void setRealMoney(double realMoney) {
            this.realMoney = realMoney;
        }

        public double getTicketMoney() {
            return ticketMoney;
        }

        public void setTicketMoney(double ticketMoney) {
            this.ticketMoney = ticketMoney;
        }
    }
}
