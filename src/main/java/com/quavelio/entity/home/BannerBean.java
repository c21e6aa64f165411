package com.quavelio.entity.home;

/**
 * One picture of the rolling banner. The home banner also carries the service number.
 */
public class BannerBean {
    private String imgUrl;//图片地址
    private String title;//标题
    private String serviceTel;//客服电话

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getServiceTel() {
        return serviceTel;
    }

    public void setServiceTel(String serviceTel) {
        this.serviceTel = serviceTel;
    }
}
