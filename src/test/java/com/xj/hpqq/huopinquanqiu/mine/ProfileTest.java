/*
 * Robolectric tests of the mine tab on the launcher screen. When a user is logged in and has
 * orders placed straight in the store, the tab shows the user's phone and a count per order state,
 * and its entries open the order list. When no one is logged in, every listed entry opens the
 * login screen instead. mineTab starts HomeActivity from the launch intent, taps ll_f_3 and waits
 * until tv_login can be found. badge reads a badge's text only while the badge is visible.
 */
package com.xj.hpqq.huopinquanqiu.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.xj.hpqq.huopinquanqiu.AppTest;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.home.view.HomeActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.LoginActivity;
import com.xj.hpqq.huopinquanqiu.mine.view.MineOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends AppTest {

    /** The launcher with the Mine tab chosen. */
    private static HomeActivity mineTab() {
        Context app = RuntimeEnvironment.getApplication();
        // The package manager's launch intent, so HomeActivity starts as a launcher would start
        // it.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        HomeActivity home = start(HomeActivity.class, launch);
        home.findViewById(R.id.ll_f_3).performClick();
        // Badges are read only after the tab's views can be found.
        waitFor(() -> home.findViewById(R.id.tv_login) != null);
        return home;
    }

    private static String badge(HomeActivity home, int id) {
        TextView badge = (TextView) home.findViewById(id);
        // A hidden badge reads as "", so a count of zero is asserted as the empty string.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    @Test
    public void m1_profileAndOrderBadges() throws Exception {
        String phone = "13800100001";
        String user = login(phone);
        // One unpaid order, two paid and three shipped give the distinct counts 1, 2 and 3, so a
        // badge wired to the wrong state cannot pass by chance.
        PlacedOrders.place(server, user, 101, 1);
        PlacedOrders.place(server, user, 104, 2);
        PlacedOrders.place(server, user, 109, 2);
        for (int i = 0; i < 3; i++) {
            PlacedOrders.place(server, user, 111, 4);
        }
        HomeActivity home = mineTab();
        // The test waits on the shipped count, 3, before reading the other badges, since the
        // counts may still be loading when the tab shows.
        waitFor(() -> badge(home, R.id.tv_number_3).equals("3"));
        assertEquals(phone, ((TextView) home.findViewById(R.id.tv_mine_phone)).getText().toString());
        // Once a user is logged in, the login prompt is gone.
        assertEquals(View.GONE, home.findViewById(R.id.tv_login).getVisibility());
        // Each badge counts what its row opens: 待付款, 待成团, 待收货, 待发货, 已完成.
        assertEquals("1", badge(home, R.id.tv_number_1));
        assertEquals("", badge(home, R.id.tv_number_2));
        assertEquals("2", badge(home, R.id.tv_number_4));
        assertEquals("", badge(home, R.id.tv_number_5));

        home.findViewById(R.id.ll_wait_comment).performClick();
        Intent next = nextStarted(home);
        assertEquals(MineOrderActivity.class.getName(), next.getComponent().getClassName());
        // The tab opens the order list at position 4 rather than at 0.
        assertEquals(4, next.getIntExtra("position", -1));
    }

    @Test
    public void loggedOutEveryEntryOpensLogin() {
        HomeActivity home = mineTab();
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_login).getVisibility());
        // Thirteen entries, each tapped in turn; each one must start LoginActivity while no one is
        // logged in.
        int[] entries = {R.id.tv_login, R.id.ll_mine_order, R.id.ll_wait_pay, R.id.ll_wait_fa, R.id.ll_wait_shou,
                R.id.ll_wait_comment, R.id.ll_wait_back, R.id.ll_tools_collect, R.id.ll_tools_address,
                R.id.ll_tools_name, R.id.ll_tools_pin, R.id.ll_money_quan, R.id.ll_money_mian};
        for (int id : entries) {
            home.findViewById(id).performClick();
            assertEquals(LoginActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        }
    }
}
