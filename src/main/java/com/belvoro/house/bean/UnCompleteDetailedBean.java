/*
 * Holds an integer result code and a two-level data chain: UnCompleteDetailedData wraps one
 * UnCompleteDetailedDataBean that holds four strings. Reaching a string takes getData().getData()
 * and then that string's getter, and either level may be null if it was never set.
 */
package com.belvoro.house.bean;

public class UnCompleteDetailedBean {

    private int resultCode;
    private UnCompleteDetailedData data;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public UnCompleteDetailedData getData() {
        return data;
    }

    public void setData(UnCompleteDetailedData data) {
        this.data = data;
    }

    /**
     * Inner, non-static: needs an enclosing UnCompleteDetailedBean and is built as bean.new
     * UnCompleteDetailedData().
     */
    public class UnCompleteDetailedData {

        private UnCompleteDetailedDataBean data;

        public UnCompleteDetailedDataBean getData() {
            return data;
        }

        public void setData(UnCompleteDetailedDataBean data) {
            this.data = data;
        }

        /**
         * Inner to UnCompleteDetailedData, so creating one takes an instance of that class, which
         * is itself tied to an outer bean.
         */
        public class UnCompleteDetailedDataBean {

            /**
             * The four strings are stored as given, with no format checks, and read null until
             * set.
             */
            private String tupian;
            private String miaoshu;
            private String dianhua;
            private String dizhi;

            public String getTupian() {
                return tupian;
            }

            public void setTupian(String tupian) {
                this.tupian = tupian;
            }

            public String getMiaoshu() {
                return miaoshu;
            }

            public void setMiaoshu(String miaoshu) {
                this.miaoshu = miaoshu;
            }

            public String getDianhua() {
                return dianhua;
            }

            public void setDianhua(String dianhua) {
                this.dianhua = dianhua;
            }

            public String getDizhi() {
                return dizhi;
            }

            public void setDizhi(String dizhi) {
                this.dizhi = dizhi;
            }
        }
    }
}
