/*
 * Part of the shop server stand-in (see ShopServer): a group's page (group/join, group/result) and help-for-free
 * (activityhelp*, myhelp).
 *
 * A group is its leader's order (see Store); its page shows the group as the leader's order with the state, the
 * paid members and the time left, and the user's own order in it. A gathering group (state 9) whose time is up
 * reads as failed (8).
 *
 * Table CustomerHelps {Id, CustomerId, ProductId, SpecId, AddressId, HelpAmount, HelpCount, CustomerHelpAddTime,
 * CustomerHelpEndTime, ShareImgUrl}: a help-for-free request, one at a time per user and product. Friends help from
 * the shared poster's web page, which raises HelpCount. Its state (CustomerHelpState): 1 succeeded once HelpCount
 * reaches HelpAmount, else 2 failed after CustomerHelpEndTime, else 0 under way.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** The shop server's endpoints for groups and help-for-free (group/join, group/result, activityhelp*, myhelp). */
class GroupApi {
    private static final String[] RECEIVER = {"ReceiveName", "ReceivePhone", "ReceiveProvince", "ReceiveCity",
            "ReceiveArea", "ReceiveAddress"};

    static void register(ShopServer s) {
        s.post(GroupApi::join, "www.shop-api.example/wap/group/join");
        s.post(GroupApi::result, "www.shop-api.example/wap/group/result");
        s.post(GroupApi::helpIndex, "www.shop.example/wap/activityhelpindex");
        s.post(GroupApi::helpInit, "www.shop.example/wap/ActivityHelpIndexInit");
        s.post(GroupApi::helpExists, "www.shop.example/wap/activityhelpexists");
        s.post(GroupApi::helpCreate, "www.shop.example/wap/activityhelpcreate");
        s.post(GroupApi::myHelp, "www.shop.example/wap/myhelp");
    }

    // ---- groups ----

    /**
     * {Id: a group (or any order of it)}: the group's page for anyone; OrderId is the user's own paid order in the
     * group (0 when none or logged out), which the app then opens with group/result.
     */
    static Object join(ShopServer.Request req) {
        Store store = req.store();
        JsonObject group = groupOf(store, store.row("Orders", req.num("Id")));
        if (group == null) {
            return ShopServer.error(404, 1, "该团不存在");
        }
        JsonObject user = req.userOrNull();
        JsonObject mine = user == null ? null : memberOrder(store, group, user.get("Id").getAsInt());
        JsonObject out = detail(store, group, mine);
        out.addProperty("OrderId", mine == null ? 0 : mine.get("Id").getAsInt());
        return out;
    }

    /** {Id: the user's order (or a group the user is in)}: the group's page with the user's own order in it. */
    static Object result(ShopServer.Request req) {
        Store store = req.store();
        int me = req.user().get("Id").getAsInt();
        JsonObject order = store.row("Orders", req.num("Id"));
        JsonObject group = groupOf(store, order);
        JsonObject mine = group == null ? null : num(order, "CustomerId") == me ? order : memberOrder(store, group, me);
        if (mine == null) {
            return ShopServer.error(404, 1, "订单不存在");
        }
        JsonObject out = detail(store, group, mine);
        out.addProperty("OrderId", 0);
        return out;
    }

    /** The leader's order of the order's group, or null when it is no group order. */
    private static JsonObject groupOf(Store store, JsonObject order) {
        int id = order == null ? 0 : num(order, "GroupOrderId");
        return id == 0 ? null : store.row("Orders", id);
    }

    /** The user's paid order in the group, or null. */
    private static JsonObject memberOrder(Store store, JsonObject group, int customerId) {
        for (JsonObject o : store.groupMembers(group.get("Id").getAsInt())) {
            if (num(o, "CustomerId") == customerId) {
                return o;
            }
        }
        return null;
    }

