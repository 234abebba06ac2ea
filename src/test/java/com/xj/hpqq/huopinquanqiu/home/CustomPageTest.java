/*
 * Tests for two decorated pages. CustomPageActivity is opened from the home banner's second slide
 * or with an unknown "Id". SaleClearActivity puts link buttons over a head picture. buttons()
 * walks a view tree depth-first and collects its Buttons in child order, which gives the clearance
 * page's links in layout order. Each test waits for the server-fed content, then checks the Intent
 * that a tap starts.
 */
package com.xj.hpqq.huopinquanqiu.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.xj.hpqq.huopinquanqiu.AppTest;
import com.facebook.drawee.view.SimpleDraweeView;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.home.view.CustomPageActivity;
import com.xj.hpqq.huopinquanqiu.home.view.HomeActivity;
import com.xj.hpqq.huopinquanqiu.home.view.SaleClearActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.OtherFragmentGoodsInfoAcitivty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CustomPageTest extends AppTest {

    /**
     * A Button is collected without looking inside it, while any other ViewGroup is descended. The
     * caller's list is filled and returned, so each call needs a fresh list or results pile up.
     */
    private static List<Button> buttons(View view, List<Button> out) {
        if (view instanceof Button) {
            out.add((Button) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                buttons(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    @Test
    public void h9_customPage() throws Exception {
        HomeActivity home = HomeLinksTest.home();
        // Robolectric only records started Intents, so the Intent from the banner's second slide
        // is started here explicitly.
        Intent intent = HomeLinksTest.tapSlide(home, 1);
        CustomPageActivity page = start(CustomPageActivity.class, intent);
        waitFor(() -> page.findViewById(R.id.lv_group) != null);
        assertTrue(screenShows(page, "春季美妆节"));
        assertTrue(screenShows(page, "美妆拼团"));
        // the group list is this page's (102, 103, 106), and a tap opens the row's product
        ListView group = page.findViewById(R.id.lv_group);
        // Four adapter items hold three products, so one item is not a product row. With that item
        // at position 0, position 2 is product 103, as the tap below confirms.
        assertEquals(4, group.getAdapter().getCount());
        // getView with a null convertView inflates a fresh row, so the name is read without the
        // row being on screen.
        TextView name = group.getAdapter().getView(2, null, group).findViewById(R.id.tv_pro_name);
        assertEquals("丝绒哑光唇膏", name.getText().toString());
        clickItem(group, 2);
        Intent product = nextStarted(page);
        assertEquals(OtherFragmentGoodsInfoAcitivty.class.getName(), product.getComponent().getClassName());
        assertEquals(103, product.getIntExtra("ProductId", 0));
    }

    @Test
    public void unknownPageShowsTheServersMessage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomPageActivity.class).putExtra("Id", 99);
        CustomPageActivity page = start(CustomPageActivity.class, intent);
        // For an id the server does not know, its message appears as a toast and no module is
        // added to ll_all.
        waitFor(() -> "页面不存在".equals(lastToast()));
        assertEquals(0, ((ViewGroup) page.findViewById(R.id.ll_all)).getChildCount());
    }

    @Test
    public void h13_clearancePage() {
        // Unlike CustomPageActivity, this screen is given its "Id" as a string.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SaleClearActivity.class).putExtra("Id", "2");
        SaleClearActivity page = start(SaleClearActivity.class, intent);
        View links = page.findViewById(R.id.ll_image);
        // The buttons appear only once the page data has arrived, so their count of three marks
        // the page as ready.
        waitFor(() -> buttons(links, new ArrayList<>()).size() == 3);
        SimpleDraweeView picture = page.findViewById(R.id.iv_image);
        assertTrue(picture.getController().toString().contains("uri=http://img.pictures.example/dpp/page/2_head.jpg"));
        // These are the expected products per button in layout order, which is not ascending by
        // id.
        int[] products = {109, 111, 110};
        List<Button> buttons = buttons(links, new ArrayList<>());
        for (int i = 0; i < 3; i++) {
            buttons.get(i).performClick();
            Intent product = nextStarted(page);
            assertEquals(OtherFragmentGoodsInfoAcitivty.class.getName(), product.getComponent().getClassName());
            assertEquals(products[i], product.getIntExtra("ProductId", 0));
        }
    }
}
