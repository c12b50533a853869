/*
 * Orders group members by role first and then by the initials field.
 */
package jd.dd.network.http.utils;

import android.text.TextUtils;

import java.util.Comparator;

import jd.dd.database.framework.dbtable.TbGroupUserInfo;

/**
 * 排序规则应该是 角色 ，姓名首字母
 *
 */

public class GroupUserComparator implements Comparator<TbGroupUserInfo> {
    @Override
    public int compare(TbGroupUserInfo lhs, TbGroupUserInfo rhs) {
        // Empty roles are replaced by "2" on the member objects themselves, so sorting also
        // changes the data in the list.
        if (TextUtils.isEmpty(lhs.role)) {
            lhs.role = "2";
        }
        if (TextUtils.isEmpty(rhs.role)) {
            rhs.role = "2";
        }
        // Roles compare as strings, so "10" sorts before "2".
        int roleCompat = lhs.role.compareTo(rhs.role);
        if (roleCompat != 0) {
            return roleCompat;
        }
        // Members without initials go after every member that has them; two such members compare
        // equal.
        if (TextUtils.isEmpty(lhs.initials)) {
            if (TextUtils.isEmpty(rhs.initials)) {
                return 0;
            } else {
                return 1;
            }
        } else {
            if (TextUtils.isEmpty(rhs.initials)) {
                return -1;
            } else {
                if (lhs.initials.equals(rhs.initials)) {
                    // Among distinct non-empty initials "@" goes first and "#" last; the rest
                    // compare as strings, e.g. "A" before "B".
                    return 0;
                } else if (lhs.initials.equals("@") || rhs.initials.equals("#")) {
                    return -1;
                } else if (lhs.initials.equals("#") || rhs.initials.equals("@")) {
                    return 1;
                }
                return lhs.initials.compareTo(rhs.initials);
            }
        }
    }
}