    /**
     * GroupDetailBean: Order (the group: Id, state, sizes, time left, and the receiver of the user's own order),
     * MyOrder (the user's order, or only the group's OrderFrom for one who may join), Product, Category,
     * OrderList (the paid members' heads, the leader first) and Recommands.
     */
    private static JsonObject detail(Store store, JsonObject group, JsonObject mine) {
        JsonObject p = store.product(group.get("ProductId").getAsInt());
        List<JsonObject> members = store.groupMembers(group.get("Id").getAsInt());
        int timeLeft = group.has("PayTime") && !group.get("PayTime").getAsString().isEmpty() ? store.timeLeft(group) : 0;
        int state = num(mine != null ? mine : group, "OrderState");
        JsonObject order = new JsonObject();
        copy(group, order, "Id", "OrderNo", "GroupCount", "PayTime", "OrderFrom");
        order.addProperty("OrderState", state == 9 && timeLeft == 0 ? 8 : state);
        order.addProperty("JoinCount", members.size());
        order.addProperty("TimeLeft", timeLeft);
        order.add("GroupExpired", p.get("GroupExpired"));
        JsonObject my = new JsonObject();
        if (mine != null) {
            copy(mine, order, RECEIVER);
            copy(mine, my, "Id", "OrderNo", "OrderState", "PayTime", "OrderFrom");
            copy(mine, my, RECEIVER);
        } else {
            copy(group, my, "OrderFrom");
        }
        JsonObject product = new JsonObject();
        copy(p, product, "Id", "Name", "Description", "ImgUrl", "MallId", "MarketPrice", "GroupCount", "SellCount",
                "SpecTitle", "SpecTitle2", "Specs");
        product.add("ProductId", p.get("Id"));
        product.add("Price", p.get("MinGroupPrice"));
        JsonArray details = (mine != null ? mine : group).getAsJsonArray("Details");
        product.add("ProductPrice", details != null && details.size() > 0
                ? details.get(0).getAsJsonObject().get("ProductPrice") : p.get("MinGroupPrice"));
        JsonObject category = store.row("Categories", num(p, "CategoryId"));
        while (category != null && !category.has("ServiceInfo1") && num(category, "ParentId") != 0) {
            category = store.row("Categories", num(category, "ParentId"));
        }
        members.sort(Comparator.comparing((JsonObject m) -> !flag(m, "Leader"))
                .thenComparing(m -> m.get("PayTime").getAsString()));
        JsonArray heads = new JsonArray();
        for (JsonObject m : members) {
            JsonObject u = store.user(num(m, "CustomerId"));
            JsonObject h = new JsonObject();
            copy(m, h, "OrderNo", "CustomerId", "PayTime");
            h.add("Name", u.get("Name"));
            h.add("CustomerName", u.get("Name"));
            h.addProperty("HeadimgUrl", HomeApi.headUrl(u));
            h.addProperty("CustomerHeadimgUrl", HomeApi.headUrl(u));
            heads.add(h);
        }
        JsonObject out = new JsonObject();
        out.add("Order", order);
        out.add("MyOrder", my);
        out.add("Product", product);
        out.add("Category", category);
        out.add("OrderList", heads);
        out.add("Recommands", recommends(store, p));
        return out;
    }

