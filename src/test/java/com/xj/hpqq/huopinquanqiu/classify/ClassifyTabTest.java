/*
 * Drives the real HomeActivity from its launch intent to the classify tab, then checks the tab's
 * two fragments through their views. Each test checks colours, list contents and the intent a tap
 * starts. It then starts that intent's ClassifyDetailActivity against the stub server, just as the
 * app would. The shared helpers come from AppTest: start, waitFor, texts, clickItem and
 * nextStarted. frame and goods come from ProductGridTest, so the grid is read the same way in both
 * classes.
 */
package com.xj.hpqq.huopinquanqiu.classify;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.xj.hpqq.huopinquanqiu.AppTest;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.bean.CategoriesBean;
import com.xj.hpqq.huopinquanqiu.classify.fragment.BrandFragment;
import com.xj.hpqq.huopinquanqiu.classify.fragment.ClassifyFragment;
import com.xj.hpqq.huopinquanqiu.classify.view.ClassifyDetailActivity;
import com.xj.hpqq.huopinquanqiu.home.view.HomeActivity;
import com.xj.hpqq.huopinquanqiu.home.view.SearchActivity;
import com.xj.hpqq.huopinquanqiu.util.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Arrays;

import static com.xj.hpqq.huopinquanqiu.classify.ProductGridTest.frame;
import static com.xj.hpqq.huopinquanqiu.classify.ProductGridTest.goods;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The classify tab: C1 sub-tabs, C2 categories, C3 search, C4 brands. */
@RunWith(RobolectricTestRunner.class)
public class ClassifyTabTest extends AppTest {

    /** The launcher, on its classify tab. */
    static HomeActivity classifyTab() {
        Context app = RuntimeEnvironment.getApplication();
        // The package's launch intent, so the home screen gets the same intent as when it is
        // opened from the launcher.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        HomeActivity home = start(HomeActivity.class, intent);
        home.findViewById(R.id.ll_f_2).performClick();
        // Waits until the tab is inflated and the first category name has arrived from the server;
        // before that the lists are empty.
        waitFor(() -> home.findViewById(R.id.tv_class1) != null && screenShows(home, "美妆个护"));
        return home;
    }

