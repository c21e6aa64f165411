/*
 * Builds a month-by-month date picker in code: a header with arrows, a weekday row and a grid of
 * day cells. init stores the controller, drops the cached grids and shows the current month. The
 * arrows step mYear and mMonth between this month and December of getMaxYear, and showMonth swaps
 * that month's grid into the container, building it on the first visit. Each day cell gets its
 * text, enabled state and price from buildDayCell and passes clicks to the controller. The flags
 * and the chosen date reach only grids built afterwards; cached months keep their state until the
 * next init.
 */
package com.quavelio.view.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavelio.R;
import com.quavelio.calendar.Constants;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 按月显示的日历：头部是年月和上一月/下一月按钮，下面是星期行和日期格子。
 * 从本月起，最晚到getMaxYear()那年的12月；今天以前的日期不可选。
 * 每个日期格子是一个竖直的LinearLayout，tag是GridViewHolder，里面有日期(R.id.day_tv)和价格(R.id.price_tv)。
 * 数据源按"yyyy-MM"分组，某月有数据时，该月每个可选日期都对这个月的每条数据调用一次showOtherFields，
 * 由调用方把价格填进格子并把格子设为可点。
 */
public class CommonCalendarView extends LinearLayout {

    /**
     * Index 0 is Sunday, the grid's first column, which is why buildMonth counts the offset from
     * Calendar.SUNDAY.
     */
    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int TEXT_COLOR = Color.parseColor("#333333");
    private static final int DISABLED_COLOR = Color.parseColor("#CCCCCC");

    /**
     * 调用方提供的数据和回调
     */
    public interface DatePickerController {
        /**
         * 最后可显示的年份，日历到这一年的12月为止
         */
        int getMaxYear();

        /**
         * 点击了一个所在月份没有数据的日期，month从1开始
         */
        void onDayOfMonthSelected(int year, int month, int day, View view);

        /**
         * 点击了一个所在月份有数据的日期，obj是这个月的数据列表
         */
        void onDayOfMonthAndDataSelected(int year, int month, int day, List obj, View view);

        /**
         * 让调用方把一条数据显示到日期格子上(价格等)
         */
        void showOtherFields(Object obj, View view, int gridItemYear, int gridItemMonth, int gridItemDay);

        /**
         * 按"yyyy-MM"分组的数据
         */
        Map<String, List> getDataSource();
    }

    /**
     * 日期格子的holder，是格子view的tag
     */
    public static class GridViewHolder {
        public TextView mTextView;
        public TextView mPriceTv;
    }

    /**
     * Null until init; while it is null the next arrow stays disabled, no data is looked up and
     * cell clicks are ignored.
     */
    private DatePickerController mController;
    /**
     * When true every date from today on can be picked, with or without data.
     */
    private boolean mNoPriceShow;
    /**
     * "y-M-d" without padding, as the callers pass it.
     */
    private String mChoosedDate;

    /**
     * The shown month's year; together with mMonth it forms the key into mMonthGrids.
     */
    private int mYear;
    /**
     * 1 to 12.
     */
    private int mMonth;

    private final TextView mTitleTv;
    private final TextView mPrevTv;
    private final TextView mNextTv;
    private final LinearLayout mGridLayout;
    /**
     * Each month's grid is built once per init and reused, so views the callers keep (the last
     * picked cell) stay the ones on screen.
     */
    private final Map<String, LinearLayout> mMonthGrids = new HashMap<>();
    private final int mCellHeight;
    private final int mThemeColor;

    public CommonCalendarView(Context context) {
        this(context, null);
    }

    public CommonCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        // 52 dp in whole pixels, rounded to nearest: 156 px at density 3.
        mCellHeight = (int) (52 * density + 0.5f);
        int headerHeight = (int) (44 * density + 0.5f);
        mThemeColor = getResources().getColor(R.color.theme_color);

