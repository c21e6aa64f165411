/*
 * Holds one paid order as text fields plus its list of goods lines, each a nested bean with its
 * own status. Both types are Serializable, and the nested one has to be, since serializing the
 * order writes every element of its list.
 */
package com.quavelio.entity.home;

import java.io.Serializable;
import java.util.List;

/**
 * A paid goods order with its goods lines, as the refund list shows it.
 */
public class XjTreasurePayedOrder implements Serializable {
    private String orderNO;//订单单号
    private String orderTime;//下单时间
    /**
     * orderMoney is text; the code here doesn't check it against the lines' prices and quantities.
     */
    private String orderMoney;//订单金额
    /**
     * orderGoodsInforSub is null until set; each line carries its own status, so one order can
     * hold lines at different refund stages.
     */
    private List<OrderGoodsInforSubBean> orderGoodsInforSub;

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

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public List<OrderGoodsInforSubBean> getOrderGoodsInforSub() {
        return orderGoodsInforSub;
    }

    public void setOrderGoodsInforSub(List<OrderGoodsInforSubBean> orderGoodsInforSub) {
        this.orderGoodsInforSub = orderGoodsInforSub;
    }

    /**
     * One goods line (sub order). orderStatus: 12 refundable, 4 refund applied, 5 agreed, 6
     * rejected, 8 refunded. Serializable so a list of them can go in a Bundle.
     */
    public static class OrderGoodsInforSubBean implements Serializable {
        /**
         * subOrderID identifies one line, apart from the order's orderNO.
         */
        private String subOrderID;
        private String goodsName;
        private String goodsImg;
        /**
         * goodsQty and goodsPrice are text and must be parsed for any total.
         */
        private String goodsQty;
        private String goodsPrice;
        /**
         * orderStatus is text, so compare codes as strings, for example "12".equals(orderStatus);
         * a code not in the list above has no stated meaning.
         */
        private String orderStatus;

        public String getSubOrderID() {
            return subOrderID;
        }

        public void setSubOrderID(String subOrderID) {
            this.subOrderID = subOrderID;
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

        public String getGoodsQty() {
            return goodsQty;
        }

        public void setGoodsQty(String goodsQty) {
            this.goodsQty = goodsQty;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }
    }
}
