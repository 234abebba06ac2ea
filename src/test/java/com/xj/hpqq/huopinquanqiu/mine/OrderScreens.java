package com.xj.hpqq.huopinquanqiu.mine;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.xj.hpqq.huopinquanqiu.AppTest;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.mine.view.MineOrderActivity;

import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** How the order tests reach a screen: my orders as the mine tab opens it, and the screens its rows open. */
final class OrderScreens {
    private OrderScreens() {
    }

    /** My orders as the mine tab's order entries open it (position 0 全部 ... 5 已完成). */
    static MineOrderActivity myOrders(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineOrderActivity.class);
        return AppTest.start(MineOrderActivity.class, intent.putExtra("position", position));
    }

    static ListView list(MineOrderActivity screen) {
        return (ListView) screen.findViewById(R.id.lv_order);
    }

    /** Taps a button (R.id.tv_button1 or tv_button2) of row i. */
    static void tapButton(ListView list, int i, int button) {
        list.getAdapter().getView(i, null, list).findViewById(button).performClick();
    }

    /** Opens the screen that the last tap started, checking its type. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = AppTest.nextStarted(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return AppTest.start(type, intent);
    }
}
