/*
 * Tests that check the home screen's content against the test server's store. The category tabs
 * must match the Categories rows with ParentId 0, the decorated page must hold one view per
 * HomePage module, and the ticker must name the leader of the newest open group. topCategories()
 * keeps store order, so tab i+1 is compared with names[i]. find() collects every view of a type in
 * a tree, parent before children. Expected values are read from the store wherever the data
 * decides them.
 */
package com.xj.hpqq.huopinquanqiu.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.xj.hpqq.huopinquanqiu.AppTest;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.groups.GroupTest;
import com.xj.hpqq.huopinquanqiu.home.fragment.HomeOtherFragment;
import com.xj.hpqq.huopinquanqiu.home.view.HomeActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.GroupDetailActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.OtherFragmentGoodsInfoAcitivty;
import com.xj.hpqq.huopinquanqiu.widget.BannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest extends AppTest {

    private List<String> topCategories() {
        List<String> names = new ArrayList<>();
        for (JsonObject c : server.store().rows("Categories")) {
            if (c.get("ParentId").getAsInt() == 0) {
                names.add(c.get("CategoryName").getAsString());
            }
        }
        return names;
    }

    @Test
    public void h2_categoryTabs() {
        HomeActivity home = start(HomeActivity.class, null);
        LinearLayout tabs = home.findViewById(R.id.ll_tab);
        List<String> names = topCategories();
        // The fixed "首页" tab comes first, so five top categories give a strip of six children.
        waitFor(() -> tabs.getChildCount() == names.size() + 1);
        assertEquals("首页", ((TextView) tabs.getChildAt(0).findViewById(R.id.tv_tab)).getText().toString());
        for (int i = 0; i < names.size(); i++) {
            assertEquals(names.get(i), ((TextView) tabs.getChildAt(i + 1).findViewById(R.id.tv_tab)).getText().toString());
        }
        // Tapping the first category tab swaps HomeOtherFragment into fl_content1 and moves the
        // v_tab underline from the home tab to it.
        tabs.getChildAt(1).performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.fl_content1) instanceof HomeOtherFragment);
        assertEquals(View.VISIBLE, tabs.getChildAt(1).findViewById(R.id.v_tab).getVisibility());
        assertEquals(View.GONE, tabs.getChildAt(0).findViewById(R.id.v_tab).getVisibility());
    }

    /**
     * A matching ViewGroup is still descended, so nested matches are returned too.
     */
    private static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }

    @Test
    public void h5_decoratedHomePage() {
        HomeActivity home = start(HomeActivity.class, null);
        // The HomePage config is an array with one entry per module, and ll_all is expected to
        // hold one child per entry.
        int modules = server.store().config("HomePage").getAsJsonArray().size();
        // Several parts load separately, so the wait needs all of them together. These are every
        // module, hot-area buttons beside the picture, the group list's "拼团优选" text and the
        // picture's drawable.
        waitFor(() -> {
            LinearLayout all = home.findViewById(R.id.ll_all);
            return all != null && all.getChildCount() == modules && !find(all, AbsoluteLayout.class).isEmpty()
                    && find(all, AbsoluteLayout.class).get(0).getChildCount() > 1 && screenShows(home, "拼团优选")
                    && ((ImageView) all.findViewById(R.id.iv_picture)).getDrawable() != null;
        });
        LinearLayout all = home.findViewById(R.id.ll_all);
        // banner 3, quick entries 4, flash sale 7, topics 9, picture 13, coupons 14, group list 17, video 18, hot area 20
        assertEquals(1, find(all, BannerView.class).size());
        assertTrue(screenShows(home, "领券中心"));
        assertTrue(screenShows(home, "距结束"));
        assertTrue(screenShows(home, "精选专题"));
        assertNotNull(((ImageView) all.findViewById(R.id.iv_picture)).getDrawable());
        assertEquals(3, ((ListView) all.findViewById(R.id.lv_coupon)).getAdapter().getCount());
        assertTrue(screenShows(home, server.store().rows("Videos").get(0).get("Describe").getAsString()));
        int hotAreas = 0;
        // The loop keeps the ShopDecorateHot count of the last module whose MouduleType is 20.
        // Only the first AbsoluteLayout found is checked against it.
        for (com.google.gson.JsonElement m : server.store().config("HomePage").getAsJsonArray()) {
            if (m.getAsJsonObject().get("MouduleType").getAsInt() == 20) {
                hotAreas = m.getAsJsonObject().getAsJsonObject("MouduleContent").getAsJsonArray("ShopDecorateHot").size();
            }
        }
        // The hot-area picture and one button over it per area.
        assertEquals(hotAreas + 1, find(all, AbsoluteLayout.class).get(0).getChildCount());

        // A group-list row opens the product that the row shows (the header row takes position 0).
        ListView groups = all.findViewById(R.id.lv_group);
        // Row 1 is inflated fresh and its name is matched to the product row the started Intent
        // names, so the test does not fix which product comes first.
        View row = groups.getAdapter().getView(1, null, groups);
        String shown = ((TextView) row.findViewById(R.id.tv_pro_name)).getText().toString();
        clickItem(groups, 1);
        Intent product = nextStarted(home);
        assertEquals(OtherFragmentGoodsInfoAcitivty.class.getName(), product.getComponent().getClassName());
        assertEquals(shown, server.store().product(product.getIntExtra("ProductId", 0)).get("Name").getAsString());
    }

    @Test
    public void h7_groupOpenedTicker() {
        // The first entry of openGroups(0) is taken as the newest group, whose leader's Name the
        // ticker must begin with.
        JsonObject newest = server.store().openGroups(0).get(0);
        String leader = server.store().user(newest.get("CustomerId").getAsInt()).get("Name").getAsString();
        HomeActivity home = start(HomeActivity.class, null);
        View tips = home.findViewById(R.id.in_tips);
        waitFor(() -> tips.getVisibility() == View.VISIBLE);
        String text = ((TextView) tips.findViewById(R.id.tv_tips)).getText().toString();
        // Only the leader prefix and the "前开团了" suffix are checked, because the text between them
        // varies. The full text is the failure message.
        assertTrue(text, text.startsWith(leader + " ") && text.endsWith("前开团了"));
        tips.performClick();
        Intent group = nextStarted(home);
        assertEquals(GroupDetailActivity.class.getName(), group.getComponent().getClassName());
        assertEquals(newest.get("Id").getAsInt(), group.getIntExtra("Id", 0));

        // Left for a category tab and back, 首页 asks again and shows a group opened meanwhile.
        LinearLayout tabs = home.findViewById(R.id.ll_tab);
        // Leaving the home tab first means the next tap on "首页" must rebuild its content.
        tabs.getChildAt(1).performClick();
        waitFor(() -> home.getSupportFragmentManager().findFragmentById(R.id.fl_content1) instanceof HomeOtherFragment);
        // The group is opened while the other tab is shown, so the ticker can only name it if
        // returning to "首页" sends a new request.
        JsonObject opened = GroupTest.openGroup(newest.get("ProductId").getAsInt(), System.currentTimeMillis());
        String openedBy = server.store().user(opened.get("CustomerId").getAsInt()).get("Name").getAsString();
        tabs.getChildAt(0).performClick();
        waitFor(() -> {
            // in_tips is looked up again on each check, because returning to the tab may replace
            // the view found earlier.
            View shown = home.findViewById(R.id.in_tips);
            return shown != null && shown.getVisibility() == View.VISIBLE
                    && ((TextView) shown.findViewById(R.id.tv_tips)).getText().toString().startsWith(openedBy + " ");
        });
    }
}
