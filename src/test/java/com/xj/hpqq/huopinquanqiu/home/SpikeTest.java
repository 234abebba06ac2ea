/*
 * Tests the flash-sale page. Session tabs are added to ll_add, and each session has its own
 * product list, countdown and buy or remind button. Helpers read rows by rendering them through
 * the adapter, and reminder() scans the store's SpikeNotices to check what the server holds. The
 * tests cover the home page's "more" link, setting and cancelling a reminder with its dialog and
 * toast, a reminder that persists across tab switches and revisits for its own user only, and
 * failure without login.
 */
package com.xj.hpqq.huopinquanqiu.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.xj.hpqq.huopinquanqiu.AppTest;
import com.google.gson.JsonObject;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.home.view.HomeActivity;
import com.xj.hpqq.huopinquanqiu.home.view.SpikeDetailActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.OtherFragmentGoodsInfoAcitivty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import shopserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SpikeTest extends AppTest {

    private static SpikeDetailActivity open(Intent intent) {
        SpikeDetailActivity page = start(SpikeDetailActivity.class, intent);
        // Tabs appear only once the sessions have loaded; tab() and buy() index into them.
        waitFor(() -> ((ViewGroup) page.findViewById(R.id.ll_add)).getChildCount() > 0);
        return page;
    }

    private static TextView tab(SpikeDetailActivity page, int i) {
        return ((ViewGroup) page.findViewById(R.id.ll_add)).getChildAt(i).findViewById(R.id.tv_spike_title);
    }

    private static String text(SpikeDetailActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The buy / remind button of the product row at the position, as the list shows it. */
    private static TextView buy(SpikeDetailActivity page, int position) {
        ListView list = page.findViewById(R.id.lv_list);
        // Renders the row fresh from the adapter, so it reflects the tab selected at the time of
        // the call.
        return list.getAdapter().getView(position, null, list).findViewById(R.id.tv_buy);
    }

    private static List<String> names(SpikeDetailActivity page) {
        ListView list = page.findViewById(R.id.lv_list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_name)).getText().toString());
        }
        return out;
    }

    private JsonObject reminder(String userId, int productId) {
        // Linear scan that returns the first row matching both user and product, or null when the
        // user holds no reminder for it.
        for (JsonObject r : server.store().rows("SpikeNotices")) {
            if (r.get("CustomerId").getAsString().equals(userId) && r.get("ProductId").getAsInt() == productId) {
                return r;
            }
        }
        return null;
    }

    /** Waits until the countdown shows the hours and minutes left until the flash sale's time. */
    private void countsDownTo(SpikeDetailActivity page, int activity, String time) {
        // The session's EndTime or BeginTime string is parsed into epoch milliseconds.
        long at = Store.millis(server.store().row("SpikeActivities", activity).get(time).getAsString());
        waitFor(() -> {
            // Seconds left are recomputed on each poll because the clock moves while waiting.
            long left = (at - System.currentTimeMillis()) / 1000;
            // Hours wrap at 24 and minutes at 60. For example, 90061 seconds left gives 90061/3600
            // = 25, then 25 % 24 = 1, shown as "01"; 90061/60 = 1501, then 1501 % 60 = 1, shown as
            // "01".
            return text(page, R.id.hours_tv).equals(String.format("%02d", left / 3600 % 24))
                    && text(page, R.id.minutes_tv).equals(String.format("%02d", left / 60 % 60));
        });
    }

    @Test
    public void h11_flashSalePage() {
        HomeActivity home = start(HomeActivity.class, null);
        // The home page builds its more link only after its data loads, so the click waits for it.
        waitFor(() -> home.findViewById(R.id.tv_more) != null);
        home.findViewById(R.id.tv_more).performClick();
        Intent intent = nextStarted(home);
        assertEquals(SpikeDetailActivity.class.getName(), intent.getComponent().getClassName());
        SpikeDetailActivity page = open(intent);

        // Two sessions: the first is running and the second is upcoming.
        assertEquals(2, ((ViewGroup) page.findViewById(R.id.ll_add)).getChildCount());
        assertEquals("抢购中", text(page, R.id.tv_type));
        assertEquals("已开抢", text(page, R.id.tv_product_type));
        assertEquals("距结束", text(page, R.id.tv_time_desc));
        assertEquals(3, names(page).size());
        assertEquals("日本  玻尿酸补水面膜", names(page).get(0));
        // The running session counts down to its end.
        countsDownTo(page, 1, "EndTime");

        tab(page, 1).performClick();
        assertEquals("即将开始", text(page, R.id.tv_type));
        assertEquals("距开始", text(page, R.id.tv_time_desc));
        assertEquals(2, names(page).size());
        assertTrue(names(page).get(0).endsWith("丝绒哑光唇膏"));
        // The upcoming session counts down to its start.
        countsDownTo(page, 2, "BeginTime");
    }

    @Test
    public void h12_spikeReminder() throws Exception {
        // login returns the user id that reminder() matches against CustomerId.
        String user = login("13709110012");
        SpikeDetailActivity page = open(null);
        // started: buy at the flash-sale price
        assertEquals("立即抢购", buy(page, 0).getText().toString());
        buy(page, 0).performClick();
        Intent product = nextStarted(page);
        assertEquals(OtherFragmentGoodsInfoAcitivty.class.getName(), product.getComponent().getClassName());
        assertEquals(101, product.getIntExtra("ProductId", 0));
        // The buy button passes the running session's id along with the product, so the product
        // screen can apply the flash-sale price.
        assertEquals(1, product.getIntExtra("SpikeId", 0));

        // not started: the reminder toggles, and the server holds it
        tab(page, 1).performClick();
        // The same view is kept across the click; waitFor polls its text until the page updates it
        // after the server answers.
        TextView remind = buy(page, 0);
        assertEquals("提醒我", remind.getText().toString());
        remind.performClick();
        waitFor(() -> remind.getText().toString().equals("取消提醒"));
        assertNotNull(reminder(user, 103));
        // Setting a reminder also shows a notice dialog, which the negative button closes before
        // the second tap.
        AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        notice.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        remind.performClick();
        waitFor(() -> remind.getText().toString().equals("提醒我"));
        assertEquals("取消提醒成功", lastToast());
        // Cancelling deletes the server's reminder row.
        assertNull(reminder(user, 103));
    }

    @Test
    public void reminderStaysSetAcrossTabsAndVisitsForItsUserOnly() throws Exception {
        login("13709110013");
        SpikeDetailActivity page = open(null);
        tab(page, 1).performClick();
        // The second product of the upcoming session is the one reminded.
        TextView remind = buy(page, 1);
        remind.performClick();
        waitFor(() -> remind.getText().toString().equals("取消提醒"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        tab(page, 0).performClick();
        tab(page, 1).performClick();
        // Switching tabs away and back rebuilds the rows, and only the reminded row shows the
        // cancel text.
        assertEquals("取消提醒", buy(page, 1).getText().toString());
        assertEquals("提醒我", buy(page, 0).getText().toString());

        close(page);
        // A new page instance reloads the reminder state from the server.
        SpikeDetailActivity again = open(null);
        tab(again, 1).performClick();
        assertEquals("取消提醒", buy(again, 1).getText().toString());

        close(again);
        login("13709110014");
        SpikeDetailActivity other = open(null);
        tab(other, 1).performClick();
        // A different user sees no reminder on the same product.
        assertEquals("提醒我", buy(other, 1).getText().toString());
    }

    @Test
    public void reminderWithoutLoginFails() {
        SpikeDetailActivity page = open(null);
        tab(page, 1).performClick();
        TextView remind = buy(page, 0);
        remind.performClick();
        // Without login the request fails with a toast, and the button keeps its text.
        waitFor(() -> "操作失败，请稍后再试".equals(lastToast()));
        assertEquals("提醒我", remind.getText().toString());
    }
}
