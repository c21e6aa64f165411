/*
 * Wraps one home stay answer: a status code and an info object, which in turn holds the text
 * fields and a list of pictures. Every field is read and written through plain getters and setters
 * with no checks.
 */
package com.quavelio.entity.home;

import java.util.List;

/**
 * Home stay details answer of the sharing platform; success 0 means found.
 */
public class HomeStayDetailsBean {
    /**
     * success is a primitive int, so it reads 0 until set, the same value that marks a found home
     * stay; info is a separate reference that is null until set.
     */
    private int success;
    private InfoBean info;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * The home stay itself. The image is a path on the platform's host.
     */
    public static class InfoBean {
        private String title;
        /**
         * detailImg is the single main picture; the pictures with notes are in imgList.
         */
        private String detailImg;
        /**
         * proName, cityName and areaName are three separate text parts of the location, and
         * nothing here joins them.
         */
        private String proName;
        private String cityName;
        private String areaName;
        /**
         * contactPerson and telNum are the contact for this home stay, both kept as given text.
         */
        private String contactPerson;
        private String telNum;
        /**
         * imgList is null until set and may be empty, so a caller should check both before showing
         * pictures.
         */
        private List<ImgListBean> imgList;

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

        public String getContactPerson() {
            return contactPerson;
        }

        public void setContactPerson(String contactPerson) {
            this.contactPerson = contactPerson;
        }

        public String getTelNum() {
            return telNum;
        }

        public void setTelNum(String telNum) {
            this.telNum = telNum;
        }

        public List<ImgListBean> getImgList() {
            return imgList;
        }

        public void setImgList(List<ImgListBean> imgList) {
            this.imgList = imgList;
        }

        /**
         * One picture of the home stay with its note.
         */
        public static class ImgListBean {
            /**
             * imgUrl and note belong together for one picture; either stays null until set.
             */
            private String imgUrl;
            private String note;

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public String getNote() {
                return note;
            }

            public void setNote(String note) {
                this.note = note;
            }
        }
    }
}
