package com.quavelio.entity.home;

/**
 * One choosable tag of a home stay filter. choosed is the tag's selection state.
 */
public class FilterLabelBean {
    private String id;//标签id
    private String content;//标签文字
    private boolean choosed;//是否选中

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
