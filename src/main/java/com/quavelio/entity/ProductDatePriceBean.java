package com.quavelio.entity;

/**
 * Price of one bookable date of the order calendar. startDate is "yyyy-MM-dd"; prices are text.
 */
public class ProductDatePriceBean {
    private String startDate;//出发日期
    private String adultPrice;//成人价格
    private String kidPrice;//儿童价格

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getAdultPrice() {
        return adultPrice;
    }

    public void setAdultPrice(String adultPrice) {
        this.adultPrice = adultPrice;
    }

    public String getKidPrice() {
        return kidPrice;
    }

    public void setKidPrice(String kidPrice) {
        this.kidPrice = kidPrice;
    }

    @Override
    public String toString() {
        // Shown in a toast when a date is picked.
        return "ProductDatePriceBean{" +
                "startDate='" + startDate + '\'' +
                ", adultPrice='" + adultPrice + '\'' +
                ", kidPrice='" + kidPrice + '\'' +
                '}';
    }
}
