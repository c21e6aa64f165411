/*
 * Holds the details of one travel-line order as Strings: line name and image, reference price,
 * amount, time, validity, contact and order identifiers, and two visitor counts. It has plain
 * get/set pairs only. Values are returned exactly as set. No method derives one field from another
 * or checks that amounts and counts are numeric.
 */
package com.quavelio.entity.mine;

/**
 * It does not implement Serializable, so an instance cannot be written with Java object
 * serialization.
 */
public class LeisureOrderDetailsBean {
    /**
     * lineName : 杭州乌镇
     * orderID : 10_line_004
     * orderMoney : 111.00
     * orderNO : 10_line_004
     * orderTime : 2016-09-22
     * productEffect : 2016.05.12-2017.01.20
     * totalAdults : 1
     * totalVisitors : 0
     */

    //源价格
    private String lowestPrice;
    private String lineImg;
    private String lineName;
    private String linkName;
    private String orderID;
    private String orderMoney;
    private String orderNO;
    private String orderTime;
    private String productEffect;
    private String telNum;
    private String totalAdults;
    private String totalVisitors;



    public String getLowestPrice() {
        return lowestPrice;
    }

    public void setLowestPrice(String lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public String getLineImg() {
        return lineImg;
    }

    public void setLineImg(String lineImg) {
        this.lineImg = lineImg;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    /**
     * Returned as the stored text, for example "111.00". No method relates it to lowestPrice or to
     * the two visitor counts.
     */
    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public String getOrderNO() {
        return orderNO;
    }

    public void setOrderNO(String orderNO) {
        this.orderNO = orderNO;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getProductEffect() {
        return productEffect;
    }

    public void setProductEffect(String productEffect) {
        this.productEffect = productEffect;
    }

    public String getTelNum() {
        return telNum;
    }

    public void setTelNum(String telNum) {
        this.telNum = telNum;
    }

    /**
     * totalAdults and totalVisitors are separate strings. In the sample they are "1" and "0", and
     * no method here combines or parses them.
     */
    public String getTotalAdults() {
        return totalAdults;
    }

    public void setTotalAdults(String totalAdults) {
        this.totalAdults = totalAdults;
    }

    public String getTotalVisitors() {
        return totalVisitors;
    }

    public void setTotalVisitors(String totalVisitors) {
        this.totalVisitors = totalVisitors;
    }
}