    /** The view of the shown fragment of that type. */
    static View page(HomeActivity home, Class<? extends Fragment> type) {
        // Returns the first added fragment of the type, or null when none is added yet; callers
        // then fail on the null view.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }

    static int color(View view, int id) {
        return ((TextView) view.findViewById(id)).getCurrentTextColor();
    }

    static int background(View view, int id) {
        // Assumes the view's background is a plain ColorDrawable; any other drawable throws
        // ClassCastException here.
        return ((android.graphics.drawable.ColorDrawable) view.findViewById(id).getBackground()).getColor();
    }

    static String title(android.app.Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void c1_classifySubTabs() {
        HomeActivity home = classifyTab();
        int red = home.getResources().getColor(R.color.gridview_text_red);
        int grey = home.getResources().getColor(R.color.c_666666);
        int line = home.getResources().getColor(R.color.main_red);
        int white = home.getResources().getColor(R.color.white);
        // Reads from the window's root, so both the tab labels and the underline views are found
        // from one place.
        View tab = home.findViewById(R.id.fl_class).getRootView();
        assertEquals(red, color(tab, R.id.tv_class1));
        assertEquals(grey, color(tab, R.id.tv_class2));

        // Switching to brands loads the brand list from the server, so the test waits for a brand
        // name rather than one frame.
        home.findViewById(R.id.tv_class2).performClick();
        waitFor(() -> screenShows(home, "木语家居"));
        // The category fragment is still added but no longer shown, which is why isShown and not
        // page() == null is checked.
        assertFalse(page(home, ClassifyFragment.class).isShown());
        assertEquals(grey, color(tab, R.id.tv_class1));
        assertEquals(red, color(tab, R.id.tv_class2));
        assertEquals(white, background(tab, R.id.v_line1));
        assertEquals(line, background(tab, R.id.v_line2));

        home.findViewById(R.id.tv_class1).performClick();
        // Going back to categories needs no request, so a single frame is enough before checking.
        frame();
        assertTrue(page(home, ClassifyFragment.class).isShown());
        assertFalse(page(home, BrandFragment.class).isShown());
        assertEquals(red, color(tab, R.id.tv_class1));
        assertEquals(line, background(tab, R.id.v_line1));
        assertEquals(white, background(tab, R.id.v_line2));
    }

    @Test
    public void c2_browseCategories() {
        HomeActivity home = classifyTab();
        View page = page(home, ClassifyFragment.class);
        ListView rows = page.findViewById(R.id.lv_classify);
        GridView cells = page.findViewById(R.id.gv_classify);
        // The list and grid create their child rows only on layout, and texts() reads only
        // created, visible rows.
        frame();
        assertEquals(Arrays.asList("美妆个护", "母婴用品", "食品保健", "家居生活"), texts(rows));
        assertEquals(Arrays.asList("全部", "面部护肤", "彩妆", "香水"), texts(cells));

        // The tap goes to the row's ll_text view directly rather than through performItemClick as
        // clickItem does.
        rows.getChildAt(1).findViewById(R.id.ll_text).performClick();
        frame();
        assertEquals(Arrays.asList("全部", "奶粉辅食", "纸尿裤"), texts(cells));
        // Only the picked row turns red; the previously selected first row goes back to grey.
        assertEquals(home.getResources().getColor(R.color.gridview_text_red), color(rows.getChildAt(1), R.id.tv_class_name));
        assertEquals(home.getResources().getColor(R.color.c_666666), color(rows.getChildAt(0), R.id.tv_class_name));

        // The cells are now "全部", "奶粉辅食", "纸尿裤", so position 2 is "纸尿裤", as the extra below
        // confirms.
        clickItem(cells, 2);
        Intent intent = nextStarted(home);
        assertEquals("纸尿裤", ((CategoriesBean) intent.getSerializableExtra("CategoriesBean")).getCategoryName());
        ClassifyDetailActivity goods = start(ClassifyDetailActivity.class, intent);
        GridView grid = goods.findViewById(R.id.home_other_gridview);
        waitFor(() -> goods(grid).size() > 0);
        // The goods screen is titled with the parent row's name, not with the picked child
        // category.
        assertEquals("母婴用品", title(goods));
        assertEquals(Arrays.asList("超薄透气纸尿裤"), goods(grid));
        assertEquals(View.GONE, goods.findViewById(R.id.home_other_gridview_top).getVisibility());
    }

    @Test
    public void c3_searchFromClassifyTab() {
        HomeActivity home = classifyTab();
        // Meanwhile the home tab's search saves a word to the shared history.
        SearchActivity search = start(SearchActivity.class, null);
        ((EditText) search.findViewById(R.id.et_search)).setText("坚果");
        search.findViewById(R.id.tv_search).performClick();
        // SearchActivity starts its result screen with the typed word, after saving it to the
        // history that the classify tab also uses.
        assertEquals("坚果", nextStarted(search).getStringExtra("keyWord"));

        View page = page(home, ClassifyFragment.class);
        EditText word = page.findViewById(R.id.et_search);
        // A whitespace-only word starts nothing and saves nothing: the history checked next holds
        // just the two real words.
        word.setText("  ");
        page.findViewById(R.id.tv_search).performClick();
        assertNull(nextStarted(home));
        word.setText("面膜");
        page.findViewById(R.id.tv_search).performClick();
        // Newest first: "面膜" goes in front of "坚果", which SearchActivity saved earlier, so both
        // screens share the search_history key.
        assertEquals(Arrays.asList("面膜", "坚果"), SpUtil.getObject(home, "search_history"));
        word.setText("坚果");
        page.findViewById(R.id.tv_search).performClick();
        // Searching a word already in the history moves it to the front instead of adding it
        // again, so the list stays at two.
        assertEquals(Arrays.asList("坚果", "面膜"), SpUtil.getObject(home, "search_history"));

        Intent intent = nextStarted(home);
        assertEquals("坚果", intent.getStringExtra("keyWord"));
        // The classify tab's search passes search=2, which selects the keyword listing on the
        // goods screen.
        assertEquals(2, intent.getIntExtra("search", 0));
        ClassifyDetailActivity goods = start(ClassifyDetailActivity.class, intent);
        waitFor(() -> goods(goods.findViewById(R.id.home_other_gridview)).size() > 0);
        // For a keyword search the title is the word itself.
        assertEquals("坚果", title(goods));
        assertEquals(Arrays.asList("每日混合坚果"), goods(goods.findViewById(R.id.home_other_gridview)));
    }

    @Test
    public void c4_brands() {
        HomeActivity home = classifyTab();
        home.findViewById(R.id.tv_class2).performClick();
        waitFor(() -> screenShows(home, "木语家居"));
        View page = page(home, BrandFragment.class);
        ListView brands = page.findViewById(R.id.lv_list);
        EditText filter = page.findViewById(R.id.et_search);
        // The stub server holds six brands; the full list is shown before any filter is typed.
        assertEquals(6, brands.getAdapter().getCount());

        filter.setText("没有的品牌");
        // A filter that matches nothing shows ll_bottom and hides the list; clearing it brings
        // back all six brands.
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(View.GONE, brands.getVisibility());
        filter.setText("");
        assertEquals(View.VISIBLE, brands.getVisibility());
        assertEquals(6, brands.getAdapter().getCount());

        filter.setText("木");
        // The filtered adapter needs a layout pass before texts() can see its rows.
        frame();
        assertEquals(Arrays.asList("木语家居"), texts(brands));
        clickItem(brands, 0);
        Intent intent = nextStarted(home);
        // A brand tap passes search=10 with the brand's id, here 5 for "木语家居".
        assertEquals(10, intent.getIntExtra("search", 0));
        assertEquals(5, intent.getIntExtra("brandId", 0));
        ClassifyDetailActivity goods = start(ClassifyDetailActivity.class, intent);
        GridView grid = goods.findViewById(R.id.home_other_gridview);
        waitFor(() -> goods(grid).size() > 0);
        // A brand listing is titled "全部", and its three goods come from two categories.
        assertEquals("全部", title(goods));
        assertEquals(3, goods(grid).size());
        assertTrue(goods(grid).containsAll(Arrays.asList("麦饭石不粘炒锅", "天然乳胶枕", "纯棉四件套")));
        GridView strip = goods.findViewById(R.id.home_other_gridview_top);
        frame();
        assertEquals(Arrays.asList("全部", "厨房用品", "床品家纺"), texts(strip));
        // Position 2 of the strip is "床品家纺", which leaves only that category's two goods.
        clickItem(strip, 2);
        waitFor(() -> goods(grid).size() == 2);
        assertTrue(goods(grid).containsAll(Arrays.asList("天然乳胶枕", "纯棉四件套")));
    }

    @Test
    public void brandFilterWithoutTheBrandListFindsNone() throws IOException {
        HomeActivity home = classifyTab();
        // The brand list request goes to the failing server while it is open; the wait makes sure
        // it was sent before the real server comes back.
        try (ProductGridTest.Offline offline = new ProductGridTest.Offline(server)) {
            home.findViewById(R.id.tv_class2).performClick();
            waitFor(() -> offline.requests.get() == 1);
        }
        View page = page(home, BrandFragment.class);
        ((EditText) page.findViewById(R.id.et_search)).setText("木");
        assertEquals(View.VISIBLE, page.findViewById(R.id.ll_bottom).getVisibility());
    }
}
