/*
 * Robolectric tests of the mine area: the address list, the add and edit forms with their area
 * picker, the order lists of each kind and state tab, order details, paying, cancelling,
 * confirming receipt and commenting. Each test gets a new user from logInNewUser and copies seed
 * orders or addresses to it under the backend state's monitor, so the seeded account stays
 * unchanged. Tabs are reached through page(), which switches the ViewPager and waits until that
 * tab's fragment shows its list. Rows are then found by the text they show. Some tests hold the
 * state's monitor, or call answered(), to order the backend's answers against further taps.
 */
package com.quavelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import backend.State;

import com.google.gson.JsonObject;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.quavelio.view.fragment.mine.entrance.EntranceCompletedFragment;
import com.quavelio.view.fragment.mine.entrance.EntranceNotConsumeFragment;
import com.quavelio.view.fragment.mine.entrance.EntranceNotPayFragment;
import com.quavelio.view.fragment.mine.entrance.EntranceWaitToCommentFragment;
import com.quavelio.view.fragment.mine.farmstay.FarmStayCompletedFragment;
import com.quavelio.view.fragment.mine.farmstay.FarmStayNotConsumeFragment;
import com.quavelio.view.fragment.mine.farmstay.FarmStayNotPayFragment;
import com.quavelio.view.fragment.mine.farmstay.FarmStayWaitToCommentFragment;
import com.quavelio.view.fragment.mine.leisuretravel.CompletedFragment;
import com.quavelio.view.fragment.mine.leisuretravel.NotPayFragment;
import com.quavelio.view.fragment.mine.leisuretravel.WaitToCommentFragment;
import com.quavelio.view.fragment.mine.themetrip.ThemeTripCompletedFragment;
import com.quavelio.view.fragment.mine.xjtreasure.TreasureCompleteFragment;
import com.quavelio.view.fragment.mine.xjtreasure.TreasureNotPayFragment;
import com.quavelio.view.fragment.mine.xjtreasure.TreasureWaitToCommentFragment;
import com.quavelio.view.fragment.mine.xjtreasure.TreasureWaitToReceiveFragment;
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.mine.AddAdressUI;
import com.quavelio.view.mine.AddressListUI;
import com.quavelio.view.mine.CommonOrderUI;
import com.quavelio.view.mine.EditAddressUI;
import com.quavelio.view.mine.EntranceOrderDetailsUI;
import com.quavelio.view.mine.FarmStayOrderDetailsUI;
import com.quavelio.view.mine.OrderClassficationUI;
import com.quavelio.view.mine.StarCommentUI;
import com.quavelio.view.mine.ThemeOrLeisureOrderDetailsUI;
import com.quavelio.view.mine.TreasureOrderDetailsUI;
import com.quavelio.view.mine.WaitToCommentGoodsOrderUI;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;


/** Jobs 18-20: addresses, my orders of every kind and state, comments. */
public class MineOrdersTest extends AppTestBase {


    // ---------------------------------------------------------------- helpers

    /** A logged-in user of this test's own (the seeded account's orders stay as other areas expect them). */

    /** The seed's orders of the seeded account (every kind and state), given to this user. */
    private void giveSeedOrders(String phone) {
        // The state object's monitor is the one the backend waits on before answering, as
        // cancelOneThenTwoAtOnce relies on. All writes to the shared lists here take that monitor.
        synchronized (server.state()) {
            // Each seed order is reassigned to the user. The order ID becomes "u" + phone + "-" +
            // the seed ID, and the number is prefixed with the phone, so nothing collides with the
            // seeded account's orders. For example, seed order 90001 becomes "u<phone>-90001", and
            // order() finds it by the seed ID alone.
            for (JsonObject o : State.fromSeed().list("orders")) {
                o.addProperty("userName", phone);
                o.addProperty("orderID", "u" + phone + "-" + State.str(o, "orderID"));
                o.addProperty("orderNO", phone + State.str(o, "orderNO"));
                server.state().list("orders").add(o);
            }
        }
    }

    private JsonObject order(String phone, String seedID) {
        // The result is null once the backend has removed the order, which is how the tests detect
        // a finished cancel.
        return server.state().find("orders", "orderID", "u" + phone + "-" + seedID);
    }

