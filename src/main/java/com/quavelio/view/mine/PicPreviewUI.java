/*
 * Shows a list of image addresses in a swipeable pager with a position title such as 3/5. Each
 * resume reads the list and starting index from the bundle, then sets a new adapter and the title.
 * The page listener keeps the title current as the user swipes.
 */
package com.quavelio.view.mine;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.R;
import com.quavelio.adapter.mine.PhotoViewAdapter;
import com.quavelio.constant.IdConstant;
import com.quavelio.view.manager.BaseUI;
import com.quavelio.view.manager.TitleManager;
import com.quavelio.view.widget.HackyViewPager;

import java.util.ArrayList;

/**
 * 图片预览
 */
public class PicPreviewUI extends BaseUI{

	@Bind(R.id.hvp)
	HackyViewPager hvp;
	
	private ArrayList<String> picList;
	
	public PicPreviewUI(Context context, Bundle bundle) {
		super(context, bundle);
	}

	@Override
	public void init() {
		initView();
	}

	private void initView() {
		
		showInMiddle = (LinearLayout) View.inflate(context, R.layout.pic_preview_layout, null);
		ButterKnife.bind(this,showInMiddle);
	}
	
	@Override
	public void setListener() {
		
		hvp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				
				// Reads the picList assigned in onResume. Position is zero-based, so the third of
				// five pages shows 3/5.
				TitleManager.getInstance().showPicPreviewTitle((position+1)+"/"+picList.size());
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
	}
	
	@Override
	public void onResume() {
		//获取传递进来的图片数据
		if(bundle != null) {
			
			picList = bundle.getStringArrayList("picList");
			// getInt returns 0 when the key is absent, so the first picture is shown by default.
			int position = bundle.getInt("position");
			
			PhotoViewAdapter photoViewAdapter = new PhotoViewAdapter(picList);
			hvp.setAdapter(photoViewAdapter);
			hvp.setCurrentItem(position);			//设置当前展示为指定的图片
			// The title is also set directly, because no page-change event may fire for the
			// starting page.
			TitleManager.getInstance().showPicPreviewTitle((position+1)+"/"+picList.size());
		}
	}
	
	@Override
	public int getID() {
		return IdConstant.PIC_PREVIEW;
	}

}
