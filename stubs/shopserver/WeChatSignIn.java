/*
 * Stand-in for WeChat's sign-in service (api.weixin.qq.com, a sign-in service that is not rebuilt), served by the
 * shop server stand-in (see ShopServer) since the app's requests reach it. A login code from WeChat's SendAuth reply
 * names the WeChat account here: sns/oauth2/access_token takes the code once and answers a token for that account,
 * sns/userinfo answers the account's info for the token.
 */
package shopserver;

import com.google.gson.JsonObject;

class WeChatSignIn {
    static void register(ShopServer s) {
        s.get(WeChatSignIn::accessToken, "api.weixin.qq.com/sns/oauth2/access_token");
        s.get(WeChatSignIn::userInfo, "api.weixin.qq.com/sns/userinfo");
    }

    /** ?appid&secret&code&grant_type=authorization_code → {access_token, expires_in, openid, scope, unionid}. */
    static Object accessToken(ShopServer.Request req) {
        String code = req.str("code");
        if (req.str("appid").isEmpty() || req.str("secret").isEmpty() || code.isEmpty()
                || req.store().find("WeChatTokens", "code", code) != null) {
            return answer(40029, "invalid code");
        }
        JsonObject token = new JsonObject();
        token.addProperty("code", code);
        token.addProperty("access_token", java.util.UUID.randomUUID().toString().replace("-", ""));
        token.addProperty("expires_in", 7200);
        token.addProperty("openid", "o_" + code);
        token.addProperty("scope", "snsapi_userinfo");
        token.addProperty("unionid", "u_" + code);
        req.store().insert("WeChatTokens", token);
        return token;
    }

    /** ?access_token&openid → {openid, nickname, sex, province, city, country, headimgurl, unionid}. */
    static Object userInfo(ShopServer.Request req) {
        JsonObject token = req.store().find("WeChatTokens", "access_token", req.str("access_token"));
        if (token == null || !token.get("openid").getAsString().equals(req.str("openid"))) {
            return answer(40001, "invalid credential, access_token is invalid");
        }
        String code = token.get("code").getAsString();
        JsonObject info = new JsonObject();
        info.add("openid", token.get("openid"));
        info.addProperty("nickname", "微信用户" + code.substring(Math.max(0, code.length() - 4)));
        info.addProperty("sex", 0);
        info.addProperty("province", "");
        info.addProperty("city", "");
        info.addProperty("country", "CN");
        info.addProperty("headimgurl", "http://img.wechat.example/head/" + token.get("openid").getAsString() + ".png");
        info.add("unionid", token.get("unionid"));
        return info;
    }

    private static JsonObject answer(int code, String message) {
        JsonObject out = new JsonObject();
        out.addProperty("errcode", code);
        out.addProperty("errmsg", message);
        return out;
    }
}
