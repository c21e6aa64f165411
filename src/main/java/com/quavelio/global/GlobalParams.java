/*
 * Shared static state for the app: the logged-in user's session values, the signing key, input
 * patterns, the window height and the city filter arrays. Fields are public and mutable, so any
 * class can read or change them, and they live only as long as the process.
 */
package com.quavelio.global;

import android.content.res.Resources;

/**
 * 全局参数：登录用户的会话信息、签名用的APPKEY、输入校验的正则和城市筛选数据。
 */
public class GlobalParams {

    // 是否已登录；登录、注册、自动登录成功后置为true
    public static boolean isLogin = false;

    // 当前用户（登录、注册或token自动登录时由服务器返回的第一个用户填充）
    public static String USERNAME;
    /**
     * Each user field is null until a login fills it.
     */
    public static String USERPHONE;
    public static String NICKNAME;
    public static String USERAGE;
    public static String USERSEX; // "1" 男，"0" 女
    public static String USERIMG;
    public static String USERTOKEN;

    /**
     * 应用签名key。请求前以"signature"为键放入参数，参与EncodeUtil.sortAssembly的排序拼接，
     * 然后被计算出的签名覆盖，所以key本身不会被发送。
     */
    public static final String APPKEY = "qv-app-7f3c9e21b84d";

    // 客服电话，首页接口返回的第一个banner带有非空号码时更新
    public static String SERVICE_TEL;

    // 正在编辑的游记（MakeTavelTitleUI创建后记录，PreviewTravelNoteUI发布成功后清空）
    public static String CURRENT_TRAVEL_ID;
    public static String CURRENT_TRAVEL_TITLE;

    // 手机号：1开头的11位大陆手机号
    public static final String PHONE_REGEX = "^1[3-9]\\d{9}$";
    // 密码：6到16位字母或数字
    public static final String PWD_REGEX = "^[A-Za-z0-9]{6,16}$";
    // 验证码：6位数字
    public static final String VCODE_REGEX = "^\\d{6}$";
    // 15位（一代）身份证号：6位地区码 + yyMMdd出生日期 + 3位顺序码；18位号码由调用方按校验码判断
    public static final String CERTIFICATE_REGEX_15 =
            "^[1-9]\\d{5}\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}$";

    // 屏幕高度（像素），筛选弹窗按它的5/12设置高度；MainActivity可以用窗口的实际高度覆盖
    public static int WIN_HEIGHT = Resources.getSystem().getDisplayMetrics().heightPixels;

    // 城市筛选：citys第0项是"全城"，其余各项的城市编码在cityID中错开一位（citys[p] 对应 cityID[p - 1]）
    public static String[] citys = {"全城", "北京", "上海", "杭州", "成都", "西安"};
    /**
     * cityID has one fewer element than citys, so p must be at least 1; for example p = 2 picks
     * citys[2] and cityID[1].
     */
    public static String[] cityID = {"110100", "310100", "330100", "510100", "610100"};
}
