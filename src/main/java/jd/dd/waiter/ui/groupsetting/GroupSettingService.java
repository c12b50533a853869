/*
 * Loads a chat group's details and member list for a settings screen, reading the local cache
 * first and then refreshing it. Each load posts a background database read keyed by the user's pin
 * and group id. Results reach the UI only through the CallBack given to setCallback, so it must be
 * set before loading or early results are dropped. A successful network request does not pass its
 * data on directly; it triggers another database read, so the callback can fire twice for one
 * load.
 */
package jd.dd.waiter.ui.groupsetting;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.List;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.network.http.color.request.GetChatGroupsRequest;
import jd.dd.network.http.color.request.GetChatMembersRequest;
import jd.dd.waiter.ServiceManager;

/**
 * 群设置逻辑 Service
 */
public class GroupSettingService {

    private String mMyPin;
    private String mMyGroupId;
    /**
     * Null until setCallback runs; every onSuccess checks for null and silently drops the result.
     */
    private CallBack mCallback;

    public GroupSettingService(String myPin, String myGroupId) {
        this.mMyPin = myPin;
        this.mMyGroupId = myGroupId;
    }

    //分别调用网络和数据库方法获取数据
    public void getGroupInfo() {
        getGroupInfoFromDb();
        getGroupInfoFromNet();
        // Also sends a group-info message through ServiceManager; its reply is not routed to the
        // callback in this class.
        ServiceManager.getInstance().sendGetGroupInfoMessage(mMyPin, Arrays.asList(mMyGroupId), 3L);
    }

    //获取群信息详情
    public void getGroupInfoFromDb() {
        ContentDatabaseManager.getInstance().post(mMyPin, new ContentDatabaseManager.OnDatabaseOperationRunnable<TbGroupInfo>() {
            @Override
            public TbGroupInfo doInBackground() throws Exception {
                // An empty pin yields null, which onSuccess ignores; unlike the member query, an
                // empty group id is still passed to the cache lookup.
                return TextUtils.isEmpty(mMyPin) ? null : LogicUtils.getGroupInfoCache(mMyPin, mMyGroupId, true);
            }

            @Override
            public void onSuccess(TbGroupInfo result) {
                if (result != null && mCallback != null) {
                    mCallback.queryGroupInfoSuccess(result);
                }
            }
        });
    }


    //获取群成员信息详情
    public void getGroupUserInfoFromDb() {
        ContentDatabaseManager.getInstance().post(mMyPin, new ContentDatabaseManager.OnDatabaseOperationRunnable<List<TbGroupUserInfo>>() {

            @Override
            public List<TbGroupUserInfo> doInBackground() throws Exception {
                return TextUtils.isEmpty(mMyPin) || TextUtils.isEmpty(mMyGroupId) ? null :
                        LogicUtils.getGroupUsersInfo(mMyPin, mMyGroupId);
            }

            @Override
            public void onSuccess(List<TbGroupUserInfo> result) {
                if (result == null || mCallback == null) {
                    return;
                }
                // An empty member list is treated like no data, so the callback never receives an
                // empty list.
                if (!result.isEmpty()) {
                    mCallback.queryGroupUserInfoSuccess(result);
                }
            }
        });
    }

    //获取群成员
    public void getGroupUsers() {
        getGroupUserInfoFromDb();
        getGroupUserInfoFromNet();
        ServiceManager.getInstance().sendGetGroupMembersMessage(mMyPin, mMyGroupId);
    }

    //调用网络方法获取群详情
    private void getGroupInfoFromNet(){
        GetChatGroupsRequest request = new GetChatGroupsRequest(mMyPin, mMyGroupId);
        request.setOnEventListener(msg -> {
            if (!request.responseSuccess()) {
                return;
            }
            TbGroupInfo info = request.getTbGroupInfo();
            if (info == null) {
                return;
            }
            // Only result code "0" counts as valid; any other code ends here without re-reading
            // the database.
            if (!TextUtils.equals("0", info.code)) {
                return;
            }
            //数据正常，返回,从数据库获取
            getGroupInfoFromDb();
        });
        request.execute();
    }

    //调用网络方法获取群成员详情
    private void getGroupUserInfoFromNet(){
        GetChatMembersRequest request = new GetChatMembersRequest(mMyPin, mMyGroupId);
        request.setOnEventListener(msg -> {
            if (!request.responseSuccess()) {
                return;
            }
            List<TbGroupUserInfo> infoUserList = request.getList();
            // An empty list from the server skips the re-read, leaving the cached members already
            // delivered in place.
            if (infoUserList.isEmpty()) {
                return;
            }
            //数据正常，返回,从数据库获取
            getGroupUserInfoFromDb();
        });
        request.execute();
    }

    //获取商圈群信息详情
    public void getMerchantsGroupInfo() {
        getGroupInfoFromDb();
        ServiceManager.getInstance().sendGetGroupInfoMessage(mMyPin, Arrays.asList(mMyGroupId), 3L);
        // Also requests the group QR data, using the client app name from ConfigCenter; that
        // result is not routed to the callback here.
        ServiceManager.getInstance().sendGroupQr(mMyPin, ConfigCenter.getClientApp(mMyPin), mMyGroupId, 2);
    }

    //获取商圈群成员(只查询数据库中数据)
    public void getMerchantsGroupUsers() {
        // No network refresh, so members come only from the local cache.
        getGroupUserInfoFromDb();
    }

    public interface CallBack {
        //查询群信息成功
        void queryGroupInfoSuccess(TbGroupInfo tbGroupInfo);

        //查询群成员信息成功
        void queryGroupUserInfoSuccess(List<TbGroupUserInfo> list);
    }

    /**
     * Replaces any earlier callback; pending reads deliver to whichever callback is set when they
     * finish.
     */
    public void setCallback(CallBack callback) {
        mCallback = callback;
    }
}
