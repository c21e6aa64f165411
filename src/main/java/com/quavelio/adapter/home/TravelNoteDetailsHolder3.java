/*
 * Holds the title text and background image of a travel note detail row that shows text with a
 * picture, both looked up once from the row view at creation.
 */
package com.quavelio.adapter.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavelio.R;

/**
 * 游记详情Holder(item3)
 */

public class TravelNoteDetailsHolder3 extends RecyclerView.ViewHolder {

    public TextView item3_details_title_tv;
    public ImageView item3_title_bg_iv;

    public TravelNoteDetailsHolder3(View itemView) {
        super(itemView);
        item3_details_title_tv = (TextView) itemView.findViewById(R.id.item3_details_title_tv);
        item3_title_bg_iv = (ImageView) itemView.findViewById(R.id.item3_title_bg_iv);
    }
}
