/*
 * Tests for MallActivity covering the mall header and goods by "MallId", sorting through a popup
 * menu, favouring and unfavouring, the share sheet, and a load-more past the last page. open()
 * returns once the grid has an adapter. goods() maps each shown cell back to its Products row by
 * name, so assertSorted() can check the order against the store's field values. favIcon() reads
 * the resource the top compound drawable came from. A re-sort is detected by the grid's adapter
 * object changing.
 */
package com.xj.hpqq.huopinquanqiu.home;

import android.app.Dialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.xj.hpqq.huopinquanqiu.AppTest;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.home.view.MallActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.LoginActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.OtherFragmentGoodsInfoAcitivty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mall page (H19), favouring a mall (H20) and sharing it (H21). */
@RunWith(RobolectricTestRunner.class)
public class MallTest extends AppTest {

    private static MallActivity open(int mallId) {
        // The grid's adapter appears only after the goods load, so waiting for it marks the page
        // as ready.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallActivity.class).putExtra("MallId", mallId);
        MallActivity page = start(MallActivity.class, intent);
        GridView grid = page.findViewById(R.id.mall_gridview);
        waitFor(() -> grid.getAdapter() != null);
        return page;
    }

    /** The goods shown, as the server's product rows, in order. */
    private List<JsonObject> goods(MallActivity page) {
        GridView grid = page.findViewById(R.id.mall_gridview);
        List<JsonObject> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            // Cells are matched to Products rows by Name, so two products with the same name map
            // to one row.
            out.add(server.store().find("Products", "Name", ((TextView) cell.findViewById(R.id.tv_title)).getText()));
        }
        return out;
    }

    /** Asserts the goods are in the order of a product field ("-" first: descending). */
    private static void assertSorted(List<JsonObject> goods, String key) {
        // A leading "-" means descending and is stripped to get the field name, so "-Price" reads
        // Price and expects c >= 0.
        String k = key.replace("-", "");
        for (int i = 1; i < goods.size(); i++) {
            JsonObject a = goods.get(i - 1), b = goods.get(i);
            // Numbers are compared as doubles and anything else as strings. For example, prices
            // 59.0 then 39.9 give c = 1, which passes "-Price" and fails "Price", while equal
            // neighbours pass either way.
            int c = a.get(k).getAsJsonPrimitive().isNumber() ? Double.compare(a.get(k).getAsDouble(), b.get(k).getAsDouble())
                    : a.get(k).getAsString().compareTo(b.get(k).getAsString());
            assertTrue(key + ": " + a.get("Name") + ", " + b.get("Name"), key.startsWith("-") ? c >= 0 : c <= 0);
        }
    }

    private static int favIcon(MallActivity page) {
        // Index 1 of getCompoundDrawables is the top drawable.
        return shadowOf(((TextView) page.findViewById(R.id.tv_fav_shop)).getCompoundDrawables()[1]).getCreatedFromResId();
    }

    @Test
    public void h19_mallPage() {
        MallActivity page = open(1);
        assertTrue(screenShows(page, "全球优选旗舰店"));
        assertTrue(screenShows(page, "海外直采 正品保障"));
        assertTrue(screenShows(page, "全部商品(6)"));
        // The loading animation ends though the logo can't be fetched.
        assertEquals(View.GONE, page.findViewById(R.id.pb_base_loading).getVisibility());
        List<JsonObject> shown = goods(page);
        assertEquals(6, shown.size());
        // The first load is ordered by DisplayOrder, highest first.
        assertSorted(shown, "-DisplayOrder");

        String[] sorts = {"销量排序", "最新上架", "价格从高到低", "价格从低到高"};
        String[] keys = {"-SellCount", "-DisplayTime", "-Price", "Price"};
        for (int s = 0; s < sorts.length; s++) {
            GridView grid = page.findViewById(R.id.mall_gridview);
            // The old adapter is kept so the wait can tell when the re-sorted goods are installed.
            Object before = grid.getAdapter();
            page.findViewById(R.id.tv_desc).performClick();
            // The sort menu is a PopupWindow, and the application shadow returns the one opened
            // last.
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            clickItem((ListView) popup.getContentView().findViewById(R.id.lv_desc), s);
            waitFor(() -> grid.getAdapter() != before);
            assertEquals(sorts[s], ((TextView) page.findViewById(R.id.tv_desc)).getText().toString());
            List<JsonObject> sorted = goods(page);
            assertEquals(6, sorted.size());
            // Each sort must change the order from the previous one, so the four sorts are listed
            // so that neighbours differ.
            assertNotEquals(shown, sorted);
            assertSorted(sorted, keys[s]);
            shown = sorted;
        }

        clickItem((GridView) page.findViewById(R.id.mall_gridview), 0);
        Intent product = nextStarted(page);
        assertEquals(OtherFragmentGoodsInfoAcitivty.class.getName(), product.getComponent().getClassName());
        assertEquals(shown.get(0).get("Id").getAsInt(), product.getIntExtra("ProductId", 0));
        // After the last sort, "价格从低到高", the cheapest product is first, and its Intent carries its
        // id and OrderFrom 3.
        assertEquals(3, product.getIntExtra("OrderFrom", 0));
    }

    @Test
    public void h20_favouriteMall() throws Exception {
        MallActivity page = open(2);
        page.findViewById(R.id.tv_fav_shop).performClick();
        // Logged out, the tap starts LoginActivity for a result, so the wait checks activities
        // started for result.
        waitFor(() -> shadowOf(page).peekNextStartedActivityForResult() != null);
        assertEquals(LoginActivity.class.getName(), nextStarted(page).getComponent().getClassName());

        String userId = login("13800052001");
        page.findViewById(R.id.tv_fav_shop).performClick();
        waitFor(() -> "收藏成功".equals(lastToast()));
        assertEquals(R.mipmap.ic_collect, favIcon(page));
        // The favourite row stores the mall with ProductId 0. find returns null once no row
        // matches, as the check after removal relies on.
        JsonObject fav = server.store().find("Favorites", "CustomerId", userId);
        assertEquals(2, fav.get("MallId").getAsInt());
        assertEquals(0, fav.get("ProductId").getAsInt());

        // The mall page shows the user's favourite when opened again; a tap there removes it.
        MallActivity again = open(2);
        assertEquals(R.mipmap.ic_collect, favIcon(again));
        again.findViewById(R.id.tv_fav_shop).performClick();
        waitFor(() -> "取消收藏".equals(lastToast()));
        assertEquals(R.mipmap.ic_collect_un, favIcon(again));
        assertNull(server.store().find("Favorites", "CustomerId", userId));
    }

    @Test
    public void h21_shareMall() {
        MallActivity page = open(3);
        page.findViewById(R.id.iv_title_right).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        sheet.findViewById(R.id.ll_wx).performClick();
        assertEquals("请先安装微信", lastToast());
        sheet.findViewById(R.id.ll_quan).performClick();
        assertEquals("请先安装微信", lastToast());
        assertTrue(sheet.isShowing());
        sheet.findViewById(R.id.rl_all).performClick();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void loadingMorePastTheLastPageAddsNothing() {
        MallActivity page = open(1);
        GridView grid = page.findViewById(R.id.mall_gridview);
        final boolean[] loaded = {false};
        grid.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                loaded[0] = true;
            }
        });
        // Pull up at the bottom of the page.
        ViewGroup refresh = page.findViewById(R.id.mall_refresh);
        // Scrolling far past the content's height leaves it at the bottom, so the upward drag
        // reads as load-more.
        refresh.getChildAt(0).scrollTo(0, 100000);
        long t = SystemClock.uptimeMillis();
        // The touch goes down at y 400, moves to 300 and 100, and lifts at 100, an upward drag of
        // 300 pixels.
        int[] ys = {400, 300, 100, 100};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, actions[i], 100, ys[i], 0));
        }
        // The observer flags any change the adapter reports after the load-more, and the count
        // must then still be 6.
        waitFor(() -> loaded[0]);
        assertEquals(6, grid.getAdapter().getCount());
    }
}
