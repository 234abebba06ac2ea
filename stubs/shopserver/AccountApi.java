/*
 * Part of the shop server stand-in (see ShopServer): the mine tab's account pages: addresses, coupons held,
 * favourites, real-name certificates, free-order coupons and their products (the ID photos' upload is MineApi's).
 *
 * Tables (rows keyed by the beans' field names):
 * - Addresses: the keys of AddressAdminBean.AddressBean; Delstatus true = deleted.
 * - CustomerCoupons: the keys of MineCouponBean.ResultsBean plus CouponId (a Coupons row): a coupon a user holds.
 *   Its state comes from BeginTime / EndTime ("yyyy-MM-dd HH:mm:ss", absent = no bound) and MemberCouponState
 *   (1 = used); IsHeadFree true = a free-order coupon (listed by mycouponfree, not mycoupon).
 * - Favorites {Id, CustomerId, ProductId, MallId, AddTime}: ProductId 0 = a favourite mall.
 * - Certs: the keys of CertsBean.CertsB; Delstatus true = deleted.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The shop server's endpoints for the mine tab's account pages (coupons held, favourites, addresses, certificates, group-buys, free-order coupons). */
class AccountApi {
    private static final String[] ADDRESS_FIELDS = {"Name", "Phone", "Province", "City", "Area", "Address"};

    static void register(ShopServer s) {
        for (String host : new String[]{"www.shop-api.example", "www.shop.example"}) {
            s.post(AccountApi::myAddress, host + "/wap/customeraddress/myaddress");
            s.post(AccountApi::setDefaultAddress, host + "/wap/customeraddress/setdefault");
            s.post(AccountApi::deleteAddress, host + "/wap/customeraddress/delete");
            s.post(AccountApi::updateAddress, host + "/wap/customeraddress/update");
        }
        s.post(AccountApi::myCoupons, "www.shop.example/wap/customercoupon/mycoupon");
        s.post(AccountApi::favorites, "www.shop.example/wap/Favorite/index");
        s.post(AccountApi::deleteFavorites, "www.shop.example/wap/Favorite/del");
        s.post(AccountApi::certs, "www.shop.example/wap/customer/cert/getlist");
        s.post(AccountApi::setDefaultCert, "www.shop.example/wap/customer/cert/setdefault");
        s.post(AccountApi::updateCert, "www.shop.example/wap/customer/cert/update");
        s.post(AccountApi::freeCoupons, "www.shop.example/wap/customercoupon/mycouponfree");
        s.post(AccountApi::freeProducts, "www.shop.example/wap/group/freeproduct");
    }

    // ---- addresses ----

    /** {}: {Addresses:[...]}, the user's addresses, the default first, then the newest. */
    static Object myAddress(ShopServer.Request req) {
        List<JsonObject> rows = owned(req, "Addresses");
        rows.sort(Comparator.comparing((JsonObject a) -> !a.get("IsDefault").getAsBoolean())
                .thenComparing(a -> -a.get("Id").getAsInt()));
        JsonObject out = new JsonObject();
        out.add("Addresses", array(rows));
        return out;
    }

    /** {Id}: makes that address the user's only default. */
    static Object setDefaultAddress(ShopServer.Request req) {
        return setDefault(req, "Addresses", "地址不存在");
    }

    /** {Id}: deletes the user's address (Delstatus true); the newest left becomes default if it was. */
    static Object deleteAddress(ShopServer.Request req) {
        JsonObject a = ownedRow(req, "Addresses", req.num("Id"));
        if (a == null) {
            return ShopServer.error(404, 1, "地址不存在");
        }
        a.addProperty("Delstatus", true);
        List<JsonObject> left = owned(req, "Addresses");
        if (a.get("IsDefault").getAsBoolean() && !left.isEmpty()) {
            left.get(left.size() - 1).addProperty("IsDefault", true);
        }
        a.addProperty("IsDefault", false);
        return ok();
    }

