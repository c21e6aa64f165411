/*
 * Holds sixteen String fields for one detail record, each exposed through a getter and setter that
 * store and return the value unchanged. Every value, including counts, prices and the collect
 * flag, is text, so nothing in this class parses, compares or validates it. Fields remain null
 * until set, and callers must handle null and non-numeric text themselves. Accessor order differs
 * from declaration order, which has no effect on behaviour.
 */
package com.quavelio.entity.home;

public class LeisureTravelDetailsBean {
    private String bookNote;
    private String featuredIntro;
    private String intro;
    private String lineID;
    private String lineImg;
    private String lineName;
    /**
     * Two price strings are kept side by side with no rule linking them; the class never checks
     * which is lower.
     */
    private String linePrice;
    private String lowestPrice;
    private String priceContent;
    /**
     * A String rather than an int, so a value such as "3" must be parsed before use in arithmetic.
     */
    private String routeDays;
    private String tips;
    /**
     * Accessor names follow this field name exactly, so renaming it also renames getLable and
     * setLable for callers.
     */
    private String lable;
    private String typeID;
    private String priceNotContent;
    /**
     * A String, not a boolean, so callers decide which text means true; null and any other text
     * pass through unchanged.
     */
    private String isCollect;
    private String shareUrl;

    /**
     * Accessors for the later-declared fields come first in the class; their position does not
     * affect behaviour.
     */
    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getPriceNotContent() {
        return priceNotContent;
    }

    public void setPriceNotContent(String priceNotContent) {
        this.priceNotContent = priceNotContent;
    }

    public String getTypeID() {
        return typeID;
    }

    public void setTypeID(String typeID) {
        this.typeID = typeID;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(String lable) {
        this.lable = lable;
    }

    public String getBookNote() {
        return bookNote;
    }

    public void setBookNote(String bookNote) {
        this.bookNote = bookNote;
    }

    public String getFeaturedIntro() {
        return featuredIntro;
    }

    public void setFeaturedIntro(String featuredIntro) {
        this.featuredIntro = featuredIntro;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getLineID() {
        return lineID;
    }

    public void setLineID(String lineID) {
        this.lineID = lineID;
    }

    public String getLineImg() {
        return lineImg;
    }

    public void setLineImg(String lineImg) {
        this.lineImg = lineImg;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getLinePrice() {
        return linePrice;
    }

    public void setLinePrice(String linePrice) {
        this.linePrice = linePrice;
    }

    public String getLowestPrice() {
        return lowestPrice;
    }

    public void setLowestPrice(String lowestPrice) {
        this.lowestPrice = lowestPrice;
    }

    public String getPriceContent() {
        return priceContent;
    }

    public void setPriceContent(String priceContent) {
        this.priceContent = priceContent;
    }

    public String getRouteDays() {
        return routeDays;
    }

    public void setRouteDays(String routeDays) {
        this.routeDays = routeDays;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }
}
