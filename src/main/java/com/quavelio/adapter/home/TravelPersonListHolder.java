/*
 * Looks up the five child views of a traveller row once, when the holder is created. It keeps them
 * in public fields that TravelPersonListAdapter reads while binding and handling clicks.
 */
package com.quavelio.adapter.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavelio.R;

public class TravelPersonListHolder extends RecyclerView.ViewHolder {

    public ImageView delete_travel_person_iv, edit_travel_person_iv;
    public TextView travel_person_list_name_tv, travel_person_list_certificate_tv;
    public CheckBox cb;

    public TravelPersonListHolder(View itemView) {
        super(itemView);
        delete_travel_person_iv = (ImageView) itemView.findViewById(R.id.delete_travel_person_iv);
        edit_travel_person_iv = (ImageView) itemView.findViewById(R.id.edit_travel_person_iv);
        travel_person_list_name_tv = (TextView) itemView.findViewById(R.id.travel_person_list_name_tv);
        travel_person_list_certificate_tv = (TextView) itemView.findViewById(R.id.travel_person_list_certificate_tv);
        // R.id.cb is also the id that TravelPersonListAdapter.onClick switches on for the pick
        // checkbox.
        cb = (CheckBox) itemView.findViewById(R.id.cb);
    }
}
