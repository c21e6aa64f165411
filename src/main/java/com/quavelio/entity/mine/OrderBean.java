/*
 * One entry of an order list that can describe a ticket, travel-line, farm-experience or goods
 * order. Common fields such as id, number, amount, status and time sit beside type-specific ids
 * and names, which the sample shows as null when they do not apply. Every value is a String except
 * the insurance list. The accessors only store and return values, and no field names the kind of
 * order, so only which type-specific fields are non-null tells the kinds apart.
 */
package com.quavelio.entity.mine;

import com.quavelio.entity.home.InsuranceBean;

import java.io.Serializable;
import java.util.List;

/**
 * Being Serializable with no declared serialVersionUID, its stream identity changes with any field
 * change. Writing an instance also succeeds only if the insurance list and every InsuranceBean in
 * it can be serialized too.
 */
public class OrderBean implements Serializable {

    /**
     * actualPay : 0.00
     * agriID : null
     * agriName : null
     * commonName : null
     * goodsID : null
     * goodsListImg : null
     * goodsName : null
     * goodsPrice : 0.00
     * goodsQty : 0
     * lineID : 10_line_004
     * lineName : 杭州乌镇
     * orderID : 10_line_004
     * orderMoney : 111.00
     * orderNO : 10_line_004
     * orderStatus : WAIT_SELLER_SEND_GOODS
     * orderTime : 2016-09-09
     * productEffect : null
     * scenicID : null
     * scenicName : null
     * subLineName : null
     * ticketID : null
     * ticketName : null
     * totalAdults : 1
     * totalVisitors : 0
     */


    //商品订单ID
    private String orderID;
    //实付款
    private String actualPay;
    //订单金额
    private String orderMoney;
    //票品原价
    private String goodsPrice;
    //商品购买数量
    private String goodsQty;

    //商品名字
    private String goodsName;
    //联系人姓名
    private String linkName;
    //联系电话
    private String telNum;
    //商品订单单号
    private String orderNO;
    //下单时间
    private String orderTime;
    //订单状态
    private String orderStatus;
    //商品预览
    private String goodsListImg;


    //旅游线路订单单号
    private String lineID;
    //旅游线路名称
    private String lineName;

    //农事体验订单单号
    private String goodsID;
    //农事体验名字
    private String agriName;
    //精彩乡居订单ID
    private String agriID;

    /**
     * Like lineID, agriID, goodsID and ticketID, this id is filled only for the matching kind of
     * order and stays null otherwise.
     */
    private String scenicID;
    //精彩乡居名字
    private String scenicName;

    //开发区票值名字(门票)
    private String commonName;

    /**
     * Nothing here initialises the list, so getInsurance() returns null until setInsurance is
     * called. Callers iterating it must check for null first.
     */
    private List<InsuranceBean> insurance;

    //1-14岁儿童
    private String totalVisitors;
    //15-17岁儿童
    private String totalAdults;



    private String ticketName;
    //商品列表图
    private String listImg;
    //商品子线路名称
    private String subLineName;
    //商品日期
    private String productEffect;

    public String getLineID() {
        return lineID;
    }

    public void setLineID(String lineID) {
        this.lineID = lineID;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }

    public String getAgriID() {
        return agriID;
    }

    public void setAgriID(String agriID) {
        this.agriID = agriID;
    }

    public String getScenicID() {
        return scenicID;
    }

    public void setScenicID(String scenicID) {
        this.scenicID = scenicID;
    }

    public String getTicketID() {
        return ticketID;
    }

    public void setTicketID(String ticketID) {
        this.ticketID = ticketID;
    }

    /**
     * ticketID is declared after its accessors; field order has no effect on behaviour.
     */
    private String ticketID;

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getProductEffect() {
        return productEffect;
    }

    public void setProductEffect(String productEffect) {
        this.productEffect = productEffect;
    }

    public String getAgriName() {
        return agriName;
    }

    public void setAgriName(String agriName) {
        this.agriName = agriName;
    }

    public String getScenicName() {
        return scenicName;
    }

    public void setScenicName(String scenicName) {
        this.scenicName = scenicName;
    }

    public String getCommonName() {
        return commonName;
    }

    public void setCommonName(String commonName) {
        this.commonName = commonName;
    }

    public List<InsuranceBean> getInsurance() {
        return insurance;
    }

    /**
     * Keeps the caller's list reference, not a copy. Later changes to that list, or to the list
     * returned by getInsurance, therefore change this order's insurance as well.
     */
    public void setInsurance(List<InsuranceBean> insurance) {
        this.insurance = insurance;
    }

    public String getTotalVisitors() {
        return totalVisitors;
    }

    public void setTotalVisitors(String totalVisitors) {
        this.totalVisitors = totalVisitors;
    }

    public String getTotalAdults() {
        return totalAdults;
    }

    public void setTotalAdults(String totalAdults) {
        this.totalAdults = totalAdults;
    }

    public String getTicketName() {
        return ticketName;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    public String getListImg() {
        return listImg;
    }

    public void setListImg(String listImg) {
        this.listImg = listImg;
    }

    public String getSubLineName() {
        return subLineName;
    }

    public void setSubLineName(String subLineName) {
        this.subLineName = subLineName;
    }

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public String getTelNum() {
        return telNum;
    }

    public void setTelNum(String telNum) {
        this.telNum = telNum;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    /**
     * The quantity is text. The sample shows "0" for a line order, so a zero here does not by
     * itself mean a goods order is empty.
     */
    public String getGoodsQty() {
        return goodsQty;
    }

    public void setGoodsQty(String goodsQty) {
        this.goodsQty = goodsQty;
    }

    /**
     * actualPay and orderMoney are separate strings; in the sample a 111.00 order has actualPay
     * 0.00. No method keeps the two consistent, so callers choose which one to show.
     */
    public String getActualPay() {
        return actualPay;
    }

    public void setActualPay(String actualPay) {
        this.actualPay = actualPay;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    /**
     * Returns raw status text such as WAIT_SELLER_SEND_GOODS. Any mapping to labels or actions is
     * done by callers, and an unrecognised or null value passes through unchanged.
     */
    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsListImg() {
        return goodsListImg;
    }

    public void setGoodsListImg(String goodsListImg) {
        this.goodsListImg = goodsListImg;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getOrderNO() {
        return orderNO;
    }

    public void setOrderNO(String orderNO) {
        this.orderNO = orderNO;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }
}
