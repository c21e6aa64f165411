/*
 * RecyclerView holder with four text fields for area and house-age ranges; getParams joins their
 * trimmed text into one string.
 */
package com.quavelio.adapter.home;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.R;

/**
 * 特色民宿
 */
public class AnotherHomeStayHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "AnotherHomeStayHolder";
    @Bind(R.id.min_area_size_et)
    EditText min_area_size_et;
    @Bind(R.id.max_area_size_et)
    EditText max_area_size_et;
    @Bind(R.id.min_house_age_et)
    EditText min_house_age;
    @Bind(R.id.max_house_age_et)
    EditText max_house_age;

    public AnotherHomeStayHolder(View itemView) {
        super(itemView);
        // Fills the four @Bind fields through the generated binder, so getParams only works after
        // this constructor has run.
        ButterKnife.bind(this, itemView);
    }


    public String getParams() {
        String min_area_size = min_area_size_et.getText().toString().trim();
        String max_area_size = max_area_size_et.getText().toString().trim();
        String minHouseAge = min_house_age.getText().toString().trim();
        String maxHouseAge = max_house_age.getText().toString().trim();

        // For inputs " 50", "120", "5" and "10 " the result is "50==120==5===10": the last
        // separator has three '=' characters, and an empty field leaves an empty segment.
        return min_area_size + "==" + max_area_size + "==" + minHouseAge + "===" + maxHouseAge;
    }
}
