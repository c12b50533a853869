package com.jm.dd;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jd.jm.router.Router;
import com.weltetia.common.widget.image.ImageLoaderListener;
import com.weltetia.common.widget.image.UnImageLoader;
import com.jm.dd.app.DDHelper;
import com.jm.dd.app.DDModelLifeCycleObserver;
import com.jm.dd.app.DongDongEnv;
import com.jm.dd.login.DDConnectCore;
import com.jm.dd.provider.JMIMOptions;
import com.jm.dd.utils.XTLog;
import com.jm.message.utils.MsgPrefs;
import com.jm.performance.env.EnvHelper;
import com.jm.performance.util.BaseInfoHelper;
import com.obdanor.app.JmAppProxy;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.login.usercenter.manager.UserCenterManager;
import com.meltatix.application.AbsAppLife;
import com.meltatix.utils.AppUtils;
import com.meltatix.utils.ResourceUtils;

import java.util.List;

import jd.dd.DDApp;
import jd.dd.waiter.v2.Constants;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v3.zscript.ZScriptTools;

import env.EnvSwitchHelper;
import app.lifecycle.NetworkStateMonitor;
import logging.Logger2;

@Keep
public class DDModule extends AbsAppLife implements Constants {
    private final static boolean isDebug = EnvSwitchHelper.isDebug();

    private void createDDChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //旧channel删除
            removeJMChannel(MsgPrefs.getInstance4().getDdChannelId());
            removeJMChannel(MsgPrefs.getInstance4().getJmChannelId());

