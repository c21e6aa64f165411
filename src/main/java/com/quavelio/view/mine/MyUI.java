/*
 * Builds the account screen: it inflates its layout, binds its views, shows the member's picture
 * and name or a not-logged-in state, and routes taps on its rows to other screens through
 * MiddleManager. init inflates and binds the views, and setListener and initData both use those
 * fields, so they need the binding to have run first. initData reads the login flag and user
 * fields from GlobalParams and runs from onResume and onBack. Most rows go through needLogin,
 * which shows a login prompt and blocks the screen change for a guest.
 */
package com.quavelio.view.mine;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.R;
import com.quavelio.constant.IdConstant;
import com.quavelio.global.GlobalParams;
import com.quavelio.global.ImageLoaderOptions;
import com.quavelio.view.manager.BaseUI;
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.manager.PromptManager;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 我的界面
 */
public class MyUI extends BaseUI{
    /**
     * Root of the inflated layout, returned by getChild; it stays null until init has run.
     */
    private View view;
    @Bind(R.id.unlogin_layout)
    RelativeLayout unlogin_layout;
    @Bind(R.id.collection_layout)
    LinearLayout collection_layout;
    @Bind(R.id.system_seeting_layout)
    RelativeLayout system_seeting_layout;
    @Bind(R.id.help_layout)
    RelativeLayout help_layout;
    @Bind(R.id.modify_pwd_layout)
    RelativeLayout modify_pwd_layout;
    @Bind(R.id.mine_photo_iv)
    ImageView mine_photo_iv;
    @Bind(R.id.trip_note_layout)
    RelativeLayout trip_note_layout;//游记
    @Bind(R.id.usernamae_tv)
    TextView usernamae_tv;
    @Bind(R.id.order_layout)
    LinearLayout order_layout;
    @Bind(R.id.after_sale_layout)
    RelativeLayout after_sale_layout;
    @Bind(R.id.refund_status_layout)
    RelativeLayout refund_status_layout;
    public MyUI(Context context, Bundle bundle) {
        super(context, bundle);
    }

    @Override
    public void init() {
        initView();
    }
    private void initView(){
        view  = View.inflate(context, R.layout.quavelio_mine_layout,null);
        ButterKnife.bind(this,view);
    }
    /**
     * Takes one of two paths on the login flag. When logged in, it shows the stored picture or the
     * default one, and the nickname. When logged out, it resets the picture and label and makes
     * the header clickable so a tap can reach LoginUI.
     */
    private void initData(){
        if(GlobalParams.isLogin){//登录成功
            unlogin_layout.setClickable(false);//点击登录的view设置为不可点击
            // Universal Image Loader fetches USERIMG into the image view asynchronously; a null
            // value shows the bundled default picture instead.
            if(GlobalParams.USERIMG != null){
                ImageLoader.getInstance().displayImage(GlobalParams.USERIMG,mine_photo_iv, ImageLoaderOptions.normal_options);//加载会员图像
            }else{
                mine_photo_iv.setImageResource(R.drawable.mine_photo);
            }
            // Example: with NICKNAME null and USERNAME set, the label shows the username; when
            // both are set, the nickname wins.
            if(GlobalParams.NICKNAME != null){
                usernamae_tv.setText(GlobalParams.NICKNAME);
            }else{
                usernamae_tv.setText(GlobalParams.USERNAME);
            }
        }else{//没有登录
            mine_photo_iv.setImageResource(R.drawable.mine_photo);
            unlogin_layout.setClickable(true);
            usernamae_tv.setText("未登录");
        }
    }
    @Override
    public void setListener() {
        // The screen itself is the listener for all nine rows, and onClick has a case for each of
        // them, so adding a row means registering it here and adding its case there.
        unlogin_layout.setOnClickListener(this);//未登录的布局
        collection_layout.setOnClickListener(this);//我的收藏
        order_layout.setOnClickListener(this);//我的订单
        system_seeting_layout.setOnClickListener(this);//系统设置
        help_layout.setOnClickListener(this);//帮助中心
        modify_pwd_layout.setOnClickListener(this);//修改密码
        after_sale_layout.setOnClickListener(this);//售后管理
        trip_note_layout.setOnClickListener(this);//我的游记
        refund_status_layout.setOnClickListener(this);//淘金币退款状态查询
    }
    @Override
    public void onClick(View v) {
        // Dispatches on the view ID and passes a null bundle to every target screen. The login
        // row, settings and help open for anyone; the other six open only after needLogin returns
        // false.
        switch (v.getId()){
            case R.id.unlogin_layout://未登录布局
                MiddleManager.getInstance().changeUI(LoginUI.class,null);
                break;
            case R.id.collection_layout://我的收藏
                // needLogin returns true when the user is NOT logged in, after showing the
                // login dialog, so the screen opens only for a logged-in user.
                if(!needLogin()){//是否登录
                MiddleManager.getInstance().changeUI(MyCollectionUI.class,null);
                }
                break;
            case R.id.system_seeting_layout://系统设置

                MiddleManager.getInstance().changeUI(SystemSettingsUI.class,null);
                break;
            case R.id.help_layout://帮助中心
                MiddleManager.getInstance().changeUI(HelpCenterUI.class,null);
                break;
            case R.id.modify_pwd_layout://修改密码
                if(!needLogin()){//是否登录
                    MiddleManager.getInstance().changeUI(ModifyPwdUI.class,null);
                }
                break;
            case R.id.trip_note_layout://游记
                if(!needLogin()){//是否登录
                MiddleManager.getInstance().changeUI(MineTravelNoteListUI.class,null);
                }
                break;
            case R.id.order_layout://我的订单

                if(!needLogin()){//是否登录
                    MiddleManager.getInstance().changeUI(OrderClassficationUI.class,null);
                }
                break;
            case R.id.after_sale_layout://售后管理
                if(!needLogin()){//是否登录
                    MiddleManager.getInstance().changeUI(MyRefundUI.class,null);
                }
                break;
            case R.id.refund_status_layout://淘金币退款状态
                if(!needLogin()){//是否登录
                    MiddleManager.getInstance().changeUI(TreasureRefundStatusUI.class,null);
                }
                break;
        }
    }

    /**
     * 是否登录，未登录时弹出提示登录的对话框
     * @return 未登录时为true
     */
    private boolean needLogin(){
        // Starting from false lets a logged-in user pass with no dialog; only the guest branch
        // shows the prompt and flips the result.
        boolean isGoLogin = false;
        if(!GlobalParams.isLogin){
            //没有登录
            //需要弹出对话框，提示快点登录
            PromptManager.showGoLoginUIDialog(null,context);
            isGoLogin = true;
        }
        return isGoLogin;
    }
    @Override
    public View getChild() {
        return view;
    }

    @Override
    public int getID() {
        // Reports VIEW_MINE as this screen's identifier, in the same way OrderClassficationUI
        // reports VIEW_ORDERS.
        return IdConstant.VIEW_MINE;
    }



    /**
     * 继续次界面时,会执行
     */
    @Override
    public void onResume() {
        // Refreshes the header each time the screen resumes, so a login or logout made on another
        // screen shows here.
        initData();
    }

    @Override
    public void onBack() {
        // Repeats the onResume refresh, so both ways of coming back to this screen show the
        // current login state.
        initData();
    }
}
