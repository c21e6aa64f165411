/*
 * Drives MainActivity under Robolectric through AppTestBase's helpers: startApp or an own
 * controller, click by view id, currentUI for the screen in front, texts to read what it shows,
 * and waitFor to poll until background loads arrive. Each step taps a view and then checks which
 * UI class is current. The second test builds its own controller so that it can pause, stop and
 * destroy that same activity, and it moves time forward by idling the main looper.
 */
package com.quavelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.quavelio.entity.home.LeisureTravelBean;
import com.quavelio.view.home.HomeUI;
import com.quavelio.view.mine.MyUI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

/** Job 1: the start, the home screen from the server, the bottom tabs and back. */
public class StartTest extends AppTestBase {

    @Test
    public void startsToHomeAndSwitchesTabs() {
        startApp();
        assertTrue(currentUI() instanceof HomeUI);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_bottom_common).getVisibility());

        click(R.id.mine_layout);
        assertTrue(currentUI() instanceof MyUI);
        assertTrue(texts(currentUI().getChild()).contains("未登录"));

        click(R.id.shoppingcart_layout);
        // The cart tab does not switch screens here: a dialog shows and MyUI stays current. It is
        // dismissed so it doesn't cover the later taps.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(currentUI() instanceof MyUI);
        dialog.dismiss();

        click(R.id.home_layout);
        assertTrue(currentUI() instanceof HomeUI);
        click(R.id.mine_layout);
        // Back from MyUI returns to HomeUI instead of closing the activity.
        activity.onBackPressed();
        assertTrue(currentUI() instanceof HomeUI);
    }

    @Test
    public void homeShowsBannerNewsAndLinesFromTheSeed() {
        // The controller is built here, not through startApp, so that it can be closed later in
        // this test. It is stored in activity so that currentUI and texts read this instance.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        activity = app.get();
        ListView lines = (ListView) activity.findViewById(R.id.gyl_lv);
        waitFor("the home list", () -> lines.getCount() > 0);
        // getCount only means the adapter has items, while texts reads laid-out child views, so
        // this waits for the rows to exist.
        waitFor("a layout pass", () -> lines.getChildCount() > 0);
        java.util.List<String> shown = texts(currentUI().getChild());
        assertTrue(shown.toString(), shown.contains("西湖灵隐一日游"));
        assertTrue(shown.toString(), shown.contains("西湖春季赏花指南发布"));
        assertTrue(shown.toString(), shown.contains("温泉度假 暖冬特惠"));

        // a row shown again after its line lost its labels shows no tags
        ((LeisureTravelBean) lines.getAdapter().getItem(0)).setLable(null);
        ((BaseAdapter) lines.getAdapter()).notifyDataSetChanged();
        // Waits for the relayout that notifyDataSetChanged requests, so that child 0 has been
        // bound again from the changed item.
        waitFor("a layout pass", () -> !lines.isLayoutRequested());
        assertEquals(View.INVISIBLE, lines.getChildAt(0).findViewById(R.id.gyl_flowlayout).getVisibility());

        // the banner rolls while home shows and stops once the app is closed
        ViewPager banner = (ViewPager) activity.findViewById(R.id.arl_vp);
        int before = banner.getCurrentItem();
        // Moves the main looper's clock 2.1 s ahead and runs the tasks due in that time; the
        // banner must have moved at least once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertNotEquals(before, banner.getCurrentItem());
        app.pause().stop().destroy();
        int closed = banner.getCurrentItem();
        // Five more seconds of idling after destroy must leave the page where it was when the
        // activity closed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(closed, banner.getCurrentItem());
    }
}
