/*
 * Handles @-mentions in chat text, where each mention is stored as a tag such as <@ app="x"
 * uid="y"></@>. Mention lists are serialized onto an outgoing message and checked against the
 * current user. The tags in message text become visible "@name " labels in two ways: findATUid
 * resolves names through the contact cache, and replaceATUidToName shows the raw uid.
 * replaceATUidToNameByColor then colours such labels in order. AtUser equality is by pin and app,
 * ignoring case.
 */
package com.jd.sdk.imlogic.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.Nullable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.IMCoreApp;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imlogic.R;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.GsonUtils;
import com.jd.sdk.libbase.utils.ListUtils;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AtHelper {
    /**
     * Legacy pin that addresses the whole group; isAtMe treats it the same as "all".
     */
    public final static String AT_ALL_COMPAT_PIN = "dongdong_group_chat_at_all_users";
    public final static String AT_ALL_UID_FORMAT = "all";
    public final static String AT_PREFIX = "@";
    public final static String AT_SUFFIX = new String(new byte[]{-30, -128, -123}, StandardCharsets.UTF_8);
    public static String REGEX_LABLE = "<@ app=\".*?\" uid=\".*?\"></@>";
    public static String REGEX_SHOW_LABLE = AT_PREFIX + "%s ";
    /**
     * The non-greedy groups make two tags in one text match separately instead of as one long
     * span.
     */
    public static final Pattern REGEX = Pattern.compile("<@ app=\".*?\" uid=\".*?\"></@>");
    static String REGEX_CONTENT = "\".*?\"";
    /**
     * Matches each double-quoted value, quotes included; applied to one tag, its first find is the
     * app value and its second is the uid.
     */
    public static final Pattern REGEXUID = Pattern.compile(REGEX_CONTENT);

    /**
     * 发送消息后，对@功能的相关处理
     */
    public static void fillTbChatMessageWithAtUsers(TbChatMessage msg, List<AtUser> atUsers) {
        // A null or empty list leaves bAtUsers as it was instead of writing an empty JSON array.
        if (!ListUtils.isEmpty(atUsers)) {
            msg.bAtUsers = GsonUtils.getInstance().toJson2(atUsers);
        }
    }

    // 被@的人的pin(uid)
    public static class AtUser implements Serializable {
        @SerializedName("pin")
        @Expose
        public String pin; //be ATed user pin
        @SerializedName("nickname")
        @Expose
        public String nickname;//be ATed user name
        @SerializedName("app")
        @Expose
        public String app;


        /**
         * Null on either side never matches, so two users whose pins are both null are not equal
         * by this rule.
         */
        private boolean compare(String s1, String s2) {
            if (s1 == null || s2 == null || s1.length() != s2.length()) {
                return false;
            }
            return s1.equalsIgnoreCase(s2);
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            if (!(obj instanceof AtUser))
                return false;
            AtUser newAtuser = (AtUser) obj;
            if (compare(pin, newAtuser.pin) && compare(app, newAtuser.app)) {
                return true;
            }
            // Falls back to identity, so an instance still equals itself when its pin or app is
            // null.
            return super.equals(obj);
        }

        /**
         * A null pin or app hashes as 0; both are lower-cased, as equals ignores case.
         */
        @Override
        public int hashCode() {
            int result = 1;
            result = 31 * result + (pin == null ? 0 : pin.toLowerCase(Locale.ROOT).hashCode());
            return 31 * result + (app == null ? 0 : app.toLowerCase(Locale.ROOT).hashCode());
        }
    }

    /**
     * Returns true at the first entry that is an at-all marker ("all" or the legacy pin) or that
     * names the same user as myPin according to AccountUtils.isSameUser.
     */
    public static boolean isAtMe(String myPin, List<AtUser> atUsers) {
        if (TextUtils.isEmpty(myPin)) {
            return false;
        }
        if (ListUtils.isEmpty(atUsers)) {
            return false;
        }
        boolean isAtMe = false;
        for (AtUser atUser : atUsers) {
            if (TextUtils.equals(atUser.pin, "all") || TextUtils.equals(atUser.pin, AT_ALL_COMPAT_PIN)) {
                isAtMe = true;
                break;
            }
            if (AccountUtils.isSameUser(atUser.pin, myPin)) {
                isAtMe = true;
                break;
            }
        }

        return isAtMe;
    }

    /**
     * Returns one display label per mention tag, in text order, or null for empty input or on any
     * exception. For each tag the quoted app and uid are extracted. The label uses the contact's
     * show name when the cache has the contact and that name is non-empty, the localized at-all
     * text when the uid is "all", and otherwise the raw uid. A tag in which no second quoted value
     * is found adds nothing.
     */
    public static ArrayList<String> findATUid(String content) {
        try {
            if (TextUtils.isEmpty(content)) {
                return null;
            }
            ArrayList<String> list = new ArrayList<>();

            Matcher matcher = REGEX.matcher(content);
            while (matcher.find()) {


                String s = matcher.group();
                if (!TextUtils.isEmpty(s)) {
                    Matcher Macher2 = REGEXUID.matcher(s);
                    String app = null;
                    if (Macher2.find()) {
                        app = Macher2.group();
                        if (!TextUtils.isEmpty(app)) {
                            // Strips the surrounding quotes, so the match "ee" with its quotes
                            // becomes ee.
                            app = app.substring(1, app.length() - 1);
                        }
                    }


                    if (Macher2.find()) {
                        String pin = Macher2.group();
                        if (!TextUtils.isEmpty(pin)) {
                            pin = pin.substring(1, pin.length() - 1);
                        }

                        String replace;
                        TbContactInfo tcUser = CacheManager.getInstance().getContactInfo(pin, app, false);
                        // getShowName returns an empty string for a null contact, so the null
                        // check and the emptiness check together decide the first branch.
                        String showName = ContactsUtils.getShowName(tcUser);
                        if (tcUser != null && !TextUtils.isEmpty(showName)) {
                            //替换pin码为用户名
                            replace = String.format(REGEX_SHOW_LABLE, showName);
                        } else if (AT_ALL_UID_FORMAT.equals(pin)) {
                            // A cached contact name wins over the at-all text, so this branch runs
                            // only when the cache gives no usable name for uid "all".
                            showName = IMCoreApp.getApplication().getString(R.string.dongdong_chat_input_at_all);
                            replace = String.format(REGEX_SHOW_LABLE, showName);
                        } else {
                            replace = String.format(REGEX_SHOW_LABLE, pin);
                        }
                        list.add(replace);
                    }
                }
            }
            return list;
        } catch (Exception e) {
            LogUtils2.debug("TAG2", "replaceATUidToName original:" + content);
            LogUtils2.debug("TAG2", "replaceATUidToName Exception:" + e.toString());
        }
        return null;
    }

    /*
     * 把聊天文本中的才拼成带title的format 的字符串 ：
     *  遍历文中字符串，匹配 @ 标识。替换掉。
     */
    public static String replaceATUidToName(String content) {
        // Rewrites every tag to "@uid " without any contact lookup, e.g. <@ app="ee"
        // uid="ann"></@> becomes "@ann ". Empty input, and any exception, return the content
        // unchanged.
        try {
            if (TextUtils.isEmpty(content)) {
                return content;
            }
            Matcher matcher = REGEX.matcher(content);

            String result = content;
            while (matcher.find()) {
                String s = matcher.group();

                if (!TextUtils.isEmpty(s)) {
                    Matcher Macher2 = REGEXUID.matcher(s);
                    String app = null;
                    if (Macher2.find()) {
                        app = Macher2.group();
                        if (!TextUtils.isEmpty(app)) {
                            app = app.substring(1, app.length() - 1);
                        }
                    }


                    if (Macher2.find()) {
                        String pin = Macher2.group();
                        if (!TextUtils.isEmpty(pin)) {
                            pin = pin.substring(1, pin.length() - 1);
                        }

                        //替换用户名为pin码
                        String replace = String.format(REGEX_SHOW_LABLE, pin);
                        // String.replace swaps every occurrence of the tag in the accumulated
                        // result, so a repeated tag is fully handled at its first match and later
                        // identical matches change nothing more. The matcher keeps scanning the
                        // original content, so the growing result never disturbs its offsets.
                        result = result.replace(s, replace);
                    }
                }
            }
            return result;
        } catch (Exception e) {
            LogUtils2.debug("TAG2", "escATWho original:" + content);
            LogUtils2.debug("TAG2", "escATWho Exception:" + e.toString());
        }
        return content;
    }

    /**
     * 把字符串设置前景色：
     */
    public static CharSequence replaceATUidToNameByColor(CharSequence charSequence, ArrayList<String> pins) {
        // Colours one occurrence per label, searching forward from the end of the previous hit, so
        // two "@Ann " labels map to successive positions. A label that is not found leaves the
        // search start where it was. Labels must be in text order to line up, which is the order
        // findATUid produces.
        CharSequence result = charSequence;
        String charString = result.toString();
        SpannableStringBuilder style = SpannableStringBuilder.valueOf(charSequence);
        int size = pins.size();
        int from = 0;
        for (int i = 0; i < size; i++) {
            String pin = pins.get(i);
            int index = charString.indexOf(pin, from);
            if (index >= 0) {
                from = index + pin.length();
                // Opaque blue in ARGB form: alpha FF, red 00, green 00, blue FF.
                int color = 0xFF0000FF;
                ForegroundColorSpan span = new ForegroundColorSpan(color);
                // INCLUSIVE_INCLUSIVE makes text inserted at either edge of the label take the
                // colour as well.
                style.setSpan(span, index, index + pin.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
        }
        return style;
    }
}
