/*
 * Holds one response as a message string, an int result code and a data object that wraps a list
 * of records with two ints, a long and three strings. As in ManagementClaimBean, both levels use a
 * field named data, so the list is read with getData().getData(). Each level can be null when
 * unset, and the nested classes are non-static inner classes, so direct creation needs an
 * enclosing instance.
 */
package com.belvoro.house.bean;

import java.util.List;

public class ManagementGiveBean {

    /**
     * The wrapper, not the list; stays null until setData is called.
     */
    private ManagementGiveData data;
    private String msg;
    private int resultCode;

    public ManagementGiveData getData() {
        return data;
    }

    public void setData(ManagementGiveData data) {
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

    public class ManagementGiveData{
        /**
         * Shadows the outer data field; inside this class the outer one is
         * ManagementGiveBean.this.data.
         */
        private List<ManagementGiveList> data;

        /**
         * Returns the stored list by reference, so callers share it with this bean.
         */
        public List<ManagementGiveList> getData() {
            return data;
        }

        public void setData(List<ManagementGiveList> data) {
            this.data = data;
        }

        /**
         * Inner class of ManagementGiveData, created as data.new ManagementGiveList() in code.
         */
        public class ManagementGiveList{

            /**
             * Field names use underscores, and the accessor names follow them exactly, e.g.
             * getSongy_id for songy_id.
             */
            private int songy_id;
            /**
             * An int that starts at 0; the class gives no meaning to its values and checks none.
             */
            private int songy_isfenpei;
            /**
             * A long that reads 0 when unset, the same as a stored zero.
             */
            private long songy_time;
            private String songy_context;
            private String songy_address;
            /**
             * One string, not a list; any splitting is left to the caller.
             */
            private String songy_imgs;

            public String getSongy_imgs() {
                return songy_imgs;
            }

            public void setSongy_imgs(String songy_imgs) {
                this.songy_imgs = songy_imgs;
            }

            public long getSongy_time() {
                return songy_time;
            }

            public void setSongy_time(long songy_time) {
                this.songy_time = songy_time;
            }

            public int getSongy_isfenpei() {
                return songy_isfenpei;
            }

            public void setSongy_isfenpei(int songy_isfenpei) {
                this.songy_isfenpei = songy_isfenpei;
            }

            public int getSongy_id() {
                return songy_id;
            }

            public void setSongy_id(int songy_id) {
                this.songy_id = songy_id;
            }

            public String getSongy_context() {
                return songy_context;
            }

            public void setSongy_context(String songy_context) {
                this.songy_context = songy_context;
            }

            public String getSongy_address() {
                return songy_address;
            }

            public void setSongy_address(String songy_address) {
                this.songy_address = songy_address;
            }
        }
    }
}
