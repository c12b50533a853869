/*
 * Renders a group QR card (avatar, name, QR image and validity text) and lets the user save or
 * share it. Both actions rasterise the cl_content view once into an RGB_565 bitmap kept in
 * mQRCodeBitmap. The first save or share writes that bitmap to the album through
 * Utils.addBitmapToAlbum and keeps the returned path in mQRCodeImgPath. Both caches are filled
 * under the delegate's lock because doShare reaches them from a background thread while saving
 * runs on the UI thread, and onDestroy recycles the bitmap under the same lock.
 */
package com.jd.sdk.imui.group.qrcode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.jd.sdk.imcore.utils.DateTimeUtils;
import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imlogic.provider.IJmContextProvider;
import com.jd.sdk.imlogic.repository.bean.GroupBean;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.down.TcpDownGroupGetQRCode;
import com.jd.sdk.imui.IMUi;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.group.settings.widget.LoadingDialog;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.UIHelper;
import com.jd.sdk.imui.ui.base.delegate.DDBaseAppDelegate;
import com.jd.sdk.imui.widget.dialog.ShareDialog;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.thread.ThreadTask;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

public class GroupQRCodeViewDelegate extends DDBaseAppDelegate implements View.OnClickListener {
    private GroupBean mGroupBean;
    private ShareDialog mShareDialog;
    private String mMyKey;
    // 二维码图片
    private Bitmap mQRCodeBitmap;

    // 二维码保存地址
    private String mQRCodeImgPath;

    /**
     * Shows a loading dialog and does the work on a ThreadUtils2 background task; both onSuccess
     * and onOperationFailed dismiss the dialog. Id 4 produces the album path, which goes to
     * UIHelper.startShare. Any other id produces the bitmap, which goes with the same id to the
     * context provider's shareQrCode; if there is no provider, nothing happens beyond dismissing
     * the dialog.
     */
    private void doShare(int id) {
        LoadingDialog.show(getActivity());
        ThreadUtils2.execute(new ThreadTask<Object>() {
            @Override
            public Object doInBackground() throws Exception {
                Bitmap bitmap = convertViewToBitmap(get(R.id.cl_content));
                // 类型 4 分享图片地址，其余分享位图
                if (id == 4) {
                    return getQrCodeImgPath(mGroupBean.getGid());
                }

                return bitmap;
            }

            @Override
            public void onSuccess(Object bitmap) {
                LoadingDialog.dismiss();
                if (id == 4) {
                    UIHelper.startShare(getActivity(), mMyKey, (String) bitmap);
                    return;
                }

                IJmContextProvider provider = IMUi.getInstance().getIMOptions().getIJmContextProvider();
                if (provider == null) {
                    return;
                }
                provider.shareQrCode(getActivity(), id, (Bitmap) bitmap);
            }

            @Override
            public void onOperationFailed(Exception e) {
                super.onOperationFailed(e);
                LoadingDialog.dismiss();
                ToastUtils.showToast(R.string.dd_shop_qr_code_bitmap_create_fail);
            }
        });
    }

    /**
     * The album write happens only while the cached path is null; a null result from
     * addBitmapToAlbum is not kept, so the next call tries the write again.
     */
    private synchronized String getQrCodeImgPath(String gid) {
        if (mQRCodeImgPath == null) {
            Bitmap bitmap = convertViewToBitmap(get(R.id.cl_content));
            mQRCodeImgPath = Utils.addBitmapToAlbum(bitmap, gid);
            LogUtils2.info("GroupQRCodeViewDelegate", "群二维码图片=" + mQRCodeImgPath);
        }

        return mQRCodeImgPath;
    }

    /**
     * The bitmap takes the view's current width and height, so the view must already be laid out;
     * a zero width or height makes createBitmap throw. Once drawn, later calls return the same
     * bitmap without redrawing.
     */
    private synchronized Bitmap convertViewToBitmap(View view) {
        if (mQRCodeBitmap == null) {
            mQRCodeBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(mQRCodeBitmap);
            view.draw(canvas);
        }

        return mQRCodeBitmap;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.activity_group_qr_code;
    }

    @Override
    public void initWidget() {
        setStatusBar(R.color.config_color_white);
        setOnClickListener(this, R.id.iv_title_back, R.id.tv_save_qr_code_img, R.id.tv_share_qr_code_img);
        // Reads the activity's intent here, so the name and avatar appear as soon as the widgets
        // are set up, before the QR code response arrives.
        initData();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        if (mShareDialog != null) {
            mShareDialog.dismiss();
        }

        // Recycling under the lock keeps it from overlapping a background call to
        // convertViewToBitmap; clearing the field lets a later call draw a fresh bitmap.
        synchronized (this) {
            if (mQRCodeBitmap != null) {
                mQRCodeBitmap.recycle();
                mQRCodeBitmap = null;
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_title_back) {
            finishActivity();
        } else if (v.getId() == R.id.tv_save_qr_code_img) {
            saveQrCodeImg();
        } else if (v.getId() == R.id.tv_share_qr_code_img) {
            shareQrCodeImg();
        }
    }

    private void saveQrCodeImg() {
        if (mGroupBean == null) {
            return;
        }

        // On the first call this rasterises the view and writes the album file on the UI thread;
        // an empty or null path is reported as a failed save.
        if (!TextUtils.isEmpty(getQrCodeImgPath(mGroupBean.getGid()))) {
            ToastUtils.showSuccess(string(R.string.dd_group_qr_code_save_img_success));
        } else {
            ToastUtils.showFailure(string(R.string.dd_group_qr_code_save_img_fail));
        }
    }

    private void shareQrCodeImg() {
        if (mGroupBean == null) {
            return;
        }

        // Sharing from this screen always uses type 4, so the saved image path goes to
        // UIHelper.startShare rather than to the context provider.
        doShare(4);
    }

    private void initData() {
        mMyKey = getActivity().getIntent().getStringExtra("myKey");

        // Without a groupBean extra, mGroupBean stays null, and both save and share return early.
        if (getActivity().getIntent().getSerializableExtra("groupBean") == null) {
            return;
        }

        mGroupBean = (GroupBean) getActivity().getIntent().getSerializableExtra("groupBean");
        setGroupData(mGroupBean);
    }

    private void setGroupData(GroupBean bean) {
        if (bean == null) {
            return;
        }

        ChatUITools.loadAvatar(mMyKey, (ImageView) get(R.id.iv_avatar), bean.getGid(), bean.getAvatar(), R.drawable.icon_group_avatar_default);
        ((TextView) get(R.id.tv_name)).setText(bean.getName());
    }

    void setGroupQRCodeInfo(TcpDownGroupGetQRCode.QRCodeInfo qrCodeInfo) {
        // The subtitle is formatted from the validity period, the unit text returned by
        // Utils.getQRCodeValidityPeriodUnit, and the date of validTimestamp.
        ChatUITools.loadQRCode((ImageView) get(R.id.iv_qr_code), qrCodeInfo.url);
        ((TextView) get(R.id.tv_sub_title)).setText(string(R.string.qr_code_desc, qrCodeInfo.period, Utils.getQRCodeValidityPeriodUnit(qrCodeInfo.unit), DateTimeUtils.getDate(qrCodeInfo.validTimestamp)));
    }

}
