package com.quavelio.entity.home;

import java.io.Serializable;

/**
 * One item of a travel note: a text (itemType 0), a picture (1) or the title with its cover (3).
 * Sorting orders the items by itemSort, the title being "0". Being Serializable, it can go in a
 * Bundle and in TravelNoteBean.
 */
public class SingleTravelBean implements Serializable, Comparable<SingleTravelBean> {
    private String itemType;//条目类型
    private String itemSort;//排序号
    private String content;//文字内容或标题
    private String path;//图片路径

    public String getItemType() {
        return itemType;
    }

    public void setItemType(String itemType) {
        this.itemType = itemType;
    }

    public String getItemSort() {
        return itemSort;
    }

    public void setItemSort(String itemSort) {
        this.itemSort = itemSort;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Ascending by itemSort as a number; a missing or non-numeric itemSort counts as 0.
     */
    @Override
    public int compareTo(SingleTravelBean another) {
        return Integer.compare(sortNumber(itemSort), sortNumber(another.itemSort));
    }

    private static int sortNumber(String sort) {
        if (sort == null) {
            return 0;
        }
        try {
            return Integer.parseInt(sort.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
