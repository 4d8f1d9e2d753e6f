/*
 * Holds one response as a message string, an int result code and a data object whose list holds
 * item records of strings, ints, a long and a double. A caller walks getData(), then
 * getAdminMyHotelOrderList(), then the list, and each step may be null when nothing was set. The
 * nested classes are non-static inner classes, so creating them in code takes an enclosing
 * instance, e.g. bean.new JDOrderData().
 */
package com.belvoro.house.bean;

import java.util.List;

public class JDOrderBean {

    /**
     * Null until setData stores a value; getData returns it as stored.
     */
    private JDOrderData data;
    private String msg;
    private int resultCode;

    public JDOrderData getData() {
        return data;
    }

    public void setData(JDOrderData data) {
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

    public class JDOrderData{
        /**
         * Stored and returned by reference, with no copy, so changes to the list a caller holds
         * show up here too.
         */
        private List<JDOrderList> adminMyHotelOrderList;

        public List<JDOrderList> getAdminMyHotelOrderList() {
            return adminMyHotelOrderList;
        }

        public void setAdminMyHotelOrderList(List<JDOrderList> adminMyHotelOrderList) {
            this.adminMyHotelOrderList = adminMyHotelOrderList;
        }

        /**
         * Inner class of JDOrderData; building one by hand takes a JDOrderData instance, as in
         * data.new JDOrderList().
         */
        public class JDOrderList{

            private String fjlbRoomName;
            private int jdlbXj;
            private String jdlbName;
            /**
             * An int with default 0 when unset; this class checks no range and gives no meaning to
             * any value.
             */
            private int jdydddStatus;
            private String jdlbDizhi;
            /**
             * jdydddDdbh is a long while jdydddId is an int, so the two cannot be swapped without
             * narrowing, e.g. 3000000000L does not fit in an int.
             */
            private long jdydddDdbh;
            private int jdydddId;
            private String jdlbZurl;
            /**
             * A double, so amounts like 0.1 + 0.2 come out as 0.30000000000000004; round before
             * showing them.
             */
            private double jdydddZonge;

            public double getJdydddZonge() {
                return jdydddZonge;
            }

            public void setJdydddZonge(double jdydddZonge) {
                this.jdydddZonge = jdydddZonge;
            }

            public String getFjlbRoomName() {
                return fjlbRoomName;
            }

            public void setFjlbRoomName(String fjlbRoomName) {
                this.fjlbRoomName = fjlbRoomName;
            }

            public int getJdydddStatus() {
                return jdydddStatus;
            }

            public void setJdydddStatus(int jdydddStatus) {
                this.jdydddStatus = jdydddStatus;
            }

            public int getJdlbXj() {
                return jdlbXj;
            }

            public void setJdlbXj(int jdlbXj) {
                this.jdlbXj = jdlbXj;
            }

            public String getJdlbName() {
                return jdlbName;
            }

            public void setJdlbName(String jdlbName) {
                this.jdlbName = jdlbName;
            }

            public String getJdlbDizhi() {
                return jdlbDizhi;
            }

            public void setJdlbDizhi(String jdlbDizhi) {
                this.jdlbDizhi = jdlbDizhi;
            }

            public long getJdydddDdbh() {
                return jdydddDdbh;
            }

            public void setJdydddDdbh(long jdydddDdbh) {
                this.jdydddDdbh = jdydddDdbh;
            }

            public int getJdydddId() {
                return jdydddId;
            }

            public void setJdydddId(int jdydddId) {
                this.jdydddId = jdydddId;
            }

            public String getJdlbZurl() {
                return jdlbZurl;
            }

            public void setJdlbZurl(String jdlbZurl) {
                this.jdlbZurl = jdlbZurl;
            }
        }
    }
}
