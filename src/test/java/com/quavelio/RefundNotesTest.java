/*
 * Drives the app's refund, collection and travel-note screens end to end under Robolectric,
 * against an in-process backend whose state the tests seed and read as Gson objects. Each test
 * logs in a fresh user and copies or builds records for that user in the server state. It then
 * moves through the Mine tab by clicking views and waiting for toasts or screen changes, and
 * checks both the texts on screen and the server records. The helpers find a pager page by its
 * fragment class and a list row by an exact visible text. Some tests change server state inside
 * blocks synchronized on that state object, and FakeMediaStore feeds the photo wall the images
 * that addImage inserts.
 */
package com.quavelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import backend.State;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavelio.global.GlobalParams;
import com.quavelio.view.manager.MiddleManager;
import com.quavelio.view.fragment.mine.collection.LineListFragment;
import com.quavelio.view.fragment.mine.collection.TreasureListFragment;
import com.quavelio.view.fragment.mine.refund.EntranceTicketRefundFragment;
import com.quavelio.view.fragment.mine.refund.FarmStayRefundFragment;
import com.quavelio.view.fragment.mine.refund.LineRefundFragment;
import com.quavelio.view.fragment.mine.refund.TreasureRefundFragment;
import com.quavelio.view.home.AddTavelContentUI;
import com.quavelio.view.home.AddTextUI;
import com.quavelio.view.home.AllTravelNoteListUI;
import com.quavelio.view.home.LeisureaOrThemeTripDetailsUI;
import com.quavelio.view.home.PhotoWallUI;
import com.quavelio.view.home.PreviewTravelNoteUI;
import com.quavelio.view.home.XjTreasureDetailsUI;
import com.quavelio.view.mine.FarmStayRefundUI;
import com.quavelio.view.mine.MineTravelNoteDetailsUI;
import com.quavelio.view.mine.MineTravelNoteListUI;
import com.quavelio.view.mine.MyRefundUI;
import com.quavelio.view.mine.PicPreviewUI;
import com.quavelio.view.mine.TreasureRefundDetailsUI;
import com.quavelio.view.mine.TreasureRefundStatusUI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;


/** Jobs 21-23: refunds, collections and travel notes, each for a new user of the backend. */
public class RefundNotesTest extends AppTestBase {


