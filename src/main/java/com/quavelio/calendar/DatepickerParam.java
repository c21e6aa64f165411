package com.quavelio.calendar;

import java.io.Serializable;
import java.util.Calendar;

/**
 * 自定义日历参数
 */
public class DatepickerParam implements Serializable {

    /**
     * 已经选择的日期
     */
    public Calendar selectedDay = null;

    /**
     * 数据开始的起始月
     * 如从2015年开始 但不能设置先一个月 2014
     */
    public Calendar startDate = null;

    /**
     * 时间范围 用于自定义显示的时间范围
     * <p/>
     * 场景为 用于做日期选择
     * 现在是2015年1月 但是选择日期时候 日期范围是5天
     * 所以可以用此参数传5
     */
    public int dateRange = 0;

    /**
     * 日历界面标题
     */
    public String title = "出发日期";

}
