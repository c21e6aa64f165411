/*
 * Gathers the client's server endpoint addresses into one set of string constants, each built by
 * appending a fixed path to one of two base hosts. HOME_HOST has no trailing slash, so the paths
 * joined to it begin with "/". HOME_STAY_HOME_HOST ends in "/", so its paths start without one.
 * Changing either base means keeping this slash rule, or the URLs will get a doubled or missing
 * separator. The file also holds a PEM certificate as text, with its line breaks kept between the
 * BEGIN and END markers. Several constants resolve to the same address, for example
 * FARM_STAY_ORDER_DETAILS_URL and FARM_STAY_PAYED_ORDER_DETAILS_URL.
 */
package com.quavelio.constant;

/**
 * Every field here is implicitly public, static and final, and the interface has no methods. Each
 * URL is a concatenation of constant strings, so it is a compile-time constant. Java copies such
 * values into the classes that use them when those classes are compiled. After changing a host or
 * a path, recompile every class that uses the constant, or it will keep the old address. A class
 * that implements this interface can use the names without qualifying them.
 */
public interface NetConstant
{
    // 主页
    String HOME_HOST = "https://www.travel-app.example/xjxyAPI";
    // 预图片链接
    String PRE_PIC_URL = "";
    // 服务器证书
    String XJ_CER =
        "-----BEGIN CERTIFICATE-----\n" + "MIIDXTCCAkWgAwIBAgIEZen4CTANBgkqhkiG9w0BAQsFADBfMQswCQYDVQQGEwJDTjEOMAwGA1UE\n"
            + "CBMFSHViZWkxDjAMBgNVBAcTBVd1aGFuMQ0wCwYDVQQKEwR3aHhqMQ0wCwYDVQQLEwR3aHhqMRIw\n"
            + "EAYDVQQDEwlsb2NhbGhvc3QwHhcNMTYxMjA3MDI1OTI1WhcNMjYxMDE2MDI1OTI1WjBfMQswCQYD\n"
            + "VQQGEwJDTjEOMAwGA1UECBMFSHViZWkxDjAMBgNVBAcTBVd1aGFuMQ0wCwYDVQQKEwR3aHhqMQ0w\n"
            + "CwYDVQQLEwR3aHhqMRIwEAYDVQQDEwlsb2NhbGhvc3QwggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAw\n"
            + "ggEKAoIBAQC8gqpO2+EWCbu+E9WpPUXNiSan0BXvvTAFibieS+212w9bdmlq8oKG/ga2UyO8Cb67\n"
            + "FXM4Wz+67ocCRSesCd+xTVioAh5FuBcGvNxKRH4L8l2ZeLF0LDFi8n0Gj/o4aF3HtjEfT0AALKzL\n"
            + "sub2b7T2rlVoIog6Frg3Tvs3AIVPDMVJpieRGwHAkWas91vAKM7pOMEyW6h5agSqdp4CqzOFes00\n"
            + "KDI0BeTlbLJGhcvOGSlbBUfYlDiexQevpBJi18ybS3AG4F7fszzH9QPL41q/Qq2LQCM+6ZrluqWj\n"
            + "EhGKRe0iymPoCNdTzZOvuciu+iYtyoS7yK1+CsjJvFJCRNUfAgMBAAGjITAfMB0GA1UdDgQWBBR4\n"
            + "8zooXdbtFAYbb5Wd0yBT9fLrLDANBgkqhkiG9w0BAQsFAAOCAQEAB9hIZBBRQqwrx3e+Wcji7DaW\n"
            + "UCGFmn+0n16NNsB9OUCIDSZXoDLNm1c73HAkto7eHWGeY1FUMgONEQMWpRwmsn53GV8fDS2ucGJG\n"
            + "JaE6zAAlj1nPF71HiwKgbCEroyckaHlTVbXa4hwZamIpGIjAanfDg6hkHyqvZDhJMfPygQIzsKfG\n"
            + "FjGQkunkM+Ngxtv4l8ZDpg95F0X1T9+8qVicT0nqU2m0c0BKQuBg9r+9qr1QHVIvXrIg/Ci57JdV\n"
            + "nRcjKlpjEJkyY9z1U4qqnVuFgCSAFkUKns5dynMg2hDnY1rs1t+s+a6XvKo+8S9xJAxiMiaqSY7F\n"
            + "fvlgU94YR2V+8A==\n" + "-----END CERTIFICATE-----";
    
