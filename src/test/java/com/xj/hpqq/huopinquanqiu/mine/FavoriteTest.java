/*
 * Tests the favourites screen: paging, opening a product or a mall, multi-select delete,
 * select-all, and a delete that fails. The favorite helper writes Favorites rows straight into the
 * server store. They are spaced one minute apart, so their order is known newest first. favorites
 * reads the stored ids back, and item reads the id behind a list row, so UI and store can be
 * compared with the same numbers. The product and store tabs share one ListView.
 */
package com.xj.hpqq.huopinquanqiu.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.xj.hpqq.huopinquanqiu.AppTest;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.MineCollectionBean;
import com.xj.hpqq.huopinquanqiu.home.view.MallActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.MineCollectionActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.OtherFragmentGoodsInfoAcitivty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import shopserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FavoriteTest extends AppTest {

    /** Favourites as the product and mall pages add them: products 101..(100+products), then the malls 1..malls. */
    private void favorite(String userId, int products, int malls) {
        // AddTime falls by a minute per row, so row i = 1 (product 101) is the newest and is
        // listed first.
        long now = System.currentTimeMillis();
        for (int i = 1; i <= products + malls; i++) {
            JsonObject f = new JsonObject();
            f.addProperty("CustomerId", Integer.parseInt(userId));
            // Mall favourites have ProductId 0; that is how favorites and item tell the two kinds
            // apart. A product row takes its MallId from the product.
            f.addProperty("ProductId", i <= products ? 100 + i : 0);
            // Past the products, the index restarts for malls. With 12 products and 2 malls, i =
            // 13 and 14 give malls 1 and 2.
            f.addProperty("MallId", i <= products ? server.store().product(100 + i).get("MallId").getAsInt() : i - products);
            f.addProperty("AddTime", Store.time(now - i * 60000L));
            server.store().insert("Favorites", f);
        }
    }

    /**
     * Returns product ids when malls is false and mall ids when true, in store order. The ternary
     * zeroes MallId for product rows, and ProductId is already 0 for mall rows.
     */
    private List<Integer> favorites(String userId, boolean malls) {
        List<Integer> out = new ArrayList<>();
        for (JsonObject f : server.store().rows("Favorites")) {
            if (f.get("CustomerId").getAsString().equals(userId) && (f.get("ProductId").getAsInt() == 0) == malls) {
                // Mall rows contribute 0 + MallId; product rows contribute ProductId + 0.
                out.add(f.get("ProductId").getAsInt() + f.get("MallId").getAsInt() * (malls ? 1 : 0));
            }
        }
        return out;
    }

    private static int item(ListView list, int position) {
        MineCollectionBean.ResultsBean bean = (MineCollectionBean.ResultsBean) list.getAdapter().getItem(position);
        // Mall rows have ProductId 0, so the mall id is returned for them.
        return bean.getProductId() != 0 ? bean.getProductId() : bean.getMallId();
    }

    @Test
    public void m14_favorites() throws Exception {
        String me = login("13555220014");
        favorite(me, 12, 2);
        MineCollectionActivity screen = MineTab.open(R.id.ll_tools_collect, MineCollectionActivity.class);
        ListView list = screen.findViewById(R.id.lv_collection);
        // Fourteen favourites exist, but the product tab shows only the twelve products, ten on
        // the first page.
        waitFor(() -> MineTab.rows(list) == 10);
        assertTrue(screenShows(screen, "玻尿酸补水面膜"));
        assertEquals(101, item(list, 0));
        MineTab.pull(screen.findViewById(R.id.srl_refresh), list, true);
        waitFor(() -> MineTab.rows(list) == 12);
        // The twelfth product, added oldest, ends the second page.
        assertEquals(112, item(list, 11));
        // A refresh starts the pages again: the next page follows the first.
        MineTab.pull(screen.findViewById(R.id.srl_refresh), list, false);
        waitFor(() -> MineTab.rows(list) == 10);
        MineTab.pull(screen.findViewById(R.id.srl_refresh), list, true);
        waitFor(() -> MineTab.rows(list) == 12);

        // Position 2 is product 103 in newest-first order.
        clickItem(list, 2);
        Intent product = nextStarted(screen);
        assertEquals(OtherFragmentGoodsInfoAcitivty.class.getName(), product.getComponent().getClassName());
        assertEquals(103, product.getIntExtra("ProductId", 0));

        screen.findViewById(R.id.rb_store).performClick();
        waitFor(() -> MineTab.rows(list) == 2);
        assertTrue(screenShows(screen, "全球优选旗舰店"));
        // Mall 1 was added one minute after mall 2, so it is newer and comes first; position 1 is
        // mall 2.
        clickItem(list, 1);
        Intent mall = nextStarted(screen);
        assertEquals(MallActivity.class.getName(), mall.getComponent().getClassName());
        assertEquals(2, mall.getIntExtra("MallId", 0));
    }

    @Test
    public void m15_deleteFavorites() throws Exception {
        String me = login("13555220015");
        favorite(me, 4, 1);
        MineCollectionActivity screen = MineTab.open(R.id.ll_tools_collect, MineCollectionActivity.class);
        ListView list = screen.findViewById(R.id.lv_collection);
        waitFor(() -> MineTab.rows(list) == 4);

        screen.findViewById(R.id.tv_title_right).performClick();
        assertTrue(screenShows(screen, "完成"));
        assertTrue(screenShows(screen, "全选"));
        // Rows 0 and 2 are products 101 and 103, so 102 and 104 must remain.
        list.getAdapter().getView(0, null, list).findViewById(R.id.cb_check).performClick();
        list.getAdapter().getView(2, null, list).findViewById(R.id.cb_check).performClick();
        screen.findViewById(R.id.tv_delete).performClick();
        waitFor(() -> "删除成功！".equals(lastToast()) && MineTab.rows(list) == 2);
        assertEquals(java.util.Arrays.asList(102, 104), favorites(me, false));
        assertEquals(102, item(list, 0));

        // Select all deletes every product favourite; the mall stays.
        screen.findViewById(R.id.tv_title_right).performClick();
        screen.findViewById(R.id.cb_all).performClick();
        screen.findViewById(R.id.tv_delete).performClick();
        waitFor(() -> MineTab.rows(list) == 0);
        assertTrue(favorites(me, false).isEmpty());
        // Select-all acts on the product tab only, so the single mall favourite survives.
        assertEquals(1, favorites(me, true).size());
    }

    @Test
    public void failedDeleteEndsTheLoadingAnimation() throws Exception {
        String me = login("13555220031");
        favorite(me, 1, 0);
        MineCollectionActivity screen = MineTab.open(R.id.ll_tools_collect, MineCollectionActivity.class);
        ListView list = screen.findViewById(R.id.lv_collection);
        waitFor(() -> MineTab.rows(list) == 1);
        // Ending the server's sessions makes the delete request fail after the list has loaded.
        server.store().endSessions();
        screen.findViewById(R.id.tv_title_right).performClick();
        screen.findViewById(R.id.cb_all).performClick();
        screen.findViewById(R.id.tv_delete).performClick();
        waitFor(() -> "删除失败！".equals(lastToast()));
        // The failure path must also hide the loading bar, and the store must still hold the
        // favourite.
        assertEquals(View.GONE, screen.findViewById(R.id.pb_base_loading).getVisibility());
        assertEquals(1, favorites(me, false).size());
    }
}
