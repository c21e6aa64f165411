/*
 * Holds the single text view of a text-only travel note detail row, looked up once when the holder
 * is created.
 */
package com.quavelio.adapter.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavelio.R;

/**
 * 游记详情Holder(item1)
 */

public class TravelNoteDetailsHolder1 extends RecyclerView.ViewHolder {

    public TextView item1_details_content_tv;

    public TravelNoteDetailsHolder1(View itemView) {
        super(itemView);
        item1_details_content_tv = (TextView) itemView.findViewById(R.id.item1_details_content_tv);
    }
}
