/*
 * Holds one address record as seven String fields with plain get/set pairs and a toString that
 * prints all of them. No method checks or converts a value, so whatever a caller sets, including
 * null or blank text, is returned unchanged.
 */
package com.quavelio.entity.mine;

import java.io.Serializable;

/**
 * Being Serializable without a declared serialVersionUID, its stream identity is computed from the
 * class shape, so adding, removing or renaming a field makes instances written before the change
 * unreadable after it.
 */
public class AddressBean implements Serializable {

    /**
     * addressID
     * addressInfor
     * contactName
     * isDefault 默认地址, 0:不是默认, 1:默认
     * telNum
     * areaID
     * areaName
     */


    private String addressID;

    private String addressInfor;        /** 地址信息*/
    private String contactName;         /** 联系人姓名 */
    /**
     * The flag is text, not a boolean: "1".equals(getIsDefault()) is true only for exactly "1", so
     * null, "" or " 1" all count as not default in such a check.
     */
    private String isDefault;           /** 默认地址,0:不是默认 ,1:默认*/
    private String telNum;
    private String areaID;              /** 地区*/
    private String areaName;
    public String getAreaID() {
        return areaID;
    }

    public void setAreaID(String areaID) {
        this.areaID = areaID;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAddressID() {
        return addressID;
    }

    public void setAddressID(String addressID) {
        this.addressID = addressID;
    }

    public String getAddressInfor() {
        return addressInfor;
    }

    public void setAddressInfor(String addressInfor) {
        this.addressInfor = addressInfor;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getTelNum() {
        return telNum;
    }

    public void setTelNum(String telNum) {
        this.telNum = telNum;
    }

    @Override
    public String toString() {
        // Each field is printed between single quotes, and an unset field shows up as the letters
        // null, for example contactName='null', so an unset value and the literal text "null" look
        // the same in the output.
        return "AddressBean{" +
                "addressID='" + addressID + '\'' +
                ", addressInfor='" + addressInfor + '\'' +
                ", contactName='" + contactName + '\'' +
                ", isDefault='" + isDefault + '\'' +
                ", telNum='" + telNum + '\'' +
                ", areaID='" + areaID + '\'' +
                ", areaName='" + areaName + '\'' +
                '}';
    }
}
