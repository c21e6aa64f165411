/*
 * Shows the shopping cart rows in a RecyclerView and handles their buttons through one shared
 * onClick. Plus and minus send a signed update request, and delete asks for confirmation before
 * sending a signed delete request. The ProductBean quantity, the list and the running total change
 * only after the server answers with code 0. The adapter keeps sumPrice as the total of checked
 * items and writes it into the ShoppingCartUI that MiddleManager holds as currentUI. Checkbox,
 * delete and quantity changes adjust sumPrice step by step, while chooseAll rebuilds it from
 * scratch. The cart badge in BottomManager is updated after each delete.
 */
package com.quavelio.adapter.shoppingcart;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quavelio.R;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.entity.shoppingcart.ProductBean;
import com.quavelio.global.GlobalParams;
import com.quavelio.global.ImageLoaderOptions;
import com.quavelio.utils.EncodeUtil;
import com.quavelio.utils.net.OkHttpUtil;
import com.quavelio.view.manager.BottomManager;
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.manager.OnItemClickLitener;
import com.quavelio.view.manager.PromptManager;
import com.quavelio.view.shoppingcart.ShoppingCartUI;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * RecyclerView的adapter
 * RecyclerView.Adapter<ShoppingCartHolder>
 */
public class ShoppingCartAdapter extends RecyclerView.Adapter<ShoppingCartHolder> implements View.OnClickListener {
    /**
     * The same list object the caller passed in; removals here also change the caller's list.
     */
    private final List<ProductBean> data;
    /**
     * Running total of the checked items, each counted as unit price times quantity. It is changed
     * step by step by clicks and server replies, and rebuilt by chooseAll.
     */
    public double sumPrice = 0.00;
    /**
     * The quantity read from the clicked row's num_tv in onClick. It is only compared with 1 to
     * choose between the delete dialog and a decrement.
     */
    private int num;
    private static final int ADD = 0;
    private static final int REDUCE = 1;
    private Context mContext;
    private OnItemClickLitener mOnItemClickLitener;
    /**
     * Set to true when the last remaining item is deleted successfully.
     */
    public boolean isShoppingCartEmpty;

    //单击事件监听器
    public void setOnItemClickLitener(OnItemClickLitener onItemClickLitener) {
        this.mOnItemClickLitener = onItemClickLitener;
    }

    /**
     * The context is used for inflation, dialogs and toasts. An AlertDialog needs an Activity
     * context.
     */
    public ShoppingCartAdapter(List<ProductBean> data, Context context) {
        this.data = data;
        this.mContext = context;
    }


