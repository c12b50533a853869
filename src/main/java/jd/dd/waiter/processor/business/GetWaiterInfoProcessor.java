/*
 * Handles "get_waiter_info" packets for an agent account. It copies the server's mall type, level,
 * mall and vendor fields into that account's info and updates the cached store status. It then
 * hands the record to AppConfig and saves it to the database on the calling thread. Whether the
 * waiter's cached mall id was empty is checked before anything is written; if it was, an emoji
 * pull request and a business config request are sent afterwards. processWaiterInfo returns true
 * on every path, so process always broadcasts, even when the body is null.
 */
package jd.dd.waiter.processor.business;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import jd.dd.database.framework.dbtable.TbAccountInfo;
import jd.dd.emoji.TEmojiPullRequest;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_get_waiter_info;
import jd.dd.v3.biz.BizConfigFetcher;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.AccountDbHelper;
import jd.dd.waiter.processor.BaseMessageProcessor;
import jd.dd.waiter.util.LogUtils;

/**
 * 获取客服信息
 */
public class GetWaiterInfoProcessor extends BaseMessageProcessor {
    /**
     * These are the local mall type codes that getNewMallType produces from the server's realType.
     */
    public static final int DDSDKWaiterMallTypeStatePOP = 33;
    public static final int DDSDKWaiterMallTypeStateSelfEmployed = 44;
    public static final int DDSDKWaiterMallTypeStateSupplier = 22;

    @Override
    protected String pickOutMyPin(BaseMessage packet) {
        return packet.to.pin;
    }

    @Override
    public boolean accept(BaseMessage packet) {
        return TextUtils.equals(packet.type, "get_waiter_info");
    }

    @Override
    public void process(BaseMessage packet) {
        boolean doBroadcast = processWaiterInfo(packet);
        if (doBroadcast) sendBroadcast(packet);
    }

    /**
     * Returns false when no waiter is cached for the pin, so the follow-up requests are skipped
     * for unknown pins. It returns true only when a waiter exists and its mall id is empty.
     */
    private boolean isCacheVenderIdEmpty(String pin) {
        Waiter waiter = WaiterManager.getInstance().getWaiter(pin);
        if (null == waiter) return false;

        return TextUtils.isEmpty(waiter.getMallId());
    }

    private boolean processWaiterInfo(BaseMessage packet) {
        down_get_waiter_info.Body body = ((down_get_waiter_info) packet).body;
        if (body != null) {
            // This is evaluated before any field below is written, so it records the cached state
            // as it was when the packet arrived.
            boolean isCacheVenderIdEmpty = isCacheVenderIdEmpty(body.pin);
            Waiter waiter = WaiterManager.getInstance().getWaiter(body.pin);
            // getWaiter may return null for body.pin, as isCacheVenderIdEmpty also allows.
            TbAccountInfo accountInfo = waiter != null ? waiter.getAccountInfo() : null;
            if (accountInfo == null) {
                accountInfo = new TbAccountInfo();
            }
            accountInfo.userId = body.pin;
            // The server realType is mapped to a local code; an unrecognised realType keeps
            // whatever mallType the record already had.
            accountInfo.mallType = getNewMallType(body, accountInfo);
            accountInfo.level = body.level;
            accountInfo.mallName = body.mallName;
            accountInfo.mallId = body.mallId;
            // supplierName is filled from the body's venderId.
            accountInfo.supplierName = body.venderId;
            accountInfo.venderLogo = body.venderLogo;
            updateWaiterStoreStatus(body);
            AppConfig.getInst().setAccountInfo(accountInfo);
            Waiter current = WaiterManager.getInstance().getWaiter(body.pin);
            LogUtils.d(TAG, "存储客服相关信息， pin ：" + body.pin + "mallType ：" + accountInfo.mallType + ",venderId:" + (current != null ? current.getMallId() : null));
            AccountDbHelper.saveAccountInfo(body.pin, accountInfo);
            // Uses the flag captured before the update, because the waiter's mall id may be filled
            // in by now.
            if (isCacheVenderIdEmpty) doFixRequestAtFirst(accountInfo);
        }
        return true;
    }

    /**
     * 缓存的 venderId 为空时，补发 TEmojiPullRequest 与 requestCAppBizInfo 请求
     */
    private void doFixRequestAtFirst(TbAccountInfo accountInfo) {
        // The waiter is looked up by userId, which was just set to body.pin. Both requests are
        // then sent with the waiter's own getMyPin value.
        Waiter waiter = WaiterManager.getInstance().getWaiter(accountInfo.userId);
        if (null == waiter) return;

        LogUtils.d("=DD=", "---> fix request send TEmojiPullRequest ");
        new TEmojiPullRequest(waiter.getMyPin()).execute();
        LogUtils.d("=DD=", "---> fix request send requestCAppBizInfo ");
        BizConfigFetcher.getInstance().requestCAppBizInfo(waiter.getMyPin());
    }

    // 将服务端下发的 realType 映射为本地 mallType，未识别的类型保持原值
    private int getNewMallType(down_get_waiter_info.Body body, TbAccountInfo accountInfo) {
        // For example, realType 88 or 22 gives 22 (supplier), 1 gives 33 (POP), and 2, 3, 77 or 55
        // give 44 (self-employed). A realType of 5 leaves mallType as it was.
        int mallType = accountInfo.mallType;
        switch (body.realType) {
            case 1: {
                mallType = DDSDKWaiterMallTypeStatePOP;
                break;
            }
            case 88:
            case 22: {
                mallType = DDSDKWaiterMallTypeStateSupplier;
                break;
            }
            case 2:
            case 3:
            case 77:
            case 55: {
                mallType = DDSDKWaiterMallTypeStateSelfEmployed;
                break;
            }
        }
        return mallType;
    }

    private void updateWaiterStoreStatus(@NonNull down_get_waiter_info.Body body) {
        String storeId = body.pin;
        // An empty pin or an uncached waiter means the store status is simply not updated.
        if (TextUtils.isEmpty(storeId)) {
            return;
        }
        Waiter waiter = WaiterManager.getInstance().getWaiter(storeId);
        if (waiter != null) {
            waiter.updateStoreStatus(body.status, body.statusStrate);
        }
    }
}
