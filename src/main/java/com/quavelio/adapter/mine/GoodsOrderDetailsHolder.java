/*
 * Builds and fills one row of an order's goods list with the item's name, its unit price times
 * quantity, and its image.
 */
package com.quavelio.adapter.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.MainApplication;
import com.quavelio.R;
import com.quavelio.adapter.BaseHolder;
import com.quavelio.entity.home.GoodsDetailsBean;
import com.quavelio.global.ImageLoaderOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 商品订单详情holder
 */
public class GoodsOrderDetailsHolder extends BaseHolder<GoodsDetailsBean> {
    @Bind(R.id.account_goods_iv)
    ImageView accountGoodsIv;
    @Bind(R.id.goods_name_tv)
    TextView goodsNameTv;
    @Bind(R.id.single_price_tv)
    TextView singlePriceTv;
    @Bind(R.id.apply_for_refund_tv)
    TextView applyForRefundTv;

    @Override
    public View initHolderView() {
        // The row is inflated with the application context and no parent, then ButterKnife fills
        // the four annotated fields from it.
        View rootView = View.inflate(MainApplication.context, R.layout.goods_order_details_item, null);
        ButterKnife.bind(this, rootView);
        // This screen does not use the layout's refund button, so it is hidden once when the row
        // is created.
        applyForRefundTv.setVisibility(View.GONE);

        return rootView;
    }

    @Override
    public void bindData(GoodsDetailsBean data, int position) {
        goodsNameTv.setText(data.getGoodsName());
        // A price stored without a leading digit gets a zero added: ".5" with quantity 2 shows as
        // ¥0.5×2, while "12.5" shows as ¥12.5×2.
        if (data.getSalePrice().startsWith(".")) {
            singlePriceTv.setText("¥0" + data.getSalePrice() + "×" + data.getGoodsQty());
        } else {
            singlePriceTv.setText("¥" + data.getSalePrice() + "×" + data.getGoodsQty());
        }

        ImageLoader.getInstance().displayImage(data.getListImg(),
                accountGoodsIv, ImageLoaderOptions.normal_options);
    }
}
