/*
 * Carries an ID string and a name string, each read and written through a plain getter and setter;
 * both stay null until set.
 */
package com.quavelio.entity.home;

public class AllTypeBean {
    private String allTypeID;
    private String allTypeName;

    public String getAllTypeID() {
        return allTypeID;
    }

    public void setAllTypeID(String allTypeID) {
        this.allTypeID = allTypeID;
    }

    public String getAllTypeName() {
        return allTypeName;
    }

    public void setAllTypeName(String allTypeName) {
        this.allTypeName = allTypeName;
    }
}
