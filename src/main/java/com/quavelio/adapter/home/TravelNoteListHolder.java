/*
 * Caches the four views of a travel note list row, thumbnail, title, praise count and praise icon,
 * found once at creation so TravelNolistAdapter can fill them on each bind without searching the
 * row again.
 */
package com.quavelio.adapter.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavelio.R;

/**
 * 游记列表Holder
 */
public class TravelNoteListHolder extends RecyclerView.ViewHolder {
    public ImageView note_thumbnail_iv;
    public TextView note_title_tv;
    public TextView note_praise_num_tv;
    public ImageView praise_iv;

    public TravelNoteListHolder(View itemView) {
        super(itemView);
        note_thumbnail_iv = (ImageView) itemView.findViewById(R.id.note_thumbnail_iv);
        note_title_tv = (TextView) itemView.findViewById(R.id.note_title_tv);
        note_praise_num_tv = (TextView) itemView.findViewById(R.id.note_praise_num_tv);
        praise_iv = (ImageView) itemView.findViewById(R.id.praise_iv);
    }
}
