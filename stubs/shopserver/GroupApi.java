package shopserver;

/** The shop server's endpoints for groups and help-for-free (group/join, group/result, activityhelp*, myhelp). */
class GroupApi {
    static void register(ShopServer s) {
    }
}
