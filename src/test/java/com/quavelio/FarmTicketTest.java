/*
 * Robolectric tests that take farm stays and scenic tickets from the list through details and
 * collecting to the order stored on the test backend, plus the lists' filters, sorting and search.
 * Logged-in tests create a user, write its name and token into the "login_info" preferences before
 * startApp, and wait for the app's token login. The other tests run logged out. The helpers work
 * together: they find popup views by scanning the window manager's roots, read row names by having
 * the adapter build each row afresh, and pick the calendar's first activated day before ordering.
 */
package com.quavelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quavelio.global.GlobalParams;
import com.quavelio.utils.AESUtils;
import com.quavelio.view.home.CommonOrderPayUI;
import com.quavelio.view.home.EntranceDetailsUI;
import com.quavelio.view.home.EntranceTicketOrderUI;
import com.quavelio.view.home.EntranceTicketUI;
import com.quavelio.view.home.FarmStayDetailsUI;
import com.quavelio.view.home.FarmStayOrderUI;
import com.quavelio.view.home.FarmStayUI;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Jobs 12 and 13: farm stays and scenic tickets, from the list to the order. */
public class FarmTicketTest extends AppTestBase {

    // ---------------------------------------------------------------- helpers

    /** Starts the app logged in as a user of the test's own (the token login the app does at start). */
    private void startLoggedIn(String phone) {
        // addUser returns the new record, whose token the app will present. The password is stored
        // as an MD5, as at login.
        String token = server.state().addUser(phone, AESUtils.MD5("abc123")).userToken;
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("login_info", 0);
        // commit writes synchronously, so the preferences hold the token before startApp reads
        // them.
        prefs.edit().putString("userName", phone).putString("userToken", token).commit();
        startApp();
        waitFor("the token login", () -> GlobalParams.isLogin);
    }

    /**
     * Both list screens share this list view id.
     */
    private ListView list() {
        return (ListView) view(R.id.common_list_lv);
    }

    private void waitForList(int count) {
        // The count must match exactly, and a count of 0 still needs an adapter, so an empty
        // result differs from a list that has not loaded.
        waitFor(count + " rows", () -> list().getAdapter() != null && list().getAdapter().getCount() == count);
    }

    /** The list's rows' names (the name view of each row the adapter makes). */
    private List<String> names(int nameId) {
        // Each row is built with getView(i, null, list) instead of being read from the list's
        // children. This covers rows off screen and needs no layout pass. The name view id differs
        // between the farm stay and ticket rows.
        List<String> out = new ArrayList<String>();
        for (int i = 0; i < list().getAdapter().getCount(); i++) {
            View row = list().getAdapter().getView(i, null, list());
            out.add(((TextView) row.findViewById(nameId)).getText().toString());
        }
        return out;
    }

    private void clickRow(int position) {
        // The clicked view passed in is a freshly built row for that position, and the id is 0.
        list().performItemClick(list().getAdapter().getView(position, null, list()), position, 0);
    }

    /** The shown popup window (filter or search) that holds the view. */
    private View popup(int id) {
        // The popups are found among the window manager's root views. Only shown roots count, so a
        // hidden root that holds the same id is passed over. The first match wins, and
        // AssertionError is thrown when none matches.
        ShadowWindowManagerImpl wm = Shadow.extract(activity.getWindowManager());
        for (View root : wm.getViews()) {
            if (root.isShown() && root.findViewById(id) != null) {
                return root.findViewById(id);
            }
        }
        throw new AssertionError("no popup with " + id);
    }

    /** Opens a filter header and picks an entry of the popup's list. */
    private void pick(int headerId, int position) {
        // The item click needs no view, only the position within the popup's list.
        click(headerId);
        ((ListView) popup(R.id.pop_lv)).performItemClick(null, position, 0);
    }

    private void search(String word) {
        // Each call reopens the search popup, so repeated searches in one test each type into the
        // popup that is shown at that moment.
        click(R.id.common_search_iv);
        ((EditText) popup(R.id.search_et)).setText(word);
        popup(R.id.search_tv).performClick();
    }

