/*
 * Carries one goods item as plain text fields, each with a getter and a setter and no other logic.
 * Nothing checks, trims or converts a value, so what the parser or a caller sets comes back
 * unchanged, and any field never set stays null.
 */
package com.quavelio.entity.home;

import java.io.Serializable;

/**
 * Goods details, also one goods line of a goods order. Being Serializable, it can go in a Bundle.
 */
public class GoodsDetailsBean implements Serializable {
    /**
     * Nothing forces goodsID to be set, so a bean built by hand without it returns null from
     * getGoodsID.
     */
    private String goodsID;//商品ID
    private String goodsName;//商品名称
    private String goodsImg;//商品图片
    private String listImg;//商品列表图
    /**
     * Both prices are text, not numbers, so any sum or comparison must parse them first and cope
     * with null or non-numeric values.
     */
    private String goodsPrice;//市场价
    private String salePrice;//会员价
    /**
     * goodsQty and sellQty are also text, so parse them before doing any arithmetic.
     */
    private String goodsQty;//购买数量
    private String sellQty;//已售数量
    /**
     * Only "1" has a stated meaning; how other values, null included, are shown is up to the
     * caller.
     */
    private String isCollect;//是否已收藏,1:已收藏
    private String shareUrl;//分享链接
    private String serviceTel;//客服电话
    private String buyTips;//购买提示(html)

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

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getGoodsQty() {
        return goodsQty;
    }

    public void setGoodsQty(String goodsQty) {
        this.goodsQty = goodsQty;
    }

    public String getSellQty() {
        return sellQty;
    }

    public void setSellQty(String sellQty) {
        this.sellQty = sellQty;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }

    public String getBuyTips() {
        return buyTips;
    }

    public void setBuyTips(String buyTips) {
        this.buyTips = buyTips;
    }
}
