/*
 * Supplies a shared one-element InputFilter array that rejects typed or pasted text containing the
 * listed emoji ranges.
 */
package com.xj.hpqq.huopinquanqiu.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 输入框过滤：不允许输入表情
 */
public class EditPutUtil {

    //辅助平面字符、杂项符号与装饰符号、变体选择符、零宽连接符
    private static final Pattern EMOJI = Pattern.compile("[\\x{10000}-\\x{10FFFF}\\u2600-\\u27BF\\uFE0F\\u200D]");

    public static InputFilter[] emojiFilters = {new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Only the inserted span is checked; returning an empty string drops the whole
            // insertion and null keeps it, so a paste containing one emoji is lost entirely.
            if (EMOJI.matcher(source.subSequence(start, end)).find()) {
                return "";
            }
            return null;
        }
    }};
}
