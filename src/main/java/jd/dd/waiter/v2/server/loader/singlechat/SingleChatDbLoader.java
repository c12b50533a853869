/*
 * Handles single-chat database commands for one account pin: saving a message, deleting messages
 * and refreshing a peer's order status. execute routes by command name. Saving runs on the shared
 * chat DB executor, while deletion runs on the calling thread and replies with its outcome. The
 * order-status path may wait for a network request before reading the peer's user record and
 * broadcasting it. The user lookup needs the application context captured by addStorage, so
 * storage has to be added before an order-status update.
 */
package jd.dd.waiter.v2.server.loader.singlechat;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.network.http.color.request.OrderNewestStatusRequest;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;
import jd.dd.waiter.v2.server.Command;
import jd.dd.waiter.v2.server.SafeHashMap;
import jd.dd.waiter.v2.server.loader.DataLoader;

/**
 * 数据库操作
 * 1、保存单聊消息
 * 2、删除单聊消息
 * 3、更新订单状态
 */
public class SingleChatDbLoader extends DataLoader {
    private static final String TAG = "SingleChatDbLoader";
    // 上下文引用
    private Context mContext = null;

    /**
     * Runs only when isCNFlavor is true and both pins are present, and does nothing if no waiter
     * exists for the pin. When the waiter is not online, the stored user record is read and sent
     * at once; otherwise it is read only after the order request reports a successful result.
     */
    private void initOrderStatus(String entityPin, String entityApp) {

        if (!UiFlavorsManager.getInstance().isCNFlavor()){
            return;
        }

        if (TextUtils.isEmpty(mPin) || TextUtils.isEmpty(entityPin)) {
            return;
        }

        Waiter waiter = WaiterManager.getInstance().getWaiter(mPin);
        if (waiter == null) {
            return;
        }

        // 仅登陆成功的情况下才查询订单状态
        if (!waiter.getState().isOnline()) {
            setOrderStatusDb(entityPin, entityApp);
            return;
        }

        final OrderNewestStatusRequest request = new OrderNewestStatusRequest(mPin, entityPin, entityApp);
        request.setOnEventListener(message -> {
            if (request.mResult) {
                setOrderStatusDb(entityPin, entityApp);
            }
        });
        request.execute();
    }

    @Override
    public void init() {
    }

    @Override
    public void destroy() {
    }

    /**
     * Keeps the application context of the first storage object only and ignores later calls; it
     * returns false in both cases.
     */
    @Override
    public boolean addStorage(Object storage) {
        if (mContext != null) {
            return false;
        }
        mContext = ((Context) storage).getApplicationContext();

        return false;
    }

    @Override
    public void removeStorage(Object storage) {
    }

    @Override
    public void execute(Command command) {
        // Command names other than these three are ignored.
        if (Command.equals(command, "delete-single-chat-message")) {
            deleteChatMessage(command);
        } else if (Command.equals(command, "save-single-chat-message")) {
            saveChatMessage(command);
        } else if (Command.equals(command, "update-order-status")) {
            updateOrderStatus(command);
        }
    }

    public SingleChatDbLoader(String pin) {
        super(pin);
    }

    /**
     * Returns as soon as the task is submitted; the write happens later on the global chat DB
     * executor, so the row may not exist yet when this method returns.
     */
    private void saveChatMessage(Command command) {
        final BaseMessage baseMessage = (BaseMessage) command.param;
        DDThreadFactory.obtainThreadDispatcher().getGlobalChatDBExecutor().submit(new Runnable() {
            @Override
            public void run() {
                LogUtils.d(TAG, "消息已经发出，现在将数据存储到数据库中");
                ChatDbHelper.saveChatMessage(mPin, baseMessage);
            }
        });
    }

    /**
     * 更新订单状态
     */
    private void updateOrderStatus(Command command) {
        // Expects a map holding the keys peer-pin and peer-app.
        ConcurrentHashMap map = (ConcurrentHashMap) command.param;
        initOrderStatus((String) map.get("peer-pin"), (String) map.get("peer-app"));
    }

    private void deleteChatMessage(Command command) {
        ArrayList<String> ids = (ArrayList<String>) command.param;
        // Runs synchronously on the calling thread, so the reply below always carries the final
        // result.
        boolean succeeded = ChatDbHelper.deleteChatMessages(mPin, ids);
        ConcurrentHashMap params = new SafeHashMap();
        // The reply carries the same ids list, so the receiver can match it to its request.
        params.put("succeeded", succeeded);
        params.put("ids", ids);
        //回调
        send(command, params);
    }

    /**
     * Broadcasts under the update-order-status command with the user stored under the key user.
     */
    private void sendOrderStatus(UserEntity userEntity) {
        ConcurrentHashMap params = new SafeHashMap();
        params.put("user", userEntity);
        Command command = Command.create("update-order-status");
        send(command, params);
    }

    /**
     * The lookup runs as a background database operation, and its result goes to sendOrderStatus.
     * An empty pin or app makes it return null without reading. The key joins pin and app with an
     * underscore, so p1 and a give p1_a.
     */
    private void setOrderStatusDb(String entityPin, String entityApp) {
        ContentDatabaseManager.getInstance().post(mPin, new ContentDatabaseManager.OnDatabaseOperationRunnable<UserEntity>() {
            @Override
            public UserEntity doInBackground() throws Exception {
                if (TextUtils.isEmpty(mPin) || TextUtils.isEmpty(entityPin) || TextUtils.isEmpty(entityApp)) {
                    return null;
                }
                String appPin = entityPin + "_" + entityApp;
                return UserService.queryByAppPin(mContext, mPin, appPin);
            }

            @Override
            public void onSuccess(UserEntity item) {
                sendOrderStatus(item);
            }
        });
    }
}