    // 温泉度假主机地址
    String HOME_STAY_HOME_HOST = "https://www.travel-app.example/";
    
    // 预图片链接
    String HOME_STAY_PIC = "http://www.travel-app.example";
    
    // 首页接口2
    String SUB_HOME3_URL = HOME_HOST + "/home/getHomeList";
    
    // 温泉度假列表接口
    String HOME_STAY_LIST = HOME_STAY_HOME_HOST + "sharePlatform/hostel/getHostelList";
    
    // 温泉度假详情
    String HOME_STAY_DETAILS = HOME_STAY_HOME_HOST + "sharePlatform/hostel/getHostelInfoById";
    
    // 温泉度假确认购买
    String HOME_STAY_CONFIRM_TO_BUY = HOME_STAY_HOME_HOST + "sharePlatform/hostel/takeHostel";
    
    // 发送验证码接口
    String VERIFY_CODE_URL = HOME_HOST + "/user/postVCode";
    
    // 注册接口
    String REGISTER_URL = HOME_HOST + "/user/userRegister";
    
    // 登录接口
    String LOGIN_URL = HOME_HOST + "/user/userLogin";
    
    // 验证令牌接口
    String AUTO_LOGIN_URL = HOME_HOST + "/user/userLoginForToken";
    
    // 修改密码接口
    String MODIFY_PWD_URL = HOME_HOST + "/user/updatePwd";
    
    // APP更新接口
    String APP_UPDATE = HOME_HOST + "/home/getAppSystemVersionInfo";
    
    // 上传头像
    String UPLOAD_USER_IMG = HOME_HOST + "/user/uploadimage";
    
    // 修改年龄接口
    String MODIFY_AGE_URL = HOME_HOST + "/user/updateAge";
    
    // 修改性别接口
    String MODIFY_SEX_URL = HOME_HOST + "/user/updateSex";
    
    // 修改昵称接口
    String MODIFY_NICKNAME_URL = HOME_HOST + "/user/updateNickName";
    
    // 最新动态接口
    String LATEST_NEWS_URL = HOME_HOST + "/home/getArticleList";
    
    // 最新动态详情接口
    String LATEST_NEWS_DETAILS_URL = HOME_HOST + "/home/getArticleInfo";
    
    // 添加出行联系人
    String ADD_TRAVEL_PERSON_URL = HOME_HOST + "/visitor/addVisitorInfo";
    
    // 删除出行联系人
    String DELETE_TRAVEL_PERSON_URL = HOME_HOST + "/visitor/deleteVisitorInfo";
    
    // 出行联系人列表
    String TRAVEL_PERSON_LIST_URL = HOME_HOST + "/visitor/getVisitorListPage";
    
    // 重置密码接口
    String RESET_PWD_URL = HOME_HOST + "/user/resetPwd";
    
    // ********************************主题游******************************//
    // 主题游列表接口
    String THEME_TRIP_URL = HOME_HOST + "/home/getTopicalList";
    
    // 主题游搜索接口
    String THEME_TRIP_SEARCH_BY_NAME_URL = HOME_HOST + "/home/getTopicalListOfName";
    
    // 主题游全部分类选择接口
    String THEME_TRIP_ALL_TYPE_URL = HOME_HOST + "/home/getTopicalListOfAllType";
    
    // 城市分站筛选转出接口
    String THEME_TRIP_OF_CITY_URL = HOME_HOST + "/home/getTopicalListOfCityCode";
    
    // 主题游销量排序接口
    String THEME_TRIP_SALES_VOLUME_RANKIING_URL = HOME_HOST + "/home/getTopicalListForSalesDesc";
    
    // 主题游价格排序接口
    String THEME_TRIP_SALES_PRICE_RANKING_URL = HOME_HOST + "/home/getTopicalListForPriceAsc";
    
    // 主题游详情接口
    String THEME_TRIP_DETAILS_URL = HOME_HOST + "/home/getTopicalInfo";
    
