/*
 * Gathers integer ids for app screens and a few help and order actions as constants on an
 * interface, so a class implementing it reads them unqualified. Every value here is distinct, but
 * the lines are not in numeric order, so a new id must be checked against the whole list rather
 * than only its neighbours.
 */
package com.quavelio.constant;

public interface IdConstant {
    int VIEW_LEISURE_TRAVEL = 21;
    int VIEW_FARM_STAY = 22;
    int VIEW_PLANE_TICKETS = 23;
    int VIEW_XJ_TREASURE = 24;
    int VIEW_THEME_TRIP = 26;
    int VIEW_PREVIEW_TRAVEL_NOTE = 27;
    int VIEW_TOURIST_SPOTS_DETAILS = 28;
    int VIEW_XJ_TREASURE_DETAILS = 29;
    int VIEW_LEISURE_OR_THEME = 30;
    int VIEW_MAKE_TRAVEL_NOTE = 31;
    int VIEW_ADD_TEXT = 32;
    int VIEW_PHOTO_WALL = 33;
    int VIEW_CHOOSE_TIME = 34;
    int VIEW_CHOOSE_CITY = 35;
    int VIEW_ADD_TRAVEL_CONTENT = 36;
    int VIEW_NEWS = 37;
    int VIEW_NEWS_DETAILS = 38;
    int VIEW_ENTRANCE_TICKET = 39;
    int VIEW_ACCOUNT = 41;
    int VIEW_GOODS_ORDER_PAY = 42;

    /**
     * This group spans 61 to 71 out of order, with 64 and 66 unused.
     */
    int VIEW_FORGET_PWD = 70;
    int VIEW_RESET_PWD = 71;
    int VIEW_MODIFY_PWD = 69;
    int VIEW_LOGIN = 67;
    int VIEW_REGISTER = 68;
    int VIEW_SYSTEM_SETTINGS = 61;
    int VIEW_ABOUT_US = 62;
    int VIEW_VERSION_UPDATE = 63;
    int VIEW_PERSONAL_SETTINGS = 65;

    int VIEW_HELP_CENTER = 76;
    int VIEW_ADDRESS_LIST = 77;
    int VIEW_EDIT_ADDRESS = 78;

    /**
     * Here 72 sits between the settings block and the 73 to 75 ids below, apart from the other
     * address ids 77 and 78.
     */
    int VIEW_ADD_ADDRESS = 72;
    int VIEW_ORDERS = 79;
    int VIEW_MINE_TRAVEL_LIST = 80;
    int VIEW__TRAVEL_NOTE_DETAILS = 81;
    int VIEW_ALL_TRAVEL_LIST = 82;
    int VIEW_ORDER_LINE = 84;

    int VIEW_COLLECTION = 73;
    int VIEW_COMMENT = 74;
    /**
     * Several ids, such as this one and the HOW_TO_ group, carry no VIEW_ prefix, so a search on
     * that prefix alone misses them.
     */
    int AFTER_SALE = 75;

    int VIEW_EDIT_TRAVEL_PERSON_INFO = 85;
    int VIEW_ADD_TRAVEL_PERSON = 86;

    int VIEW_FARM_STAY_ORDER = 87;
    int COMMON_ORDER_PAY = 88;
    int VIEW_CHOOSE_VISITORS = 89;

    int HOW_TO_REGISTER = 90;
    int HOW_TO_LOGIN = 91;
    int HOW_TO_MODIFY_PWD = 92;
    int TECHNICAL_SUPPORT = 93;
    int VIEW_BANNER_DETAILS = 94;

    int VIEW_ENTRANCE_ORDER_DETAILS = 95;
    int VIEW_TOURIST_ORDER_DETAILS = 96;
    int PIC_PREVIEW = 97;
    int VIEW_GOODS_ORDER_DETAILS = 98;
    int VIEW_FARM_HOME = 99;
    int HOME_STAY_DETAILS = 100;
    int VIEW_REFUND = 101;
    int VIEW_TREASURE_REFUND = 102;
    int VIEW_FARM_STAY_REFUND = 103;
    int VIEW_ORDERS_LEISURE_TRAVEL = 104;
    int VIEW_ORDERS_FARM_STAY = 105;
    int VIEW_ORDERS_ENTRANCE_TICKET = 106;
    int VIEW_ORDERS_THEME_TRIP = 107;
    int VIEW_ORDERS_GOODS = 108;

    //新开的activityId; the ids 2, 4 and 6 lie below every other id here.
    int VIEW_MINE = 6;
    int VIEW_SHOPPING_CART = 4;
    int VIEW_HOME = 2;

    /**
     * 景点门票跳转门禁票票详情
     */
    int VIEW_ENTRANCE_DETAILS = 301;


}