    /** Up to 6 other products on show: those of the same top category first, then the best sellers. */
    private static JsonArray recommends(Store store, JsonObject p) {
        int top = topCategory(store, p);
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject o : store.rows("Products")) {
            if (o != p && flag(o, "IsDisplay")) {
                others.add(o);
            }
        }
        others.sort(Comparator.comparing((JsonObject o) -> topCategory(store, o) != top)
                .thenComparing(o -> -num(o, "SellCount")));
        JsonArray out = new JsonArray();
        for (JsonObject o : others.subList(0, Math.min(6, others.size()))) {
            JsonObject r = new JsonObject();
            copy(o, r, "Id", "Name", "ImgUrl", "Price", "ProductPrice", "MarketPrice", "SellCount", "GroupSellCount",
                    "Stock", "TotalStock", "MallId", "IsDisplay", "PreSell");
            out.add(r);
        }
        return out;
    }

    private static int topCategory(Store store, JsonObject p) {
        JsonObject c = store.row("Categories", num(p, "CategoryId"));
        return c == null ? 0 : num(c, "ParentId") == 0 ? num(c, "Id") : num(c, "ParentId");
    }

    // ---- help-for-free ----

    /** {OrderBy, Take, skip}: {Total, Results:[{Id, ProductId, Name, ImgUrl, HelpAmount, GiveAmount, Specs...}]}. */
    static Object helpIndex(ShopServer.Request req) {
        Store store = req.store();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : store.rows("HelpFreeProducts")) {
            JsonObject p = store.product(num(h, "ProductId"));
            int given = num(h, "GiveAmount");
            for (JsonObject c : store.rows("CustomerHelps")) {
                if (num(c, "ProductId") == num(h, "ProductId") && helpState(c) == 1) {
                    given++;
                }
            }
            JsonObject r = new JsonObject();
            copy(h, r, "Id", "ProductId", "HelpAmount");
            copy(p, r, "Name", "ImgUrl", "SpecTitle", "SpecTitle2", "Specs");
            r.addProperty("GiveAmount", given);
            rows.add(r);
        }
        return paged(rows, req);
    }

    /** {}: {Addresses: the user's addresses, the default first, Rules: the seed's HelpFreeRules}. */
    static Object helpInit(ShopServer.Request req) {
        int me = req.user().get("Id").getAsInt();
        List<JsonObject> addresses = new ArrayList<>();
        for (JsonObject a : req.store().rows("Addresses")) {
            if (num(a, "CustomerId") == me && !flag(a, "Delstatus")) {
                addresses.add(a);
            }
        }
        addresses.sort(Comparator.comparing((JsonObject a) -> !flag(a, "IsDefault"))
                .thenComparing(a -> -num(a, "Id")));
        JsonArray list = new JsonArray();
        addresses.forEach(list::add);
        JsonObject out = new JsonObject();
        out.add("Addresses", list);
        out.add("Rules", req.store().config("HelpFreeRules"));
        return out;
    }

    /** {ProductId}: {Exists, ShareImgUrl}: whether the user's request for the product is under way, and its poster. */
    static Object helpExists(ShopServer.Request req) {
        JsonObject help = ongoingHelp(req.store(), req.user().get("Id").getAsInt(), req.num("ProductId"));
        JsonObject out = new JsonObject();
        out.addProperty("Exists", help != null);
        if (help != null) {
            out.add("ShareImgUrl", help.get("ShareImgUrl"));
        }
        return out;
    }

    /**
     * {AddressId, ProductId, SpecId}: starts the user's request for a help-for-free product, to be sent to one of the
     * user's addresses, and answers its poster {ShareImgUrl}; one under way for the product is answered as it is.
     * A product, spec or address that doesn't fit answers {ErrorCode, Message}.
     */
    static Object helpCreate(ShopServer.Request req) {
        Store store = req.store();
        int me = req.user().get("Id").getAsInt();
        JsonObject h = store.find("HelpFreeProducts", "ProductId", req.num("ProductId"));
        if (h == null) {
            return ShopServer.error(1, "该商品不参与助力免单");
        }
        JsonObject spec = null;
        for (JsonElement e : store.product(num(h, "ProductId")).getAsJsonArray("Specs")) {
            if (num(e.getAsJsonObject(), "Id") == req.num("SpecId")) {
                spec = e.getAsJsonObject();
            }
        }
        if (spec == null || num(spec, "Stock") == 0) {
            return ShopServer.error(2, spec == null ? "请选择规格" : "该规格已售罄");
        }
        JsonObject address = store.row("Addresses", req.num("AddressId"));
        if (address == null || num(address, "CustomerId") != me || flag(address, "Delstatus")) {
            return ShopServer.error(3, "请选择收货地址");
        }
        JsonObject help = ongoingHelp(store, me, num(h, "ProductId"));
        if (help == null) {
            long now = System.currentTimeMillis();
            help = new JsonObject();
            help.addProperty("CustomerId", me);
            copy(h, help, "ProductId", "HelpAmount");
            help.add("SpecId", spec.get("Id"));
            help.add("AddressId", address.get("Id"));
            help.addProperty("HelpCount", 0);
            help.addProperty("CustomerHelpAddTime", Store.time(now));
            help.addProperty("CustomerHelpEndTime", Store.time(now + num(h, "Days") * 86400000L));
            store.insert("CustomerHelps", help);
            help.addProperty("ShareImgUrl", "/help/share/" + help.get("Id").getAsInt() + ".jpg");
        }
        JsonObject out = new JsonObject();
        out.add("ShareImgUrl", help.get("ShareImgUrl"));
        return out;
    }

    /** {OrderBy, Take, skip}: {Total, Results}: the user's requests with their products and states. */
    static Object myHelp(ShopServer.Request req) {
        Store store = req.store();
        int me = req.user().get("Id").getAsInt();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : store.rows("CustomerHelps")) {
            if (num(c, "CustomerId") == me) {
                JsonObject r = c.deepCopy();
                copy(store.product(num(c, "ProductId")), r, "Name", "ImgUrl", "SpecTitle", "SpecTitle2");
                copy(store.find("HelpFreeProducts", "ProductId", num(c, "ProductId")), r, "GiveAmount");
                r.addProperty("CustomerHelpState", helpState(c));
                r.addProperty("State", helpState(c));
                rows.add(r);
            }
        }
        return paged(rows, req);
    }

    private static JsonObject ongoingHelp(Store store, int customerId, int productId) {
        for (JsonObject c : store.rows("CustomerHelps")) {
            if (num(c, "CustomerId") == customerId && num(c, "ProductId") == productId && helpState(c) == 0) {
                return c;
            }
        }
        return null;
    }

    /** 0 under way, 1 succeeded, 2 failed (see the top). */
    static int helpState(JsonObject help) {
        if (num(help, "HelpCount") >= num(help, "HelpAmount")) {
            return 1;
        }
        return System.currentTimeMillis() >= Store.millis(help.get("CustomerHelpEndTime").getAsString()) ? 2 : 0;
    }

    // ---- helpers ----

    /** Sorted by OrderBy ("Field" ascending or "-Field" descending, by number), then "skip" on, "Take" of them. */
    private static JsonObject paged(List<JsonObject> rows, ShopServer.Request req) {
        String orderBy = req.str("OrderBy").trim();
        if (!orderBy.isEmpty()) {
            String field = orderBy.replaceFirst("^-", "");
            Comparator<JsonObject> by = Comparator.comparingDouble(r -> r.has(field) ? r.get(field).getAsDouble() : 0);
            rows.sort(orderBy.startsWith("-") ? by.reversed() : by);
        }
        return AccountApi.paged(rows, req);
    }

    /** Copies the keys that the source has. */
    private static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String k : keys) {
            if (from != null && from.has(k)) {
                to.add(k, from.get(k));
            }
        }
    }

    private static boolean flag(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsBoolean();
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : (int) e.getAsDouble();
    }
}
