/*
 * Carries one article's id, image, title and publish time as text, filled by Gson from JSON by
 * field name, with no checks or conversion.
 */
package com.quavelio.entity.home;

/**
 * One news article in the home and news lists. All values are text.
 */
public class ArticleBean {
    private String articleID;//文章ID
    private String articleImg;//文章图片
    private String articleName;//文章标题
    /**
     * The time is kept as the server sends it; nothing here parses it.
     */
    private String articleTime;//发布时间

    public String getArticleID() {
        return articleID;
    }

    public void setArticleID(String articleID) {
        this.articleID = articleID;
    }

    public String getArticleImg() {
        return articleImg;
    }

    public void setArticleImg(String articleImg) {
        this.articleImg = articleImg;
    }

    public String getArticleName() {
        return articleName;
    }

    public void setArticleName(String articleName) {
        this.articleName = articleName;
    }

    public String getArticleTime() {
        return articleTime;
    }

    public void setArticleTime(String articleTime) {
        this.articleTime = articleTime;
    }
}
