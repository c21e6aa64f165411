/*
 * Holds the child views of a text row (view type 0), looked up once when the holder is built so
 * that binding does not search the tree again. The add button and insert-panel ids match those of
 * the picture and title rows, which lets the adapter treat all three alike with findViewById.
 */
package com.quavelio.adapter.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavelio.R;

public class PreviewTravelNoteHolder1 extends RecyclerView.ViewHolder {

    public TextView travel_note_text_content_tv;
    public ImageView item_add_iv;
    public LinearLayout insert_travel_note_layout;
    public LinearLayout insert_add_pic_layout;
    public LinearLayout insert_add_text_layout;

    public PreviewTravelNoteHolder1(View itemView) {
        super(itemView);
        this.travel_note_text_content_tv = (TextView) itemView.findViewById(R.id.travel_note_text_content_tv);
        this.item_add_iv = (ImageView) itemView.findViewById(R.id.item_add_iv);
        this.insert_travel_note_layout = (LinearLayout) itemView.findViewById(R.id.insert_travel_note_layout);
        this.insert_add_pic_layout = (LinearLayout) itemView.findViewById(R.id.insert_add_pic_layout);
        this.insert_add_text_layout = (LinearLayout) itemView.findViewById(R.id.insert_add_text_layout);
    }

}