    // ********************************休闲游******************************//
    // 休闲游列表接口
    String CASUAL_URL = HOME_HOST + "/home/getCasualOrTopicalListQueryCriteria";
    
    // 休闲游搜索接口
    String LEISURE_TRAVEL_SEARCH_BY_NAME_URL = HOME_HOST + "/home/getCasualListOfName";
    
    // 休闲游全部分类选择接口
    String LEISURE_ALL_TYPE_URL = HOME_HOST + "/home/getCasualListOfAllType";
    
    // 城市分站筛选接口
    String LEISURE_TRAVEL_OF_CITY_URL = HOME_HOST + "/home/getCasualListOfCityCode";
    
    // 销量排序
    String LEISURE_SALES_VOLUME_RANKIING_URL = HOME_HOST + "/home/getCasualListForSalesDesc";
    
    // 价格排序
    String LEISURE_SALES_PRICE_RANKING_URL = HOME_HOST + "/home/getCasualListForPriceAsc";
    
    // 休闲游详情
    String CASUAL__DETAILS_URL = HOME_HOST + "/home/getCasualInfo";
    
    // ********************************温泉农家******************************//
    // 温泉农家列表筛选条件查询
    String FARM_STAY_URL = HOME_HOST + "/home/getAgriTourListQueryCriteria";
    
    // 农家乐-农家搜索接口
    String FARM_STAY_SEARCH_BY_NAME_URL = HOME_HOST + "/home/getAgriTourListOfName";
    
    // 农家乐-农家全部分类选择接口
    String FARM_STAY_ALL_TYPE_URL = HOME_HOST + "/home/getAgriTourListOfAllType";
    
    // 农家乐-城市分站筛选转出接口
    String FARM_STAY_OF_CITY_URL = HOME_HOST + "/home/getAgriTourListOfCityCode";
    
    // 农家乐-农家销量排序接口
    String FARM_STAY_SALES_VOLUME_RANKIING_URL = HOME_HOST + "/home/getAgriTourListForSalesDesc";
    
    // 农家乐-农家价格排序接口
    String FARM_STAY_SALES_PRICE_RANKING_URL = HOME_HOST + "/home/getAgriTourListForPriceAsc";
    
    // 农家乐-农家详细信息
    String FARM_STAY_DETAILS_URL = HOME_HOST + "/home/getAgriTourInfo";
    
    // ********************************景点门票******************************//
    // 门票列表筛选条件查询
    String ENTRANCE_URL = HOME_HOST + "/home/getTicketListQueryCriteria";
    
    // 门票列表按名称搜索
    String ENTRANCE_SEARCH_BY_NAME_URL = HOME_HOST + "/home/getScenicInforListOfName";
    
    // 门票列表全部分类选择接口
    String ENTRANCE_ALL_TYPE_URL = HOME_HOST + "/home/getScenicInforListOfAllType";
    
    // 门票列表城市分站筛选转出接口
    String ENTRANCE_OF_CITY_URL = HOME_HOST + "/home/getScenicInforListOfCityCode";
    
    // 门票列表按销量排序
    String ENTRANCE_SALES_VOLUME_RANKIING_URL = HOME_HOST + "/home/getScenicInforListForSalesDesc";
    
    // 门票列表按价格排序
    String ENTRANCE_SALES_PRICE_RANKING_URL = HOME_HOST + "/home/getScenicInforListForPriceAsc";
    
    // 门票详情信息
    String ENTRANCE_DETAILS_URL = HOME_HOST + "/home/getScenicTicketDetails";
    
    // ********************************休闲游订单******************************//
    
    // 休闲游订单未付款接口
    String LEISURE_TRAVEL_NOT_PAY_URL = HOME_HOST + "/myOrder/getMyOrderLineListNotPay";
    
    // 休闲游我的订单已付款接口
    String LEISURE_TRAVEL_NOT_CONSUME_URL = HOME_HOST + "/myOrder/getMyOrderLineListPaid";
    
    // 休闲游我的订单待评价接口
    String LEISURE_TRAVEL_WAIT_TO_COMMENT_URL = HOME_HOST + "/myOrder/getMyOrderLineListSuccessful";
    
