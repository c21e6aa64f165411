/*
 * Drives the app through booking a travel line under Robolectric: a new backend user is logged in,
 * travellers are seeded straight into the backend's state, and each test walks home → line details
 * → OrderLineUI → EditLineOrderUI → AddTravelPersonUI → CommonOrderPayUI. Checks read both the
 * views on screen and the server's "visitors" and "orders" lists. logIn must run before
 * toOrderLine, since startApp sets the activity that the view helpers search. Visitors are added
 * before the app reaches the traveller list, so the app loads them with that screen.
 */
package com.quavelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quavelio.view.home.AddTravelPersonUI;
import com.quavelio.view.home.CommonOrderPayUI;
import com.quavelio.view.home.EditLineOrderUI;
import com.quavelio.view.home.EditTravelPersonInfoUI;
import com.quavelio.view.home.LeisureaOrThemeTripDetailsUI;
import com.quavelio.view.home.OrderLineUI;
import com.quavelio.view.widget.CommonCalendarView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.State;

/** Jobs 10 and 11: booking a line (date, counts, travellers, insurance, order, pay) and the travellers. */
public class BookingTest extends AppTestBase {


    @Test
    public void booksALineAndThePaymentLeavesItUnpaid() {
        // Three seeded travellers (two adults, one child) let a 2 + 1 booking be filled entirely
        // from existing rows.
        String user = threeTravellersAtTheFirstDate();
        assertEquals("¥198.0", shown(R.id.adult_SinglePrice_tv));
        // Two taps on the adult plus and one on the child plus ask for 2 adults and 1 child,
        // matching the three seeded travellers.
        click(R.id.add_iv);
        click(R.id.add_iv);
        click(R.id.child_add_iv);
        assertEquals("495.0", shown(R.id.line_sumPrice_tv));
        click(R.id.order_line_pay_tv);
        waitFor("the order form", () -> currentUI() instanceof EditLineOrderUI);
        assertEquals("¥495.0元", shown(R.id.line_price_tv));
        // Three tickets are ordered and none is assigned to a traveller yet.
        assertEquals("0/3", shown(R.id.sum_tickets_num_tv));

        click(R.id.choose_travel_person_layout);
        // Waits until the RecyclerView has attached exactly the three seeded rows before their
        // checkboxes are tapped.
        RecyclerView rows = travellerRows(3);
        for (int i = 0; i < 3; i++) {
            rows.getChildAt(i).findViewById(R.id.cb).performClick();
        }
        click(R.id.add_travel_person_complete_tv);
        assertTrue(currentUI() instanceof EditLineOrderUI);
        assertEquals("3/3", shown(R.id.sum_tickets_num_tv));

        // The first insurance, which costs 50 for these three travellers, makes the pay screen's
        // total 495 + 50 = 545.
        chooseInsurance(0);
        click(R.id.order_line_pay_tv);
        waitFor("the pay screen", () -> currentUI() instanceof CommonOrderPayUI);
        // 2 x 198 + 99, insurance 2 x 20 + 10
        List<String> shown = texts(currentUI().getChild());
        assertTrue(shown.toString(), shown.contains("杭州西湖+灵隐寺一日游"));
        assertTrue(shown.toString(), shown.contains("¥545.00元"));
        // The order that the pay step just created is the last one this user has in the server's
        // list.
        JsonObject order = lastOrder(user);
        assertEquals("notPay", State.str(order, "orderState"));
        assertEquals(3, order.getAsJsonArray("visitors").size());
        assertEquals(State.str(order, "orderNO"), shown(R.id.line_order_num_tv));

        // Paying ends in the cancelled toast, and the order on the server stays notPay.
        click(R.id.line_order_pay_bt);
        waitForToast("支付已取消");
        assertTrue(currentUI() instanceof CommonOrderPayUI);
        assertEquals("notPay", State.str(lastOrder(user), "orderState"));
    }

