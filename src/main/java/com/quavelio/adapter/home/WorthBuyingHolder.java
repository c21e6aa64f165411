/*
 * Builds and fills a goods row from a GoodsBean: image, name, price, sold count and short
 * description. Each text field has a fallback text for when its value is null or empty.
 */
package com.quavelio.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavelio.MainApplication;
import com.quavelio.R;
import com.quavelio.adapter.BaseHolder;
import com.quavelio.entity.home.GoodsBean;
import com.quavelio.global.ImageLoaderOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

public class WorthBuyingHolder extends BaseHolder<GoodsBean>{
	
	private ImageView product_iv;
	private TextView product_name_tv;
	private TextView product_price_tv;
	private TextView product_sell_num_tv;
	private TextView product_desc_tv;

	@Override
	public View initHolderView() {
		// Inflated with the application context and no parent.
		View view = View.inflate(MainApplication.context, R.layout.worth_buying_item, null);
		
		product_iv = (ImageView) view.findViewById(R.id.product_iv);
		product_name_tv = (TextView) view.findViewById(R.id.product_name_tv);
		product_price_tv = (TextView) view.findViewById(R.id.product_price_tv);
		product_sell_num_tv = (TextView) view.findViewById(R.id.product_sell_num_tv);
		product_desc_tv = (TextView) view.findViewById(R.id.product_desc_tv);
		
		return view;
	}

	@Override
	public void bindData(GoodsBean data, int position) {
		// The image URL is stored as the tag and the placeholder is set first. A reused row
		// therefore shows empty_photo, not the previous item's picture, until the loader replaces
		// it.
		product_iv.setTag(data.getListImg());
		product_iv.setImageResource(R.drawable.empty_photo);
		product_name_tv.setText(data.getGoodsName());
		if(data.getSalePrice() != null && !"".equals(data.getSalePrice())){
			// A price such as ".5" gets a leading zero and shows as "¥0.5元"; a price of "12" shows
			// as "¥12元".
			if(data.getSalePrice().startsWith(".")){
				product_price_tv.setText("¥" + "0" + data.getSalePrice() + "元");
			}else{
				product_price_tv.setText( "¥" + data.getSalePrice() + "元");
			}
		}else{
			product_price_tv.setText("暂无价格！");
		}
		if(data.getSellQty() != null && !"".equals(data.getSellQty())){
			product_sell_num_tv.setText("已售" + data.getSellQty() + "件");
		}else{
			product_sell_num_tv.setText("已售0件");
		}
		if(data.getGoodsSlug() != null && !"".equals(data.getGoodsSlug())){
			product_desc_tv.setText(data.getGoodsSlug());
		}else{
			product_desc_tv.setText("暂无描述");
		}
		// When getListImg is null the tag is null, so no load is started and the placeholder
		// stays.
		if(product_iv.getTag() != null && product_iv.getTag().equals(data.getListImg())){
			// Concatenating with "" turns the URL value into a String.
			ImageLoader.getInstance().displayImage("" + data.getListImg(), product_iv, ImageLoaderOptions.normal_options);
		}
		
	}

}
