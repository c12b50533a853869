package com.jd.sdk.imui;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.jd.sdk.imcore.account.AccountManager;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.account.BaseUser;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.account.Waiter;
import com.jd.sdk.imlogic.database.lastMessages.LastMessageDao;
import com.jd.sdk.imlogic.database.lastMessages.TbLastMessage;
import com.jd.sdk.imlogic.repository.bean.ImageMessageSendBean;
import com.jd.sdk.imlogic.database.chatMessage.ChatMessageDao;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.imui.facade.ICmd;
import com.jd.sdk.imui.facade.IIMRouter;
import com.jd.sdk.imui.facade.IMOptions;
import com.jd.sdk.imui.personalcard.avatar.AbstractAvatarController;
import com.jd.sdk.imui.personalcard.avatar.AvatarController;
import com.jd.sdk.imui.ui.UIHelper;
import com.jd.sdk.imui.ui.ImageLoader;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat SDK's UI facade: the options it was started with, its account commands ({@link #cmd()})
 * and the ways into its screens ({@link #getIMRouter()}). {@link #initialize(IMOptions)} starts the
 * SDK core (IMLogic) with the options' env, log config, tracker, notifier and providers.
 */
public final class IMUi {

    private static final String TAG = "IMUi";
    private static final IMUi INSTANCE = new IMUi();

    private IMOptions mIMOptions;
    private final ICmd mCmd = new Cmd();
    private final IIMRouter mRouter = new Router();

    private IMUi() {
    }

    public static IMUi getInstance() {
        return INSTANCE;
    }

    /** Starts the SDK core once; a second call only replaces the options. */
    public synchronized void initialize(IMOptions options) {
        boolean first = mIMOptions == null;
        mIMOptions = options;
        if (!first || options == null) {
            return;
        }
        Application application = options.getApplication();
        IMLogic logic = IMLogic.getInstance();
        logic.initialize(application, options.getEnvConfig(), options.getLogConfig(), options.getTrackerProvider());
        logic.setINotifier(options.getINotifier());
        logic.setIJmDataProvider(options.getIJmDataProvider());
        logic.setIJnosContextProvider(options.getIJnosContextProvider());
        if (options.getIMApiImplClasses() != null) {
            logic.setIMApiImplClasses(options.getIMApiImplClasses());
        }
        ImageLoader.init(options.getToolProxyStore(), options.getImageLoaderStrategy());
    }

    public IMOptions getIMOptions() {
        return mIMOptions;
    }

    public ICmd cmd() {
        return mCmd;
    }

    public IIMRouter getIMRouter() {
        return mRouter;
    }

    @SuppressWarnings("unchecked")
    private static AccountManager<BaseUser> accounts() {
        return IMLogic.getInstance().getAccountManager();
    }

    /** The account commands, on the SDK core's account manager and service manager. */
    private static final class Cmd implements ICmd {

        private final AbstractAvatarController mAvatarController = new AvatarController();

        @Override
        public void loginByPwd(String pin, String appId, String pwd, int loginType) {
            // the chat connection signs in by an aid only; a password sign-in goes through the app's passport
            LogUtils2.error(TAG, "loginByPwd: the chat connection takes an aid, not a password");
        }

        @Override
        public void loginByA2(String pin, String appId, String a2, int loginType) {
            loginByAid(pin, appId, a2, loginType);
        }

        @Override
        public void loginByAid(String pin, String appId, String aid, int loginType) {
            String key = AccountUtils.assembleUserKey(pin, appId);
            BaseUser user = accounts().getAccount(key);
            if (user == null) {
                user = new Waiter(pin, appId);
                accounts().addAccount(user);
            }
            user.setAid(aid);
            IMLogic.getInstance().getServiceManager().loginByAid(user, aid, loginType);
        }

        @Override
        public void logout(String pin, String appId) {
            logoutSync(pin, appId);
        }

        @Override
        public void logoutSync(String pin, String appId) {
            BaseUser user = accounts().getAccount(AccountUtils.assembleUserKey(pin, appId));
            if (user != null) {
                user.clear();
            }
        }

        @Override
        public void addAccount(String pin, String appId, BaseUser account) {
            if (account != null) {
                accounts().addAccount(account);
            }
        }

        @Override
        public void removeAccount(String pin, String appId) {
            accounts().removeAccount(AccountUtils.assembleUserKey(pin, appId));
        }

        @Override
        public void clearAccount() {
            accounts().getAccountMap().clear();
        }

        @Override
        public void clearAccountExceptOne(String pin, String appId) {
            String keep = AccountUtils.assembleUserKey(pin, appId);
            accounts().getAccountMap().keySet().removeIf(key -> !TextUtils.equals(key, keep));
        }

        @Override
        public int getAllUnreadCount(String pin, String appId) {
            return ChatUtils.countUnreadMsgAll(AccountUtils.assembleUserKey(pin, appId));
        }

        @Override
        public AbstractAvatarController getAvatarController() {
            return mAvatarController;
        }

        @Override
        public void clearSessionList(String pin, String appId) {
            String key = AccountUtils.assembleUserKey(pin, appId);
            for (TbLastMessage last : LastMessageDao.findAll(key)) {
                LastMessageDao.delete(key, last.sessionKey);
            }
        }

        @Override
        public void readAllMessages(String pin, String appId) {
            String key = AccountUtils.assembleUserKey(pin, appId);
            ChatMessageDao.updateAllChatMessageRead(key);
        }

        @Override
        public void logoutAll() {
            List<BaseUser> users = new ArrayList<>(accounts().getAccountMap().values());
            for (BaseUser user : users) {
                user.clear();
            }
        }
    }

    /** The ways into the SDK's screens that other modules take. */
    private static final class Router implements IIMRouter {

        @Override
        public void openPersonalCard(Context context, String myAppId, String myPin, String userAppId, String userPin) {
            openPersonalCard(context, myAppId, myPin, userAppId, userPin, AvatarController.class);
        }

        @Override
        public void openPersonalCard(Context context, String myAppId, String myPin, String userAppId, String userPin,
                                     Class<? extends AbstractAvatarController> clazz) {
            UIHelper.startPersonalCard(context, AccountUtils.assembleUserKey(myPin, myAppId), userPin, userAppId, clazz);
        }

        @Override
        public void openAvatarPreview(Context context, String myAppId, String myPin, String avatarUrl, int placeHolderRes) {
            ImageMessageSendBean image = new ImageMessageSendBean();
            image.imgUrl = avatarUrl;
            ArrayList<ImageMessageSendBean> list = new ArrayList<>();
            list.add(image);
            UIHelper.startPreviewImage(context, 0, list);
        }

        @Override
        public android.content.Intent generateSelectMemberIntent(Context context, String title, int selectCount, int max,
                                                                 int min, int requestCode, int avatarStyle,
                                                                 ArrayList<String> selectingList,
                                                                 ArrayList<String> selectedList,
                                                                 boolean isContainsLocalObject) {
            // the member selection is opened for an account (UIHelper.generateSelectMemberIntent); this form names none
            return null;
        }
    }
}
