/*
 * Flat holder for one goods record: an int id, a double price, several strings and a list of
 * images, each with a plain getter and setter and no checks.
 */
package com.belvoro.house.bean;

import java.util.ArrayList;

public class GoodsBean {

    private int GoodsId;
    private String GoodsImage;
    private String GoodsName;
    private String GoodsType;
    private double GoodsPrice;
    /**
     * A raw ArrayList with no element type, so the compiler checks nothing about its contents, and
     * each element read back is an Object that the caller must cast.
     */
    private ArrayList GoodsImages;
    private String GoodsDetailed;

    public int getGoodsId() {
        return GoodsId;
    }

    /**
     * Field names begin with a capital letter while parameters begin lowercase, so the unqualified
     * assignment writes the field; renaming a parameter to the field's exact spelling would make
     * it assign the parameter to itself.
     */
    public void setGoodsId(int goodsId) {
        GoodsId = goodsId;
    }

    public String getGoodsImage() {
        return GoodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        GoodsImage = goodsImage;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public String getGoodsType() {
        return GoodsType;
    }

    public void setGoodsType(String goodsType) {
        GoodsType = goodsType;
    }

    public double getGoodsPrice() {
        return GoodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        GoodsPrice = goodsPrice;
    }

    public ArrayList getGoodsImages() {
        return GoodsImages;
    }

    public void setGoodsImages(ArrayList goodsImages) {
        GoodsImages = goodsImages;
    }

    public String getGoodsDetailed() {
        return GoodsDetailed;
    }

    public void setGoodsDetailed(String goodsDetailed) {
        GoodsDetailed = goodsDetailed;
    }
}
