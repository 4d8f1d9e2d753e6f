/*
 * Describes one house in detail inside a result envelope of code, message and DataBean. DataBean
 * mixes types: houseId, pic, place fields, coordinates and wendu are Strings; isDisinfection,
 * isFix, state and lineUpNum are ints; isLineUp, isYuyue and isUse are Strings; leaveTime is a
 * long. Each accessor only stores or returns its field, so any parsing, comparison or formatting
 * falls to the caller.
 */
package com.belvoro.house.bean;

public class HouseDetailBean {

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

        private String houseId;
        private String pic;
        private String didian;
        private String address;
        private String city;
        /**
         * lat and lng arrive as text, so they need Double.parseDouble before numeric use; null
         * throws NullPointerException and non-numeric text throws NumberFormatException.
         */
        private String lat;
        private String lng;
        private String wendu;
        /**
         * The int fields default to 0 when never set, which reads the same as an explicit 0.
         */
        private int isDisinfection;
        private int isFix;
        private int state;
        /**
         * isLineUp, isYuyue and isUse are Strings although isDisinfection and isFix are ints; test
         * the Strings with equals, literal first, as in literal.equals(getIsLineUp()), so a null
         * field yields false instead of throwing.
         */
        private String isLineUp;
        private int lineUpNum;
        private String isYuyue;
        private String isUse;
        /**
         * leaveTime is a long that defaults to 0 when unset, and it can hold values beyond the int
         * range.
         */
        private long leaveTime;

        public String getHouseId() {
            return houseId;
        }

        public void setHouseId(String houseId) {
            this.houseId = houseId;
        }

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

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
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

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getIsLineUp() {
            return isLineUp;
        }

        public void setIsLineUp(String isLineUp) {
            this.isLineUp = isLineUp;
        }

        public int getLineUpNum() {
            return lineUpNum;
        }

        public void setLineUpNum(int lineUpNum) {
            this.lineUpNum = lineUpNum;
        }

        public String getIsYuyue() {
            return isYuyue;
        }

        public void setIsYuyue(String isYuyue) {
            this.isYuyue = isYuyue;
        }

        public String getIsUse() {
            return isUse;
        }

        public void setIsUse(String isUse) {
            this.isUse = isUse;
        }

        public long getLeaveTime() {
            return leaveTime;
        }

        public void setLeaveTime(long leaveTime) {
            this.leaveTime = leaveTime;
        }
    }
}
