/*
 * Robolectric tests that drive the app's shop list, goods details, cart, checkout and payment
 * screens, and check both the views and the rows held in the backend's `server.state()`. Before
 * each test, `freshShopper` makes sure this class's shopper account exists and removes its cart,
 * collection, address and order rows. Tests then seed rows straight into the state, call
 * `startApp`, log in through the UI with `logIn`, and wait on views and state together. Direct
 * edits to the state's lists are made while holding the state's monitor. `openChat` sets JVM proxy
 * properties, and `noPlainHttp` clears the host after every test.
 */
package com.quavelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.State;

import com.google.gson.JsonObject;
import com.quavelio.adapter.shoppingcart.ShoppingCartHolder;
import com.quavelio.entity.home.GoodsBean;
import com.quavelio.global.GlobalParams;
import com.quavelio.utils.AESUtils;
import com.quavelio.view.home.XjTreasureDetailsUI;
import com.quavelio.view.manager.BottomManager;
import com.quavelio.view.shoppingcart.AccountUI;
import com.quavelio.view.shoppingcart.GoodsPayUI;
import com.quavelio.view.shoppingcart.ShoppingCartUI;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/** Jobs 15 and 16: the shop list and details, the cart, the goods order and its payment. */
public class ShopTest extends AppTestBase {

    /** A shopper of this class's own, so its cart, addresses and orders start empty. */
    private static final String PHONE = "13700001111";

    @Before
    public void freshShopper() {
        // Holds the state's monitor for the whole reset, the same lock `addToCart`, `addAddress`
        // and the address removal below take before editing a list.
        State s = server.state();
        synchronized (s) {
            // The account is created only on the first run and reused after that. It stores
            // `AESUtils.MD5("abc123")`, while `logIn` types the plain `abc123`.
            if (s.user(PHONE) == null) {
                s.addUser(PHONE, AESUtils.MD5("abc123"));
            }
            // Only these four lists are cleared, so rows of other shoppers and the goods
            // themselves are left as they are.
            for (String kind : new String[]{"cart", "goodsCollections", "addresses", "orders"}) {
                Iterator<JsonObject> it = s.list(kind).iterator();
                while (it.hasNext()) {
                    // Putting `PHONE.equals` first means a row whose `userName` is null is simply
                    // kept and never throws. Removing through the iterator is how a row is dropped
                    // during the walk.
                    if (PHONE.equals(State.str(it.next(), "userName"))) {
                        it.remove();
                    }
                }
            }
        }
    }

    /** Only the customer-service token's host is plain http: the other tests reach the backend over https alone. */
    @After
    public void noPlainHttp() {
        // Only the host is cleared. The port set by `openChat` stays, but it has no effect without
        // a host.
        System.clearProperty("http.proxyHost");
    }

    @Test
    public void listFiltersSortsAndSearchesGoods() {
        startApp();
        click(R.id.xj_treasure_layout);
        ListView list = (ListView) view(R.id.common_list_lv);
        // With no filter, the list shows all three goods in this order.
        waitForGoods(list, "西湖龙井 250g", "四川灯影牛肉 200g", "手工油纸伞");

        click(R.id.all_type_tv);
        // `pick` takes a row index in the dropdown that just opened; row 2 is the category named
        // in the comment.
        pick(2); // 手工艺品
        waitForGoods(list, "手工油纸伞");
        click(R.id.all_type_tv);
        // Row 0 of the category dropdown brings back all three goods.
        pick(0);
        waitForGoods(list, "西湖龙井 250g", "四川灯影牛肉 200g", "手工油纸伞");
        click(R.id.intelligent_sorting_tv);
        pick(2); // 价格最低
        // The price sort moves the 298 tea from first to last.
        waitForGoods(list, "四川灯影牛肉 200g", "手工油纸伞", "西湖龙井 250g");
        click(R.id.whole_city_tv);
        pick(3); // 杭州: cityID[2]
        // The city filter leaves two of the three goods, still in price order.
        waitForGoods(list, "手工油纸伞", "西湖龙井 250g");

        click(R.id.common_search_iv);
        // The popup's content view is kept as `search` and reused after the icon is tapped again
        // further down.
        View search = latestPopup().getContentView();
        click(search, R.id.search_tv);
        // Searching with an empty field only shows a toast and leaves the list unchanged.
        waitForToast("亲，请输入搜索内容哦！");
        ((EditText) search.findViewById(R.id.search_et)).setText("牛肉");
        click(search, R.id.search_tv);
        waitForGoods(list, "四川灯影牛肉 200g");
        click(R.id.common_search_iv);
        ((EditText) search.findViewById(R.id.search_et)).setText("火锅");
        click(search, R.id.search_tv);
        waitForToast("没有找到相关商品");
        assertFalse(pulledOffline());
    }

