/*
 * Shows and edits the signed-in user's profile. The inflated rows are filled from global user
 * values each time the screen resumes, and tapping a row opens one of three dialogs. Nickname and
 * age share one text dialog, so the tapped row stores its kind in currentType and sets the input
 * type and length limit before the dialog opens; confirm then routes the typed text through
 * judgeCurrentType. Sex is chosen in its own dialog, and the head image comes from the gallery or
 * the camera. Each change is posted with a signature over its parameters, and a successful reply
 * writes the new value back into GlobalParams.
 */
package com.quavelio.view.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quavelio.MainActivity;
import com.quavelio.R;
import com.quavelio.constant.IdConstant;
import com.quavelio.constant.NetConstant;
import com.quavelio.entity.User;
import com.quavelio.entity.result.CommonResult;
import com.quavelio.global.GlobalParams;
import com.quavelio.global.ImageLoaderOptions;
import com.quavelio.utils.EncodeUtil;
import com.quavelio.utils.net.OkHttpUtil;
import com.quavelio.view.manager.BaseUI;
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.manager.PromptManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * 个人设置主界面
 * 
 * @属性的获取
 * 
 * 	昵称：接口获取，无则显示为"无"
 *  年龄：接口获取，无则显示为"无"
 * 	性别：接口获取，无则显示为"无"
 * 	...
 */
public class PersonalSettingsUI extends BaseUI{

	/**
	 * Records which row was tapped last: 0 nickname, 1 age, 2 sex, 3 phone, 4 address, and -1
	 * before any tap. judgeCurrentType acts only on 0, 1 and 3.
	 */
	private int currentType = -1;
	
	/**
	 * Passed with the gallery pick intent, so the chosen image returns to the hosting activity's
	 * result callback tagged with 111.
	 */
	public final int REQUEST_CODE_GALLERY = 111;
	
	public PersonalSettingsUI(Context context, Bundle bundle) {
		super(context, bundle);
	}

	@Override
	public void init() {

		initView();
	}

	@Bind(R.id.headIcon_layout)
	RelativeLayout headIcon_layout;									//头像选择布局
	@Bind(R.id.nickName_layout)
	RelativeLayout nickName_layout;									//昵称修改布局
	@Bind(R.id.sex_layout)										
	RelativeLayout sex_layout;										//性别修改布局					
	@Bind(R.id.age_layout)
	RelativeLayout age_layout;										//年龄
	@Bind(R.id.phoneNum_layout)
	RelativeLayout phoneNum_layout;									//电话号码布局
	@Bind(R.id.address_layout)
	RelativeLayout address_layout;									//收件地址布局
	@Bind(R.id.nickName_tv)
	TextView nickName_tv;											//昵称
	@Bind(R.id.age_tv)
	TextView age_tv;												//年龄
	@Bind(R.id.sex_tv)
	TextView sex_tv;												//性别
	@Bind(R.id.phone_tv)
	TextView phone_tv;												//电话
	@Bind(R.id.headImg_iv)
	ImageView headImg_iv;											//头像图片
	//修改个人属性时弹出的dialog
	private Dialog commonDialog;	
	private TextView commonTitle_tv;								//dialog的标题
	private EditText common_et;										//dialog的输入框
	private TextView confirm_tv;									//dialog的确定按钮
	private TextView cancel_tv;										//dialog的取消按钮
	//选择性别的dialog
	private Dialog sexDialog;										
	private View male_layout;										
	private View female_layout;
	private ImageView cb_iv1,cb_iv2;
	//头像选择dialog
	private Dialog headChooseDialog;
	private TextView choose_local_pic;								//选择本地图片
	private TextView take_photo_tv;									//拍摄
	private TextView cancle_choose_head_tv;							//取消  
	
