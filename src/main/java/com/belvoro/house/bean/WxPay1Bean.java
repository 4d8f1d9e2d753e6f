/*
 * Holds an integer result code, a message string and a DataBean that wraps one
 * AdminOrderManagerinfoBean. That innermost object carries six strings, read and written only
 * through its getters and setters, with no logic between them.
 */
package com.belvoro.house.bean;

public class WxPay1Bean {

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

    /**
     * Static nested, as is AdminOrderManagerinfoBean, so both can be built without an outer
     * instance.
     */
    public static class DataBean {

        private AdminOrderManagerinfoBean adminOrderManagerinfo;

        public AdminOrderManagerinfoBean getAdminOrderManagerinfo() {
            return adminOrderManagerinfo;
        }

        public void setAdminOrderManagerinfo(AdminOrderManagerinfoBean adminOrderManagerinfo) {
            this.adminOrderManagerinfo = adminOrderManagerinfo;
        }

        public static class AdminOrderManagerinfoBean {

            /**
             * The six values are held exactly as given, with no checking, and each reads null
             * until set.
             */
            private String appid;
            private String partnerid;
            /**
             * prepay_id and nonce_str keep their underscores in both field and accessor names,
             * giving getPrepay_id and getNonce_str rather than camel case.
             */
            private String prepay_id;
            private String nonce_str;
            /**
             * timestamp is a string, not a number, so its text is returned exactly as it was set,
             * with no parsing.
             */
            private String timestamp;
            /**
             * sign is stored next to the other five values but is neither computed nor checked
             * here; whatever was set is returned unchanged.
             */
            private String sign;

            public String getAppid() {
                return appid;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public void setPartnerid(String partnerid) {
                this.partnerid = partnerid;
            }

            public String getPrepay_id() {
                return prepay_id;
            }

            public void setPrepay_id(String prepay_id) {
                this.prepay_id = prepay_id;
            }

            public String getNonce_str() {
                return nonce_str;
            }

            public void setNonce_str(String nonce_str) {
                this.nonce_str = nonce_str;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }
        }
    }
}
