package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/** The shop server's endpoints for the catalogue: categories and brands (CategoryBrand/CategoryList, BrandList) and the product lists (product/list/index). */
class CatalogueApi {
    static void register(ShopServer s) {
        s.post(CatalogueApi::categoryList, "www.mall.example/wap/CategoryBrand/CategoryList");
        s.post(CatalogueApi::brandList, "www.mall.example/wap/CategoryBrand/BrandList");
        s.post(CatalogueApi::productList, "www.mall.example/wap/product/list/index");
    }

    /** {Categories:[...]}: every shown category (top level and children) in display order, with its ProCount. */
    static Object categoryList(ShopServer.Request req) {
        Store store = req.store();
        JsonArray out = new JsonArray();
        for (JsonObject c : HomeApi.sorted(store.rows("Categories"), "DisplayOrder")) {
            if (c.get("IsDisplay").getAsBoolean()) {
                out.add(category(store, c));
            }
        }
        JsonObject o = new JsonObject();
        o.add("Categories", out);
        return o;
    }

    /** A top-level array of the shown brands in display order. */
    static Object brandList(ShopServer.Request req) {
        JsonArray out = new JsonArray();
        for (JsonObject b : HomeApi.sorted(req.store().rows("Brands"), "DisplayOrder")) {
            if (b.get("IsDisplay").getAsBoolean()) {
                JsonObject o = b.deepCopy();
                o.addProperty("Delstatus", false);
                out.add(o);
            }
        }
        return out;
    }

    /**
     * The shown products that pass every filter sent: CategoryId (the category or a child of it), BrandId, Keywords
     * (in the name, spaces aside), OrderFrom 2 (new-user goods: those with a NewbornPrice), ProductIdIn (an array of
     * ids), and a coupon (MemberCouponId: a CustomerCoupons row, else HomeCouponId: a Coupons row) whose scope holds
     * them. Sorted by OrderBy (ascending) or OrderByDesc: sellcount, Price, DisplayTime, "displayorder,displaytime"
     * or id; then skip/take. Answers {Products:{Offset, Total, Results}, Categories}: with Cates true, the children
     * of CategoryId, or with no CategoryId the categories of the goods found; else an empty list.
     */
    static Object productList(ShopServer.Request req) {
        Store store = req.store();
        int categoryId = req.num("CategoryId");
        int brandId = req.num("BrandId");
        String keywords = req.str("Keywords").replace(" ", "").toLowerCase(Locale.ROOT);
        boolean newborn = req.num("OrderFrom") == 2;
        JsonElement in = req.get("ProductIdIn");
        Set<Integer> ids = new LinkedHashSet<>();
        if (in != null && in.isJsonArray()) {
            for (JsonElement id : in.getAsJsonArray()) {
                ids.add(id.getAsInt());
            }
        }
        JsonObject coupon = null;
        JsonObject held = store.row("CustomerCoupons", req.num("MemberCouponId"));
        if (held != null) {
            coupon = store.row("Coupons", held.get("CouponId").getAsInt());
        } else if (req.num("HomeCouponId") != 0) {
            coupon = store.row("Coupons", req.num("HomeCouponId"));
            if (coupon == null) {
                return ShopServer.error(1, "优惠券不存在");
            }
        }
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : store.rows("Products")) {
            JsonObject c = store.row("Categories", p.get("CategoryId").getAsInt());
            if (p.get("IsDisplay").getAsBoolean()
                    && (categoryId == 0 || c.get("Id").getAsInt() == categoryId || c.get("ParentId").getAsInt() == categoryId)
                    && (brandId == 0 || p.get("BrandId").getAsInt() == brandId)
                    && p.get("Name").getAsString().replace(" ", "").toLowerCase(Locale.ROOT).contains(keywords)
                    && (!newborn || p.get("NewbornPrice").getAsDouble() >= 0)
                    && (ids.isEmpty() || ids.contains(p.get("Id").getAsInt()))
                    && (coupon == null || applies(coupon, p, c))) {
                found.add(p);
            }
        }
        boolean desc = req.get("OrderByDesc") != null;
        String key = (desc ? req.str("OrderByDesc") : req.str("OrderBy")).toLowerCase(Locale.ROOT);
        Comparator<JsonObject> order = key.equals("sellcount") ? Comparator.comparingInt(p -> p.get("SellCount").getAsInt())
                : key.equals("price") ? Comparator.comparingDouble(p -> p.get("Price").getAsDouble())
                : key.equals("displaytime") ? Comparator.comparing(p -> p.get("DisplayTime").getAsString())
                : key.equals("displayorder,displaytime") ? Comparator.<JsonObject>comparingInt(p -> p.get("DisplayOrder").getAsInt())
                        .thenComparing(p -> p.get("DisplayTime").getAsString())
                : (a, b) -> 0;
        order = order.thenComparingInt(p -> p.get("Id").getAsInt());
        found.sort(desc ? order.reversed() : order);