	/**
	 * Inflates the screen into showInMiddle and binds the annotated fields, then builds the three
	 * dialogs. The null checks keep an existing dialog if this runs again, while the child lookups
	 * are redone each time. setListener uses all of these fields, so it must run after this.
	 */
	private void initView() {

		showInMiddle = (LinearLayout) View.inflate(context, R.layout.mine_personal_setting, null);
		
		// Must follow the inflate, because the ids are looked up inside showInMiddle.
		ButterKnife.bind(this,showInMiddle);
		if(commonDialog == null) {
			commonDialog = new Dialog(context,R.style.theme_dialog_select);
			commonDialog.setContentView(R.layout.mine_personal_settings_dialog);
		}
			
		commonTitle_tv = (TextView) commonDialog.findViewById(R.id.commonTitle_tv);
		common_et = (EditText) commonDialog.findViewById(R.id.common_et);
		confirm_tv = (TextView) commonDialog.findViewById(R.id.confirm_tv);
		cancel_tv = (TextView) commonDialog.findViewById(R.id.cancel_tv);
	
		if(sexDialog == null) {
			sexDialog = new Dialog(context, R.style.theme_dialog_select);
			sexDialog.setContentView(R.layout.mine_sex_settings_dialog);
		}
		male_layout = sexDialog.findViewById(R.id.male_layout);
		female_layout = sexDialog.findViewById(R.id.female_layout);
		cb_iv1 = (ImageView) sexDialog.findViewById(R.id.cb_iv1);
		cb_iv2 = (ImageView) sexDialog.findViewById(R.id.cb_iv2);
		
		if(headChooseDialog == null) {
			headChooseDialog = new Dialog(context,R.style.theme_dialog_select);
			headChooseDialog.setContentView(R.layout.mine_head_settings_dialog);
		}
		choose_local_pic = (TextView) headChooseDialog.findViewById(R.id.choose_local_pic);
		take_photo_tv = (TextView) headChooseDialog.findViewById(R.id.take_photo_tv);
		cancle_choose_head_tv = (TextView) headChooseDialog.findViewById(R.id.cancle_choose_head_tv);
	}
	
	/**
	 * 初始化属性
	 */
	private void initData() {

		// When not logged in, the rows keep whatever text the layout or an earlier call left.
		// Values come from GlobalParams, so updates stored by the request callbacks appear the
		// next time the screen resumes.
		if(GlobalParams.isLogin) {			//只有登录过才能添加数据

			if(GlobalParams.USERIMG != null && !GlobalParams.USERIMG.isEmpty()) {
				ImageLoader.getInstance().displayImage(GlobalParams.USERIMG, headImg_iv,ImageLoaderOptions.normal_options);
			}
			if(GlobalParams.NICKNAME != null && !GlobalParams.NICKNAME.isEmpty()) {
				nickName_tv.setText(GlobalParams.NICKNAME);
			} else {
				nickName_tv.setText("无");
			}
			// Only null shows 无 here; an empty age string is shown as empty text, unlike the
			// nickname check above.
			age_tv.setText(GlobalParams.USERAGE == null ? "无" : GlobalParams.USERAGE);
			// "1" shows 男 and "0" shows 女, and any other non-empty value shows 无. A null or empty
			// value leaves the text unchanged.
			if(GlobalParams.USERSEX != null && !GlobalParams.USERSEX.isEmpty()) {
				if("1".equals(GlobalParams.USERSEX)) {
					sex_tv.setText("男");
				} else if("0".equals(GlobalParams.USERSEX)) {
					sex_tv.setText("女");
				} else {
					sex_tv.setText("无");
				}
			}
			// The phone row shows the login user name.
			phone_tv.setText(GlobalParams.USERNAME == null ? "无" : GlobalParams.USERNAME);
		}
	}
	
