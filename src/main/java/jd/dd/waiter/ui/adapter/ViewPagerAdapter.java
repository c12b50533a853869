/*
 * Backs a swipeable image preview in which each page shows one ImagePreviewInfo in a zoomable
 * PhotoView. Gifs and originals load from their full URL, and other images load from a thumbnail
 * URL sized to the screen. A long press looks up the matching chat message in the group or
 * single-chat database and offers a list dialog to save the image to the gallery or add it as an
 * emoji. setPrimaryItem records the visible page's view, which showOrginal later reuses. The
 * context must be an Activity, and it must be an ActivityImagePreview for the emoji path, because
 * several callbacks cast it.
 */
package jd.dd.waiter.ui.adapter;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import dd.com.github.chrisbanes.photoview.PhotoView;
import dd.com.github.chrisbanes.photoview.OnPhotoTapListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbEmoji;
import jd.dd.mta.MtaService;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.DensityUtil;
import jd.dd.utils.FileType;
import jd.dd.utils.FileUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.db.GroupMessageDbService;
import jd.dd.waiter.flavors.FlavorsManager;
import jd.dd.waiter.ui.ActivityImagePreview;
import jd.dd.waiter.ui.utils.DDDensityUtils;
import jd.dd.waiter.ui.widget.dialog.ListDialog;
import jd.dd.waiter.ui.widget.emoji.EmojiHandleCallback;
import jd.dd.waiter.ui.widget.emoji.EmojiHandler;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import com.jd.sdk.imui.utils.MediaScanner;
import jd.dd.waiter.util.MessageImageUtil;
import jd.dd.waiter.util.OnImageLoadListener;
import jd.dd.waiter.util.PermissionsUtil;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.v2.preview.ImagePreviewInfo;
import jd.dd.waiter.v3.utils.ToastUI;

@Deprecated
public class ViewPagerAdapter extends PagerAdapter {
    /**
     * The constructor keeps the caller's list itself, so page count and content follow that list;
     * null means zero pages.
     */
    ArrayList<ImagePreviewInfo> mImageInfos;
    /**
     * Null until the pager first calls setPrimaryItem; showOrginal reads its child views.
     */
    private View mCurrentView;
    private String mMyPin;

    private Context mContext;
    /**
     * Created once in the constructor and reused for every emoji request; shown on start and
     * dismissed from both result callbacks.
     */
    private Dialog mProgressDialog;

    private TextView mOriginalText;

    public ViewPagerAdapter(Context context, String myPin, ArrayList<ImagePreviewInfo> list, TextView originalText) {
        mMyPin = myPin;
        mImageInfos = list;
        mContext = context;
        mOriginalText = originalText;
        mProgressDialog = new TransparentProgressDialog(mContext);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pairs with addView in instantiateItem; the page view itself is the key object, which
        // isViewFromObject compares by identity.
        container.removeView((View) object);
    }