    // 休闲游我的订单已完成接口
    String LEISURE_TRAVEL_COMPLETE_ORDER_URL = HOME_HOST + "/myOrder/getMyOrderLineListCompleted";
    
    // 休闲游订单详情接口
    String LEISURE_TRAVEL_ORDER_DETAILS_URL = HOME_HOST + "/myOrder/getMyOrderLineDetails";
    
    // 休闲游订单删除接口
    String LEISURE_TRAVEL_ORDER_CANCLE_URL = HOME_HOST + "/myOrder/deleteMyOrderLineInfor";
    
    // ********************************农家乐订单******************************//
    // 农家乐订单未付款接口
    String FARM_STAY_NOT_PAY_URL = HOME_HOST + "/myOrder/getMyOrderAgriListNotPay";
    
    // 农家乐订单已付款接口
    String FARM_STAY_NOT_CONSUME_URL = HOME_HOST + "/myOrder/getMyOrderAgriListPaid";
    
    // 农家乐订单待评价接口
    String FARM_STAY_WAIT_TO_COMMENT_URL = HOME_HOST + "/myOrder/getMyOrderAgriListSuccessful";
    
    // 农家乐订单已完成接口
    String FARM_STAY_COMPLETE_ORDER_URL = HOME_HOST + "/myOrder/getMyOrderAgriListCompleted";
    
    // 农家乐订单详情接口
    String FARM_STAY_ORDER_DETAILS_URL = HOME_HOST + "/myOrder/getMyOrderAgriDetails";
    
    // 农家乐已付款订单详情接口
    String FARM_STAY_PAYED_ORDER_DETAILS_URL = HOME_HOST + "/myOrder/getMyOrderAgriDetails";
    
    // 农家乐订单取消接口
    String FARM_STAY_ORDER_CANCLE_URL = HOME_HOST + "/myOrder/deleteMyOrderAgriInfor";
    
    // ********************************景点门票订单******************************//
    // 景点门票订单未付款接口
    String ENTRANCE_TICKET_NOT_PAY_URL = HOME_HOST + "/myOrder/getMyOrderTicketListNotPay";
    
    // 景点门票订单已付款接口
    String ENTRANCE_TICKET_NOT_CONSUME_URL = HOME_HOST + "/myOrder/getMyOrderTicketListPaid";
    
    // 景点门票订单待评价接口
    String ENTRANCE_TICKET_WAIT_TO_COMMENT_URL = HOME_HOST + "/myOrder/getMyOrderTicketListSuccessful";
    
    // 景点门票订单已完成接口
    String ENTRANCE_TICKET_COMPLETE_ORDER_URL = HOME_HOST + "/myOrder/getMyOrderTicketListCompleted";
    
    // 景点门票订单详情
    String ENTRANCE_TICKET_ORDER_DETAILS_URL = HOME_HOST + "/myOrder/getMyOrderTicketDetails";
    
    // 景点门票删除
    String ENTRANCE_TICKET_CANCLE_ORDER_URL = HOME_HOST + "/myOrder/deleteMyOrderTicketInfor";
    
    // ********************************我的游记******************************//
    // 添加游记
    String TRAVEL_NOTE_URL = HOME_HOST + "/user/addTravelNote";
    
    // 发布游记
    String PUBLICH_TRAVEL_NOTE_URL = HOME_HOST + "/user/addTravelNoteContent";
    
    // 游记列表
    String TRAVEL_NOTE_LIST_URL = HOME_HOST + "/user/getTravelNoteList";
    
    // 游记详情
    String TRAVEL_NOTE_DETAILS_URL = HOME_HOST + "/user/getTravelNoteDetails";
    
    // 删除游记
    String DELETE_TRAVEL_NOTE_URL = HOME_HOST + "/user/deleteMyTravelNote";
    
    // 获取全部游记
    String ALL_TRAVEL_NOTE_URL = HOME_HOST + "/user/getAllTravelNoteList";
    
    // 全部游记详情
    String ALL_TRAVEL_NOTE_DETAILS_URL = HOME_HOST + "/user/getAllTravelNoteDetails";
    
    // 点赞游记
    String PRAISE_TRAVEL_NOTE_URL = HOME_HOST + "/home/addTravelNotePraise";
    
