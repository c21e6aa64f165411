/*
 * Builds the home page as a BaseUI: init inflates and binds the layout, sizes the banner from the
 * screen height, and, when a network is present, fetches the home content, tries an auto-login
 * from saved preferences and runs a silent update check. A successful content response fills the
 * banner, news list and guess-you-like list and keeps the article and line lists in fields that
 * the item click handlers later index by position. Tile and link clicks switch pages through the
 * MiddleManager singleton, and reload runs the whole data step again. setListener and the
 * lifecycle methods dereference bound views, so they rely on init having run first.
 */
package com.quavelio.view.home;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.R;
import com.quavelio.adapter.home.HomeGYLikeAdapter;
import com.quavelio.adapter.home.NewsListAdapter;
import com.quavelio.constant.IdConstant;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.User;
import com.quavelio.entity.home.ArticleBean;
import com.quavelio.entity.home.BannerBean;
import com.quavelio.entity.home.HomeMulitBean;
import com.quavelio.entity.home.LeisureTravelBean;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.global.GlobalParams;
import com.quavelio.update.UpdateManager;
import com.quavelio.utils.EncodeUtil;
import com.quavelio.utils.net.OkHttpUtil;
import com.quavelio.view.manager.BaseUI;
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.manager.PromptManager;
import com.quavelio.view.widget.AutoRollLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 首页UI
 */
public class HomeUI extends BaseUI {
	protected static final String TAG = "HomeUI";
    /**
     * Each annotated field is assigned by the generated binder during ButterKnife.bind in initView
     * and is null before that and after unbind.
     */
    @Bind(R.id.gyl_lv)
    ListView guess_you_like_lv;
    @Bind(R.id.leisure_travel_layout)
    LinearLayout leisure_travel_layout;
    @Bind(R.id.farm_stay_layout)
    LinearLayout farm_stay_layout;
    @Bind(R.id.xj_treasure_layout)
    LinearLayout xj_treasure_layout;
    @Bind(R.id.theme_trip_layout)
    LinearLayout theme_trip_layout;
    @Bind(R.id.entrance_ticket_layout)
    LinearLayout entrance_ticket_layout;
    @Bind(R.id.farm_home_layout)
    LinearLayout farm_home_layout;
    @Bind(R.id.travel_note_layout)
    LinearLayout travel_note_layout;
    @Bind(R.id.latest_news_layout)
    LinearLayout latest_news_layout;
    @Bind(R.id.home_banner)
    AutoRollLayout banner_arl;
    @Bind(R.id.more_news_tv)
    TextView more_news_tv;
    @Bind(R.id.news_layout_lv)
    ListView news_layout_lv;
    @Bind(R.id.btn_reload)
    Button btn_reload;
    //升级
    private UpdateManager mUpdateManager;
    /**
     * Starts empty, then is replaced by whatever getBanner returns on each successful load, which
     * may be null.
     */
    List<BannerBean> bannerBeanList = new ArrayList<>();
    /**
     * Null until the first successful load; the news item click reads it by position, so it must
     * stay the same list the news adapter was built from.
     */
    private List<ArticleBean> articleBeanList;
    /**
     * Filled on each successful load and indexed by the guess-you-like item click; null before the
     * first load.
     */
    private List<LeisureTravelBean> gyl;

    public HomeUI(Context context, Bundle data) {
        super(context, data);
    }

    /**
     * initView must come first because initData's callbacks write into the views it binds.
     */
    @Override
    public void init() {
        initView();// 初始化视图
        initData();// 初始化数据
    }

    private void initView() {
        //获取手机高度，根据高度动态设置轮播图的高度

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Full display height in pixels, passed to setArlHeight once the banner is bound.
        int height = wm.getDefaultDisplay().getHeight();


        // The layout's root must be a FrameLayout, or this cast throws; the result becomes the
        // page content held in showInMiddle.
        showInMiddle = (FrameLayout) View.inflate(context, R.layout.quavelio_home_layout, null);
        // Binding has to happen before setArlHeight, which reads banner_arl's layout params.
        ButterKnife.bind(this, showInMiddle);

        setArlHeight(height);

    }