    /**
     * Null-safe and only dismisses a showing dialog; any exception is logged instead of thrown.
     */
    public void dismiss(Dialog dialog) {
        try {
            if (null == dialog) return;
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }


    @Override
    public int getCount() {
        if (mImageInfos == null) {
            return 0;
        } else {
            return mImageInfos.size();
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // getCount returns 0 when the list is null, so this guard only matters if the pager calls
        // it anyway.
        if (mImageInfos == null) return null;

        final View view = LayoutInflater.from(mContext).inflate(2131493387, null);
        container.addView(view);

        PhotoView photoView = (PhotoView) view.findViewById(2131300847);
        final ProgressBar progressBar = (ProgressBar) view.findViewById(2131300848);
        final ImagePreviewInfo info = mImageInfos.get(position);

        // Computed for every page but used only in the thumbnail branch below.
        String thumbUrl = FlavorsManager.getInstance().splitThumbnailUrl(info.getUrl(), DDDensityUtils.getScreenWidth(photoView.getContext()),
                DDDensityUtils.getScreenHeight(photoView.getContext()), info.getAppType());
        // For example, original == 1 or a gif URL loads info.getUrl() with no progress bar;
        // original == 0 with a jpg loads thumbUrl and passes the progress bar.
        if (StringUtils.isGif(info.getUrl()) || 1 == info.getOriginal()) {
            // 如果是gif图或原图的话，直接加载原始图，不加载缩略图
            MessageImageUtil.showPreViewImage(mContext, photoView, null,
                    info.getUrl(), info.getLocalPath(), info.getThumbnailPath());
        } else {
            MessageImageUtil.showPreViewImage(mContext, photoView, progressBar,
                    thumbUrl, info.getLocalPath(), info.getThumbnailPath());
        }

        // Returning false leaves the long click unconsumed; failures during lookup or dialog setup
        // are printed and swallowed.
        photoView.setOnLongClickListener(v -> {
            try {
                showListDialog(info);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        });

        // A tap anywhere on the photo closes the hosting screen, which requires mContext to be an
        // Activity.
        photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                ((Activity) mContext).finish();
            }
        });
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return (view == object);
    }


    /**
     * Returns null for a null or empty list; otherwise index must be within 0..size-1 or get
     * throws.
     */
    public ImagePreviewInfo item(int index) {
        if (mImageInfos == null || mImageInfos.size() == 0) return null;
        return mImageInfos.get(index);
    }

    public ArrayList<ImagePreviewInfo> items() {
        return mImageInfos;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Tracks the current page's view so showOrginal can find its PhotoView and ProgressBar.
        View view = (View) object;
        if (view != mCurrentView) {
            mCurrentView = view;
        }
    }