        int skip = Math.max(0, req.num("skip"));
        int take = req.get("take") == null ? 10 : req.num("take");
        JsonArray results = new JsonArray();
        for (int i = skip; i < found.size() && i < skip + take; i++) {
            results.add(row(found.get(i)));
        }
        JsonObject products = new JsonObject();
        products.addProperty("Offset", skip);
        products.addProperty("Total", found.size());
        products.add("Results", results);
        JsonArray cates = new JsonArray();
        if (req.bool("Cates")) {
            Set<Integer> shown = new LinkedHashSet<>();
            for (JsonObject p : found) {
                shown.add(p.get("CategoryId").getAsInt());
            }
            for (JsonObject c : HomeApi.sorted(store.rows("Categories"), "DisplayOrder")) {
                if (c.get("IsDisplay").getAsBoolean() && (categoryId != 0 ? c.get("ParentId").getAsInt() == categoryId
                        : shown.contains(c.get("Id").getAsInt()))) {
                    cates.add(category(store, c));
                }
            }
        }
        JsonObject out = new JsonObject();
        out.add("Products", products);
        out.add("Categories", cates);
        return out;
    }

    /** Whether a coupon holds the product (of category c): type 2 names products, type 4 categories, 1 is for all; a MallId limits it to that mall. */
    static boolean applies(JsonObject coupon, JsonObject p, JsonObject c) {
        int mall = coupon.get("MallId").getAsInt();
        if (mall != 0 && mall != p.get("MallId").getAsInt()) {
            return false;
        }
        int type = coupon.get("CouponType").getAsInt();
        for (JsonElement id : coupon.getAsJsonArray("ApplyIds")) {
            int n = id.getAsInt();
            if (type == 2 ? n == p.get("Id").getAsInt() : n == c.get("Id").getAsInt() || n == c.get("ParentId").getAsInt()) {
                return true;
            }
        }
        return type == 1;
    }

    /** A product as a row of the goods grid. */
    static JsonObject row(JsonObject p) {
        JsonObject r = new JsonObject();
        for (String k : new String[]{"Id", "ImgUrl", "Name", "MarketPrice", "SellCount", "ProductPrice", "NewbornPrice",
                "TotalStock", "Price", "Stock", "IsDisplay", "GroupSellCount", "PreSell", "MallId"}) {
            r.add(k, p.get(k));
        }
        JsonArray cates = new JsonArray();
        cates.add(p.get("CategoryId"));
        r.add("ChildCategoryIds", cates);
        return r;
    }

    /** A Categories row as the app reads it, with the number of shown products in it or its children. */
    static JsonObject category(Store store, JsonObject c) {
        JsonObject o = c.deepCopy();
        int n = 0;
        for (JsonObject p : store.rows("Products")) {
            JsonObject pc = store.row("Categories", p.get("CategoryId").getAsInt());
            if (p.get("IsDisplay").getAsBoolean() && (pc.get("Id").equals(c.get("Id")) || pc.get("ParentId").equals(c.get("Id")))) {
                n++;
            }
        }
        o.addProperty("ProCount", n);
        o.addProperty("Delstatus", false);
        return o;
    }
}
