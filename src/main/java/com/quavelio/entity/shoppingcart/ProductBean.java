package com.quavelio.entity.shoppingcart;

import java.io.Serializable;

/**
 * One goods line of the cart. choosed is the cart's selection state. Being Serializable, a list of
 * them can go in a Bundle.
 */
public class ProductBean implements Serializable {
    private String goodsID;//商品ID
    private String goodsName;//商品名称
    private String imgUrl;//商品图片
    private String salePrice;//会员价
    private String goodsQty;//数量
    private boolean choosed;//是否选中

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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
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

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
