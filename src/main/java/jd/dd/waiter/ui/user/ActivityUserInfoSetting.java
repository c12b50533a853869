/*
 * Shows the signed-in account's avatar, nickname and signature and lets the user change them.
 * Setting the layout starts a background loader that reads the stored account record, fills the
 * views and enables the rows, which start disabled. Each edit stores its new value in a pending
 * field and sends a set_user_info packet carrying only that field. An ack copies all three pending
 * values into the waiter's account info, broadcasts it and saves it through a second loader. A
 * failure resets the pending values from that account info. Avatar changes first pick or capture a
 * photo and upload it, and the returned key becomes the avatar.
 */
package jd.dd.waiter.ui.user;

import jd.dd.waiter.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.dbtable.TbAccountInfo;
import jd.dd.network.http.HttpManager;
import jd.dd.network.http.upload.BitmapUploader;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.down.down_ack;
import jd.dd.network.tcp.protocol.down.failure;
import jd.dd.network.tcp.protocol.up.set_user_info;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.AccountDbHelper;
import jd.dd.waiter.ui.ActivityImageSelect;
import jd.dd.waiter.ui.ActivityPictureGallery;
import jd.dd.waiter.ui.UIHelper;
import jd.dd.waiter.ui.base.BaseActivity;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.widget.dialog.InputDialog;
import jd.dd.waiter.ui.widget.dialog.ListDialog;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.TaskLoader;
import jd.dd.waiter.util.TimLineCameraCacheFileUtil;
import jd.dd.waiter.util.album.Image;

/**
 * @details：用户头像设置
 */
