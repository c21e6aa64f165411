/*
 * Robolectric tests that drive the leisure travel and theme trip list screens and the line details
 * screen against a test backend, whose live state (server.state()) they read and sometimes edit.
 * The list helpers work together: pick and search return Runnables, and reload records the list's
 * adapter, runs the action and waits for a different adapter instance, then returns the shown
 * short names. Details tests log in through the real login form with a user kept apart from the
 * seeded account. Any test that edits the shared backend lists puts them back in a finally block,
 * so later tests see the seed again.
 */
package com.quavelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavelio.entity.home.LeisureTravelBean;
import com.quavelio.global.GlobalParams;
import com.quavelio.utils.AESUtils;
import com.quavelio.view.fragment.CostFragment;
import com.quavelio.view.fragment.ProductIntroductionFragment;
import com.quavelio.view.home.LeisureTravelUI;
import com.quavelio.view.home.LeisureaOrThemeTripDetailsUI;
import com.quavelio.view.home.OrderLineUI;
import com.quavelio.view.home.ThemeTripUI;
import com.quavelio.view.mine.LoginUI;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Jobs 7-9: leisure travel and theme trip lists (filters, sorting, search), line details and collect. */
public class CatalogueTest extends AppTestBase {

    /** A user of this test's own, so the seeded account's collections stay as other areas expect. */
    private static final String PHONE = "13900000606";

    // ---------------------------------------------------------------- helpers

    private ListView list() {
        // Both list screens use the same list view id, so every helper here works on either
        // screen.
        return (ListView) view(R.id.common_list_lv);
    }

