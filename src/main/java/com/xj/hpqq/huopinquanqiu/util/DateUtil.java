/*
 * Turns a server time string into epoch seconds. It tries the /Date(ms) form first, then the two
 * fixed patterns in order.
 */
package com.xj.hpqq.huopinquanqiu.util;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 日期工具
 */
public class DateUtil {

    private static final String[] FORMATS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd'T'HH:mm:ss"};
    /**
     * Captures the optional minus sign and the milliseconds after /Date(, so
     * /Date(1500000000000+0800)/ yields 1500000000; any suffix is ignored.
     */
    private static final Pattern JSON_DATE = Pattern.compile("/Date\\((-?\\d+)");

    //服务器时间 → 秒，无法解析时返回 0
    public static long getSecondsFromDate(String date) {
        if (date == null) {
            return 0;
        }
        Matcher matcher = JSON_DATE.matcher(date);
        if (matcher.find()) {
            return Long.parseLong(matcher.group(1)) / 1000;
        }
        for (String format : FORMATS) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
                // Strict parsing rejects values such as month 13 instead of rolling them over; the
                // device's default time zone applies.
                sdf.setLenient(false);
                return sdf.parse(date).getTime() / 1000;
            } catch (Exception e) {
                //换下一种格式
            }
        }
        return 0;
    }
}
