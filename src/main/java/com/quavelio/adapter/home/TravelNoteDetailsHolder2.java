/*
 * Holds the image view of an image-only travel note detail row, found once when the holder is
 * created.
 */
package com.quavelio.adapter.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.quavelio.R;

/**
 * 游记详情Holder(item2)
 */

public class TravelNoteDetailsHolder2 extends RecyclerView.ViewHolder {

    public ImageView item2_details_iv;

    public TravelNoteDetailsHolder2(View itemView) {
        super(itemView);
        item2_details_iv = (ImageView) itemView.findViewById(R.id.item2_details_iv);

    }
}