    @Test
    public void detailsShowTipsCollectAddToCartAndOpenService() {
        startApp();
        openGoods(0);
        click(R.id.xj_treasure_collect_tv);
        // Before login, collecting opens a dialog that asks the user to log in instead of calling
        // the backend.
        assertEquals("您还没有登录，是否现在登录？", shadowOf(latestDialog()).getMessage().toString());
        latestDialog().dismiss();

        logIn();
        openGoods(0);
        List<String> shown = texts(currentUI().getChild());
        // The list of shown texts is passed as the assertion message, so a failure prints
        // everything that was on screen.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("西湖龙井 250g", "¥298元", "原价¥398元", "已售1200件")));
        // The tips arrive through `loadDataWithBaseURL`, so the check reads the WebView's last
        // loaded data rather than any TextView.
        waitFor("the shopping tips", () -> {
            WebView tips = firstWebView(currentUI().getChild());
            return tips != null && shadowOf(tips).getLastLoadDataWithBaseURL() != null
                    && shadowOf(tips).getLastLoadDataWithBaseURL().data.contains("明前新茶");
        });

        // The view is read once, so both waits below watch the same TextView while it toggles.
        TextView collect = (TextView) view(R.id.xj_treasure_collect_tv);
        click(R.id.xj_treasure_collect_tv);
        waitFor("collected", () -> "已收藏".equals(collect.getText().toString()));
        // `find` returns a matching row; `freshShopper` left none for this shopper, so this is the
        // row the tap just added.
        JsonObject item = server.state().find("goodsCollections", "userName", PHONE);
        assertEquals("G001", State.str(item, "goodsID"));
        assertEquals("西湖龙井 250g", State.str(item, "goodsName"));
        click(R.id.xj_treasure_collect_tv);
        waitFor("uncollected", () -> "收藏".equals(collect.getText().toString()));
        assertNull(server.state().find("goodsCollections", "userName", PHONE));

        click(R.id.product_details_add_to_shoppingcart_tv);
        confirm("是否将该商品加入购物车");
        // After confirming, the reply replaces the question in the latest dialog. The bottom badge
        // and the server's row both show a quantity of 1.
        waitFor("added", () -> "添加购物车成功".equals(shadowOf(latestDialog()).getMessage().toString()));
        assertEquals("1", BottomManager.getInstance().product_num_tv.getText().toString());
        assertEquals("1", State.str(cartRow("G001"), "goodsQty"));
        latestDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // 再逛逛
        click(R.id.product_details_add_to_shoppingcart_tv);
        confirm("是否将该商品加入购物车");
        // A second add of the same goods is refused with a toast.
        waitForToast("该商品已经在购物车...");

        // job 24: the manifest's entry starts the chat list, which shows its layout
        Intent chat = openChat();
        // Resolving the intent against the package manager shows the manifest maps it to
        // `ConversationListActivity`.
        assertEquals(ConversationListActivity.class.getName(),
                activity.getPackageManager().resolveActivity(chat, 0).activityInfo.name);
        // `setup()` carries the activity through create, start and resume, so its layout is
        // inflated before its texts are read.
        ConversationListActivity list = Robolectric.buildActivity(ConversationListActivity.class, chat).setup().get();
        assertEquals(Arrays.asList("会话列表", "暂无会话"), texts(list.findViewById(android.R.id.content)));

        // the next start logs in from the saved token, and customer service connects as well
        logOut();
        startApp();
        waitFor("the token login", () -> GlobalParams.isLogin);
        openGoods(0);
        // The second `openChat` only has to reach its wait. If customer service did not connect
        // after a token login, the chat intent would never be started.
        openChat();
    }

