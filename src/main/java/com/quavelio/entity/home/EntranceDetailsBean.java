/*
 * Holds one detail record as eight String fields plus a list of nested TicketInforListBean
 * entries, all reached through plain getters and setters with no validation. Callers fill the
 * outer object and its list separately; the list is stored and handed back as the same reference,
 * never copied. The nested static class is its own small record of four Strings and can be created
 * without an outer instance.
 */
package com.quavelio.entity.home;

import java.io.Serializable;
import java.util.List;

public class EntranceDetailsBean {
    private String address;
    private String areaName;
    private String buyNote;
    private String featuredIntro;
    private String scenicID;
    private String scenicImg;
    private String scenicIntro;
    private String scenicName;
    /**
     * Null until set; the setter keeps the caller's list itself, so later changes made through
     * that reference show up here.
     */
    private List<TicketInforListBean> ticketInforList;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getScenicImg() {
        return scenicImg;
    }

    public void setScenicImg(String scenicImg) {
        this.scenicImg = scenicImg;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBuyNote() {
        return buyNote;
    }

    public void setBuyNote(String buyNote) {
        this.buyNote = buyNote;
    }

    public String getFeaturedIntro() {
        return featuredIntro;
    }

    public void setFeaturedIntro(String featuredIntro) {
        this.featuredIntro = featuredIntro;
    }

    public String getScenicID() {
        return scenicID;
    }

    public void setScenicID(String scenicID) {
        this.scenicID = scenicID;
    }

    public String getScenicIntro() {
        return scenicIntro;
    }

    public void setScenicIntro(String scenicIntro) {
        this.scenicIntro = scenicIntro;
    }

    public String getScenicName() {
        return scenicName;
    }

    public void setScenicName(String scenicName) {
        this.scenicName = scenicName;
    }

    /**
     * Returns the stored reference, which may be null, so callers iterating it should check first.
     */
    public List<TicketInforListBean> getTicketInforList() {
        return ticketInforList;
    }

    public void setTicketInforList(List<TicketInforListBean> ticketInforList) {
        this.ticketInforList = ticketInforList;
    }

    /**
     * Static, so it holds no link to an outer instance; implementing Serializable lets entries be
     * written with Java serialization, and all four fields are Strings, which serialize by
     * default.
     */
    public static class TicketInforListBean  implements Serializable{
        private String subDisprice;
        private String ticketID;
        private String ticketName;
        /**
         * Accessor names follow this field name exactly, so renaming it also renames getTiketPrice
         * and setTiketPrice for every caller.
         */
        private String tiketPrice;

        public String getSubDisprice() {
            return subDisprice;
        }

        public void setSubDisprice(String subDisprice) {
            this.subDisprice = subDisprice;
        }

        public String getTicketID() {
            return ticketID;
        }

        public void setTicketID(String ticketID) {
            this.ticketID = ticketID;
        }

        public String getTicketName() {
            return ticketName;
        }

        public void setTicketName(String ticketName) {
            this.ticketName = ticketName;
        }

        public String getTiketPrice() {
            return tiketPrice;
        }

        public void setTiketPrice(String tiketPrice) {
            this.tiketPrice = tiketPrice;
        }
    }
}
