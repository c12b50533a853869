/*
 * Sorts contacts by the lower-cased pinyin label from checkValidPinyin. Contacts without a label
 * that starts with a letter go after all others, and two such contacts compare as equal. Example:
 * "li" sorts before "wang", and both sort before a contact whose label starts with "3".
 */
package com.jd.sdk.imui.contacts.vm;

import android.text.TextUtils;

import com.jd.sdk.imlogic.repository.bean.ContactUserBean;

import java.util.Comparator;

/**
 * 好友排序
 */
public class UserBeanComparator implements Comparator<ContactUserBean> {

    @Override
    public int compare(ContactUserBean date1, ContactUserBean date2) {
        //有效的首字母列表再想进行排序
        String label1 = ContactsViewModel.checkValidPinyin(date1);
        String label2 = ContactsViewModel.checkValidPinyin(date2);

        if (TextUtils.isEmpty(label1) && TextUtils.isEmpty(label2)) {
            return 0;
        }
        if (TextUtils.isEmpty(label1)) {
            return 1;
        }
        if (TextUtils.isEmpty(label2)) {
            return -1;
        }
        return label1.compareTo(label2);
    }
}
