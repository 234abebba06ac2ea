package shopserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The shop server's endpoints for the home tab's pages: custom pages and the clearance page (OtherPageLookOverPage/lookover), topics (ProductWordTopic/Index), flash sales (shop/spike) and their reminders (commonnotice/spike). */
class PageApi {
    static void register(ShopServer s) {
        s.post(PageApi::lookover, "www.shop.example/OtherPageLookOverPage/lookover");
        s.post(PageApi::topic, "www.shop.example/wap/ProductWordTopic/Index");
        s.post(PageApi::spike, "www.shop.example/wap/shop/spike");
        s.post(PageApi::notice, "www.shop.example/wap/commonnotice/spike");
    }

    /** {Id}: the CustomPages row as {MsdList:{PageContent:[module...]}}; an unknown page is an error. */
    static Object lookover(ShopServer.Request req) {
        Store store = req.store();
        JsonObject page = store.row("CustomPages", req.num("Id"));
        if (page == null) {
            return ShopServer.error(1, "页面不存在");
        }
        JsonObject msd = new JsonObject();
        msd.add("PageContent", HomeApi.modules(store, page.getAsJsonArray("Modules")));
        JsonObject out = new JsonObject();
        out.add("MsdList", msd);
        return out;
    }

    /** {Id, Take, skip}: {Topic:{Id, Name, ImgUrl, TopicProducts:[the page's products]}}; an unknown topic is a 404. */
    static Object topic(ShopServer.Request req) {
        Store store = req.store();
        JsonObject row = store.row("Topics", req.num("Id"));
        if (row == null) {
            return ShopServer.error(404, 1, "专题不存在");
        }
        JsonObject topic = HomeApi.topic(store, row);
        JsonArray all = topic.getAsJsonArray("TopicProducts");
        int skip = req.num("skip");
        int take = req.get("Take") == null ? 10 : req.num("Take");
        JsonArray page = new JsonArray();
        for (int i = skip; i < all.size() && i < skip + take; i++) {
            page.add(all.get(i));
        }
        topic.add("TopicProducts", page);
        JsonObject out = new JsonObject();
        out.add("Topic", topic);
        return out;
    }

    /**
     * {PageId}: {Activities:[...]}, the flash sales not yet over, the earliest first, each with its products (Object)
     * and, for a logged-in user, whether a reminder is set on each (Noticed).
     */
    static Object spike(ShopServer.Request req) {
        Store store = req.store();
        JsonObject user = req.userOrNull();
        JsonArray activities = new JsonArray();
        for (JsonObject a : HomeApi.sorted(store.rows("SpikeActivities"), "BeginTime")) {
            if ("已结束".equals(HomeApi.spikeState(a))) {
                continue;
            }
            String begin = a.get("BeginTime").getAsString();
            JsonArray products = new JsonArray();
            for (JsonElement item : a.getAsJsonArray("Products")) {
                JsonObject s = HomeApi.spikeItem(store, a, item.getAsJsonObject());
                s.add("SeaInfo", store.product(s.get("ProductId").getAsInt()).get("SeaInfo"));
                s.addProperty("Noticed", user != null && reminder(store, user, a.get("Id").getAsInt(), s.get("ProductId").getAsInt()) != null);
                products.add(s);
            }
            JsonObject o = new JsonObject();
            o.add("Id", a.get("Id"));
            o.add("Name", a.get("Name"));
            o.addProperty("Date", begin.substring(11, 16));
            o.addProperty("StartAt", begin.substring(5, 16));
            o.addProperty("EndAt", a.get("EndTime").getAsString().substring(5, 16));
            o.addProperty("ActivityState", HomeApi.spikeState(a));
            o.add("BeginTime", a.get("BeginTime"));
            o.add("EndTime", a.get("EndTime"));
            o.add("Object", products);
            activities.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("Activities", activities);
        return out;
    }

    /**
     * {ActivityId, ProductId}: toggles the user's reminder for that product of a flash sale not yet started;
     * {Success: true} when the reminder is now on, false when it was cancelled.
     */
    static Object notice(ShopServer.Request req) {
        Store store = req.store();
        JsonObject user = req.user();
        int activityId = req.num("ActivityId");
        int productId = req.num("ProductId");
        JsonObject activity = store.row("SpikeActivities", activityId);
        boolean listed = false;
        if (activity != null) {
            for (JsonElement item : activity.getAsJsonArray("Products")) {
                listed |= item.getAsJsonObject().get("ProductId").getAsInt() == productId;
            }
        }
        if (!listed || !"即将开始".equals(HomeApi.spikeState(activity))) {
            return ShopServer.error(1, "该商品没有即将开始的抢购");
        }
        JsonObject row = reminder(store, user, activityId, productId);
        JsonObject out = new JsonObject();
        if (row != null) {
            store.rows("SpikeNotices").remove(row);
            out.addProperty("Success", false);
        } else {
            row = new JsonObject();
            row.add("CustomerId", user.get("Id"));
            row.addProperty("ActivityId", activityId);
            row.addProperty("ProductId", productId);
            row.addProperty("AddTime", Store.now());
            store.insert("SpikeNotices", row);
            out.addProperty("Success", true);
        }
        return out;
    }

    /** The user's reminder row for a product of a flash sale, or null. */
    static JsonObject reminder(Store store, JsonObject user, int activityId, int productId) {
        for (JsonObject r : store.rows("SpikeNotices")) {
            if (r.get("CustomerId").getAsInt() == user.get("Id").getAsInt() && r.get("ActivityId").getAsInt() == activityId
                    && r.get("ProductId").getAsInt() == productId) {
                return r;
            }
        }
        return null;
    }
}
