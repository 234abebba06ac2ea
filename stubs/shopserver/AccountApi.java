package shopserver;

/** The shop server's endpoints for the mine tab's account pages (coupons held, favourites, addresses, certificates, group-buys, free-order coupons). */
class AccountApi {
    static void register(ShopServer s) {
    }
}
