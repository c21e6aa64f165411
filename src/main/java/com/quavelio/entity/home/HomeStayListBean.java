/*
 * Wraps the home stay list answer: one list of entries, each a flat set of text fields with
 * getters and setters. No method filters, sorts or converts anything, so entries come back in the
 * order they were set.
 */
package com.quavelio.entity.home;

import java.util.List;

/**
 * Home stay list answer of the sharing platform.
 */
public class HomeStayListBean {
    /**
     * list is null until set, so callers should handle null as well as an empty list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One home stay of the list. The image is a path on the platform's host.
     */
    public static class ListBean {
        /**
         * id is kept as text even when it looks numeric.
         */
        private String id;
        private String title;
        private String detailImg;
        /**
         * acreage and intentionPrice are text, so they must be parsed before any arithmetic and
         * may be null or non-numeric.
         */
        private String acreage;
        private String intentionPrice;
        /**
         * proName, cityName, areaName and address are separate parts; building a full address line
         * is left to the caller.
         */
        private String proName;
        private String cityName;
        private String areaName;
        private String address;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDetailImg() {
            return detailImg;
        }

        public void setDetailImg(String detailImg) {
            this.detailImg = detailImg;
        }

        public String getAcreage() {
            return acreage;
        }

        public void setAcreage(String acreage) {
            this.acreage = acreage;
        }

        public String getIntentionPrice() {
            return intentionPrice;
        }

        public void setIntentionPrice(String intentionPrice) {
            this.intentionPrice = intentionPrice;
        }

        public String getProName() {
            return proName;
        }

        public void setProName(String proName) {
            this.proName = proName;
        }

        public String getCityName() {
            return cityName;
        }

        public void setCityName(String cityName) {
            this.cityName = cityName;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
