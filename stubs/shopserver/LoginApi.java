/*
 * Part of the shop server stand-in (see ShopServer): phone + SMS login (captcha image, SMS code, session) and the
 * WeChat bind.
 */
package shopserver;

import com.google.gson.JsonObject;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

class LoginApi {
    static void register(ShopServer s) {
        s.get(LoginApi::captcha, "api.shopmall.example/sms/getvcode");
        s.post(LoginApi::sendSms, "api.sms.example/api/sms/send");
        s.post(LoginApi::login, "www.shop.example/auth/clientcode");
        s.post(LoginApi::weChatLogin, "www.shop.example/api/app/login");
    }

    /** GET ?phone= : a PNG of a new 4-character code made for that phone. */
    static Object captcha(ShopServer.Request req) throws Exception {
        System.setProperty("java.awt.headless", "true");
        Store store = req.store();
        String code = store.newCaptcha(req.str("phone").trim());
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(0xF2F2F2));
        g.fillRect(0, 0, 100, 40);
        g.setStroke(new BasicStroke(1.5f));
        for (int i = 0; i < 5; i++) {
            g.setColor(new Color(150 + store.random.nextInt(80), 150 + store.random.nextInt(80), 150 + store.random.nextInt(80)));
            g.drawLine(store.random.nextInt(100), store.random.nextInt(40), store.random.nextInt(100), store.random.nextInt(40));
        }
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 26));
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(store.random.nextInt(120), store.random.nextInt(120), store.random.nextInt(120)));
            g.drawString(String.valueOf(code.charAt(i)), 8 + i * 22, 28 + store.random.nextInt(6) - 3);
        }
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return ShopServer.Reply.png(png.toByteArray());
    }

    /** {Phone, ImgCode, ...}: checks the image code, then sends a 6-digit SMS code. */
    static Object sendSms(ShopServer.Request req) {
        String phone = req.str("Phone").trim();
        String captcha = req.store().captchaCode(phone);
        if (!phone.matches("1\\d{10}")) {
            return ShopServer.error(1, "请输入正确的手机号");
        }
        if (captcha == null) {
            return ShopServer.error(2, "请先获取图片验证码");
        }
        if (!captcha.equalsIgnoreCase(req.str("ImgCode").trim())) {
            return ShopServer.error(3, "图片验证码错误");
        }
        String code = req.store().newSmsCode(phone);
        SmsGateway.send(phone, "您的验证码是" + code + "，5分钟内有效。");
        JsonObject out = new JsonObject();
        out.addProperty("Success", true);
        return out;
    }

    /** {UserName: phone, Password: SMS code}: logs the user in (creating it when new) and starts the session. */
    static Object login(ShopServer.Request req) {
        String phone = req.str("UserName").trim();
        Store store = req.store();
        if (store.smsCode(phone) == null) {
            return ShopServer.error(4, "验证码已失效，请重新获取");
        }
        if (!store.useSmsCode(phone, req.str("Password").trim())) {
            return ShopServer.error(5, "验证码错误");
        }
        JsonObject user = store.find("Users", "Phone", phone);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("Phone", phone);
            user.addProperty("Name", phone.substring(0, 3) + "****" + phone.substring(7));
            user.addProperty("HeadimgUrl", "");
            user.addProperty("AddTime", Store.now());
            store.insert("Users", user);
        }
        req.login(user);
        return answer(user);
    }

    /** {Unionid, HeadUrl, NickName}: logs the WeChat user in (creating it when new) and starts the session. */
    static Object weChatLogin(ShopServer.Request req) {
        String unionid = req.str("Unionid").trim();
        if (unionid.isEmpty()) {
            return ShopServer.error(6, "微信授权失败");
        }
        Store store = req.store();
        JsonObject user = store.find("Users", "Unionid", unionid);
        if (user == null) {
            user = new JsonObject();
            user.addProperty("Unionid", unionid);
            user.addProperty("Phone", "");
            user.addProperty("AddTime", Store.now());
            store.insert("Users", user);
        }
        user.addProperty("Name", req.str("NickName"));
        user.addProperty("HeadimgUrl", req.str("HeadUrl"));
        req.login(user);
        return answer(user);
    }

    private static JsonObject answer(JsonObject user) {
        JsonObject out = new JsonObject();
        out.addProperty("UserId", user.get("Id").getAsString());
        out.addProperty("Id", user.get("Id").getAsString());
        out.addProperty("UserName", user.get("Name").getAsString());
        out.addProperty("Name", user.get("Name").getAsString());
        out.addProperty("Phone", user.get("Phone").getAsString());
        out.addProperty("HeadimgUrl", user.get("HeadimgUrl").getAsString());
        return out;
    }
}