    /**
     * A dialog already showing is dismissed first and shown again; null is ignored and exceptions
     * are logged.
     */
    public void show(Dialog dialog) {
        if (null == dialog) return;
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog.show();
        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    /**
     * Requires setPrimaryItem to have run, and position should be the visible page, because the
     * views come from mCurrentView while the URL comes from position.
     */
    public void showOrginal(int position) {
        PhotoView photoView = (PhotoView) mCurrentView.findViewById(2131300847);
        final ProgressBar progressBar = (ProgressBar) mCurrentView.findViewById(2131300848);
        MessageImageUtil.showUrlImage(mContext, progressBar, photoView, mImageInfos.get(position).getUrl(), null);
    }

    private void addEmoji(TbChatMessages newMessage) {

        // Shown before the request starts; both callbacks hop to the UI thread before dismissing
        // it and showing feedback.
        show(mProgressDialog);

        EmojiHandler.addEmoji(mMyPin, newMessage.url, -1L, newMessage.md5, new EmojiHandleCallback<TbEmoji>() {
            @Override
            public void onSuccess(TbEmoji emoji) {
                ((ActivityImagePreview) mContext).runOnUiThread(() -> {
                    dismissProgressDialogSafe(mProgressDialog);
                    ToastUI.showSuccess(((ActivityImagePreview) mContext).getString(2131821963));
                    BCLocaLightweight.notifyEmojiDataUpdate();
                });
            }

            @Override
            public void onError(int errCode, String message) {
                ((ActivityImagePreview) mContext).runOnUiThread(() -> {
                    dismissProgressDialogSafe(mProgressDialog);
                    // Codes -1 to -4 each map to their own failure toast; any other code only
                    // closes the progress dialog.
                    switch (errCode) {
                        case -1:
                            ToastUI.showFailure(2131821962);
                            break;
                        case -2:
                            ToastUI.showFailure(2131821959);
                            break;
                        case -3:
                            ToastUI.showFailure(2131821957);
                            break;
                        case -4:
                            ToastUI.showFailure(2131821958);
                            break;
                        default:
                            break;
                    }
                });
            }
        });

        // Sent right after the request is started, so it counts attempts whatever the outcome.
        MtaService.sendChattingOPAddEmoji(mMyPin);
    }

    private void dismissProgressDialogSafe(Dialog dialog) {
        // The dismiss is posted with no delay, so the progress dialog closes as soon as the
        // result arrives. A plain Handler binds to the
        // calling thread's looper, which is why this is only called from inside runOnUiThread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss(dialog);
            }
        }, 0);
    }

    /**
     * A non-empty gid selects the group message table, otherwise the single-chat table; the result
     * may be null when no row matches.
     */
    private TbChatMessages getMessage(String myPin, ImagePreviewInfo info) {
        // 根据msgid查询出消息
        boolean isGroup = !TextUtils.isEmpty(info.getGid());
        TbChatMessages newMessage;
        if (isGroup) {
            newMessage = GroupMessageDbService.getChatMessageByMsgId(myPin, info.getMsgId());
        } else {
            newMessage = ChatDbHelper.getChatMessageByMsgId(myPin, info.getMsgId());
        }
        return newMessage;
    }

    private void saveImage(TbChatMessages messages) {
        if (mContext == null) return;

        // On API 33 and above READ_MEDIA_IMAGES is checked, on lower levels
        // WRITE_EXTERNAL_STORAGE; without it a toast is shown and nothing is saved.
        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (!PermissionsUtil.getInstance().hasPermission(mContext, permission)) {
            ToastUI.showToast("请打开存储权限");
            return;
        }

        // The null check comes after the permission check, so a missing permission is reported
        // even when the message lookup failed.
        if (messages == null) return;

        String url = messages.url;
        String filePath = null;
        if (TextUtils.isEmpty(messages.localFilePath)) {
            url = messages.url;
        } else {
            filePath = messages.localFilePath;
        }

        // The result is posted to the UI thread; an ActivityImagePreview host gets its request
        // dialog closed and an inline message, other hosts get a toast, and failures also send an
        // analytics event.
        SaveToLocal(url, filePath, success -> ((Activity) mContext).runOnUiThread(() -> {
            if (mContext instanceof ActivityImagePreview) {
                ((ActivityImagePreview) mContext).dismissRequestDialog();
                if (success) {
                    ((ActivityImagePreview) mContext).showMyMsg(true, StringUtils.string(2131821813));
                } else {
                    ((ActivityImagePreview) mContext).showMyMsg(false, StringUtils.string(2131821807));
                    Exception e = new Exception("图片下载失败");
                    sendDownloadImageFailurePoint(messages, e);
                }
            } else {
                if (success) {
                    ToastUI.showSuccess(2131821813);
                } else {
                    ToastUI.showFailure(2131821807);
                    Exception e = new Exception("图片下载失败");
                    sendDownloadImageFailurePoint(messages, e);
                }
            }
        }));
    }

    private void SaveToLocal(final String url, final String filePath, final SaveBitmapListener listener) {
        // The request dialog is shown only for an ActivityImagePreview host, matching the dismiss
        // done in saveImage's listener.
        if (mContext instanceof ActivityImagePreview) {
            ((ActivityImagePreview) mContext).showRequestDialog();
        }
        ImageLoader.getInstance().loadUrlDrawable(mContext, url, new OnImageLoadListener<Bitmap>() {
            @Override
            public void onImageLoad(Bitmap bitmap) {
                boolean hasSaved = false;
                // A null bitmap reports false right away and skips saving.
                if (bitmap == null) {
                    if (listener != null) {
                        listener.onFinish(hasSaved);
                    }
                    return;
                } else {
                    // SDK_INT > P means API 29 and above take the Q path; API 28 and below write
                    // the file directly.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        hasSaved = saveImageInVersionQ(bitmap, FileUtils.getFileName(url));
                    } else {
                        hasSaved = saveImageCommon(bitmap, FileUtils.getFileName(url));
                    }
                }
                // With a non-null listener, onFinish is called exactly once per load, carrying the
                // save result.
                if (listener == null) return;
                if (hasSaved) {
                    listener.onFinish(true);
                } else {
                    listener.onFinish(false);
                }
            }
        });
    }

    /**
     * Android 10 (Q) 及以上的保存逻辑
     */
    private boolean saveImageInVersionQ(Bitmap bitmap, String fileName) {
        return MessageImageUtil.saveImageLocalInVersionQ(bitmap, fileName);
    }

    /**
     * 保存本地一般逻辑
     */
    private boolean saveImageCommon(Bitmap bitmap, String fileName) {
        // For fileName "abc" this gives <image save dir>/abc.jpeg; an existing file with that name
        // is deleted first.
        String filePath = FileUtils.getImageSaveDir() + "/" + fileName + ".jpeg";
        boolean success = false;
        File file = new File(filePath);
        // 删除已存在的同名文件
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            // The inner finally closes the stream even if compress throws; the outer catch turns
            // any I/O error into false.
            try {
                success = bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();
            } finally {
                out.close();
            }

            // The media scan runs after the stream is closed, whatever compress returned.
            String mimeType = FileType.getMimeType(filePath);
            new MediaScanner(mContext).scanFile(filePath, mimeType);
            return success;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Public entry point; exceptions from the lookup or the save are printed, not rethrown.
     */
    public void saveImage(String myPin, ImagePreviewInfo info) {
        TbChatMessages newMessage = null;
        try {
            newMessage = getMessage(myPin, info);
            saveImage(newMessage);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * messages is non-null here, since saveImage returns early on null before any load starts.
     */
    private void sendDownloadImageFailurePoint(TbChatMessages messages, Exception exception) {
        Map<String, Object> info = new HashMap<>();
        info.put("action", "downloadImage");
        info.put("msgType", "image");
        info.put("waiterPin", messages.mypin);
        info.put("customerPin", CommonUtil.getPinFromAppPin(messages.app_pin, messages.app));
        info.put("gid", messages.gid);
        info.put("imageUrl", messages.url);
        info.put("msgUUID", messages.msgid);
        // Reported under the fixed code -1100 with the exception's message and the context map
        // above.
        MtaService.sendDownloadImageFailurePoint(messages.mypin, -1100, exception.getMessage(), info);
    }

    private void showListDialog(ImagePreviewInfo info) {
        // Looked up once at long-press time; both menu actions use this captured result, and a
        // null result makes save stop after the permission check while emoji is skipped.
        TbChatMessages newMessage = getMessage(mMyPin, info);
        String[] contents = mContext.getResources().getStringArray(2130903059);
        // For example, 2400 pixels / 2.7 = 888.8, which truncates to a dialog height of 888.
        int height = (int) (DensityUtil.getHeightPixels() / 2.7);
        ListDialog dialog = new ListDialog(mContext, WindowManager.LayoutParams.MATCH_PARENT, height, new ListDialog.ListItemClick() {
            @Override
            public void onItemClick(int index) {
                // Index 0 saves and index 1 adds an emoji, so the order of the string-array
                // entries must match this switch.
                switch (index) {
                    case 0:
                        saveImage(newMessage);
                        break;
                    case 1:
                        if (newMessage != null) {
                            addEmoji(newMessage);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
        ArrayList<Object> itemList = new ArrayList<>();
        for (String content : contents) {
            itemList.add(content);
        }
        dialog.getTitleTextView().setVisibility(View.GONE);
        dialog.setListData(itemList);
        dialog.setCancleVisibility(true);
        dialog.show();
    }

    /**
     * A dialog built with a fixed theme, a transparent window background and fixed content at
     * construction.
     */
    static class TransparentProgressDialog extends Dialog {
        public TransparentProgressDialog(Context context) {
            super(context, 2131886691);
            getWindow().setBackgroundDrawableResource(2131101820);
            setContentView(2131495075);
        }
    }

    /**
     * Receives true only when a bitmap was loaded and its save step returned true.
     */
    private interface SaveBitmapListener {
        void onFinish(boolean z);
    }
}
