/*
 * Drives the join-group red packet page under Robolectric against the test server's store. The
 * first test waits for the group list and checks the header texts and the category grid. It then
 * checks that the first row's join button starts the group detail screen with the order id, origin
 * and order state. Last, it taps a category and traces every remaining group back through Orders,
 * product and Categories to confirm that each belongs to that top category. The second test turns
 * off the store's RedPack IsOpen flag and restores it in finally, so later tests see the activity
 * open.
 */
package com.xj.hpqq.huopinquanqiu.home;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.xj.hpqq.huopinquanqiu.AppTest;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.RedPacketBean;
import com.xj.hpqq.huopinquanqiu.home.view.RedPacketActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.GroupDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The join-group red packet page (H17). */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest extends AppTest {

    private static RedPacketActivity open() {
        // The heading travels as the "title" extra, and the first test checks that the screen
        // shows this same text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedPacketActivity.class);
        return start(RedPacketActivity.class, intent.putExtra("title", "参团领红包"));
    }

    /** The top category of the product of the group in that row (its leader's order), as the server holds it. */
    private int category(ListView list, int row) {
        // Goes from the row's group to its leader order, then to that order's product, then to the
        // product's category.
        int group = ((RedPacketBean.GroupsBean) list.getAdapter().getItem(row)).getOrderMainId();
        JsonObject product = server.store().product(server.store().row("Orders", group).get("ProductId").getAsInt());
        JsonObject c = server.store().row("Categories", product.get("CategoryId").getAsInt());
        // A category whose ParentId is 0 is a top category, so its own Id is returned; otherwise
        // its parent's Id is returned. For example, Id 7 with ParentId 1 gives 1, and Id 1 with
        // ParentId 0 also gives 1.
        return c.get("ParentId").getAsInt() == 0 ? c.get("Id").getAsInt() : c.get("ParentId").getAsInt();
    }

    @Test
    public void h17_redPacket() {
        RedPacketActivity page = open();
        GridView categories = page.findViewById(R.id.red_gridview_top);
        ListView list = page.findViewById(R.id.red_list);
        // The adapter is set only after the server answers, so counts and rows can't be read
        // before this.
        waitFor(() -> list.getAdapter() != null);
        assertTrue(screenShows(page, "参团领红包"));
        assertTrue(screenShows(page, "即获1~5元"));
        assertEquals(5, categories.getAdapter().getCount());
        int all = list.getAdapter().getCount();
        assertTrue(all > 0);

        // A null convertView makes the adapter inflate a fresh row, which can be read without
        // laying out the list.
        View row = list.getAdapter().getView(0, null, list);
        RedPacketBean.GroupsBean first = (RedPacketBean.GroupsBean) list.getAdapter().getItem(0);
        assertTrue(((TextView) row.findViewById(R.id.tv_title)).getText().toString().endsWith(first.getProductName()));
        row.findViewById(R.id.iv_join_group).performClick();
        Intent group = nextStarted(page);
        assertEquals(GroupDetailActivity.class.getName(), group.getComponent().getClassName());
        assertEquals(first.getOrderMainId(), group.getIntExtra("Id", 0));
        // The state stored on the leader order must match the OrderState extra passed to the
        // detail screen.
        assertEquals(9, server.store().row("Orders", first.getOrderMainId()).get("OrderState").getAsInt());
        assertEquals(3, group.getIntExtra("from", 0));
        assertEquals(9, group.getIntExtra("OrderState", 0));

        // 美妆个护: only the groups of its products.
        Object before = list.getAdapter();
        // Filtering is detected by the list receiving a new adapter object, which works even when
        // the filtered count equals the full count.
        clickItem(categories, 1);
        waitFor(() -> list.getAdapter() != before);
        // An empty filtered list passes both this check and the loop below.
        assertTrue(list.getAdapter().getCount() <= all);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Category 1 is the top category of the grid's second item, the one tapped.
            assertEquals(1, category(list, i));
        }
    }

    @Test
    public void closedActivityShowsItsMessageInsteadOfCategories() {
        JsonObject redPack = server.store().config("RedPack").getAsJsonObject();
        // The flag is set on the object the store returns, so the page reads it when it loads.
        redPack.addProperty("IsOpen", false);
        try {
            RedPacketActivity page = open();
            waitFor(() -> screenShows(page, "参团领红包活动暂未开启"));
            assertEquals(View.GONE, page.findViewById(R.id.red_gridview_top).getVisibility());
            // The reward text must be absent while the activity is closed.
            assertFalse(screenShows(page, "即获"));
        } finally {
            redPack.addProperty("IsOpen", true);
        }
    }
}
