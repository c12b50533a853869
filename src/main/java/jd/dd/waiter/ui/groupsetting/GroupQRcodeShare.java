/*
 * Builds a share image of a group's QR code and offers it for saving to the gallery or for sending
 * to external platforms. getShareBitmap inflates an off-screen card with the group's name and id
 * and measures it against the screen size. It then loads the avatar and, after that, the QR code
 * into the card; once the QR code is set, the card is drawn into mShareBitmap and the Listener's
 * onFinish fires. showShareToast opens a dialog only after that bitmap exists. Its buttons either
 * save the bitmap after a storage permission check or pass it to the context provider's share
 * call, and save results come back as toasts through mHandler.
 */
package jd.dd.waiter.ui.groupsetting;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.jd.jmworkstation.R;
import com.jd.sdk.libbase.imageloader.strategy.ImageTypes;

import java.io.File;
import java.io.FileOutputStream;

import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.utils.FileType;
import jd.dd.utils.FileUtils;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.dependency.IJMContextProvider;
import jd.dd.waiter.dependency.IJMPermissionProvider;
import jd.dd.waiter.util.ImageLoader;
import com.jd.sdk.imui.utils.MediaScanner;
import jd.dd.waiter.util.MessageImageUtil;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.v3.utils.ToastUI;

/**
 * 群二维码分享
 */
public class GroupQRcodeShare {
    /**
     * Codes sent to mHandler: 1 and 2 for the save result and 0 for a denied permission.
     */
    private final static int SAVE_SUCCESS = 1;
    private final static int SAVE_FAILED = 2;
    private final static int PERMISSION_DENY = 0;
    /**
     * SHARE_IMAGE is the last argument of every shareQrcode call, and the three platform codes
     * below are its second argument.
     */
    private final static int SHARE_IMAGE = 1;
    private final static int SHARE_WX_FRIEND = 1;
    private final static int SHARE_WX_MOMENT = 2;
    private final static int SHARE_QQ_FRIEND = 3;
    private Resources mResources;
    private final TbGroupInfo mGroupInfo;
    private Activity mHostActivity;
    private Listener mListener;
    /**
     * Filled only by getBitmap, after the QR code has loaded. Save and share both read it, and
     * showShareToast does nothing while it is null.
     */
    private Bitmap mShareBitmap;

    /**
     * 二维码图片分享 构造方法
     */
    public GroupQRcodeShare(Activity activity, TbGroupInfo groupInfo) {
        this.mGroupInfo = groupInfo;
        this.mHostActivity = activity;
        this.mResources = activity.getResources();
    }

    /**
     * Draws the laid-out card into a bitmap of the card's own size. RGB_565 uses 2 bytes per pixel
     * with no alpha, so a 1080 by 1600 card takes 3,456,000 bytes. Width and height come from the
     * layout done in measureAndLayoutView. If either is 0, createBitmap throws; the catch in
     * loadQrCode absorbs it and onFinish is not called.
     */
    private void getBitmap( View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width , height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        view.layout(0,
                0,
                width,
                height);
        view.draw(canvas);
        mShareBitmap = bitmap;
    }