    // ********************************收藏******************************//
    // 添加商品收藏
    String GOODS_COLLECTION_URL = HOME_HOST + "/user/addMyGoodsCollect";
    
    // 商品收藏列表
    String GOODS_COLLECTION_LIST_URL = HOME_HOST + "/user/getMyGoodsCollect";
    
    // 删除商品收藏
    String DELETE_GOODS_COLLECTION_URL = HOME_HOST + "/user/deleteMyGoodsCollect";
    
    // 添加线路收藏
    String LINE_COLLECTION_URL = HOME_HOST + "/user/addMyLineCollect";
    
    // 线路收藏列表
    String LINE_COLLECTION_LIST_URL = HOME_HOST + "/user/getMyLineCollect";
    
    // 删除线路收藏
    String DELETE_LINE_COLLECTION_URL = HOME_HOST + "/user/deleteMyLineCollect";
    
    // ********************************我的订单******************************//
    // 我的商品订单列表
    String ORDER_LIST_URL = HOME_HOST + "/user/getMyOrderGoodsList";
    
    // ********************************地址管理******************************//
    // 上传用户地址
    String UPLOAD_ADDRESS_URL = HOME_HOST + "/user/insertUserAddress";
    
    // 默认用户地址
    String DEFAULT_ADDRESS_URL = HOME_HOST + "/user/getDefaultAddressByUserName";
    
    // 用户地址列表
    String ADDRESS_LIST_URL = HOME_HOST + "/user/getAddressList";
    
    // 修改用户地址
    String UPDATE_ADDRESS_URL = HOME_HOST + "/user/updateUserAddress";
    
    // 删除用户地址
    String DELETE_ADDRESS_URL = HOME_HOST + "/user/deleteUserAddress";
    
    // 地区信息
    String AREA_URL = HOME_HOST + "/user/getAreaByAreaCode";
    
    // ********************************小金库******************************//
    
    // 小金库筛选条件页面
    String XJ_TREASURE = HOME_HOST + "/home/getGoodsListQueryCriteria";
    
    // 小金库搜索
    String TREASURE_SEARCH_BY_NAME_URL = HOME_HOST + "/home/getGoodsListOfName";
    
    // 小金库全部分类
    String TREASURE_ALL_TYPE_URL = HOME_HOST + "/home/getGoodsListOfAllType";
    
    // 小金库按城市分类分配
    String TREASURE_OF_CITY_URL = HOME_HOST + "/home/getGoodsListOfCityCode";
    
    // 小金库按销量排序
    String TREASURE_SALES_VOLUME_RANKIING_URL = HOME_HOST + "/home/getGoodsListForSalesDesc";
    
    // 小金库按价格排序
    String TREASURE_SALES_PRICE_RANKING_URL = HOME_HOST + "/home/getGoodsListForPriceAsc";
    
    // 商品详情
    String XJ_TREASURE_DETAILS = HOME_HOST + "/home/getGoodsInfo";
    
    // 线路订单支付宝支付
    String LINE_PAY = HOME_HOST + "/alipay/alipayActOrder";
    
    // 商品订单支付宝支付
    String GOODS_PAY = HOME_HOST + "/alipay/alipayGoodsOrder";
    
    // 线路退款
    String LINE_REFUND = HOME_HOST + "/alipay/returnLineOrder";
    
    // 商品退款
    String GOODS_REFUND = HOME_HOST + "/alipay/actRefundUrl";
    
    // **********************************购物车*******************************//
    // 获取购物车信息
    String SHOPPING_CART_URL = HOME_HOST + "/shop/getCartList";
    
    // 添加购物车信息
    String ADD_TO_SHOPPING_CART_URL = HOME_HOST + "/shop/addShoppingCart";
    
    // 修改购物车信息
    String UPDATE_SHOPPING_CART_URL = HOME_HOST + "/shop/updateCart";
    
    // 删除购物车里商品
    String DELETEE_GOODS_URL = HOME_HOST + "/shop/deleteCart";
    
    // ********************************订单*******************************//
    // 线路订单列表价格
    String LINE_ORDER_SUM_PRICE_URL = HOME_HOST + "/myOrder/getMyOrderLineTotalSum";
    // 创建线路订单
    String LINE_ORDER_COMMIT_URL = HOME_HOST + "/myOrder/addMyOrderLineList";
    
