/*
 * Keeps one shared title bar in step with whichever screen is showing. An activity must first pass
 * itself to init, which looks up the title widgets, attaches click handling and leaves the
 * home-style header visible. After that, update receives a screen id as Observer notification
 * data. It shows or hides the per-screen action widgets, then shows either the home header or the
 * text title bar with that screen's caption. Clicks on the back, service and preview controls come
 * back to onClick, which hands navigation to MiddleManager and dialogs to PromptManager.
 */
package com.quavelio.view.manager;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavelio.R;
import com.quavelio.constant.IdConstant;
import com.quavelio.global.GlobalParams;
import com.quavelio.view.home.MakeTavelTitleUI;

import java.util.Observable;
import java.util.Observer;

import org.apache.commons.lang3.StringUtils;

public class TitleManager implements Observer, OnClickListener
{
	/**
	 * Created when the class loads, so every caller of getInstance shares this object and the
	 * widget references it holds.
	 */
	private static TitleManager instance = new TitleManager();
	
	/**
	 * Public widget fields stay null until init runs; being public, other classes reach these
	 * views through the shared instance.
	 */
	public RelativeLayout show_or_hide_layout;
	public ImageView photo_close_iv;
	
	public ImageView home_service_iv;
	public ImageView edit_iv;
	public TextView add_title_confirm_tv;
	public TextView add_text_complete_tv;
	private TextView preview_complete_tv;
	public TextView choosepic_complete_tv;
	
	public TextView publish_travel_note_tv;
	public ImageView common_search_iv;
	
	public TextView edit_travel_person_info_complete_tv;
	public TextView add_travel_person_complete_tv;
	
	public TextView location_tv;
	
	/**
	 * Set by init; onClick uses it as the owner of the exit-edit and call dialogs.
	 */
	private Activity activity;
	
	/**
	 * Two alternative headers: common_title_layout is shown for the home state, while commonTitle
	 * with commonTitleText carries a caption. Every path here shows one and hides the other,
	 * except displayTitle, which hides both.
	 */
	private RelativeLayout common_title_layout;
	private RelativeLayout commonTitle;
	private ImageView commonTitleLeft;
	
	private TextView commonTitleText;
	
	private TitleManager()
	{
	}
	
	public static TitleManager getInstance()
	{
		if(instance == null)
		{
			instance = new TitleManager();
		}
		return instance;
	}
	
	/**
	 * Must run after the activity's layout is set, since setListener and initTitle dereference the
	 * looked-up views at once and a missing id leaves a null field. Calling it again with another
	 * activity rebinds every field to that activity's views.
	 */
	public void init(Activity activity)
	{
		this.activity = activity;
		
		common_title_layout = (RelativeLayout) activity.findViewById(R.id.common_title_layout);
		commonTitle = (RelativeLayout) activity.findViewById(R.id.ir_common_title);
		commonTitleText = (TextView) activity.findViewById(R.id.common_title_text);
		commonTitleLeft = (ImageView) activity.findViewById(R.id.id_db_title_left);
		
		location_tv = (TextView) activity.findViewById(R.id.location_tv);
		home_service_iv = (ImageView) activity.findViewById(R.id.home_service_iv);
		edit_iv = (ImageView) activity.findViewById(R.id.edit_iv);
		add_title_confirm_tv = (TextView) activity.findViewById(R.id.add_title_confirm_tv);
		add_text_complete_tv = (TextView) activity.findViewById(R.id.add_text_complete_tv);
		preview_complete_tv = (TextView) activity.findViewById(R.id.preview_complete_tv);
		
		show_or_hide_layout = (RelativeLayout) activity.findViewById(R.id.show_or_hide_layout);
		photo_close_iv = (ImageView) activity.findViewById(R.id.photo_close_iv);
		choosepic_complete_tv = (TextView) activity.findViewById(R.id.choosepic_complete_tv);
		
		publish_travel_note_tv = (TextView) activity.findViewById(R.id.publish_travel_note_tv);
		common_search_iv = (ImageView) activity.findViewById(R.id.common_search_iv);
		
		edit_travel_person_info_complete_tv = (TextView) activity.findViewById(R.id.edit_travel_person_info_complete_tv);
		add_travel_person_complete_tv = (TextView) activity.findViewById(R.id.add_travel_person_complete_tv);
		
		// Listeners go on only after the lookups, and initTitle runs last so the header starts in
		// its home state.
		setListener();
		
		initTitle();
	}
	
