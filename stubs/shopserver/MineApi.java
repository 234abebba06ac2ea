/*
 * Part of the shop server stand-in (see ShopServer): the mine tab's profile and orders (customer/center,
 * customerorder/myorder, cancel, complete, order/express, comment/add, image upload).
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class MineApi {
    static void register(ShopServer s) {
        s.post(MineApi::myOrders, "www.shop.example/wap/customerorder/myorder");
    }

    /** The user's orders, newest first unless asked otherwise. */
    static List<JsonObject> ordersOf(Store store, JsonObject user) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : store.rows("Orders")) {
            if (o.get("CustomerId").getAsInt() == user.get("Id").getAsInt()) {
                out.add(o);
            }
        }
        return out;
    }

    /** The user's order with this OrderNo, or null. */
    static JsonObject orderOf(ShopServer.Request req) {
        JsonObject o = req.store().find("Orders", "OrderNo", req.str("OrderNo").trim());
        return o != null && o.get("CustomerId").getAsInt() == req.user().get("Id").getAsInt() ? o : null;
    }

    /**
     * {OrderStateIn:[states; "" = any], Keywords (order no, product or shop name), OrderType, PayState,
     * OrderBy ("-Id": by Id, "-" = descending) or OrderByDesc ("id"), Take, skip} → {Total, Results:[order + MallName]}.
     */
    static Object myOrders(ShopServer.Request req) {
        Store store = req.store();
        JsonObject user = req.user();
        Set<Integer> states = new HashSet<>();
        JsonElement in = req.get("OrderStateIn");
        if (in != null && in.isJsonArray()) {
            for (JsonElement e : in.getAsJsonArray()) {
                if (e.getAsString().trim().isEmpty()) {
                    states.clear();
                    break;
                }
                states.add(e.getAsInt());
            }
        }
        String keywords = req.str("Keywords").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : ordersOf(store, user)) {
            String mall = store.row("Malls", o.get("MallId").getAsInt()).get("Name").getAsString();
            boolean match = keywords.isEmpty() || o.get("OrderNo").getAsString().contains(keywords) || mall.contains(keywords);
            for (JsonElement d : o.getAsJsonArray("Details")) {
                match |= d.getAsJsonObject().get("ProductName").getAsString().contains(keywords);
            }
            if (match && (states.isEmpty() || states.contains(o.get("OrderState").getAsInt()))
                    && (req.get("OrderType") == null || req.num("OrderType") == o.get("OrderType").getAsInt())
                    && (req.get("PayState") == null || req.num("PayState") == o.get("PayState").getAsInt())) {
                JsonObject row = o.deepCopy();
                row.addProperty("MallName", mall);
                found.add(row);
            }
        }
        String by = req.get("OrderByDesc") != null ? "-" + req.str("OrderByDesc") : req.str("OrderBy");
        if (by.isEmpty()) {
            by = "-Id";
        }
        final String field = by.replace("-", "");
        Comparator<JsonObject> order = Comparator.comparing(o -> value(o, field));
        found.sort(by.startsWith("-") ? order.reversed() : order);
        int skip = req.num("skip");
        int take = req.get("Take") == null ? 10 : req.num("Take");
        JsonArray results = new JsonArray();
        for (int i = skip; i < found.size() && i < skip + take; i++) {
            results.add(found.get(i));
        }
        JsonObject out = new JsonObject();
        out.addProperty("Total", found.size());
        out.add("Results", results);
        return out;
    }

    /** A field (named case-blind) as a sortable key: numbers padded, text as it is. */
    private static String value(JsonObject o, String field) {
        for (String k : o.keySet()) {
            if (k.equalsIgnoreCase(field) && o.get(k).isJsonPrimitive()) {
                return o.get(k).getAsJsonPrimitive().isNumber()
                        ? String.format("%020.4f", o.get(k).getAsDouble()) : o.get(k).getAsString();
            }
        }
        return "";
    }
}
