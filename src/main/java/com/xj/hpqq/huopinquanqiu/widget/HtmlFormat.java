/*
 * Wraps an HTML fragment in a page sized to the device width with zoom turned off, and shrinks
 * images to fit that width.
 */
package com.xj.hpqq.huopinquanqiu.widget;

/*商品详情HTML：图片适应屏幕宽度*/
public class HtmlFormat {

    public static String getNewContent(String html) {
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + "<style>img{max-width:100%;height:auto}</style>"
                + "</head><body>" + html + "</body></html>";
    }
}