    /**
     * {address:{Id?, Name, Phone, Province, City, Area, Address, AreaId?}}: adds an address (no Id; the user's first
     * becomes default) or edits the user's address; answers the stored address.
     */
    static Object updateAddress(ShopServer.Request req) {
        JsonObject user = req.user();
        JsonElement e = req.get("address");
        JsonObject in = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        for (String f : ADDRESS_FIELDS) {
            if (text(in, f).trim().isEmpty()) {
                return ShopServer.error(400, 2, "请将信息填写完整！");
            }
        }
        if (!text(in, "Phone").trim().matches("1\\d{10}")) {
            return ShopServer.error(400, 3, "请输入正确的手机号");
        }
        int id = in.has("Id") ? in.get("Id").getAsInt() : 0;
        JsonObject a;
        if (id == 0) {
            a = new JsonObject();
            a.add("CustomerId", user.get("Id"));
            a.addProperty("AreaId", 0);
            a.addProperty("IsDefault", owned(req, "Addresses").isEmpty());
            a.addProperty("Delstatus", false);
            a.addProperty("AddTime", Store.now());
            req.store().insert("Addresses", a);
        } else {
            a = ownedRow(req, "Addresses", id);
            if (a == null) {
                return ShopServer.error(404, 1, "地址不存在");
            }
        }
        for (String f : ADDRESS_FIELDS) {
            a.addProperty(f, text(in, f).trim());
        }
        if (in.has("AreaId") && in.get("AreaId").getAsInt() > 0) {
            a.add("AreaId", in.get("AreaId"));
        }
        return a;
    }

    // ---- coupons held ----

