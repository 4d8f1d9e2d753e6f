/*
 * Holds an integer result code and a RenLingXieYeData whose single field is the string context.
 */
package com.belvoro.house.bean;

public class RenLingXieYeBean {

    private int resultCode;
    private RenLingXieYeData data;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public RenLingXieYeData getData() {
        return data;
    }

    public void setData(RenLingXieYeData data) {
        this.data = data;
    }

    /**
     * Inner, non-static: created only through an enclosing RenLingXieYeBean, as bean.new
     * RenLingXieYeData(); context stays null until set.
     */
    public class RenLingXieYeData {

        private String context;

        public String getContext() {
            return context;
        }

        public void setContext(String context) {
            this.context = context;
        }
    }
}
