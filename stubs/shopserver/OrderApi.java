/*
 * Part of the shop server stand-in (see ShopServer): the product page (group/productindex, group/tips, comments,
 * Favorite), checkout (OrderConfirm/index and add, freight/getpostmoney and chosesendtype), the order's detail
 * (customerorder/myorderdetail) and the payment requests (Payment/GetWxJsApiParam, AliPaymentStart). The payment
 * providers themselves are not rebuilt: nothing but a free order (nothing to pay) becomes paid here.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

public class OrderApi {
    /** How long an unpaid order waits for its payment, in seconds. */
    static final int PAY_EXPIRED = 1800;
    static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";
    static final String WX_PARTNER_ID = "1900000109";
    static final String WX_KEY = "shopserver-wechat-pay-key";
    static final String ALI_APP_ID = "2021000000000000";

    static void register(ShopServer s) {
        s.post(OrderApi::product, "www.shop.example/wap/group/productindex");
        s.post(OrderApi::tips, "www.shop.example/wap/group/tips");
        s.post(OrderApi::comments, "www.shop.example/wap/comments");
        s.post(OrderApi::favorite, "www.shop.example/wap/Favorite");
        s.post(OrderApi::quote, "www.shop.example/wap/OrderConfirm/index", "www.shop-api.example/wap/OrderConfirm/index");
        s.post(OrderApi::add, "www.shop.example/wap/OrderConfirm/add");
        s.post(OrderApi::postMoney, "www.shop.example/freight/getpostmoney");
        s.post(OrderApi::choseSendType, "www.shop.example/freight/chosesendtype");
        s.post(OrderApi::detail, "www.store.example/wap/customerorder/myorderdetail", "www.shop.example/wap/customerorder/myorderdetail");
        s.post(OrderApi::wxPay, "www.store.example/Payment/GetWxJsApiParam");
        s.post(OrderApi::aliPay, "www.store.example/AliPaymentStart");
    }

    // ---- the product page ----

    /**
     * {ProductId, OrderFrom, SpikeId?}: the product with its specs, its shop, service tips (Category), shipping to
     * the user's default address, recommendations and the waiting groups; ErrorCode/Message for an unknown or hidden
     * product.
     */
    static Object product(ShopServer.Request req) {
        Store store = req.store();
        JsonObject p = store.product(req.num("ProductId"));
        if (p == null || !p.get("IsDisplay").getAsBoolean()) {
            return ShopServer.error(1, "商品不存在或已下架");
        }
        JsonObject user = req.userOrNull();
        JsonObject out = new JsonObject();
        JsonObject product = p.deepCopy();
        out.add("Product", product);
        JsonObject mall = store.row("Malls", p.get("MallId").getAsInt());
        out.add("Mall", mall);
        int count = 0;
        for (JsonObject other : store.rows("Products")) {
            if (other.get("MallId").equals(p.get("MallId")) && other.get("IsDisplay").getAsBoolean()) {
                count++;
            }
        }
        out.addProperty("ProductCount", count);
        out.addProperty("BuyLimit", p.get("BuyLimit").getAsInt() > 0 ? "限购" + p.get("BuyLimit").getAsInt() + "件" : "");
        JsonObject spike = spike(store, req.num("SpikeId"), p.get("Id").getAsInt());
        out.addProperty("IsSpike", spike != null);
        out.addProperty("SpikeCount", spike == null ? 0 : spikeSold(store, req.num("SpikeId")));
        out.add("MinPrice", spike == null ? p.get("Price") : spike.get("Price"));
        out.add("MinGroupPrice", p.get("MinGroupPrice"));
        out.addProperty("Favorited", user != null && favorite(store, user, p.get("Id").getAsInt()) != null);
        JsonObject address = user == null ? null : defaultAddress(store, user);
        String province = address == null ? "" : address.get("Province").getAsString();
        JsonObject line = lines(store, user, items(p, firstSpec(p), 1, p.get("Price").getAsDouble()), province)
                .getAsJsonArray("OrderDetails").get(0).getAsJsonObject();
        out.add("STName", line.getAsJsonObject("Extend").get("STName"));
        out.add("PostMoney", line.getAsJsonObject("Extend").get("Freight"));
        out.addProperty("PostAddress", address == null ? "全国" : province + address.get("City").getAsString());
        out.add("SeaInfo", p.get("SeaInfo"));
        JsonObject category = serviceCategory(store, p);
        out.add("Category", category);
        JsonElement redPack = store.config("RedPack");
        out.addProperty("IsRedPc", category != null && redPack != null
                && redPack.getAsJsonObject().getAsJsonArray("CategoryIds").contains(category.get("Id")));
        JsonArray relations = new JsonArray();
        for (JsonObject other : store.rows("Products")) {
            if (relations.size() < 6 && other != p && other.get("IsDisplay").getAsBoolean()
                    && serviceCategory(store, other) == category) {
                JsonObject r = new JsonObject();
                for (String k : new String[]{"Id", "Name", "ImgUrl", "IsDisplay", "Price", "ProductPrice", "MarketPrice", "Stock",
                        "TotalStock", "GroupSellCount", "SellCount", "PreSell", "MallId"}) {
                    r.add(k, other.get(k));
                }
                relations.add(r);
            }
        }
        out.add("RelationProducts", relations);
        JsonArray waiting = new JsonArray();
        for (JsonObject g : store.openGroups(p.get("Id").getAsInt())) {
            waiting.add(groupTip(store, g));
        }
        out.add("WaitGroups", waiting);
        return out;
    }

    /** {ProductId}: {Groups:[{HeadimgUrl, Leader, Name, Time, ...}]}, the latest paid group orders of the product. */
    static Object tips(ShopServer.Request req) {
        Store store = req.store();
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject o : store.rows("Orders")) {
            if (o.get("ProductId").getAsInt() == req.num("ProductId") && o.get("OrderType").getAsInt() == 1
                    && o.get("PayState").getAsInt() == 1) {
                orders.add(o);
            }
        }
        orders.sort((a, b) -> b.get("PayTime").getAsString().compareTo(a.get("PayTime").getAsString()));
        JsonArray groups = new JsonArray();
        for (JsonObject o : orders.subList(0, Math.min(10, orders.size()))) {
            groups.add(groupTip(store, o));
        }
        JsonObject out = new JsonObject();
        out.add("Groups", groups);
        return out;
    }

    /** A group order as the product page, the home ticker and the red packets show it (a waiting group or a ticker line). */
    static JsonObject groupTip(Store store, JsonObject o) {
        JsonObject u = store.user(o.get("CustomerId").getAsInt());
        JsonObject leader = store.row("Orders", o.get("GroupOrderId").getAsInt());
        JsonObject g = new JsonObject();
        g.add("OrderMainId", o.get("GroupOrderId"));
        g.add("CustomerId", u.get("Id"));
        g.add("CustomerName", u.get("Name"));
        g.add("Name", u.get("Name"));
        g.addProperty("HeadimgUrl", HomeApi.headUrl(u));
        g.addProperty("Leader", o.get("Leader").getAsBoolean() ? 1 : 0);
        g.add("GroupCount", o.get("GroupCount"));
        g.addProperty("JoinCount", store.groupMembers(o.get("GroupOrderId").getAsInt()).size());
        g.addProperty("TimeLeft", store.timeLeft(leader));
        g.add("PayTime", o.get("PayTime"));
        g.addProperty("Time", Store.ago(o.get("PayTime").getAsString()));
        return g;
    }

    /** {ProductId}: {Total, Results}, the reviews users left on the product, oldest first. */
    static Object comments(ShopServer.Request req) {
        JsonArray results = new JsonArray();
        for (JsonObject c : req.store().rows("Comments")) {
            if (c.get("ProductId").getAsInt() == req.num("ProductId")) {
                JsonObject r = c.deepCopy();
                String head = c.get("HeadUrl").getAsString();
                r.addProperty("HeadUrl", head.isEmpty() || head.startsWith("http") ? head : Store.IMG + head);
                results.add(r);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("Total", results.size());
        out.addProperty("Offset", 0);
        out.add("Results", results);
        return out;
    }

    /** {ProductId, MallId}: toggles the user's favourite product; {Favorited}. */
    static Object favorite(ShopServer.Request req) {
        JsonObject user = req.user();
        Store store = req.store();
        JsonObject p = store.product(req.num("ProductId"));
        if (p == null) {
            return ShopServer.error(1, "商品不存在");
        }
        JsonObject row = favorite(store, user, p.get("Id").getAsInt());
        boolean favorited = row == null;
        if (row != null) {
            store.rows("Favorites").remove(row);
        } else {
            row = new JsonObject();
            row.add("CustomerId", user.get("Id"));
            row.add("ProductId", p.get("Id"));
            row.add("MallId", p.get("MallId"));
            row.addProperty("AddTime", Store.now());
            store.insert("Favorites", row);
        }
        p.addProperty("FavoriteCount", p.get("FavoriteCount").getAsInt() + (favorited ? 1 : -1));
        JsonObject out = new JsonObject();
        out.addProperty("Favorited", favorited);
        return out;
    }

    private static JsonObject favorite(Store store, JsonObject user, int productId) {
        for (JsonObject f : store.rows("Favorites")) {
            if (f.get("CustomerId").getAsInt() == user.get("Id").getAsInt() && f.get("ProductId").getAsInt() == productId) {
                return f;
            }
        }
        return null;
    }

    // ---- checkout ----

    /**
     * {G, Leader, Num, SpecId, SpikeId, OrderFrom?, FreeId?}: the quote: the order's money, the product line with its
     * postage to the chosen address (the user's default), the addresses, the coupons that fit and the freight
     * templates with the delivery method the user chose (chosesendtype).
     */
    static Object quote(ShopServer.Request req) {
        JsonObject user = req.user();
        Store store = req.store();
        JsonObject spec = spec(store, req.num("SpecId"));
        if (spec == null || req.num("Num") < 1) {
            return ShopServer.error(400, 1, "请选择商品规格和数量");
        }
        JsonObject p = store.product(spec.get("ProductId").getAsInt());
        boolean g = req.bool("G");
        double price = price(store, spec, g, req.num("SpikeId"));
        int num = req.num("Num");
        JsonArray addresses = new JsonArray();
        for (JsonObject a : store.rows("Addresses")) {
            if (a.get("CustomerId").getAsInt() == user.get("Id").getAsInt() && !a.get("Delstatus").getAsBoolean()) {
                addresses.add(a);
            }
        }
        JsonObject select = defaultAddress(store, user);
        JsonObject lines = lines(store, user, items(p, spec, num, price), select == null ? "" : select.get("Province").getAsString());
        double money = round(price * num);
        JsonObject order = new JsonObject();
        order.add("MallId", p.get("MallId"));
        order.addProperty("ProductMoney", money);
        order.add("PostageMoney", lines.get("Money"));
        order.addProperty("OrderMoney", round(money + lines.get("Money").getAsDouble()));
        order.addProperty("ActivityCouponMoney", 0);
        order.addProperty("LeaderCouponMoney", 0);
        order.addProperty("GroupOrderId", 0);
        order.addProperty("OrderFrom", req.num("OrderFrom"));
        order.add("OrderExt", orderExt(store, user));
        JsonArray coupons = new JsonArray();
        for (JsonObject c : store.rows("CustomerCoupons")) {
            if (c.get("CustomerId").getAsInt() == user.get("Id").getAsInt() && usable(store, c, p, money) && !isTrue(c, "IsHeadFree")) {
                coupons.add(c);
            }
        }
        JsonObject out = new JsonObject();
        out.add("Order", order);
        out.addProperty("NeedCert", p.get("SeaShoppingType").getAsInt() == 1);
        out.addProperty("IsHeadFree", g && req.bool("Leader") && req.num("FreeId") != 0 && headFree(store, user, p, req.num("FreeId")) != null);
        out.add("Products", lines.get("Products"));
        out.add("Coupons", coupons);
        out.add("Addresses", addresses);
        out.add("SelectAddress", select);
        out.add("FTs", lines.get("FTs"));
        out.add("OrderDetails", lines.get("OrderDetails"));
        return out;
    }

    /**
     * {G, Leader, Order{Remark, OrderFrom, ...}, SpecId, SpikeId?, Address{...}, Num, CouponId?, GroupOrderId,
     * IsHeadFree, OrderFrom}: creates the unpaid order (a leader's opens its group once paid; a member's joins the
     * group GroupOrderId) and takes its stock: {OrderNo, Id, OrderMoney, Free}. An order with nothing to pay is
     * paid at once (Free). An error the user reads is {Message}.
     */
    static Object add(ShopServer.Request req) {
        JsonObject user = req.user();
        Store store = req.store();
        JsonObject spec = spec(store, req.num("SpecId"));
        int num = req.num("Num");
        JsonElement address = req.get("Address");
        if (spec == null || num < 1) {
            return ShopServer.error(1, "请选择商品规格和数量");
        }
        if (address == null || !address.isJsonObject() || !address.getAsJsonObject().has("Name")) {
            return ShopServer.error(2, "请选择收货地址");
        }
        JsonObject a = address.getAsJsonObject();
        JsonObject p = store.product(spec.get("ProductId").getAsInt());
        if (spec.get("Stock").getAsInt() < num) {
            return ShopServer.error(3, "库存不足");
        }
        if (p.get("BuyLimit").getAsInt() > 0 && num > p.get("BuyLimit").getAsInt()) {
            return ShopServer.error(4, "每人限购" + p.get("BuyLimit").getAsInt() + "件");
        }
        boolean g = req.bool("G");
        boolean leader = g && req.bool("Leader");
        JsonObject group = null;
        if (g && !leader) {
            group = store.row("Orders", req.num("GroupOrderId"));
            if (group == null || !store.openGroups(p.get("Id").getAsInt()).contains(group)) {
                return ShopServer.error(5, "该团已结束，请重新开团");
            }
            for (JsonObject m : store.groupMembers(group.get("Id").getAsInt())) {
                if (m.get("CustomerId").getAsInt() == user.get("Id").getAsInt()) {
                    return ShopServer.error(6, "您已参加过该团");
                }
            }
        }
        int spikeId = req.num("SpikeId");
        double price = price(store, spec, g, spikeId);
        JsonObject lines = lines(store, user, items(p, spec, num, price), a.has("Province") ? a.get("Province").getAsString() : "");
        double money = round(price * num);
        double coupon = 0;
        JsonObject held = null;
        if (req.num("CouponId") != 0) {
            held = store.row("CustomerCoupons", req.num("CouponId"));
            if (held == null || held.get("CustomerId").getAsInt() != user.get("Id").getAsInt() || !usable(store, held, p, money)) {
                return ShopServer.error(7, "优惠券不可用");
            }
            coupon = Math.min(money, held.get("CouponMoney").getAsDouble());
        }
        JsonObject free = leader && req.bool("IsHeadFree") ? headFree(store, user, p, 0) : null;
        double leaderMoney = free == null ? 0 : Math.min(price, money - coupon);
        double postage = lines.get("Money").getAsDouble();
        JsonElement remark = req.get("Order") != null && req.get("Order").isJsonObject()
                ? req.get("Order").getAsJsonObject().get("Remark") : null;

        JsonObject o = new JsonObject();
        o.add("CustomerId", user.get("Id"));
        o.add("MallId", p.get("MallId"));
        o.add("ProductId", p.get("Id"));
        o.addProperty("OrderType", g ? 1 : 0);
        o.addProperty("Leader", leader);
        o.addProperty("GroupOrderId", group == null ? 0 : group.get("Id").getAsInt());
        o.addProperty("GroupCount", g ? p.get("GroupCount").getAsInt() : 0);
        o.addProperty("OrderState", 1);
        o.addProperty("PayState", 0);
        o.addProperty("PayBy", 0);
        o.addProperty("OrderFrom", req.num("OrderFrom"));
        o.addProperty("AddTime", Store.now());
        o.addProperty("PayTime", "");
        o.addProperty("ProductMoney", money);
        o.addProperty("PostageMoney", postage);
        o.addProperty("OrderMoney", round(money - coupon - leaderMoney + postage));
        o.addProperty("ActivityCouponMoney", coupon);
        o.addProperty("LeaderCouponMoney", leaderMoney);
        o.addProperty("MemberCouponId", held == null ? 0 : held.get("Id").getAsInt());
        o.addProperty("LeaderCouponId", free == null ? 0 : free.get("Id").getAsInt());
        o.addProperty("SpikeId", spike(store, spikeId, p.get("Id").getAsInt()) == null ? 0 : spikeId);
        for (String k : new String[]{"Name", "Phone", "Province", "City", "Area", "Address"}) {
            o.add("Receive" + k, a.get(k));
        }
        o.addProperty("Remark", remark == null || remark.isJsonNull() ? "" : remark.getAsString());
        o.addProperty("CommentState", 0);
        o.add("OrderExt", orderExt(store, user));
        store.insert("Orders", o);
        o.addProperty("OrderNo", String.valueOf(10000000 + o.get("Id").getAsInt()));
        if (leader) {
            o.add("GroupOrderId", o.get("Id"));
        }
        JsonArray details = lines.getAsJsonArray("OrderDetails");
        for (JsonElement d : details) {
            d.getAsJsonObject().add("Id", o.get("Id"));
            d.getAsJsonObject().add("OrderNo", o.get("OrderNo"));
            d.getAsJsonObject().add("AddTime", o.get("AddTime"));
        }
        o.add("Details", details);
        spec.addProperty("Stock", spec.get("Stock").getAsInt() - num);
        store.derive(p);
        for (JsonObject used : new JsonObject[]{held, free}) {
            if (used != null) {
                used.addProperty("MemberCouponState", 1);
            }
        }
        boolean paid = o.get("OrderMoney").getAsDouble() == 0;
        if (paid) {
            pay(store, o, 0);
        }
        JsonObject out = new JsonObject();
        out.add("OrderNo", o.get("OrderNo"));
        out.add("Id", o.get("Id"));
        out.add("OrderMoney", o.get("OrderMoney"));
        out.addProperty("Free", paid);
        return out;
    }

    /**
     * Marks an order paid (PayBy 1 WeChat, 2 Alipay, 0 nothing to pay): alone it waits to be shipped (2); in a group it
     * gathers (9) until the group is full, when every member's order waits to be shipped (2). The payment providers'
     * notices aren't rebuilt: tests may call it as their notice would.
     */
    public static void pay(Store store, JsonObject o, int payBy) {
        o.addProperty("PayState", 1);
        o.addProperty("PayBy", payBy);
        o.addProperty("PayTime", Store.now());
        o.addProperty("OrderState", o.get("OrderType").getAsInt() == 1 ? 9 : 2);
        List<JsonObject> members = store.groupMembers(o.get("GroupOrderId").getAsInt());
        if (o.get("OrderType").getAsInt() == 1 && members.size() >= o.get("GroupCount").getAsInt()) {
            for (JsonObject m : members) {
                m.addProperty("OrderState", 2);
            }
        }
        JsonObject product = store.product(o.get("ProductId").getAsInt());
        product.addProperty("SellCount", product.get("SellCount").getAsInt() + o.getAsJsonArray("Details").get(0).getAsJsonObject().get("ProductCount").getAsInt());
    }

    /** {MallId, Products:[{SpecId, Num, Price}], Province}: {Fts, OrderDetails, Money}, the postage for the province. */
    static Object postMoney(ShopServer.Request req) {
        Store store = req.store();
        JsonArray items = new JsonArray();
        JsonElement products = req.get("Products");
        for (JsonElement e : products == null || !products.isJsonArray() ? new JsonArray() : products.getAsJsonArray()) {
            JsonObject spec = spec(store, e.getAsJsonObject().get("SpecId").getAsInt());
            if (spec == null) {
                return ShopServer.error(400, 1, "商品规格有误");
            }
            items.addAll(items(store.product(spec.get("ProductId").getAsInt()), spec, e.getAsJsonObject().get("Num").getAsInt(),
                    e.getAsJsonObject().get("Price").getAsDouble()));
        }
        JsonObject lines = lines(store, req.userOrNull(), items, req.str("Province"));
        JsonObject out = new JsonObject();
        out.add("Fts", lines.get("FTs"));
        out.add("OrderDetails", lines.get("OrderDetails"));
        out.add("Money", lines.get("Money"));
        return out;
    }

    /** {FTId, SendTypeId}: the user's delivery method for that freight template, kept for the next quotes. */
    static Object choseSendType(ShopServer.Request req) {
        JsonObject user = req.user();
        Store store = req.store();
        JsonObject template = store.row("FreightTemplates", req.num("FTId"));
        if (template == null || sendType(template, req.num("SendTypeId")) == null) {
            return ShopServer.error(400, 1, "配送方式不可用");
        }
        JsonObject row = chosen(store, user, template);
        if (row == null) {
            row = new JsonObject();
            row.add("CustomerId", user.get("Id"));
            row.add("FTId", template.get("Id"));
            store.insert("SendTypes", row);
        }
        row.addProperty("SendTypeId", req.num("SendTypeId"));
        return row;
    }

    /** The user's chosen delivery method row {CustomerId, FTId, SendTypeId} for the template, or null. */
    private static JsonObject chosen(Store store, JsonObject user, JsonObject template) {
        for (JsonObject r : store.rows("SendTypes")) {
            if (user != null && r.get("CustomerId").getAsInt() == user.get("Id").getAsInt() && r.get("FTId").getAsInt() == template.get("Id").getAsInt()) {
                return r;
            }
        }
        return null;
    }

    private static JsonObject sendType(JsonObject template, int id) {
        for (JsonElement st : template.getAsJsonArray("STs")) {
            if (st.getAsJsonObject().get("Id").getAsInt() == id) {
                return st.getAsJsonObject();
            }
        }
        return null;
    }

    /** A line to price: {SpecId, Num, Price} with the product. */
    private static JsonArray items(JsonObject p, JsonObject spec, int num, double price) {
        JsonObject item = new JsonObject();
        item.add("SpecId", spec.get("Id"));
        item.addProperty("Num", num);
        item.addProperty("Price", price);
        JsonArray items = new JsonArray();
        items.add(item);
        return items;
    }

    /**
     * The order lines of the items {SpecId, Num, Price} with their postage to the province: {Products, OrderDetails,
     * FTs, Money}. Per freight template, the user's delivery method (else its first) costs its Money, plus the
     * template's RemoteMoney for its Remote provinces, and nothing once the template's products reach FreeMoney; the
     * template's first line carries it.
     */
    static JsonObject lines(Store store, JsonObject user, JsonArray items, String province) {
        JsonArray details = new JsonArray();
        JsonArray fts = new JsonArray();
        List<Integer> templates = new ArrayList<>();
        double total = 0;
        for (JsonElement e : items) {
            JsonObject spec = spec(store, e.getAsJsonObject().get("SpecId").getAsInt());
            int t = store.product(spec.get("ProductId").getAsInt()).get("FreightTemplateId").getAsInt();
            if (!templates.contains(t)) {
                templates.add(t);
            }
        }
        for (int t : templates) {
            JsonObject template = store.row("FreightTemplates", t);
            double extra = template.has("Remote") && template.getAsJsonArray("Remote").contains(new JsonPrimitive(province))
                    ? template.get("RemoteMoney").getAsDouble() : 0;
            JsonArray sts = new JsonArray();
            for (JsonElement st : template.getAsJsonArray("STs")) {
                JsonObject s = new JsonObject();
                s.add("Id", st.getAsJsonObject().get("Id"));
                s.add("Name", st.getAsJsonObject().get("STName"));
                s.addProperty("Money", st.getAsJsonObject().get("Money").getAsDouble() + extra);
                sts.add(s);
            }
            JsonObject ft = new JsonObject();
            ft.addProperty("FTId", t);
            ft.add("STs", sts);
            fts.add(ft);
            JsonObject row = chosen(store, user, template);
            JsonObject st = row == null ? null : sendType(template, row.get("SendTypeId").getAsInt());
            st = st == null ? template.getAsJsonArray("STs").get(0).getAsJsonObject() : st;
            double money = 0;
            for (JsonElement e : items) {
                JsonObject spec = spec(store, e.getAsJsonObject().get("SpecId").getAsInt());
                if (store.product(spec.get("ProductId").getAsInt()).get("FreightTemplateId").getAsInt() == t) {
                    money += e.getAsJsonObject().get("Price").getAsDouble() * e.getAsJsonObject().get("Num").getAsInt();
                }
            }
            double freeMoney = template.get("FreeMoney").getAsDouble();
            double freight = freeMoney > 0 && money >= freeMoney ? 0 : st.get("Money").getAsDouble() + extra;
            total += freight;
            for (JsonElement e : items) {
                JsonObject item = e.getAsJsonObject();
                JsonObject spec = spec(store, item.get("SpecId").getAsInt());
                JsonObject p = store.product(spec.get("ProductId").getAsInt());
                if (p.get("FreightTemplateId").getAsInt() != t) {
                    continue;
                }
                JsonObject d = new JsonObject();
                d.add("ProductId", p.get("Id"));
                d.add("ProductName", p.get("Name"));
                d.add("ProductPrice", item.get("Price"));
                d.add("MarketPrice", spec.get("MarketPrice"));
                d.add("ProductCount", item.get("Num"));
                d.add("SpecId", spec.get("Id"));
                d.add("Spec", spec.get("Spec"));
                d.add("ProductDesc", spec.get("Spec"));
                d.add("ImgUrl", p.get("ImgUrl"));
                d.addProperty("DealType", 0);
                d.addProperty("SupportNo", "");
                JsonObject extend = new JsonObject();
                extend.addProperty("TemplateId", t);
                extend.add("STName", st.get("STName"));
                extend.addProperty("Freight", freight);
                extend.addProperty("IsFree", freight == 0);
                d.add("Extend", extend);
                d.add("SendTypeId", st.get("Id"));
                details.add(d);
                freight = 0;
            }
        }
        JsonObject out = new JsonObject();
        out.add("Products", items);
        out.add("OrderDetails", details);
        out.add("FTs", fts);
        out.addProperty("Money", round(total));
        return out;
    }

    // ---- the order and its payment ----

    /** {OrderNo, Pay?}: the user's order as OrderDetailBean {Order, Mall, OrderDetails}; with Pay, only an unpaid one. */
    static Object detail(ShopServer.Request req) {
        JsonObject o = own(req, req.store().find("Orders", "OrderNo", req.str("OrderNo")));
        if (o == null) {
            return ShopServer.error(404, 1, "订单不存在");
        }
        if (req.bool("Pay") && o.get("OrderState").getAsInt() != 1) {
            return ShopServer.error(400, 2, "该订单已支付或已取消");
        }
        Store store = req.store();
        JsonObject order = o.deepCopy();
        order.remove("Details");
        int leader = o.get("GroupOrderId").getAsInt();
        order.addProperty("JoinCount", leader == 0 ? 0 : store.groupMembers(leader).size());
        long waited = (System.currentTimeMillis() - Store.millis(o.get("AddTime").getAsString())) / 1000;
        order.addProperty("PayExpired", PAY_EXPIRED);
        order.addProperty("Timer", o.get("OrderState").getAsInt() == 1 ? Math.max(0, PAY_EXPIRED - waited) : 0);
        JsonObject mall = store.row("Malls", o.get("MallId").getAsInt());
        JsonObject out = new JsonObject();
        out.add("Order", order);
        out.add("Mall", mall);
        out.add("MallName", mall.get("Name"));
        out.add("OrderDetails", o.get("Details"));
        out.addProperty("IsOpenAlipay", true);
        out.addProperty("IsOpenWeixin", true);
        return out;
    }

    /** {OrderNo, App}: the WeChat Pay request for the user's unpaid order (WXPayBean), signed with the merchant key. */
    static Object wxPay(ShopServer.Request req) throws Exception {
        JsonObject o = own(req, req.store().find("Orders", "OrderNo", req.str("OrderNo")));
        if (o == null || o.get("OrderState").getAsInt() != 1) {
            return ShopServer.error(400, 1, "订单不存在或已支付");
        }
        // WeChat Pay hands out the prepay id from its unified order call; this stub calls no
        // WeChat service and makes the id up from the current time and the order number.
        String prepay = "wx" + System.currentTimeMillis() + o.get("OrderNo").getAsString();
        o.addProperty("PrepayId", prepay);
        String nonce = Long.toHexString(req.store().random.nextLong());
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String text = "appid=" + WX_APP_ID + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + WX_PARTNER_ID
                + "&prepayid=" + prepay + "&timestamp=" + time + "&key=" + WX_KEY;
        JsonObject out = new JsonObject();
        out.addProperty("appid", WX_APP_ID);
        out.addProperty("noncestr", nonce);
        out.addProperty("partnerid", WX_PARTNER_ID);
        out.addProperty("prepayid", prepay);
        out.addProperty("package", "Sign=WXPay");
        out.addProperty("timestamp", time);
        out.addProperty("sign", hex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))).toUpperCase());
        return out;
    }

    /** {OrderId, AntApp}: {Html}, the signed Alipay app-payment order string for the user's unpaid order. */
    static Object aliPay(ShopServer.Request req) throws Exception {
        JsonObject o = own(req, req.store().row("Orders", req.num("OrderId")));
        if (o == null || o.get("OrderState").getAsInt() != 1) {
            return ShopServer.error(400, 1, "订单不存在或已支付");
        }
        JsonObject biz = new JsonObject();
        biz.add("out_trade_no", o.get("OrderNo"));
        biz.addProperty("total_amount", String.format("%.2f", o.get("OrderMoney").getAsDouble()));
        biz.add("subject", o.getAsJsonArray("Details").get(0).getAsJsonObject().get("ProductName"));
        biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
        String content = "app_id=" + ALI_APP_ID + "&biz_content=" + URLEncoder.encode(biz.toString(), "UTF-8")
                + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&timestamp="
                + URLEncoder.encode(Store.now(), "UTF-8") + "&version=1.0";
        // Alipay's RSA2 sign type stands for an RSA signature over SHA-256 made with the app's
        // private key, whereas this stub puts a bare SHA-256 digest of the content in the sign,
        // with no key involved.
        byte[] sign = MessageDigest.getInstance("SHA-256").digest(content.getBytes(StandardCharsets.UTF_8));
        JsonObject out = new JsonObject();
        out.addProperty("Html", content + "&sign=" + URLEncoder.encode(Base64.getEncoder().encodeToString(sign), "UTF-8"));
        return out;
    }

    /** The order when it is the logged-in user's, else null. */
    private static JsonObject own(ShopServer.Request req, JsonObject o) {
        JsonObject user = req.user();
        return o != null && o.get("CustomerId").getAsInt() == user.get("Id").getAsInt() ? o : null;
    }

    // ---- helpers ----

    /** The spec with this Id of a shown product, or null. */
    static JsonObject spec(Store store, int id) {
        for (JsonObject p : store.rows("Products")) {
            for (JsonElement s : p.getAsJsonArray("Specs")) {
                if (s.getAsJsonObject().get("Id").getAsInt() == id && p.get("IsDisplay").getAsBoolean()) {
                    return s.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static JsonObject firstSpec(JsonObject p) {
        return p.getAsJsonArray("Specs").get(0).getAsJsonObject();
    }

    /** The unit price: the running flash sale's, else the group price for a group, else the spec's price. */
    private static double price(Store store, JsonObject spec, boolean group, int spikeId) {
        JsonObject item = spike(store, spikeId, spec.get("ProductId").getAsInt());
        return item != null ? item.get("Price").getAsDouble() : spec.get(group ? "GroupPrice" : "Price").getAsDouble();
    }

    /** The flash-sale item ActivityFullId of the product while its sale runs, or null. */
    private static JsonObject spike(Store store, int activityFullId, int productId) {
        for (JsonObject a : store.rows("SpikeActivities")) {
            for (JsonElement e : a.getAsJsonArray("Products")) {
                JsonObject item = e.getAsJsonObject();
                if (activityFullId != 0 && item.get("ActivityFullId").getAsInt() == activityFullId
                        && item.get("ProductId").getAsInt() == productId && "抢购中".equals(HomeApi.spikeState(a))) {
                    return item;
                }
            }
        }
        return null;
    }

    /** How many pieces the flash-sale item has sold (its orders' counts). */
    private static int spikeSold(Store store, int activityFullId) {
        int sold = 0;
        for (JsonObject o : store.rows("Orders")) {
            if (o.has("SpikeId") && o.get("SpikeId").getAsInt() == activityFullId) {
                sold += o.getAsJsonArray("Details").get(0).getAsJsonObject().get("ProductCount").getAsInt();
            }
        }
        return sold;
    }

    /** The product's category that carries the service tips (its own or the nearest parent), or null. */
    private static JsonObject serviceCategory(Store store, JsonObject p) {
        JsonObject c = store.row("Categories", p.get("CategoryId").getAsInt());
        while (c != null && !c.has("ServiceInfo1") && c.get("ParentId").getAsInt() != 0) {
            c = store.row("Categories", c.get("ParentId").getAsInt());
        }
        return c;
    }

    /** The user's default address (else the first), or null when the user has none. */
    private static JsonObject defaultAddress(Store store, JsonObject user) {
        JsonObject first = null;
        for (JsonObject a : store.rows("Addresses")) {
            if (a.get("CustomerId").getAsInt() == user.get("Id").getAsInt() && !a.get("Delstatus").getAsBoolean()) {
                if (a.get("IsDefault").getAsBoolean()) {
                    return a;
                }
                first = first == null ? a : first;
            }
        }
        return first;
    }

    /** The real name and ID number of the user's default certificate, for cross-border orders; null when none. */
    private static JsonObject orderExt(Store store, JsonObject user) {
        for (JsonObject c : store.rows("Certs")) {
            if (c.get("CustomerId").getAsInt() == user.get("Id").getAsInt() && isTrue(c, "IsDefault") && !isTrue(c, "Delstatus")) {
                JsonObject ext = new JsonObject();
                ext.add("RealName", c.get("Name"));
                ext.add("IdCardNo", c.get("CardId"));
                return ext;
            }
        }
        return null;
    }

    /**
     * Whether a coupon the user holds (CustomerCoupons) can go to this product for this money: not used
     * (MemberCouponState 1 = used), within its time, the shop's or any shop's, for any product (CouponType 1), these
     * products (2) or these categories (4) (ApplyIds), and FullMoney reached.
     */
    private static boolean usable(Store store, JsonObject c, JsonObject p, double money) {
        long now = System.currentTimeMillis();
        int type = c.has("CouponType") ? c.get("CouponType").getAsInt() : 1;
        JsonArray apply = c.has("ApplyIds") ? c.getAsJsonArray("ApplyIds") : new JsonArray();
        JsonObject category = store.row("Categories", p.get("CategoryId").getAsInt());
        return !isTrue(c, "Delstatus") && !(c.has("MemberCouponState") && c.get("MemberCouponState").getAsInt() == 1)
                && (!c.has("BeginTime") || Store.millis(c.get("BeginTime").getAsString()) <= now)
                && (!c.has("EndTime") || now < Store.millis(c.get("EndTime").getAsString()))
                && (!c.has("MallId") || c.get("MallId").getAsInt() == 0 || c.get("MallId").getAsInt() == p.get("MallId").getAsInt())
                && (type == 2 ? apply.contains(p.get("Id")) : type != 4 || apply.contains(p.get("CategoryId"))
                        || apply.contains(category.get("ParentId")))
                && (!c.has("FullMoney") || c.get("FullMoney").getAsDouble() <= money);
    }

    /** The user's unused group-leader free-order coupon for this product (this one when id is not 0), or null. */
    private static JsonObject headFree(Store store, JsonObject user, JsonObject p, int id) {
        for (JsonObject c : store.rows("CustomerCoupons")) {
            if (c.get("CustomerId").getAsInt() == user.get("Id").getAsInt() && isTrue(c, "IsHeadFree")
                    && usable(store, c, p, Double.MAX_VALUE) && (id == 0 || c.get("Id").getAsInt() == id)) {
                return c;
            }
        }
        return null;
    }

    private static boolean isTrue(JsonObject row, String key) {
        return row.has(key) && !row.get(key).isJsonNull() && row.get(key).getAsBoolean();
    }

    static double round(double money) {
        return Math.round(money * 100) / 100.0;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
