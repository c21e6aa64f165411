/*
 * Holds one order's shipping and summary details as Strings: receiver name, phone, area and
 * address, and order id, number, amount and time. It also holds the list of goods in that order.
 * The accessors only store and return values. The fields are declared between the methods, which
 * has no effect on behaviour.
 */
package com.quavelio.entity.mine;

import com.quavelio.entity.home.GoodsDetailsBean;

import java.io.Serializable;
import java.util.List;

/**
 * Being Serializable, an instance can be written only if goodsInforList and each GoodsDetailsBean
 * in it are serializable too. With no declared serialVersionUID, any field change breaks reading
 * older copies.
 */
public class OrderDetailsBean implements Serializable {

    public String getShipName() {
        return shipName;
    }

    public void setShipName(String shipName) {
        this.shipName = shipName;
    }

    private String shipName;                                //收货人姓名(ship_name)
    private String shipTelnum;                              //收货人电话(ship_tel)
    private String areaName;                                //区域名字
    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getShipTelnum() {
        return shipTelnum;
    }

    public void setShipTelnum(String shipTelnum) {
        this.shipTelnum = shipTelnum;
    }








    private String shipAddress;                             //收货地址
    private String  orderID;                                //订单主键 就是orderId
    private String orderMoney;                           // 订单金额
    private String orderNO;                              //订单单号
    private String orderTime;                            //下单时间




    public String getShipAddress() {
        return shipAddress;
    }

    public void setShipAddress(String shipAddress) {
        this.shipAddress = shipAddress;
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

    public List<GoodsDetailsBean> getGoodsInforList() {
        return goodsInforList;
    }

    /**
     * Stores the caller's list reference itself, not a copy. Null is accepted, and the list stays
     * null until this is called, so callers of getGoodsInforList must handle null.
     */
    public void setGoodsInforList(List<GoodsDetailsBean> goodsInforList) {
        this.goodsInforList = goodsInforList;
    }

    private List<GoodsDetailsBean> goodsInforList;
}
