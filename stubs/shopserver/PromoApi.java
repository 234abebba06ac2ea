package shopserver;

/** The shop server's endpoints for the home tab's promotions: coupon activities (homePageCouponActivity/grab, grabnew), the join-group red packet (group/redpack), product videos (videoDetail/get) and malls (mall/index, mall-shop favorite). */
class PromoApi {
    static void register(ShopServer s) {
    }
}