    /**
     * Only the contact name, ID and default flag vary. The flag is "1" for the default address and
     * "0" otherwise.
     */
    private void addAddress(String phone, String id, String name, String isDefault) {
        JsonObject a = new JsonObject();
        a.addProperty("addressID", id);
        a.addProperty("userName", phone);
        a.addProperty("contactName", name);
        a.addProperty("telNum", "13700001111");
        a.addProperty("areaID", "330106");
        a.addProperty("areaName", "浙江省杭州市西湖区");
        a.addProperty("addressInfor", "文三路1号");
        a.addProperty("isDefault", isDefault);
        synchronized (server.state()) {
            server.state().list("addresses").add(a);
        }
    }


    private String title() {
        return ((TextView) activity.findViewById(R.id.common_title_text)).getText().toString();
    }

    private void confirmDialog() {
        // This must follow the click that opened the dialog, since it takes the latest alert
        // dialog and presses its positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Taps the area in the picker popup once the level holding it has come. */
    private void pick(String name) throws Exception {
        // The picker's list is read from the current UI's private field "listView" by reflection.
        // Provinces, cities and districts load one level at a time, so the names must be picked in
        // that order, each after the wait for its level.
        Field f = currentUI().getClass().getDeclaredField("listView");
        f.setAccessible(true);
        ListView lv = (ListView) f.get(currentUI());
        waitFor("area " + name, () -> position(lv, name) >= 0);
        lv.performItemClick(null, position(lv, name), 0);
    }

    private static int position(ListView lv, String name) {
        // The adapter items are compared with equals against the name, so they must be strings.
        // The result is -1 when the name is absent or no adapter is set.
        for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
            if (name.equals(lv.getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    /** Opens My orders of one kind from the mine tab (a row of OrderClassficationUI). */
    private void openOrders(int kindRow) {
        // The order kind is chosen by clicking its row id on the classification screen.
        click(R.id.mine_layout);
        click(R.id.order_layout);
        assertTrue(currentUI() instanceof OrderClassficationUI);
        click(kindRow);
        assertTrue(currentUI() instanceof CommonOrderUI);
    }

    /** Swipes CommonOrderUI to a tab and returns that tab's page once its list has answered. */
    private View page(int position, Class<? extends Fragment> type) {
        ViewPager vp = (ViewPager) view(R.id.vp);
        // The switch is not smooth, so the page changes at once. The wait then needs a fragment of
        // the given type whose view sits directly in this ViewPager and whose list is shown, which
        // passes over fragments of another order kind still held by the fragment manager. The
        // one-element array carries the found view out of the lambda.
        vp.setCurrentItem(position, false);
        View[] found = new View[1];
        waitFor("tab " + position, () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null && f.getView().getParent() == vp
                        && f.getView().findViewById(R.id.rv).isShown()) {
                    found[0] = f.getView();
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** The row of the page's list that shows the text. */
    private View row(View page, String text) {
        return rowIn((RecyclerView) page.findViewById(R.id.rv), text);
    }

    private View rowIn(RecyclerView rv, String text) {
        // The row is looked up again after the wait, since the lambda's result is not kept.
        waitFor("a row with " + text, () -> rowOf(rv, text) != null);
        return rowOf(rv, text);
    }

    private static View rowOf(RecyclerView rv, String text) {
        // Only attached children are searched, so a row scrolled out of view is not found until
        // the list is scrolled to it.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) {
                return rv.getChildAt(i);
            }
        }
        return null;
    }

    private void showsAll(View page, String... shown) {
        // The wait ends once every given text appears somewhere under the view, in any order.
        waitFor("texts " + String.join(", ", shown), () -> texts(page).containsAll(Arrays.asList(shown)));
    }

    /** Three unpaid copies of a seed order for this user, priced ¥101元, ¥102元, ¥103元 (the newest). */
    private void threeUnpaid(String phone, String seedID) {
        // Each round takes a fresh seed order and gives it the suffix x1 to x3, totals 101 to 103
        // and order times a day apart, so x3 (¥103元) is the newest and is listed first.
        for (int i = 1; i <= 3; i++) {
            JsonObject o = State.fromSeed().find("orders", "orderID", seedID);
            o.addProperty("userName", phone);
            o.addProperty("orderID", "u" + phone + "-" + seedID + "x" + i);
            o.addProperty("orderNO", phone + seedID + "x" + i);
            o.addProperty("orderState", "notPay");
            o.addProperty("orderMoney", String.valueOf(100 + i));
            o.addProperty("orderTime", "2018-06-0" + i + " 10:00:00");
            synchronized (server.state()) {
                server.state().list("orders").add(o);
            }
        }
    }

    /**
     * On the unpaid tab of threeUnpaid's orders: cancels the top one and opens the next (tapped where
     * it was bound); then cancels the other two, the second tapped while the first one's answer
     * waits to be handled.
     */
    private void cancelOneThenTwoAtOnce(String phone, String seedID, Class<? extends Fragment> tab, int cancelId) {
        // The ¥102元 row is held before the cancel. Clicking it once the list has rebound checks
        // that it opens its own order (x2), not the order now at its old position. The wait needs
        // both the backend removal and the row leaving the list.
        View unpaid = page(0, tab);
        View next = row(unpaid, "¥102元");
        row(unpaid, "¥103元").findViewById(cancelId).performClick();
        confirmDialog();
        waitFor("the cancel", () -> order(phone, seedID + "x3") == null
                && rowOf((RecyclerView) unpaid.findViewById(R.id.rv), "¥103元") == null);
        next.performClick();
        showsAll(currentUI().getChild(), phone + seedID + "x2");
        activity.onBackPressed();

        // After going back, the tab is fetched again so that its rows are bound afresh for the
        // second part.
        View again = page(0, tab);
        View last = row(again, "¥101元");
        // While the test holds the monitor, the backend cannot answer. Idling the main looper
        // inside the block lets the click and the dialog send the x2 cancel without its answer
        // arriving.
        synchronized (server.state()) {
            // the backend answers only once the lock is free: the dialog's click sends the cancel
            row(again, "¥102元").findViewById(cancelId).performClick();
            confirmDialog();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // its answer comes and is posted, the main looper not yet idled to handle it
        answered();
        // The x1 row's cancel is tapped while the x2 answer waits unhandled, so the adapter change
        // from that answer has not yet reached this row.
        last.findViewById(cancelId).performClick();
        confirmDialog();
        // The wait ends only when both orders are gone from the backend and the list's adapter has
        // settled at one item.
        waitFor("the two cancels", () -> order(phone, seedID + "x2") == null
                && order(phone, seedID + "x1") == null
                && ((RecyclerView) again.findViewById(R.id.rv)).getAdapter().getItemCount() == 1);
    }

    // ---------------------------------------------------------------- job 18: addresses

    @Test
    public void addsAnAddressThroughTheAreaPickerAsTheDefault() throws Exception {
        // The user is new, so the address list starts empty and shows its hint.
        String phone = logInNewUser();
        startApp();
        click(R.id.mine_layout);
        click(R.id.system_seeting_layout);
        click(R.id.personal_settings_layout);
        click(R.id.address_layout);
        assertTrue(currentUI() instanceof AddressListUI);
        waitFor("the empty hint", () -> view(R.id.address_empty_tv).getVisibility() == View.VISIBLE);

        click(R.id.add_address_bt);
        assertTrue(currentUI() instanceof AddAdressUI);
        assertEquals("添加收货地址", title());
        type(R.id.receiver_name_et, "张三");
        type(R.id.receiver_phonenum_et, "13700001111");
        click(R.id.choose_area_layout);
        // Each pick waits for its level, so the three names give the full area path, which is
        // shown joined in the area view.
        pick("浙江省");
        pick("杭州市");
        pick("西湖区");
        assertEquals("浙江省杭州市西湖区", ((TextView) view(R.id.area_tv)).getText().toString());
        type(R.id.details_address_et, "文三路1号");
        type(R.id.post_code_et, "310000");
        ((CheckBox) view(R.id.isDefault_cb)).setChecked(true);
        click(R.id.save_address_bt);

        waitFor("the list", () -> currentUI() instanceof AddressListUI
                && texts(view(R.id.address_list_rv)).contains("张三(收件人)"));
        assertTrue(texts(view(R.id.address_list_rv)).contains("浙江省杭州市西湖区文三路1号"));
        assertTrue(((CheckBox) view(R.id.default_address_cb)).isChecked());
        JsonObject saved = server.state().find("addresses", "userName", phone);
        // The area ID comes from the picker, not from the area text.
        assertEquals("330106", State.str(saved, "areaID"));
        assertEquals("1", State.str(saved, "isDefault"));
    }

    @Test
    public void addressFormsCheckEmptyFieldsAndThePhoneNumber() {
        String phone = logInNewUser();
        startApp();
        // The UI switches straight to the add form, with no navigation and no bundle.
        MiddleManager.getInstance().changeUI(AddAdressUI.class, null);
        ShadowToast.reset();
        type(R.id.receiver_name_et, "张三");
        // With only the name filled, saving raises the empty-field toast.
        click(R.id.save_address_bt);
        assertEquals("亲！内容不能为空哦", ShadowToast.getTextOfLatestToast());

        // The area text is set directly, which skips the picker. An invalid phone number keeps the
        // form open and stores nothing.
        type(R.id.receiver_phonenum_et, "12345");
        ((TextView) view(R.id.area_tv)).setText("浙江省杭州市西湖区");
        type(R.id.details_address_et, "文三路1号");
        type(R.id.post_code_et, "310000");
        click(R.id.save_address_bt);
        assertEquals("亲，您填写的号码不存在哦！", ShadowToast.getTextOfLatestToast());
        assertTrue(currentUI() instanceof AddAdressUI);
        assertNull(server.state().find("addresses", "userName", phone));

        // This address goes into the backend directly, and the list screen loads it.
        addAddress(phone, "mo801", "李四", "1");
        MiddleManager.getInstance().changeUI(AddressListUI.class, null);
        rowIn((RecyclerView) view(R.id.address_list_rv), "李四(收件人)").findViewById(R.id.edit_address_tv).performClick();
        assertTrue(currentUI() instanceof EditAddressUI);
        type(R.id.receiver_name_et, "");
        click(R.id.save_address_bt);
        // The edit form's empty-field toast ends with an extra mark that the add form's toast
        // lacks, and the stored name stays unchanged.
        assertEquals("亲！内容不能为空哦！", ShadowToast.getTextOfLatestToast());
        assertEquals("李四", State.str(server.state().find("addresses", "addressID", "mo801"), "contactName"));
    }

    @Test
    public void setsTheDefaultEditsAndDeletesAddresses() {
        String phone = logInNewUser();
        // The user gets three addresses, with the first one as the default.
        addAddress(phone, "mo811", "王五", "1");
        addAddress(phone, "mo812", "赵六", "0");
        addAddress(phone, "mo813", "钱七", "0");
        startApp();
        MiddleManager.getInstance().changeUI(AddressListUI.class, null);
        RecyclerView rv = (RecyclerView) view(R.id.address_list_rv);
        View wang = rowIn(rv, "王五(收件人)");
        View zhao = rowIn(rv, "赵六(收件人)");

        // 另一个地址设为默认: 原来的默认取消
        zhao.findViewById(R.id.default_address_cb).performClick();
        waitFor("the new default", () -> !((CheckBox) wang.findViewById(R.id.default_address_cb)).isChecked());
        assertTrue(((CheckBox) zhao.findViewById(R.id.default_address_cb)).isChecked());
        assertEquals("1", State.str(server.state().find("addresses", "addressID", "mo812"), "isDefault"));
        assertEquals("0", State.str(server.state().find("addresses", "addressID", "mo811"), "isDefault"));

        // The edit form opens filled from the chosen row.
        zhao.findViewById(R.id.edit_address_tv).performClick();
        assertTrue(currentUI() instanceof EditAddressUI);
        assertEquals("赵六", ((EditText) view(R.id.receiver_name_et)).getText().toString());
        type(R.id.receiver_name_et, "赵六六");
        click(R.id.save_address_bt);
        waitFor("the list", () -> currentUI() instanceof AddressListUI
                && texts(view(R.id.address_list_rv)).contains("赵六六(收件人)"));
        // Editing the name keeps the default flag.
        assertEquals("1", State.str(server.state().find("addresses", "addressID", "mo812"), "isDefault"));

        // 连删两个: 第二个的回复到达时, 第一个已经从列表里拿掉了
        RecyclerView list = (RecyclerView) view(R.id.address_list_rv);
        View wangAgain = rowIn(list, "王五(收件人)");
        View zhaoAgain = rowIn(list, "赵六六(收件人)");
        wangAgain.findViewById(R.id.delete_address_tv).performClick();
        answered();
        zhaoAgain.findViewById(R.id.delete_address_tv).performClick();
        waitFor("the deletes", () -> server.state().find("addresses", "addressID", "mo812") == null
                && !texts(list).contains("王五(收件人)"));
        assertNull(server.state().find("addresses", "addressID", "mo811"));
        // The third address is left, and the edited one is gone.
        assertTrue(texts(list).contains("钱七(收件人)"));
        assertFalse(texts(list).contains("赵六六(收件人)"));
    }

    // ---------------------------------------------------------------- job 19: my orders

    @Test
    public void lineOrdersShowDetailsPayStaysUnpaidAndCancel() {
        String phone = logInNewUser();
        giveSeedOrders(phone);
        startApp();
        openOrders(R.id.leisure_travel_order_layout);
        assertEquals("线路订单", title());
        View unpaid = page(0, NotPayFragment.class);
        // The unpaid row shows the total, the date and the pay button. The second row is fetched
        // only to assert that it is present.
        View xihu = row(unpaid, "西湖灵隐一日游");
        assertTrue(texts(xihu).containsAll(Arrays.asList("¥396元", "2018-06-01", "去付款")));
        row(unpaid, "大理丽江六日游");

        xihu.performClick();
        assertTrue(currentUI() instanceof ThemeOrLeisureOrderDetailsUI);
        // The details screen shows the order number, the adult and child counts, the line name and
        // the starting price.
        showsAll(currentUI().getChild(), phone + "20180501090001", "2成人   0儿童", "杭州西湖+灵隐寺一日游", "¥198元起");
        activity.onBackPressed();
        assertTrue(currentUI() instanceof CommonOrderUI);

        ShadowToast.reset();
        // Paying ends with a cancelled-payment toast, and the order stays unpaid.
        xihu.findViewById(R.id.pay_tv).performClick();
        waitForToast("支付已取消");
        assertEquals("notPay", State.str(order(phone, "90001"), "orderState"));

        xihu.findViewById(R.id.cancle_order_tv).performClick();
        confirmDialog();
        // The cancel needs confirming, and the row leaves the list only after the backend has
        // removed the order.
        waitFor("the cancel", () -> order(phone, "90001") == null
                && rowOf((RecyclerView) unpaid.findViewById(R.id.rv), "西湖灵隐一日游") == null);
        assertTrue(texts(unpaid).contains("大理丽江六日游"));

        // the theme-trip completed tab lists the completed line orders with their comments
        activity.onBackPressed();
        click(R.id.theme_trip_order_layout);
        // Tab 3 of the theme trip orders lists completed orders together with their comments.
        View done = page(3, ThemeTripCompletedFragment.class);
        showsAll(row(done, "西湖灵隐一日游"), "¥198元", "导游讲解很细致，推荐！");
        // 下拉刷新: 答复到了头部就收起
        ((XRecyclerView) done.findViewById(R.id.rv)).refresh();
        waitFor("the refresh to end", () -> !texts(done).contains("正在刷新...") && texts(done).contains("西湖灵隐一日游"));
    }

    @Test
    public void farmStayAndTicketOrdersInEachState() {
        String phone = logInNewUser();
        giveSeedOrders(phone);
        startApp();
        openOrders(R.id.farm_stay_order_layout);
        assertEquals("农家乐订单", title());
        // For farm stays and tickets, tabs 0 to 3 are unpaid, unconsumed, waiting for a comment
        // and completed.
        showsAll(row(page(1, FarmStayNotConsumeFragment.class), "草莓园采摘乐"), "已付款", "¥174元");
        showsAll(row(page(2, FarmStayWaitToCommentFragment.class), "木兰山下农家院"), "去评价");
        showsAll(page(3, FarmStayCompletedFragment.class), "草莓园采摘乐", "草莓很甜，孩子玩得开心", "¥58元");
        View farm = row(page(0, FarmStayNotPayFragment.class), "木兰山下农家院");
        assertTrue(texts(farm).contains("去付款"));
        farm.performClick();
        assertTrue(currentUI() instanceof FarmStayOrderDetailsUI);
        // The farm stay details show the order number, count, total, starting price and date.
        showsAll(currentUI().getChild(), phone + "20180501090006", "2", "¥336元", "¥168元起", "2018-06-03");

        // The first back goes to the order list and the second to the classification screen.
        activity.onBackPressed();
        activity.onBackPressed();
        assertTrue(currentUI() instanceof OrderClassficationUI);
        click(R.id.entrance_ticket_order_layout);
        assertEquals("门票订单", title());
        showsAll(row(page(1, EntranceNotConsumeFragment.class), "儿童票"), "已付款", "¥65元");
        showsAll(row(page(2, EntranceWaitToCommentFragment.class), "日场票"), "去评价");
        showsAll(page(3, EntranceCompletedFragment.class), "欢乐谷", "夜场灯光很漂亮", "¥169元");
        // The ticket details below show the scenic spot, the starting price and the order total.
        View ticket = row(page(0, EntranceNotPayFragment.class), "成人票");
        assertTrue(texts(ticket).contains("¥260元"));
        ticket.performClick();
        assertTrue(currentUI() instanceof EntranceOrderDetailsUI);
        showsAll(currentUI().getChild(), "千岛湖景区", "¥130元起", "¥260元");
    }

    @Test
    public void goodsOrdersShowDetailsAndConfirmReceipt() {
        String phone = logInNewUser();
        giveSeedOrders(phone);
        startApp();
        openOrders(R.id.xj_treasure_order_layout);
        assertEquals("珍品订单", title());
        // Goods order rows are found by order number, which the seed copy prefixed with the phone.
        View unpaid = row(page(0, TreasureNotPayFragment.class), phone + "20180501090014");
        ShadowToast.reset();
        unpaid.findViewById(R.id.pay_tv).performClick();
        waitForToast("支付已取消");
        unpaid.performClick();
        assertTrue(currentUI() instanceof TreasureOrderDetailsUI);
        showsAll(currentUI().getChild(), "西湖龙井 250g", "¥298×1", "小游", "浙江省杭州市西湖区文三路100号", "¥298元");
        activity.onBackPressed();

        // Tab 2 of the goods orders lists orders waiting for receipt, and their pay_tv view is the
        // confirm-receipt button.
        View toReceive = row(page(2, TreasureWaitToReceiveFragment.class), phone + "20180501090016");
        assertTrue(texts(toReceive).contains("确认收货"));
        toReceive.findViewById(R.id.pay_tv).performClick();
        confirmDialog();
        // After the dialog is confirmed, the backend sets the order to successful, and the row
        // later leaves the tab.
        waitFor("the receipt", () -> "successful".equals(State.str(order(phone, "90016"), "orderState")));
        waitFor("the row gone", () -> !texts(page(2, TreasureWaitToReceiveFragment.class)).contains(phone + "20180501090016"));
    }

    @Test
    public void rowsActOnTheirOwnOrderWhenRowsAboveAreCancelled() throws Exception {
        String phone = logInNewUser();
        threeUnpaid(phone, "90001");
        threeUnpaid(phone, "90006");
        threeUnpaid(phone, "90010");
        threeUnpaid(phone, "90014");
        startApp();
        openOrders(R.id.leisure_travel_order_layout);
        cancelOneThenTwoAtOnce(phone, "90001", NotPayFragment.class, R.id.cancle_order_tv);
        // Going back from the order list returns to the classification screen, where the next kind
        // is opened.
        activity.onBackPressed();
        click(R.id.farm_stay_order_layout);
        cancelOneThenTwoAtOnce(phone, "90006", FarmStayNotPayFragment.class, R.id.cancle_order_tv);
        activity.onBackPressed();
        click(R.id.entrance_ticket_order_layout);
        cancelOneThenTwoAtOnce(phone, "90010", EntranceNotPayFragment.class, R.id.entrance_cancle_order_tv);
        activity.onBackPressed();
        click(R.id.xj_treasure_order_layout);
        cancelOneThenTwoAtOnce(phone, "90014", TreasureNotPayFragment.class, R.id.cancle_order_tv);
    }

    // ---------------------------------------------------------------- job 20: comments

    @Test
    public void aLineCommentNeedsTextAndStarsAndCompletesTheOrder() {
        String phone = logInNewUser();
        giveSeedOrders(phone);
        startApp();
        openOrders(R.id.leisure_travel_order_layout);
        // On tab 2 of line orders, pay_tv is the comment button.
        row(page(2, WaitToCommentFragment.class), "欢乐谷亲子两日游").findViewById(R.id.pay_tv).performClick();
        assertTrue(currentUI() instanceof StarCommentUI);

        // 没写内容: 不发请求, 订单不变
        click(R.id.publish_comment_tv);
        // The condition holds at once, so this only gives waitFor a single pass before the checks.
        waitFor("a while", () -> true);
        assertTrue(currentUI() instanceof StarCommentUI);
        assertEquals("successful", State.str(order(phone, "90003"), "orderState"));

        ((RatingBar) view(R.id.desc_match_star)).setRating(4);
        ((RatingBar) view(R.id.service_attitude_star)).setRating(3);
        ((RatingBar) view(R.id.price_star)).setRating(5);
        type(R.id.comment_et, "孩子玩得很开心");
        ShadowToast.reset();
        // Publishing with text and ratings returns to the order list at tab 2.
        click(R.id.publish_comment_tv);
        waitForToast("评论成功！");
        assertTrue(currentUI() instanceof CommonOrderUI);
        assertEquals(2, ((ViewPager) view(R.id.vp)).getCurrentItem());
        JsonObject done = order(phone, "90003");
        // The comment completes the order, and the three ratings are stored as float strings.
        assertEquals("completed", State.str(done, "orderState"));
        assertEquals("4.0", State.str(done, "commentEvaluate"));
        assertEquals("3.0", State.str(done, "commentEvaluate2"));
        assertEquals("5.0", State.str(done, "commentEvaluate3"));
        showsAll(page(3, CompletedFragment.class), "欢乐谷亲子两日游", "孩子玩得很开心");
    }

    @Test
    public void goodsAreCommentedOneByOneBeforeTheOrderCompletes() {
        String phone = logInNewUser();
        giveSeedOrders(phone);
        startApp();
        openOrders(R.id.xj_treasure_order_layout);
        String orderNO = phone + "20180501090017";
        // Each round comments one goods item from the same order. The goods list drops
        // already-commented items, so it holds 2 items and then 1.
        for (String goods : new String[]{"西湖龙井 250g", "四川灯影牛肉 200g"}) {
            View row = row(page(3, TreasureWaitToCommentFragment.class), orderNO);
            assertTrue(texts(row).contains("去评论"));
            row.findViewById(R.id.pay_tv).performClick();
            assertTrue(currentUI() instanceof WaitToCommentGoodsOrderUI);
            // The goods list lives in the view with the success_layout id, and each row's
            // apply_for_refund_tv opens the comment form.
            RecyclerView goodsRv = (RecyclerView) view(R.id.success_layout);
            // 已评价的商品不再列出
            int left = goods.startsWith("西湖") ? 2 : 1;
            waitFor(left + " goods to comment", () -> goodsRv.getAdapter() != null
                    && goodsRv.getAdapter().getItemCount() == left && rowOf(goodsRv, goods) != null);
            View line = rowOf(goodsRv, goods);
            line.findViewById(R.id.apply_for_refund_tv).performClick();
            assertTrue(currentUI() instanceof StarCommentUI);
            ((RatingBar) view(R.id.desc_match_star)).setRating(5);
            type(R.id.comment_et, "好评：" + goods);
            ShadowToast.reset();
            click(R.id.publish_comment_tv);
            waitForToast("评论成功！");
            assertTrue(currentUI() instanceof CommonOrderUI);
            // After each comment the list returns at tab 3, where the order stays until its last
            // item is commented.
            assertEquals(3, ((ViewPager) view(R.id.vp)).getCurrentItem());
        }
        // The order completes only after both goods items are commented.
        assertEquals("completed", State.str(order(phone, "90017"), "orderState"));
        View completed = page(4, TreasureCompleteFragment.class);
        showsAll(completed, "西湖龙井 250g", "好评：西湖龙井 250g");
        RecyclerView rv = (RecyclerView) completed.findViewById(R.id.rv);
        // The list is scrolled to the end so that the last row is attached, because rowOf only
        // searches attached children.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        showsAll(row(completed, "四川灯影牛肉 200g"), "好评：四川灯影牛肉 200g", "¥49.9元");
        // The completed order no longer appears on the wait-to-comment tab.
        assertFalse(texts(page(3, TreasureWaitToCommentFragment.class)).contains(orderNO));
    }
}
