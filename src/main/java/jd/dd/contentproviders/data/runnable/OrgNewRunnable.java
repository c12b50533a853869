/*
 * Replaces the locally stored organisation tree for one account with a full snapshot from the
 * network. doInBackgroundSafe first clears the local group-user rows. It then walks the body three
 * levels deep (root, its child groups, their child groups), building group rows that carry their
 * parent's id. Only third-level groups also yield user rows and membership rows. It writes groups,
 * users and memberships in that order, inside a batch on the group and user URIs that ends without
 * change notification. check() lets the base class skip a null body, and onSuccess logs the time
 * measured from the start field.
 */
package jd.dd.contentproviders.data.runnable;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.base.ContentProviderDecorator;
import jd.dd.contentproviders.data.entity.GroupEntity;
import jd.dd.contentproviders.data.entity.GroupUserEntity;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.GroupService;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.contentproviders.utils.ContentProviderUtils;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.tcp.protocol.down.down_org_new;
import jd.dd.v3.utils.FallbackConfig;
import jd.dd.waiter.util.LogUtils;

/**
 * 组织架构
 */
public class OrgNewRunnable extends BaseDataRunnable {

    /**
     * Root of the snapshot; check() requires it to be non-null before doInBackgroundSafe runs.
     */
    private down_org_new.Body mBody;

    private Uri mUserUri;
    private Uri mGroupUri;
    private Uri mGroupUserUri;
    /**
     * Set at the top of doInBackgroundSafe and read by onSuccess to log the total elapsed time.
     */
    long start;
    private String mMyPin;

    /**
     * Resolved once from the config for this account; every user and membership row built from
     * this snapshot uses it as the app type.
     */
    private String mAppType;

    public OrgNewRunnable(Context context, String myPin, down_org_new.Body body) {
        super(context, myPin);
        mMyPin = myPin;
        TAG = OrgNewRunnable.class.getSimpleName();

        mBody = body;

        // All three URIs point at the database owned by the account derived from myPin.
        mUserUri = DD.User.contentUri(LogicUtils.databaseOwner(myPin));
        mGroupUri = DD.Group.contentUri(LogicUtils.databaseOwner(myPin));
        mGroupUserUri = DD.GroupUser.contentUri(LogicUtils.databaseOwner(myPin));
        mAppType = ConfigCenter.getClientApp(mMyPin);
    }

    /**
     * 清除本地组织
     */
    private void clearLocalOrg() {
        // The snapshot is complete, so stored memberships must go first; otherwise members missing
        // from the new tree would survive.
        UserService.clearGroupUser(getContext(), mMyPin);
    }

    /**
     * Adds one membership row per member, using the member data and the account's app type. A row
     * already in the list by equals is not added again but logged, so the first occurrence wins.
     */
    private void putGroupUserValue(List<down_org_new.Body.User> users, String myPin, List<GroupUserEntity> groupUsers) {
        if (users != null && groupUsers != null) {
            for (down_org_new.Body.User orgUser : users) {
                GroupUserEntity groupUserEntity = new GroupUserEntity(myPin);
                groupUserEntity.fillFromOrgNew(orgUser, mAppType);
                if (!groupUsers.contains(groupUserEntity)) {
                    groupUsers.add(groupUserEntity);
                } else {
                    LogUtils.w(TAG, "putGroupUserValue repeat:" + groupUserEntity.getAppPin() + ",groupId:" + groupUserEntity.getGroupId() + ",myPin:" + groupUserEntity.getPin());
                }
            }
        }
    }

    /**
     * Builds one group row. The numeric id and version are stored as strings, so groupId 12 is
     * saved as "12". The open value is copied only while the fallback switch is off. A parent id
     * is set only when non-empty, so the root, passed null, gets none.
     */
    private GroupEntity putGroupValue(down_org_new.Body body, String myPin, String parentGroupId) {
        GroupEntity groupOrgEntity = new GroupEntity();
        groupOrgEntity.setPin(myPin);
        groupOrgEntity.setGroupId(String.valueOf(body.groupId));
        groupOrgEntity.setGroupName(body.groupName);
        groupOrgEntity.setGroupType(body.groupType);
        groupOrgEntity.setVersion(String.valueOf(body.version));
        if (!FallbackConfig.INSTANCE.downgradeOrgGroupOpenTransferFilter()) {
            groupOrgEntity.setOpen(body.open);
            if (body.open != null) {
                LogUtils.d(TAG, "putGroupValue open, groupId:" + body.groupId + ", open:" + body.open);
            }
        }
        if (!TextUtils.isEmpty(parentGroupId)) {
            groupOrgEntity.setParentGroupId(parentGroupId);
        }
        return groupOrgEntity;
    }

