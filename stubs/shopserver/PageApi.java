package shopserver;

/** The shop server's endpoints for the home tab's pages: custom pages and the clearance page (OtherPageLookOverPage/lookover), topics (ProductWordTopic/Index), flash sales (shop/spike) and their reminders (commonnotice/spike). */
class PageApi {
    static void register(ShopServer s) {
    }
}