    // 创建商品订单
    String GOODS_ORDER_COMMIT_URL = HOME_HOST + "/myOrder/addMyOrderGoodsList";
    
    // 创建景点门票订单
    String ENTRANCE_TICKET_ORDER_COMMIT_URL = HOME_HOST + "/myOrder/addMyOrderScenicTicket";
    
    // 创建农家乐订单
    String FARM_STAY_ORDER_COMMIT_URL = HOME_HOST + "/myOrder/addMyOrderAgriTour";
    
    // 小金库未付款接口
    String XJ_TREASURE_NOT_PAY_URL = HOME_HOST + "/myOrder/getMyOrderGoodsListNotPay";
    
    // 小金库待发货接口
    String XJ_TREASURE_WAIT_TO_DELIVER_URL = HOME_HOST + "/myOrder/getMyOrderGoodsListUndelivered";
    
    // 小金库待收货接口
    String XJ_TREASURE_WAIT_TO_RECEIVE_URL = HOME_HOST + "/myOrder/getMyOrderGoodsListDelivered";
    
    // 小金库待评价接口
    String XJ_TREASURE_WAIT_TO_COMMENT_URL = HOME_HOST + "/myOrder/getMyOrderGoodsListSuccessful";
    
    // 小金库已完成接口
    String XJ_TREASURE_COMPLETE_ORDER_URL = HOME_HOST + "/myOrder/getMyOrderGoodsListCompleted";
    
    // 小金库付款列表
    String XJ_TREASURE_PAYED_ORDER_LIST_URL = HOME_HOST + "/myOrder/getMyOrderGoodsListRefundable";
    
    // 小金库订单详情接口
    String XJ_TREASURE_ORDER_DETAILS_URL = HOME_HOST + "/myOrder/getMyOrderGoodsDetails";
    
    // 小金库评论订单详情
    String XJ_TREASURE_COMMENT_ORDER_DETAILS_URL = HOME_HOST + "/myOrder/getMyOrderGoodsDetailsForComment";
    
    // 小金库付款订单详情
    String XJ_TREASURE_PAYED_ORDER_DETAILS_URL = HOME_HOST + "/myOrder/getMyOrderGoodsRefundableDetails";
    
    // 小金库订单取消接口
    String XJ_TREASURE_CANCLE_ORDER_URL = HOME_HOST + "/myOrder/deleteMyOrderGoodsInfor";
    
    // 小金库确认收获接口
    String XJ_TREASURE_CONFIRM_RECEIVE_URL = HOME_HOST + "/myOrder/updateMyOrderGoodsConfirmReceipt";
    
    // 小金库发起退款申请
    String XJ_TREASURE_APPLY_FOR_REFUND = HOME_HOST + "/myOrder/goodsRefundApply";
    
    // 休闲游申请退款列表
    String LINE_REFUND_LIST = HOME_HOST + "/myOrder/getMyOrderLineListRefundable";
    
    // 农家乐申请退款列表
    String FARM_STAY_REFUND_LIST = HOME_HOST + "/myOrder/getMyOrderAgriListRefundable";
    
    // 景点门票申请退款列表
    String ENTRANCE_TICKET_REFUND_LIST = HOME_HOST + "/myOrder/getMyOrderTicketListRefundable";
    
    // 小金库申请退款列表
    String GOODS_REFUND_LIST = HOME_HOST + "/myOrder/getMyOrderGoodsListRefundable";
    
    // 申请退款
    String FARM_STAY_APPLY_FOR_REFUND_URL = HOME_HOST + "/myOrder/returnLineOrder";
    
    // 农家乐已付款订单列表
    String FARM_STAY_PAYED_ORDER_LIST_URL = HOME_HOST + "/myOrder/getMyOrderAgriListRefundable";
    
    // 发表评论
    String COMMEN_COMMENT_URL = HOME_HOST + "/myOrder/addMyCommentPub";
    
    // 线路团期及价格
    String COMMON_DATE_AND_PRICE = HOME_HOST + "/home/getCasualOrTopicalGroupList";
}
