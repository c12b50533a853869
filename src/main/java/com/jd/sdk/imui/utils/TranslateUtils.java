/*
 * Static helpers for chat message translation. They hold a global on/off flag and a rule that
 * decides whether a message needs translating. They also normalize a message's language code and
 * unify spellings of the #E-s token in text. The mutable static isOpenTranslate flag is shared by
 * every caller.
 */
package com.jd.sdk.imui.utils;

import android.text.TextUtils;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.Locale;

public class TranslateUtils {
    private static final String TAG = TranslateUtils.class.getSimpleName();
    public static boolean isOpenTranslate = false;

    public static final String targetLang = Locale.CHINA.getLanguage();

    public static final int TRANSLATE_LOADING = 1;//翻译中
    public static final int TRANSLATE_SUCCEED = 2;//翻译完成
    public static final int TRANSLATE_FAILED = 3;//翻译失败

    /**
     * 翻译是否开启，消息是否需要翻译
     */
    public static boolean isNeedTranslate(TbChatMessage message, String targetLang) {
        // Returns true only when translation is on and the message is a text message for which
        // ChatUtils.isRightMsg is false. The message must also have a non-empty language that
        // differs from a non-empty target.
        if (isOpenTranslate && message != null && TextUtils.equals(message.bType, "text") && !ChatUtils.isRightMsg(message) && !TextUtils.isEmpty(message.lang) && !TextUtils.isEmpty(targetLang) && !TextUtils.equals(message.lang, targetLang)) {
            return true;
        }
        return false;
    }

    public static void changeMessageLang(TbChatMessage message){
        if(message == null || TextUtils.isEmpty(message.lang)){
            return;
        }
        // Only the prefix is checked, so en, en-GB and english all become en_US. Any other
        // non-empty code, including an unknown one, falls back to zh_CN.
        if(message.lang.startsWith("en")){
            message.lang = "en_US";
        } else if(message.lang.startsWith("th")){
            message.lang = "th_TH";
        } else if(message.lang.startsWith("id")){
            message.lang = "id_ID";
        }else {
            message.lang = "zh_CN";
        }
    }

    public static void doChatTranslate(String translateSource, TbChatMessage message, String targetLang) {

        changeMessageLang(message);
    }

    /**
     * 将# E-s、＃E-S等写法统一替换成#E-s
     */
    public static String replaceEM(String source) {
        try {
            if (!TextUtils.isEmpty(source) && (source.contains("# E-s") || source.contains("#" +
                    " E-S") || source.contains("＃E-s") || source.contains("＃E-S"))) {
                // trim runs before the replacements. For example, "  a＃E-S " becomes "a＃E-S" and
                // then "a#E-s". The patterns contain no regex metacharacters, so replaceAll
                // matches them literally.
                source = source.trim().replaceAll("# E-s","#E-s")
                        .replaceAll(" # E-s","#E-s")
                        .replaceAll("# E-S","#E-s")
                        .replaceAll(" # E-S","#E-s")
                        .replaceAll("＃E-s","#E-s")
                        .replaceAll("＃E-S","#E-s");
            }
        } catch (Exception e) {
            // On any exception the method logs it and returns source unchanged, because the
            // reassignment happens only after the whole chain completes.
            LogUtils2.error(TAG, e.getMessage());
        }
        return source;
    }
}
