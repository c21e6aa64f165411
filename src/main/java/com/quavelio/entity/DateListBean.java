/*
 * Wraps one list of ProductDatePriceBean entries; the list stays null until set and is stored and
 * returned without copying.
 */
package com.quavelio.entity;

import java.util.List;

public class DateListBean {
    private List<ProductDatePriceBean> lineGroupList;

    public List<ProductDatePriceBean> getLineGroupList() {
        return lineGroupList;
    }

    public void setLineGroupList(List<ProductDatePriceBean> lineGroupList) {
        this.lineGroupList = lineGroupList;
    }
}
