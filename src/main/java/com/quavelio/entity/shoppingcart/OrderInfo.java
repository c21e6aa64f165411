package com.quavelio.entity.shoppingcart;

/**
 * Payment answer: the signed order string handed to the pay task.
 */
public class OrderInfo {
    private String orderInfo;

    public String getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