    /**
     * {OrderBy:"-CouponMoney", State:"1" usable | "2" not begun | "3" used or expired, Take, skip}: {Total,
     * Results:[...]}, the user's coupons in that state (free-order coupons aside), sorted and paged.
     */
    static Object myCoupons(ShopServer.Request req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : owned(req, "CustomerCoupons")) {
            if (!bool(c, "IsHeadFree") && String.valueOf(couponState(c)).equals(req.str("State").trim())) {
                rows.add(couponOut(req, c));
            }
        }
        sort(rows, req.str("OrderBy"));
        return paged(rows, req);
    }

    /** {Take, skip}: {Total, Results:[...]}, the user's free-order coupons, the newest first, UseState in words. */
    static Object freeCoupons(ShopServer.Request req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : owned(req, "CustomerCoupons")) {
            if (bool(c, "IsHeadFree")) {
                rows.add(couponOut(req, c));
            }
        }
        sort(rows, "");
        return paged(rows, req);
    }

    /**
     * {MemberCouponId}: {Count: the user's usable free-order coupons, Products:[{Id, ImgUrl, MaxGroupPrice, Name,
     * SeaInfo, ...}]}, the products that free-order coupon applies to (all shown ones when it names none).
     */
    static Object freeProducts(ShopServer.Request req) {
        Store store = req.store();
        JsonObject coupon = ownedRow(req, "CustomerCoupons", req.num("MemberCouponId"));
        if (coupon == null || !bool(coupon, "IsHeadFree")) {
            return ShopServer.error(404, 1, "免单券不存在");
        }
        int count = 0;
        for (JsonObject c : owned(req, "CustomerCoupons")) {
            count += bool(c, "IsHeadFree") && couponState(c) == 1 ? 1 : 0;
        }
        JsonArray apply = coupon.has("ApplyIds") ? coupon.getAsJsonArray("ApplyIds") : new JsonArray();
        JsonArray products = new JsonArray();
        for (JsonObject p : store.rows("Products")) {
            if (p.get("IsDisplay").getAsBoolean() && (apply.size() == 0 || apply.contains(p.get("Id")))) {
                JsonObject o = new JsonObject();
                for (String f : new String[]{"Id", "ImgUrl", "MaxGroupPrice", "Name", "SeaInfo", "SeaShoppingType"}) {
                    o.add(f, p.get(f));
                }
                products.add(o);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("Count", count);
        out.add("Products", products);
        return out;
    }

    /** 1 usable, 2 not begun, 3 used or expired. */
    static int couponState(JsonObject c) {
        long now = System.currentTimeMillis();
        if (num(c, "MemberCouponState") == 1 || (!text(c, "EndTime").isEmpty() && Store.millis(text(c, "EndTime")) <= now)) {
            return 3;
        }
        return !text(c, "BeginTime").isEmpty() && Store.millis(text(c, "BeginTime")) > now ? 2 : 1;
    }

    /** A held coupon as the app shows it: S and E its dates, its mall's name, grey ("hui") once used or expired, UseState in words. */
    private static JsonObject couponOut(ShopServer.Request req, JsonObject c) {
        JsonObject o = c.deepCopy();
        int state = couponState(c);
        o.addProperty("S", day(text(c, "BeginTime").isEmpty() ? text(c, "AddTime") : text(c, "BeginTime")));
        o.addProperty("E", text(c, "EndTime").isEmpty() ? "长期有效" : day(text(c, "EndTime")));
        if (state == 3) {
            o.addProperty("Color", "hui");
        } else if (text(c, "Color").isEmpty()) {
            o.addProperty("Color", "red");
        }
        JsonObject mall = req.store().row("Malls", num(c, "MallId"));
        if (mall != null && text(c, "MallName").isEmpty()) {
            o.add("MallName", mall.get("Name"));
        }
        o.addProperty("UseState", state == 1 ? "可使用" : state == 2 ? "未开始" : num(c, "MemberCouponState") == 1 ? "已使用" : "已过期");
        return o;
    }

    /** "2024-05-01 10:00:00" → "2024.05.01". */
    private static String day(String time) {
        return time.length() >= 10 ? time.substring(0, 10).replace('-', '.') : time;
    }

    // ---- favourites ----

    /**
     * {FavoriteType: 0 products | 1 malls, Take, skip}: {Total, Results:[{Id, Name, Price, ImgUrl, MallLogo, ProductId,
     * MallId}]}, the newest first.
     */
    static Object favorites(ShopServer.Request req) {
        Store store = req.store();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : favoritesOf(req, req.num("FavoriteType"))) {
            JsonObject o = new JsonObject();
            o.add("Id", f.get("Id"));
            o.add("ProductId", f.get("ProductId"));
            o.add("MallId", f.get("MallId"));
            o.add("AddTime", f.get("AddTime"));
            JsonObject p = store.product(num(f, "ProductId"));
            JsonObject m = store.row("Malls", num(f, "MallId"));
            if (p != null) {
                o.add("Name", p.get("Name"));
                o.addProperty("Price", new BigDecimal(p.get("Price").getAsString()).stripTrailingZeros().toPlainString());
                o.add("ImgUrl", p.get("ImgUrl"));
            } else if (m != null) {
                o.add("Name", m.get("Name"));
                o.add("MallLogo", m.get("MallLogo"));
            }
            rows.add(o);
        }
        sort(rows, "-AddTime");
        return paged(rows, req);
    }

    /** {DelAll?: true, FavoriteType, Ids:[...]}: removes those favourites of the user's, or all of that type. */
    static Object deleteFavorites(ShopServer.Request req) {
        Set<Integer> ids = new HashSet<>();
        JsonElement e = req.get("Ids");
        if (e != null && e.isJsonArray()) {
            for (JsonElement id : e.getAsJsonArray()) {
                ids.add(id.getAsInt());
            }
        }
        List<JsonObject> mine = favoritesOf(req, req.num("FavoriteType"));
        for (JsonObject f : mine) {
            if (req.bool("DelAll") || ids.contains(f.get("Id").getAsInt())) {
                req.store().rows("Favorites").remove(f);
            }
        }
        return ok();
    }

    private static List<JsonObject> favoritesOf(ShopServer.Request req, int type) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : owned(req, "Favorites")) {
            if ((num(f, "ProductId") == 0) == (type == 1)) {
                rows.add(f);
            }
        }
        return rows;
    }

    // ---- real-name certificates ----

    /** {}: {Certs:[...]}, the user's certificates, the default first; CardId2 is the number with its middle hidden. */
    static Object certs(ShopServer.Request req) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : owned(req, "Certs")) {
            JsonObject o = c.deepCopy();
            String id = text(c, "CardId");
            o.addProperty("CardId2", id.length() > 8 ? id.substring(0, 4) + id.substring(4, id.length() - 4).replaceAll(".", "*")
                    + id.substring(id.length() - 4) : id);
            rows.add(o);
        }
        rows.sort(Comparator.comparing((JsonObject c) -> !c.get("IsDefault").getAsBoolean()));
        JsonObject out = new JsonObject();
        out.add("Certs", array(rows));
        return out;
    }

    /** {Id}: makes that certificate the user's only default. */
    static Object setDefaultCert(ShopServer.Request req) {
        return setDefault(req, "Certs", "证件不存在");
    }

    /**
     * {Cert:{Id?, Name, CardId, Pic1, Pic2, Delstatus?}}: adds a certificate (no Id; the user's first becomes default),
     * edits the user's one, or deletes it (Delstatus true). Name, a valid ID number and both photos are needed.
     */
    static Object updateCert(ShopServer.Request req) {
        JsonObject user = req.user();
        JsonElement e = req.get("Cert");
        JsonObject in = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        JsonObject c = num(in, "Id") == 0 ? null : ownedRow(req, "Certs", num(in, "Id"));
        if (num(in, "Id") != 0 && c == null) {
            return ShopServer.error(404, 1, "证件不存在");
        }
        if (c != null && bool(in, "Delstatus")) {
            c.addProperty("Delstatus", true);
            List<JsonObject> left = owned(req, "Certs");
            if (c.get("IsDefault").getAsBoolean() && !left.isEmpty()) {
                left.get(left.size() - 1).addProperty("IsDefault", true);
            }
            c.addProperty("IsDefault", false);
            return ok();
        }
        for (String f : new String[]{"Name", "CardId", "Pic1", "Pic2"}) {
            if (text(in, f).trim().isEmpty()) {
                return ShopServer.error(400, 2, "请完善信息！");
            }
        }
        if (!idNumber(text(in, "CardId").trim())) {
            return ShopServer.error(400, 3, "请输入正确的身份证号码！");
        }
        if (c == null) {
            c = new JsonObject();
            c.add("CustomerId", user.get("Id"));
            c.addProperty("IsDefault", owned(req, "Certs").isEmpty());
            c.addProperty("Delstatus", false);
            c.addProperty("AddTime", Store.now());
            req.store().insert("Certs", c);
        }
        for (String f : new String[]{"Name", "CardId", "Pic1", "Pic2"}) {
            c.addProperty(f, text(in, f).trim());
        }
        return ok();
    }

    /** A Chinese ID number: 15 digits, or 17 digits and the ISO 7064 MOD 11-2 check character. */
    static boolean idNumber(String id) {
        if (id.matches("\\d{15}")) {
            return true;
        }
        if (!id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return Character.toUpperCase(id.charAt(17)) == "10X98765432".charAt(sum % 11);
    }

    // ---- helpers ----

    /** The user's rows of a table that aren't deleted, in Id order (401 without a session). */
    static List<JsonObject> owned(ShopServer.Request req, String table) {
        int me = req.user().get("Id").getAsInt();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : req.store().rows(table)) {
            if (num(r, "CustomerId") == me && !bool(r, "Delstatus")) {
                rows.add(r);
            }
        }
        rows.sort(Comparator.comparingInt(r -> r.get("Id").getAsInt()));
        return rows;
    }

    static JsonObject ownedRow(ShopServer.Request req, String table, int id) {
        for (JsonObject r : owned(req, table)) {
            if (r.get("Id").getAsInt() == id) {
                return r;
            }
        }
        return null;
    }

    /** {Id}: that row of the user's becomes the only one with IsDefault true. */
    private static Object setDefault(ShopServer.Request req, String table, String missing) {
        JsonObject row = ownedRow(req, table, req.num("Id"));
        if (row == null) {
            return ShopServer.error(404, 1, missing);
        }
        for (JsonObject r : owned(req, table)) {
            r.addProperty("IsDefault", r == row);
        }
        return ok();
    }

    /** Sorts by "Field" (ascending) or "-Field" (descending), numbers as numbers; ties by the newest Id first. */
    static void sort(List<JsonObject> rows, String orderBy) {
        final boolean desc = orderBy.startsWith("-");
        final String field = desc ? orderBy.substring(1) : orderBy;
        Comparator<JsonObject> by = (a, b) -> {
            if (field.isEmpty()) {
                return 0;
            }
            JsonElement x = a.get(field), y = b.get(field);
            if (x == null || y == null || x.isJsonNull() || y.isJsonNull()) {
                return (x == null || x.isJsonNull() ? 0 : 1) - (y == null || y.isJsonNull() ? 0 : 1);
            }
            int c = x.getAsJsonPrimitive().isNumber() && y.getAsJsonPrimitive().isNumber()
                    ? Double.compare(x.getAsDouble(), y.getAsDouble()) : x.getAsString().compareTo(y.getAsString());
            return desc ? -c : c;
        };
        rows.sort(by.thenComparing(r -> -r.get("Id").getAsInt()));
    }

    /** {Total, Results}: the rows from "skip" on, "Take" of them (10 when absent). */
    static JsonObject paged(List<JsonObject> rows, ShopServer.Request req) {
        int skip = Math.max(0, req.num("skip"));
        int take = req.get("Take") == null ? 10 : Math.max(0, req.num("Take"));
        JsonObject out = new JsonObject();
        out.addProperty("Total", rows.size());
        out.add("Results", array(rows.subList(Math.min(skip, rows.size()), Math.min(skip + take, rows.size()))));
        return out;
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) {
            a.add(r);
        }
        return a;
    }

    static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int num(JsonObject o, String key) {
        try {
            return (int) Double.parseDouble(text(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String key) {
        return text(o, key).equalsIgnoreCase("true") || num(o, key) != 0;
    }

    private static JsonObject ok() {
        JsonObject out = new JsonObject();
        out.addProperty("Success", true);
        return out;
    }
}
