/*
 * Pairs an id and a name and plugs into the pickerview library by implementing IPickerViewData.
 */
package com.belvoro.house.bean;

import com.bigkoo.pickerview.model.IPickerViewData;

public class LeiXingBean implements IPickerViewData {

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
     * getPickerViewText returns name as the text shown for this item, so a null name yields null
     * text.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }
}