    /**
     * One user row per member, with the member's pin, the account's app type and the nickname.
     * Members already in the result by equals are skipped, so a colleague listed in several groups
     * is written once.
     */
    private void putUserValue(List<down_org_new.Body.User> users, String myPin, List<UserEntity> result) {
        if (users != null && result != null) {
            for (down_org_new.Body.User orgUer : users) {
                String userPin = orgUer.pin;
                String appTYpe = mAppType;
                UserEntity userEntity = new UserEntity(myPin, userPin, appTYpe);
                userEntity.setNickname(orgUer.nickname);
                userEntity.setStatus(null); // the tree holds no online state, so a colleague's known one stays
                if (!result.contains(userEntity)) {
                    result.add(userEntity);
                }
            }
        }
    }

    /**
     * Writes groups, then users, then memberships, logging the row count and time taken by each
     * step and the total.
     */
    private void updateBatch(String myPin, List<GroupEntity> mGroupOrgEntities,
                             List<UserEntity> mUserEntities, List<GroupUserEntity> mGroupUserEntities) {
        long startGroup = System.currentTimeMillis();
        GroupService.safeUpdateBatch(getContext(), myPin, mGroupOrgEntities);
        long endGroup = System.currentTimeMillis();
        LogUtils.d(TAG, mGroupOrgEntities.size() + ", GroupService:" + (endGroup - startGroup));

        UserService.safeUpdateBatch(getContext(), myPin, mUserEntities);
        long endUser = System.currentTimeMillis();
        LogUtils.d(TAG, mUserEntities.size() + ", UserService:" + (endUser - endGroup));

        GroupService.safeUpdateBatchGroupUser(getContext(), myPin, mGroupUserEntities);
        long endGroupUser = System.currentTimeMillis();
        LogUtils.d(TAG, mGroupUserEntities.size() + ", GroupUserService:" + (endGroupUser - endUser));
        LogUtils.d(TAG, "all:" + (endGroupUser - startGroup));
    }

    @Override
    protected boolean check() {
        return mBody != null;
    }

    @Override
    protected Object doInBackgroundSafe(@NonNull String myPin) {
        start = System.currentTimeMillis();
        clearLocalOrg();//全量操作，需要提前工作

        // The batch covers only the group and user URIs; the membership rows are written outside
        // it.
        ContentProviderDecorator group_user_CacheWrapper = ContentProviderUtils.startBatchOperation(getContext(), mGroupUri,
                mUserUri);
        List<GroupEntity> mGroupOrgEntities = new ArrayList<GroupEntity>();
        List<UserEntity> mUserEntities = new ArrayList<UserEntity>();
        List<GroupUserEntity> mGroupUserEntities = new ArrayList<GroupUserEntity>();
        //1.第一层：根组
        mGroupOrgEntities.add(putGroupValue(mBody, myPin, null));

        // The root id becomes the parent id of every second-level group.
        String rootGroupId = String.valueOf(mBody.groupId);
        //2.第二层
        List<down_org_new.Body> groups1 = mBody.groups;
        // A root with no child groups stores only its own row.
        if (groups1 != null && groups1.size() > 0) {
            for (down_org_new.Body b1 : mBody.groups) {
                mGroupOrgEntities.add(putGroupValue(b1, myPin, rootGroupId));
                String group2Id = String.valueOf(b1.groupId);
                //3.第三层
                if (b1.groups == null) {
                    continue;
                }
                // Each third-level group adds its own row under its second-level parent, then its
                // members to the user and membership lists.
                for (down_org_new.Body b2 : b1.groups) {
                    mGroupOrgEntities.add(putGroupValue(b2, myPin, group2Id));
                    //4.写用户到结果集
                    putUserValue(b2.users, myPin, mUserEntities);
                    putGroupUserValue(b2.users, myPin, mGroupUserEntities);
                }
            }
        }

        // Runs only after the whole tree has been collected, so each list is written in a single
        // batch call.
        updateBatch(myPin, mGroupOrgEntities, mUserEntities, mGroupUserEntities);

        // Closes the batch opened above on the same two URIs, without notifying observers.
        ContentProviderUtils.endBatchOperationWithoutNotification(group_user_CacheWrapper,
                mGroupUri, mUserUri);
        return null;
    }

    @Override
    public void onSuccess(Object result) {
        long end = System.currentTimeMillis();
        // Elapsed time from the start set in doInBackgroundSafe.
        LogUtils.e(TAG, mMyPin + ", OrgNewRunnable time:" + (end - start));
    }
}