    @Override
    public ShoppingCartHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaces the params from inflation with full width, wrapped height and margins of 10
        // pixels above and below each row.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0,10,0,10);
        View view = LayoutInflater.from(mContext).inflate(R.layout.shopping_cart_item_layout, parent, false);
        view.setLayoutParams(params);
        return new ShoppingCartHolder(view);
    }

    /**
     * Fills a row from data at this position. It registers the adapter as click listener on five
     * views and tags each with the holder, so onClick can find the row and its current position.
     */
    @Override
    public void onBindViewHolder(final ShoppingCartHolder holder, final int position) {

        final ProductBean productBean = data.get(position);

        holder.product_name_tv.setText(productBean.getGoodsName());
        // The same leading-zero rule as GoodsListHolder: ".5" is shown as "0.5元".
        if (productBean.getSalePrice().startsWith(".")){
            holder.price_tv.setText("0"+productBean.getSalePrice() + "元");
        }else {
            holder.price_tv.setText(productBean.getSalePrice() + "元");
        }
        holder.num_tv.setText("" + productBean.getGoodsQty());
        holder.cb.setChecked(productBean.isChoosed());
        ImageLoader.getInstance().displayImage(productBean.getImgUrl(),holder.goods_iv, ImageLoaderOptions.normal_options);

        holder.add_iv.setOnClickListener(this);
        holder.add_iv.setTag(holder);

        holder.reduce_iv.setOnClickListener(this);
        holder.reduce_iv.setTag(holder);

        holder.delete_iv.setOnClickListener(this);
        holder.delete_iv.setTag(holder);

        //选择框
        holder.cb.setOnClickListener(this);
        holder.cb.setTag(holder);

        //选择框所在的布局
        holder.checkbox_layout.setOnClickListener(this);
        holder.checkbox_layout.setTag(holder);

        // The item click is attached only if a listener was set before this row was bound. The
        // position is read when the click happens, not when the row is bound.
        if (mOnItemClickLitener != null){
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView,pos);
                }
            });
        }
    }


    /**
     * 四舍五入
     * @param value
     * @return
     */
    public double round(double value) {
        // Rounds half-up to three decimals. For example, 2.34567 becomes 2.346 and 1.9999 becomes
        // 2.0.
        return round(value, 3, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * The BigDecimal is built from the exact binary value of the double, and its digits past the
     * scale decide the rounding direction.
     */
    public double round(double value, int scale, int roundingMode) {
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(scale, roundingMode);
        value = bd.doubleValue();
        return value;
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data == null ? 0 : data.size();
    }

    @Override
    public void onClick(View v) {
        // Every view that shares this listener had its holder set as tag in onBindViewHolder, so
        // this cast holds for all of them.
        ShoppingCartHolder shoppingCartHolder = (ShoppingCartHolder) v.getTag();
        //当前点击位置的item（正在删除的行为-1）
        int position = shoppingCartHolder.getAdapterPosition();
        if(position<0){
            return;
        }
        //当前item的adapter中的data
        ProductBean productBean = data.get(position);

        String count = shoppingCartHolder.num_tv.getText().toString().trim();

        // num_tv always holds a plain integer, written by onBindViewHolder or by a server reply.
        num = Integer.parseInt(count);

        switch (v.getId()) {
            case R.id.add_iv:
                // The new count is built from the bean's quantity, not the displayed text. For
                // example, a quantity of "4" sends "5". The bean itself changes only when the
                // reply arrives.
                int goodsNum = Integer.parseInt(productBean.getGoodsQty());
                requestUpdateCart(productBean,""+(goodsNum+1),shoppingCartHolder,ADD);
                break;
            case R.id.reduce_iv:
                // A row showing 1 is not decremented to 0; the minus button offers deletion
                // instead.
                if (num ==1){
                    showDeleteGoodsDialog(position, productBean);
                }else {
                    int goodsNum1 = Integer.parseInt(productBean.getGoodsQty());
                    requestUpdateCart(productBean,""+(goodsNum1-1),shoppingCartHolder,REDUCE);
                }
                break;

            case R.id.delete_iv:
                showDeleteGoodsDialog(position, productBean);
                break;

            //CheckBox
            case R.id.cb:
                // The checked flag is flipped first, so the sums below use the new state.
                productBean.setChoosed(!productBean.isChoosed());
                //购物车中已勾选的总数量
                int choosedItemSize = getChoosedItemSize();

                // Assumes the current UI in MiddleManager is the cart screen whenever a checkbox
                // is tapped.
                ShoppingCartUI shoppingCartUI = (ShoppingCartUI) MiddleManager.getInstance().currentUI;
                // The select-all box is ticked only when every item is checked. An empty list
                // cannot reach here, because a click needs a row.
                if (choosedItemSize == data.size()){
                    shoppingCartUI.setChooseAllCb(true);
                }else {
                    shoppingCartUI.setChooseAllCb(false);
                }
                //CheckBox 状态改变时,计算该商品的应付金额
                String goodsQty = productBean.getGoodsQty();
                String salesPrice = productBean.getSalePrice();
                Log.i("adapter", "单价====" + salesPrice+"数量为："+goodsQty);
                Log.i("adapter", "该商品的状态===" + productBean.isChoosed());
                if (productBean.isChoosed()){
                    // For example, a price of "12.5" with a quantity of "2" adds 25.0 when checked
                    // and removes 25.0 when unchecked.
                    sumPrice += Integer.parseInt(goodsQty) * Double.parseDouble(salesPrice);
                }else {
                    sumPrice -= Integer.parseInt(goodsQty) * Double.parseDouble(salesPrice);
                }
                // Rounding after each step keeps floating-point drift from building up in the
                // shown total.
                sumPrice = round(sumPrice);
                setSumPrice();
                break;
        }

    }

    /**
     * 删除商品
     * @param productBean
     */
    private void showDeleteGoodsDialog(final int position, final ProductBean productBean) {
        // Deletion starts only from the positive button. Cancelling does nothing.
        new AlertDialog.Builder(mContext).setMessage("是否删除该商品")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestDeleteGoods(position, productBean);
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * 请求删除数据
     * @param productBean
     */
    private void requestDeleteGoods(final int position, final ProductBean productBean) {
        // The signature entry first holds the app key. It is then replaced by what sortAssembly
        // returns for the four entries in the map at that point.
        Map<String,String> shoppingParams = new HashMap<>();
        shoppingParams.put("userName", GlobalParams.USERNAME);
        shoppingParams.put("userToken", GlobalParams.USERTOKEN);
        shoppingParams.put("goodsID", productBean.getGoodsID());
        shoppingParams.put("signature", GlobalParams.APPKEY);
        String signature = EncodeUtil.sortAssembly(shoppingParams);
        shoppingParams.put("signature", signature);

        //删除该商品请求url
        OkHttpUtil.doPostParams(NetConstant.DELETEE_GOODS_URL, shoppingParams, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String json, int i) {
                Log.i("entrance", json);
                //最外层
                Type type = new TypeToken<CommonResult<ProductBean>>() {}.getType();
                // The reply is parsed as CommonResult of ProductBean, and only its code and
                // message are read here.
                CommonResult<ProductBean> result = new Gson().fromJson(json, type);

                if (result.getCode() == 0) {
                    // Checked before removal: a size of 1 here means this delete empties the cart,
                    // so the empty hint is shown and the bottom bar is hidden.
                    if (data!=null && data.size()==1){//当adapter中只剩最后一个item时,点击删除后,购物车为空状态

                        //isShoppingCartEmpty为是否购物车为空的一个标志符
                        isShoppingCartEmpty = true;
                        //获取当前的UI界面,即购物车UI
                        ShoppingCartUI shoppingCartUI = (ShoppingCartUI) MiddleManager.getInstance().currentUI;
                        //显示“购物车为空”提示
                        shoppingCartUI.empty_tv.setVisibility(View.VISIBLE);
                        //隐藏下方的全选和删除框
                        shoppingCartUI.bottom_layout.setVisibility(View.GONE);
                    }

                    //按应答到达时该商品的位置删除：对话框或请求期间别的商品可能已被删除，点击时的position已过时
                    int index = data.indexOf(productBean);
                    data.remove(index);
                    //刷新Item
                    notifyItemRemoved(index);
                    //如果选中该商品，从合计中减去
                    if (productBean.isChoosed()){
                        String salesPrice = productBean.getSalePrice();
                        String goodsQty = productBean.getGoodsQty();
                        sumPrice -= Double.parseDouble(salesPrice)*Integer.parseInt(goodsQty);
                        sumPrice = round(sumPrice);
                        setSumPrice();
                    }
                    //删除当前商品后刷新导航条购物车右角的商品数量
                    if (data.size() == 0) {
                        BottomManager.getInstance().product_num_tv.setVisibility(View.GONE);
                    } else {
                        BottomManager.getInstance().product_num_tv.setText("" + data.size());
                    }

                } else {
                    PromptManager.showToast(mContext, result.getMsg());
                }
            }
        });
    }

    /**
     * 购物车数量增减
     * @param productBean
     * @param count
     */
    private void requestUpdateCart(final ProductBean productBean, final String count, final ShoppingCartHolder shoppingCartHolder, final int operation) {

        // Built the same way as the delete request, but goodsQty is added only after the signature
        // is computed, so the signature is taken over the map without it.
        Map<String,String> shoppingParams = new HashMap<>();
        shoppingParams.put("userName", GlobalParams.USERNAME);
        shoppingParams.put("userToken", GlobalParams.USERTOKEN);
        shoppingParams.put("goodsID", productBean.getGoodsID());
        shoppingParams.put("signature", GlobalParams.APPKEY);
        String signature = EncodeUtil.sortAssembly(shoppingParams);
        shoppingParams.put("signature", signature);
        shoppingParams.put("goodsQty", count);

        //购物车数量增减 , UpdateCart请求url
        OkHttpUtil.doPostParams(NetConstant.UPDATE_SHOPPING_CART_URL, shoppingParams, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {

            }

            @Override
            public void onResponse(String json, int i) {
                Log.i("entrance", json);
                //最外层
                Type type = new TypeToken<CommonResult<ProductBean>>() {}.getType();
                final CommonResult<ProductBean> result = new Gson().fromJson(json, type);

                // Screen and bean change only on code 0. Any other code shows the server message
                // and leaves the quantity as it was.
                if (result.getCode() == 0) {
                    //本行自己的数量：字段num会被其它行在应答前的点击改写
                    int num = Integer.parseInt(productBean.getGoodsQty());
                    switch (operation){
                        case ADD:
                            // The text and the bean both move to quantity plus one. If checked,
                            // exactly one unit price is added, so quantity 2 to 3 at "5" adds 5.0.
                            shoppingCartHolder.num_tv.setText("" + ++num);
                            productBean.setGoodsQty(""+(Integer.parseInt(productBean.getGoodsQty())+1));
                            //如果商品被选中
                            if (productBean.isChoosed()) {
                                //得到单价
                                String salesPrice = productBean.getSalePrice();
                                sumPrice += Double.parseDouble(salesPrice);
                                sumPrice = round(sumPrice);
                                setSumPrice();
                            }
                            break;
                        case REDUCE :
                            // When the stored quantity is 1 and the item is checked, it is
                            // unchecked and one unit price is subtracted. The block below then
                            // skips its own subtraction because the item is no longer checked.
                            if (num==1) {
                                if (productBean.isChoosed()) {//如果选中，在点击减时置为false
                                    productBean.setChoosed(false);
                                    shoppingCartHolder.cb.setChecked(false);
                                    String salesPrice = productBean.getSalePrice();
                                    sumPrice -= Double.parseDouble(salesPrice);
                                    sumPrice = round(sumPrice);
                                    setSumPrice();
                                }
                            }
                            // The text and the bean both drop by one. For example, "3" becomes
                            // "2", and 5.0 leaves the sum if the item is checked at a price of
                            // "5".
                            shoppingCartHolder.num_tv.setText(""+ --num);
                            String goodsQty = productBean.getGoodsQty();
                            productBean.setGoodsQty(""+(Integer.parseInt(goodsQty)-1));
                            //如果商品被选中
                            if (productBean.isChoosed()) {
                                //得到单价
                                String salesPrice = productBean.getSalePrice();
                                sumPrice -= Double.parseDouble(salesPrice);
                                sumPrice = round(sumPrice);
                                setSumPrice();
                            }
                            break;
                    }
                } else {
                    PromptManager.showToast(mContext, result.getMsg());
                }
            }
        });

    }

    /**
     * 设置合计金额
     */
    private void setSumPrice() {
        // Writes the total as the plain double, so 28.0 shows as "合计 ：28.0". This needs the
        // current UI to be the cart screen.
        ShoppingCartUI shoppingCartUI = (ShoppingCartUI) MiddleManager.getInstance().currentUI;
        shoppingCartUI.sum_tv.setText("合计 ："+sumPrice);
    }

    /**
     * Resets the total, then sets every item's checked flag to the given value. When checking all,
     * it adds each unit price rounded to three places times its quantity. For example, 12.5 × 2 +
     * 3 × 1 returns 28.0; unchecking all returns 0.0.
     */
    public double chooseAll(boolean isAllChoosed) {
        sumPrice = 0.00;

        if (isAllChoosed){//全选
            for (int i = 0; i < data.size(); i++) {
                ProductBean productBean = data.get(i);
                productBean.setChoosed(true);
                //计算应付金额
                String salesPrice = productBean.getSalePrice();
                String goodsQty = productBean.getGoodsQty();
                // Only the unit price is rounded here; the final sum is returned as it was added
                // up.
                double unitPrice = round(Double.parseDouble(salesPrice));
                sumPrice += Integer.parseInt(goodsQty) * unitPrice;
            }
            notifyDataSetChanged();
        }else {
            for (int i = 0; i < data.size(); i++) {
                ProductBean productBean = data.get(i);
                productBean.setChoosed(false);
            }
        }
        notifyDataSetChanged();
        return sumPrice;
    }

    /**
     * 获取已经选中商品的数量
     */
    public int getChoosedItemSize() {
        // Counts items whose checked flag is set. onClick compares this with the list size to
        // decide the select-all box.
        int count = 0;
        for (int i = 0; i < data.size(); i++) {
            ProductBean productBean = data.get(i);
            if (productBean.isChoosed()) {
                count++;
            }
        }
        return count;
    }
}