            NotificationManager mNotificationManager = (NotificationManager) JmAppProxy.mInstance.getApplication()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            String name = MsgPrefs.getInstance4().getDdChannelId();
            NotificationChannel mChannel = mNotificationManager.getNotificationChannel(name);
            if (mChannel == null) {
                mChannel = new NotificationChannel(name, "", ResourceUtils.getDefaultImportance());
                mChannel.enableLights(true);
                mChannel.enableVibration(true);
                //小红点颜色
                mChannel.setLightColor(Color.GREEN);
                mChannel.setSound(Uri.parse("android.resource://" + JmAppProxy.mInstance.getApplication().getPackageName() + "/raw/dongdong"), null);
                mChannel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                mNotificationManager.createNotificationChannel(mChannel);
            }
        }
    }

    private void createJMChannel() {
        Logger2.logDebug("");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) JmAppProxy.mInstance.getApplication()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            String name = MsgPrefs.getInstance4().getJmChannelId();
            NotificationChannel mChannel = mNotificationManager.getNotificationChannel(name);
            if (mChannel == null) {
                //文档说明  可选，该频道的用户可见名称。标识符在应用程序的整个生命周期内必须保持不变，以便渠道的设置可以跨多个修改保持一致。
                mChannel = new NotificationChannel(name, "", ResourceUtils.getDefaultImportance());
                mChannel.enableLights(true);
                mChannel.enableVibration(true);
                //小红点颜色
                mChannel.setLightColor(Color.GREEN);
                mChannel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                mNotificationManager.createNotificationChannel(mChannel);
            }
        }
    }

    private void createJMChannelMsg() {
        if (AppUtils.needJmChannel()) {
            deleteChannel(MsgPrefs.getInstance4().getDdChannelId());
            deleteChannel(MsgPrefs.getInstance4().getZsChannelId());
            if (AppUtils.isFirstStoreRom() || AppUtils.isSecondStoreRom() || AppUtils.isThirdStoreRom() || AppUtils.isHarmony()) {
                if (AppUtils.isHarmony()) {
                    // 特殊处理
                    String versionName = AppUtils.getHarmonyVersion();
                    if (!TextUtils.isEmpty(versionName)) {
                        int main = Integer.parseInt(versionName.substring(0, 1));
                        if (main >= 3) {
                            createJMChannel();
                        }
                    }
                }
            } else {
                createJMChannel();
            }
        }
    }

    private void createZSChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) JmAppProxy.mInstance.getApplication()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            String name = MsgPrefs.getInstance4().getZsChannelId();
            NotificationChannel mReprintedChannel = mNotificationManager.getNotificationChannel(name);
            if (mReprintedChannel == null) {
                //文档说明  可选，该频道的用户可见名称。标识符在应用程序的整个生命周期内必须保持不变，以便渠道的设置可以跨多个修改保持一致。
                mReprintedChannel = new NotificationChannel(name, "", ResourceUtils.getDefaultImportance());
                mReprintedChannel.enableLights(true);
                mReprintedChannel.enableVibration(true);
                //小红点颜色
                mReprintedChannel.setLightColor(Color.GREEN);
                mReprintedChannel.setSound(Uri.parse("android.resource://" + JmAppProxy.mInstance.getApplication().getPackageName() + "/raw/zhaoshang"), null);
                mReprintedChannel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                mNotificationManager.createNotificationChannel(mReprintedChannel);
            }
        }
    }

    private void deleteChannel(String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) JmAppProxy.mInstance.getApplication()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            // 删掉渠道
            NotificationChannel mChannel = mNotificationManager.getNotificationChannel(channelId);
            if (mChannel != null) {
                mNotificationManager.deleteNotificationChannel(channelId);
            }
        }
    }

    public static ImageLoaderListener getImageLoadListener() {
        return new ImageLoaderListener() {
            @Override
            public void onLoad(Context context, ImageView imageView, String url) {
                try {
                    boolean isPreview = imageView.getParent() instanceof View && "preview".equals(((View) imageView.getParent()).getTag());
                    if (isPreview) {
                        Glide.with(imageView).asBitmap().load(url).into(new CustomTarget<Bitmap>(BaseInfoHelper.getScreenWidth(), BaseInfoHelper.getScreenHeight()) {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                if (resource.getRowBytes() > 100 * 1024 * 1024) {
                                    imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                                }
                                imageView.setImageBitmap(resource);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }
                        });
                    } else {
                        Glide.with(imageView).load(url).into(imageView);
                    }
                } catch (Exception e) {

                }
            }
        };
    }

    private void initDD(Application application) {
        boolean enableLog = isDebug;
        // the log's folder and the script tools read the application that the chat's start keeps
        {
            DDHelper.appCreate(application);
        }
        {
            DDHelper.enableDDLog(enableLog);
        }
        {
            if (enableLog) {
                ZScriptTools.enable();
            } else {
                ZScriptTools.disable();
            }
        }
        {
            NetworkStateMonitor.getInstance().addObserver(new DDModelLifeCycleObserver());
        }
        // 咚咚图片加载组件Glide 配置
        initImageLoader();
        {
            createDDChannel();
            createZSChannel();
            createJMChannelMsg();
        }
        //初始化所有咚咚
        initWaiters();
        //拉起TCP并登录
        loginIfNeeded();
        //切换环境
        initEnvConfig();
    }

    private void initEnvConfig() {
        if (isDebug) {
            switch (EnvHelper.getPrepareState(DDApp.getApplication())) {
                case 1:
                    DDHelper.swapEnv(new DongDongEnv.PreEnv());
                    DDHelper.swapIMEnv(new JMIMOptions.JmPreEnv());
                    break;
                case 2:
                    DDHelper.swapEnv(new DongDongEnv.TestEnv());
                    DDHelper.swapIMEnv(new JMIMOptions.JmTestEnv());
                    break;
                case 0:
                default:
                    DDHelper.swapEnv(new DongDongEnv.ReleaseEnv());
                    DDHelper.swapIMEnv(new JMIMOptions.JmEnv());
                    break;
            }
        }
    }

    private void initImageLoader() {
        UnImageLoader.getUnImageLoader().init(4);
        UnImageLoader.getUnImageLoader().setImageLoaderListener(getImageLoadListener());
    }

    private void initWaiters() {
        UserCenterManager mUserManager = Router.getServiceByUri(UserCenterManager.class, "/usercenter/UserManager");
        if (null == mUserManager) {
            LogUtils.i("");
            return;
        }
        // the signed-in accounts as the user centre keeps them (its User carries no pin)
        List<PinUserInfo> userList = PinUserCache.getInstance().getAllUserInfos();
        if (null == userList || userList.isEmpty()) {
            LogUtils.i("");
            return;
        }

        LogUtils.i("" + userList.size());
        for (PinUserInfo user : userList) {
            LogUtils.i("DDModule.initWaiters() " + user.getPin() + ", ddstate " + DDHelper.getDbState(user.getPin()));
            // 遍历添加本地的咚咚
            WaiterManager.getInstance().addWaiter(user.getPin());
        }
    }

    private void loginIfNeeded() {
        if (PinUserCache.getInstance().isCurrentUserValid()) {
            Logger2.logVerbose("devuser---", "");
            Logger2.logVerbose("zg====keeplive", "咚咚开始建立TCP");
            DDConnectCore.getDefault().loginAll();
        }
        XTLog.i("yidian", ">>> 初始化 亦点执行auth ---->>>> ");
        DDConnectCore.getDefault().loginIMWithMainAccount(false);
        XTLog.i("yidian", "<<<< 初始化 亦点执行auth ----<<<<< ");
    }

    /**
     * 删除名称为空的旧渠道，如果存在，则删除
     */
    private void removeJMChannel(String id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) JmAppProxy.mInstance.getApplication()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            String name = id;

            NotificationChannel mChannel = mNotificationManager.getNotificationChannel(name);
            if (mChannel != null) {
                if ("".equals(mChannel.getName())) {
                    mNotificationManager.deleteNotificationChannel(id);
                }
            }
        }
    }

    public DDModule() {
    }


    /**
     * 以下为Application 生命周期中调到方法
     */
    @Override
    public void onCreate(Application application) {
        initDD(application);
        DDOpen.Companion.initialize();
    }
}
