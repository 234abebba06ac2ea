/*
 * Part of the shop server stand-in (see ShopServer): the mine tab's profile and orders (customer/center,
 * customerorder/myorder, cancel, complete, order/express, comment/add, image upload).
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class MineApi {
    static void register(ShopServer s) {
        s.post(MineApi::myOrders, "www.shop.example/wap/customerorder/myorder");
        s.post(MineApi::center, "www.shop.example/wap/customer/center");
        s.post(MineApi::cancel, "www.shop.example/wap/customerorder/cancel");
        s.post(MineApi::complete, "www.shop.example/wap/customerorder/complete");
        s.post(MineApi::express, "www.shop.example/order/express");
        s.post(MineApi::addComment, "www.shop-api.example/wap/comment/add");
        s.post(MineApi::upload, "file.mall.example/api/image/upload", "file.media.example/api/image/upload");
        WeChatSignIn.register(s);
    }

    /**
     * {} → {Orders:[unpaid, waiting to ship, shipped, completed, group gathering]}: the counts of the user's orders
     * in the states that the badges open (MineFragment shows [0], [4], [2], [1], [3] in its row).
     */
    static Object center(ShopServer.Request req) {
        int[][] states = {{1}, {2, 3}, {4}, {5}, {9}};
        int[] counts = new int[states.length];
        for (JsonObject o : ordersOf(req.store(), req.user())) {
            for (int i = 0; i < states.length; i++) {
                for (int state : states[i]) {
                    counts[i] += o.get("OrderState").getAsInt() == state ? 1 : 0;
                }
            }
        }
        JsonObject out = new JsonObject();
        out.add("Orders", ShopServer.GSON.toJsonTree(counts));
        return out;
    }

    /** {OrderNo, Reason}: the user's unpaid order becomes cancelled (8), keeping the reason; its stock comes back. */
    static Object cancel(ShopServer.Request req) {
        JsonObject o = orderOf(req);
        if (o == null || o.get("OrderState").getAsInt() != 1) {
            return ShopServer.error(409, 1, "订单不能取消");
        }
        for (JsonElement e : o.getAsJsonArray("Details")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject p = req.store().product(d.get("ProductId").getAsInt());
            for (JsonElement spec : p.getAsJsonArray("Specs")) {
                if (spec.getAsJsonObject().get("Id").getAsInt() == d.get("SpecId").getAsInt()) {
                    spec.getAsJsonObject().addProperty("Stock", spec.getAsJsonObject().get("Stock").getAsInt() + d.get("ProductCount").getAsInt());
                }
            }
            req.store().derive(p);
        }
        o.addProperty("OrderState", 8);
        o.addProperty("CancelReason", req.str("Reason"));
        o.addProperty("CancelTime", Store.now());
        return o;
    }

    /** {OrderNo}: the user confirms receipt of a shipped order (4), which becomes completed (5). */
    static Object complete(ShopServer.Request req) {
        JsonObject o = orderOf(req);
        if (o == null || o.get("OrderState").getAsInt() != 4) {
            return ShopServer.error(409, 2, "订单不能确认收货");
        }
        o.addProperty("OrderState", 5);
        o.addProperty("ReceiveTime", Store.now());
        return o;
    }

    /**
     * {OrderNo} → {Order, Datas:[{ExpressNo, ExpressCompanyName, Traces, ProductList}]}: the order's shipment. Traces
     * is a string: the JSON array of the steps (oldest first), or an {ErrorCode, Message} object before shipping.
     */
    static Object express(ShopServer.Request req) {
        JsonObject o = orderOf(req);
        if (o == null) {
            return ShopServer.error(404, 3, "订单不存在");
        }
        JsonObject order = o.deepCopy();
        order.remove("Details");
        order.remove("Traces");
        JsonObject data = new JsonObject();
        data.addProperty("ExpressNo", o.has("ExpressNo") ? o.get("ExpressNo").getAsString() : "");
        data.addProperty("ExpressCompanyName", o.has("ExpressCompanyName") ? o.get("ExpressCompanyName").getAsString() : "");
        JsonObject none = new JsonObject();
        none.addProperty("ErrorCode", 4);
        none.addProperty("Message", "商家尚未发货，暂无物流信息");
        data.addProperty("Traces", ShopServer.GSON.toJson(o.has("Traces") ? o.get("Traces") : none));
        JsonArray products = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("Details")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject p = new JsonObject();
            for (String k : new String[]{"ImgUrl", "ProductCount", "ProductName", "ProductPrice"}) {
                p.add(k, d.get(k));
            }
            products.add(p);
        }
        data.add("ProductList", products);
        JsonArray datas = new JsonArray();
        datas.add(data);
        JsonObject out = new JsonObject();
        out.add("Order", order);
        out.add("Datas", datas);
        return out;
    }

    /**
     * {OrderNo, ServiceStar, ExpressStar, Comments:[{ProductId, DPStar 1-5, DPContent, ImgUrls}]}: the review of the
     * user's completed order; each comment is added to its product's reviews (Comments) and the order is reviewed
     * (CommentState 2).
     */
    static Object addComment(ShopServer.Request req) {
        JsonObject o = orderOf(req);
        JsonElement comments = req.get("Comments");
        if (o == null || o.get("OrderState").getAsInt() != 5 || o.get("CommentState").getAsInt() == 2) {
            return ShopServer.error(409, 5, "订单不能评价");
        }
        if (comments == null || !comments.isJsonArray() || comments.getAsJsonArray().size() == 0) {
            return ShopServer.error(400, 6, "请完善信息");
        }
        Set<Integer> products = new HashSet<>();
        for (JsonElement d : o.getAsJsonArray("Details")) {
            products.add(d.getAsJsonObject().get("ProductId").getAsInt());
        }
        for (JsonElement e : comments.getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            int star = c.has("DPStar") ? c.get("DPStar").getAsInt() : 0;
            if (!c.has("ProductId") || !products.contains(c.get("ProductId").getAsInt()) || star < 1 || star > 5
                    || !c.has("DPContent") || c.get("DPContent").getAsString().trim().isEmpty()) {
                return ShopServer.error(400, 6, "请完善信息");
            }
        }
        JsonObject user = req.user();
        for (JsonElement e : comments.getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.add("ProductId", c.get("ProductId"));
            row.add("MallId", o.get("MallId"));
            row.add("CustomerId", user.get("Id"));
            row.add("NikName", user.get("Name"));
            row.add("HeadUrl", user.get("HeadimgUrl"));
            row.addProperty("DPContent", c.get("DPContent").getAsString().trim());
            row.add("DPStar", c.get("DPStar"));
            row.add("ImgUrls", c.has("ImgUrls") ? c.get("ImgUrls") : new JsonArray());
            row.addProperty("OrderNo", o.get("OrderNo").getAsString());
            row.addProperty("AddTime", Store.now());
            req.store().insert("Comments", row);
        }
        o.addProperty("CommentState", 2);
        o.addProperty("ServiceStar", req.num("ServiceStar"));
        o.addProperty("ExpressStar", req.num("ExpressStar"));
        return o;
    }

    /**
     * ?PlatForm=dpp&Path=P, multipart/form-data with the part "file": stores the file (table Images) and answers
     * [its path], "/P/yyyyMMdd/NAME.ext", which the app shows after its image host's "/dpp".
     */
    static Object upload(ShopServer.Request req) {
        int b = req.contentType.indexOf("boundary=");
        String text = new String(req.raw, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + (b < 0 ? "" : req.contentType.substring(b + 9).replace("\"", "").trim());
        for (String part : b < 0 ? new String[0] : text.split(Pattern.quote(delimiter))) {
            int head = part.indexOf("\r\n\r\n");
            String body = head < 0 ? "" : part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            if (head > 0 && part.substring(0, head).contains("name=\"file\"") && !body.isEmpty()) {
                Matcher ext = Pattern.compile("filename=\"[^\"]*?(\\.\\w+)\"").matcher(part.substring(0, head));
                String folder = req.str("Path").replaceAll("^/+|/+$", "");
                String path = "/" + (folder.isEmpty() ? "" : folder + "/") + Store.now().substring(0, 10).replace("-", "")
                        + "/" + UUID.randomUUID().toString().replace("-", "") + (ext.find() ? ext.group(1) : ".jpg");
                JsonObject row = new JsonObject();
                row.addProperty("Path", path);
                row.addProperty("Data", Base64.getEncoder().encodeToString(body.getBytes(StandardCharsets.ISO_8859_1)));
                row.addProperty("AddTime", Store.now());
                req.store().insert("Images", row);
                JsonArray out = new JsonArray();
                out.add(path);
                return out;
            }
        }
        return ShopServer.error(400, 7, "请选择图片");
    }

    /** The orders the user placed. */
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
        return AccountApi.paged(found, req);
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
