/*
 * Carries one order for a farm-experience product: contact, amount, time, validity, status,
 * rating, image and identifiers, all as Strings behind get/set pairs with no logic of their own.
 * Nothing ties the fields together. orderID, orderNO and agriID are set independently, and no
 * method checks that a status or rating is one of the codes listed in the comments.
 */
package com.quavelio.entity.mine;

import java.io.Serializable;

/**
 * Being Serializable with no declared serialVersionUID, any change to its fields alters the
 * computed stream identity and breaks reading of copies serialized before that change.
 */
public class AgriRefundBean implements Serializable {
    private String linkName;//联系人姓名
    private String telNum;//联系电话
    private String orderMoney;//订单金额
    private String orderTime;//订单下单时间
    private String productEffect;//产品效期信息
    private String orderNO;
    private String orderStatus;//订单状态
    private String totalNum;
    private String listImg;//商品列表图
    /**
     * The rating codes are compared as text, and the listed set is 0, 1 and 3 with no 2. A test
     * such as "3".equals(getCommentEvaluate()) is needed, and a null rating fails every such test.
     */
    private String commentEvaluate;// 0 差评，1 好评，3中评
    private String agriID;//农事体验ID
    private String agriName;//农事体验名字
    private String orderID;//订单ID


    /**
     * 订单ID
     */

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getAgriID() {
        return agriID;
    }

    public void setAgriID(String agriID) {
        this.agriID = agriID;
    }

    public String getAgriName() {
        return agriName;
    }

    public void setAgriName(String agriName) {
        this.agriName = agriName;
    }

    public String getCommentEvaluate() {
        return commentEvaluate;
    }

    public void setCommentEvaluate(String commentEvaluate) {
        this.commentEvaluate = commentEvaluate;
    }

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public String getListImg() {
        return listImg;
    }

    public void setListImg(String listImg) {
        this.listImg = listImg;
    }

    /**
     * 订单金额
     *
     * @return
     */
    public String getOrderMoney() {
        return orderMoney;
    }

    /**
     * Stores the amount as given, for example "60.00"; a sum or comparison needs the caller to
     * parse it, and a null or non-numeric value is accepted without complaint.
     */
    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    /**
     * 商品订单编码
     *
     * @return
     */
    public String getOrderNO() {
        return orderNO;
    }

    public void setOrderNO(String orderNO) {
        this.orderNO = orderNO;
    }

    /**
     * 商品订单状态
     * <p>
     * WAIT_BUYER_PAY 等待买家付款
     * WAIT_SELLER_SEND_GOODS 等待卖家发货、等待买家确认收货
     * WAIT_SHIP_ACC 等待卖家发货设备接口调用，仅当物流公司无上门派件标识时才有此状态
     * WAIT_SHIP 等待揽件
     * SELLER_SEND_GOODS 在揽件中，即等待物流公司进行揽件
     * TRADE_FINISHED 交易成功
     * TRADE_CLOSED 交易关闭
     */
    public String getOrderStatus() {
        // Returns the raw status text. It is not checked against the listed codes, so an unknown
        // or null status reaches the caller exactly as it was set.
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * 订单下单时间
     *
     * @return
     */
    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    /**
     * 产品效期信息
     *
     * @return
     */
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

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }
}