    private void clickForToast(int id, String toast) {
        // The reset comes before the click so that the wait matches a toast raised by this click
        // and not an earlier one.
        ShadowToast.reset();
        click(id);
        waitForToast(toast);
    }

    /** Picks the first day the calendar lets one pick (today). */
    private void pickFirstDay() {
        // The calendar's views are walked depth first, and the first day view that is activated
        // counts as pickable. Its parent cell receives the click, so the cell carries the click
        // listener.
        for (View v : all(view(R.id.calendarView))) {
            if (v.getId() == R.id.day_tv && v.isActivated()) {
                ((View) v.getParent()).performClick();
                return;
            }
        }
        throw new AssertionError("no day to pick");
    }

    /**
     * The list holds the views in pre-order, root first, so callers see views in tree order.
     */
    private static List<View> all(View root) {
        List<View> out = new ArrayList<View>();
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }


    private static String today() {
        // Locale.US keeps the digits ASCII so the string can be compared with the date the screens
        // show.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    private List<JsonObject> orders(String phone) {
        // Orders come back in store order, filtered by user name, so each test's own user sees
        // only its own orders.
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : server.state().list("orders")) {
            if (phone.equals(o.get("userName").getAsString())) {
                out.add(o);
            }
        }
        return out;
    }

    // ---------------------------------------------------------------- job 12

    @Test
    public void farmStayFromListToDetailsCollectAndOrder() {
        // The phone number is unique to this test, so the order count checked at the end starts
        // from zero.
        startLoggedIn("13700000801");
        click(R.id.farm_stay_layout);
        assertTrue(currentUI() instanceof FarmStayUI);
        waitForList(2);
        // This depends on the seeded order of the two farm stays.
        assertEquals("[木兰山下农家院, 草莓园采摘乐]", names(R.id.farm_stay_name_tv).toString());

        clickRow(0);
        assertTrue(currentUI() instanceof FarmStayDetailsUI);
        waitFor("the details", () -> "木兰山下农家院".equals(shown(R.id.farm_stay_details_name_tv)));
        assertEquals("¥168元", shown(R.id.farm_stay_details_price_tv));
        assertTrue(texts(view(R.id.details_flowlayout)).contains("垂钓"));
        // the three tabs: intro, service items, special attention
        waitFor("the tab pages", () -> pages().size() == 3);
        assertTrue(pages().toString(), pages().get(0).contains("山脚小院") && pages().get(1).contains("免费停车")
                && pages().get(2).contains("身份证"));

        clickForToast(R.id.farm_stay_collect_tv, "收藏成功");
        // A second collect of the same farm stay raises the already-collected toast instead of
        // adding a record.
        clickForToast(R.id.farm_stay_collect_tv, "您已收藏过该线路");

        click(R.id.farm_stay_details_order_tv);
        assertTrue(currentUI() instanceof FarmStayOrderUI);
        // Paying is refused until a date is picked.
        clickForToast(R.id.farm_stay_pay_tv, "请先选择日期！");
        pickFirstDay();
        assertEquals(today(), shown(R.id.farm_stay_date_tv));
        // portions run from 0 to 9, and 0 can't be ordered
        click(R.id.farm_stay_reduce_iv);
        click(R.id.farm_stay_reduce_iv);
        assertEquals("0", shown(R.id.num_tv));
        clickForToast(R.id.farm_stay_pay_tv, "亲！您还没有选择份数哦！");
        // Ten adds from 0 stop at the cap of 9.
        for (int i = 0; i < 10; i++) {
            click(R.id.farm_stay_add_iv);
        }
        assertEquals("9", shown(R.id.num_tv));
        // Seven reduces from 9 give 2.
        for (int i = 0; i < 7; i++) {
            click(R.id.farm_stay_reduce_iv);
        }
        assertEquals("2", shown(R.id.num_tv));
        click(R.id.farm_stay_pay_tv);
        waitFor("the pay screen", () -> currentUI() instanceof CommonOrderPayUI);
        List<String> pay = texts(currentUI().getChild());
        // The total is 2 portions at 168 each, that is 336, shown next to the name and the picked
        // date.
        assertTrue(pay.toString(), pay.contains("木兰山下农家院") && pay.contains("¥336元") && pay.contains(today()));

        List<JsonObject> orders = orders("13700000801");
        assertEquals(1, orders.size());
        JsonObject order = orders.get(0);
        // The order is stored unpaid under the farm stay's id, with the count and total that the
        // pay screen showed.
        assertEquals("agri", order.get("orderKind").getAsString());
        assertEquals("notPay", order.get("orderState").getAsString());
        assertEquals("F001", order.get("agriID").getAsString());
        assertEquals("2", order.get("totalNum").getAsString());
        assertEquals("336", order.get("orderMoney").getAsString());
    }

    /** The WebView texts of the details tabs, in page order. */
    private List<String> pages() {
        // Only the ViewPager's WebViews that have loaded data are collected, in tree order, so the
        // index matches the tab order.
        List<String> out = new ArrayList<String>();
        for (View v : all(view(R.id.vp))) {
            if (v instanceof WebView && shadowOf((WebView) v).getLastLoadDataWithBaseURL() != null) {
                out.add(shadowOf((WebView) v).getLastLoadDataWithBaseURL().data);
            }
        }
        return out;
    }

    @Test
    public void farmStayFiltersSortAndSearch() {
        // This test runs logged out, which the last part relies on.
        startApp();
        click(R.id.farm_stay_layout);
        waitForList(2);

        // 价格最低: the strawberry farm (58) before the farmhouse (168)
        pick(R.id.intelligent_sorting_tv, 2);
        waitFor("the price order", () -> names(R.id.farm_stay_name_tv).get(0).equals("草莓园采摘乐"));
        // city 杭州 (citys[3] = cityID[2]) and then type 采摘体验 on top: nothing left
        pick(R.id.whole_city_tv, 3);
        waitForList(1);
        assertEquals("[木兰山下农家院]", names(R.id.farm_stay_name_tv).toString());
        assertEquals("杭州", shown(R.id.whole_city_tv));
        // The type filter combines with the city filter, and together they match nothing.
        pick(R.id.all_type_tv, 2);
        waitForList(0);
        // Clearing the city with row 0 keeps the type filter, which leaves only the strawberry
        // farm.
        pick(R.id.whole_city_tv, 0);
        waitForList(1);
        assertEquals("[草莓园采摘乐]", names(R.id.farm_stay_name_tv).toString());

        ShadowToast.reset();
        // A blank keyword raises a toast and sends nothing.
        search("  ");
        waitForToast("亲，请输入搜索内容哦！");
        search("农家院");
        waitFor("the search result", () -> "[木兰山下农家院]".equals(names(R.id.farm_stay_name_tv).toString()));
        // An unknown keyword raises a toast that quotes the keyword.
        search("温泉");
        waitForToast("没有找到“温泉”相关的结果");
        assertFalse(pulledOffline());

        // logged out: collect asks to log in, order offers the login screen
        search("草莓");
        waitFor("the search result", () -> "[草莓园采摘乐]".equals(names(R.id.farm_stay_name_tv).toString()));
        clickRow(0);
        waitFor("the details", () -> "草莓园采摘乐".equals(shown(R.id.farm_stay_details_name_tv)));
        // Logged out, collecting raises a toast, while ordering opens a dialog and stays on the
        // details screen.
        clickForToast(R.id.farm_stay_collect_tv, "亲！你还未登录哦！");
        click(R.id.farm_stay_details_order_tv);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(currentUI() instanceof FarmStayDetailsUI);
    }

    // ---------------------------------------------------------------- job 13

    @Test
    public void scenicTicketFromListToDetailsAndOrder() {
        // The phone number differs from the farm stay test, so each test's order list starts
        // empty.
        startLoggedIn("13700000802");
        click(R.id.entrance_ticket_layout);
        assertTrue(currentUI() instanceof EntranceTicketUI);
        waitForList(2);
        assertEquals("[千岛湖景区, 欢乐谷]", names(R.id.entrance_name_tv).toString());

        clickRow(0);
        assertTrue(currentUI() instanceof EntranceDetailsUI);
        waitFor("the details", () -> "千岛湖景区".equals(shown(R.id.entrance_details_name_tv)));
        assertEquals("浙江省杭州市淳安县千岛湖镇", shown(R.id.entrance_details_address_tv));
        assertEquals("天下第一秀水", shown(R.id.entrance_details_feature_tv));

        // the ticket types tab lists every ticket with its prices and an order button
        waitFor("the ticket rows", () -> view(R.id.lv) != null && ((ViewGroup) view(R.id.lv)).getChildCount() == 2);
        ViewGroup child = (ViewGroup) ((ViewGroup) view(R.id.lv)).getChildAt(1);
        // The second ticket row shows its name, two prices and the order button, in tree order.
        assertEquals("[儿童票, ¥65元, ¥75元, 预订]", texts(child).toString());
        child.findViewById(R.id.entrance_ticket_order_bt).performClick();
        assertTrue(currentUI() instanceof EntranceTicketOrderUI);

        // Adding a ticket is refused until a date is picked.
        clickForToast(R.id.entrance_ticket_add_iv, "请先选择日期！");
        pickFirstDay();
        // Two adds from the starting count of 1 give 3 tickets, at 65 each, for a total of 195.
        click(R.id.entrance_ticket_add_iv);
        click(R.id.entrance_ticket_add_iv);
        click(R.id.entrance_ticket_pay_tv);
        waitFor("the pay screen", () -> currentUI() instanceof CommonOrderPayUI);
        List<String> pay = texts(currentUI().getChild());
        assertTrue(pay.toString(), pay.contains("千岛湖景区") && pay.contains("¥195元") && pay.contains("3"));

        List<JsonObject> orders = orders("13700000802");
        assertEquals(1, orders.size());
        assertEquals("ticket", orders.get(0).get("orderKind").getAsString());
        assertEquals("K002", orders.get(0).get("ticketID").getAsString());
        // productEffect stores the picked date, which is today.
        assertEquals(today(), orders.get(0).get("productEffect").getAsString());
        // back from the pay screen skips the order screen: the details again
        activity.onBackPressed();
        assertTrue(currentUI() instanceof EntranceDetailsUI);
    }

    @Test
    public void scenicTicketSortSearchAndLoggedOutOrder() {
        // This test runs logged out.
        startApp();
        click(R.id.entrance_ticket_layout);
        waitForList(2);
        // 价格最低: 130 before 260, then type 主题乐园 and a name search (which drops the filters)
        pick(R.id.intelligent_sorting_tv, 2);
        waitFor("the price order", () -> names(R.id.entrance_name_tv).get(0).equals("千岛湖景区"));
        // The type filter's row 2 leaves only the theme park.
        pick(R.id.all_type_tv, 2);
        waitForList(1);
        assertEquals("[欢乐谷]", names(R.id.entrance_name_tv).toString());
        // The name search finds a scenic spot that the type filter above excluded, so a search
        // does not keep the filters.
        search("千岛");
        waitFor("the search result", () -> "[千岛湖景区]".equals(names(R.id.entrance_name_tv).toString()));
        assertFalse(pulledOffline());

        clickRow(0);
        waitFor("the ticket rows", () -> view(R.id.lv) != null && ((ViewGroup) view(R.id.lv)).getChildCount() == 2);
        ((ViewGroup) view(R.id.lv)).getChildAt(0).findViewById(R.id.entrance_ticket_order_bt).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(currentUI() instanceof EntranceDetailsUI);
    }
}
