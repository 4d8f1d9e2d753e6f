/*
 * Holds one list of cart item objects (MyCartBean.MyCartData.MyCartList) behind a getter and
 * setter, with no logic of its own.
 */
package com.belvoro.house.bean;

import java.util.List;

public class XuanzhongBean {

    private List<MyCartBean.MyCartData.MyCartList> xuanzhongListList;

    public List<MyCartBean.MyCartData.MyCartList> getXuanzhongListList() {
        return xuanzhongListList;
    }

    public void setXuanzhongListList(List<MyCartBean.MyCartData.MyCartList> xuanzhongListList) {
        this.xuanzhongListList = xuanzhongListList;
    }
}
