/*
 * Derives how a contact is shown and searched. Display names follow a fixed priority: remark, then
 * employee name, then nickname, then the pin, which is masked for EE apps. The TbContactInfo and
 * ContactUserBean overloads feed the same chain and differ only in what they return for a null
 * contact. Search checks pin, DD account, nickname and remark in that order and reports the first
 * field that contains the keyword, ignoring case. Further helpers classify app or pin strings and
 * shorten long names.
 */
package com.jd.sdk.imlogic.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.jd.sdk.imcore.utils.StringUtils;
import com.jd.sdk.imlogic.R;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.libbase.log.LogUtils2;

public class ContactsUtils {


    /**
     * EE用户pin打码：af******
     */
    public static String getEEPin(String pin) {
        // Keeps the first two characters and puts exactly six asterisks in place of the rest,
        // whatever the length, e.g. "abcdefg" becomes "ab******". A pin of one or two characters
        // is hidden completely as "******".
        try {
            if (TextUtils.isEmpty(pin)) {
                return "";
            }
            int length = pin.length();
            if (length <= 2) {
                return "******";
            }
            return new StringBuilder(pin).replace(2, length, "******").toString();
        } catch (Exception e) {
            LogUtils2.error("ContactsUtils", e);
        }
        return "";
    }

    /**
     * Returns an empty string for a null contact.
     */
    public static String getShowName(TbContactInfo contact) {
        return getShowName(contact, "");
    }

    public static String getShowName(TbContactInfo contact, @Nullable String defaultName) {
        if (contact != null) {
            // The contact's remarkName fills the first slot and the second remark slot is null, so
            // the chain moves from remarkName straight to employeeName.
            return getShowName(contact.userApp, contact.remarkName, null, contact.employeeName, contact.nickname, contact.userPin);
        }
        return defaultName;
    }

    public static String getShowName(ContactUserBean userBean) {
        if (userBean != null) {
            return getShowName(userBean.getUserApp(), userBean.getRemarkName(), null, userBean.getEmployeeName(), userBean.getNickname(), userBean.getUserPin());
        }
        // Unlike the TbContactInfo overload, a null bean gives null, not an empty string.
        return null;
    }

    /**
     * A name field is used only when non-empty, so an empty remark falls through to the next one.
     * When all names are empty, EE apps get the masked pin and other apps get the raw pin, which
     * may itself be null.
     */
    public static String getShowName(String app, String remark, String remarkName, String employeName, String nickName, String userPin) {
        String realName;
        if (!TextUtils.isEmpty(remark)) {
            realName = remark;
        } else if (!TextUtils.isEmpty(remarkName)) {
            realName = remarkName;
        } else if (!TextUtils.isEmpty(employeName)) {
            realName = employeName;
        } else if (!TextUtils.isEmpty(nickName)) {
            realName = nickName;
        } else if (isEEUser(app)) {
            realName = ContactsUtils.getEEPin(userPin);
        } else {
            realName = userPin;
        }
        return realName;
    }

    /**
     * An exact, case-sensitive match against three app ids; for a non-empty app, showJDFlag gives
     * the same answer.
     */
    public static boolean isEEUser(String app) {
        return TextUtils.equals(app, "ee") ||
                TextUtils.equals(app, "th.ee") ||
                TextUtils.equals(app, "id.ee");
    }

    /**
     * Matches two exact app ids or any app starting with jimi_vender.
     */
    public static boolean isServerUser(String app) {
        if (TextUtils.isEmpty(app)) {
            return false;
        }
        if (TextUtils.equals("@im.jd.com", app) || TextUtils.equals("jdserver.com", app)) {
            return true;
        }
        if (app.startsWith("jimi_vender")) {
            return true;
        }
        return false;
    }

    public static boolean showJDFlag(String app) {
        if (TextUtils.isEmpty(app)) {
            return false;
        }
        if (isEEUser(app)) {
            return true;
        }

        return false;
    }

    public static boolean isWaiterUser(String pin) {
        return TextUtils.equals(pin, "im.waiter");
    }

    /**
     * 服务于搜索 其他对应用户
     *
     * @param searchKeyword 搜索关键词
     * @param contact       当前联系人
     * @return 给搜索结果显示用的关键词及value值
     */
    public static Pair<String, String> getMatchedValue(Context context, String searchKeyword, ContactUserBean contact) {

        // Returns a localized field label and the matching value, or null when the keyword is
        // empty, the context is null or nothing matches. contact must be non-null. The keyword is
        // lower-cased once with the default locale and each field is lower-cased before a contains
        // test, e.g. keyword "An" matches nickname "Joanna". Only the first matching field in
        // priority order is reported.
        if (TextUtils.isEmpty(searchKeyword)) {
            return null;
        }

        if (context == null) {
            return null;
        }

        String keyword = searchKeyword.toLowerCase();

        // pin的优先级最高
        if (isMatchedPin(keyword, contact)) {
            return new Pair<>(StringUtils.string(R.string.dongdong_chat_contacts_search_pin),
                    contact.getUserPin());
        }

        // dd号
        String ddNumber = contact.getDdAccount();
        if (!TextUtils.isEmpty(ddNumber)) {
            if (ddNumber.toLowerCase().contains(keyword)) {
                return new Pair<>(StringUtils.string(R.string.dongdong_chat_contacts_search_dd),
                        ddNumber);
            }
        }

        //昵称
        String nickName = contact.getNickname();
        if (!TextUtils.isEmpty(nickName)) {
            if (nickName.toLowerCase().contains(keyword)) {
                return new Pair<>(StringUtils.string(R.string.dongdong_chat_contacts_search_name),
                        nickName);
            }
        }

        //备注
        String remarkName = contact.getRemarkName();
        if (!TextUtils.isEmpty(remarkName)) {
            if (remarkName.toLowerCase().contains(keyword)) {
                return new Pair<>(StringUtils.string(R.string.dongdong_chat_contacts_search_name2),
                        remarkName);
            }
        }
        return null;

    }

    /**
     * pin是否在搜索结果中
     *
     * @param keyword 搜索的关键词
     * @param contact 当前用户
     */
    private static boolean isMatchedPin(String keyword, ContactUserBean contact) {
        if (TextUtils.isEmpty(keyword)) {
            return false;
        }
        // Only the exact app "ee" is excluded; th.ee and id.ee still take part in pin matching,
        // unlike in isEEUser.
        if (TextUtils.equals("ee", contact.getUserApp())) {
            //ee用户不适用pin匹配
            return false;
        }
        String userPin = contact.getUserPin();
        if (TextUtils.isEmpty(userPin)) {
            return false;
        }
        return userPin.toLowerCase().contains(keyword);
    }


    /**
     * A name longer than 20 characters is cut to its first 20 plus an ellipsis, so a 25-character
     * name becomes 21 characters; null, empty and shorter names pass through unchanged.
     */
    public static String getSplitName(String name) {

        if (!TextUtils.isEmpty(name) && name.length() > 20) {
            //如果名字超过最大的名字显示个数，则切除显示
            CharSequence subSequence = name.subSequence(0, 20);
            name = subSequence + "…";
        }

        return name;
    }

}
