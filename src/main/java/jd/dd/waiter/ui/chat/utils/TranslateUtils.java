package jd.dd.waiter.ui.chat.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.up.chat_translate;
import jd.dd.waiter.ServiceManager;

/**
 * The chat screens' translation of received text messages (written from its callers): a message in another
 * language than the account's is sent to the chat server (chat_translate); the chat_translate_result that
 * comes back fills chatTranslateContent and sets translateStatus (1 translating, 2 done, 3 failed).
 */
public final class TranslateUtils {

    /** The language that messages are translated into when the host names none (the chat's language codes). */
    public static String targetLang = "zh_CN";

    private TranslateUtils() {
    }

    /** A received text message with a known language other than the account's (an empty one is targetLang). */
    public static boolean isNeedTranslate(TbChatMessages message, String language) {
        if (message == null || TextUtils.isEmpty(message.msgid) || TextUtils.isEmpty(message.content)
                || TextUtils.isEmpty(message.lang) || !TextUtils.equals(message.type, "text")) {
            return false;
        }
        if (LogicUtils.isRightMsg(message)) {
            return false;
        }
        return !TextUtils.equals(message.lang, target(language));
    }

    /** Asks the server to translate a received message of the account's single chat, once. */
    public static void doChatTranslate(TbChatMessages message, String language) {
        if (message != null) {
            doChatTranslate(message.mypin, message, language);
        }
    }

    /** Asks the server to translate a received group message for the account myPin, once. */
    public static void doChatTranslate(String myPin, TbChatMessages message, String language) {
        if (TextUtils.isEmpty(myPin) || !isNeedTranslate(message, language)
                || message.translateStatus == 1 || message.translateStatus == 2) {
            return;
        }
        chat_translate.Msg msg = new chat_translate.Msg();
        msg.id = message.msgid;
        msg.content = message.content;
        List<chat_translate.Msg> msgs = new ArrayList<>();
        msgs.add(msg);
        message.translateStatus = 1;
        ServiceManager.getInstance().sendChatTranslate(myPin, target(language), message.lang, msgs);
    }

    /** Writes the emoji marks "# E-s", "＃E-S", ... of a translation as the smiley parser reads them ("#E-s"). */
    public static String replaceEM(String source) {
        return com.jd.sdk.imui.utils.TranslateUtils.replaceEM(source);
    }

    private static String target(String language) {
        return TextUtils.isEmpty(language) ? targetLang : language;
    }
}
