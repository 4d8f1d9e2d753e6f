/*
 * Holds a result code, a message and a list of entries that carry an id and a name and implement
 * the picker library's IPickerViewData, so the list entries can be handed straight to a pickerview
 * widget.
 */
package com.belvoro.house.bean;

import com.bigkoo.pickerview.model.IPickerViewData;
import java.util.List;

public class DiDianBean {

    private int resultCode;
    private List<DataBean> data;
    private String msg;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataBean implements IPickerViewData {

        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Supplies the text a picker shows for this entry, which is the name field; a null name
         * gives a null text.
         */
        @Override
        public String getPickerViewText() {
            return name;
        }
    }
}