	@Override
	public void setListener() {
		// Routes the six rows and the buttons inside the three dialogs to onClick. The dialog
		// views must already have been looked up by initView.
		headIcon_layout.setOnClickListener(this);
		nickName_layout.setOnClickListener(this);
		sex_layout.setOnClickListener(this);
		age_layout.setOnClickListener(this);
		phoneNum_layout.setOnClickListener(this);
		address_layout.setOnClickListener(this);
		confirm_tv.setOnClickListener(this);
		cancel_tv.setOnClickListener(this);
		male_layout.setOnClickListener(this);
		female_layout.setOnClickListener(this);
		choose_local_pic.setOnClickListener(this);
		take_photo_tv.setOnClickListener(this);
		cancle_choose_head_tv.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// Used only by the two sex cases, each of which builds a fresh map.
		Map<String,String> params = null;
		switch (v.getId()) {
			case R.id.headIcon_layout:							//设置头像
				headChooseDialog.show();
				break;
			case R.id.nickName_layout:
				currentType = 0;
				// The text dialog is reused for nickname and age, so each row resets the input
				// type and replaces the filter array. Without this, age's three-digit number limit
				// would carry over to a nickname edit.
				common_et.setInputType(InputType.TYPE_CLASS_TEXT);
				common_et.setFilters(new InputFilter[] { new InputFilter.LengthFilter(8) });    							//限制昵称长度为8
				showDialog("修改昵称");	
				break;
			case R.id.sex_layout:
				currentType = 2;
				// Preselects the current sex: "1" checks the first box, and any other value, null
				// included, checks the second.
				if("1".equals(GlobalParams.USERSEX)) {
					cb_iv1.setImageResource(R.drawable.checkbox_checked);
					cb_iv2.setImageResource(R.drawable.checkbox_normal);
				}else {
					cb_iv2.setImageResource(R.drawable.checkbox_checked);
					cb_iv1.setImageResource(R.drawable.checkbox_normal);
				}
				sexDialog.show();
				break;
			case R.id.age_layout:
				currentType = 1;
				common_et.setInputType(InputType.TYPE_CLASS_NUMBER);							
				common_et.setFilters(new InputFilter[] { new InputFilter.LengthFilter(3) });    //限制年龄最大为3位
				showDialog("修改年龄");
				break;
			case R.id.phoneNum_layout:
				currentType = 3;
				
				break;
			case R.id.address_layout:
				currentType = 4;
				MiddleManager.getInstance().changeUI(AddressListUI.class, null);
				break;
				
			case R.id.cancel_tv:
				commonDialog.dismiss();
				// Clearing the text means the next opening of the dialog starts empty.
				common_et.setText(null);
				break;
			case R.id.confirm_tv:
				//对输入内容进行判断
				String content = common_et.getText().toString().trim();
				// After trimming, an all-space entry counts as empty. The toast shows, and the
				// return leaves the dialog open so the user can retry.
				if(TextUtils.isEmpty(content)) {
					PromptManager.showToast(context, "内容不能为空");
					return;
				}
				// Applies to whichever row was tapped last, via currentType. It runs before
				// dismiss and before the input is cleared.
				judgeCurrentType(content);
				commonDialog.dismiss();
				common_et.setText(null);							//清空输入内容
				break;
			case R.id.male_layout:
				// The checkbox changes and the dialog closes without waiting for the server.
				// sex_tv is updated only by a successful response in requestModifySex.
				cb_iv1.setImageResource(R.drawable.checkbox_checked);
				cb_iv2.setImageResource(R.drawable.checkbox_normal);
				
				params = new HashMap<String, String>();
				params.put("userName", GlobalParams.USERNAME);
				params.put("userToken", GlobalParams.USERTOKEN);
				// "1" is male and "0" female, the same codes initData reads back.
				params.put("userSex", "1");
				requestModifySex(params);
				sexDialog.dismiss();
				break;
			case R.id.female_layout:
				cb_iv2.setImageResource(R.drawable.checkbox_checked);
				cb_iv1.setImageResource(R.drawable.checkbox_normal);
				
				params = new HashMap<String, String>();
				params.put("userName", GlobalParams.USERNAME);
				params.put("userToken", GlobalParams.USERTOKEN);
				params.put("userSex", "0");
				requestModifySex(params);
				sexDialog.dismiss();
				break;
			case R.id.choose_local_pic:
				openGallery();
				headChooseDialog.dismiss();
				//打开本地相册
				break;
			case R.id.take_photo_tv:
				((MainActivity)context).takePicture();
				headChooseDialog.dismiss();
				break;
			case R.id.cancle_choose_head_tv:
				headChooseDialog.dismiss();
				break;
			
		}
	}