    /**
     * Without a network nothing is requested and the page state is left as it is; the reload
     * button calls this again.
     */
    private void initData() {
        if (isThereNet()) {
            getData();

            autoLogin();//自动登录
            // Any exception from building or running the update check is printed and swallowed, so
            // it cannot stop the home page from loading.
            try {
                mUpdateManager = new UpdateManager(context);//检测是否需要更新版本。
                mUpdateManager.checkUpdateInfoSilently();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void getData() {
        // Asynchronous GET: a transport error marks the page as failed, code 0 fills every section
        // and marks success, and any other code only shows the server's message, leaving the page
        // state unchanged.
        OkHttpUtil.doGet(NetConstant.SUB_HOME3_URL,
        		new StringCallback() {					
					@Override
					public void onError(Call call, Exception e, int id) {
						resetState(PageState.STATE_LOAD_FAILED);
					}
					
					@Override
					public void onResponse(String response, int id) {
						// The anonymous TypeToken subclass keeps the nested generic type, so Gson
						// can build CommonResult with HomeMulitBean elements instead of raw maps.
						Type type = new TypeToken<CommonResult<HomeMulitBean>>() {}.getType();  
			            CommonResult<HomeMulitBean> result = new Gson().fromJson(response, type);
			            if (result.getCode() == 0) {
			            	List<HomeMulitBean> mulitBeanList = result.getData();
		                    // Only the first element of data is read, so a code 0 response must
		                    // carry at least one HomeMulitBean holding all home sections.
		                    HomeMulitBean homeMulitBean = mulitBeanList.get(0);
		                    bannerBeanList = homeMulitBean.getBanner();
				            // The service number is copied only from the first banner and only
				            // when non-empty; otherwise the previous GlobalParams.SERVICE_TEL
				            // stays.
				            if (bannerBeanList != null && bannerBeanList.size() > 0 && !TextUtils.isEmpty(bannerBeanList.get(0).getServiceTel())) {
				                GlobalParams.SERVICE_TEL = bannerBeanList.get(0).getServiceTel(); 
				            }
		                    banner_arl.setItems(bannerBeanList);

		                    articleBeanList = homeMulitBean.getArticle();

		                    initHomeThreeNews(articleBeanList);
		                    gyl = homeMulitBean.getGyl();
		                    guess_you_like_lv.setAdapter(new HomeGYLikeAdapter(gyl));
		                    // Success is reported only after banner, news and guess-you-like lists
		                    // are all set.
		                    resetState(PageState.STATE_LOAD_SUCESS);
			            } else {
			            	PromptManager.showToast(context, result.getMsg());
			            }
					}
		});
    }

    /**
     * The parameter shadows the field but is the same list instance, so adapter positions line up
     * with articleBeanList in the click handler.
     */
    private void initHomeThreeNews(final List<ArticleBean> articleBeanList) {

        NewsListAdapter newsListAdapter = new NewsListAdapter(articleBeanList);
        news_layout_lv.setAdapter(newsListAdapter);

    }

    @Override
    public void setListener() {
        //设置点击事件监听
        leisure_travel_layout.setOnClickListener(this);
        farm_stay_layout.setOnClickListener(this);
        xj_treasure_layout.setOnClickListener(this);
        theme_trip_layout.setOnClickListener(this);
        entrance_ticket_layout.setOnClickListener(this);
        farm_home_layout.setOnClickListener(this);
        travel_note_layout.setOnClickListener(this);
        latest_news_layout.setOnClickListener(this);
        btn_reload.setOnClickListener(this);

        // Reads articleBeanList when the item is clicked, not when the listener is set, so it sees
        // the list from the latest load.
        news_layout_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("articleID", articleBeanList.get(position).getArticleID());
                MiddleManager.getInstance().changeUI(NewsDetails.class, bundle);
            }
        });
        more_news_tv.setOnClickListener(this);

        // Sends the clicked line's id together with type 1 to the details page; position indexes
        // gyl, the list given to HomeGYLikeAdapter.
        guess_you_like_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putString("lineID", gyl.get(position).getLineID());
                bundle.putInt("type", 1);
                MiddleManager.getInstance().changeUI(LeisureaOrThemeTripDetailsUI.class, bundle);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Tiles open their own pages with no arguments; latest_news_layout and more_news_tv both
        // lead to NewsUI.
        switch (v.getId()) {
            // 休闲旅游
            case R.id.leisure_travel_layout:
                MiddleManager.getInstance().changeUI(LeisureTravelUI.class, null);
                break;
            // 农家乐
            case R.id.farm_stay_layout:
                MiddleManager.getInstance().changeUI(FarmStayUI.class, null);
                break;
            // 仙居珍宝
            case R.id.xj_treasure_layout:
                MiddleManager.getInstance().changeUI(XjTreasureUI.class, null);
                break;
            // 主题游
            case R.id.theme_trip_layout:
                MiddleManager.getInstance().changeUI(ThemeTripUI.class, null);
                break;
            // 门票
            case R.id.entrance_ticket_layout:
                MiddleManager.getInstance().changeUI(EntranceTicketUI.class, null);
                break;
            case R.id.farm_home_layout: //home stay
                MiddleManager.getInstance().changeUI(HomeStayUI.class, null);
                break;
            case R.id.travel_note_layout:
                MiddleManager.getInstance().changeUI(AllTravelNoteListUI.class, null);
                break;
            case R.id.latest_news_layout:
                MiddleManager.getInstance().changeUI(NewsUI.class, null);
                break;
            case R.id.more_news_tv:
                MiddleManager.getInstance().changeUI(NewsUI.class, null);
                break;
            case R.id.btn_reload:
                // Reload repeats the full data step: the content fetch, the auto-login attempt and
                // a new update check.
                initData();
                break;
        }
    }

