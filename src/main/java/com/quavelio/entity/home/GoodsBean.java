/*
 * Carries one goods item's id, name, description, two images, member price and sold count. Gson
 * fills all of them as text by field name, and no value is checked or converted here.
 */
package com.quavelio.entity.home;

/**
 * One goods item of the treasure lists and goods collections. Prices and counts are text.
 */
public class GoodsBean {
    private String goodsID;//商品ID
    private String goodsName;//商品名称
    private String goodsSlug;//商品描述
    private String goodsImg;//商品图片
    /**
     * Kept apart from goodsImg, so a list can show a different picture from the item's main image.
     */
    private String listImg;//商品列表图
    /**
     * The price and the sold count stay strings, so any arithmetic or formatting is left to the
     * caller.
     */
    private String salePrice;//会员价
    private String sellQty;//已售数量

    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsSlug() {
        return goodsSlug;
    }

    public void setGoodsSlug(String goodsSlug) {
        this.goodsSlug = goodsSlug;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public String getListImg() {
        return listImg;
    }

    public void setListImg(String listImg) {
        this.listImg = listImg;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getSellQty() {
        return sellQty;
    }

    public void setSellQty(String sellQty) {
        this.sellQty = sellQty;
    }
}
