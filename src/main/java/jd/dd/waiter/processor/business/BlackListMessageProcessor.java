/*
 * Stores the blacklist pages returned for "get_black_list_result", using the sender pin as the
 * owning account. process checks the body and sender. handleBlacklistEvent then upserts the
 * blacklist label and turns each page entry into a UserEntity flagged as blacklisted. It writes
 * those rows in one provider batch, mirrors them into the Waiter's user cache, and asks for the
 * next page while pages come back full.
 */
package jd.dd.waiter.processor.business;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jd.dd.contentproviders.DD;
import jd.dd.contentproviders.base.ContentProviderDecorator;
import jd.dd.contentproviders.data.dao.LabelDao;
import jd.dd.contentproviders.data.entity.LabelEntity;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.contentproviders.utils.ContentProviderUtils;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.all_black_list_result;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.processor.BaseMessageProcessor;

public class BlackListMessageProcessor extends BaseMessageProcessor {

    // 将黑名单条目转换为用户实体，按 appPin 去重
    private List<UserEntity> getBlacklistRosters(final String myPin, all_black_list_result.Body body) {
        final List<UserEntity> rosters = new ArrayList<UserEntity>();

        Map<String, UserEntity> map = new HashMap<String, UserEntity>();
        for (all_black_list_result.Body.Info item : body.ddBlackListItemList) {
            if (item != null && !TextUtils.isEmpty(item.pin1) && !TextUtils.isEmpty(item.app1)) {
                final UserEntity roster = new UserEntity(myPin);
                // isblacklist 非0表示黑名单
                roster.setUserPin(item.pin1);
                roster.setAppType(item.app1);
                String appPin = CommonUtil.formatAppPin(item.pin1, item.app1);
                roster.setAppPin(appPin);
                roster.setIsBlacklist(1);
                rosters.add(roster);

                map.put(roster.getAppPin(), roster);
            }
        }

        List<UserEntity> debugList = new ArrayList<>(map.values());

        return debugList;
    }

    private void handleBlacklistEvent(all_black_list_result.Body body, String pin) {
        // 保存分组的标签id
        saveLabel(body, pin);
        // 保存黑名单列表
        List<all_black_list_result.Body.Info> recBlacklist = body.ddBlackListItemList;
        // The label has already been saved by this point, so an absent or empty list still upserts
        // the label.
        if (recBlacklist == null) {
            return;
        }
        if (recBlacklist.isEmpty()) {
            // 当前拉取的列表为空
            return;
        }
        // Pages arrive in 50s and only a page of exactly 50 requests the next one. For example, 50
        // entries trigger another request, while 37 end paging. A final page that is exactly full
        // costs one extra request, which comes back empty and stops at the check above.
        saveBlacklistRosters(body, pin);

        // 如果请求的个数为50，那么继续向后拉取
        if (recBlacklist.size() == 50) {
            // 继续拉取下一页数据
            ServiceManager.getInstance().sendGetBlacklist(pin, false);
        }
    }

    private void saveBlacklistRosters(final all_black_list_result.Body body, String myPin) {

        List<UserEntity> rosters = getBlacklistRosters(myPin, body);

        if (!rosters.isEmpty()) {
            // The batch is opened on the owner's user table URI and closed without a change
            // notification, so observers of that URI hear nothing from this write.
            Uri uri = DD.User.contentUri(LogicUtils.databaseOwner(myPin));
            ContentProviderDecorator providerClient =
                ContentProviderUtils.startBatchOperation(context, uri);
            // 保存黑名单列表
            UserService.safeUpdateBatch(context, myPin, rosters);
            ContentProviderUtils.endBatchOperationWithoutNotification(providerClient, uri);

            // The cache is refreshed only when a Waiter exists for this account; otherwise only
            // the database holds the new blacklist flags.
            Waiter waiter = WaiterManager.getInstance().getWaiter(myPin);
            if(waiter != null) {
                waiter.putChatUsersInfoCache(rosters);
            }
        }
    }

    //保存黑名单分组信息 插入 或者 更新 操作
    private void saveLabel(all_black_list_result.Body body, String pin) {
        try {
            LabelEntity label = new LabelEntity(pin);
            // 系统标签：kind 设为0，attr 设为1
            label.setKind(0);
            label.setAttr(1);
            label.setLabelId(body.labelId);
            label.setName(body.labelName);
            long seq = 2;
            label.setSeq(seq);

            // An update that matches no row returns 0 and falls through to an insert. Any
            // exception is printed and swallowed, so a label failure never blocks the roster save
            // that follows.
            int updated = LabelDao.updateLabelSync(context, label);
            if (updated == 0) {
                // 更新失败, 说明需要insert
                LabelDao.insertLabelSync(context, label);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean accept(BaseMessage packetData) {
        return TextUtils.equals(packetData.type, "get_black_list_result");
    }

    @Override
    public void process(BaseMessage packetData) {
        if (!(packetData instanceof all_black_list_result)) {
            return;
        }
        all_black_list_result.Body body = ((all_black_list_result) packetData).body;
        if (body == null) {
            return;
        }
        BaseMessage.Uid from = packetData.from;
        if (from == null) {
            return;
        }
        if (!TextUtils.isEmpty(from.pin)) {
            handleBlacklistEvent(body, packetData.from.pin);
        }
    }

    @Override
    protected String pickOutMyPin(BaseMessage packetData) {
        return null;
    }

}
