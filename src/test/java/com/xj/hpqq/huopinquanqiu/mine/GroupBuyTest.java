/*
 * Checks the user's group-buy screen against orders written straight into the test server's store.
 * Each test logs a user in, adds group orders copied from the store's first order row, opens the
 * screen and then drives its state tabs. The list is read through its adapter with MineTab.rows,
 * which idles the main looper before counting. One test follows rows into the group-detail and
 * order-detail screens by their launch intents. The other checks that load-more paging neither
 * drops nor repeats rows, and that paging restarts after a tab change.
 */
package com.xj.hpqq.huopinquanqiu.mine;

import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.xj.hpqq.huopinquanqiu.AppTest;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.MineGroupBean;
import com.xj.hpqq.huopinquanqiu.mine.view.GroupDetailActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.MineGroupActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.OrderDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GroupBuyTest extends AppTest {

    /** A paid group order of the user's (as paying a group order leaves it), in the given state; its Id. */
    private int groupOrder(String userId, int state) {
        // The deep copy leaves the template row in the store as it is, while the new order gets
        // its own customer, state and leader flag.
        JsonObject o = server.store().row("Orders", 1).deepCopy();
        // The id returned by login is a numeric string; parseInt throws on anything else.
        o.addProperty("CustomerId", Integer.parseInt(userId));
        o.addProperty("OrderState", state);
        o.addProperty("Leader", false);
        JsonObject row = server.store().insert("Orders", o);
        o.addProperty("OrderNo", "8" + userId + "0" + row.get("Id").getAsInt());
        // The Id is read from the row the store returned, since the store assigns it.
        return row.get("Id").getAsInt();
    }

    /**
     * Gives the Ids of the list's rows in adapter order, casting each item to the group bean; rows
     * idles the looper first, so pending loads land before the count.
     */
    private static List<Integer> shown(ListView list) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < MineTab.rows(list); i++) {
            ids.add(((MineGroupBean.ResultsBean) list.getAdapter().getItem(i)).getId());
        }
        return ids;
    }

    @Test
    public void m20_myGroupBuys() throws Exception {
        String me = login("13555220022");
        // States 9 and 4 are the ones the 组团中 and 已成团 tabs are expected to show, one order each.
        int gathering = groupOrder(me, 9);
        int done = groupOrder(me, 4);
        MineGroupActivity screen = MineTab.open(R.id.ll_tools_pin, MineGroupActivity.class);
        ListView list = screen.findViewById(R.id.lv_list);
        // The first tab lists both orders.
        waitFor(() -> MineTab.rows(list) == 2);
        assertTrue(screenShows(screen, "玻尿酸补水面膜"));
        assertTrue(screenShows(screen, "2人成团"));

        screen.findViewById(R.id.ll_group_ing).performClick();
        // Waits for exactly the gathering order, so a list that still holds the done order keeps
        // waiting.
        waitFor(() -> shown(list).equals(java.util.Collections.singletonList(gathering)));
        assertTrue(screenShows(screen, "组团中"));
        // Builds a fresh view for position 0 and taps its button; the launch is then read from the
        // screen as an intent.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_group_detail).performClick();
        Intent group = nextStarted(screen);
        assertEquals(GroupDetailActivity.class.getName(), group.getComponent().getClassName());
        assertEquals(gathering, group.getIntExtra("Id", 0));
        assertEquals(9, group.getIntExtra("OrderState", 0));

        screen.findViewById(R.id.ll_group_ready).performClick();
        waitFor(() -> shown(list).equals(java.util.Collections.singletonList(done)));
        assertTrue(screenShows(screen, "已成团"));
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_order_detail).performClick();
        Intent detail = nextStarted(screen);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The order-detail screen is keyed by the order number read back from the store row, not
        // by Id.
        assertEquals(server.store().row("Orders", done).get("OrderNo").getAsString(), detail.getStringExtra("orderNo"));

        // A tab without group-buys shows none of the last tab's.
        screen.findViewById(R.id.ll_group_fail).performClick();
        waitFor(() -> MineTab.rows(list) == 0);
    }

    @Test
    public void groupBuyPagesNeitherLoseNorRepeatRows() throws Exception {
        String me = login("13555220023");
        HashSet<Integer> all = new HashSet<>();
        for (int i = 0; i < 14; i++) {
            all.add(groupOrder(me, 9));
        }
        MineGroupActivity screen = start(MineGroupActivity.class, null);
        ListView list = screen.findViewById(R.id.lv_list);
        // Fourteen orders in pages of six: 6, then 12, then the last 2 for 14.
        waitFor(() -> MineTab.rows(list) == 6);
        MineTab.pull(screen.findViewById(R.id.srl_refresh), list, true);
        waitFor(() -> MineTab.rows(list) == 12);
        MineTab.pull(screen.findViewById(R.id.srl_refresh), list, true);
        // Waiting for at least 14 and then asserting exactly 14 makes a page loaded twice fail
        // here instead of timing out.
        waitFor(() -> MineTab.rows(list) >= 14);
        assertEquals(14, MineTab.rows(list));
        // Equal sets together with a count of 14 mean that no Id is missing and none repeats.
        assertEquals(all, new HashSet<>(shown(list)));

        // After another tab the pages start again.
        screen.findViewById(R.id.ll_group_ing).performClick();
        // All fourteen orders are in state 9, so this tab lists them too, yet the count drops back
        // to one page of six.
        waitFor(() -> MineTab.rows(list) == 6);
        MineTab.pull(screen.findViewById(R.id.srl_refresh), list, true);
        waitFor(() -> MineTab.rows(list) == 12);
        // Twelve distinct Ids over two pages show that the second page after the switch is not the
        // first one again.
        assertEquals(12, new HashSet<>(shown(list)).size());
    }
}