	/** 
	 * 获取本地图片
	 */
	private void openGallery() {
		// Because startActivityForResult is called on the activity, the picked image is delivered
		// to MainActivity rather than to this class.
		MainActivity activity = (MainActivity)context;
		Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);  
		photoPickerIntent.setType("image/*");
		activity.startActivityForResult(photoPickerIntent, REQUEST_CODE_GALLERY);
	}
	
	/**
	 * 判断当前修改类型，然后给服务器发送相应的数据
	 * @param content
	 */
	private void judgeCurrentType(String content){

		Map<String,String> nickNameParams;										//昵称相关参数
		Map<String,String> ageParams;											//年龄相关参数
		
		switch (currentType) {
			/*************************** 昵称 ****************************/
			case 0:	
				nickName_tv.setText(content);
				nickNameParams = new HashMap<String,String>();
				nickNameParams.put("userName",GlobalParams.USERNAME);
				nickNameParams.put("userToken",GlobalParams.USERTOKEN);
				requestModifyNickname(nickNameParams,content);
				break;
			/*************************** 年龄 ****************************/
			case 1:																//请求修改年龄的时候
				age_tv.setText(content);
				ageParams = new HashMap<String,String>();
				ageParams.put("userName",GlobalParams.USERNAME);
				ageParams.put("userToken",GlobalParams.USERTOKEN);
				ageParams.put("userAge",content);
				requestModifyAge(ageParams);
				break;
			/*************************** 手机号 ****************************/
			case 3:																//修改手机号的时候
				phone_tv.setText(content);
				break;
		}	
	}
	
	/**
	 * 请求修改昵称
	 * @param params 参数
	 */
	private void requestModifyNickname(Map<String,String> params,final String content) {
		
		// The app key is first stored under the signature key so it takes part in the signing
		// input, then the computed value overwrites it. nickName is added after signing, so it is
		// not among the signed parameters.
		params.put("signature", GlobalParams.APPKEY);
		String signature = EncodeUtil.sortAssembly(params);
		
		params.put("signature",signature);
		params.put("nickName", content);
		OkHttpUtil.doPostParams(NetConstant.MODIFY_NICKNAME_URL,params,new StringCallback() {
			
			@Override
			public void onResponse(String response, int id) {
				
				Type type = new TypeToken<CommonResult<User>>(){}.getType();						
				CommonResult<User> result = new Gson().fromJson(response,type);
				// Code 0 counts as success: the first element of data holds the updated user, and
				// its nickname replaces the global value. The server's message is shown in both
				// cases.
				if(result.getCode() == 0) {
					User user = result.getData().get(0);
					GlobalParams.NICKNAME = user.getNickName();			//存储昵称
					PromptManager.showToast(context,result.getMsg());
				} else {
					PromptManager.showToast(context,result.getMsg());
				}
			}
			// Network failures produce no message, and the row keeps the text set in
			// judgeCurrentType.
			@Override
			public void onError(Call call, Exception e, int id) {
				
			}
		});
	}
	
	/**
	 * 请求修改年龄
	 * @param params 年龄参数
	 */
	private void requestModifyAge(Map<String,String> params) {
		
		// Uses the same signing order as the nickname request. Here userAge is already in the map,
		// so it is covered by the signature.
		params.put("signature", GlobalParams.APPKEY);
		String signature = EncodeUtil.sortAssembly(params);
		params.put("signature",signature);
		OkHttpUtil.doPostParams(NetConstant.MODIFY_AGE_URL, params, new StringCallback() {
			
			@Override
			public void onError(Call call, Exception e, int id) {
				
			}
			@Override
			public void onResponse(String response, int id) {

				Type type = new TypeToken<CommonResult<User>>(){}.getType();						
				CommonResult<User> result = new Gson().fromJson(response,type);
				if(result.getCode() == 0) {
					User user = result.getData().get(0);
					GlobalParams.USERAGE = user.getUserAge();			//存储年龄
					PromptManager.showToast(context,result.getMsg());
				} else {
					PromptManager.showToast(context,result.getMsg());
				}
			}
		});
	}
	
	/**
	 * 请求修改性别
	 * @param params 性别参数
	 */
	private void requestModifySex(Map<String,String> params) {
		
		params.put("signature", GlobalParams.APPKEY);
		String signature = EncodeUtil.sortAssembly(params);
		params.put("signature",signature);
		OkHttpUtil.doPostParams(NetConstant.MODIFY_SEX_URL, params, new StringCallback() {
			
			@Override
			public void onError(Call call, Exception e, int id) {
				
			}
			@Override
			public void onResponse(String response, int id) {

				Type type = new TypeToken<CommonResult<User>>(){}.getType();						
				CommonResult<User> result = new Gson().fromJson(response,type);
				if(result.getCode() == 0) {
					User user = result.getData().get(0);
					GlobalParams.USERSEX = user.getUserSex();			//存储性别
					// Any value other than "1" shows 女 here, whereas initData shows 无 for unknown
					// codes.
					sex_tv.setText(GlobalParams.USERSEX.equals("1") ? "男" : "女");
					PromptManager.showToast(context,result.getMsg());
				} else {
					PromptManager.showToast(context,result.getMsg());
				}
			}
		});
	}
	
	/**
	 * 显示dialog
	 */
	private void showDialog(String title) {
		// Only sets the title and shows the dialog; the caller must configure common_et first.
		commonTitle_tv.setText(title);
		commonDialog.show();
	}
	
	@Override
	public void onResume() {				//初始化数据
		// Refreshes the rows from global values each time the screen returns, for example after
		// the address list.
		initData();
	}
	
	@Override
	public int getID() {
		return IdConstant.VIEW_PERSONAL_SETTINGS;
	}
	
	/** 设置头像 */
	public void setHeadImg(Bitmap bitmap) {
		// Shows a bitmap supplied by the caller. GlobalParams.USERIMG is not changed, so the next
		// initData reloads the stored address over it when one is set.
		headImg_iv.setImageBitmap(bitmap);
	}
}
