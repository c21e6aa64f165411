/*
 * Passes the given list to BasicAdapter and answers each getHolder call with a new
 * HomeStayDetailsImgsHolder, which shows one detail image and its note per row.
 */
package com.quavelio.adapter.home;

import com.quavelio.adapter.BaseHolder;
import com.quavelio.adapter.BasicAdapter;

import java.util.List;

/**
 * 民宿详情图片列表的适配器
 */
public class HomeStayDetailsImgsAdapter extends BasicAdapter
{
    private static final String TAG = "HomeStayDetails";

    public HomeStayDetailsImgsAdapter(List list)
    {
        super(list);
    }

    @Override
    protected BaseHolder getHolder() {
        return new HomeStayDetailsImgsHolder();
    }
}
