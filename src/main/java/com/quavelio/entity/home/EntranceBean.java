/*
 * Holds seven String fields for one record, each reached through a matching getter and setter that
 * store and return the value with no checks or conversion. Accessors appear in a different order
 * from the field declarations, which changes nothing at runtime. Every field is null until its
 * setter is called.
 */
package com.quavelio.entity.home;

public class EntranceBean {
    private String featuredIntro;
    private String listImg;
    private String scenicGrade;
    private String scenicID;
    private String scenicName;
    /**
     * Kept as a String like every field here, so any price arithmetic needs the caller to parse it
     * first.
     */
    private String subDisprice;
    private String theme;

    public String getListImg() {
        return listImg;
    }

    public void setListImg(String listImg) {
        this.listImg = listImg;
    }

    public String getSubDisprice() {
        return subDisprice;
    }

    public void setSubDisprice(String subDisprice) {
        this.subDisprice = subDisprice;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public String getScenicID() {
        return scenicID;
    }

    public void setScenicID(String scenicID) {
        this.scenicID = scenicID;
    }

    public String getScenicName() {
        return scenicName;
    }

    public void setScenicName(String scenicName) {
        this.scenicName = scenicName;
    }

    public String getFeaturedIntro() {
        return featuredIntro;
    }

    public void setFeaturedIntro(String featuredIntro) {
        this.featuredIntro = featuredIntro;
    }

    public String getScenicGrade() {
        return scenicGrade;
    }

    public void setScenicGrade(String scenicGrade) {
        this.scenicGrade = scenicGrade;
    }
}
