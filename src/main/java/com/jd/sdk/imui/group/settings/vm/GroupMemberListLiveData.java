/*
 * Turns a group's member list into the flat row model for the member management screen: section
 * headers mixed with member rows, plus the index letters and the row position of each letter
 * header. fetch sorts on the caller's thread, then builds the model on a dedicated single worker
 * thread and posts it. Both selectMember overloads run on that same worker, so they wait behind
 * any pending fetch and edit the last model it produced. mLatestModel is the state these steps
 * share, and each change posts a new model built on a copied row list.
 */
package com.jd.sdk.imui.group.settings.vm;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.GroupChatMemberBean;
import com.jd.sdk.imui.contacts.vm.ContactsViewModel;
import com.jd.sdk.imui.group.settings.model.member.GroupMemberManagementModel;
import com.jd.sdk.imui.group.settings.model.member.MemberModel;
import com.jd.sdk.imui.group.settings.model.member.SectionModel;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class GroupMemberListLiveData extends LiveData<GroupMemberManagementModel> {

    /**
     * Orders members by role parsed as an int, lower values first, and breaks ties by the pinyin
     * from ContactsViewModel.checkValidPinyin; a member with empty pinyin goes after one that has
     * pinyin. For roles "1" and "1" with pinyin "li" and "wang", diff is 0 and
     * "li".compareTo("wang") is negative, so li comes first. Any exception, such as a role that is
     * not a number, makes the pair compare as equal.
     */
    private final Comparator<GroupChatMemberBean> mSortComparator = (bean1, bean2) -> {
        try {
            int diff = Integer.compare(Integer.parseInt(bean1.getRole()), Integer.parseInt(bean2.getRole()));
            if (diff == 0) {
                // 如果职务一样，按照名称的拼音排序
                String pinyin1 = ContactsViewModel.checkValidPinyin(bean1.getContactUserBean());
                String pinyin2 = ContactsViewModel.checkValidPinyin(bean2.getContactUserBean());

                if (TextUtils.equals(pinyin1, pinyin2)) {
                    return 0;
                }

                if (TextUtils.isEmpty(pinyin1)) {
                    return 1;
                }

                if (TextUtils.isEmpty(pinyin2)) {
                    return -1;
                }

                return pinyin1.compareTo(pinyin2);
            }

            return diff;
        } catch (Exception e) {
            return 0;
        }
    };

    private final Pattern mPinyinPattern = Pattern.compile("^[a-zA-z].*$");

    /**
     * One thread runs tasks one at a time, in the order they were submitted, which is what lets
     * mLatestModel go without locking.
     */
    private final Executor mSingleThreadExecutor = Executors.newSingleThreadExecutor(ThreadUtils2.newThreadFactory("Group member management thread", false));

    private void callInBackground(Runnable runnable) {
        mSingleThreadExecutor.execute(runnable);
    }

    /**
     * Last model built on the worker; read and written only on that thread.
     */
    private GroupMemberManagementModel mLatestModel;

    /**
     * Called only from worker tasks. postValue hands the model to the main thread, and if several
     * models are posted before it runs, observers see only the last one.
     */
    private void postModel(GroupMemberManagementModel model) {
        mLatestModel = model;
        postValue(model);
    }

    /**
     * Returns the name itself when mPinyinPattern accepts its first character, and null otherwise;
     * null or empty input also gives null.
     */
    @Nullable
    private String checkValidPinyin(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        Matcher matcher = mPinyinPattern.matcher(name);
        if (matcher.matches()) {
            return name;
        }

        return null;
    }

    /**
     * Takes both flags from the first member whose session key AccountUtils.isSameUser matches to
     * myKey, and skips members without a contact. If no member matches, the result is (false,
     * false).
     */
    private Pair<Boolean, Boolean> findMyselfRole(List<GroupChatMemberBean> member, String myKey) {
        boolean isGroupOwner = false;
        boolean isGroupAdmin = false;

        for (GroupChatMemberBean bean : member) {
            ContactUserBean userBean = bean.getContactUserBean();
            if (userBean != null) {
                if (AccountUtils.isSameUser(userBean.getSessionKey(), myKey)) {
                    String currentUserRole = bean.getRole();
                    isGroupOwner = ChatUITools.isOwner(currentUserRole);
                    isGroupAdmin = ChatUITools.isAdmin(currentUserRole);
                    break;
                }
            }
        }

        return new Pair<>(isGroupOwner, isGroupAdmin);
    }

    /**
     * Gives "#" when checkValidPinyin rejects the name, and otherwise its first character
     * upper-cased with Locale.US, so "zhang" gives "Z" on any device locale.
     */
    private String getIndexName(String name) {
        String pinyin = checkValidPinyin(name);
        if (TextUtils.isEmpty(pinyin)) {
            return "#";
        }

        return pinyin.substring(0, 1)
                .toUpperCase(Locale.US);
    }

    /**
     * Sorting reorders the caller's own list in place. The worker reads a copy, so later changes
     * to that list do not reach the task. hideOwner drops owner rows in any mode, while the rules
     * below apply only when isDeleteMode is true.
     */
    void fetch(List<GroupChatMemberBean> bean, String myKey, boolean isDeleteMode, boolean hideOwner, ArrayList<String> filterApp) {
        // 先排序
        Collections.sort(bean, mSortComparator);
        List<GroupChatMemberBean> members = new ArrayList<>(bean);
        callInBackground(() -> {

            List<Object> list = new ArrayList<>();
            List<String> indexNameList = new ArrayList<>();
            List<Integer> indexPositionList = new ArrayList<>();
            String previousIndexName = null;
            boolean hasInsertNormalSectionName = false;

            // 查找自己的信息
            Pair<Boolean, Boolean> roles = findMyselfRole(members, myKey);
            boolean isGroupOwner = roles.first;
            boolean isGroupAdmin = roles.second;

            for (GroupChatMemberBean member : members) {
                ContactUserBean userBean = member.getContactUserBean();
                if (userBean == null) {
                    continue;
                }

                // 过滤隐藏app
                if (ChatUITools.checkFilterApp(filterApp, userBean.getUserApp())) {
                    continue;
                }

                String role = member.getRole();

                // 需要时隐藏群主
                if (ChatUITools.isOwner(role) && hideOwner) {
                    continue;
                }

                // 是删除模式
                // 管理员不可以删除群主
                // 管理员不可以删除比自己更大的管理员
                if (isDeleteMode) {
                    // When the current user is the owner, only the owner row is removed, so admins
                    // and normal members stay listed.
                    if (isGroupOwner && ChatUITools.isOwner(role)) {
                        continue;
                    }

                    if (isGroupAdmin && (ChatUITools.isOwner(role) || ChatUITools.isAdmin(role))) {
                        continue;
                    }
                }

                // Each normal member whose first character differs from the previous one gets a
                // new header, and that header's row position is recorded. Members with any other
                // role share one untitled header, added before the first of them. If admin A is
                // followed by normal members whose first characters are L, L, W, the rows are
                // [header(null), A, header L, m1, m2, header W, m3], the names are [L, W] and the
                // positions are [2, 5].
                if (ChatUITools.isNormalMember(role)) {
                    String newIndexName = ContactsViewModel.getFirstChar(userBean);
                    if (!TextUtils.equals(newIndexName, previousIndexName)) {
                        indexNameList.add(newIndexName);
                        indexPositionList.add(list.size());
                        previousIndexName = newIndexName;
                        list.add(new SectionModel(newIndexName));
                    }
                } else if (!hasInsertNormalSectionName) {
                    hasInsertNormalSectionName = true;
                    list.add(new SectionModel(null));
                }

                list.add(MemberModel.builder(member)
                        .setDeleteMode(isDeleteMode)
                        .build());
            }

            postModel(new GroupMemberManagementModel(isGroupOwner, isGroupAdmin, list, indexNameList, indexPositionList));
        });
    }

    /**
     * Finds the row with List.indexOf, so it relies on MemberModel's equals. It does nothing
     * before the first model exists or when the row is gone. The new checked state is the opposite
     * of the passed model's isChecked. The index lists are reused because replacing one row shifts
     * no positions.
     */
    void selectMember(MemberModel memberModel) {
        callInBackground(() -> {
            GroupMemberManagementModel managementModel = mLatestModel;
            if (managementModel == null) {
                return;
            }

            int position = managementModel.list.indexOf(memberModel);
            if (position == -1) {
                return;
            }

            List<Object> list = new ArrayList<>(managementModel.list);
            list.set(position, memberModel.newBuilder()
                    .setChecked(!memberModel.isChecked)
                    .build());
            postModel(new GroupMemberManagementModel(
                    managementModel.isGroupOwner,
                    managementModel.isGroupAdmin,
                    list,
                    managementModel.indexNameList,
                    managementModel.indexPositionList));

        });
    }

    /**
     * Matches rows by contact session key rather than by equality; the instanceof check skips
     * headers. Only the first match is toggled and posted, and if no row matches, nothing is
     * posted.
     */
    void selectMember(GroupChatMemberBean member) {
        callInBackground(() -> {
            GroupMemberManagementModel managementModel = mLatestModel;
            if (managementModel == null) {
                return;
            }

            List<Object> list = new ArrayList<>(managementModel.list);
            int size = list.size();
            for (int index = 0; index < size; index++) {
                Object tmp = list.get(index);
                if (tmp instanceof MemberModel) {
                    MemberModel memberModel = (MemberModel) tmp;
                    if (TextUtils.equals(memberModel.raw.getContactUserBean().getSessionKey(), member.getContactUserBean().getSessionKey())) {
                        list.set(index, memberModel.newBuilder()
                                .setChecked(!memberModel.isChecked)
                                .build());
                        postModel(new GroupMemberManagementModel(
                                managementModel.isGroupOwner,
                                managementModel.isGroupAdmin,
                                list,
                                managementModel.indexNameList,
                                managementModel.indexPositionList));
                        break;
                    }
                }
            }
        });
    }
}