    @Test
    public void cartChangesQuantityDeletesTotalsAndChecksOut() {
        addToCart("G001", "1");
        addToCart("G002", "2");
        addToCart("G003", "1");
        // Seeding happens before `startApp`, so the cart screen loads three rows (G001 ×1, G002
        // ×2, G003 ×1) and a default address.
        addAddress();
        startApp();
        logIn();
        click(R.id.shoppingcart_layout);
        RecyclerView rv = (RecyclerView) view(R.id.shopping_cart_recyclerview);
        waitFor("two rows", () -> rv.findViewHolderForAdapterPosition(1) != null);
        TextView sum = (TextView) view(R.id.sum_tv);

        // Only row 0 is checked, so the total counts G001 alone: 1 × 298 = 298.0.
        row(rv, 0).cb.performClick();
        assertEquals("合计 ：298.0", sum.getText().toString());
        // the second row's add is tapped before the first row's answer arrives
        row(rv, 0).add_iv.performClick();
        row(rv, 1).add_iv.performClick();
        // A wait whose condition is already true just lets queued work and replies run. The result
        // is G001 going 1→2 and G002 going 2→3, and the total only counts checked row 0: 2 × 298 =
        // 596.0.
        waitFor("the answers", () -> true);
        assertEquals("2", row(rv, 0).num_tv.getText().toString());
        assertEquals("3", row(rv, 1).num_tv.getText().toString());
        assertEquals("合计 ：596.0", sum.getText().toString());
        assertEquals("2", State.str(cartRow("G001"), "goodsQty"));
        assertEquals("3", State.str(cartRow("G002"), "goodsQty"));

        // G002's deletion lands while the dialog for G003 (then the third row) is open
        rv.scrollToPosition(2);
        waitFor("the third row", () -> rv.findViewHolderForAdapterPosition(2) != null);
        row(rv, 1).delete_iv.performClick();
        confirm("是否删除该商品");
        // The second delete dialog opens before the first deletion has come back. The later
        // `confirm` answers this dialog, which must remove G003 even though G003 has since moved
        // up to position 1.
        row(rv, 2).delete_iv.performClick();
        waitFor("two rows", () -> rv.getAdapter().getItemCount() == 2);
        assertNull(cartRow("G002"));
        confirm("是否删除该商品");
        waitFor("one row", () -> rv.getAdapter().getItemCount() == 1);
        assertNull(cartRow("G003"));
        assertEquals("1", BottomManager.getInstance().product_num_tv.getText().toString());

        click(R.id.account_bt);
        assertTrue(currentUI() instanceof AccountUI);
        TextView receiver = (TextView) view(R.id.receiver_name_tv);
        waitFor("the default address", () -> "张三".equals(receiver.getText().toString()));
        // The address line is `areaName` and `addressInfor` joined with nothing in between.
        assertEquals("浙江省杭州市西湖区文三路1号", ((TextView) view(R.id.receiver_address_tv)).getText().toString());
        // The checked total is carried over unchanged onto the account screen.
        assertEquals("合计：596.0元", ((TextView) view(R.id.sum_tv)).getText().toString());

        click(R.id.commit_order_bt);
        waitFor("the pay screen", () -> currentUI() instanceof GoodsPayUI);
        // With the shopper's orders cleared beforehand, the first order found is the one just
        // committed. Its `orderMoney` is written without the `.0`, and committing also empties the
        // shopper's cart rows.
        JsonObject order = server.state().find("orders", "userName", PHONE);
        assertEquals("goods", State.str(order, "orderKind"));
        assertEquals("notPay", State.str(order, "orderState"));
        assertEquals("596", State.str(order, "orderMoney"));
        assertEquals("张三", State.str(order, "shipName"));
        assertEquals("2", State.str(order.getAsJsonArray("goodsInforList").get(0).getAsJsonObject(), "goodsQty"));
        assertNull(server.state().find("cart", "userName", PHONE));
        assertEquals(State.str(order, "orderNO"), ((TextView) view(R.id.orderNum_tv)).getText().toString());
        assertEquals("¥ 596元", ((TextView) view(R.id.order_price_tv)).getText().toString());

        click(R.id.pay_bt);
        waitForToast("支付已取消");
        // `order` is the live object in the state, so this reads the server's current value after
        // the cancelled payment.
        assertEquals("notPay", State.str(order, "orderState"));
    }

