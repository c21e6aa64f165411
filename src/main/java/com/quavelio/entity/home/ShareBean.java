/*
 * Bundles the four values a share needs as text; each is null until set and nothing checks them.
 */
package com.quavelio.entity.home;

/**
 * What the share dialog shares: title, link, text and picture.
 */
public class ShareBean {
    private String shareTitle;//分享标题
    /**
     * shareTitleUrl is the link tied to the title, kept apart from imageUrl, which points at the
     * picture.
     */
    private String shareTitleUrl;//标题链接
    private String shareText;//分享文本
    private String imageUrl;//分享图片

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareTitleUrl() {
        return shareTitleUrl;
    }

    public void setShareTitleUrl(String shareTitleUrl) {
        this.shareTitleUrl = shareTitleUrl;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