        // 头部：上一月  yyyy年M月  下一月
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        mPrevTv = newHeaderButton(context, "<");
        mTitleTv = new TextView(context);
        mTitleTv.setGravity(Gravity.CENTER);
        mTitleTv.setTextColor(TEXT_COLOR);
        mTitleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mNextTv = newHeaderButton(context, ">");
        // The title takes all the width left after the two square arrow buttons.
        header.addView(mPrevTv, new LayoutParams(headerHeight, headerHeight));
        header.addView(mTitleTv, new LayoutParams(0, headerHeight, 1f));
        header.addView(mNextTv, new LayoutParams(headerHeight, headerHeight));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mPrevTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                previousMonth();
            }
        });
        mNextTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                nextMonth();
            }
        });

        // 星期行
        LinearLayout weekRow = new LinearLayout(context);
        weekRow.setOrientation(HORIZONTAL);
        for (int i = 0; i < WEEK_NAMES.length; i++) {
            TextView weekTv = new TextView(context);
            weekTv.setText(WEEK_NAMES[i]);
            weekTv.setGravity(Gravity.CENTER);
            weekTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            // Weekend names in the theme colour.
            weekTv.setTextColor(i == 0 || i == 6 ? mThemeColor : TEXT_COLOR);
            weekRow.addView(weekTv, new LayoutParams(0, (int) (32 * density + 0.5f), 1f));
        }
        addView(weekRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mGridLayout = new LinearLayout(context);
        mGridLayout.setOrientation(VERTICAL);
        addView(mGridLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Starts on today's month so the header reads right before init; the next arrow stays
        // disabled until a controller supplies the last year.
        Calendar today = Calendar.getInstance();
        mYear = today.get(Calendar.YEAR);
        mMonth = today.get(Calendar.MONTH) + 1;
        updateHeader();
    }

    private TextView newHeaderButton(Context context, String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // The colour follows the enabled state, so updateHeader greys an arrow just by disabling
        // it.
        tv.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_enabled}, new int[]{}},
                new int[]{TEXT_COLOR, DISABLED_COLOR}));
        return tv;
    }

    /**
     * 为true时，今天及以后的日期没有价格也能选
     */
    public void setNoPriceShow(boolean noPriceShow) {
        mNoPriceShow = noPriceShow;
    }

    /**
     * 记下选中的日期("y-M-d"，不补零)；之后建出的月份里这一格显示为选中
     */
    public void setChoosedDate(String choosedDate) {
        mChoosedDate = choosedDate;
    }

    /**
     * 设置数据和回调并显示本月
     */
    public void init(DatePickerController controller) {
        mController = controller;
        // Clearing the cache makes every month rebuild with the new controller's data and the
        // current flags.
        mMonthGrids.clear();
        Calendar today = Calendar.getInstance();
        mYear = today.get(Calendar.YEAR);
        mMonth = today.get(Calendar.MONTH) + 1;
        showMonth();
    }

    private void previousMonth() {
        // Nothing comes before the current month.
        if (!hasPreviousMonth()) {
            return;
        }
        // January steps back to December of the previous year.
        if (mMonth == 1) {
            mMonth = 12;
            mYear--;
        } else {
            mMonth--;
        }
        showMonth();
    }

    private void nextMonth() {
        if (!hasNextMonth()) {
            return;
        }
        // December rolls over to January of the next year.
        if (mMonth == 12) {
            mMonth = 1;
            mYear++;
        } else {
            mMonth++;
        }
        showMonth();
    }

    private boolean hasPreviousMonth() {
        Calendar today = Calendar.getInstance();
        int thisYear = today.get(Calendar.YEAR);
        int thisMonth = today.get(Calendar.MONTH) + 1;
        // True only while a month after the current one is shown: with today in March, showing
        // March gives false and April gives true.
        return mYear > thisYear || (mYear == thisYear && mMonth > thisMonth);
    }

    private boolean hasNextMonth() {
        // Allows months up to December of the max year; when that is this year, the arrow stops at
        // this December.
        return mController != null && (mYear < mController.getMaxYear()
                || (mYear == mController.getMaxYear() && mMonth < 12));
    }

    private void updateHeader() {
        // Locale.US keeps the digits ASCII on any device locale.
        mTitleTv.setText(String.format(Locale.US, "%d年%d月", mYear, mMonth));
        mPrevTv.setEnabled(hasPreviousMonth());
        mNextTv.setEnabled(hasNextMonth());
    }

    private void showMonth() {
        updateHeader();
        String key = monthKey(mYear, mMonth);
        LinearLayout grid = mMonthGrids.get(key);
        if (grid == null) {
            grid = buildMonth(mYear, mMonth);
            mMonthGrids.put(key, grid);
        }
        // The container holds one month at a time; the grid taken out stays in the cache for the
        // next visit.
        mGridLayout.removeAllViews();
        mGridLayout.addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static String monthKey(int year, int month) {
        // The month is zero-padded, 3 becoming 03, to match the data source's yyyy-MM keys.
        return String.format(Locale.US, "%d-%02d", year, month);
    }

    private LinearLayout buildMonth(int year, int month) {
        Context context = getContext();
        LinearLayout grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);

        Calendar first = Calendar.getInstance();
        // clear() drops the time of day and the other fields, so only the set date counts.
        first.clear();
        first.set(year, month - 1, 1);
        // Blank slots before day 1: a month starting on a Wednesday has DAY_OF_WEEK 4, and with
        // Calendar.SUNDAY at 1 the offset is 3.
        int offset = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Rounds up to whole weeks: offset 3 and 31 days give (3 + 31 + 6) / 7 = 5 rows, while
        // offset 6 and 31 days give 6.
        int rows = (offset + days + 6) / 7;

        Map<String, List> dataSource = mController == null ? null : mController.getDataSource();
        // Looked up once and shared by every cell of the month; null when the month has no entry.
        List monthData = dataSource == null ? null : dataSource.get(monthKey(year, month));

        for (int row = 0; row < rows; row++) {
            LinearLayout rowLayout = new LinearLayout(context);
            rowLayout.setOrientation(HORIZONTAL);
            for (int col = 0; col < 7; col++) {
                // With offset 3, row 0 column 3 is day 1 and row 1 column 0 is day 5.
                int day = row * 7 + col - offset + 1;
                View cell;
                if (day < 1 || day > days) {
                    // Slots outside the month get an empty view so each row keeps seven equal
                    // columns.
                    cell = new View(context);
                } else {
                    cell = buildDayCell(year, month, day, monthData);
                }
                rowLayout.addView(cell, new LayoutParams(0, mCellHeight, 1f));
            }
            grid.addView(rowLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        return grid;
    }

    private View buildDayCell(final int year, final int month, final int day, final List monthData) {
        Context context = getContext();
        final LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER);

        // The holder in the tag, together with the two view ids, is how the controller reaches the
        // day and price texts of a cell.
        GridViewHolder holder = new GridViewHolder();
        holder.mTextView = new TextView(context);
        holder.mTextView.setId(R.id.day_tv);
        holder.mTextView.setGravity(Gravity.CENTER);
        holder.mTextView.setSingleLine();
        holder.mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Dark when the day can be picked (activated), grey otherwise.
        holder.mTextView.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_activated}, new int[]{}},
                new int[]{TEXT_COLOR, DISABLED_COLOR}));
        holder.mPriceTv = new TextView(context);
        holder.mPriceTv.setId(R.id.price_tv);
        holder.mPriceTv.setGravity(Gravity.CENTER);
        holder.mPriceTv.setSingleLine();
        holder.mPriceTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        holder.mPriceTv.setTextColor(Color.parseColor("#FF6600"));
        cell.addView(holder.mTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        cell.addView(holder.mPriceTv, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        cell.setTag(holder);

        Calendar today = Calendar.getInstance();
        boolean isToday = today.get(Calendar.YEAR) == year && today.get(Calendar.MONTH) + 1 == month
                && today.get(Calendar.DAY_OF_MONTH) == day;
        // The key is y-M-d without padding, unlike the month key; a holiday name takes the place
        // of the number and wins over the today label.
        String holiday = Constants.HOLIDAYS.get(year + "-" + month + "-" + day);
        if (holiday != null) {
            holder.mTextView.setText(holiday);
        } else if (isToday) {
            holder.mTextView.setText("今天");
        } else {
            holder.mTextView.setText(String.valueOf(day));
        }

        // Today counts as selectable; only earlier days are excluded.
        boolean selectable = !isBeforeToday(year, month, day, today);
        // Cells start disabled; showOtherFields (or setNoPriceShow) makes them pickable.
        cell.setEnabled(false);
        // The day text is disabled and not activated, so its colour list gives grey until
        // something activates it.
        holder.mTextView.setEnabled(false);
        // With noPriceShow every day from today on is enabled, data or not, and activation turns
        // its text dark.
        if (selectable && mNoPriceShow) {
            cell.setEnabled(true);
            holder.mTextView.setEnabled(true);
            holder.mTextView.setActivated(true);
        }
        // Each non-null item of the month's list goes to showOtherFields for every selectable day,
        // so a list of three items means three calls per day; matching items to days is left to
        // the controller.
        if (selectable && monthData != null) {
            for (Object obj : monthData) {
                if (obj != null) {
                    mController.showOtherFields(obj, cell, year, month, day);
                }
            }
        }
        // Only a selectable day whose unpadded y-M-d text equals mChoosedDate is marked, so a
        // value with a padded month such as 03 never matches.
        if (selectable && (year + "-" + month + "-" + day).equals(mChoosedDate)) {
            cell.setBackgroundColor(mThemeColor);
        }

        // Every day gets the listener, but a disabled view does not turn touches into clicks, so
        // only enabled days reach the controller.
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mController == null) {
                    return;
                }
                // The callback depends on whether the month has any data, not on whether this day
                // was given a price.
                if (monthData != null) {
                    mController.onDayOfMonthAndDataSelected(year, month, day, monthData, cell);
                } else {
                    mController.onDayOfMonthSelected(year, month, day, cell);
                }
            }
        });
        return cell;
    }

    private static boolean isBeforeToday(int year, int month, int day, Calendar today) {
        int y = today.get(Calendar.YEAR);
        int m = today.get(Calendar.MONTH) + 1;
        int d = today.get(Calendar.DAY_OF_MONTH);
        // Compares year, then month, then day, so no Calendar arithmetic is needed; any day in an
        // earlier month of this year counts as before today whatever its number.
        if (year != y) {
            return year < y;
        }
        if (month != m) {
            return month < m;
        }
        return day < d;
    }
}
