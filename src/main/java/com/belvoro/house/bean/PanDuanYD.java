/*
 * Holds a reply made of a message string and a nested DataBean that carries two integer values,
 * roomStatus and canBook.
 */
package com.belvoro.house.bean;

public class PanDuanYD {

    private DataBean data;
    private String msg;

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
     * Static nested, so a DataBean can be built without a PanDuanYD instance; both ints read 0
     * until set.
     */
    public static class DataBean {

        private int roomStatus;
        private int canBook;

        public int getRoomStatus() {
            return roomStatus;
        }

        public void setRoomStatus(int roomStatus) {
            this.roomStatus = roomStatus;
        }

        public int getCanBook() {
            return canBook;
        }

        public void setCanBook(int canBook) {
            this.canBook = canBook;
        }
    }
}
