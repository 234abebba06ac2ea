/*
 * Part of the shop server stand-in (see ShopServer): its data. Every top-level array of seed.json becomes a table of
 * rows (JsonObjects keyed by the beans' field names, each with an int "Id"): the catalogue (Products, Categories,
 * Malls...) and the state's first rows (Users, Orders...); tables that the seed lacks (Addresses, Favorites...) start
 * empty on first use. Other top-level values (HomePage, HelpFreeRules...) are settings, read with config(). A seed
 * time written "@-2h", "@+30m", "@+1d" or "@-90s" means that long before or after the server's start.
 * Handlers run one at a time while holding this object's lock; other callers (tests) use the synchronized methods.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Store {
    /** Image host prefix for paths that the app shows as given (avatars). */
    public static final String IMG = "http://img.shop.example/dpp";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern RELATIVE = Pattern.compile("@([+-]\\d+)([smhd])");

    final Random random = new Random();
    /** Session cookie value → user Id. */
    final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Long> smsSent = new HashMap<>();
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private final JsonObject seed;

    Store() {
        try (Reader in = new InputStreamReader(Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("shopserver/seed.json is not on the class path", e);
        }
        resolveTimes(seed, System.currentTimeMillis());
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (e.getValue().isJsonArray() && (e.getValue().getAsJsonArray().size() == 0
                    || e.getValue().getAsJsonArray().get(0).isJsonObject())) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
                tables.put(e.getKey(), rows);
            }
        }
        for (JsonObject p : rows("Products")) {
            derive(p);
        }
    }

    private static void resolveTimes(JsonElement e, long now) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                JsonElement v = m.getValue();
                if (isRelative(v)) {
                    m.setValue(new JsonPrimitive(relative(v.getAsString(), now)));
                } else {
                    resolveTimes(v, now);
                }
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                if (isRelative(a.get(i))) {
                    a.set(i, new JsonPrimitive(relative(a.get(i).getAsString(), now)));
                } else {
                    resolveTimes(a.get(i), now);
                }
            }
        }
    }

    private static boolean isRelative(JsonElement v) {
        return v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && RELATIVE.matcher(v.getAsString()).matches();
    }

    private static String relative(String s, long now) {
        Matcher m = RELATIVE.matcher(s);
        m.matches();
        long unit = "s".equals(m.group(2)) ? 1000L : "m".equals(m.group(2)) ? 60000L : "h".equals(m.group(2)) ? 3600000L : 86400000L;
        return time(now + Long.parseLong(m.group(1)) * unit);
    }

    // ---- time ----

    /** A time as the app reads it: "yyyy-MM-dd HH:mm:ss". */
    public static String time(long millis) {
        return LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(millis), ZoneId.systemDefault()).format(TIME);
    }

    public static String now() {
        return time(System.currentTimeMillis());
    }

    public static long millis(String time) {
        return LocalDateTime.parse(time, TIME).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** How long ago a time was, as the ticker shows it: "30秒", "5分钟", "2小时", "3天". */
    public static String ago(String time) {
        long s = Math.max(0, (System.currentTimeMillis() - millis(time)) / 1000);
        return s < 60 ? s + "秒" : s < 3600 ? s / 60 + "分钟" : s < 86400 ? s / 3600 + "小时" : s / 86400 + "天";
    }

    // ---- tables ----

    /** The live rows of a table (an empty new table when unknown). */
    public synchronized List<JsonObject> rows(String table) {
        List<JsonObject> rows = tables.get(table);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(table, rows);
        }
        return rows;
    }

    /** The row with this Id, or null. */
    public synchronized JsonObject row(String table, int id) {
        for (JsonObject r : rows(table)) {
            if (r.has("Id") && r.get("Id").getAsInt() == id) {
                return r;
            }
        }
        return null;
    }

    /** The first row whose field equals the value (as text), or null. */
    public synchronized JsonObject find(String table, String field, Object value) {
        for (JsonObject r : rows(table)) {
            if (r.has(field) && !r.get(field).isJsonNull() && r.get(field).getAsString().equals(String.valueOf(value))) {
                return r;
            }
        }
        return null;
    }

    /** Adds a row with the next free Id and returns it. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        int max = 0;
        for (JsonObject r : rows(table)) {
            max = Math.max(max, r.get("Id").getAsInt());
        }
        row.addProperty("Id", max + 1);
        rows(table).add(row);
        return row;
    }

    /** A setting: a top-level seed value that is not a table. */
    public synchronized JsonElement config(String name) {
        return seed.get(name);
    }

    public JsonObject product(int id) {
        return row("Products", id);
    }

    public JsonObject user(int id) {
        return row("Users", id);
    }

    /**
     * Recomputes a product's figures from its specs (after a stock change): each spec's RealStock; the product's
     * Price/ProductPrice (lowest spec price), MaxPrice, MinGroupPrice, MaxGroupPrice, TotalStock, CanSaleStock,
     * Stock and SaleOut.
     */
    public synchronized void derive(JsonObject p) {
        double min = Double.MAX_VALUE, max = 0, gmin = Double.MAX_VALUE, gmax = 0;
        int stock = 0;
        for (JsonElement e : p.getAsJsonArray("Specs")) {
            JsonObject s = e.getAsJsonObject();
            s.addProperty("RealStock", s.get("Stock").getAsInt());
            s.addProperty("ProductId", p.get("Id").getAsInt());
            s.addProperty("MallId", p.get("MallId").getAsInt());
            min = Math.min(min, s.get("Price").getAsDouble());
            max = Math.max(max, s.get("Price").getAsDouble());
            gmin = Math.min(gmin, s.get("GroupPrice").getAsDouble());
            gmax = Math.max(gmax, s.get("GroupPrice").getAsDouble());
            stock += s.get("Stock").getAsInt();
        }
        p.addProperty("Price", min);
        p.addProperty("ProductPrice", min);
        p.addProperty("MaxPrice", max);
        p.addProperty("MinGroupPrice", gmin);
        p.addProperty("MaxGroupPrice", gmax);
        p.addProperty("TotalStock", stock);
        p.addProperty("CanSaleStock", stock);
        p.addProperty("Stock", stock);
        p.addProperty("SaleOut", stock == 0);
    }

    /** Ends every session, so that each user has to log in again (a test's fresh start). */
    public synchronized void endSessions() {
        sessions.clear();
    }

    // ---- login codes ----

    /** The captcha code last made for the phone (shown by GET sms/getvcode), or null. */
    public synchronized String captchaCode(String phone) {
        return captchas.get(phone);
    }

    /** The SMS code last sent to the phone and not yet used, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    synchronized String newCaptcha(String phone) {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            code.append(letters.charAt(random.nextInt(letters.length())));
        }
        captchas.put(phone, code.toString());
        return code.toString();
    }

    synchronized String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        smsSent.put(phone, System.currentTimeMillis());
        return code;
    }

    /** Takes the phone's SMS code if it matches and is at most 5 minutes old. */
    synchronized boolean useSmsCode(String phone, String code) {
        Long sent = smsSent.get(phone);
        if (code.isEmpty() || !code.equals(smsCodes.get(phone)) || System.currentTimeMillis() - sent > 300000) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    // ---- groups ----
    // A group is its leader's order (Orders row with OrderType 1, Leader true; its Id is the group's OrderMainId);
    // every order of the group, the leader's included, has GroupOrderId = that Id. OrderState 9 = grouping.

    /** The paid orders of a group. */
    public synchronized List<JsonObject> groupMembers(int groupId) {
        List<JsonObject> members = new ArrayList<>();
        for (JsonObject o : rows("Orders")) {
            if (o.has("GroupOrderId") && o.get("GroupOrderId").getAsInt() == groupId && o.get("PayState").getAsInt() == 1) {
                members.add(o);
            }
        }
        return members;
    }

    /** Seconds until the group closes: its product's GroupExpired hours after the leader paid; 0 when over. */
    public synchronized int timeLeft(JsonObject leaderOrder) {
        JsonObject p = product(leaderOrder.get("ProductId").getAsInt());
        long end = millis(leaderOrder.get("PayTime").getAsString()) + p.get("GroupExpired").getAsLong() * 3600000L;
        return (int) Math.max(0, (end - System.currentTimeMillis()) / 1000);
    }

    /** Groups still gathering (of one product, or all when productId is 0), the newest first. */
    public synchronized List<JsonObject> openGroups(int productId) {
        List<JsonObject> groups = new ArrayList<>();
        for (JsonObject o : rows("Orders")) {
            if (o.get("OrderType").getAsInt() == 1 && o.get("Leader").getAsBoolean() && o.get("PayState").getAsInt() == 1
                    && o.get("OrderState").getAsInt() == 9 && timeLeft(o) > 0
                    && (productId == 0 || o.get("ProductId").getAsInt() == productId)) {
                groups.add(o);
            }
        }
        groups.sort((a, b) -> b.get("PayTime").getAsString().compareTo(a.get("PayTime").getAsString()));
        return groups;
    }

    // ---- the seller ----

    /**
     * The seller ships a paid order (OrderState 2 or 3): state 4 (待收货), SendTime, ExpressCompanyName,
     * ExpressNo and Traces [{AcceptTime, AcceptStation}] oldest first. Returns the order, or null when there is no
     * such order waiting to be shipped.
     */
    public synchronized JsonObject shipOrder(String orderNo) {
        JsonObject o = find("Orders", "OrderNo", orderNo);
        if (o == null || (o.get("OrderState").getAsInt() != 2 && o.get("OrderState").getAsInt() != 3)) {
            return null;
        }
        JsonObject company = rows("ExpressCompanies").get(o.get("Id").getAsInt() % rows("ExpressCompanies").size());
        JsonObject mall = row("Malls", o.get("MallId").getAsInt());
        long now = System.currentTimeMillis();
        JsonArray traces = new JsonArray();
        String[] steps = {"商家已发货，包裹等待揽收", "【" + mall.get("City").getAsString() + "】快件已揽收",
                "【" + mall.get("City").getAsString() + "】快件已发往" + o.get("ReceiveCity").getAsString()};
        for (int i = 0; i < steps.length; i++) {
            JsonObject t = new JsonObject();
            t.addProperty("AcceptTime", time(now + i * 60000L));
            t.addProperty("AcceptStation", steps[i]);
            traces.add(t);
        }
        o.addProperty("OrderState", 4);
        o.addProperty("SendTime", time(now));
        o.addProperty("ExpressCompanyName", company.get("Name").getAsString());
        o.addProperty("ExpressNo", company.get("Prefix").getAsString() + (100000000L + random.nextInt(900000000)));
        o.add("Traces", traces);
        return o;
    }
}