    /** Stands in for the device's media store: the images inserted, newest first. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * Static, so it is shared by every provider instance and every test; addImage clears it
         * before registering the provider, so each test sees only its own images, kept in
         * insertion order.
         */
        static final List<String> paths = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor has only the DATA column; projection, selection, args and sort are
            // ignored, and rows come out in reverse insertion order, so after inserting a then b
            // the rows are b, a.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (int i = paths.size() - 1; i >= 0; i--) {
                cursor.addRow(new Object[]{paths.get(i)});
            }
            return cursor;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            paths.add(values.getAsString(MediaStore.Images.Media.DATA));
            // The returned Uri ends with the 1-based count after this insert: the first image
            // gives .../1 and the second .../2.
            return Uri.withAppendedPath(uri, String.valueOf(paths.size()));
        }

        /**
         * onCreate must return true for the provider to be set up; the other three are no-ops,
         * since the photo wall only queries and addImage only inserts.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    // ******************************** 退款 ******************************** //

    @Test
    public void farmStayRefundNeedsAReasonAndIsThenApplied() {
        String user = logIn();
        // The returned object is the same instance added to the server state, so the asserts below
        // read whatever the backend wrote into it.
        JsonObject paid = order(user, "20180501090007", "paid");
        toMine(R.id.after_sale_layout);
        assertTrue(currentUI() instanceof MyRefundUI);
        ((ViewPager) view(R.id.vp)).setCurrentItem(1);
        // Page 1 of the pager holds the farm-stay tab, so the row is sought only after switching
        // to it.
        View row = row(FarmStayRefundFragment.class, "草莓园采摘乐");
        row.findViewById(R.id.apply_for_refund_bt).performClick();
        assertTrue(currentUI() instanceof FarmStayRefundUI);
        assertTrue(texts(currentUI().getChild()).contains("草莓园采摘乐"));

        // The first tap, with the reason still empty, must be refused with a toast and must leave
        // the order unchanged.
        click(R.id.refund_bt);
        waitForToast("请填写退款原因");
        type(R.id.refund_reason_et, "行程有变");
        click(R.id.refund_bt);
        waitFor("the refund tab", () -> currentUI() instanceof MyRefundUI);
        // After submitting, the refund screen comes back on the same farm-stay tab rather than the
        // first one.
        assertEquals(1, ((ViewPager) view(R.id.vp)).getCurrentItem());
        assertEquals("refunding", State.str(paid, "orderState"));
        assertEquals("行程有变", State.str(paid, "returnReason"));
        View applied = row(FarmStayRefundFragment.class, "草莓园采摘乐");
        assertTrue(texts(applied).contains("退款申请中"));
        assertEquals(View.GONE, applied.findViewById(R.id.apply_for_refund_bt).getVisibility());
    }

    @Test
    public void goodsRefundTakesTheTickedSubOrdersAndAReason() {
        String user = logIn();
        JsonObject received = order(user, "20180501090017", "successful");
        // An unpaid order is also seeded, so the single order-number line counted below shows that
        // the goods tab leaves unpaid orders out.
        order(user, "20180501090014", "notPay");
        toMine(R.id.after_sale_layout);
        View row = row(TreasureRefundFragment.class, "西湖龙井 250g");
        assertEquals(1, texts(page(TreasureRefundFragment.class)).stream().filter(t -> t.startsWith("订单号")).count());
        row.findViewById(R.id.apply_for_refund_bt).performClick();
        assertTrue(currentUI() instanceof TreasureRefundDetailsUI);
        ListView subs = (ListView) view(R.id.refund_order_details_lv);
        // The seed order copied by order() has three sub-orders, each reset to status "12".
        waitFor("the sub-orders", () -> subs.getChildCount() == 3);

        // Submitting is refused twice in turn: first with nothing ticked, then with two ticked but
        // no reason.
        click(R.id.refund_bt);
        waitForToast("请选择要退款的订单！");
        subs.getChildAt(0).findViewById(R.id.refund_order_details_cb).performClick();
        subs.getChildAt(1).findViewById(R.id.refund_order_details_cb).performClick();
        click(R.id.refund_bt);
        waitForToast("请填退款原因！");
        type(R.id.refund_reason_et, "包装破损");
        click(R.id.refund_bt);
        waitFor("the refund list", () -> currentUI() instanceof MyRefundUI);
        assertEquals("refunding", State.str(received, "orderState"));
        // Each sub-order in the server record is expected to move from "12" to "4" once the
        // request is accepted.
        for (JsonElement sub : received.getAsJsonArray("orderGoodsInforSub")) {
            assertEquals("4", State.str(sub.getAsJsonObject(), "orderStatus"));
        }
        View applied = row(TreasureRefundFragment.class, "西湖龙井 250g");
        assertTrue(texts(applied).contains("退款申请中"));
        assertEquals(View.GONE, applied.findViewById(R.id.apply_for_refund_bt).getVisibility());
    }

    @Test
    public void lineAndTicketTabsListThePaidOrdersAndTheStatusPageTheGoods() {
        String user = logIn();
        // Four orders in different states are seeded; the line tab at index 2 must list exactly
        // one of them, as the item count below checks.
        order(user, "20180501090002", "paid");
        order(user, "20180501090003", "successful");
        order(user, "20180501090011", "paid");
        order(user, "20180501090015", "delivered");
        toMine(R.id.after_sale_layout);
        ViewPager vp = (ViewPager) view(R.id.vp);
        vp.setCurrentItem(2);
        row(LineRefundFragment.class, "黄龙溪古镇一日游");
        assertEquals(1, ((RecyclerView) page(LineRefundFragment.class).findViewById(R.id.rv)).getAdapter().getItemCount());
        vp.setCurrentItem(3);
        // On the ticket tab at index 3, the row is found by its price text, and that same row must
        // also show the ticket kind.
        assertTrue(texts(row(EntranceTicketRefundFragment.class, "¥65元")).contains("儿童票"));

        // Back leaves the refund screen, so the refund-status row of the Mine page can be clicked
        // next.
        activity.onBackPressed();
        click(R.id.refund_status_layout);
        assertTrue(currentUI() instanceof TreasureRefundStatusUI);
        assertNotNull(row(TreasureRefundFragment.class, "四川灯影牛肉 200g"));
    }

    // ******************************** 收藏 ******************************** //

    @Test
    public void collectedLinesAndGoodsAreListedAndDeleted() {
        String user = logIn();
        lineCollection(user, "C001", "杭州西湖+灵隐寺一日游");
        lineCollection(user, "C002", "成都黄龙溪古镇休闲一日游");
        lineCollection(user, "C003", "北京欢乐谷亲子两日游");
        goodsCollection(user, "G001");
        goodsCollection(user, "G003");
        toMine(R.id.collection_layout);

        // 连删两个: 第二个的回复到达时, 第一个已经从列表里拿掉了
        View beijing = row(LineListFragment.class, "北京欢乐谷亲子两日游");
        // Captured before any delete; by the time it is clicked, the row above it is gone, so the
        // click must act on its own item and not on its old position.
        View chengdu = row(LineListFragment.class, "成都黄龙溪古镇休闲一日游");
        row(LineListFragment.class, "杭州西湖+灵隐寺一日游").findViewById(R.id.treasure_list_delete_tv).performClick();
        // The first delete is confirmed and the looper drained while the test holds the state
        // lock, so the server's reply to it can only be handled after the block ends.
        synchronized (server.state()) {
            // the button's listener runs from the looper; the server answers only once the lock is let go
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Runs after the lock is released and before the second delete starts.
        answered();
        // The second dialog is the newest one, so confirm() checks its message and presses its
        // positive button.
        chengdu.findViewById(R.id.treasure_list_delete_tv).performClick();
        confirm("是否删除该线路收藏");
        waitFor("the line rows to go", () -> !texts(page(LineListFragment.class)).contains("杭州西湖+灵隐寺一日游"));
        assertTrue(texts(page(LineListFragment.class)).contains("北京欢乐谷亲子两日游"));
        assertFalse(texts(page(LineListFragment.class)).contains("成都黄龙溪古镇休闲一日游"));
        // Three line collections were seeded and two deleted, so one server record remains for
        // this user.
        assertEquals(1, collections("lineCollections", user));
        // 留下的一行上移了: 点它打开的是它自己
        beijing.performClick();
        waitFor("its details", () -> currentUI() instanceof LeisureaOrThemeTripDetailsUI
                && texts(currentUI().getChild()).contains("北京欢乐谷亲子两日游"));
        activity.onBackPressed();

        ((ViewPager) view(R.id.vp)).setCurrentItem(1);
        // Captured before the tea row is deleted, so the click below checks that it still opens
        // the umbrella.
        View umbrella = row(TreasureListFragment.class, "手工油纸伞");
        row(TreasureListFragment.class, "西湖龙井 250g").findViewById(R.id.treasure_list_delete_tv).performClick();
        confirm("是否删除该商品收藏");
        waitFor("the goods row to go", () -> !texts(page(TreasureListFragment.class)).contains("西湖龙井 250g"));
        assertTrue(texts(page(TreasureListFragment.class)).contains("手工油纸伞"));
        // Two goods collections were seeded and one deleted.
        assertEquals(1, collections("goodsCollections", user));
        umbrella.performClick();
        waitFor("its details", () -> currentUI() instanceof XjTreasureDetailsUI
                && texts(currentUI().getChild()).contains("手工油纸伞"));
    }

    // ******************************** 游记 ******************************** //

    @Test
    public void writesATravelNoteWithTextAndAPictureAndPublishesIt() throws Exception {
        String user = logIn();
        // Exactly one image is put into the media store before the photo wall opens, so the grid
        // below has a single cell.
        addImage("trip1.jpg");
        toMine(R.id.trip_note_layout);
        // A new user has no notes, so the list shows its publish tip.
        waitFor("my empty list", () -> view(R.id.publish_travel_note_tips_tv).getVisibility() == View.VISIBLE);
        click(R.id.edit_iv);
        // Confirming an empty title is refused with a toast and stays on the title step.
        click(R.id.add_title_confirm_tv);
        waitForToast("亲！请输入游记标题哦！");
        type(R.id.travel_note_title_et, "东湖骑行");
        click(R.id.add_title_confirm_tv);
        waitFor("the content page", () -> currentUI() instanceof AddTavelContentUI);
        assertTrue(texts(currentUI().getChild()).contains("东湖骑行"));

        click(R.id.add_text_layout);
        click(R.id.add_text_complete_tv);
        waitForToast("亲！您输入的内容为空哦！");
        type(R.id.travel_note_text_content_et, "沿湖骑了二十公里。");
        click(R.id.add_text_complete_tv);
        assertTrue(currentUI() instanceof PreviewTravelNoteUI);
        RecyclerView preview = (RecyclerView) view(R.id.preview_travel_note_rv);
        // The preview has two rows at this point; the text row is at adapter position 1, which the
        // lines below rely on.
        waitFor("the preview", () -> preview.getChildCount() == 2);

        // "+" under the text, then insert a picture after it
        View textRow = preview.findViewHolderForAdapterPosition(1).itemView;
        textRow.findViewById(R.id.item_add_iv).performClick();
        textRow.findViewById(R.id.insert_add_pic_layout).performClick();
        assertTrue(currentUI() instanceof PhotoWallUI);
        click(R.id.choosepic_complete_tv);
        waitForToast("亲，亲还没有选择图片哦！");
        GridView grid = (GridView) view(R.id.photo_wall_grid);
        waitFor("the photo wall", () -> grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        // The button counter reads one picked out of at most ten.
        assertEquals("确定(1/10)", ((TextView) activity.findViewById(R.id.choosepic_complete_tv)).getText().toString());
        click(R.id.choosepic_complete_tv);
        assertTrue(currentUI() instanceof PreviewTravelNoteUI);
        // The inserted picture adds a third preview row.
        waitFor("the picture in the preview", () -> preview.getChildCount() == 3);

        click(R.id.publish_travel_note_tv);
        waitForToast("上传成功");
        assertTrue(currentUI() instanceof MineTravelNoteListUI);
        waitFor("my new note", () -> texts(currentUI().getChild()).contains("东湖骑行"));
        JsonObject note = null;
        // Scans every note and keeps the last one whose userName is this user; a fresh user has
        // only the note just published.
        for (JsonObject n : server.state().list("travelNotes")) {
            if (user.equals(State.str(n, "userName"))) {
                note = n;
            }
        }
        JsonArray items = note.getAsJsonArray("travelNoteSubList");
        // On the server the note holds two items in order: the text, then the picture with
        // itemType "1" and an uploaded path.
        assertEquals(2, items.size());
        assertEquals("沿湖骑了二十公里。", State.str(items.get(0).getAsJsonObject(), "content"));
        assertEquals("1", State.str(items.get(1).getAsJsonObject(), "itemType"));
        assertTrue(State.str(items.get(1).getAsJsonObject(), "path").contains("/upload/"));
        assertTrue(State.str(note, "travelPic").contains("/upload/"));
        // The current-note id is cleared once the note is published.
        assertNull(GlobalParams.CURRENT_TRAVEL_ID);
    }

    @Test
    public void tooLongTitleIsRefusedAFailedPublishCanBeRetriedAndLeavingThePreviewAsksFirst() {
        logIn();
        toMine(R.id.trip_note_layout);
        click(R.id.edit_iv);
        // typed in place, as the keyboard does (the counter reads the text being edited)
        ((EditText) view(R.id.travel_note_title_et)).append("一二三四五六七八九十一二三四五六七八九十多");
        waitForToast("亲!您输入的字数超过了限制哦");
        click(R.id.add_title_confirm_tv);
        waitForToast("游记标题不能超过20个字");
        // After a title within the limit is typed, the flow goes on to the content page as usual.
        type(R.id.travel_note_title_et, "半途而废");
        click(R.id.add_title_confirm_tv);
        waitFor("the content page", () -> currentUI() instanceof AddTavelContentUI);
        click(R.id.add_text_layout);
        type(R.id.travel_note_text_content_et, "草稿");
        click(R.id.add_text_complete_tv);

        // the draft is gone from the server: its message, and the preview and button are back
        synchronized (server.state()) {
            // Removes the draft whose id is held in GlobalParams.CURRENT_TRAVEL_ID, so the publish
            // call that follows finds no record.
            server.state().list("travelNotes").remove(
                    server.state().find("travelNotes", "travelID", GlobalParams.CURRENT_TRAVEL_ID));
        }
        click(R.id.publish_travel_note_tv);
        waitForToast("记录不存在");
        assertEquals(View.VISIBLE, view(R.id.travel_note_layout).getVisibility());
        assertFalse(view(R.id.publish_layout).isShown());
        assertTrue(activity.findViewById(R.id.publish_travel_note_tv).isClickable());

        // Back from the preview first asks for confirmation; only after the positive button is
        // pressed does the screen return to AddTextUI.
        activity.onBackPressed();
        assertTrue(currentUI() instanceof PreviewTravelNoteUI);
        confirm("游记还没有发布，确定放弃编辑吗？");
        assertTrue(currentUI() instanceof AddTextUI);
    }

    @Test
    public void myNoteShowsItsPicturesAndIsDeleted() {
        String user = logIn();
        // A deep copy of seed note N001 is made, so the seed stays unchanged; the new id is "N9"
        // followed by the user name from its sixth character on.
        JsonObject note = server.state().find("travelNotes", "travelID", "N001").deepCopy();
        note.addProperty("travelID", "N9" + user.substring(5));
        note.addProperty("userName", user);
        note.addProperty("travelNoteTitle", "我的西湖游");
        JsonArray subs = note.getAsJsonArray("travelNoteSubList");
        for (int i = 3; i <= 5; i++) { // four pictures after the text
            JsonObject picture = subs.get(1).getAsJsonObject().deepCopy();
            picture.addProperty("itemSort", String.valueOf(i));
            subs.add(picture);
        }
        server.state().list("travelNotes").add(note);
        toMine(R.id.trip_note_layout);
        RecyclerView list = (RecyclerView) view(R.id.success_layout);
        // The list holds only this user's notes, so its one row is the note added above.
        waitFor("my note", () -> list.getChildCount() == 1);
        list.getChildAt(0).performClick();

        assertTrue(currentUI() instanceof MineTravelNoteDetailsUI);
        RecyclerView items = (RecyclerView) view(R.id.rv);
        // The five sub-items make six adapter rows, with the pictures at positions 2 to 5; waiting
        // for more than two children ensures position 2 is bound before it is clicked.
        waitFor("the note", () -> items.getAdapter().getItemCount() == 6 && items.getChildCount() > 2);
        List<String> shown = texts(currentUI().getChild());
        assertTrue(shown.toString(), shown.contains("我的西湖游") && shown.contains("清晨从断桥出发，沿白堤走到孤山。"));
        items.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item2_details_iv).performClick();
        assertTrue(currentUI() instanceof PicPreviewUI);
        // The first of the four pictures opens as 1/4.
        assertEquals("1/4", ((TextView) activity.findViewById(R.id.common_title_text)).getText().toString());
        activity.onBackPressed();
        // a jump to the last picture binds it before the ones above it
        items.scrollToPosition(5);
        waitFor("the last picture", () -> items.findViewHolderForAdapterPosition(5) != null);
        items.findViewHolderForAdapterPosition(5).itemView.findViewById(R.id.item2_details_iv).performClick();
        assertEquals("4/4", ((TextView) activity.findViewById(R.id.common_title_text)).getText().toString());
        activity.onBackPressed();
        // shown again (the manager resumes a shown screen again): the note once, not twice
        Bundle again = new Bundle();
        again.putString("travelID", note.get("travelID").getAsString());
        again.putBoolean("isMine", true);
        MiddleManager.getInstance().changeUI(MineTravelNoteDetailsUI.class, again);
        waitFor("the note reloaded", () -> view(R.id.success_layout).getVisibility() == View.VISIBLE);
        // Still six rows, not twelve: loading again replaces the items rather than appending to
        // them.
        assertEquals(6, items.getAdapter().getItemCount());
        // gone from the server meanwhile: its message and the reload page, which loads it once back
        List<JsonObject> notes = server.state().list("travelNotes");
        synchronized (server.state()) {
            // Removed under the state lock, so no server request reads the list while it changes.
            notes.remove(note);
        }
        MiddleManager.getInstance().changeUI(MineTravelNoteDetailsUI.class, again);
        waitForToast("该游记不存在");
        // The failed load shows the error layout, whose reload button is clicked once the note is
        // put back.
        assertEquals(View.VISIBLE, view(R.id.error_layout).getVisibility());
        synchronized (server.state()) {
            notes.add(note);
        }
        click(R.id.btn_reload);
        waitFor("the note loaded again", () -> view(R.id.success_layout).getVisibility() == View.VISIBLE);
        assertEquals(6, items.getAdapter().getItemCount());

        click(R.id.travel_note_details_delete_tv);
        confirm("是否删除该条游记");
        waitFor("my list again", () -> currentUI() instanceof MineTravelNoteListUI);
        // The delete removed the note from the server, so no note is left for this user.
        assertEquals(0, notesOf(user));
        waitFor("the empty tip", () -> view(R.id.publish_travel_note_tips_tv).getVisibility() == View.VISIBLE);
    }

    @Test
    public void allNotesArePraisedOnceADayPerUser() {
        logIn();
        click(R.id.travel_note_layout);
        assertTrue(currentUI() instanceof AllTravelNoteListUI);
        View row = row(currentUI().getChild(), "西湖一日慢游");
        TextView count = (TextView) row.findViewById(R.id.note_praise_num_tv);
        // The starting count is read from the row itself, so the test works whatever praise count
        // the seed note has.
        int before = Integer.parseInt(count.getText().toString());
        row.findViewById(R.id.praise_iv).performClick();
        waitForToast("点赞成功！！");
        assertEquals(String.valueOf(before + 1), count.getText().toString());
        row.findViewById(R.id.praise_iv).performClick();
        waitForToast("亲！今天已经点过赞了哦");
        assertEquals(String.valueOf(before + 1), count.getText().toString());
        // The server count also rose by exactly one, so the refused second praise did not reach
        // it.
        assertEquals(String.valueOf(before + 1), State.str(server.state().find("travelNotes", "travelID", "N001"), "praiseQty"));
    }

    // ******************************** helpers ******************************** //

    /** A new user of the backend, logged in as LoginUI leaves it, on the home screen. */
    private String logIn() {
        // Returns the new user's phone number, which the tests use as the userName in every seeded
        // record.
        String phone = logInNewUser();
        startApp();
        return phone;
    }

    private void toMine(int row) {
        // Opens the Mine tab, then the entry with the given view id.
        click(R.id.mine_layout);
        click(row);
    }

    /** The user's copy of a seed order in the given state, with ids of its own. */
    private JsonObject order(String user, String seedOrderNO, String orderState) {
        // The seed order is deep-copied, so each test's changes never touch the seed record.
        JsonObject o = server.state().find("orders", "orderNO", seedOrderNO).deepCopy();
        // The id joins the user name without its first three characters and the seed number's last
        // two digits: seed "20180501090007" contributes "07".
        String id = user.substring(3) + seedOrderNO.substring(12);
        o.addProperty("orderID", id);
        o.addProperty("orderNO", "N" + id);
        o.addProperty("userName", user);
        o.addProperty("orderState", orderState);
        JsonArray subs = o.getAsJsonArray("orderGoodsInforSub");
        // Orders without a sub-order array are allowed; for the rest, sub-orders get ids id-1,
        // id-2 and so on, and status "12".
        for (int i = 0; subs != null && i < subs.size(); i++) {
            subs.get(i).getAsJsonObject().addProperty("subOrderID", id + "-" + (i + 1));
            subs.get(i).getAsJsonObject().addProperty("orderStatus", "12");
        }
        // Added to the live server list, so the app loads it and the returned object reflects the
        // backend's later writes.
        server.state().list("orders").add(o);
        return o;
    }

    private void lineCollection(String user, String lineID, String name) {
        // Built by hand with a fixed price of "198" and an empty image, so the name is all that
        // tells the rows apart.
        JsonObject c = new JsonObject();
        c.addProperty("userName", user);
        c.addProperty("lineID", lineID);
        c.addProperty("lineName", name);
        c.addProperty("linePrice", "198");
        c.addProperty("lineImg", "");
        server.state().list("lineCollections").add(c);
    }

    private void goodsCollection(String user, String goodsID) {
        // The record is made with State.pick over the named fields of the seed goods record, and
        // then tagged with the user.
        JsonObject c = State.pick(server.state().find("goods", "goodsID", goodsID),
                "goodsID", "goodsName", "goodsSlug", "goodsImg", "listImg", "salePrice", "sellQty");
        c.addProperty("userName", user);
        server.state().list("goodsCollections").add(c);
    }

    private int collections(String kind, String user) {
        // Counts the records in the named list whose userName equals the user, so it serves travel
        // notes as well as collections.
        int n = 0;
        for (JsonObject c : server.state().list(kind)) {
            n += user.equals(State.str(c, "userName")) ? 1 : 0;
        }
        return n;
    }

    private int notesOf(String user) {
        return collections("travelNotes", user);
    }

    /** A picture file in the device's camera folder, inserted into the media store. */
    private void addImage(String name) throws Exception {
        // Clears paths left by earlier tests before the provider is registered under the media
        // store authority.
        FakeMediaStore.paths.clear();
        Robolectric.setupContentProvider(FakeMediaStore.class, MediaStore.AUTHORITY);
        // The image is written under the app's files directory, and mkdirs creates DCIM/Camera if
        // it is missing.
        File dir = new File(activity.getFilesDir(), "DCIM/Camera");
        dir.mkdirs();
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        // An 8x8 bitmap is compressed to JPEG at quality 90, giving a real image file for the
        // photo wall to decode.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // This insert reaches FakeMediaStore.insert, which records the file's absolute path for
        // later queries.
        activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }


    /** Checks the latest dialog's message and presses its positive button. */
    private void confirm(String message) {
        // Acts on the most recently shown dialog, so it must be called right after the click that
        // opens it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits until the dialog is dismissed, so the positive button's work has started before
        // the test goes on.
        waitFor("the dialog's work", () -> !dialog.isShowing());
    }

    /** The shown view of the page (fragment) of that class in the current screen's pager. */
    private View page(Class<? extends Fragment> type) {
        // The pager can keep several fragments of one class; requiring a view attached to a window
        // picks the one on screen, and null is returned when there is none yet.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null && f.getView().isAttachedToWindow()) {
                return f.getView();
            }
        }
        return null;
    }

    /** The list row of that page showing the text, once it is loaded. */
    private View row(Class<? extends Fragment> type, String text) {
        // Waits until both the page and the text exist, since pages and their lists load after the
        // tab or screen is opened.
        waitFor(text, () -> page(type) != null && withText(page(type), text) != null);
        return row(page(type), text);
    }

    private View row(View root, String text) {
        waitFor(text, () -> withText(root, text) != null);
        View v = withText(root, text);
        // Climbs from the matching text view to the direct child of the RecyclerView, so the text
        // must lie inside a RecyclerView row.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    private static View withText(View v, String text) {
        // Subtrees that are invisible or gone are skipped, and the search is depth-first,
        // returning the first view whose whole text equals the given one.
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
