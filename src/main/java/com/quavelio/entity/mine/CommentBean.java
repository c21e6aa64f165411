/*
 * Gathers in one object a review's rating and note together with fields describing the item
 * reviewed: goods price, quantity and image, ticket, line, farm-experience and scenic names, ids
 * and intros, all as Strings with plain get/set pairs. The class fills none of them itself, so any
 * field not set for a given kind of item stays null.
 */
package com.quavelio.entity.mine;

/**
 * Unlike AddressBean, AgriRefundBean and OrderBean, it does not implement Serializable, so writing
 * an instance with ObjectOutputStream throws NotSerializableException.
 */
public class CommentBean {

    /**
     * The rating must be compared as a string, for example "1".equals(getCommentEvaluate()); a
     * value outside the listed 0, 1 and 3, or null, matches none of them.
     */
    private String commentEvaluate;//评价等级(0 差评，1 好评，3中评)
    private String commentNote;//评价内容

    /**
     * goodsPrice and goodsQty are separate strings. A line total such as "12.50" times "2" giving
     * 25.00 has to be worked out by the caller after parsing both, since no method here combines
     * them.
     */
    private String goodsPrice; //商品价格
    private String goodsQty;//商品购买的数量
    private String goodsName;//商品名称
    private String listImg; //商品列表图
    private String goodsID; //商品ID
    private String orderStatus;

    private String goodsSlug;//13_ticket_001你的商品”票品”使用的主键ID
    /**
     * lowestPrice and subDisprice are independent fields; setting one never updates the other, and
     * neither is checked against goodsPrice.
     */
    private String lowestPrice;//  源价格

    private String subLineName;

    private String agriName;

    private String theme;

    private String scenicGrade;

    private String scenic;

    private String agriID;

    private String lineID;

    /**
     * scenicName, subDisprice, agriIntro and featuredIntro are declared after their accessors;
     * Java resolves fields regardless of where they are declared, so this order has no effect on
     * behaviour.
     */
    public String getScenicName() {
        return scenicName;
    }

    public void setScenicName(String scenicName) {
        this.scenicName = scenicName;
    }

    private String scenicName;

    public String getSubDisprice() {
        return subDisprice;
    }

    public void setSubDisprice(String subDisprice) {
        this.subDisprice = subDisprice;
    }

    private String subDisprice;

    public String getAgriIntro() {
        return agriIntro;
    }

    public void setAgriIntro(String agriIntro) {
        this.agriIntro = agriIntro;
    }

    private String agriIntro;

    public String getFeaturedIntro() {
        return featuredIntro;
    }

    public void setFeaturedIntro(String featuredIntro) {
        this.featuredIntro = featuredIntro;
    }

    private String featuredIntro;

    public String getLineID() {
        return lineID;
    }

    public void setLineID(String lineID) {
        this.lineID = lineID;
    }


    public String getAgriID() {
        return agriID;
    }

    public void setAgriID(String agriID) {
        this.agriID = agriID;
    }

    public String getScenic() {
        return scenic;
    }

    public void setScenic(String scenic) {
        this.scenic = scenic;
    }

    public String getScenicGrade() {
        return scenicGrade;
    }

    public void setScenicGrade(String scenicGrade) {
        this.scenicGrade = scenicGrade;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }


    public String getAgriName() {
        return agriName;
    }

    public void setAgriName(String agriName) {
        this.agriName = agriName;
    }

    public String getSubLineName() {
        return subLineName;
    }

    public void setSubLineName(String subLineName) {
        this.subLineName = subLineName;
    }


    public String getLowestPrice() {
        return lowestPrice;
    }

    public void setLowestPrice(String lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public String getGoodsSlug() {
        return goodsSlug;
    }

    public void setGoodsSlug(String goodsSlug) {
        this.goodsSlug = goodsSlug;
    }



    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsQty() {
        return goodsQty;
    }

    public void setGoodsQty(String goodsQty) {
        this.goodsQty = goodsQty;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getListImg() {
        return listImg;
    }

    public void setListImg(String listImg) {
        this.listImg = listImg;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getCommentNote() {
        return commentNote;
    }

    public void setCommentNote(String commentNote) {
        this.commentNote = commentNote;
    }

    public String getCommentEvaluate() {
        return commentEvaluate;
    }

    /**
     * Stores the rating text without checking that it is one of the listed codes.
     */
    public void setCommentEvaluate(String commentEvaluate) {
        this.commentEvaluate = commentEvaluate;
    }
}
