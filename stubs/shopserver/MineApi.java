package shopserver;

/** The shop server's endpoints for the mine tab's profile and orders (customer/center, customerorder/myorder, cancel, complete, order/express, comment/add, image upload). */
class MineApi {
    static void register(ShopServer s) {
    }
}
