/*
 * Holds one news article's fields as text with plain getters and setters; nothing here formats the
 * time or processes the HTML.
 */
package com.quavelio.entity.home;

/**
 * Details of one news article; artiIntro is HTML.
 */
public class NewsDetailsBean {
    private String articleName;//标题
    /**
     * articleTime is kept as the given text, not as a date, so any sorting or reformatting has to
     * parse it first.
     */
    private String articleTime;//发布时间
    private String author;//作者
    private String artiIntro;//详情内容(html)
    /**
     * articleImg is a single picture, separate from any pictures inside the HTML body.
     */
    private String articleImg;//详情图片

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

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getArtiIntro() {
        return artiIntro;
    }

    public void setArtiIntro(String artiIntro) {
        this.artiIntro = artiIntro;
    }

    public String getArticleImg() {
        return articleImg;
    }

    public void setArticleImg(String articleImg) {
        this.articleImg = articleImg;
    }
}
