/*
 * Holds a three-level response: an outer wrapper with a message, an integer result code and a data
 * object, which carries a list of entries that each carry their own list of per-room records.
 * Every class here only stores values through paired getters and setters, and none of them
 * computes, checks or copies anything. The three nested classes are declared without static, which
 * ties every instance to an instance of the class around it. No field is initialised, so any list
 * or string that is never set stays null and any number stays zero.
 */
package com.belvoro.house.bean;

import java.util.List;

/**
 * Top-level wrapper; readers should check getData for null before walking into the nested lists,
 * because nothing creates the data object for them.
 */
public class FangXingBean {
    private FangXingData data;
    private String msg;
    /**
     * A plain int, so a code that was never set reads as 0 and cannot be told apart from a code of
     * 0 that was set on purpose.
     */
    private int resultCode;

    /**
     * Returns the stored reference as it is; it stays null until setData is called.
     */
    public FangXingData getData() {
        return data;
    }

    public void setData(FangXingData data) {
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
     * Outside FangXingBean's own instance code an instance must be created as bean.new
     * FangXingData(), and it keeps a hidden reference to that bean.
     */
    public class FangXingData {
        /**
         * The field name starts with a capital letter while the accessors use the usual getX form,
         * so anything that binds by field name sees the key AdminHotelHomeStatusList exactly as
         * written here.
         */
        private List<FangXingList> AdminHotelHomeStatusList;


        /**
         * Returns the list itself, not a copy, so adding or removing entries through the result
         * changes this object.
         */
        public List<FangXingList> getAdminHotelHomeStatusList() {
            return AdminHotelHomeStatusList;
        }

        public void setAdminHotelHomeStatusList(List<FangXingList> AdminHotelHomeStatusList) {
            this.AdminHotelHomeStatusList = AdminHotelHomeStatusList;
        }

        /**
         * Each entry pairs summary values with its own list of FXList records in
         * adminHotelHomeList; it can only be created through a FangXingData instance, as data.new
         * FangXingList().
         */
        public class FangXingList {

            private String breakfastNum;
            private String breakfastType;
            private String bedTypechicun;
            private String yonghuxuzhi;
            private String ratePlanId;
            private String supplyCode;
            /**
             * Held as an int here, while the per-room FXList keeps its status as a String in
             * fjlbRoomstatus, so comparing the two needs a conversion first.
             */
            private int roomStatus;
            /**
             * A double, whereas FXList stores fjlbSaleprice as a String; binary floating point
             * cannot hold most decimal fractions exactly, so 0.1 plus 0.2 comes out as
             * 0.30000000000000004 and sums of these values may need rounding.
             */
            private double salePrice;
            /**
             * Kept as a raw String; nothing here parses it or checks its format.
             */
            private String saleDate;
            /**
             * Null until setAdminHotelHomeList runs, so a missing list and an empty list are two
             * different states for any code that iterates it.
             */
            private List<FXList> adminHotelHomeList;
            /**
             * An int here, unlike the String fjlbCancelrestrictiontype in each FXList record below
             * it.
             */
            private int cancelRestrictionType;//取消政策
            private String ratePlanName;

            public String getBreakfastNum() {
                return breakfastNum;
            }

            public void setBreakfastNum(String breakfastNum) {
                this.breakfastNum = breakfastNum;
            }

            public String getBreakfastType() {
                return breakfastType;
            }

            public void setBreakfastType(String breakfastType) {
                this.breakfastType = breakfastType;
            }

            public String getBedTypechicun() {
                return bedTypechicun;
            }

            public void setBedTypechicun(String bedTypechicun) {
                this.bedTypechicun = bedTypechicun;
            }

            public String getYonghuxuzhi() {
                return yonghuxuzhi;
            }

            public void setYonghuxuzhi(String yonghuxuzhi) {
                this.yonghuxuzhi = yonghuxuzhi;
            }

            public String getRatePlanId() {
                return ratePlanId;
            }

            public void setRatePlanId(String ratePlanId) {
                this.ratePlanId = ratePlanId;
            }

            public String getSupplyCode() {
                return supplyCode;
            }

            public void setSupplyCode(String supplyCode) {
                this.supplyCode = supplyCode;
            }

            public int getRoomStatus() {
                return roomStatus;
            }

            public void setRoomStatus(int roomStatus) {
                this.roomStatus = roomStatus;
            }

            public double getSalePrice() {
                return salePrice;
            }

            public void setSalePrice(double salePrice) {
                this.salePrice = salePrice;
            }

            public String getSaleDate() {
                return saleDate;
            }

            public void setSaleDate(String saleDate) {
                this.saleDate = saleDate;
            }

            public List<FXList> getAdminHotelHomeList() {
                return adminHotelHomeList;
            }

            public void setAdminHotelHomeList(List<FXList> adminHotelHomeList) {
                this.adminHotelHomeList = adminHotelHomeList;
            }

            public int getCancelRestrictionType() {
                return cancelRestrictionType;
            }

            public void setCancelRestrictionType(int cancelRestrictionType) {
                this.cancelRestrictionType = cancelRestrictionType;
            }

            public String getRatePlanName() {
                return ratePlanName;
            }

            public void setRatePlanName(String ratePlanName) {
                this.ratePlanName = ratePlanName;
            }

            /**
             * Per-room record nested three levels deep; it is created through a FangXingList
             * instance, as entry.new FXList(), and keeps a reference to that entry.
             */
            public class FXList {

                private String fjlbCancelrestrictiontype;
                /**
                 * The int fields fjlbHotelid, fjlbMaxperson and fjlbRoomid read as 0 when never
                 * set, the same value an explicit 0 would give.
                 */
                private int fjlbHotelid;
                private int fjlbMaxperson;
                private String fjlbRateplanid;
                private String fjlbRateplanname;
                private String fjlbRoomacreage;
                private String fjlbRoomfloor;
                private int fjlbRoomid;
                private String fjlbRoomname;
                private String fjlbRoomstatus;
                private String fjlbRoomurl;
                private String fjlbRoomzurl;
                /**
                 * Price held as text, unlike salePrice in the enclosing entry; arithmetic on it
                 * needs a parse step, and Double.parseDouble fails on null or on text that is not
                 * a number.
                 */
                private String fjlbSaleprice;
                private String fjlbSupplycode;
                /**
                 * The only long field in this file, so values above 2147483647, the int limit, fit
                 * without overflow.
                 */
                private long fjlbTime;

                public String getFjlbCancelrestrictiontype() {
                    return fjlbCancelrestrictiontype;
                }

                public void setFjlbCancelrestrictiontype(String fjlbCancelrestrictiontype) {
                    this.fjlbCancelrestrictiontype = fjlbCancelrestrictiontype;
                }

                public int getFjlbHotelid() {
                    return fjlbHotelid;
                }

                public void setFjlbHotelid(int fjlbHotelid) {
                    this.fjlbHotelid = fjlbHotelid;
                }

                public int getFjlbMaxperson() {
                    return fjlbMaxperson;
                }

                public void setFjlbMaxperson(int fjlbMaxperson) {
                    this.fjlbMaxperson = fjlbMaxperson;
                }

                public String getFjlbRateplanid() {
                    return fjlbRateplanid;
                }

                public void setFjlbRateplanid(String fjlbRateplanid) {
                    this.fjlbRateplanid = fjlbRateplanid;
                }

                public String getFjlbRateplanname() {
                    return fjlbRateplanname;
                }

                public void setFjlbRateplanname(String fjlbRateplanname) {
                    this.fjlbRateplanname = fjlbRateplanname;
                }

                public String getFjlbRoomacreage() {
                    return fjlbRoomacreage;
                }

                public void setFjlbRoomacreage(String fjlbRoomacreage) {
                    this.fjlbRoomacreage = fjlbRoomacreage;
                }

                public String getFjlbRoomfloor() {
                    return fjlbRoomfloor;
                }

                public void setFjlbRoomfloor(String fjlbRoomfloor) {
                    this.fjlbRoomfloor = fjlbRoomfloor;
                }

                public int getFjlbRoomid() {
                    return fjlbRoomid;
                }

                public void setFjlbRoomid(int fjlbRoomid) {
                    this.fjlbRoomid = fjlbRoomid;
                }

                public String getFjlbRoomname() {
                    return fjlbRoomname;
                }

                public void setFjlbRoomname(String fjlbRoomname) {
                    this.fjlbRoomname = fjlbRoomname;
                }

                public String getFjlbRoomstatus() {
                    return fjlbRoomstatus;
                }

                public void setFjlbRoomstatus(String fjlbRoomstatus) {
                    this.fjlbRoomstatus = fjlbRoomstatus;
                }

                public String getFjlbRoomurl() {
                    return fjlbRoomurl;
                }

                public void setFjlbRoomurl(String fjlbRoomurl) {
                    this.fjlbRoomurl = fjlbRoomurl;
                }

                public String getFjlbRoomzurl() {
                    return fjlbRoomzurl;
                }

                public void setFjlbRoomzurl(String fjlbRoomzurl) {
                    this.fjlbRoomzurl = fjlbRoomzurl;
                }

                public String getFjlbSaleprice() {
                    return fjlbSaleprice;
                }

                public void setFjlbSaleprice(String fjlbSaleprice) {
                    this.fjlbSaleprice = fjlbSaleprice;
                }

                public String getFjlbSupplycode() {
                    return fjlbSupplycode;
                }

                public void setFjlbSupplycode(String fjlbSupplycode) {
                    this.fjlbSupplycode = fjlbSupplycode;
                }

                public long getFjlbTime() {
                    return fjlbTime;
                }

                public void setFjlbTime(long fjlbTime) {
                    this.fjlbTime = fjlbTime;
                }
            }
        }
    }
}
