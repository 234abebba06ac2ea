/*
 * Part of the shop server stand-in (see ShopServer): the home tab's promotions: coupon activities
 * (homePageCouponActivity/grab, grabnew), the join-group red packet (group/redpack), product videos (videoDetail/get)
 * and malls (mall/index, mall-shop favorite).
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class PromoApi {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy.MM.dd");

    static void register(ShopServer s) {
        s.post(PromoApi::grab, "www.shop.example/homePageCouponActivity/grab");
        s.post(PromoApi::grabNew, "www.mall.example/homePageCouponActivity/grabnew");
        s.get(PromoApi::redpack, "www.shop.example/wap/group/redpack");
        s.post(PromoApi::redpackGroups, "www.shop.example/wap/group/redpack");
        s.post(PromoApi::video, "www.shop.example/videoDetail/get");
        s.post(PromoApi::mall, "www.mall-shop.example/wap/mall/index");
        s.post(PromoApi::favoriteMall, "www.mall-shop.example/wap/favorite");
    }

    // ---- coupon activities ----

    /**
     * {Id, MemberId}: a CouponActivities row for the logged-in user. Outside its time: {Activity, Message}. A list
     * activity (ActivityType 1) answers its Coupons, each with Grab = the user holds it. Any other type grants its
     * first coupon to the user (login needed): {Coupon}, or ErrorCode 1 when the user holds it already.
     */
    static Object grab(ShopServer.Request req) {
        Store store = req.store();
        JsonObject a = store.row("CouponActivities", req.num("Id"));
        if (a == null) {
            return ShopServer.error(2, "活动不存在");
        }
        long now = System.currentTimeMillis();
        long begins = Math.max(0, (Store.millis(a.get("BeginTime").getAsString()) - now) / 1000);
        long ends = Math.max(0, (Store.millis(a.get("EndTime").getAsString()) - now) / 1000);
        JsonObject activity = new JsonObject();
        for (String k : new String[]{"Id", "Name", "ActivityType", "HeadPicUrl", "BeginTime", "EndTime"}) {
            activity.add(k, a.get(k));
        }
        activity.addProperty("ActivityState", begins > 0 ? "未开始" : ends > 0 ? "进行中" : "已结束");
        activity.addProperty("Begins", begins);
        activity.addProperty("Ends", ends);
        activity.addProperty("Countdown", begins > 0 ? begins : ends);
        JsonObject out = new JsonObject();
        out.add("Activity", activity);
        out.addProperty("ErrorCode", 0);
        if (begins > 0 || ends == 0) {
            out.addProperty("Message", begins > 0 ? "活动未开始" : "活动已结束");
            return out;
        }
        if (a.get("ActivityType").getAsInt() == 1) {
            JsonObject user = req.userOrNull();
            JsonArray coupons = new JsonArray();
            for (JsonElement id : a.getAsJsonArray("CouponIds")) {
                JsonObject c = coupon(store.row("Coupons", id.getAsInt()), a);
                c.addProperty("Grab", user != null && held(store, user, id.getAsInt()) != null);
                coupons.add(c);
            }
            out.add("Coupons", coupons);
            return out;
        }
        JsonObject user = req.user();
        JsonObject c = store.row("Coupons", a.getAsJsonArray("CouponIds").get(0).getAsInt());
        if (held(store, user, c.get("Id").getAsInt()) != null) {
            return ShopServer.error(1, "您已领取过该优惠券");
        }
        give(store, user, c, a);
        JsonObject granted = coupon(c, a);
        granted.addProperty("Grab", true);
        out.add("Coupon", granted);
        return out;
    }

    /** {ActivityId, Id}: the logged-in user claims coupon Id of a running activity; HTTP 400 when it can't. */
    static Object grabNew(ShopServer.Request req) {
        Store store = req.store();
        JsonObject user = req.user();
        JsonObject a = store.row("CouponActivities", req.num("ActivityId"));
        int couponId = req.num("Id");
        long now = System.currentTimeMillis();
        if (a == null || !a.getAsJsonArray("CouponIds").contains(new JsonPrimitive(couponId))
                || Store.millis(a.get("BeginTime").getAsString()) > now || Store.millis(a.get("EndTime").getAsString()) <= now) {
            return ShopServer.error(400, 2, "该优惠券不可领取");
        }
        if (held(store, user, couponId) != null) {
            return ShopServer.error(400, 1, "您已领取过该优惠券");
        }
        JsonObject row = give(store, user, store.row("Coupons", couponId), a);
        JsonObject out = new JsonObject();
        out.addProperty("Success", true);
        out.add("Id", row.get("Id"));
        return out;
    }

    /** A Coupons row as an activity shows it: valid from today for its Days. */
    private static JsonObject coupon(JsonObject c, JsonObject activity) {
        long now = System.currentTimeMillis();
        long end = now + c.get("Days").getAsLong() * 86400000L;
        JsonObject out = new JsonObject();
        for (String k : new String[]{"Id", "CouponName", "Color", "CouponType", "CouponMoney", "FullMoney", "ApplyIds"}) {
            out.add(k, c.get(k));
        }
        out.add("CouponId", c.get("Id"));
        out.add("ActivityId", activity.get("Id"));
        out.add("AvailableTime", c.get("Days"));
        out.addProperty("BeginTime", Store.time(now));
        out.addProperty("EndTime", Store.time(end));
        out.addProperty("S", day(now));
        out.addProperty("E", day(end));
        out.addProperty("LimitCount", 1);
        out.addProperty("IsEffect", true);
        return out;
    }

    /** The user's CustomerCoupons row of that coupon, or null. */
    private static JsonObject held(Store store, JsonObject user, int couponId) {
        for (JsonObject r : store.rows("CustomerCoupons")) {
            if (r.get("CustomerId").getAsInt() == user.get("Id").getAsInt() && r.get("CouponId").getAsInt() == couponId) {
                return r;
            }
        }
        return null;
    }

    /** Gives the user the coupon: a CustomerCoupons row (MineCouponBean.ResultsBean's keys, CustomerId, CouponId). */
    private static JsonObject give(Store store, JsonObject user, JsonObject c, JsonObject activity) {
        JsonObject shown = coupon(c, activity);
        JsonObject mall = store.row("Malls", c.get("MallId").getAsInt());
        JsonObject r = new JsonObject();
        for (String k : new String[]{"CouponName", "CouponMoney", "FullMoney", "BeginTime", "EndTime", "S", "E", "Color",
                "CouponType", "ApplyIds", "CouponId"}) {
            r.add(k, shown.get(k));
        }
        r.add("CustomerId", user.get("Id"));
        r.add("InitCustomerId", user.get("Id"));
        r.add("MallId", c.get("MallId"));
        r.addProperty("MallName", mall == null ? "" : mall.get("Name").getAsString());
        r.add("IsHeadFree", c.get("IsHeadFree"));
        r.add("RelationId", activity.get("Id"));
        r.add("ActivityCouponId", activity.get("Id"));
        r.add("MaxMoney", c.get("CouponMoney"));
        r.addProperty("ActivityCouponFullMoney", 0);
        r.add("ActivityCouponApplyIds", new JsonArray());
        r.addProperty("UseState", "未使用");
        r.addProperty("MemberCouponState", 0);
        r.addProperty("Type", 0);
        r.addProperty("Style", 0);
        r.addProperty("OperationId", 0);
        r.addProperty("PresentId", 0);
        r.addProperty("IsPresented", false);
        r.addProperty("CanSend", false);
        r.addProperty("Delstatus", false);
        r.addProperty("AddTime", Store.now());
        return store.insert("CustomerCoupons", r);
    }

    private static String day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).format(DAY);
    }

    // ---- the join-group red packet (the seed's RedPack) ----

    /** GET: {ActivityId, RedpackRange, ShareTitle, ShareContent, Categories}, or {ErrorMessage} while it isn't open. */
    static Object redpack(ShopServer.Request req) {
        Store store = req.store();
        JsonObject r = store.config("RedPack").getAsJsonObject();
        JsonObject out = new JsonObject();
        if (!r.get("IsOpen").getAsBoolean()) {
            out.addProperty("ErrorMessage", "参团领红包活动暂未开启");
            return out;
        }
        for (String k : new String[]{"ActivityId", "RedpackRange", "ShareTitle", "ShareContent"}) {
            out.add(k, r.get(k));
        }
        JsonArray cates = new JsonArray();
        for (JsonElement id : r.getAsJsonArray("CategoryIds")) {
            cates.add(store.row("Categories", id.getAsInt()));
        }
        out.add("Categories", cates);
        return out;
    }

    /** POST {CategoryId}: the groups still gathering whose product lies in that top category (0 = any of the activity's). */
    static Object redpackGroups(ShopServer.Request req) {
        Store store = req.store();
        JsonArray cates = store.config("RedPack").getAsJsonObject().getAsJsonArray("CategoryIds");
        int category = req.num("CategoryId");
        JsonArray groups = new JsonArray();
        for (JsonObject o : store.openGroups(0)) {
            JsonObject p = store.product(o.get("ProductId").getAsInt());
            JsonObject c = store.row("Categories", p.get("CategoryId").getAsInt());
            int top = c.get("ParentId").getAsInt() == 0 ? c.get("Id").getAsInt() : c.get("ParentId").getAsInt();
            if (category == 0 ? !cates.contains(new JsonPrimitive(top)) : top != category) {
                continue;
            }
            JsonObject u = store.user(o.get("CustomerId").getAsInt());
            JsonObject g = OrderApi.groupTip(store, o);
            g.addProperty("CustomerHeadimgUrl", HomeApi.headUrl(u));
            for (String k : new String[]{"ImgUrl", "MaxPrice", "GroupExpired", "SeaShoppingType", "SeaInfo"}) {
                g.add(k, p.get(k));
            }
            g.add("ProductName", p.get("Name"));
            g.add("Price", p.get("MinGroupPrice"));
            g.add("OrderFrom", o.get("OrderFrom"));
            groups.add(g);
        }
        JsonObject out = new JsonObject();
        out.add("Groups", groups);
        return out;
    }

    // ---- videos ----

    /** {Id}: the video with its related products (by Time) from the catalogue; each fetch counts one play. */
    static Object video(ShopServer.Request req) {
        Store store = req.store();
        JsonObject v = store.row("Videos", req.num("Id"));
        if (v == null) {
            return ShopServer.error(1, "视频不存在");
        }
        v.addProperty("PlayTimes", v.get("PlayTimes").getAsInt() + 1);
        JsonObject video = v.deepCopy();
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : v.getAsJsonArray("RelationProduct")) {
            items.add(e.getAsJsonObject());
        }
        JsonArray products = new JsonArray();
        for (JsonObject item : HomeApi.sorted(items, "Time")) {
            JsonObject p = store.product(item.get("ProductId").getAsInt());
            JsonObject r = new JsonObject();
            r.add("ProductId", p.get("Id"));
            r.add("Time", item.get("Time"));
            for (String k : new String[]{"Name", "Price", "MarketPrice", "ImgUrl"}) {
                r.add(k, p.get(k));
            }
            products.add(r);
        }
        video.add("RelationProduct", products);
        JsonObject out = new JsonObject();
        out.add("Video", video);
        return out;
    }

    // ---- malls ----

    /**
     * {MallId, OrderBy, skip, take}: the mall, the Total of its displayed goods and one page of them sorted by
     * OrderBy (keys split by ",", "-" first for descending; default "-DisplayOrder,-Id"), and whether the user
     * favours the mall.
     */
    static Object mall(ShopServer.Request req) {
        Store store = req.store();
        JsonObject m = store.row("Malls", req.num("MallId"));
        if (m == null) {
            return ShopServer.error(1, "店铺不存在");
        }
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject p : store.rows("Products")) {
            if (p.get("MallId").getAsInt() == m.get("Id").getAsInt() && p.get("IsDisplay").getAsBoolean()) {
                goods.add(p);
            }
        }
        String orderBy = req.str("OrderBy").trim();
        goods.sort(order(orderBy.isEmpty() ? "-DisplayOrder,-Id" : orderBy));
        int skip = req.num("skip");
        int take = req.get("take") == null ? 10 : req.num("take");
        JsonArray results = new JsonArray();
        for (int i = skip; i < goods.size() && i < skip + take; i++) {
            JsonObject p = goods.get(i);
            JsonObject r = new JsonObject();
            for (String k : new String[]{"Id", "MallId", "Name", "ImgUrl", "IsDisplay", "Price", "MaxPrice", "CanSaleStock",
                    "SaleOut", "MarketPrice", "DisplayTime", "SellCount", "GroupSellCount", "CategoryId", "PreSell",
                    "GroupCount", "DisplayOrder", "BrandId", "SeaShoppingType", "Description", "FavoriteCount", "SeaInfo"}) {
                r.add(k, p.get(k));
            }
            results.add(r);
        }
        JsonObject user = req.userOrNull();
        JsonObject out = new JsonObject();
        out.add("Mall", m);
        out.addProperty("Total", goods.size());
        out.addProperty("Favorited", user != null && favorite(store, user, m.get("Id").getAsInt()) != null);
        out.add("Results", results);
        out.add("Coupons", new JsonArray());
        return out;
    }

    /** Rows compared by "Key1,-Key2,...": numbers as numbers, other values as text; keys matched case-blind. */
    private static Comparator<JsonObject> order(String orderBy) {
        Comparator<JsonObject> order = (a, b) -> 0;
        for (String key : orderBy.split(",")) {
            final boolean desc = key.trim().startsWith("-");
            final String k = key.trim().replaceFirst("^[-+]", "");
            Comparator<JsonObject> one = (a, b) -> {
                JsonElement x = field(a, k), y = field(b, k);
                if (x == null || y == null) {
                    return 0;
                }
                int c = x.getAsJsonPrimitive().isNumber() ? Double.compare(x.getAsDouble(), y.getAsDouble())
                        : x.getAsString().compareTo(y.getAsString());
                return desc ? -c : c;
            };
            order = order.thenComparing(one);
        }
        return order;
    }

    private static JsonElement field(JsonObject row, String key) {
        for (Map.Entry<String, JsonElement> e : row.entrySet()) {
            if (e.getKey().equalsIgnoreCase(key) && e.getValue().isJsonPrimitive()) {
                return e.getValue();
            }
        }
        return null;
    }

    /** {MallId}: toggles the user's favourite of the mall (a Favorites row with ProductId 0): {Favorited}. */
    static Object favoriteMall(ShopServer.Request req) {
        Store store = req.store();
        JsonObject user = req.user();
        int mallId = req.num("MallId");
        if (store.row("Malls", mallId) == null) {
            return ShopServer.error(400, 1, "店铺不存在");
        }
        JsonObject fav = favorite(store, user, mallId);
        if (fav != null) {
            store.rows("Favorites").remove(fav);
        } else {
            JsonObject row = new JsonObject();
            row.add("CustomerId", user.get("Id"));
            row.addProperty("ProductId", 0);
            row.addProperty("MallId", mallId);
            row.addProperty("AddTime", Store.now());
            store.insert("Favorites", row);
        }
        JsonObject out = new JsonObject();
        out.addProperty("Favorited", fav == null);
        return out;
    }

    /** The user's favourite of the mall, or null. */
    private static JsonObject favorite(Store store, JsonObject user, int mallId) {
        for (JsonObject f : store.rows("Favorites")) {
            if (f.get("CustomerId").getAsInt() == user.get("Id").getAsInt() && f.get("ProductId").getAsInt() == 0
                    && f.get("MallId").getAsInt() == mallId) {
                return f;
            }
        }
        return null;
    }
}