    @Test
    public void checkoutNeedsChosenGoodsAndAnAddressThatStillExists() {
        addToCart("G003", "1");
        // The address object is kept so it can be removed from the state after the account screen
        // has loaded it.
        JsonObject address = addAddress();
        startApp();
        logIn();
        click(R.id.shoppingcart_layout);
        RecyclerView rv = (RecyclerView) view(R.id.shopping_cart_recyclerview);
        waitFor("the row", () -> rv.findViewHolderForAdapterPosition(0) != null);
        click(R.id.account_bt);
        waitForToast("亲，您还没有选中任何商品哦！");

        click(R.id.choose_all_layout);
        // Choosing all checks the single G003 row, for a total of 1 × 158 = 158.0.
        assertEquals("合计 :158.0", ((TextView) view(R.id.sum_tv)).getText().toString());
        click(R.id.account_bt);
        TextView receiver = (TextView) view(R.id.receiver_name_tv);
        waitFor("the default address", () -> "张三".equals(receiver.getText().toString()));
        synchronized (server.state()) {
            // The client still holds this address, so committing must fail with the
            // deleted-address toast and create no order.
            server.state().list("addresses").remove(address);
        }
        click(R.id.commit_order_bt);
        waitForToast("亲，您选择的地址已被删除，请重新选择！");

        // Keeping the old adapter lets the wait tell the reloaded cart apart from the one already
        // on screen.
        RecyclerView.Adapter before = rv.getAdapter();
        activity.onBackPressed();
        assertTrue(currentUI() instanceof ShoppingCartUI);
        waitFor("the reloaded row", () -> rv.getAdapter() != before && rv.findViewHolderForAdapterPosition(0) != null);
        click(R.id.choose_all_layout);
        click(R.id.account_bt);
        TextView where = (TextView) view(R.id.receiver_address_tv);
        // With no address left, the account screen shows its placeholder, and committing is
        // refused before any order is made.
        waitFor("no address", () -> "请选择收货地址".equals(where.getText().toString()));
        click(R.id.commit_order_bt);
        waitForToast("亲！请选择收货地址哦！");
        assertNull(server.state().find("orders", "userName", PHONE));
        assertFalse(currentUI() instanceof GoodsPayUI);
    }

    // ******************************** helpers ******************************** //

    /** Logs in from the mine tab as this class's shopper, then goes home. */
    private void logIn() {
        // This needs `startApp` to have run first, and it ends on the home tab with
        // `GlobalParams.isLogin` set.
        click(R.id.mine_layout);
        click(R.id.unlogin_layout);
        ((EditText) view(R.id.loginAccount_et)).setText(PHONE);
        ((EditText) view(R.id.loginPwd_et)).setText("abc123");
        click(R.id.login_bt);
        waitFor("login", () -> GlobalParams.isLogin);
        click(R.id.home_layout);
    }

