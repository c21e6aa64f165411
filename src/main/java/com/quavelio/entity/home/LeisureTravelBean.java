/*
 * Holds seven String fields for one record, each reached through a getter and setter that only
 * store and return the value. Nothing here converts, validates or derives values, so each field is
 * null until set and keeps exactly the text it was given.
 */
package com.quavelio.entity.home;

public class LeisureTravelBean {
    private String featuredIntro;
    /**
     * Accessor names follow this field name exactly, so renaming it also renames getLable and
     * setLable for callers.
     */
    private String lable;
    private String lineID;
    private String listImg;
    private String lowestPrice;
    private String subLineName;
    /**
     * Kept as a String, so counting or sorting by this quantity requires parsing it first, and
     * non-numeric text is accepted unchanged.
     */
    private String salesQty;

    public String getSalesQty() {
        return salesQty;
    }

    public void setSalesQty(String salesQty) {
        this.salesQty = salesQty;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public String getFeaturedIntro() {
        return featuredIntro;
    }

    public void setFeaturedIntro(String featuredIntro) {
        this.featuredIntro = featuredIntro;
    }

    public String getLineID() {
        return lineID;
    }

    public void setLineID(String lineID) {
        this.lineID = lineID;
    }

    public String getListImg() {
        return listImg;
    }

    public void setListImg(String listImg) {
        this.listImg = listImg;
    }

    public String getLowestPrice() {
        return lowestPrice;
    }

    public void setLowestPrice(String lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public String getSubLineName() {
        return subLineName;
    }

    public void setSubLineName(String subLineName) {
        this.subLineName = subLineName;
    }
}
