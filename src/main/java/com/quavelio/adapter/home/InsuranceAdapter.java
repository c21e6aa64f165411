/*
 * Builds the list of insurance options by giving BasicAdapter an InsuranceHolder for each row it
 * creates.
 */
package com.quavelio.adapter.home;

import android.content.Context;

import com.quavelio.adapter.BaseHolder;
import com.quavelio.adapter.BasicAdapter;

import java.util.List;

public class InsuranceAdapter extends BasicAdapter {
    public InsuranceAdapter(Context context, List list) {
        super(list);
    }

    @Override
    protected BaseHolder getHolder() {
        return new InsuranceHolder();
    }
}
