package com.xj.hpqq.huopinquanqiu.home;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.xj.hpqq.huopinquanqiu.AppTest;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.home.view.RedPacketActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.GroupDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The join-group red packet page (H17). */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest extends AppTest {

    private static RedPacketActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RedPacketActivity.class);
        return start(RedPacketActivity.class, intent.putExtra("title", "参团领红包"));
    }

    /** The product names of the group rows shown. */
    private static List<String> groups(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_title)).getText().toString());
        }
        return names;
    }

    @Test
    public void h17_redPacket() {
        RedPacketActivity page = open();
        GridView categories = page.findViewById(R.id.red_gridview_top);
        ListView list = page.findViewById(R.id.red_list);
        waitFor(() -> list.getAdapter() != null);
        assertTrue(screenShows(page, "参团领红包"));
        assertTrue(screenShows(page, "即获1~5元"));
        assertEquals(5, categories.getAdapter().getCount());
        assertTrue(groups(list).contains("日本 玻尿酸补水面膜"));
        assertTrue(groups(list).contains("荷兰 婴幼儿配方奶粉 800g"));

        // 美妆个护: only the groups of its products.
        clickItem(categories, 1);
        waitFor(() -> !groups(list).contains("荷兰 婴幼儿配方奶粉 800g"));
        assertTrue(groups(list).contains("日本 玻尿酸补水面膜"));

        int row = groups(list).indexOf("日本 玻尿酸补水面膜");
        list.getAdapter().getView(row, null, list).findViewById(R.id.iv_join_group).performClick();
        Intent group = nextStarted(page);
        assertEquals(GroupDetailActivity.class.getName(), group.getComponent().getClassName());
        assertEquals(1, group.getIntExtra("Id", 0));
        assertEquals(3, group.getIntExtra("from", 0));
        assertEquals(9, group.getIntExtra("OrderState", 0));
    }

    @Test
    public void closedActivityShowsItsMessageInsteadOfCategories() {
        JsonObject redPack = server.store().config("RedPack").getAsJsonObject();
        redPack.addProperty("IsOpen", false);
        try {
            RedPacketActivity page = open();
            waitFor(() -> screenShows(page, "参团领红包活动暂未开启"));
            assertEquals(View.GONE, page.findViewById(R.id.red_gridview_top).getVisibility());
            assertFalse(screenShows(page, "即获"));
        } finally {
            redPack.addProperty("IsOpen", true);
        }
    }
}
