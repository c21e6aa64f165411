/*
 * Draws one read-only product row for an order detail list. initHolderView inflates the row and
 * binds its four views through ButterKnife. bindData then fills them from a ProductBean, showing
 * the image, name, quantity and a line total of unit price times quantity. Nothing changes the
 * bean, and no state is kept between rows.
 */
package com.quavelio.adapter.shoppingcart;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.MainApplication;
import com.quavelio.R;
import com.quavelio.adapter.BaseHolder;
import com.quavelio.entity.shoppingcart.ProductBean;
import com.quavelio.global.ImageLoaderOptions;
import com.quavelio.utils.CommonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * describe：订单详情下商品列表Holder
 */
public class GoodsListHolder extends BaseHolder<ProductBean>{
    @Bind(R.id.goods_name_tv)
    TextView goodsNameTv;
    @Bind(R.id.goods_num_tv)
    TextView goodsNumTv;
    @Bind(R.id.sum_price_tv)
    TextView sumPriceTv;
    @Bind(R.id.account_goods_iv)
    ImageView accountGoodsIv;


    @Override
    public View initHolderView() {
        // The layout is inflated with the application context and no parent, so the root's own
        // layout params are not applied here.
        View view = View.inflate(MainApplication.context,R.layout.shopping_cart_order_list_item,null);
        // Must run after inflation so the four @Bind fields point into this view before bindData
        // reads them.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void bindData(ProductBean productBean, int position) {
        String imgUrl = productBean.getImgUrl();
        ImageLoader.getInstance().displayImage(imgUrl,accountGoodsIv,ImageLoaderOptions.normal_options);
        goodsNameTv.setText(productBean.getGoodsName());
        goodsNumTv.setText("数量：" + productBean.getGoodsQty());
        String goodsNum = productBean.getGoodsQty();
        //单价
        String goodsPrice = productBean.getSalePrice();
        // A price such as ".5" becomes "0.5" before parsing; "12.5" is left unchanged.
        if (goodsPrice.startsWith(".")){
            goodsPrice = "0" + goodsPrice;
        }
        Double price = Double.parseDouble(goodsPrice);
        // Both strings must be numeric, or parseDouble or parseInt throws and the row is not
        // filled. For example, "0.5" and "3" give 1.5 before rounding.
        int num = Integer.parseInt(goodsNum);
        Double sum = price * num;
        sum = CommonUtil.round(sum);
        sumPriceTv.setText("应付金额：¥" + sum + "元");
    }
}
