/*
 * Holds the views of one saved-line row, found once when the row is created so that each bind only
 * sets their contents.
 */
package com.quavelio.adapter.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavelio.R;

public class LineListHolder extends RecyclerView.ViewHolder {
    public TextView treasure_list_title_tv,treasure_list_desc_tv,treasure_list_price_tv,treasure_list_delete_tv;
    public ImageView treasure_list_iv;

    /**
     * A field stays null if the inflated layout has no view with that ID, since findViewById
     * returns null then.
     */
    public LineListHolder(View itemView) {
        super(itemView);
        treasure_list_iv = (ImageView) itemView.findViewById(R.id.treasure_list_iv);
        treasure_list_title_tv = (TextView) itemView.findViewById(R.id.treasure_list_title_tv);
        treasure_list_desc_tv = (TextView) itemView.findViewById(R.id.treasure_list_desc_tv);
        treasure_list_price_tv = (TextView) itemView.findViewById(R.id.treasure_list_price_tv);
        treasure_list_delete_tv = (TextView) itemView.findViewById(R.id.treasure_list_delete_tv);
    }
}
