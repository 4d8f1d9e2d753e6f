/*
 * Wraps a result code and a DataBean for one order's details, with no msg field. The DataBean
 * holds pic, didian, address, addressDetail, lat, lng and temperature as Strings, isDisinfection,
 * isFix and orderStatus as ints, startUseTime as a long, and useMoney, payMoney, realMoney and
 * ticketMoney as doubles. It resembles MyHouseDetailBean but names its temperature field
 * temperature rather than wendu, adds addressDetail and orderStatus, and has no isUse, so one
 * field-copying routine cannot serve both types unchanged.
 */
package com.belvoro.house.bean;

public class MyOrderDetailBean {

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

        private String pic;
        private String didian;
        private String address;
        /**
         * addressDetail sits beside address, and both are null until set, so joining them for
         * display needs null checks, since "a" + null gives "anull".
         */
        private String addressDetail;
        private String lat;
        private String lng;
        /**
         * temperature is a String, so numeric comparison needs parsing; Double.parseDouble("21.5")
         * gives 21.5, and null or non-numeric text throws.
         */
        private String temperature;
        private int isDisinfection;
        private int isFix;
        /**
         * orderStatus is an int defaulting to 0, matching the int orderStatus carried by
         * MyOrderBean's orders.
         */
        private int orderStatus;
        private long startUseTime;
        /**
         * The four amounts are doubles, so sums carry binary rounding; for example, 0.1 + 0.2
         * gives 0.30000000000000004.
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

        public String getAddressDetail() {
            return addressDetail;
        }

        public void setAddressDetail(String addressDetail) {
            this.addressDetail = addressDetail;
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

        public String getTemperature() {
            return temperature;
        }

        public void setTemperature(String temperature) {
            this.temperature = temperature;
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

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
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
