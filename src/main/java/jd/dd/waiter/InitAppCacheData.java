/*
 * Builds the in-memory user cache at startup. The constructor starts a named background thread
 * that clears AppConfig's last-message cache and queues a customer load on the contact DB
 * executor. It then sends handler message 1153 to the core context. That message goes out right
 * after the load is queued, so the customer load may still be running. init() asks ServiceManager
 * for user and waiter info and returns the same code 1153.
 */
package jd.dd.waiter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jd.dd.database.framework.dbtable.TbCustomer;
import jd.dd.database.framework.dbtable.TbLastMessage;
import jd.dd.service.ICoreContext;
import jd.dd.waiter.db.CustomerDbHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

/**
 * 主frame activiy初始化,用户的基本数据
 *
 */
public class InitAppCacheData {

    public static final String TAG = InitAppCacheData.class.getSimpleName();

    private ArrayList<TbLastMessage> localLastMessage;

    public InitAppCacheData(ICoreContext context) {
        // Every new instance starts its own load thread immediately, so constructing it twice
        // loads twice.
        loadDataFromDatabase(context);
    }

    // 从数据库里，加载数据
    private void loadDataFromDatabase(final ICoreContext context) {
        Thread loadCacheThread = DDThreadFactory.newThreadInstance(new Runnable() {
            @Override
            public void run() {
                LogUtils.d(TAG, " InitAppCacheData - loadDataFromDatabase()， 开始初始化 - 准备进入数据库和发送网络请求"
                        + new SimpleDateFormat("mm:ss SSS").format(new Date(System.currentTimeMillis())));
                AppConfig.getInst().clearLastMessages();
                loadCustomerData();
                context.sendHandlerMessage(1153);
            }
        });
        loadCacheThread.setName("InitAppCacheData");
        loadCacheThread.start();
    }

    public int init() {
        LogUtils.d(TAG, " InitAppCacheData - init()， 开始初始化 - 准备进入数据库和发送网络请求"
                + new SimpleDateFormat("mm:ss SSS").format(new Date(System.currentTimeMillis())));
        LoadWaiterInfo();
        return 1153;
    }


    /**
     * 联系人信息
     */
    public void loadCustomerData() {
        try {
            // Customers are read on the global contact DB executor, not on the load thread, so
            // this method returns before any customer is cached.
            DDThreadFactory.obtainThreadDispatcher().getGlobalContactDBExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    List<TbCustomer> localCustomers = CustomerDbHelper.getCustomers();
                    // A null or empty list leaves the cache as it is; existing entries are not
                    // removed here.
                    if (localCustomers != null && !localCustomers.isEmpty()) {
                        for (TbCustomer item : localCustomers) {
                            AppConfig.getInst().putMyCustomer(item);
                        }
                    }
                }
            });

        } catch (Throwable t) {
            LogUtils.e(TAG, t.toString());
        }
    }

    public void LoadWaiterInfo() {
        ServiceManager.getInstance().sendGetUserInfo();
        ServiceManager.getInstance().sendGetWaiterInfo();
    }
}
