package com.quavelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quavelio.view.home.HomeStayDetailsUI;
import com.quavelio.view.home.HomeStayUI;
import com.quavelio.view.home.NewsDetails;
import com.quavelio.view.home.NewsUI;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;

/** Jobs 14 (hot-spring stays), 17 (news) and 24 (chat list). */
public class StayNewsTest extends AppTestBase {

    /** Job 14: home → 温泉度假, sort by price, filter by area, details, book. */
    @Test
    public void hotSpringStaysSortFilterOpenAndBook() {
        startApp();
        click(R.id.farm_home_layout);
        assertTrue(currentUI() instanceof HomeStayUI);
        ViewGroup list = (ViewGroup) view(R.id.common_list_lv);
        waitForTitles(list, "木兰温泉小院", "梁子湖畔汤池农房", "后湖温泉度假屋");

        click(R.id.intelligent_sorting_tv);
        ListView sorts = (ListView) popup().findViewById(R.id.filter_conditions_lv);
        sorts.performItemClick(null, 2, 2); // 价格由低到高
        waitForTitles(list, "后湖温泉度假屋", "木兰温泉小院", "梁子湖畔汤池农房");
        assertEquals("价格低到高", ((TextView) view(R.id.intelligent_sorting_tv)).getText().toString());

        click(R.id.all_type_tv);
        ((ViewGroup) popup().findViewById(R.id.filter_flowlayout)).getChildAt(0).performClick(); // 黄陂区
        popup().findViewById(R.id.confirm_conditions_bt).performClick();
        waitForTitles(list, "木兰温泉小院");

        list.getChildAt(1).performClick(); // row 0 is the list's refresh header
        assertTrue(currentUI() instanceof HomeStayDetailsUI);
        waitFor("the details", () -> texts(currentUI().getChild()).contains("王先生"));
        List<String> shown = texts(currentUI().getChild());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("木兰温泉小院", "湖北省武汉市黄陂区", "13700001111")));
        ListView imgs = (ListView) view(R.id.home_stay_details_imgs_lv);
        waitFor("the pictures", () -> imgs.getCount() == 3);
        // the picture without a note comes first; scrolled to the end, its row is reused below
        for (int i = 0; i < 1000 && imgs.getFirstVisiblePosition() < 2; i++) {
            imgs.scrollListBy(imgs.getHeight());
        }
        waitFor("the last picture's note", () -> texts(imgs).contains("温泉池"));

        List<JsonObject> bookings = server.state().list("hostelBookings");
        int before = bookings.size();
        click(R.id.home_stay_details_buy_tv);
        waitFor("the booking", () -> bookings.size() == before + 1);
        JsonObject booking = bookings.get(before);
        assertEquals("H001", booking.get("hostelId").getAsString());
        assertEquals("王先生", booking.get("contactPerson").getAsString());
        assertEquals("13700001111", booking.get("telNum").getAsString());
    }

    /** Job 14: pages of ten; a new order, new conditions, a refresh or a reload start again at page 0. */
    @Test
    public void hotSpringStaysPageOnAndANewQueryStartsAgain() {
        List<JsonObject> hostels = server.state().list("hostels");
        List<JsonObject> added = new ArrayList<>();
        for (int i = 1; i <= 20; i++) {
            JsonObject h = hostels.get(0).deepCopy();
            h.addProperty("id", String.format("H1%02d", i));
            h.addProperty("title", String.format("分页农房%02d", i));
            h.addProperty("intentionPrice", String.valueOf(1000 + i * 10));
            h.addProperty("aId", i <= 7 ? "420113" : "420116"); // seven in 汉南区
            added.add(h);
        }
        synchronized (server.state()) {
            hostels.addAll(added);
        }
        try {
            startApp();
            click(R.id.farm_home_layout);
            XRecyclerView list = (XRecyclerView) view(R.id.common_list_lv);
            waitForRows(list, 10);
            loadMore(list, 20);
            loadMore(list, 23); // a full page was not the last one

            click(R.id.intelligent_sorting_tv);
            ((ListView) popup().findViewById(R.id.filter_conditions_lv)).performItemClick(null, 2, 2); // 价格由低到高
            waitForRows(list, 10);
            list.scrollToPosition(0);
            waitFor("the cheapest first", () -> titles(list).indexOf("分页农房01") == 0);

            loadMore(list, 20);
            click(R.id.all_type_tv);
            ((ViewGroup) popup().findViewById(R.id.filter_flowlayout)).getChildAt(2).performClick(); // 汉南区
            popup().findViewById(R.id.confirm_conditions_bt).performClick();
            waitForRows(list, 7);

            // the refresh (as a pull does) clears the district tags, and the district goes with them
            list.refresh();
            waitForRows(list, 10);

            // a load-more that fails shows the reload page; the reload starts again at page 0
            offline(() -> {
                list.scrollBy(0, 100000);
                waitFor("the reload page", () -> view(R.id.error_layout).getVisibility() == View.VISIBLE);
            });
            click(R.id.btn_reload);
            waitForRows(list, 10);
            loadMore(list, 20);
        } finally {
            synchronized (server.state()) {
                hostels.removeAll(added);
            }
        }
    }

    /** Job 14: details that fail to load, or of a stay gone from the server, show the reload page. */
    @Test
    public void hotSpringStayDetailsThatFailShowTheReloadPage() {
        startApp();
        click(R.id.farm_home_layout);
        ViewGroup list = (ViewGroup) view(R.id.common_list_lv);
        waitForTitles(list, "木兰温泉小院", "梁子湖畔汤池农房", "后湖温泉度假屋");
        offline(() -> {
            list.getChildAt(1).performClick();
            waitFor("the reload page", () -> view(R.id.error_layout).getVisibility() == View.VISIBLE);
        });
        click(R.id.btn_reload);
        waitFor("the details", () -> texts(currentUI().getChild()).contains("王先生"));
        activity.onBackPressed();

        List<JsonObject> hostels = server.state().list("hostels");
        JsonObject gone;
        synchronized (server.state()) {
            gone = hostels.remove(2);
        }
        try {
            list.getChildAt(3).performClick();
            waitFor("the reload page for the stay gone", () -> view(R.id.error_layout).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, view(R.id.success_layout).getVisibility());
        } finally {
            synchronized (server.state()) {
                hostels.add(2, gone);
            }
        }
    }

    /** No condition gives a toast; a range is sent only with both ends; 全城 drops the filters. */
    @Test
    public void filterNeedsAConditionAndBothEndsOfARange() {
        startApp();
        click(R.id.farm_home_layout);
        ViewGroup list = (ViewGroup) view(R.id.common_list_lv);
        waitForTitles(list, "木兰温泉小院", "梁子湖畔汤池农房", "后湖温泉度假屋");

        click(R.id.all_type_tv);
        View pop = popup();
        pop.findViewById(R.id.confirm_conditions_bt).performClick();
        waitForToast("请填写筛选条件！");

        ((EditText) pop.findViewById(R.id.min_rent_et)).setText("4000"); // alone: not sent
        ((EditText) pop.findViewById(R.id.min_area_size_et)).setText("100");
        ((EditText) pop.findViewById(R.id.max_area_size_et)).setText("250");
        pop.findViewById(R.id.confirm_conditions_bt).performClick();
        waitForTitles(list, "木兰温泉小院", "梁子湖畔汤池农房");

        click(R.id.all_type_tv);
        ((EditText) pop.findViewById(R.id.max_rent_et)).setText("7000");
        pop.findViewById(R.id.confirm_conditions_bt).performClick();
        waitForTitles(list, "梁子湖畔汤池农房");

        click(R.id.whole_city_tv);
        waitForTitles(list, "木兰温泉小院", "梁子湖畔汤池农房", "后湖温泉度假屋");

        // a district tag, then 全城: the district goes too, so a rent range alone filters
        click(R.id.all_type_tv);
        ((ViewGroup) popup().findViewById(R.id.filter_flowlayout)).getChildAt(1).performClick(); // 江夏区
        popup().findViewById(R.id.confirm_conditions_bt).performClick();
        waitForTitles(list, "梁子湖畔汤池农房");
        click(R.id.whole_city_tv);
        waitForTitles(list, "木兰温泉小院", "梁子湖畔汤池农房", "后湖温泉度假屋");
        click(R.id.all_type_tv);
        ((EditText) popup().findViewById(R.id.min_area_size_et)).setText("");
        ((EditText) popup().findViewById(R.id.max_area_size_et)).setText("");
        ((EditText) popup().findViewById(R.id.min_rent_et)).setText("2000");
        ((EditText) popup().findViewById(R.id.max_rent_et)).setText("4000");
        popup().findViewById(R.id.confirm_conditions_bt).performClick();
        waitForTitles(list, "木兰温泉小院", "后湖温泉度假屋");
    }

    /** Job 17: home → 更多 → the news, latest first → an article, its HTML through jsoup. */
    @Test
    public void newsListOpensAnArticle() {
        startApp();
        click(R.id.more_news_tv);
        assertTrue(currentUI() instanceof NewsUI);
        ListView news = (ListView) view(R.id.success_layout);
        waitFor("the news list", () -> news.getChildCount() == 4);
        assertEquals(Arrays.asList("西湖春季赏花指南发布", "2025-03-18 09:30:00"), texts(news.getChildAt(0)));
        assertTrue(texts(news.getChildAt(3)).contains("景区门票实名预约须知"));

        news.performItemClick(news.getChildAt(0), 0, 0);
        assertTrue(currentUI() instanceof NewsDetails);
        waitFor("the article", () -> texts(currentUI().getChild()).contains("西湖春季赏花指南发布"));
        assertTrue(texts(currentUI().getChild()).containsAll(Arrays.asList("时间：2025-03-18", "作者：旅游资讯编辑部")));
        String html = shadowOf((WebView) view(R.id.news_content_wv)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("width=\"100%\"") && html.contains("建议游客错峰出行"));
    }

    /** Job 17: the home screen's news items open the same details. */
    @Test
    public void homeNewsItemOpensTheDetails() {
        startApp();
        ListView homeNews = (ListView) activity.findViewById(R.id.news_layout_lv);
        waitFor("the home news", () -> homeNews.getChildCount() == 3);
        homeNews.performItemClick(homeNews.getChildAt(1), 1, 1);
        assertTrue(currentUI() instanceof NewsDetails);
        waitFor("the article", () -> texts(currentUI().getChild()).contains("黄陂温泉小镇新增二十间度假农房"));
    }

    /** An article gone from the server between list and tap: the server's message, the reload page. */
    @Test
    public void aRemovedArticleShowsTheMessage() {
        startApp();
        click(R.id.more_news_tv);
        ListView news = (ListView) view(R.id.success_layout);
        waitFor("the news list", () -> news.getChildCount() == 4);
        List<JsonObject> articles = server.state().list("articles");
        JsonObject gone;
        synchronized (server.state()) {
            gone = articles.remove(3);
        }
        try {
            news.performItemClick(news.getChildAt(3), 3, 3);
            waitForToast("该资讯不存在");
            assertEquals(View.VISIBLE, view(R.id.error_layout).getVisibility());
        } finally {
            synchronized (server.state()) {
                articles.add(3, gone);
            }
        }
    }

    /** Job 17: no news gives the server's message and the reload page, which loads them once there. */
    @Test
    public void noNewsShowsTheMessageAndReloads() {
        startApp();
        List<JsonObject> articles = server.state().list("articles");
        List<JsonObject> all;
        synchronized (server.state()) {
            all = new ArrayList<>(articles);
            articles.clear();
        }
        try {
            click(R.id.more_news_tv);
            waitForToast("暂无资讯");
            assertEquals(View.VISIBLE, view(R.id.error_layout).getVisibility());
        } finally {
            synchronized (server.state()) {
                articles.addAll(all);
            }
        }
        click(R.id.btn_reload);
        ListView news = (ListView) view(R.id.success_layout);
        waitFor("the news list", () -> news.getVisibility() == View.VISIBLE && news.getChildCount() == 4);
    }

    /** Job 17: a row reused for an article without a picture does not keep the earlier article's picture. */
    @Test
    public void newsRowsWithoutAPictureDropTheEarlierOne() {
        List<JsonObject> articles = server.state().list("articles");
        List<JsonObject> added = new ArrayList<>();
        for (int i = 1; i <= 8; i++) {
            JsonObject a = articles.get(0).deepCopy();
            a.addProperty("articleID", "A9" + i);
            a.addProperty("articleName", "旧闻" + i);
            a.addProperty("articleTime", "2024-01-0" + i + " 08:00:00");
            a.addProperty("articleImg", "");
            added.add(a);
        }
        synchronized (server.state()) {
            articles.addAll(added);
        }
        try {
            startApp();
            click(R.id.more_news_tv);
            ListView news = (ListView) view(R.id.success_layout);
            waitFor("the news list", () -> news.getCount() == 12 && news.getChildCount() > 0);
            // what the rows of the four seed articles show for their pictures
            List<Drawable> pictures = new ArrayList<>();
            for (int i = 0; i < news.getChildCount() && i < 4; i++) {
                pictures.add(((ImageView) news.getChildAt(i).findViewById(R.id.latest_news_item_iv)).getDrawable());
            }
            for (int i = 0; i < 100 && news.getLastVisiblePosition() < 11; i++) {
                news.scrollListBy(news.getHeight() / 2);
                waitFor("the scroll", () -> true);
            }
            for (int i = 0; i < news.getChildCount(); i++) {
                Drawable shown = ((ImageView) news.getChildAt(i).findViewById(R.id.latest_news_item_iv)).getDrawable();
                assertFalse("row " + (news.getFirstVisiblePosition() + i), pictures.contains(shown));
            }
        } finally {
            synchronized (server.state()) {
                articles.removeAll(added);
            }
        }
    }

    /** Job 24: the chat stand-in starts the manifest's ConversationListActivity, which shows its layout. */

    private static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Scrolls to the end of the list, which loads the next page, and waits for that many rows. */
    private void loadMore(XRecyclerView list, int rows) {
        list.scrollToPosition(0);
        waitFor("the list at its top", () -> true);
        list.scrollBy(0, 100000);
        waitForRows(list, rows);
    }

    /** Waits until the list holds that many hostels (its adapter adds the refresh header and the footer). */
    private void waitForRows(XRecyclerView list, int rows) {
        waitFor(rows + " hostels", () -> list.getAdapter().getItemCount() - 2 == rows);
    }

    /** Runs the steps with every backend call failing as a lost connection does. */
    private void offline(Runnable steps) {
        OkHttpClient online = OkHttpUtils.getInstance().getOkHttpClient();
        OkHttpUtils.initClient(online.newBuilder().addInterceptor(chain -> {
            throw new IOException("no network");
        }).build());
        try {
            steps.run();
        } finally {
            OkHttpUtils.initClient(online);
        }
    }

    /** Waits until the hostel rows shown are these titles, in this order. */
    private void waitForTitles(ViewGroup list, String... titles) {
        List<String> want = Arrays.asList(titles);
        waitFor("hostels " + want, () -> want.equals(titles(list)));
    }

    private static List<String> titles(ViewGroup list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.home_stay_name_tv);
            if (name != null) {
                out.add(name.getText().toString());
            }
        }
        return out;
    }
}
