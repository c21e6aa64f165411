/*
 * Holds the nine views of one cart row. The constructor looks each one up by id once, so binding
 * can reuse them without searching again. The fields are public because ShoppingCartAdapter reads
 * and writes them directly. It sets texts, checkbox state, click listeners and tags, and after a
 * server reply it writes the new quantity into num_tv.
 */
package com.quavelio.adapter.shoppingcart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavelio.R;

/**
 * RecyclerView.ViewHolder的Holder
 */
public class ShoppingCartHolder extends RecyclerView.ViewHolder {

    public ImageView goods_iv;
    public ImageView add_iv;
    public ImageView reduce_iv;
    public ImageView delete_iv;
    public TextView num_tv;
    public TextView price_tv;
    public CheckBox cb;
    public LinearLayout checkbox_layout;
    public TextView product_name_tv;

    /**
     * Every id must exist in the row layout with the cast type. Otherwise the cast fails, or the
     * field stays null until the adapter first uses it.
     */
    public ShoppingCartHolder(View itemView) {
        super(itemView);
        goods_iv = (ImageView) itemView.findViewById(R.id.goods_iv);
        add_iv = (ImageView) itemView.findViewById(R.id.add_iv);
        reduce_iv = (ImageView) itemView.findViewById(R.id.reduce_iv);
        delete_iv = (ImageView) itemView.findViewById(R.id.delete_iv);
        num_tv = (TextView) itemView.findViewById(R.id.num_tv);
        price_tv = (TextView) itemView.findViewById(R.id.price_tv);
        product_name_tv = (TextView) itemView.findViewById(R.id.product_name_tv);
        cb = (CheckBox) itemView.findViewById(R.id.cb);
        checkbox_layout = (LinearLayout) itemView.findViewById(R.id.checkbox_layout);
    }
}