	/**
	 * Only these four views send clicks to onClick; the other widgets found in init get no
	 * listener here.
	 */
	private void setListener()
	{
		commonTitleLeft.setOnClickListener(this);
		add_text_complete_tv.setOnClickListener(this);
		preview_complete_tv.setOnClickListener(this);
		home_service_iv.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.id_db_title_left:// 返回键
			// goBack has three outcomes: null on the travel-note editing screen, false on the last
			// screen, and true, which needs nothing further here. The null check must come first,
			// because comparing a null Boolean with false unboxes it and throws
			// NullPointerException.
			Boolean result = MiddleManager.getInstance().goBack();
			if (result == null)// 编辑游记的界面
			{
				PromptManager.showExitEditTravelEdit(activity);
			} else if (result == false)// 最后一个界面
			{
				PromptManager.showExitSystem(MiddleManager.getInstance().getContext());
			}
			break;
		case R.id.home_service_iv:
			// Both a null and an empty service number skip the dialog.
			if(GlobalParams.SERVICE_TEL!=null&&!"".equals(GlobalParams.SERVICE_TEL)){
				PromptManager.showCallDialog(activity, GlobalParams.SERVICE_TEL);
			}
			break;
		case R.id.preview_complete_tv:
			// Opens the travel-note title screen with no extra argument.
			MiddleManager.getInstance().changeUI(MakeTavelTitleUI.class, null);
			break;
		}
	}
	
	/**
	 * The net effect matches update() for VIEW_HOME: the outer title layout is visible and the
	 * inner title bar is hidden.
	 */
	private void initTitle()
	{
		displayTitle();
		common_title_layout.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Hides both headers; initTitle relies on this and then reveals the home layout.
	 */
	private void displayTitle()
	{
		common_title_layout.setVisibility(View.GONE);
		commonTitle.setVisibility(View.GONE);
	}
	
	//根据id来改变title
	@Override
	public void update(Observable observable, Object data)
	{
		// StringUtils.isNumeric rejects empty text and a leading minus sign, so "-3" is ignored. A
		// digit string past the int range, like "99999999999", passes the check but makes parseInt
		// throw NumberFormatException.
		if(data == null || !StringUtils.isNumeric(data.toString()))
		{
			return;
		}
		
		// data may be any object whose toString gives digits, for example an Integer or the string
		// "12".
		int id = Integer.parseInt(data.toString());
		
		// Each widget below is set visible or gone on every call, so a button left showing by the
		// previous screen is hidden again when the next id arrives.
		if (id == IdConstant.VIEW_MINE || id == IdConstant.VIEW_SHOPPING_CART)
		{
			// The mine and cart screens have no back button.
			commonTitleLeft.setVisibility(View.GONE);
		}
		else
		{
			commonTitleLeft.setVisibility(View.VISIBLE);
		}
		
		if (id == IdConstant.VIEW_MINE_TRAVEL_LIST)
		{
			edit_iv.setVisibility(View.VISIBLE);
		}
		else
		{
			edit_iv.setVisibility(View.GONE); 
		}
		
		if (id == IdConstant.VIEW_MAKE_TRAVEL_NOTE)
		{
			add_title_confirm_tv.setVisibility(View.VISIBLE);
		}
		else
		{
			add_title_confirm_tv.setVisibility(View.GONE); 
		}
		
		if (id == IdConstant.VIEW_ADD_TEXT)
		{
			add_text_complete_tv.setVisibility(View.VISIBLE);
		}
		else
		{
			add_text_complete_tv.setVisibility(View.GONE);
		}
		// The search icon appears only on the catalogue list screens.
		if (id == IdConstant.VIEW_THEME_TRIP || id == IdConstant.VIEW_LEISURE_TRAVEL || id == IdConstant.VIEW_XJ_TREASURE || id == IdConstant.VIEW_FARM_STAY || id == IdConstant.VIEW_ENTRANCE_TICKET)
		{
			common_search_iv.setVisibility(View.VISIBLE);
		}
		else
		{
			common_search_iv.setVisibility(View.GONE);
		}
		// The photo wall shows its close icon and completion text together.
		if (id == IdConstant.VIEW_PHOTO_WALL)
		{
			photo_close_iv.setVisibility(View.VISIBLE);
			choosepic_complete_tv.setVisibility(View.VISIBLE);
		}
		else
		{
			photo_close_iv.setVisibility(View.GONE);
			choosepic_complete_tv.setVisibility(View.GONE);
		}
		if (id == IdConstant.VIEW_PREVIEW_TRAVEL_NOTE)
		{
			publish_travel_note_tv.setVisibility(View.VISIBLE);
		}
		else
		{
			publish_travel_note_tv.setVisibility(View.GONE);
		}
		if (id == IdConstant.VIEW_EDIT_TRAVEL_PERSON_INFO)
		{
			edit_travel_person_info_complete_tv.setVisibility(View.VISIBLE);
		}
		else
		{
			edit_travel_person_info_complete_tv.setVisibility(View.GONE);
		}
		if (id == IdConstant.VIEW_ADD_TRAVEL_PERSON)
		{
			add_travel_person_complete_tv.setVisibility(View.VISIBLE);
		}
		else
		{
			add_travel_person_complete_tv.setVisibility(View.GONE);
		}
		// Ids without a case, such as VIEW_EDIT_TRAVEL_PERSON_INFO, keep the previous screen's title text and bar
		// visibility. Only the widget toggles above still apply to them.
		switch (id)
		{
		// Home only swaps the headers and leaves commonTitleText untouched, so the previous
		// caption stays in the hidden bar.
		case IdConstant.VIEW_HOME:
			common_title_layout.setVisibility(View.VISIBLE);
			commonTitle.setVisibility(View.GONE);
			break;
		case IdConstant.VIEW_SHOPPING_CART:
			// Case labels must be distinct compile-time constants, so two IdConstant entries with
			// the same value would stop this switch from compiling.
			showTitle("购物车");
			break;
		case IdConstant.VIEW_MINE:
			showTitle("我的");
			break;
		case IdConstant.VIEW_LEISURE_TRAVEL:
			showTitle("湖北旅游");
			break;
		case IdConstant.VIEW_FARM_STAY:
			showTitle("农家乐");
			break;
		case IdConstant.VIEW_PLANE_TICKETS:
			showTitle("机票");
			break;
		case IdConstant.VIEW_XJ_TREASURE:
			showTitle("乡聚珍品");
			break;
		case IdConstant.VIEW_THEME_TRIP:
			showTitle("国内游");
			break;
		case IdConstant.VIEW_PREVIEW_TRAVEL_NOTE:
			showTitle("游记预览");
			break;
		case IdConstant.VIEW_TOURIST_SPOTS_DETAILS:
			showTitle("农家乐详情");
			break;
		case IdConstant.VIEW_XJ_TREASURE_DETAILS:
			showTitle("珍品详情");
			break;
		case IdConstant.VIEW_LEISURE_OR_THEME:
			showTitle("旅游线路详情");
			break;
		case IdConstant.VIEW_MAKE_TRAVEL_NOTE:
			showTitle("创建新游记");
			break;
		// For id VIEW_ADD_TEXT, the widget toggles above leave only the back arrow and
		// add_text_complete_tv shown, and this case puts 添加文字 in the bar.
		case IdConstant.VIEW_ADD_TEXT:
			showTitle("添加文字");
			break;
		case IdConstant.VIEW_PHOTO_WALL:
			showTitle("所有图片");
			break;
		case IdConstant.VIEW_ADD_TRAVEL_CONTENT:
			showTitle("添加游记内容");
			break;
		case IdConstant.VIEW_NEWS:
			showTitle("最新资讯");
			break;
		case IdConstant.VIEW_NEWS_DETAILS:
			showTitle("资讯详情");
			break;
		case IdConstant.VIEW_ENTRANCE_TICKET:
			showTitle("门票");
			break;
		case IdConstant.VIEW_ACCOUNT:
			showTitle("结算");
			break;
		case IdConstant.VIEW_GOODS_ORDER_PAY:
			showTitle("支付");
			break;
		case IdConstant.VIEW_SYSTEM_SETTINGS:
			showTitle("系统设置");
			break;
		case IdConstant.VIEW_ABOUT_US:
			showTitle("关于我们");
			break;
		case IdConstant.VIEW_VERSION_UPDATE:
			showTitle("版本升级");
			break;
		case IdConstant.VIEW_PERSONAL_SETTINGS:
			showTitle("个人设置");
			break;
		case IdConstant.VIEW_LOGIN:
			showTitle("登录");
			break;		
		case IdConstant.VIEW_REGISTER:
			showTitle("注册");
			break;
		case IdConstant.VIEW_MODIFY_PWD:
			showTitle("修改密码");
			break;
		case IdConstant.VIEW_FORGET_PWD:
			showTitle("找回密码");
			break;
		case IdConstant.VIEW_RESET_PWD:
			showTitle("重置密码");
			break;
		case IdConstant.VIEW_ADD_ADDRESS:
			showTitle("添加收货地址");
			break;
		case IdConstant.VIEW_COLLECTION:
			showTitle("我的收藏");
			break;
		case IdConstant.VIEW_COMMENT:
			showTitle("我的评论");
			break;
		case IdConstant.AFTER_SALE:
			showTitle("申请退款");
			break;
		case IdConstant.VIEW_HELP_CENTER:
			showTitle("帮助中心");
			break;
		case IdConstant.VIEW_ADDRESS_LIST:
			showTitle("收货地址管理");
			break;
		case IdConstant.VIEW_EDIT_ADDRESS:
			showTitle("修改收货地址");
			break;
		case IdConstant.VIEW_ORDERS:
			showTitle("我的订单");
			break;
		case IdConstant.VIEW_MINE_TRAVEL_LIST:
			showTitle("我的游记");
			break;
		case IdConstant.VIEW__TRAVEL_NOTE_DETAILS:
			showTitle("游记详情");
			break;
		case IdConstant.VIEW_ALL_TRAVEL_LIST:
			showTitle("查看游记");
			break;
		case IdConstant.VIEW_ORDER_LINE:
			showTitle("选择日期和人数");
			break;
		case IdConstant.VIEW_ADD_TRAVEL_PERSON:
			showTitle("添加出行人");
			break;
		// This shares its caption with VIEW_ORDER_LINE, just as the two route-order lists below
		// share theirs.
		case IdConstant.VIEW_FARM_STAY_ORDER:
			showTitle("选择日期和人数");
			break;
		case IdConstant.COMMON_ORDER_PAY:
			showTitle("订单详情");
			break;
		case IdConstant.VIEW_CHOOSE_VISITORS:
			showTitle("选择出行人");
			break;
		case IdConstant.HOW_TO_REGISTER:
			showTitle("如何注册");
			break;
		case IdConstant.HOW_TO_LOGIN:
			showTitle("如何登录");
			break;
		case IdConstant.HOW_TO_MODIFY_PWD:
			showTitle("如何修改密码");
			break;
		case IdConstant.TECHNICAL_SUPPORT:
			showTitle("技术支持");
			break;
		case IdConstant.VIEW_BANNER_DETAILS:
			showTitle("详情");
			break;
		case IdConstant.VIEW_ENTRANCE_ORDER_DETAILS:
			showTitle("门票订单详情");
			break;
		case IdConstant.VIEW_TOURIST_ORDER_DETAILS:
			showTitle("景点订单详情");
			break;
		case IdConstant.VIEW_GOODS_ORDER_DETAILS:
			showTitle("珍品订单详情");
			break;
		case IdConstant.VIEW_FARM_HOME:
			showTitle("民居民宿");
			break;
		case IdConstant.HOME_STAY_DETAILS:
			showTitle("民居民宿详情");
			break;
		case IdConstant.VIEW_REFUND:
			showTitle("退换货");
			break;
		case IdConstant.VIEW_TREASURE_REFUND:
			showTitle("乡聚珍品退换货");
			break;
		case IdConstant.VIEW_FARM_STAY_REFUND:
			showTitle("农家乐退换货");
			break;
		case IdConstant.VIEW_ORDERS_LEISURE_TRAVEL:
			showTitle("线路订单");
			break;
		case IdConstant.VIEW_ORDERS_FARM_STAY:
			showTitle("农家乐订单");
			break;
		case IdConstant.VIEW_ORDERS_ENTRANCE_TICKET:
			showTitle("门票订单");
			break;
		case IdConstant.VIEW_ORDERS_THEME_TRIP:
			showTitle("线路订单");
			break;
		case IdConstant.VIEW_ORDERS_GOODS:
			showTitle("珍品订单");
			break;
		case IdConstant.VIEW_ENTRANCE_DETAILS:
			showTitle("门票详情");
			break;
		// Unknown ids end here after the widget toggles, leaving both headers and the caption as
		// they were.
		default:
			break;
		}
	}

	/**
	 * Same effect as showTitle but public, so code outside this class can caption the bar with any
	 * text. The widget toggles from the last update are left as they were.
	 */
	public void showPicPreviewTitle(String title)
	{
		common_title_layout.setVisibility(View.GONE);
		commonTitle.setVisibility(View.VISIBLE);
		commonTitleText.setText(title);
	}
	
	/**
	 * Used by every captioned case in update: hides the home header, shows the text bar and sets
	 * its caption.
	 */
	private void showTitle(String title)
	{
		common_title_layout.setVisibility(View.GONE);
		commonTitle.setVisibility(View.VISIBLE);
		commonTitleText.setText(title);
	}
}
