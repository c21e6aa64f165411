/*
 * Holds the five views of one home stay list row. ButterKnife fills them by id in the constructor,
 * so they are ready before onBindViewHolder reads them.
 */
package com.quavelio.adapter.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.R;
import com.quavelio.view.widget.ImageViewPlus;

public class HomeStayListHolder  extends RecyclerView.ViewHolder{

    @Bind(R.id.home_stay_iv)
    ImageViewPlus home_stay_iv;
    @Bind(R.id.home_stay_name_tv)
    TextView home_stay_name_tv;
    @Bind(R.id.home_stay_area_size)
    TextView home_stay_area_size;
    @Bind(R.id.home_stay_price_tv)
    TextView home_stay_price_tv;
    @Bind(R.id.home_stay_address_tv)
    TextView home_stay_address_tv;

    public HomeStayListHolder(View itemView) {
        super(itemView);
        // Binding here means every field is set before any bind call uses it.
        ButterKnife.bind(this,itemView);
    }
}
