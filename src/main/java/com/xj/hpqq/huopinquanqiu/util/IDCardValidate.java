/*
 * Checks a 15- or 18-character number in stages: length, digits, birth date, and for 18 characters
 * the check character. The first stage that fails returns its message.
 */
package com.xj.hpqq.huopinquanqiu.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 身份证号码校验：有效时原样返回，否则返回错误说明
 */
public class IDCardValidate {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * Both outcomes are strings, so callers tell success from failure by comparing the result with
     * the input.
     */
    public static String validate_effective(String idCard) {
        if (idCard == null || (idCard.length() != 15 && idCard.length() != 18)) {
            return "身份证号码长度应该为15位或18位";
        }
        //15 位号码全为数字，出生年份为 19xx
        String digits = idCard.length() == 18 ? idCard.substring(0, 17) : idCard;
        if (!digits.matches("\\d+")) {
            return "身份证号码除最后一位外都应为数字";
        }
        // The birth date sits at characters 6 to 13; a 15-digit date such as 850317 becomes
        // 19850317.
        String birthday = idCard.length() == 18 ? idCard.substring(6, 14) : "19" + idCard.substring(6, 12);
        if (!isValidDate(birthday)) {
            return "身份证出生日期无效";
        }
        if (idCard.length() == 18) {
            //ISO 7064 MOD 11-2 校验码
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (digits.charAt(i) - '0') * WEIGHTS[i];
            }
            // The remainder indexes CHECK_CODES, so 0 gives 1 and 2 gives X; a lowercase x passes
            // after toUpperCase.
            if (Character.toUpperCase(idCard.charAt(17)) != CHECK_CODES.charAt(sum % 11)) {
                return "身份证校验码无效，不是合法的身份证号码";
            }
        }
        return idCard;
    }

    private static boolean isValidDate(String date) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
            sdf.setLenient(false);
            Date birth = sdf.parse(date);
            // Strict parsing rejects days such as 0230, and a year before 1900 or a date after
            // today also fails.
            return Integer.parseInt(date.substring(0, 4)) >= 1900 && !birth.after(new Date());
        } catch (Exception e) {
            return false;
        }
    }
}
