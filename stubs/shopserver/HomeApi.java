/*
 * Part of the shop server stand-in (see ShopServer): the home tab's data: category tabs, the decorated modules, the
 * group list module and the group-opened ticker. modules() and the card builders serve the other decorated pages too.
 */
package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class HomeApi {
    static void register(ShopServer s) {
        s.get(HomeApi::tabs, "www.shop.example/wap/shop/index");
        s.post(HomeApi::home, "www.shop.example/wap/shop/index");
        s.post(HomeApi::groupList, "www.shop.example/wap/shop/IndexGroupList");
        s.post(HomeApi::groupTips, "www.appshop.example/wap/grouptip/shopindextips");
    }

    /** GET: {Cates:[{Id, CategoryName, HtmlId}]}, the top-level categories in display order. */
    static Object tabs(ShopServer.Request req) {
        JsonArray cates = new JsonArray();
        for (JsonObject c : sorted(req.store().rows("Categories"), "DisplayOrder")) {
            if (c.get("ParentId").getAsInt() == 0 && c.get("IsDisplay").getAsBoolean()) {
                JsonObject t = new JsonObject();
                t.add("Id", c.get("Id"));
                t.add("CategoryName", c.get("CategoryName"));
                t.addProperty("HtmlId", "cate" + c.get("Id").getAsInt());
                cates.add(t);
            }
        }
        JsonObject out = new JsonObject();
        out.add("Cates", cates);
        out.addProperty("SSShow", false);
        return out;
    }

    /** POST: {MsdList:{DecorateContent:[module...]}, Levels:[{Id, labeles}]} from the seed's HomePage. */
    static Object home(ShopServer.Request req) {
        Store store = req.store();
        JsonObject msd = new JsonObject();
        msd.add("DecorateContent", modules(store, store.config("HomePage").getAsJsonArray()));
        JsonObject out = new JsonObject();
        out.add("MsdList", msd);
        JsonArray levels = new JsonArray();
        for (JsonObject w : store.rows("HotWords")) {
            levels.add(w);
        }
        out.add("Levels", levels);
        return out;
    }

    /**
     * {MouduleIndex, PageId, Skip, Take}: the products of the page's MouduleIndex-th non-empty group module (PageId 0
     * = the home page, else a CustomPages Id) as {Total, Results:[{Productdata, SeaInfo}]}.
     */
    static Object groupList(ShopServer.Request req) {
        Store store = req.store();
        int pageId = req.num("PageId");
        JsonArray page = pageId == 0 ? store.config("HomePage").getAsJsonArray()
                : store.row("CustomPages", pageId) == null ? new JsonArray() : store.row("CustomPages", pageId).getAsJsonArray("Modules");
        List<JsonObject> modules = new ArrayList<>();
        for (JsonElement m : page) {
            modules.add(m.getAsJsonObject());
        }
        // Counted in MouduleOrder, as the app numbers them.
        List<JsonArray> groups = new ArrayList<>();
        for (JsonObject o : sorted(modules, "MouduleOrder")) {
            if (o.get("MouduleType").getAsInt() == 17 && o.getAsJsonArray("ProductIds").size() > 0) {
                groups.add(o.getAsJsonArray("ProductIds"));
            }
        }
        int index = req.num("MouduleIndex");
        JsonArray ids = index < groups.size() ? groups.get(index) : new JsonArray();
        int skip = req.num("Skip");
        int take = req.get("Take") == null ? 10 : req.num("Take");
        JsonArray results = new JsonArray();
        for (int i = skip; i < ids.size() && i < skip + take; i++) {
            JsonObject p = store.product(ids.get(i).getAsInt());
            JsonObject data = groupProduct(store, p);
            JsonArray heads = new JsonArray();
            for (JsonObject g : store.openGroups(p.get("Id").getAsInt())) {
                String head = headUrl(store.user(g.get("CustomerId").getAsInt()));
                if (!head.isEmpty() && heads.size() < 2) {
                    heads.add(head);
                }
            }
            data.add("HeadImgs", heads);
            JsonObject r = new JsonObject();
            r.add("Productdata", data);
            r.add("SeaInfo", p.get("SeaInfo"));
            results.add(r);
        }
        JsonObject out = new JsonObject();
        out.addProperty("Total", ids.size());
        out.add("Results", results);
        return out;
    }

    /** {Groups:[{OrderMainId, Name, ImgUrl, Time, ...}]}: the latest groups still gathering. */
    static Object groupTips(ShopServer.Request req) {
        Store store = req.store();
        JsonArray groups = new JsonArray();
        for (JsonObject o : store.openGroups(0)) {
            if (groups.size() == 10) {
                break;
            }
            JsonObject u = store.user(o.get("CustomerId").getAsInt());
            JsonObject p = store.product(o.get("ProductId").getAsInt());
            JsonObject g = OrderApi.groupTip(store, o);
            g.add("ImgUrl", u.get("HeadimgUrl"));
            g.add("ProductName", p.get("Name"));
            g.add("Price", p.get("MinGroupPrice"));
            g.add("MaxPrice", p.get("MaxPrice"));
            groups.add(g);
        }
        JsonObject out = new JsonObject();
        out.add("Groups", groups);
        return out;
    }

    // ---- the decorated modules, shared by the home page and the custom pages ----

    /**
     * The modules of a decorated page as the app reads them. A seed module holds its MouduleType, MouduleOrder and
     * MouduleContent as shown, except what comes from the catalogue, named by reference: the flash sale (7) takes the
     * current or next SpikeActivities row, topics (9) take "TopicIds", a group list (17) takes "ProductIds" and a
     * video (18) takes "VideoId".
     */
    public static JsonArray modules(Store store, JsonArray config) {
        JsonArray out = new JsonArray();
        for (JsonElement e : config) {
            JsonObject m = e.getAsJsonObject().deepCopy();
            JsonObject c = m.has("MouduleContent") ? m.getAsJsonObject("MouduleContent") : new JsonObject();
            switch (m.get("MouduleType").getAsInt()) {
                case 7:
                    JsonArray spikes = new JsonArray();
                    JsonObject activity = currentSpike(store);
                    if (activity != null) {
                        for (JsonElement item : activity.getAsJsonArray("Products")) {
                            spikes.add(spikeItem(store, activity, item.getAsJsonObject()));
                        }
                    }
                    c.add("Spikes", spikes);
                    break;
                case 9:
                    JsonArray topics = new JsonArray();
                    for (JsonElement id : m.getAsJsonArray("TopicIds")) {
                        topics.add(topic(store, store.row("Topics", id.getAsInt())));
                    }
                    c.add("WordTopics", topics);
                    break;
                case 17:
                    JsonArray products = new JsonArray();
                    for (JsonElement id : m.getAsJsonArray("ProductIds")) {
                        JsonObject p = new JsonObject();
                        p.add("Productdata", groupProduct(store, store.product(id.getAsInt())));
                        products.add(p);
                    }
                    c.getAsJsonObject("ShopDecorateGroup").add("Products", products);
                    break;
                case 18:
                    JsonObject v = store.row("Videos", m.get("VideoId").getAsInt());
                    JsonObject video = new JsonObject();
                    for (String k : new String[]{"Id", "PlayTimes", "ImgUrl", "Describe", "MS"}) {
                        video.add(k, v.get(k));
                    }
                    JsonObject item = new JsonObject();
                    item.add("Video", video);
                    JsonArray items = new JsonArray();
                    items.add(item);
                    JsonObject shop = new JsonObject();
                    shop.add("Products", items);
                    c.add("ShopDecorateVideo", shop);
                    break;
                default:
                    break;
            }
            m.remove("TopicIds");
            m.remove("ProductIds");
            m.remove("VideoId");
            m.add("MouduleContent", c);
            out.add(m);
        }
        return out;
    }

    /** The flash sale running now, else the next to start, else null. */
    public static JsonObject currentSpike(Store store) {
        long now = System.currentTimeMillis();
        JsonObject next = null;
        for (JsonObject a : sorted(store.rows("SpikeActivities"), "BeginTime")) {
            long begin = Store.millis(a.get("BeginTime").getAsString());
            long end = Store.millis(a.get("EndTime").getAsString());
            if (begin <= now && now < end) {
                return a;
            }
            if (begin > now && next == null) {
                next = a;
            }
        }
        return next;
    }

    /** "抢购中", "即将开始" or "已结束" for a SpikeActivities row. */
    public static String spikeState(JsonObject activity) {
        long now = System.currentTimeMillis();
        return now < Store.millis(activity.get("BeginTime").getAsString()) ? "即将开始"
                : now < Store.millis(activity.get("EndTime").getAsString()) ? "抢购中" : "已结束";
    }

    /** One product of a flash sale (an item {ActivityFullId, ProductId, Price, Stock} of the activity's Products). */
    public static JsonObject spikeItem(Store store, JsonObject activity, JsonObject item) {
        JsonObject p = store.product(item.get("ProductId").getAsInt());
        long now = System.currentTimeMillis();
        long begins = Math.max(0, (Store.millis(activity.get("BeginTime").getAsString()) - now) / 1000);
        long ends = Math.max(0, (Store.millis(activity.get("EndTime").getAsString()) - now) / 1000);
        JsonObject s = new JsonObject();
        s.add("ProductId", p.get("Id"));
        s.add("ActivityFullId", item.get("ActivityFullId"));
        s.add("ProductName", p.get("Name"));
        s.add("ProductImgUrl", p.get("ImgUrl"));
        s.add("Price", item.get("Price"));
        s.add("MarketPrice", p.get("MarketPrice"));
        s.add("RealStock", item.get("Stock"));
        s.add("ActivitySpikeStock", item.get("Stock"));
        s.add("ProductSpecStock", p.get("TotalStock"));
        s.add("BeginTime", activity.get("BeginTime"));
        s.add("EndTime", activity.get("EndTime"));
        s.addProperty("Begins", begins);
        s.addProperty("Ends", ends);
        s.addProperty("Countdown", begins > 0 ? begins : ends);
        s.addProperty("ActivityState", spikeState(activity));
        s.add("IsDisplay", p.get("IsDisplay"));
        s.add("PreSell", p.get("PreSell"));
        s.addProperty("Noticed", false);
        return s;
    }

    /** A Topics row as {Id, Name, ImgUrl, TopicProducts:[...]}. */
    public static JsonObject topic(Store store, JsonObject t) {
        JsonObject out = new JsonObject();
        out.add("Id", t.get("Id"));
        out.add("Name", t.get("Name"));
        out.add("ImgUrl", t.get("ImgUrl"));
        out.addProperty("DontShowName", false);
        JsonArray products = new JsonArray();
        for (JsonElement id : t.getAsJsonArray("ProductIds")) {
            JsonObject p = store.product(id.getAsInt());
            JsonObject tp = new JsonObject();
            tp.add("ProductId", p.get("Id"));
            tp.add("ProductName", p.get("Name"));
            for (String k : new String[]{"ImgUrl", "Price", "MarketPrice", "Stock", "CanSaleStock", "SellCount", "GroupSellCount", "IsDisplay", "PreSell"}) {
                tp.add(k, p.get(k));
            }
            products.add(tp);
        }
        out.add("TopicProducts", products);
        return out;
    }

    /** A product as a group-buying card (the Productdata of the group list). */
    public static JsonObject groupProduct(Store store, JsonObject p) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"Id", "Name", "ImgUrl", "Price", "GroupCount", "TotalStock"}) {
            d.add(k, p.get(k));
        }
        d.add("MinGroupBuyingPrice", p.get("MinGroupPrice"));
        d.add("MaxGroupBuyingPrice", p.get("MaxGroupPrice"));
        d.add("MaxProductPrice", p.get("MaxPrice"));
        d.add("ProductDesc", p.get("Description"));
        d.add("Joined", p.get("GroupSellCount"));
        d.add("TotalRemainStock", p.get("TotalStock"));
        d.add("TotalSaledStock", p.get("SellCount"));
        d.addProperty("OpenGroupTimeLimit", p.get("GroupExpired").getAsInt());
        return d;
    }

    /** A user's head image as a full URL ("" when none). */
    public static String headUrl(JsonObject user) {
        String h = user.get("HeadimgUrl").getAsString();
        return h.isEmpty() || h.startsWith("http") ? h : Store.IMG + h;
    }

    static List<JsonObject> sorted(List<JsonObject> rows, String field) {
        List<JsonObject> list = new ArrayList<>(rows);
        list.sort((a, b) -> a.get(field).getAsJsonPrimitive().isNumber()
                ? Double.compare(a.get(field).getAsDouble(), b.get(field).getAsDouble())
                : a.get(field).getAsString().compareTo(b.get(field).getAsString()));
        return list;
    }
}
