/*
 * Holds the details of one farm-experience order as Strings: name, preview image, reference price,
 * amount, quantity, validity, contact and order identifiers. It has plain get/set pairs and no
 * logic of its own. Values come back exactly as set. Nothing ties orderID to orderNO or checks
 * that amounts and counts are numeric.
 */
package com.quavelio.entity.mine;

/**
 * It does not implement Serializable, so an instance cannot be written with Java object
 * serialization.
 */
public class FarmStayOrderDetailsBean {


    /**
     * agriName : 水上活动
     * lowestPrice : 30.00
     * orderID : 37_agri_001
     * orderMoney : 60.00
     * orderNO : 37_agri_001
     * orderTime : 2016-09-19
     * productEffect : 2016.09.19-2017.01.20
     * totalNum : 2
     */

    private String lowestPrice;//原价格


    private String linkName;//'联系人姓名',
    private String orderID;//''订单ID',
    private String orderMoney;
    private String orderNO;//'订单单号',
    private String orderTime;//下单时间
    private String productEffect;//产品效期信息
    private String telNum;//联系电话
    private String totalNum;//数量
    private String agriImg;//商品预览
    private String agriName;//农事体验名字


    public String getAgriImg() {
        return agriImg;
    }

    public void setAgriImg(String agriImg) {
        this.agriImg = agriImg;
    }

    /**
     * The unit reference price is text. Multiplying it by totalNum, such as "30.00" by "2" for
     * 60.00, is left to the caller, and the bean never checks orderMoney against it.
     */
    public String getLowestPrice() {
        return lowestPrice;
    }

    public void setLowestPrice(String lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public String getAgriName() {
        return agriName;
    }

    public void setAgriName(String agriName) {
        this.agriName = agriName;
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
     * The count is a String, so "2" must be parsed before arithmetic. A null or blank count is
     * stored and returned without any check.
     */
    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }
}
