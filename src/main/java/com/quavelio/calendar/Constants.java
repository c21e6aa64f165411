/*
 * Holds one shared map from date keys to holiday name labels, filled once by the static block when
 * the class is first loaded.
 */
package com.quavelio.calendar;

import java.util.HashMap;

public class Constants {

    /**
     * Keys leave months and days unpadded, as "2017-1-1", so a key built as "2017-01-01" finds
     * nothing, and get returns null for any date not listed.
     */
    public static HashMap<String, String> HOLIDAYS = new HashMap<String, String>();

    static {
        HOLIDAYS.put("2016-12-24", "平安夜");
        HOLIDAYS.put("2016-12-25", "圣诞节");

        HOLIDAYS.put("2017-1-1", "元旦");
        HOLIDAYS.put("2017-1-27", "除夕");
        HOLIDAYS.put("2017-1-28", "春节");
        HOLIDAYS.put("2017-2-11", "元宵节");
        HOLIDAYS.put("2017-2-14", "情人节");
        HOLIDAYS.put("2017-3-8", "妇女节");
        HOLIDAYS.put("2017-4-1", "愚人节");
        HOLIDAYS.put("2017-4-4", "清明节");
        HOLIDAYS.put("2017-5-1", "劳动节");
        HOLIDAYS.put("2017-5-30", "端午节");
        HOLIDAYS.put("2017-6-1", "儿童节");
        HOLIDAYS.put("2017-8-2", "七夕");
        HOLIDAYS.put("2017-9-10", "教师节");
        HOLIDAYS.put("2017-10-1", "国庆节");
        HOLIDAYS.put("2017-10-4", "中秋节");
    }

}
