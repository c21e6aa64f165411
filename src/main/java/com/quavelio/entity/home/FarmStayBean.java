/*
 * Holds nine String fields for one record, each exposed through a getter and setter that only
 * store and return the value. Nothing is computed or checked, so every field stays null until set
 * and accepts any text, including empty strings. The accessor order does not match the declaration
 * order, which has no effect on behaviour.
 */
package com.quavelio.entity.home;

public class FarmStayBean {
    private String agriID;
    private String agriImg;
    private String agriIntro;
    private String agriName;
    private String content;
    private String gradeName;
    private String listImg;
    /**
     * Stored as text, not a number, so ordering or comparing prices needs the caller to parse this
     * value.
     */
    private String lowestPrice;
    private String starName;


    public String getLowestPrice() {
        return lowestPrice;
    }

    public void setLowestPrice(String lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public String getAgriIntro() {
        return agriIntro;
    }

    public void setAgriIntro(String agriIntro) {
        this.agriIntro = agriIntro;
    }

    public String getAgriID() {
        return agriID;
    }

    public void setAgriID(String agriID) {
        this.agriID = agriID;
    }

    public String getAgriImg() {
        return agriImg;
    }

    public void setAgriImg(String agriImg) {
        this.agriImg = agriImg;
    }

    public String getAgriName() {
        return agriName;
    }

    public void setAgriName(String agriName) {
        this.agriName = agriName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getStarName() {
        return starName;
    }

    public void setStarName(String starName) {
        this.starName = starName;
    }

    public String getListImg() {
        return listImg;
    }

    public void setListImg(String listImg) {
        this.listImg = listImg;
    }
}
