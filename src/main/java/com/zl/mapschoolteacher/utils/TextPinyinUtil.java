package com.zl.mapschoolteacher.utils;

import com.zl.mapschoolteacher.custom.Cn2Spell;

/**
 * 汉字转拼音的单例，拼音规则与 Cn2Spell 相同
 */
public class TextPinyinUtil {

    private static TextPinyinUtil instance;

    private TextPinyinUtil() {
    }

    public static synchronized TextPinyinUtil getInstance() {
        if (instance == null) {
            instance = new TextPinyinUtil();
        }
        return instance;
    }

    /**
     * For example "王小明" gives "wangxiaoming"; an empty name gives "".
     */
    public String getPinyin(String text) {
        return Cn2Spell.getPinYin(text);
    }
}