    /** The short names of the lines the list shows. */
    private List<String> lines() {
        // A null adapter, meaning nothing has loaded yet, yields an empty list because the loop
        // guard checks for null.
        ListAdapter adapter = list().getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // These are the short sub-line names shown in the list, not the longer names the
            // details screen shows.
            names.add(((LeisureTravelBean) adapter.getItem(i)).getSubLineName());
        }
        return names;
    }

    /** Runs the action and waits for the list it reloads. */
    private List<String> reload(Runnable action) {
        // The reference is taken before the action runs because the wait below compares identity:
        // it assumes each load installs a new adapter, so a screen that only refreshed the old one
        // would never end this wait.
        ListAdapter before = list().getAdapter();
        action.run();
        waitFor("the list", () -> list().getAdapter() != before);
        return lines();
    }

    /** Opens a filter of the sorting bar and picks a row of its popup. */
    private Runnable pick(int filterId, int row) {
        // The click is deferred in a Runnable so that reload can record the old adapter before the
        // popup opens.
        return () -> {
            click(filterId);
            // The latest popup window is the one this click just opened. The row index is a
            // position in that popup's list, so for the filters row 0 is the "all" entry that
            // clears the filter.
            PopupWindow pop = shadowOf(activity.getApplication()).getLatestPopupWindow();
            ListView rows = (ListView) pop.getContentView().findViewById(R.id.pop_lv);
            // The item click passes no view and uses the row for both position and id, so the
            // screen's listener must not need the clicked view.
            rows.performItemClick(null, row, row);
        };
    }

    /** Types into the title bar's search popup and sends it. */
    private Runnable search(String key) {
        // Search runs through the title bar's popup, not through the filter bar.
        return () -> {
            click(R.id.common_search_iv);
            View pop = shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
            ((EditText) pop.findViewById(R.id.search_et)).setText(key);
            // The send view triggers the request, or the blank-keyword toast when the text is only
            // spaces, as the second list test shows.
            pop.findViewById(R.id.search_tv).performClick();
        };
    }


    /** Opens a line of a list from the home screen and waits for its details. */
    private void openDetails(int entrance, int row, String name) {
        // The list must hold rows before the item click, or the position would have no item behind
        // it.
        click(entrance);
        waitFor("the list", () -> !lines().isEmpty());
        list().performItemClick(null, row, row);
        // The switch to the details UI happens at once on the click, but its data arrive later,
        // which is why the name wait follows.
        assertTrue(currentUI() instanceof LeisureaOrThemeTripDetailsUI);
        // The wait compares against the full line name, which differs from the short name in the
        // list.
        waitFor("the details", () -> name.equals(shown(R.id.leisure_details_name_tv)));
    }

    private void logIn() {
        // The user is only added when absent, because the second details test calls logIn twice in
        // one run. The stored password is the MD5 of the plain text typed below.
        if (server.state().user(PHONE) == null) {
            server.state().addUser(PHONE, AESUtils.MD5("abc123"));
        }
        // The order of clicks matters: the mine tab must be shown before its not-logged-in row can
        // open the login form.
        click(R.id.mine_layout);
        click(R.id.unlogin_layout);
        ((EditText) view(R.id.loginAccount_et)).setText(PHONE);
        ((EditText) view(R.id.loginPwd_et)).setText("abc123");
        click(R.id.login_bt);
        // The wait ends on the app's global login flag, then the home tab is reopened so the list
        // entrances can be clicked.
        waitFor("the login", () -> GlobalParams.isLogin);
        click(R.id.home_layout);
    }

    /** This test user's collections on the server. */
    private List<String> collected() {
        // Only this test's user counts, so the seeded account's collections never appear. IDs come
        // back in store order.
        List<String> ids = new ArrayList<>();
        for (JsonObject item : server.state().list("lineCollections")) {
            if (PHONE.equals(item.get("userName").getAsString())) {
                ids.add(item.get("lineID").getAsString());
            }
        }
        return ids;
    }

    /**
     * This finds the first fragment of the given class and takes the WebView at child index which
     * of its root. For example, 0 is used for the intro page and 1 for the cost page. It returns
     * the HTML last given to loadDataWithBaseURL, and throws AssertionError when no such fragment
     * exists.
     */
    private String webText(Class<? extends Fragment> page, int which) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                View root = f.getView();
                WebView wv = (WebView) ((ViewGroup) root).getChildAt(which);
                return shadowOf(wv).getLastLoadDataWithBaseURL().data;
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    // ---------------------------------------------------------------- job 7: leisure travel list

    @Test
    public void leisureListFiltersByCitySortsByPriceAndSearchesByName() {
        // These checks depend on the backend seed: three leisure lines in this order before any
        // filter or sort.
        startApp();
        click(R.id.leisure_travel_layout);
        assertTrue(currentUI() instanceof LeisureTravelUI);
        waitFor("the list", () -> !lines().isEmpty());
        assertEquals(Arrays.asList("西湖灵隐一日游", "黄龙溪古镇一日游", "欢乐谷亲子两日游"), lines());

        // 杭州 is row 3 of 全城, 北京, 上海, 杭州 ...
        assertEquals(Arrays.asList("西湖灵隐一日游"), reload(pick(R.id.whole_city_tv, 3)));
        assertEquals("杭州", shown(R.id.whole_city_tv));
        // Row 0 resets the city filter, which brings all three lines back.
        assertEquals(3, reload(pick(R.id.whole_city_tv, 0)).size());

        // Row 2 of the sort popup orders by lowest price. The header then shows the picked label,
        // as the next check asserts.
        assertEquals(Arrays.asList("黄龙溪古镇一日游", "西湖灵隐一日游", "欢乐谷亲子两日游"),
                reload(pick(R.id.intelligent_sorting_tv, 2)));
        assertEquals("价格最低", shown(R.id.intelligent_sorting_tv));

        // The keyword filters by name on top of the current price order, leaving one line.
        assertEquals(Arrays.asList("黄龙溪古镇一日游"), reload(search("古镇")));
        assertFalse(pulledOffline());
    }

    @Test
    public void leisureListFiltersByTypeSortsBySalesAndPopularityAndRefusesBadSearches() {
        startApp();
        click(R.id.leisure_travel_layout);
        waitFor("the list", () -> !lines().isEmpty());
        // 亲子游 is row 3 of 全部分类, 古镇人文, 山水风光, 亲子游
        assertEquals(Arrays.asList("欢乐谷亲子两日游"), reload(pick(R.id.all_type_tv, 3)));
        assertEquals("亲子游", shown(R.id.all_type_tv));
        reload(pick(R.id.all_type_tv, 0));
        // Row 3 of the sort popup gives this order once the type filter is reset by row 0 just
        // above.
        assertEquals(Arrays.asList("黄龙溪古镇一日游", "西湖灵隐一日游", "欢乐谷亲子两日游"),
                reload(pick(R.id.intelligent_sorting_tv, 3)));

        // the most collected line comes first, whatever its sales
        List<JsonObject> collections = server.state().list("lineCollections");
        // The five extra collections use different user names for the same line. They are added to
        // the live backend list and removed in finally so that other tests see the seeded counts
        // again.
        List<JsonObject> added = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("userName", "1380000000" + i);
            item.addProperty("lineID", "C003");
            added.add(item);
        }
        collections.addAll(added);
        try {
            // Row 1 of the sort popup is the popularity order, which the extra collections decide.
            assertEquals("欢乐谷亲子两日游", reload(pick(R.id.intelligent_sorting_tv, 1)).get(0));
        } finally {
            collections.removeAll(added);
        }

        // a blank keyword sends nothing; an unknown one shows the server's word and the reload button
        ListAdapter before = list().getAdapter();
        // The toast shadow is reset before each search so that waitForToast matches a toast raised
        // by that search.
        ShadowToast.reset();
        // The search is run directly rather than through reload, because a blank keyword loads
        // nothing and reload would wait forever.
        search("  ").run();
        waitForToast("亲，请输入搜索内容哦！");
        ShadowToast.reset();
        search("长城").run();
        waitForToast("没有找到相关线路");
        assertEquals(View.VISIBLE, view(R.id.error_layout).getVisibility());
        // The failed search keeps the old adapter, so the list under the error layout is
        // unchanged.
        assertTrue(list().getAdapter() == before);
        // The reload button loads the full, unfiltered list again and brings the success layout
        // back.
        assertEquals(3, reload(() -> click(R.id.btn_reload)).size());
        assertEquals(View.VISIBLE, view(R.id.success_layout).getVisibility());
    }

    // ---------------------------------------------------------------- job 8: theme trip list

    @Test
    public void themeTripListFiltersByLongAndShortLinesSortsAndSearches() {
        startApp();
        click(R.id.theme_trip_layout);
        assertTrue(currentUI() instanceof ThemeTripUI);
        waitFor("the list", () -> !lines().isEmpty());
        // The theme trip seed holds three lines before any filter.
        assertEquals(3, lines().size());

        // long lines: 国内长线, 云南, 西藏; short lines: 国内短线, 浙江, 湖北
        assertEquals(Arrays.asList("大理丽江六日游"), reload(pick(R.id.whole_city_tv, 1)));
        // A filter that matches nothing gives an empty list through a new adapter, so reload still
        // returns.
        assertEquals(Arrays.asList(), reload(pick(R.id.whole_city_tv, 2)));
        assertEquals(Arrays.asList("恩施大峡谷四日游"), reload(pick(R.id.all_type_tv, 2)));
        // After a pick in the other filter's popup, this header shows its first entry again, so
        // the one result above comes from that pick alone.
        assertEquals("国内长线", shown(R.id.whole_city_tv));

        // The second filter is reset first, so the price sort below runs over all three lines.
        reload(pick(R.id.all_type_tv, 0));
        assertEquals(Arrays.asList("千岛湖三日游", "恩施大峡谷四日游", "大理丽江六日游"),
                reload(pick(R.id.intelligent_sorting_tv, 2)));
        // Searching by name narrows the list to one line, which keeps the sorted order above
        // intact.
        assertEquals(Arrays.asList("千岛湖三日游"), reload(search("千岛湖")));

        // a row shown again after its line lost its labels shows no tags
        ((LeisureTravelBean) list().getAdapter().getItem(0)).setLable(null);
        ((BaseAdapter) list().getAdapter()).notifyDataSetChanged();
        // notifyDataSetChanged only requests a layout. Waiting until none is pending makes the row
        // views below rebound with the edited bean.
        waitFor("a layout pass", () -> !list().isLayoutRequested());
        // A line whose labels are null hides its tag flow layout as INVISIBLE, which keeps its
        // space, not GONE.
        assertEquals(View.INVISIBLE, list().getChildAt(0).findViewById(R.id.details_flowlayout).getVisibility());
        assertFalse(pulledOffline());
    }

    // ---------------------------------------------------------------- job 9: line details

    @Test
    public void lineDetailsShowTabsCollectShareAndBuy() {
        // The test logs in first so that collecting goes straight to the server instead of asking
        // to log in.
        startApp();
        logIn();
        openDetails(R.id.leisure_travel_layout, 0, "杭州西湖+灵隐寺一日游");
        // The prices come from the seeded line C001, which is the first row of the leisure list.
        assertEquals("¥198元", shown(R.id.details_sell_price_tv));
        assertEquals("原价：¥258元", shown(R.id.details_original_price_tv));
        List<String> shown = texts(currentUI().getChild());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("纯玩", "含午餐", "游船", "产品介绍", "费用说明")));
        // The tab pages are fragments that load later; webText would fail if they had not been
        // added yet.
        waitFor("the pages", () -> activity.getSupportFragmentManager().getFragments().size() >= 4);
        assertTrue(webText(ProductIntroductionFragment.class, 0).contains("游船游西湖"));
        assertTrue(webText(CostFragment.class, 1).contains("不含个人消费"));

        // Collecting toggles: the first click stores a record and the second removes it, and the
        // label follows the server's answer each time.
        assertEquals("收藏", shown(R.id.collect_tv));
        click(R.id.collection_layout);
        waitFor("collected", () -> "已收藏".equals(shown(R.id.collect_tv)));
        assertEquals(Arrays.asList("C001"), collected());
        // find returns the record matching the user name, which is unique here since collected()
        // has just shown exactly one.
        JsonObject item = server.state().find("lineCollections", "userName", PHONE);
        assertEquals("杭州西湖+灵隐寺一日游", item.get("lineName").getAsString());
        // The stored name and price come from the details screen: the full name, and the sell
        // price without its currency marks.
        assertEquals("198", item.get("linePrice").getAsString());
        click(R.id.collection_layout);
        waitFor("uncollected", () -> "收藏".equals(shown(R.id.collect_tv)));
        assertTrue(collected().isEmpty());

        // the share stand-in sends nothing and answers "cancelled"
        click(R.id.share_layout);
        // The latest dialog is the share sheet the click just opened.
        Dialog share = ShadowDialog.getLatestDialog();
        ShadowToast.reset();
        share.findViewById(R.id.wechat_friend_layout).performClick();
        waitForToast("取消分享!");
        // Choosing a share target dismisses the sheet as well as showing the toast.
        assertFalse(share.isShowing());

        // A logged-in user on a line that has groups goes straight to the order screen.
        click(R.id.leisure_travel_details_order_tv);
        assertTrue(currentUI() instanceof OrderLineUI);
    }

    @Test
    public void detailsAskLoggedOutUsersToLogInShowCollectedAndRefuseLinesWithoutGroups() {
        // This test starts logged out, so collecting only asks the user to log in.
        startApp();
        openDetails(R.id.theme_trip_layout, 0, "云南大理丽江双飞六日游");
        click(R.id.collection_layout);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ask.isShowing());
        // Confirming the dialog opens the login screen.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the login screen", () -> currentUI() instanceof LoginUI);

        // a line collected earlier shows so; a line with no group from today on can't be booked
        JsonObject line = server.state().find("topicalLines", "lineID", "T003");
        // The group list is removed from the live backend line, and a collection record for this
        // user is added. Both are undone in finally so that the seed is whole again for other
        // tests.
        JsonElement groups = line.remove("lineGroupList");
        JsonObject item = new JsonObject();
        item.addProperty("userName", PHONE);
        item.addProperty("lineID", "T003");
        server.state().list("lineCollections").add(item);
        try {
            // logIn starts from the login screen that is now shown and still reaches the form
            // through the mine tab.
            logIn();
            // theme trips in seed order: T001, T002, T003
            openDetails(R.id.theme_trip_layout, 2, "湖北恩施大峡谷四日游");
            assertEquals("已收藏", shown(R.id.collect_tv));
            // With no groups, the original price line shows the no-group text instead of a price.
            assertEquals("暂无该团期！", shown(R.id.details_original_price_tv));
            ShadowToast.reset();
            // The order button then only raises a toast, and the UI stays on the details screen.
            click(R.id.leisure_travel_details_order_tv);
            waitForToast("亲！此产品暂不能预订！");
            assertTrue(currentUI() instanceof LeisureaOrThemeTripDetailsUI);
        } finally {
            line.add("lineGroupList", groups);
            server.state().list("lineCollections").remove(item);
        }
    }
}
