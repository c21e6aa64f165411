/*
 * Holds one record as five String fields plus a list of SingleTravelBean entries, all reached
 * through plain getters and setters. The class implements Serializable, so Java serialization
 * writes the strings and the list together in one step. Values are stored exactly as given, with
 * no copying of the list and no checks.
 */
package com.quavelio.entity.home;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance also writes travelNoteSubList, which succeeds only if the list object
 * and each element in it are serializable.
 */
public class TravelNoteBean implements Serializable {
    /**
     * Kept as text, so incrementing or comparing this count requires the caller to parse it and
     * write the result back through the setter.
     */
    private String praiseQty;
    private String travelID;
    private List<SingleTravelBean> travelNoteSubList;
    private String travelNoteTime;
    private String travelNoteTitle;
    private String travelPic;

    public String getTravelID() {
        return travelID;
    }

    public void setTravelID(String travelID) {
        this.travelID = travelID;
    }

    public String getTravelNoteTime() {
        return travelNoteTime;
    }

    public void setTravelNoteTime(String travelNoteTime) {
        this.travelNoteTime = travelNoteTime;
    }

    public String getTravelNoteTitle() {
        return travelNoteTitle;
    }

    public void setTravelNoteTitle(String travelNoteTitle) {
        this.travelNoteTitle = travelNoteTitle;
    }

    public String getTravelPic() {
        return travelPic;
    }

    public void setTravelPic(String travelPic) {
        this.travelPic = travelPic;
    }

    /**
     * Returns the same list reference that was set, possibly null; changes made through it alter
     * this object's contents.
     */
    public List<SingleTravelBean> getTravelNoteSubList() {
        return travelNoteSubList;
    }

    public void setTravelNoteSubList(List<SingleTravelBean> travelNoteSubList) {
        this.travelNoteSubList = travelNoteSubList;
    }

    public String getPraiseQty() {
        return praiseQty;
    }

    public void setPraiseQty(String praiseQty) {
        this.praiseQty = praiseQty;
    }
}
