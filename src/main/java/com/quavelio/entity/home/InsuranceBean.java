package com.quavelio.entity.home;

import java.io.Serializable;

/**
 * One insurance choice of a line order. Prices and the rate are text; an adult price of "0" means
 * the rate applies.
 */
public class InsuranceBean implements Serializable {
    private String insuranceID;//保险ID
    private String insuranceCompany;//保险公司
    private String adultInsurancePrice;//成人价格
    private String childInsurancePrice;//儿童价格
    private String feePerc;//费率(百分比)

    public String getInsuranceID() {
        return insuranceID;
    }

    public void setInsuranceID(String insuranceID) {
        this.insuranceID = insuranceID;
    }

    public String getInsuranceCompany() {
        return insuranceCompany;
    }

    public void setInsuranceCompany(String insuranceCompany) {
        this.insuranceCompany = insuranceCompany;
    }

    public String getAdultInsurancePrice() {
        return adultInsurancePrice;
    }

    public void setAdultInsurancePrice(String adultInsurancePrice) {
        this.adultInsurancePrice = adultInsurancePrice;
    }

    public String getChildInsurancePrice() {
        return childInsurancePrice;
    }

    public void setChildInsurancePrice(String childInsurancePrice) {
        this.childInsurancePrice = childInsurancePrice;
    }

    public String getFeePerc() {
        return feePerc;
    }

    public void setFeePerc(String feePerc) {
        this.feePerc = feePerc;
    }
}
