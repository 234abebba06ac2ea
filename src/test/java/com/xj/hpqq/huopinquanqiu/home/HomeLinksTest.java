/*
 * Tests that check where each decorated link on the home screen leads. home() starts HomeActivity
 * and waits for the banner and the quick-entry strip. tapSlide() and tapEntry() tap one slide or
 * entry and return the Intent it started, which assertOpens() checks by class name. The tests
 * cover the share sheet, each link's target and extras when logged in, and which entries send a
 * logged-out user to login. Other test classes reuse home() and tapSlide().
 */
package com.xj.hpqq.huopinquanqiu.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.xj.hpqq.huopinquanqiu.AppTest;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.classify.view.ClassifyDetailActivity;
import com.xj.hpqq.huopinquanqiu.home.view.CouponGoodsActivity;
import com.xj.hpqq.huopinquanqiu.home.view.CustomPageActivity;
import com.xj.hpqq.huopinquanqiu.home.view.HelpFreeActivity;
import com.xj.hpqq.huopinquanqiu.home.view.HomeActivity;
import com.xj.hpqq.huopinquanqiu.home.view.HomeAdWebDefaultActivity;
import com.xj.hpqq.huopinquanqiu.home.view.HomeCouponActivity;
import com.xj.hpqq.huopinquanqiu.home.view.RedPacketActivity;
import com.xj.hpqq.huopinquanqiu.home.view.SpikeDetailActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.LoginActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.OtherFragmentGoodsInfoAcitivty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HomeLinksTest extends AppTest {

    /** The home screen once its decorated page (banner and quick entries) is on screen. */
    static HomeActivity home() {
        // The start Intent is null, and both awaited views come from server data, so they are
        // absent right after start.
        HomeActivity home = start(HomeActivity.class, null);
        waitFor(() -> home.findViewById(R.id.bv_active) != null && home.findViewById(R.id.hlv_fast_enter) != null);
        return home;
    }

    /** Turns the home banner to the slide at the position, taps it and returns the screen it starts. */
    static Intent tapSlide(HomeActivity home, int position) {
        // The banner's first child is cast to ViewPager, so a change in the banner's child order
        // breaks this line.
        ViewPager pager = (ViewPager) ((ViewGroup) home.findViewById(R.id.bv_active)).getChildAt(0);
        // smoothScroll false jumps straight to the page with no animation, so its scroll offset is
        // final at once.
        pager.setCurrentItem(position, false);
        // The target page's layout can lag behind setCurrentItem, so the wait repeats until
        // shown() finds it.
        waitFor(() -> shown(pager) != null);
        shown(pager).performClick();
        return nextStarted(home);
    }

    /**
     * A ViewPager also keeps neighbouring pages as children, and the current one is the child
     * whose left edge equals scrollX. With no page margin, a 1080-wide pager on item 2 has scrollX
     * 2160, so the child at left 2160 is returned. Zero-width children are skipped, because an
     * unlaid child sits at left 0 and would match a scroll of 0.
     */
    private static View shown(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX() && pager.getChildAt(i).getWidth() > 0) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    private static Intent tapEntry(HomeActivity home, int position) {
        // The strip is clicked by item position through the AdapterView, not by tapping a child
        // view.
        clickItem((AdapterView<?>) home.findViewById(R.id.hlv_fast_enter), position);
        return nextStarted(home);
    }

    private static void assertOpens(Class<? extends Activity> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void h3_shareShopToWeChat() {
        HomeActivity home = home();
        // Both share targets toast and leave the sheet open, and only a tap on rl_all closes it.
        home.findViewById(R.id.iv_share).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        View content = sheet.getWindow().getDecorView();
        content.findViewById(R.id.ll_wx).performClick();
        assertEquals("请先安装微信", lastToast());
        assertTrue(sheet.isShowing());
        content.findViewById(R.id.ll_quan).performClick();
        assertEquals("请先安装微信", lastToast());
        assertTrue(sheet.isShowing());
        content.findViewById(R.id.rl_all).performClick();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void h6_decoratedLinks() throws Exception {
        // With a login, entries 0 to 2 open their own screens; the last test shows they open
        // LoginActivity otherwise.
        login("13709110061");
        HomeActivity home = home();
        // The same home screen is reused for the three slides, which link to a product, a custom
        // page and a web page.
        Intent product = tapSlide(home, 0);
        assertOpens(OtherFragmentGoodsInfoAcitivty.class, product);
        assertEquals(101, product.getIntExtra("ProductId", 0));
        Intent page = tapSlide(home, 1);
        assertOpens(CustomPageActivity.class, page);
        assertEquals(1, page.getIntExtra("Id", 0));
        Intent web = tapSlide(home, 2);
        assertOpens(HomeAdWebDefaultActivity.class, web);
        assertEquals("http://www.shop.example/#/news/1", web.getStringExtra("URL_KEY"));

        // Entries are tapped in strip order, 0 to 5, and each is checked for its target screen and
        // the extras it is given.
        assertOpens(SpikeDetailActivity.class, tapEntry(home, 0));
        Intent coupon = tapEntry(home, 1);
        assertOpens(HomeCouponActivity.class, coupon);
        assertEquals(1, coupon.getIntExtra("id", 0));
        assertOpens(HelpFreeActivity.class, tapEntry(home, 2));
        Intent redPacket = tapEntry(home, 3);
        assertOpens(RedPacketActivity.class, redPacket);
        assertEquals("参团领红包", redPacket.getStringExtra("title"));
        Intent newUser = tapEntry(home, 4);
        assertOpens(ClassifyDetailActivity.class, newUser);
        assertEquals("新人专区", newUser.getStringExtra("keyWord"));
        assertEquals(3, newUser.getIntExtra("search", 0));
        Intent couponGoods = tapEntry(home, 5);
        assertOpens(CouponGoodsActivity.class, couponGoods);
        assertTrue(couponGoods.getStringExtra("url").startsWith("http://www.mall.example/#/shop/productlist?skus="));
    }

    @Test
    public void linksNeedingLoginOpenLoginWhenLoggedOut() {
        HomeActivity home = home();
        // Logged out, entries 0 to 2 open LoginActivity, while entry 3 still opens
        // RedPacketActivity.
        for (int entry = 0; entry < 3; entry++) {
            assertOpens(LoginActivity.class, tapEntry(home, entry));
        }
        assertOpens(RedPacketActivity.class, tapEntry(home, 3));
    }
}
