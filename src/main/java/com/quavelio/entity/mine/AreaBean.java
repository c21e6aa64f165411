/*
 * Holds one area as a code and a name; the same type also carries a full address, so the address
 * fields stay null unless the answer fills them.
 */
package com.quavelio.entity.mine;

/**
 * One area level (province, city or zone); the default-address answer fills the address fields.
 */
public class AreaBean {
    /**
     * areaCode is text, which keeps any leading zeros a number would drop.
     */
    private String areaCode;//地区编码
    private String areaName;//地区名称
    /**
     * addressID, contactName, telNum and addressInfor go together for the default address;
     * areaName alone names a level.
     */
    private String addressID;//地址ID
    private String contactName;//联系人姓名
    private String telNum;//联系电话
    private String addressInfor;//详细地址

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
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

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getTelNum() {
        return telNum;
    }

    public void setTelNum(String telNum) {
        this.telNum = telNum;
    }

    public String getAddressInfor() {
        return addressInfor;
    }

    public void setAddressInfor(String addressInfor) {
        this.addressInfor = addressInfor;
    }
}
