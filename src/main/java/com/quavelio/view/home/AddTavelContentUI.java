/*
 * Screen with two entry points for adding travel-note content, text or pictures, shown in the
 * middle area that MiddleManager switches. init inflates the layout into showInMiddle and binds
 * the annotated fields. setListener then registers this class as the click handler for both entry
 * layouts, so it needs init to have run first. onResume fills the title from the incoming bundle,
 * and onClick swaps in AddTextUI or PhotoWallUI with no bundle.
 */
package com.quavelio.view.home;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.R;
import com.quavelio.constant.IdConstant;
import com.quavelio.view.manager.BaseUI;
import com.quavelio.view.manager.MiddleManager;

public class AddTavelContentUI extends BaseUI {
    public AddTavelContentUI(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Bind(R.id.add_text_layout)
    LinearLayout add_text_layout;
    @Bind(R.id.title_tv)
    TextView title_tv;
    @Bind(R.id.add_pic_layout)
    LinearLayout add_pic_layout;
    @Override
    public void init() {
        initView();

    }

    private void initView() {
        showInMiddle = (LinearLayout) View.inflate(context, R.layout.home_add_travel_content_layout,null);
        // Binding against the inflated layout is what fills add_text_layout, title_tv and
        // add_pic_layout; any use of them before this line sees null.
        ButterKnife.bind(this,showInMiddle);

    }
    private void initData(){
        // A null bundle leaves title_tv with its layout text. A bundle without "title" passes null
        // to setText.
        if(bundle != null){
           String title = bundle.getString("title");
            title_tv.setText(title);
        }
    }


    @Override
    public void setListener() {
        add_text_layout.setOnClickListener(this);
        add_pic_layout.setOnClickListener(this);

    }

    @Override
    public int getID() {
        return IdConstant.VIEW_ADD_TRAVEL_CONTENT;
    }

    @Override
    public void onClick(View v) {
        // Only the two layouts registered in setListener are handled; any other id falls through
        // with no action.
        switch (v.getId()){
            case R.id.add_text_layout:
                MiddleManager.getInstance().changeUI(AddTextUI.class, null);
                break;
            case R.id.add_pic_layout:
                MiddleManager.getInstance().changeUI(PhotoWallUI.class, null);
                break;
        }
    }

    @Override
    public void onResume() {
        initData();
    }

    /**
     *
     * @param imagePath 图片的路径
     * 解码指定路径的图片
     */
    public void showImage(String imagePath){

        BitmapFactory.decodeFile(imagePath);


    }

}
