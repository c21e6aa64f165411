package com.quavelio.entity.home;

import java.util.List;

/**
 * One row of the home stay filter: a title and its tags. itemType 1 is a tag row, any other value
 * the input row.
 */
public class FilterBean {
    private String filterTitle;//筛选条件标题
    private List<FilterLabelBean> contentList;//筛选标签
    private int itemType;//条目类型

    public String getFilterTitle() {
        return filterTitle;
    }

    public void setFilterTitle(String filterTitle) {
        this.filterTitle = filterTitle;
    }

    public List<FilterLabelBean> getContentList() {
        return contentList;
    }

    public void setContentList(List<FilterLabelBean> contentList) {
        this.contentList = contentList;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
