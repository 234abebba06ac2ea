/*
 * Checks a category's goods page on the home tab against the test shop server. categoryPage starts
 * the launcher activity, waits for the home content, switches to a category tab and returns the
 * first HomeOtherFragment's view once its grid has goods. The grid helpers and the offline switch
 * come from ProductGridTest and are shared with it. One test walks the sub-categories, refresh,
 * load-more and a product tap. The other checks that refresh and load-more still end when requests
 * fail.
 */
package com.xj.hpqq.huopinquanqiu.home;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xj.hpqq.huopinquanqiu.AppTest;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.classify.ProductGridTest;
import com.xj.hpqq.huopinquanqiu.home.fragment.HomeOtherFragment;
import com.xj.hpqq.huopinquanqiu.home.view.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Arrays;

import static com.xj.hpqq.huopinquanqiu.classify.ProductGridTest.frame;
import static com.xj.hpqq.huopinquanqiu.classify.ProductGridTest.goods;
import static com.xj.hpqq.huopinquanqiu.classify.ProductGridTest.loadMore;
import static com.xj.hpqq.huopinquanqiu.classify.ProductGridTest.refreshAndWait;
import static org.junit.Assert.assertEquals;

/** H8: a category's goods page on the home tab (HomeOtherFragment). */
@RunWith(RobolectricTestRunner.class)
public class CategoryGoodsTest extends AppTest {

    /** The launcher with the home tab's category tab of that index (1 = the first category) shown. */
    static View categoryPage(HomeActivity[] out, int tab) {
        Context app = RuntimeEnvironment.getApplication();
        // The app's own launch intent is used, so the activity starts as it does from the
        // launcher.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        HomeActivity home = start(HomeActivity.class, intent);
        // The activity is returned through the array, since the method already returns the page
        // view.
        out[0] = home;
        ViewGroup tabs = home.findViewById(R.id.ll_tab);
        // The home page's answers come first (a page left before they arrive can't take them).
        waitFor(() -> tabs.getChildCount() == 5 && screenShows(home, "拼团优选"));
        tabs.getChildAt(tab).performClick();
        frame();
        // Takes the first HomeOtherFragment among the fragments; with none, the error below is
        // thrown.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeOtherFragment) {
                View page = f.getView();
                waitFor(() -> goods(page.findViewById(R.id.home_other_gridview)).size() > 0);
                return page;
            }
        }
        throw new AssertionError("no category page");
    }

    @Test
    public void h8_categoryGoodsPage() {
        HomeActivity[] home = new HomeActivity[1];
        View page = categoryPage(home, 1);
        GridView grid = page.findViewById(R.id.home_other_gridview);
        GridView subs = page.findViewById(R.id.home_other_gridview_top);
        frame();
        // Index 0 is 全部, so index 1 is the first real sub-category.
        assertEquals(Arrays.asList("全部", "面部护肤", "彩妆", "香水"), texts(subs));
        assertEquals(Arrays.asList("玻尿酸补水面膜", "氨基酸温和洁面乳", "丝绒哑光唇膏"), goods(grid));

        clickItem(subs, 2);
        waitFor(() -> goods(grid).equals(Arrays.asList("丝绒哑光唇膏")));
        clickItem(subs, 3);
        // A sub-category with no goods shows the empty view and hides the grid.
        waitFor(() -> page.findViewById(R.id.rl_no_goods).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, grid.getVisibility());
        clickItem(subs, 1);
        waitFor(() -> goods(grid).size() == 2);
        assertEquals(View.VISIBLE, grid.getVisibility());

        SmartRefreshLayout refresh = page.findViewById(R.id.refresh);
        refreshAndWait(refresh);
        // Refresh keeps the chosen sub-category, here its two goods.
        assertEquals(Arrays.asList("玻尿酸补水面膜", "氨基酸温和洁面乳"), goods(grid));
        loadMore(refresh);
        waitFor(() -> "暂无更多商品信息...".equals(lastToast()));
        assertEquals(2, goods(grid).size());

        clickItem(grid, 1);
        // Grid position 1 is product 102.
        assertEquals(102, nextStarted(home[0]).getIntExtra("ProductId", 0));
    }

    @Test
    public void categoryPageEndsItsSpinnersWhenRequestsFail() throws IOException {
        View page = categoryPage(new HomeActivity[1], 2);
        SmartRefreshLayout refresh = page.findViewById(R.id.refresh);
        try (ProductGridTest.Offline offline = new ProductGridTest.Offline(server)) {
            refreshAndWait(refresh);
            loadMore(refresh);
            // The test waits until both the refresh and the load-more have reached the offline
            // server before going back online.
            waitFor(() -> offline.requests.get() == 2);
        }
        waitFor(() -> {
            // Load-more is retried until the toast appears, since a first pull may come while the
            // failed one is still ending.
            loadMore(refresh);
            return "暂无更多商品信息...".equals(lastToast());
        });
        // The failed requests leave the two goods already shown in place.
        assertEquals(2, goods(page.findViewById(R.id.home_other_gridview)).size());
    }
}
