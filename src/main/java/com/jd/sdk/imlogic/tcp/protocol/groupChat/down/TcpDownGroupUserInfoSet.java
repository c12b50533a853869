/*
 * Handles the reply to setting a group member's alias. doProcess clears the timeout for the
 * message id and queues the message under "group_user_info_set", and onGlobalAction then updates
 * the stored member. A body code of 236028 sends a failure event carrying the body's msg text.
 * Otherwise the member found by user key and gid gets the new alias and its pinyin forms, is
 * saved, and is sent to the UI.
 */
package com.jd.sdk.imlogic.tcp.protocol.groupChat.down;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imcore.utils.PinyinUtils;
import com.jd.sdk.imlogic.database.groupChat.GroupChatMemberDao;
import com.jd.sdk.imlogic.database.groupChat.TbGroupChatMember;
import com.jd.sdk.imlogic.tcp.protocol.bean.Uid;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.Collections;
import java.util.Map;

/**
 * 群聊:设置群成员别名
 */
public class TcpDownGroupUserInfoSet extends BaseMessage {

    private static final String TAG = TcpDownGroupUserInfoSet.class
            .getSimpleName();

    @Override
    public void doProcess(AbstractCoreModel coreModel) {
        LogUtils2.i(TAG, "doProcess() >>>>>>");
        if (!TextUtils.isEmpty(this.id)) {
            coreModel.removeTimeoutHandleMessage(this.id);
            coreModel.putIncomeMsg("group_user_info_set", this);
        }
        LogUtils2.i(TAG, "doProcess() <<<<<<");
    }

    @Override
    public void onGlobalAction(AbstractCoreModel coreModel, Map<String, Object> params) {
        LogUtils2.i(TAG, "onGlobalAction() >>>>>>");
        Body body = (Body) this.body;
        if (body == null) {
            return;
        }
        // This single code is the only one treated as failure; any other code goes on to the
        // member update.
        if (body.code == 236028) {
            sendEventNotify(coreModel, "notify_group_user_info_set_failed", BundleUtils.getEventBundle(this.mMyKey, body.msg, id));
            return;
        }
        // Members are looked up by the combined pin and app key within the given group.
        String key = AccountUtils.assembleUserKey(body.uid.pin, body.uid.app);
        TbGroupChatMember member = GroupChatMemberDao.queryMember(this.mMyKey, key, body.gid);
        // An unknown member ends processing silently, with no success or failure event.
        if (member == null) {
            return;
        }
        // 保存群成员名字信息
        member.nickname = body.alias;
        // Both pinyin fields are recomputed from the alias so they stay in step with the new
        // nickname.
        member.fullPinyin = PinyinUtils.getPingYin(body.alias);
        member.initialPinyin = PinyinUtils.getFirstSpell(body.alias);
        GroupChatMemberDao.saveOrUpdateMembers(this.mMyKey, Collections.singletonList(member));
        //通知群成员别名修改结果
        sendEventNotify(coreModel, "notify_group_user_info_set_result", BundleUtils.getEventBundle(this.mMyKey, member, this.id));
    }

    public static class Body extends BaseBody {
        @Expose
        @SerializedName(value = "gid")
        public String gid;

        @Expose
        @SerializedName(value = "uid")
        public Uid uid;

        @Expose
        @SerializedName(value = "alias")
        public String alias;

        /**
         * Defaults to 1 when absent from the JSON, since Gson keeps field initializers for classes
         * it builds through a no-arg constructor.
         */
        @Expose
        @SerializedName(value = "modifyFiled")
        public int modifyFiled = 1;

        @Expose
        @SerializedName(value = "code")
        public int code;

        @Expose
        @SerializedName(value = "msg")
        public String msg;
    }
}
