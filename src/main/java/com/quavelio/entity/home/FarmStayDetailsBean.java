/*
 * Holds eleven String fields for one detail record, each behind a getter and setter that store and
 * return the value unchanged. The class implements Serializable and every field is a String, so
 * default Java serialization writes the whole object with no custom logic. Fields start null and
 * take any text.
 */
package com.quavelio.entity.home;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it and makes older serialized copies unreadable.
 */
public class FarmStayDetailsBean implements Serializable{

        private String agriID;
        private String agriImg;
        private String agriIntro;
        /**
         * Accessor names follow this field name exactly, so renaming it also renames getAgriLable
         * and setAgriLable for callers.
         */
        private String agriLable;
        private String agriName;
        private String details;
        /**
         * Both price fields are plain Strings; nothing here compares or parses them, so any
         * ordering between them is up to the caller.
         */
        private String lowestPrice;
        private String retailPrice;
        private String specialAttention;
        private String serviceItems;
    /**
     * Declared last and indented differently from the others, but it behaves like every other
     * field and is serialized along with them.
     */
    private String shareUrl;

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getLowestPrice() {
            return lowestPrice;
        }

        public void setLowestPrice(String lowestPrice) {
            this.lowestPrice = lowestPrice;
        }

        public String getRetailPrice() {
            return retailPrice;
        }

        public void setRetailPrice(String retailPrice) {
            this.retailPrice = retailPrice;
        }

        public String getSpecialAttention() {
            return specialAttention;
        }

        public void setSpecialAttention(String specialAttention) {
            this.specialAttention = specialAttention;
        }

        public String getAgriLable() {
            return agriLable;
        }

        public void setAgriLable(String agriLable) {
            this.agriLable = agriLable;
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

        public String getAgriIntro() {
            return agriIntro;
        }

        public void setAgriIntro(String agriIntro) {
            this.agriIntro = agriIntro;
        }

        public String getAgriName() {
            return agriName;
        }

        public void setAgriName(String agriName) {
            this.agriName = agriName;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public String getServiceItems() {
            return serviceItems;
        }

        public void setServiceItems(String serviceItems) {
            this.serviceItems = serviceItems;
        }
    }
