/*
 * Holds the three lists of the home page answer; each stays null until set.
 */
package com.quavelio.entity.home;

import java.util.List;

/**
 * Home page answer: banner pictures, latest articles and the guess-you-like lines.
 */
public class HomeMulitBean {
    private List<BannerBean> banner;//轮播图
    private List<ArticleBean> article;//最新资讯
    /**
     * gyl reuses LeisureTravelBean as its element type, so guess-you-like items have the same
     * fields as leisure travel items.
     */
    private List<LeisureTravelBean> gyl;//猜你喜欢

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public List<ArticleBean> getArticle() {
        return article;
    }

    public void setArticle(List<ArticleBean> article) {
        this.article = article;
    }

    public List<LeisureTravelBean> getGyl() {
        return gyl;
    }

    public void setGyl(List<LeisureTravelBean> gyl) {
        this.gyl = gyl;
    }
}
