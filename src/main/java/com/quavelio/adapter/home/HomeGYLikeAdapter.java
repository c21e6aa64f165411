/*
 * Passes the given list to BasicAdapter and answers each getHolder call with a new
 * HomeGYLikeHolder, which renders LeisureTravelBean rows.
 */
package com.quavelio.adapter.home;

import com.quavelio.adapter.BaseHolder;
import com.quavelio.adapter.BasicAdapter;

import java.util.List;

/**
 * 游玩的适配器1
 */
public class HomeGYLikeAdapter extends BasicAdapter
{
    public HomeGYLikeAdapter(List list)
    {
        super(list);
    }

    @Override
    protected BaseHolder getHolder() {
        return new HomeGYLikeHolder();
    }
}
