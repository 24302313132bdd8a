package com.draravia.ydd.utils;

import android.icu.text.Transliterator;

/**
 * Chinese characters to pinyin, for sorting and searching names (CountryBean): "中国香港" gives
 * "zhongguoxianggang". Tone marks are dropped, letters are lower case, other characters are kept.
 * Uses the platform's ICU transliterator (Android 10 and later).
 */
public class Cn2Spell {
    private static Transliterator sHanToLatin;

    public static synchronized String getPinYin(String chinese) {
        if (chinese == null) {
            return "";
        }
        if (sHanToLatin == null) {
            sHanToLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
        return sHanToLatin.transliterate(chinese).replace(" ", "");
    }
}
