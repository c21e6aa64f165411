/*
 * Caches the views of a title row. text_title_tv shows the title alone; once the list holds a
 * picture, the adapter hides it and shows title_layout instead, with title_iv holding the cover
 * and title_tv the caption. The add button and insert-panel views share their ids with the text
 * and picture rows, so the adapter's click handling reaches them the same way.
 */
package com.quavelio.adapter.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavelio.R;

public class PreviewTravelNoteHolder3 extends RecyclerView.ViewHolder {

    public TextView text_title_tv;
    public RelativeLayout title_layout;
    public ImageView title_iv;
    public TextView title_tv;
    public ImageView item_add_iv;
    public LinearLayout insert_travel_note_layout;
    public LinearLayout insert_add_pic_layout;
    public LinearLayout insert_add_text_layout;

    public PreviewTravelNoteHolder3(View itemView) {
        super(itemView);
        this.text_title_tv = (TextView) itemView.findViewById(R.id.text_title_tv);
        this.title_layout = (RelativeLayout) itemView.findViewById(R.id.title_layout);
        this.title_iv = (ImageView) itemView.findViewById(R.id.title_iv);
        this.title_tv = (TextView) itemView.findViewById(R.id.title_tv);
        this.item_add_iv = (ImageView) itemView.findViewById(R.id.item_add_iv);
        this.insert_travel_note_layout = (LinearLayout) itemView.findViewById(R.id.insert_travel_note_layout);
        this.insert_add_pic_layout = (LinearLayout) itemView.findViewById(R.id.insert_add_pic_layout);
        this.insert_add_text_layout = (LinearLayout) itemView.findViewById(R.id.insert_add_text_layout);
    }
}
