/*
 * Row holder for one ticket type on a scenic-spot detail screen. bindData shows the name and both
 * prices, then attaches the row's bean to the order button. onClick reads the bean back from the
 * button. A user who is not logged in gets a login prompt; a logged-in user has the bean passed in
 * a Bundle to the ticket order screen through MiddleManager.
 */
package com.quavelio.adapter.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.MainApplication;
import com.quavelio.R;
import com.quavelio.adapter.BaseHolder;
import com.quavelio.entity.home.EntranceDetailsBean;
import com.quavelio.global.GlobalParams;
import com.quavelio.view.home.EntranceTicketOrderUI;
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.manager.PromptManager;

public class EntranceTicketTypeHolder extends BaseHolder<EntranceDetailsBean.TicketInforListBean> implements View.OnClickListener {

    @Bind(R.id.entrance_ticket_type_tv)
    TextView entranceTicketTypeTv;
    @Bind(R.id.entrance_ticket_sale_price_tv)
    TextView entranceTicketSalePriceTv;
    @Bind(R.id.entrance_ticket_orinigal_price_tv)
    TextView entranceTicketOrinigalPriceTv;
    @Bind(R.id.entrance_ticket_order_bt)
    Button entranceTicketOrderBt;

    //上下文
    Context mContext;

    /**
     * BaseHolder's constructor has already called initHolderView before this line, so mContext is
     * null during inflation; inflation therefore uses MainApplication.context.
     */
    public EntranceTicketTypeHolder(Context context) {
        mContext=context;
    }

    @Override
    public View initHolderView() {
        View view = View.inflate(MainApplication.context, R.layout.entrance_ticket_type_item, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void bindData(EntranceDetailsBean.TicketInforListBean inforListBean, int position) {
        entranceTicketTypeTv.setText(inforListBean.getTicketName());
        // A price of 80 is shown as "¥80元"; the value is concatenated as it stands, with no
        // formatting.
        entranceTicketOrinigalPriceTv.setText("¥" + inforListBean.getTiketPrice()+"元");
        entranceTicketSalePriceTv.setText("¥" + inforListBean.getSubDisprice()+"元");
        // Every row shares this holder as the listener. The bean stored in the tag is what tells
        // the click which ticket was chosen.
        entranceTicketOrderBt.setOnClickListener(this);
        entranceTicketOrderBt.setTag(inforListBean);
    }

    @Override
    public void onClick(View v) {
        // Read before the id switch; it is the bean last set by bindData on this button.
        EntranceDetailsBean.TicketInforListBean inforListBean= (EntranceDetailsBean.TicketInforListBean) v.getTag();
        switch (v.getId()) {
            case R.id.entrance_ticket_order_bt:
                // Checks GlobalParams.isLogin at click time, so a login made after binding is
                // honoured.
                if (!GlobalParams.isLogin){
                    PromptManager.showGoLoginUIDialog(null,mContext);
                }else {
                    Bundle bundle=new Bundle();
                    // The order screen reads the ticket from the "inforListBean" key, so the key
                    // must match there.
                    bundle.putSerializable("inforListBean",inforListBean);
                    MiddleManager.getInstance().changeUI(EntranceTicketOrderUI.class,bundle);
                }

                break;
        }
    }
}
