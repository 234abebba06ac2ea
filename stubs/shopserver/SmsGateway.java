/*
 * Part of the shop server stand-in (see ShopServer): a stand-in for the SMS gateway, which can't be had. It "sends"
 * a text message by printing it on the server's console; the code itself is kept in Store (smsCode).
 */
package shopserver;

public class SmsGateway {
    public static void send(String phone, String text) {
        System.out.println("[sms] to " + phone + ": " + text);
    }
}
