/*
 * Holds one traveller's details as text plus a selection flag; the flag has no bearing on the
 * other fields, and nothing checks the ID card or phone.
 */
package com.quavelio.entity.home;

import java.io.Serializable;

/**
 * One traveller of the user. checked is the list's selection state. Being Serializable, it can go
 * in a Bundle.
 */
public class TravelPersonBean implements Serializable {
    private String visitorID;//出行人ID
    private String visitorName;//姓名
    /**
     * visitorIDCard is stored as given; this class doesn't check its format.
     */
    private String visitorIDCard;//证件号
    private String visitorPhone;//电话
    /**
     * userType is text, so compare it to "1" as a string; null also falls into the other case.
     */
    private String userType;//1:成人 其它:儿童
    /**
     * checked is a primitive boolean, so a new traveller starts unselected, and it is serialized
     * along with the other fields.
     */
    private boolean checked;//是否选中

    public String getVisitorID() {
        return visitorID;
    }

    public void setVisitorID(String visitorID) {
        this.visitorID = visitorID;
    }

    public String getVisitorName() {
        return visitorName;
    }

    public void setVisitorName(String visitorName) {
        this.visitorName = visitorName;
    }

    public String getVisitorIDCard() {
        return visitorIDCard;
    }

    public void setVisitorIDCard(String visitorIDCard) {
        this.visitorIDCard = visitorIDCard;
    }

    public String getVisitorPhone() {
        return visitorPhone;
    }

    public void setVisitorPhone(String visitorPhone) {
        this.visitorPhone = visitorPhone;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
