/*
 * Holds the details of one ticket order: scenic image and name, ticket name and quantity, prices,
 * contact and order identifiers. These are Strings with plain get/set pairs and no logic. Every
 * value, including amounts, counts and dates, stays text exactly as set, so formatting and
 * arithmetic are left to callers.
 */
package com.quavelio.entity.mine;

/**
 * It does not implement Serializable, so unlike OrderBean it cannot be written with Java object
 * serialization.
 */
public class EntranceOrderDetailsBean {


    /**
     * orderID : 11_ticket_001
     * orderMoney : 250.00
     * orderNO : 11_ticket_0011 11_ticket_002
     * orderTime : 2016-05-01
     * productEffect : 2180.05.12
     * scenicName : 浙江横店影视基地
     * subDisprice : 50.00
     * ticketName : 门票
     * totalNum : 5
     */



    //商品预览图
    private String scenicImg;
    //景点名称
    private String scenicName;
    //票品原价
    private String subDisprice;

    //联系人姓名
    private String linkName;
    //订单编号
    private String orderID;
    //订单金额
    private String orderMoney;
    //订单单号
    private String orderNO;
    //下单时间
    private String orderTime;
    //产品效期
    private String productEffect;
    //联系人电话
    private String telNum;
    //票品名称
    private String ticketName;
    //票品购买数量
    private String totalNum;



    /**
     * Validity is free text. The bean neither parses it nor checks it as a date, so whatever
     * format a caller set comes back unchanged.
     */
    public String getProductEffect() {
        return productEffect;
    }

    public void setProductEffect(String productEffect) {
        this.productEffect = productEffect;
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
     * Returns the amount as stored. In the sample, 50.00 times 5 tickets gives 250.00, but nothing
     * here relates orderMoney to subDisprice or totalNum; a caller that needs that product must
     * parse and multiply the values itself.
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

    public String getScenicImg() {
        return scenicImg;
    }

    public void setScenicImg(String scenicImg) {
        this.scenicImg = scenicImg;
    }

    public String getScenicName() {
        return scenicName;
    }

    public void setScenicName(String scenicName) {
        this.scenicName = scenicName;
    }

    public String getSubDisprice() {
        return subDisprice;
    }

    public void setSubDisprice(String subDisprice) {
        this.subDisprice = subDisprice;
    }

    public String getTelNum() {
        return telNum;
    }

    public void setTelNum(String telNum) {
        this.telNum = telNum;
    }

    public String getTicketName() {
        return ticketName;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    /**
     * The count is a String, so "5" must be parsed before use, and a null or blank count is
     * returned as is.
     */
    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }
}
