/*
 * Holds one collected line as four text fields with plain getters and setters.
 */
package com.quavelio.entity.mine;

/**
 * One collected travel line.
 */
public class LineCollectionBean {
    private String lineID;//线路ID
    private String lineName;//线路名称
    /**
     * linePrice is text, so it must be parsed before any arithmetic and may be null.
     */
    private String linePrice;//线路价格
    /**
     * lineImg is a picture address or path as given, not checked here.
     */
    private String lineImg;//线路图片

    public String getLineID() {
        return lineID;
    }

    public void setLineID(String lineID) {
        this.lineID = lineID;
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

    public String getLineImg() {
        return lineImg;
    }

    public void setLineImg(String lineImg) {
        this.lineImg = lineImg;
    }
}
