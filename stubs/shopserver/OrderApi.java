package shopserver;

/** The shop server's endpoints for the product page (group/productindex, group/tips, comments, Favorite) and checkout and payment (OrderConfirm/index and add, freight, customerorder/myorderdetail, Payment). */
class OrderApi {
    static void register(ShopServer s) {
    }
}
