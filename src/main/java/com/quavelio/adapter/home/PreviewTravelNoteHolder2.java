/*
 * Caches the views of a picture row (view type 1): the image the adapter loads from a local file,
 * the add button, and the insert panel with its add-picture and add-text choices. Each cast throws
 * ClassCastException if the layout uses a different view class.
 */
package com.quavelio.adapter.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quavelio.R;

public class PreviewTravelNoteHolder2 extends RecyclerView.ViewHolder {
    public ImageView item_iv;
    public ImageView item_add_iv;
    public LinearLayout insert_travel_note_layout;
    public LinearLayout insert_add_pic_layout;
    public LinearLayout insert_add_text_layout;


    public PreviewTravelNoteHolder2(View itemView) {
        super(itemView);

        this.item_iv = (ImageView) itemView.findViewById(R.id.item_iv);
        this.item_add_iv = (ImageView) itemView.findViewById(R.id.item_add_iv);
        this.insert_travel_note_layout = (LinearLayout) itemView.findViewById(R.id.insert_travel_note_layout);
        this.insert_add_pic_layout = (LinearLayout) itemView.findViewById(R.id.insert_add_pic_layout);
        this.insert_add_text_layout = (LinearLayout) itemView.findViewById(R.id.insert_add_text_layout);
    }
}
