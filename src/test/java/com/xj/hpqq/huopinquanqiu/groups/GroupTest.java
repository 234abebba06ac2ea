package com.xj.hpqq.huopinquanqiu.groups;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.xj.hpqq.huopinquanqiu.AppTest;
import com.xj.hpqq.huopinquanqiu.R;
import com.xj.hpqq.huopinquanqiu.mine.view.GroupDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GroupTest extends AppTest {

    /** A new user's paid group order of the product: a new group (leader) or a member of the given one. */
    private JsonObject groupOrder(int customerId, int productId, JsonObject group, long payTime) {
        Store store = server.store();
        synchronized (store) {
            JsonObject p = store.product(productId);
            JsonObject o = store.row("Orders", 1).deepCopy();
            o.remove("Id");
            o.addProperty("OrderNo", "G" + System.nanoTime());
            o.addProperty("CustomerId", customerId);
            o.add("ProductId", p.get("Id"));
            o.add("MallId", p.get("MallId"));
            o.add("GroupCount", p.get("GroupCount"));
            o.addProperty("Leader", group == null);
            o.addProperty("PayTime", Store.time(payTime));
            o.getAsJsonArray("Details").get(0).getAsJsonObject().add("ProductPrice", p.get("MinGroupPrice"));
            store.insert("Orders", o);
            o.add("GroupOrderId", (group == null ? o : group).get("Id"));
            return o;
        }
    }

    /** A group of the product that another (new) user opened minutes ago. */
    private JsonObject openGroup(int productId) {
        JsonObject u = new JsonObject();
        u.addProperty("Phone", "");
        u.addProperty("Name", "团长" + System.nanoTime() % 1000);
        u.addProperty("HeadimgUrl", "");
        u.addProperty("AddTime", Store.now());
        server.store().insert("Users", u);
        return groupOrder(u.get("Id").getAsInt(), productId, null, System.currentTimeMillis() - 600000);
    }

    /** The group page as the home ticker, the red packets and the product page open it. */
    private static GroupDetailActivity openFromTicker(JsonObject group) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDetailActivity.class);
        intent.putExtra("from", 3);
        intent.putExtra("Id", group.get("Id").getAsInt());
        intent.putExtra("OrderState", 9);
        return start(GroupDetailActivity.class, intent);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void waitShown(GroupDetailActivity a, int include) {
        waitFor(() -> a.findViewById(include).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.pb_base_loading).getVisibility());
    }

    @Test
    public void p19_viewGroup() throws Exception {
        int me = Integer.parseInt(login("13800019001"));
        JsonObject other = openGroup(101);
        JsonObject mine = openGroup(104);
        groupOrder(me, 104, mine, System.currentTimeMillis());

        GroupDetailActivity canJoin = openFromTicker(other);
        waitShown(canJoin, R.id.in_group_join);
        View join = canJoin.findViewById(R.id.in_group_join);
        assertEquals("玻尿酸补水面膜", text(join, R.id.tv_name));
        assertEquals("2人团", text(join, R.id.tv_group_count));
        assertEquals("1", text(join, R.id.tv_group_count_1));
        assertEquals("￥59.0", text(join, R.id.tv_pro_price));
        assertTrue(join.findViewById(R.id.tv_join).isShown());

        GroupDetailActivity joined = openFromTicker(mine);
        waitShown(joined, R.id.in_group_ing);
        View ing = joined.findViewById(R.id.in_group_ing);
        assertEquals("婴幼儿配方奶粉 800g", text(ing, R.id.tv_product_name));
        assertEquals("1", text(ing, R.id.tv_group_count));
        assertEquals(2, ((android.view.ViewGroup) ing.findViewById(R.id.ll_add_head)).getChildCount());
        assertEquals(View.GONE, joined.findViewById(R.id.in_group_join).getVisibility());
    }
}
