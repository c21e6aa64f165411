package com.quavelio.entity.home;

import java.util.List;

/**
 * Catalogue list answer: the categories to filter by and the items of type T.
 */
public class HomeCommonListBean<T> {
    private List<AllTypeBean> allTypeList;//全部分类
    private List<T> commonList;//列表数据

    public List<AllTypeBean> getAllTypeList() {
        return allTypeList;
    }

    public void setAllTypeList(List<AllTypeBean> allTypeList) {
        this.allTypeList = allTypeList;
    }

    public List<T> getCommonList() {
        return commonList;
    }

    public void setCommonList(List<T> commonList) {
        this.commonList = commonList;
    }
}