    @Test
    public void addsChecksAndDeletesATraveller() {
        // This user has no seeded travellers, so the traveller list opens empty and the new one is
        // the only row.
        String user = logIn();
        toOrderLine();
        pickFirstGroupDate();
        click(R.id.add_iv);
        click(R.id.order_line_pay_tv);
        waitFor("the order form", () -> currentUI() instanceof EditLineOrderUI);
        click(R.id.choose_travel_person_layout);
        assertTrue(currentUI() instanceof AddTravelPersonUI);

        click(R.id.add_travel_person_layout);
        assertTrue(currentUI() instanceof EditTravelPersonInfoUI);
        // An empty form is refused before anything reaches the server.
        click(R.id.edit_travel_person_info_complete_tv);
        waitForToast("亲！内容不能为空哦！");
        type(R.id.travel_person_name_et, "王五");
        // This number differs from the one accepted further down only in its last character, and
        // it is refused.
        type(R.id.travel_person_certificate_et, "110101198001011233");
        type(R.id.travel_person_phonenum_et, "13800138000");
        click(R.id.edit_travel_person_info_complete_tv);
        waitForToast("亲！您输入的身份证号码不存在哦！");
        // an ID typed in groups is refused the same way
        ShadowToast.reset();
        type(R.id.travel_person_certificate_et, "11 01 01 1980 0101");
        click(R.id.edit_travel_person_info_complete_tv);
        waitForToast("亲！您输入的身份证号码不存在哦！");
        type(R.id.travel_person_certificate_et, "110101198001011232");
        // A phone number starting with 12 is refused while the ID number is already valid, so only
        // the phone check can fail here.
        type(R.id.travel_person_phonenum_et, "12800138000");
        click(R.id.edit_travel_person_info_complete_tv);
        waitForToast("亲！您输入的号码不存在哦！");
        type(R.id.travel_person_phonenum_et, "13800138000");
        click(R.id.edit_travel_person_info_complete_tv);
        waitFor("the traveller list", () -> currentUI() instanceof AddTravelPersonUI);
        // visitors reads the server's list directly, so this confirms the save reached the
        // backend.
        assertEquals(1, visitors(user).size());

        RecyclerView rows = travellerRows(1);
        assertEquals("王五(成人)", ((TextView) rows.getChildAt(0).findViewById(R.id.travel_person_list_name_tv)).getText().toString());
        rows.getChildAt(0).findViewById(R.id.cb).performClick();
        click(R.id.add_travel_person_complete_tv);
        assertEquals("1/1", shown(R.id.sum_tickets_num_tv));

        // editing sends the same ID number again: the server updates that traveller
        click(R.id.choose_travel_person_layout);
        // The pencil on the row reopens the form filled with that traveller's data.
        travellerRows(1).getChildAt(0).findViewById(R.id.edit_travel_person_iv).performClick();
        assertEquals("110101198001011232", shown(R.id.travel_person_certificate_et));
        type(R.id.travel_person_name_et, "王小五");
        click(R.id.edit_travel_person_info_complete_tv);
        waitFor("the edited traveller", () -> currentUI() instanceof AddTravelPersonUI);
        assertEquals("王小五", State.str(visitors(user).get(0), "visitorName"));
        assertEquals(1, visitors(user).size());

        // Deleting is checked on both sides: the server list and the adapter must both be empty.
        travellerRows(1).getChildAt(0).findViewById(R.id.delete_travel_person_iv).performClick();
        waitForToast("删除出行人成功！");
        assertEquals(0, visitors(user).size());
        assertEquals(0, ((RecyclerView) view(R.id.travel_person_rv)).getAdapter().getItemCount());
    }