    /** Taps the details screen's customer service; the chat list it starts. */
    private Intent openChat() {
        // its token comes from a plain-http host, which the backend replacement stands in for too
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        click(R.id.contact_servicer_bt);
        waitFor("the chat", () -> {
            Intent chat = shadowOf(activity).peekNextStartedActivity();
            return chat != null && "com.quavelio.ConversationListActivity".equals(chat.getComponent().getClassName());
        });
        // After peeking, `getNextStartedActivity` takes the intent off the queue, so later checks
        // do not see this start again.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** From home: the shop list, then the goods at that row. */
    private void openGoods(int position) {
        click(R.id.home_layout);
        click(R.id.xj_treasure_layout);
        ListView list = (ListView) view(R.id.common_list_lv);
        waitFor("the goods", () -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        // A null view is passed; the position doubles as the item id.
        list.performItemClick(null, position, position);
        waitFor("the details", () -> currentUI() instanceof XjTreasureDetailsUI
                && view(R.id.success_layout).getVisibility() == View.VISIBLE);
    }

    private void waitForGoods(ListView list, String... names) {
        List<String> expected = Arrays.asList(names);
        // The comparison is on an ordered list, so both the filter and the sort order must match.
        waitFor("goods " + expected, () -> expected.equals(goodsNames(list)));
    }

    private static List<String> goodsNames(ListView list) {
        List<String> names = new ArrayList<>();
        // The adapter is checked on each pass, so a list that has no adapter yet gives an empty
        // list instead of throwing.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            names.add(((GoodsBean) list.getAdapter().getItem(i)).getGoodsName());
        }
        return names;
    }

    /** Picks a row of the filter dropdown that is showing. */
    private void pick(int position) {
        // This reads the most recently shown popup, so it must follow the tap that opened the
        // dropdown.
        ListView pop = (ListView) latestPopup().getContentView().findViewById(R.id.pop_lv);
        pop.performItemClick(null, position, position);
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private void click(View root, int id) {
        root.findViewById(id).performClick();
        // After the click, queued work gets to run, just as it does in the inherited `click(int)`
        // helper.
        waitFor("idle", () -> true);
    }

    private static AlertDialog latestDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Says yes to the dialog that asks the question. */
    private void confirm(String question) {
        AlertDialog dialog = latestDialog();
        // The message is checked before the positive button is pressed, so answering the wrong
        // dialog fails the test.
        assertEquals(question, shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static ShoppingCartHolder row(RecyclerView rv, int position) {
        // This returns null for a position that is not laid out, which is why callers wait or
        // scroll first.
        return (ShoppingCartHolder) rv.findViewHolderForAdapterPosition(position);
    }

    /**
     * Depth-first and in child order, it returns the first WebView under `v`, or null when there
     * is none.
     */
    private static WebView firstWebView(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView found = firstWebView(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shopper's cart row of that goods, or null. */
    private static JsonObject cartRow(String goodsID) {
        // A linear scan done without the state's lock; it returns the first row for this shopper
        // and goods.
        for (JsonObject row : server.state().list("cart")) {
            if (PHONE.equals(State.str(row, "userName")) && goodsID.equals(State.str(row, "goodsID"))) {
                return row;
            }
        }
        return null;
    }

    private static void addToCart(String goodsID, String qty) {
        JsonObject row = new JsonObject();
        row.addProperty("userName", PHONE);
        row.addProperty("goodsID", goodsID);
        // The quantity is stored as a string, matching how the tests read rows back with
        // `State.str`.
        row.addProperty("goodsQty", qty);
        synchronized (server.state()) {
            server.state().list("cart").add(row);
        }
    }

    private static JsonObject addAddress() {
        JsonObject a = new JsonObject();
        // The id is "9" followed by the last five digits of `nanoTime`; for example, 123412345
        // gives "912345".
        a.addProperty("addressID", "9" + System.nanoTime() % 100000);
        a.addProperty("userName", PHONE);
        a.addProperty("contactName", "张三");
        a.addProperty("telNum", PHONE);
        a.addProperty("areaName", "浙江省杭州市西湖区");
        a.addProperty("addressInfor", "文三路1号");
        // `isDefault` "1" marks this address as the one the account screen fills in by itself.
        a.addProperty("isDefault", "1");
        synchronized (server.state()) {
            server.state().list("addresses").add(a);
        }
        return a;
    }
}