    /**
     * 根据手机高度设置首页轮播图的高度
     *
     * @param height 手机屏幕高度
     */
    private void setArlHeight(int height) {
        ViewGroup.LayoutParams layoutParams = banner_arl.getLayoutParams();
        // Multiplying before dividing keeps integer precision: a 1920 pixel screen gives 5 * 1920
        // = 9600, and 9600 / 14 = 685 pixels of banner.
        layoutParams.height = 5 * height / 14;

        // Setting the params back makes the banner request a layout with the new height.
        banner_arl.setLayoutParams(layoutParams);
    }

    @Override
    public void onPause() {
        // Stops the banner from rolling while the page is paused; onResume and onBack restart it.
        banner_arl.setAutoRoll(false);
    }

    @Override
    public void onResume() {
        banner_arl.setAutoRoll(true);
    }

    /**
     * 自动登录
     */
    private void autoLogin() {
        // The same login_info file and keys that requestLogin writes after a successful login.
        SharedPreferences preferences = context.getSharedPreferences("login_info", Context.MODE_PRIVATE);
        String userToken = preferences.getString("userToken", null);
        String userName = preferences.getString("userName", null);

        // Auto-login runs only when both a token and a user name were saved; otherwise no request
        // is sent.
        if (userToken != null && userName != null) {
        	Map<String, String> params = new HashMap<String, String>();
            params.put("userName", userName);
            params.put("userToken", userToken);
            // While sortAssembly runs, the signature entry holds GlobalParams.APPKEY; it is then
            // overwritten with the returned value before the request is sent.
            params.put("signature", GlobalParams.APPKEY);
            String signature = EncodeUtil.sortAssembly(params);
            params.put("signature", signature);
            requestLogin(params);
        }
    }

    private void requestLogin(Map<String, String> params) {
        // Transport errors and non-zero codes are ignored, leaving GlobalParams and the saved
        // login as they were.
        OkHttpUtil.doPostParams(NetConstant.AUTO_LOGIN_URL, params, new StringCallback() {					
					@Override
					public void onError(Call call, Exception e, int id) {
						
					}
					
					@Override
					public void onResponse(String response, int id) {
						Type type = new TypeToken<CommonResult<User>>() {}.getType();  
			            CommonResult<User> result = new Gson().fromJson(response, type);
			            if (result.getCode() == 0) {
			            	List<User> userList = result.getData();
		                    // Every user field comes from the first element of data, so a code 0
		                    // response must contain at least one User.
		                    GlobalParams.USERNAME = userList.get(0).getUserName();
		                    GlobalParams.USERPHONE = userList.get(0).getUserName();
		                    GlobalParams.NICKNAME = userList.get(0).getNickName();
		                    GlobalParams.USERAGE = userList.get(0).getUserAge();
		                    GlobalParams.USERSEX = userList.get(0).getUserSex();
		                    GlobalParams.USERIMG = userList.get(0).getUserImg();
		                    GlobalParams.USERTOKEN = userList.get(0).getUserToken();
		                    
		                    // isLogin is set only after all user fields are filled.
		                    GlobalParams.isLogin = true;

		                    //将userToken保存到sharepreference中，用于自动登录
		                    SharedPreferences loginPreference = context.getSharedPreferences("login_info", Context.MODE_PRIVATE);
		                    SharedPreferences.Editor editor = loginPreference.edit();

		                    // Saves the token and name just returned, so the next auto-login uses
		                    // the latest token.
		                    editor.putString("userToken", GlobalParams.USERTOKEN);
		                    editor.putString("userName", GlobalParams.USERNAME);
		                    // commit writes synchronously on the calling thread; its boolean
		                    // result is not checked.
		                    editor.commit();
			            }						
					}
		});

    }

    @Override
    public void onBack() {
        // Returning to this page restarts the banner roll stopped in onPause.
        banner_arl.setAutoRoll(true);
    }

    @Override
    public int getID() {
        return IdConstant.VIEW_HOME;
    }

}
