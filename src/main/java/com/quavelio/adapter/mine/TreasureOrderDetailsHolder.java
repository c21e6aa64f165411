/*
 * Shows one goods item of an order as a list row and reports checkbox clicks to the screen
 * currently shown. initHolderView inflates the row and binds its fields. bindData fills the image,
 * name, quantity and price, and tags the checkbox with the row position. On a click, onClick reads
 * that tag back and passes the position with the checked state to MiddleManager's current UI, cast
 * to TreasureRefundDetailsUI. The holder keeps no selection of its own.
 */
package com.quavelio.adapter.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.MainApplication;
import com.quavelio.R;
import com.quavelio.adapter.BaseHolder;
import com.quavelio.entity.home.XjTreasurePayedOrder;
import com.quavelio.global.ImageLoaderOptions;
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.mine.TreasureRefundDetailsUI;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Row for one goods item in a treasure order. Ticking or unticking the checkbox records the row's
 * position with its new checked state in the refund screen's selection (unticked rows stay as
 * false).
 */
public class TreasureOrderDetailsHolder extends BaseHolder<XjTreasurePayedOrder.OrderGoodsInforSubBean> implements View.OnClickListener {

    @Bind(R.id.refund_order_details_cb)
    CheckBox refundOrderDetailsCb;
    @Bind(R.id.product_img_iv)
    ImageView productImgIv;
    @Bind(R.id.product_name_tv)
    TextView productNameTv;
    @Bind(R.id.product_num_tv)
    TextView productNumTv;
    @Bind(R.id.order_details_total_money_tv)
    TextView orderDetailsTotalMoneyTv;

    public TreasureOrderDetailsHolder() {
    }


    @Override
    public View initHolderView() {
        //在该方法里面实现项布局加载及控件的findViewById()
        View view = View.inflate(MainApplication.context, R.layout.treasure_order_details_item, null);
        // Fills the @Bind fields through the generated ViewBinder, and bindData needs them set, so
        // initHolderView must run before any bindData call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void bindData(XjTreasurePayedOrder.OrderGoodsInforSubBean orderGoodsInforSubBean, int position) {

        //在该方法里面实现控件与数据之间的绑定操作
        ImageLoader.getInstance().displayImage("" + orderGoodsInforSubBean.getGoodsImg(), productImgIv, ImageLoaderOptions.normal_options);

        // Holders are reused, so every text is set on each bind and none of the previous item's
        // text stays behind.
        productNameTv.setText(orderGoodsInforSubBean.getGoodsName());
        // Quantity is the fixed label plus the raw value, e.g. a quantity of 3 shows as 数量：3.
        productNumTv.setText("数量："+orderGoodsInforSubBean.getGoodsQty());
        // Price is wrapped between the currency sign and the unit, e.g. 12.5 becomes "¥ 12.5元".
        orderDetailsTotalMoneyTv.setText("¥ "+orderGoodsInforSubBean.getGoodsPrice()+"元");
        // One listener, the holder itself, serves the checkbox, and the click is told apart by the
        // view id in onClick.
        refundOrderDetailsCb.setOnClickListener(this);
        // The position is stored on the view so onClick, which only gets the view, can tell which
        // row was clicked.
        refundOrderDetailsCb.setTag(position);
    }

    @Override
    public void onClick(View v) {
        // Unboxes the Integer that bindData stored as the tag, giving the row position of the last
        // bind.
        int postion = (int) v.getTag();
        CheckBox checkBox = (CheckBox) v;
        switch (v.getId()) {
            case R.id.refund_order_details_cb:
                // This cast assumes the current screen is the refund details screen when the click
                // arrives, and any other UI type throws ClassCastException.
                TreasureRefundDetailsUI treasureRefundDetailsUI = (TreasureRefundDetailsUI) MiddleManager.getInstance().currentUI;
                // CheckBox toggles its state before it calls the click listener, so isChecked
                // already holds the new state, e.g. a tick on an unticked box sends true.
                if (checkBox.isChecked()) {
                    treasureRefundDetailsUI.addOrRemoveOrder(postion, true);
                } else {
                    treasureRefundDetailsUI.addOrRemoveOrder(postion, false);
                }
                break;
        }
    }
}
