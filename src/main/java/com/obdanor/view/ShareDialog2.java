/*
 * A bottom picker dialog that offers share targets. The Builder collects the context, the cancel
 * and dismiss settings, the share payload and the extra-row flag, and the constructor copies these
 * values into fields and wires every share item to onClick. A click on the cancel item only closes
 * the dialog. Other items close it and pass the clicked view id to the listener, if one is set.
 * For the three channel items, when shareType is TYPE_DEFAULT and no listener is set, the dialog
 * sends the payload itself through the ShareService that Router looks up.
 */
package com.obdanor.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jd.jm.router.Router;
import com.obdanor.R;
import com.obdanor.router.service.share.ShareParams;
import com.obdanor.router.service.share.ShareService;
import com.meltatix.imagebrowse.view.BasePickerView;

public class ShareDialog2 extends BasePickerView implements View.OnClickListener {

    /**
     * This is the only shareType for which onClick shares directly. Builder.shareType starts at 0,
     * so a dialog built without setShareType uses this default.
     */
    public static final int TYPE_DEFAULT = 0;


    /**
     * Read at click time, so it can be set after build or show. When it is non-null, channel
     * clicks go only to it and the built-in share is skipped.
     */
    private ShareItemClickListener listener;
    /**
     * Always replaced in the constructor by the builder's value, which is 0 unless it was set.
     */
    private int shareType = -1;
    /**
     * Copied unchanged into ShareParams. Each field stays null if its Builder setter was never
     * called.
     */
    private String title,content,url;
    private Bitmap image;

    /**
     * The layout is inflated into contentContainer before the findViewById calls, so that the
     * share items are in place when they are looked up.
     */
    protected ShareDialog2(Builder builder) {
        super(Builder.getContext(builder));
        setCancelable(Builder.isCancelable(builder));
        setOnDismissListener(Builder.getClickListener(builder));
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        layoutInflater.inflate(R.layout.layout_dialog_share_2, contentContainer);
        TextView cancel = (TextView) findViewById(R.id.dialog_share_cancel);
        cancel.setOnClickListener(this);
        findViewById(R.id.dialog_share_wechat_friend).setOnClickListener(this);
        findViewById(R.id.dialog_share_wechat_moment).setOnClickListener(this);
        findViewById(R.id.dialog_share_qq).setOnClickListener(this);
        findViewById(R.id.dialog_share_link).setOnClickListener(this);
        shareType = Builder.getShareType(builder);
        title = Builder.getTitle(builder);
        content = Builder.getContent(builder);
        url = Builder.getUrl(builder);
        image = Builder.getImage(builder);
        // The desktop item gets a click handler only when showExtra is true. Otherwise its clicks
        // never reach onClick.
        if (Builder.isShowExtra(builder)) {
            findViewById(R.id.dialog_share_extra).setVisibility(View.VISIBLE);
            findViewById(R.id.dialog_share_desktop).setOnClickListener(this);
        }
    }

    public void setShareItemClickListener(ShareItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Ids are compared with if/else rather than switch, which works whether or not the R.id
        // values are compile-time constants.
        int id = v.getId();
        if (id == R.id.dialog_share_cancel) {
            if (isShowing()) {
                dismiss();
            }
            return;
        }
        // The service is fetched on every non-cancel click, before the branches, including the
        // link and desktop items that never use it.
        ShareService shareService= Router.getServiceByUri(ShareService.class, "/JmShareModule/ShareEngine");
        // Stays -1 for the link and desktop items or an unknown id (the listener handles those), and -1 skips the direct share below.
        int channel = -1;
        if (id == R.id.dialog_share_wechat_friend) {
            channel = shareService.getWechatFriendPlatform();
            if (listener != null) {
                listener.onShareItemClick(id);
            }
        } else if (id == R.id.dialog_share_wechat_moment) {
            channel = shareService.getWechatCirclePlatform();
            if (listener != null) {
                listener.onShareItemClick(id);
            }
        } else if (id == R.id.dialog_share_qq) {
            channel = shareService.getQqPlatform();
            if (listener != null) {
                listener.onShareItemClick(id);
            }
        } else if (id == R.id.dialog_share_link) {
            if (listener != null) {
                listener.onShareItemClick(id);
            }
        } else if (id == R.id.dialog_share_desktop) {
            if (listener != null) {
                listener.onShareItemClick(id);
            }
        }
        // Unlike the cancel branch, this runs without an isShowing check, and it also runs for ids
        // that matched no branch.
        dismiss();
        // With a listener set, channel clicks reach it only in the branch above. Without a
        // listener, this builds the share itself and needs the context to be an
        // Activity, or the cast throws.
        if (shareType == TYPE_DEFAULT && channel != -1) {
            if (listener == null) {
                // Example: the friend item is clicked with shareType 0 and no listener. channel is
                // set from getWechatFriendPlatform, the payload goes out with the web share type,
                // and the trailing callback is null.
                shareService.share((Activity)context,new ShareParams().setPlatform(channel).setContent(content).setTitle(title)
                        .setImage(image).setUrl(url).setShareType(shareService.getWebShareType()),null);
            }
        }
    }

    /**
     * Receives the raw view id, so callers compare it against this dialog's R.id values.
     */
    public interface ShareItemClickListener {
        void onShareItemClick(int id);
    }


    /**
     * Fields keep Java defaults until set: cancelable false, shareType 0, showExtra false, and
     * null for the payload and listener. The static getters are how the dialog constructor reads
     * them.
     */
    public static class Builder {
        private Context context;
        private boolean cancelable;
        private int channel;
        private int shareType;
        private BasePickerView.OnDismissListener clickListener;
        private String title,url,content;
        private Bitmap image;

        private boolean showExtra = false;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setImage(Bitmap bitmap){
            this.image = bitmap;
            return this;
        }

        /**
         * Returns the dialog without showing it. A ShareItemClickListener can only be attached to
         * the returned dialog, because the Builder has no setter for it.
         */
        public ShareDialog2 build() {
            return new ShareDialog2(this);
        }

        public Builder setCancelable3(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }


        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setChannel(int channel){
            this.channel = channel;
            return this;
        }

        public Builder setShareType(int shareType) {
            this.shareType = shareType;
            return this;
        }

        /**
         * Despite its name, the listener is registered as the dialog's dismiss listener in the
         * constructor.
         */
        public Builder setClickListener(BasePickerView.OnDismissListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }


        /**
         * Builds a new dialog and shows it at once. Each call creates a separate instance.
         */
        public ShareDialog2 show() {
            ShareDialog2 dialog = new ShareDialog2(this);
            dialog.show();
            return dialog;
        }


        public Builder setShowExtra(boolean showExtra) {
            this.showExtra = showExtra;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        static Bitmap getImage(Builder builder){
            return builder.image;
        }
        static Context getContext(Builder builder) {
            return builder.context;
        }
        static String getUrl(Builder builder) {return builder.url;}
        static boolean isCancelable(Builder builder) {
            return builder.cancelable;
        }

        static boolean isShowExtra(Builder builder) {
            return builder.showExtra;
        }

        static int getShareType(Builder builder) {
            return builder.shareType;
        }

        static BasePickerView.OnDismissListener getClickListener(Builder builder) {
            return builder.clickListener;
        }

        static String getContent(Builder builder) {
            return builder.content;
        }


        static String getTitle(Builder builder) {
            return builder.title;
        }
    }
}