    @Test
    public void orderStepsStopOnMissingChoices() {
        String user = logIn();
        // userType "2" marks the child and "1" the adult, the same codes addVisitor uses
        // elsewhere.
        addVisitor(user, "张小宝", "110101201506014564", "2");
        addVisitor(user, "张三", "110101198001011232", "1");
        toOrderLine();
        // Raising a count before a date is chosen is refused.
        click(R.id.add_iv);
        waitForToast("请先选择日期！");
        pickFirstGroupDate();
        click(R.id.order_line_pay_tv);
        // A date alone is not enough; at least one ticket count is needed.
        waitForToast("请选择人数");
        click(R.id.add_iv);
        click(R.id.order_line_pay_tv);
        waitFor("the order form", () -> currentUI() instanceof EditLineOrderUI);
        click(R.id.order_line_pay_tv);
        // With one adult ticket and no traveller chosen, the form refuses to continue.
        waitForToast("亲！请添加出行人信息哦！");

        // one adult ticket: the child alone is refused, the adult is taken
        click(R.id.choose_travel_person_layout);
        RecyclerView rows = travellerRows(2);
        View child = rows.getChildAt(1).findViewById(R.id.cb);
        child.performClick();
        click(R.id.add_travel_person_complete_tv);
        waitForToast("亲！成人信息不足哦");
        // A second tap unchecks the child, so only the adult is checked when the form accepts the
        // choice.
        child.performClick();
        rows.getChildAt(0).findViewById(R.id.cb).performClick();
        click(R.id.add_travel_person_complete_tv);
        assertTrue(currentUI() instanceof EditLineOrderUI);

        click(R.id.order_line_pay_tv);
        // The travellers are set, so the missing insurance is now the only thing that blocks the
        // pay step.
        waitForToast("亲！请选择保险哦！");
        // the second insurance is 3 percent of the line price: 198 x 1.03
        chooseInsurance(1);
        click(R.id.order_line_pay_tv);
        waitFor("the pay screen", () -> currentUI() instanceof CommonOrderPayUI);
        // 198 x 1.03 = 203.94, and the server stores the same amount as the string "203.94".
        assertEquals("¥203.94元", shown(R.id.line_order_price_tv));
        assertEquals("203.94", State.str(lastOrder(user), "orderMoney"));
    }

    @Test
    public void deletingTwoTravellersQuicklyRemovesBoth() {
        String user = threeTravellersAtTheFirstDate();
        click(R.id.add_iv);
        click(R.id.order_line_pay_tv);
        waitFor("the order form", () -> currentUI() instanceof EditLineOrderUI);
        click(R.id.choose_travel_person_layout);
        RecyclerView rows = travellerRows(3);

        // the second delete is tapped before the first answer is shown
        rows.getChildAt(0).findViewById(R.id.delete_travel_person_iv).performClick();
        // The first delete has been answered by the server, but that answer waits on the main
        // looper, so the second tap lands on the list as it was before.
        answered();
        rows.getChildAt(1).findViewById(R.id.delete_travel_person_iv).performClick();
        // Both the server count and the shown rows must drop to one, so a late refresh from the
        // first delete cannot put a removed row back.
        waitFor("both deleted", () -> visitors(user).size() == 1 && rows.getChildCount() == 1);
        // the list shows the one traveller left on the server
        assertEquals(State.str(visitors(user).get(0), "visitorIDCard"),
                ((TextView) rows.getChildAt(0).findViewById(R.id.travel_person_list_certificate_tv)).getText().toString());
    }

    // ******************************** helpers ******************************** //

    /** A new user with two adult travellers and a child, on OrderLineUI at the first group date. */
    private String threeTravellersAtTheFirstDate() {
        String user = logIn();
        addVisitor(user, "张三", "110101198001011232", "1");
        addVisitor(user, "李四", "330102199003057893", "1");
        addVisitor(user, "张小宝", "110101201506014564", "2");
        toOrderLine();
        pickFirstGroupDate();
        return user;
    }

    /** A new user of the backend, logged in as LoginUI leaves it. */
    private String logIn() {
        // The login globals are set before the activity is built, so the app opens already logged
        // in as this user.
        String phone = logInNewUser();
        startApp();
        return phone;
    }