    /**
     * The QR code is loaded only from the avatar's callbacks, so the bitmap is drawn after the
     * avatar has either loaded or failed.
     */
    private void initShareView(final View shareView){
        ImageView avatar = shareView.findViewById(R.id.group_heading);
        final ImageView qrcode = shareView.findViewById(R.id.share_img);
        ImageLoader.getInstance().displayCircleImage(avatar, mGroupInfo.avatar, R.drawable.default_avatar, new ImageTypes.RequestListener() {
            @Override
            public boolean onLoadFailed(@Nullable Exception e, Object o, boolean isFirstResource) {
                // 加载头像失败依然需要加载二维码截图
                loadQrCode(qrcode,shareView);
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object o, int loadedFrom, boolean isFirstResource) {
                try {
                    // If the resource is not a BitmapDrawable, the cast throws. The catch logs it
                    // and the QR code still loads below.
                    BitmapDrawable bd = (BitmapDrawable) resource;
                    Bitmap bt = bd.getBitmap();
                    avatar.setImageBitmap(bt);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                loadQrCode(qrcode, shareView);
                return false;
            }
        });

    }

    private void loadQrCode(final ImageView qrcode, final View shareView) {
        // A failed QR code load only shows a toast: no bitmap is drawn and onFinish is never
        // called.
        ImageLoader.getInstance().displayImage(qrcode, mGroupInfo.twoBarCode, false, new ImageTypes.RequestListener() {
            @Override
            public boolean onLoadFailed(@Nullable Exception e, Object o, boolean isFirstResource) {
                ToastUI.showFailure(R.string.group_get_qrcode_error);
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object o, int loadedFrom, boolean isFirstResource) {
                try {
                    Drawable d = (Drawable) resource;
                    qrcode.setImageDrawable(d);
                    // The snapshot is taken after the QR drawable is set, so the bitmap includes
                    // it. The listener is then told that the share image is ready.
                    getBitmap(shareView);
                    if (mListener != null) {
                        mListener.onFinish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
    }

    /**
     * 通知xml视图进行尺寸和位置的测量和存储
     */
    private void measureAndLayoutView() {
        LayoutInflater inflater = LayoutInflater.from(mHostActivity);
        // Inflated without a parent and never attached to a window, so the measure and layout
        // below are what give it the width and height that getBitmap reads.
        View view = inflater.inflate(R.layout.group_share_qrcode_qq_view,null);
        TextView gourp_name = view.findViewById(R.id.group_name);
        TextView group_gid = view.findViewById(R.id.group_gid);
        // Falls back to the group id when the group has no name.
        if (TextUtils.isEmpty(mGroupInfo.groupName)) {
            gourp_name.setText(mGroupInfo.gid);
        }else {
            gourp_name.setText(mGroupInfo.groupName);
        }
        group_gid.setText(String.format(mResources.getString(R.string.dd_group_name), mGroupInfo.gid));
        DisplayMetrics dm = mResources.getDisplayMetrics();
        // AT_MOST lets the card size to its content but never beyond the screen; on a 1080 by 2340
        // display it is at most 1080 by 2340 pixels.
        view.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        initShareView(view);
    }

    private boolean saveImage(Bitmap bitmap) {
        //保存文件
        String imgFilePath = FileUtils.getImageSaveDir() + "/" + FileUtils.getFileName(mGroupInfo.twoBarCode) + ".jpeg";
        File qrcodeImgFile = new File(imgFilePath);
        if (qrcodeImgFile.exists()) {
            qrcodeImgFile.delete();
        }
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(qrcodeImgFile);
            // JPEG at quality 90. The result of compress is what is returned, and an exception
            // while opening or writing the stream returns false instead.
            boolean isSave = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
            // The saved file is passed to the media scanner with its MIME type, after the stream
            // has been closed.
            MediaScanner mMediaScanner = new MediaScanner(mHostActivity);
            mMediaScanner.scanFile(imgFilePath, FileType.getMimeType(imgFilePath));
            return isSave;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    private boolean saveImageInVersionQ(Bitmap bitmap) {
        // Uses the same file name derived from the QR code URL, but saves through MessageImageUtil
        // rather than a direct file path.
        return MessageImageUtil.saveImageLocalInVersionQ(bitmap, FileUtils.getFileName(mGroupInfo.twoBarCode));
    }

    /**
     * 将群二维码保存到本地
     */
    private void saveImageLocal(final Bitmap bitmap, final Message msg) {
        boolean isSuccess;
        // SDK_INT above 28 means Android 10 and later; older versions write the file directly.
        if (Build.VERSION.SDK_INT > 28) {
            isSuccess = saveImageInVersionQ(bitmap);
        } else {
            isSuccess = saveImage(bitmap);
        }
        if (isSuccess) {
            msg.what = SAVE_SUCCESS;
        } else {
            msg.what = SAVE_FAILED;
        }
        // Only the code reaches the handler: sendEmptyMessage posts a new message with that what,
        // and msg itself is not sent.
        mHandler.sendEmptyMessage(msg.what);
    }

    /**
     * 保存群码至系统相册，先判断有没有存储权限，没有则先请求权限
     */
    private void saveQRcodeLocal(){
        // With no permission provider registered, the save request is dropped without any
        // feedback.
        IJMPermissionProvider permissions = DDUniversalUI.getInstance().getIJMPermissionProvider();
        if (permissions == null) {
            return;
        }
        final Message msg = new Message();

        String permissionWrite;
        // API 33 and later check READ_MEDIA_IMAGES and older versions check
        // WRITE_EXTERNAL_STORAGE. The same string is both checked and requested.
        if(Build.VERSION.SDK_INT>=33){
            permissionWrite = android.Manifest.permission.READ_MEDIA_IMAGES;
        }else {
            permissionWrite = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        boolean hasWritePermission = permissions.hasPermission(mHostActivity, permissionWrite);
        if (hasWritePermission){
            saveImageLocal(mShareBitmap, msg);
        }else {
            permissions.requestPermission(mHostActivity, StringUtils.string(R.string.friendly_notice_permission_content_file), new IJMPermissionProvider.OnPermissionResult() {
                @Override
                public void onDenied() {
                    msg.what = PERMISSION_DENY;
                    mHandler.sendEmptyMessage(PERMISSION_DENY);
                }

                // Nothing is posted here, so no toast appears when the user has chosen not to be
                // asked again.
                @Override
                public void onNeverAskAgain() {

                }

                @Override
                public void onGranted() {
                    saveImageLocal(mShareBitmap, msg);
                }

            }, permissionWrite);
        }
    }

    /**
     * 分享至第三方平台
     */
    private void shareToPlate(int sharePlateform){
        // Returns silently when no context provider is registered.
        IJMContextProvider context = DDUniversalUI.getInstance().getContextProvider();
        if(context == null){
            return;
        }
        if (mHostActivity != null) {
            context.shareQrcode(mHostActivity, sharePlateform, mShareBitmap, SHARE_IMAGE);
        }
    }

    public interface Listener {
        void onFinish();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds this object, so the
     * result toasts run there.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch(msg.what) {
                case PERMISSION_DENY:
                    ToastUI.showToast(mResources.getString(R.string.friendly_notice_permission_content_title));
                    break;
                case SAVE_SUCCESS:
                    ToastUI.showSuccess(mResources.getString(R.string.share_image_to_phone_success));
                    break;
                case SAVE_FAILED:
                    ToastUI.showFailure(mResources.getString(R.string.share_image_to_phone_failure));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Removes every pending message and callback, so no result toast appears after this call.
     */
    public void destoryHandler() {
        mHandler.removeCallbacksAndMessages(null);
    }


    /**
     * 开始渲染分享图片，仅在群二维码地址不为空时进行
     */
    public void getShareBitmap() {
        // Nothing is rendered when the group info or its QR code URL is missing, and onFinish is
        // never called in that case.
        if (mGroupInfo != null && !TextUtils.isEmpty(mGroupInfo.twoBarCode)) {
            measureAndLayoutView();
        }
    }

    /**
     * Must be set before the QR code finishes loading, since onFinish is only called at that
     * moment.
     */
    public void setListener(Listener listener) {
        this.mListener = listener;
    }

    /**
     * 分享弹窗
     */
    public void showShareToast(){
        // Returns without showing a dialog until the share bitmap has been drawn.
        if(mShareBitmap == null){
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(mHostActivity);
        LinearLayout groupShareView = (LinearLayout) inflater.inflate(R.layout.group_share_to_friends, null);
        ImageView avatar = groupShareView.findViewById(R.id.group_heading);
        TextView group_name = groupShareView.findViewById(R.id.group_name);
        TextView group_gid = groupShareView.findViewById(R.id.group_gid);
        ImageView qrcode = groupShareView.findViewById(R.id.share_img);

        // The dialog's card is filled again from the group info and loads the avatar and QR code a
        // second time, rather than showing mShareBitmap.
        ImageLoader.getInstance().displayCircleImage(avatar, mGroupInfo.avatar, R.drawable.default_avatar);
        if (TextUtils.isEmpty(mGroupInfo.groupName)) {
            group_name.setText(mGroupInfo.gid);
        } else {
            group_name.setText(mGroupInfo.groupName);
        }
        group_gid.setText(String.format(mResources.getString(R.string.dd_group_name), mGroupInfo.gid));
        ImageLoader.getInstance().displayImage(qrcode, mGroupInfo.twoBarCode);
        AlertDialog mSharePopupWindow = new AlertDialog.Builder(mHostActivity, R.style.DialogPopupWindow).create();
        // The window's content is replaced only after show, once the dialog's window has been
        // created.
        mSharePopupWindow.show();
        mSharePopupWindow.getWindow().setContentView(groupShareView);
        //保存至相册
        RelativeLayout saveQRcode = groupShareView.findViewById(R.id.save_qrcode);
        // None of the button handlers below dismiss the dialog. Save and all three shares act on
        // mShareBitmap.
        saveQRcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveQRcodeLocal();
            }
        });
        //分享至QQ
        ImageView shareToQQ = groupShareView.findViewById(R.id.share_qq_ic);
        shareToQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToPlate(SHARE_QQ_FRIEND);
            }
        });
        // 分享到微信
        ImageView shareToFriend = groupShareView.findViewById(R.id.share_weixin_ic);
        shareToFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToPlate(SHARE_WX_FRIEND);
            }
        });
        // 分享到朋友圈
        ImageView shareToFM = groupShareView.findViewById(R.id.share_friends_ic);
        shareToFM.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToPlate(SHARE_WX_MOMENT);
            }
        });
    }
}
