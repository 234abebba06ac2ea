/*
 * Tests for CouponGoodsActivity, which is given a product-list link in the "url" extra and shows
 * the products named in its skus key. open() builds that link from a query string. The goods() and
 * loadMore() helpers from ProductGridTest read the grid's product names and trigger a pull-up
 * load. The tests cover sort toggling, pages of ten, the order of keys in the query, and going on
 * after a load-more that fails while offline.
 */
package com.xj.hpqq.huopinquanqiu.home;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xj.hpqq.huopinquanqiu.AppTest;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.classify.ProductGridTest;
import com.xj.hpqq.huopinquanqiu.home.view.CouponGoodsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Arrays;

import static com.xj.hpqq.huopinquanqiu.classify.ProductGridTest.goods;
import static com.xj.hpqq.huopinquanqiu.classify.ProductGridTest.loadMore;
import static org.junit.Assert.assertEquals;

/** H16: the goods of a coupon link (CouponGoodsActivity). */
@RunWith(RobolectricTestRunner.class)
public class CouponGoodsTest extends AppTest {

    /** The screen as the home page's link opens it. */
    static CouponGoodsActivity open(String query) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponGoodsActivity.class);
        // The skus list is percent-encoded, so %5B and %5D are the brackets around the ids.
        intent.putExtra("url", "http://www.mall.example/#/shop/productlist?" + query);
        return start(CouponGoodsActivity.class, intent);
    }

    @Test
    public void h16_couponGoods() {
        CouponGoodsActivity a = open("skus=%5B101,102,103%5D&cpid=1&mcid=0");
        GridView grid = a.findViewById(R.id.home_other_gridview);
        waitFor(() -> goods(grid).size() == 3);
        assertEquals("优惠商品", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        // Two taps on the same sort header reverse the order, so the first product differs between
        // the first tap and the second.
        a.findViewById(R.id.tv_select_desc1).performClick();
        waitFor(() -> goods(grid).get(0).equals("丝绒哑光唇膏"));
        a.findViewById(R.id.tv_select_desc1).performClick();
        waitFor(() -> goods(grid).get(0).equals("玻尿酸补水面膜"));
        clickItem(grid, 0);
        // After the second tap, product 101 leads the grid, and the ProductId of the started
        // Intent confirms it.
        assertEquals(101, nextStarted(a).getIntExtra("ProductId", 0));

        CouponGoodsActivity all = open("skus=%5B101,102,103,104,105,106,107,108,109,110,111,112%5D&cpid=1&mcid=0");
        GridView allGrid = all.findViewById(R.id.home_other_gridview);
        // Twelve skus come as a first page of ten. One load-more adds the last two, and a further
        // one adds nothing and shows the end toast, so the count stays 12.
        waitFor(() -> goods(allGrid).size() == 10);
        loadMore(all.findViewById(R.id.refresh));
        waitFor(() -> goods(allGrid).size() == 12);
        loadMore(all.findViewById(R.id.refresh));
        waitFor(() -> "暂无更多商品信息...".equals(lastToast()));
        assertEquals(12, goods(allGrid).size());
    }

    @Test
    public void couponLinkKeysReadInAnyOrder() {
        // The same skus with cpid 3 placed first show one product instead of the three that cpid 1
        // gives, so cpid is read wherever it sits in the query.
        CouponGoodsActivity a = open("cpid=3&mcid=0&skus=%5B101,102,103%5D");
        GridView grid = a.findViewById(R.id.home_other_gridview);
        waitFor(() -> goods(grid).size() > 0);
        assertEquals(Arrays.asList("玻尿酸补水面膜"), goods(grid));
    }

    @Test
    public void failedLoadMoreEndsItsSpinnerAndKeepsThePage() throws IOException {
        CouponGoodsActivity a = open("skus=%5B101,102,103,104,105,106,107,108,109,110,111,112%5D&cpid=1&mcid=0");
        GridView grid = a.findViewById(R.id.home_other_gridview);
        SmartRefreshLayout refresh = a.findViewById(R.id.refresh);
        waitFor(() -> goods(grid).size() == 10);
        // The Offline scope covers a single load-more, and waiting until its counter reaches 1
        // makes sure the request was made before the scope closes.
        try (ProductGridTest.Offline offline = new ProductGridTest.Offline(server)) {
            loadMore(refresh);
            waitFor(() -> offline.requests.get() == 1);
        }
        // A pull-up is issued on every check until either the last two goods arrive or the end
        // toast appears. The count of 12 then shows the failed attempt kept the first ten and did
        // not stop later paging.
        waitFor(() -> {
            loadMore(refresh);
            return goods(grid).size() > 10 || "暂无更多商品信息...".equals(lastToast());
        });
        assertEquals(12, goods(grid).size());
    }
}
