/*
 * Inflates a single-text label row and shows the bound string in it.
 */
package com.quavelio.adapter.home;

import android.view.View;
import android.widget.TextView;

import com.quavelio.MainApplication;
import com.quavelio.R;
import com.quavelio.adapter.BaseHolder;

public class LabelHolder extends BaseHolder<String> {

    private TextView label_tv;
    @Override
    public View initHolderView() {
        View view = View.inflate(MainApplication.context, R.layout.label_item_layout, null);
        label_tv = (TextView) view.findViewById(R.id.label_tv);



        return view;
    }

    @Override
    public void bindData(String s, int position) {
        // Concatenating with "" shows a null string as the text "null".
        label_tv.setText(""+s);
    }
}