public class ActivityUserInfoSetting extends BaseActivity implements View.OnClickListener,
        LoaderManager.LoaderCallbacks<TbAccountInfo> {
    /**
     * The capture result is forwarded into a new CODE_PICK_IMAGE request, so both avatar paths end
     * in the same upload branch of onActivityResult.
     */
    private static final int CODE_PICK_IMAGE = 1;
    private static final int CODE_CAPTURE = 2;

    /**
     * Both loaders are started with restartLoader, so each call runs a fresh task instead of
     * handing back a finished result.
     */
    private static final int LOADER_LOAD_ACCOUNT_INFO = 0;
    private static final int LOADER_SAVE_ACCOUNT_INFO = 1;

    private ImageView mAvatar;
    private TextView mVerify;
    private View mVerifyItem;
    private TextView mNickname;
    private View mNicknameItem;
    private TextView mSignature;
    private View mSignatureItem;

    private View mAvatarItem;
    /**
     * File the camera writes to. It is saved in onSaveInstanceState because the activity can be
     * recreated while the camera app is in front.
     */
    private String mPhotoPath;
    /**
     * Pin of the account being edited, taken from the "key_mypin" extra. It keys every lookup,
     * database call and packet here.
     */
    private String mMyPin;
    /**
     * Pending values hold the profile as it should be once the request in flight succeeds. Each
     * edit overwrites one of them, but the ack writes all three, so the fields not being edited
     * must already match the current profile.
     */
    private String mPendingNickname;
    private String mPendingSignature;
    private String mPendingAvatar;

    @Override
    public Loader<TbAccountInfo> onCreateLoader(int id, Bundle args) {
        // An unknown id falls through to the null return below.
        switch (id) {
            case LOADER_LOAD_ACCOUNT_INFO: {
                return new TaskLoader<>(this, new Callable<TbAccountInfo>() {
                    @Override
                    public TbAccountInfo call() throws Exception {
                        return AccountDbHelper.queryAccountInfo(mMyPin, mMyPin);
                    }
                });
            }
            case LOADER_SAVE_ACCOUNT_INFO: {
                return new TaskLoader<>(this, new Callable<TbAccountInfo>() {
                    @Override
                    public TbAccountInfo call() throws Exception {
                        // Saves the waiter's in-memory account info, which the ack handler has
                        // just updated, and returns it so onLoadFinished redraws the screen.
                        Waiter waiter = WaiterManager.getInstance().getWaiter(mMyPin);
                        if (waiter == null) {
                            LogUtils.e("LOADER_SAVE_ACCOUNT_INFO waiter is null");
                            return null;
                        }
                        AccountDbHelper.saveAccountInfo(mMyPin, waiter.getAccountInfo());
                        return waiter.getAccountInfo();
                    }
                });
            }
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader<TbAccountInfo> loader, TbAccountInfo data) {
        // A null result, from a missing record or a missing waiter, leaves the views unchanged,
        // and the rows stay disabled if this was the first load.
        if (data == null) {
            return;
        }
        updateAccountInfo(data);
    }

    @Override
    public void onLoaderReset(Loader<TbAccountInfo> loader) {
    }

    @Override
    public void onContentChanged() {
        mAvatarItem = findViewById(R.id.avatar_item);
        // Rows stay disabled until updateAccountInfo seeds the pending fields, so no edit can be
        // sent with unset pending values.
        mAvatarItem.setEnabled(false);
        mAvatarItem.setOnClickListener(this);
        mAvatar = findViewById(R.id.avatar_img);
        mAvatar.setImageResource(R.drawable.aio_user_default_icon);
        mNicknameItem = findViewById(R.id.nickname_item);
        mNicknameItem.setEnabled(false);
        mNicknameItem.setOnClickListener(this);
        mNickname = findViewById(R.id.nickname_tv);
        mSignatureItem = findViewById(R.id.signature_item);
        mSignatureItem.setEnabled(false);
        mSignatureItem.setOnClickListener(this);
        mVerifyItem = findViewById(R.id.my_verify_parent);
        mVerifyItem.setEnabled(false);
        mVerifyItem.setOnClickListener(this);
        mVerifyItem.setVisibility(View.GONE);
        mSignature = findViewById(R.id.signature_tv);
        mVerify = findViewById(R.id.verify_name);
        LoaderManager.getInstance(this).restartLoader(LOADER_LOAD_ACCOUNT_INFO, null, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_headinformsetting);
        mMyPin = getIntent().getStringExtra("key_mypin");
        if (savedInstanceState != null) {
            // Restores the camera file path so a capture result arriving after recreation can
            // still find the photo.
            mPhotoPath = savedInstanceState.getString("photo_path");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("photo_path", mPhotoPath);
    }

    @Override
    public void onServiceReceivedPacket(BaseMessage message) {
        super.onServiceReceivedPacket(message);
        // Only acks and failures whose body type is set_user_info are handled. Other packets are
        // left to the base class.
        if (message.type.equalsIgnoreCase("ack")) {
            down_ack ack = (down_ack) message;
            if (ack.body.type.equalsIgnoreCase("set_user_info")) {
                dismissRequestDialog();
                Waiter waiter = WaiterManager.getInstance().getWaiter(mMyPin);
                if (waiter == null) {
                    LogUtils.e("onServiceReceivedPacket waiter is null");
                    return;
                }
                TbAccountInfo accountInfo = waiter.getAccountInfo();
                // All three fields are overwritten, not just the edited one, which is why the
                // pending fields have to mirror the current profile.
                accountInfo.avatar = mPendingAvatar;
                accountInfo.nickname = mPendingNickname;
                accountInfo.signature = mPendingSignature;
                // 广播出去更新个人信息
                BCLocaLightweight.notifyAccountInfoLoaded(ActivityUserInfoSetting.this, accountInfo);
                // 更新数据库
                LoaderManager.getInstance(ActivityUserInfoSetting.this)
                        .restartLoader(LOADER_SAVE_ACCOUNT_INFO, null, ActivityUserInfoSetting.this);
                showMyMsg(true, getString(R.string.mine_operate_succes));
            }
        } else if (message.type.equalsIgnoreCase("failure")) {
            failure.Body body = ((failure) message).body;
            if ("set_user_info".equalsIgnoreCase(body.type)) {
                dismissRequestDialog();
                Waiter waiter = WaiterManager.getInstance().getWaiter(mMyPin);
                // Rolls the pending values back to the last confirmed profile. For example, if a
                // nickname change to "A" is rejected and the user then edits the signature, that
                // later ack writes back the old nickname instead of "A".
                if (waiter != null && waiter.getAccountInfo() != null) {
                    mPendingAvatar = waiter.getAccountInfo().avatar;
                    mPendingNickname = waiter.getAccountInfo().nickname;
                    mPendingSignature = waiter.getAccountInfo().signature;
                }
                showMyMsg(false, body.msg);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. For a cancelled capture, this means the prepared photo
        // path goes unused.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case CODE_PICK_IMAGE:
                if (data == null) {
                    return;
                }
                // The selection arrives under "ImagePathes". Only the first image's thumbnailPath
                // is uploaded.
                ArrayList<Image> list = (ArrayList<Image>) data.getSerializableExtra("ImagePathes");
                if (list != null && list.size() > 0) {
                    // 显示请求对话框
                    showRequestDialog();
                    HttpManager.UploadBitmapMessage(this, list.get(0).thumbnailPath, "",
                            new BitmapUploader.TBitMapUploaderListener() {
                                @Override
                                public void onCompleted(String uuid, String bckname, String keyname,
                                                        String access_key, String secrit_key, boolean verify) {
                                    dismissRequestDialog();
                                    // The upload's keyname is both the pending avatar and the
                                    // value sent to the server.
                                    mPendingAvatar = keyname;
                                    sendSetUserInfoMessage(keyname, null, null);
                                }

                                @Override
                                public void onError(String uuid, String errno, String errdesc, boolean verify) {
                                    dismissRequestDialog();
                                    showMyMsg(false, getString(R.string.aio_system_error));
                                }
                            }, false, mMyPin);
                }
                break;
            case CODE_CAPTURE:
                // Wraps the captured photo in a one-item list and hands it to the image selection
                // screen. Its result comes back as CODE_PICK_IMAGE and goes through the upload
                // branch above.
                ArrayList<Image> images = new ArrayList<>();
                Image img = new Image();
                img.path = mPhotoPath;
                images.add(img);
                startActivityForResult(ActivityImageSelect.getIntent(this, images), CODE_PICK_IMAGE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.avatar_item) {
            showHeadListDialog();// 打开弹窗
        } else if (id == R.id.nickname_item) {
            // An empty nickname is rejected locally with a message and no packet is sent.
            // sendSetUserInfoMessage would drop it anyway.
            InputDialog dialog = new InputDialog(this).setOnInputListener(new InputDialog.OnInputListener() {
                @Override
                public void onInput(CharSequence text) {
                    if (TextUtils.isEmpty(text)) {
                        showMyMsg(false, getString(R.string.aio_nickname_empty));
                        return;
                    }
                    mPendingNickname = text.toString();
                    showRequestDialog();
                    sendSetUserInfoMessage(null, null, text.toString());
                }
            }).setInputHint(R.string.aio_nickname_hint).setInputContent(mNickname.getText().toString());
            dialog.setTitle(R.string.mine_operate_change_nick);
            dialog.show();
        } else if (id == R.id.signature_item) {
            InputDialog dialog = new InputDialog(this);
            dialog.setTitle(R.string.mine_operate_change_signature);
            dialog.setOnInputListener(new InputDialog.OnInputListener() {
                @Override
                public void onInput(CharSequence text) {
                    // An empty signature is sent as is, because sendSetUserInfoMessage skips only
                    // a null signature. Clearing the signature is therefore allowed, up to the
                    // 50-character limit set below.
                    sendSetUserInfoMessage(null, text.toString(), null);
                    mPendingSignature = text.toString();
                    showRequestDialog();
                }
            }).setMaxLength(50).setInputHint(R.string.aio_signature_hint)
                    .setInputContent(mSignature.getText().toString()).show();
        }

        else if (id == R.id.my_verify_parent) {
            try {
                // Builds the verification link from the base URL plus appId, ct, pin, aid and url.
                // Only the nested url value is URL-encoded; the others are appended raw.
                StringBuffer stringBuffer = new StringBuffer(TcpConstant.DOMAIN_VERIFY_JUMP_URL)
                        .append("&appId=" + ConfigCenter.getClientApp(mMyPin))
                        .append("&ct=" + "android")
                        .append("&pin=" + mMyPin)
                        .append("&aid=" + WaiterManager.getInstance().getA2ByPin(mMyPin))
                        .append("&url=" + URLEncoder.encode(TcpConstant.DOMAIN_VERIFY_URL,"utf-8"));

                DDUIHelper.openSafeWebViewActivity(ActivityUserInfoSetting.this,
                        StringUtils.string(R.string.mine_operate_real_name), stringBuffer.toString(), mMyPin);
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support. If this branch ever ran, no
                // page would open.
                e.printStackTrace();
            }
        }
    }

    /**
     * settings:头像:相册,拍照:0,1
     */
    private void showHeadListDialog() {
        String[] items = getResources().getStringArray(R.array.avatar_settings);
        ListDialog dialog = new ListDialog(this, new ListDialog.ListItemClick() {
            @Override
            public void onItemClick(int index) {
                // Indexes follow the order of R.array.avatar_settings: 0 opens the gallery and 1
                // opens the camera.
                switch (index) {
                    case 0:
                        startActivityForResult(ActivityPictureGallery.getIntent(ActivityUserInfoSetting.this, 1),
                                CODE_PICK_IMAGE);
                        break;
                    case 1:
                        // A new photo path is made before each camera launch and kept in the
                        // field, so onActivityResult and the saved state can find the file.
                        mPhotoPath = TimLineCameraCacheFileUtil.CreateCameraPhotoPath(ActivityUserInfoSetting.this);
                        UIHelper.showCamera(ActivityUserInfoSetting.this, mPhotoPath, CODE_CAPTURE);
                        break;
                }
            }
        });
        dialog.setListData(items);
        dialog.setTitleText(getString(R.string.mine_operate_change_pick));
        dialog.setCancleVisibility(true);
        dialog.show();
    }

    private void updateAccountInfo(TbAccountInfo data) {
        // Seeds the pending values from the displayed data so a later ack does not overwrite
        // unedited fields with stale or null values.
        mPendingNickname = data.nickname;
        mPendingSignature = data.signature;
        mPendingAvatar = data.avatar;
        // Enables the rows only now, after the data has loaded.
        mAvatarItem.setEnabled(true);
        mNickname.setText(data.nickname);
        mNicknameItem.setEnabled(true);
        mSignature.setText(data.signature);
        mSignatureItem.setEnabled(true);
        mVerifyItem.setEnabled(true);
        // 获取头像
        ImageLoader.getInstance().displayImage(mAvatar, data.avatar);
    }

    /**
     * Only non-null values are put into the profile, so each request carries just the field being
     * edited. Null arguments, and empty avatar or nickname, leave that field unset.
     */
    private void sendSetUserInfoMessage(String avatar, String signature, String nickname) {
        set_user_info.Body userInfoBody = new set_user_info.Body();
        userInfoBody.profile = new set_user_info.Body.Profile();
        if (!TextUtils.isEmpty(avatar)) {
            userInfoBody.profile.avatar = avatar;
        }
        if (signature != null) {
            userInfoBody.profile.signature = signature;
        }
        if (!TextUtils.isEmpty(nickname)) {
            userInfoBody.profile.nickname = nickname;
        }
        // The packet is addressed with the aid for mMyPin. The reply comes back through
        // onServiceReceivedPacket as an ack or a failure.
        BaseMessage msg = MessageFactory.createSetUserInfoMessage(
                WaiterManager.getInstance().getAidByPin(mMyPin),
                mMyPin, userInfoBody);
        ServiceManager.getInstance().sendPacket(msg);
    }

    @Override
    public void onLocalLightweightNotify(Intent intent) {
        // Only "account_info_loaded" notifications are handled. Their "value" payload redraws the
        // screen and reseeds the pending values.
        String notifyAction = intent.getStringExtra("key");
        if ("account_info_loaded".equals(notifyAction)) {
            updateAccountInfo((TbAccountInfo) intent.getSerializableExtra("value"));
        }
    }
}
