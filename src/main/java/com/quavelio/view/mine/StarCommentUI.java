/*
 * Shows a comment form for an order, with three star ratings and a text box, and posts the ratings
 * and text to the comment endpoint. onResume reads the order from the bundle, fills the shared
 * params map with user and order ids, and records orderKind. A publish tap then signs params,
 * appends the comment fields and posts them. On success the UI switches to CommonOrderUI with a
 * tag chosen from orderKind. init must run first, because it creates params and binds the views
 * that the other methods use.
 */
package com.quavelio.view.mine;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.R;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.home.GoodsDetailsBean;
import com.quavelio.entity.mine.AreaBean;
import com.quavelio.entity.mine.OrderBean;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.global.GlobalParams;
import com.quavelio.utils.EncodeUtil;
import com.quavelio.utils.net.OkHttpUtil;
import com.quavelio.view.manager.BaseUI;
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.manager.PromptManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class StarCommentUI extends BaseUI {
    /**
     * Root of the inflated layout; getChild returns it, so it is null until init runs.
     */
    private View view;
    @Bind(R.id.desc_match_star)
    RatingBar descMatchStar;
    @Bind(R.id.service_attitude_star)
    RatingBar serviceAttitudeStar;
    @Bind(R.id.price_star)
    RatingBar priceStar;
    @Bind(R.id.publish_comment_tv)
    TextView publishCommentTv;
    @Bind(R.id.comment_et)
    EditText commentEt;
    /**
     * Request parameters kept across calls: onResume refills the map, and requestComment adds the
     * signature and comment fields to the same map.
     */
    private Map<String, String> params;
    /**
     * Order type set by the last onResume: line, agri, entrance or goods. It keeps its previous
     * value, null at first, when no id is found.
     */
    private String orderKind;
    public StarCommentUI(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public void init() {
        view = View.inflate(context, R.layout.goods_comment_layout, null);
        ButterKnife.bind(this, view);

        params = new HashMap<>();

    }

    @Override
    public void setListener() {
        publishCommentTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.publish_comment_tv:
                String comment=commentEt.getText().toString().trim();
                // A comment that is empty after trimming sends nothing and shows no prompt, so
                // ratings are never posted on their own.
                if (!TextUtils.isEmpty(comment)){
                    // getRating returns a float, so concatenation gives strings such as 3.0 or
                    // 4.5.
                    requestComment(descMatchStar.getRating()+"", serviceAttitudeStar.getRating()+"",
                                priceStar.getRating()+"", comment);
                }
                break;
        }

    }

    private void requestComment(String star1, String star2, String star3, String comment) {
        // 签名只由评论内容之前放入的参数生成
        params.put("signature",GlobalParams.APPKEY);
        String signature=EncodeUtil.sortAssembly(params);
        params.put("signature",signature);
        params.put("commentNote", comment);
        params.put("commentEvaluate1",star1);
        params.put("commentEvaluate2",star2);
        params.put("commentEvaluate3",star3);
        OkHttpUtil.doPostParams(NetConstant.COMMEN_COMMENT_URL, params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                Type type = new TypeToken<CommonResult<AreaBean>>() {
                }.getType();
                CommonResult<AreaBean> result = new Gson().fromJson(response, type);
                if (result.getCode() == 0) {
                    PromptManager.showToast(context, "评论成功！");
                    Bundle bundle=new Bundle();
                    // Only goods orders get goodsback; line, agri and entrance orders, and a null
                    // orderKind, all return with lineback.
                    if ("goods".equals(orderKind)){
                        bundle.putString("tag","goodsback");
                    }else{
                        bundle.putString("tag","lineback");
                    }
                    MiddleManager.getInstance().changeUI(CommonOrderUI.class,bundle);
                } else {
                    PromptManager.showToast(context, result.getMsg());
                }
            }
        });
    }

    @Override
    public void onResume() {

        if (bundle != null) {
            OrderBean orderBean = (OrderBean) bundle.getSerializable("orderBean");
            if (orderBean != null) {
                String lineID = orderBean.getLineID();
                String agriID = orderBean.getAgriID();
                String scenicID = orderBean.getScenicID();
                // Clearing drops the parameters of any order shown earlier. When more than one id
                // is set, each matching block adds its ids and the last one decides orderKind, so
                // scenicID wins over agriID and lineID.
                params.clear();
                if (lineID != null) {//旅游
                    orderKind = "line";
                    params.put("lineID", orderBean.getLineID());
                }
                if (agriID != null) {//农业
                    orderKind = "agri";
                    params.put("agriID", orderBean.getAgriID());
                }
                if (scenicID != null) {//景区
                    orderKind = "entrance";
                    params.put("scenicID", orderBean.getScenicID());
                    params.put("ticketID", orderBean.getTicketID());
                }


                params.put("userName", GlobalParams.USERNAME);
                params.put("userToken",GlobalParams.USERTOKEN);
                params.put("orderID", orderBean.getOrderID());
            }

            // This check runs whether or not orderBean was found. When both orderID and
            // goodsDetailsBean are present it clears params again, so a goods order replaces
            // whatever the orderBean block set.
            String orderID = bundle.getString("orderID");
            GoodsDetailsBean goodsDetailsBean = (GoodsDetailsBean) bundle.getSerializable("goodsDetailsBean");
            if (orderID != null && goodsDetailsBean != null){//只有当是商品订单时才会成立
                orderKind = "goods";
                params.clear();
                params.put("userName", GlobalParams.USERNAME);
                params.put("userToken",GlobalParams.USERTOKEN);
                params.put("orderID",orderID);
                params.put("goodsID",goodsDetailsBean.getGoodsID());

            }
        }


    }

    @Override
    public View getChild() {
        return view;
    }

    @Override
    public int getID() {
        return 0;
    }
}