    private void addVisitor(String user, String name, String idCard, String type) {
        JsonObject v = new JsonObject();
        // The ID joins the user and the ID card, so each seeded traveller gets its own ID per
        // user.
        v.addProperty("visitorID", "T" + user + idCard);
        v.addProperty("visitorName", name);
        v.addProperty("visitorIDCard", idCard);
        v.addProperty("visitorPhone", "13800138000");
        v.addProperty("userType", type);
        v.addProperty("userName", user);
        // Writes into the backend state directly, without a request from the app; the app only
        // sees it on its next load.
        server.state().list("visitors").add(v);
    }

    /**
     * Filters the server's visitors by userName, so travellers seeded for other tests' users are
     * left out.
     */
    private List<JsonObject> visitors(String user) {
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject v : server.state().list("visitors")) {
            if (user.equals(State.str(v, "userName"))) {
                own.add(v);
            }
        }
        return own;
    }

    /**
     * Returns the user's order that comes last in the server's list order, or null when the user
     * has none.
     */
    private JsonObject lastOrder(String user) {
        JsonObject last = null;
        for (JsonObject o : server.state().list("orders")) {
            if (user.equals(State.str(o, "userName"))) {
                last = o;
            }
        }
        return last;
    }

    /** Home, the first guess-you-like line (C001), its details, then 预订. */
    private void toOrderLine() {
        // The home list is looked up on the activity rather than the current UI.
        ListView lines = (ListView) activity.findViewById(R.id.gyl_lv);
        waitFor("the home list", () -> lines.getCount() > 0);
        // Position 0 is the first guess-you-like entry; the view argument is null, so only the
        // list's click listener is exercised.
        lines.performItemClick(null, 0, 0);
        assertTrue(currentUI() instanceof LeisureaOrThemeTripDetailsUI);
        waitFor("the line details", () -> "杭州西湖+灵隐寺一日游".equals(shown(R.id.leisure_details_name_tv)));
        click(R.id.leisure_travel_details_order_tv);
        assertTrue(currentUI() instanceof OrderLineUI);
    }

    /** Clicks the first calendar day that shows a price, a month on when this one has none. */
    private void pickFirstGroupDate() {
        CommonCalendarView calendar = (CommonCalendarView) view(R.id.calendarView);
        // A price label anywhere in the calendar means the group dates have arrived from the
        // backend.
        waitFor("the group dates", () -> calendar.findViewById(R.id.price_tv) != null);
        // When the current month has no priced day, the header's third child moves the calendar
        // one month forward before the search runs again.
        if (pricedDays(calendar).isEmpty()) {
            // the header's "next month" button
            ((ViewGroup) calendar.getChildAt(0)).getChildAt(2).performClick();
        }
        pricedDays(calendar).get(0).performClick();
    }

    /**
     * Any view whose tag is a GridViewHolder is treated as a day cell and is not searched further;
     * every other ViewGroup is searched depth-first, so cells come back in layout order.
     */
    private static List<View> pricedDays(View v) {
        List<View> out = new ArrayList<>();
        if (v.getTag() instanceof CommonCalendarView.GridViewHolder) {
            if (((CommonCalendarView.GridViewHolder) v.getTag()).mPriceTv.getText().length() > 0) {
                out.add(v);
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(pricedDays(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    private RecyclerView travellerRows(int count) {
        RecyclerView rv = (RecyclerView) view(R.id.travel_person_rv);
        // Waits for exactly count attached rows, so the caller can index rows from 0 to count - 1
        // without a null check.
        waitFor(count + " travellers", () -> rv.getChildCount() == count);
        return rv;
    }

    private void chooseInsurance(int position) {
        ListView lv = (ListView) view(R.id.insurance_lv);
        waitFor("the insurances", () -> lv.getChildCount() > position);
        // The row view is passed along with the position and the id (both set to position), so the
        // list's item listener gets the same arguments a real tap would give it.
        lv.performItemClick(lv.getChildAt(position), position, position);
    }


}
