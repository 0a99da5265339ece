/*
 * Only the language code counts, so Chinese in any region, such as zh-CN or zh-TW, gives true.
 */
package com.ralvelin.kbcjj.name;

import java.util.Locale;

/** Whether the device language is Chinese. */
public final class LanguageUtil {
    private LanguageUtil() {
    }

    public static boolean isChinese() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }
}
