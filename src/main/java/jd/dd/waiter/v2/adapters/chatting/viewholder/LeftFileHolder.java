/*
 * Renders a received file message in a chat row: a file-type icon with a progress overlay, the
 * file name, a formatted size and a tappable overlay area. Binding stores the message in a field
 * that every click path reads, so each click acts on the message last bound. Row taps, overlay
 * taps and long presses become Messages obtained from the chat item handler with a what code, the
 * message, a tag string and an optional Bundle, then sent for the handler to act on. Binding can
 * also fire the row-click path itself, with the auto-download flag set, when LogicHelper asks for
 * it.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.R;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.gui.widgets.ProgressImageView;

public class LeftFileHolder extends BaseLeftChatItemHolder implements View.OnLongClickListener {

    private ProgressImageView mProgressImageView;
    private ImageView mDownloadIcon;
    private View mDownloadIconLayout;
    private TextView mFileNameTv;
    private TextView mFileSizeTv;

    private RelativeLayout rlFile;

    /**
     * Message last bound; it is null until the first onBindViewHolder, so the listeners registered
     * in onViewHolderCreated rely on a bind happening before any click.
     */
    private TbChatMessages mTbChatMessage;

    public LeftFileHolder(@NonNull Context context, @NonNull View view,
                   @NonNull AbsChattingMessageAdapter adapter,
                   @NonNull ChattingUserInfo info) {
        super(context, view, adapter, info);
        // Set after super so logs from this holder carry its own class name.
        TAG = LeftFileHolder.class.getSimpleName();
    }


    @Override
    public boolean isEnableEdit() {
        return true;
    }


    /**
     * The overlay is hidden first, so it stays hidden for every state except 3. States 0, 1, 2 and
     * 4 show full progress (1f), and state 3 shows the stored progress with the icon. Any other
     * value leaves the progress view untouched, so a recycled row keeps whatever progress it last
     * showed.
     */
    private void changeStateUI() {
        ViewUtils.setViewVisible(mDownloadIconLayout, false);

        if (mTbChatMessage.attachmentState == 1) {
            mProgressImageView.setProgress(1f);

        } else if (mTbChatMessage.attachmentState == 2) {
            mProgressImageView.setProgress(1f);

        } else if (mTbChatMessage.attachmentState == 4) {
            mProgressImageView.setProgress(1f);

        } else if (mTbChatMessage.attachmentState == 3) {
            // only this state shows the download icon together with the current progress
            mProgressImageView.setProgress(mTbChatMessage.progress);
            ViewUtils.setImageDrawable(mDownloadIcon, getDrawable(2131232283));
            ViewUtils.setViewVisible(mDownloadIconLayout, true);

        } else if (mTbChatMessage.attachmentState == 0) {
            mProgressImageView.setProgress(1f);
        }
    }

    @Override
    public int getLayoutId() {
        return 2131493243;
    }

    @Override
    public void onViewHolderCreated(View itemView) {
        super.onViewHolderCreated(itemView);
        mProgressImageView = (ProgressImageView) itemView.findViewById(R.id.file_icon_progressview);
        mDownloadIcon = (ImageView) itemView.findViewById(R.id.download_icon);
        mFileNameTv = (TextView) itemView.findViewById(R.id.file_name_tv);
        mFileSizeTv = (TextView) itemView.findViewById(R.id.file_size_tv);
        mDownloadIconLayout = itemView.findViewById(R.id.top_layout);
        // An overlay tap sends what code 10, tagged "LEFT_FILE_EVENT", with no Bundle.
        mDownloadIconLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("filelog", "------------->" + mTbChatMessage.attachmentState);
                onCancelIconClick();
            }
        });

        rlFile = (RelativeLayout) itemView.findViewById(R.id.rl_file_item);
        // A manual tap passes false, which sets it apart from the bind-time call.
        rlFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFileItemClick(false);
            }
        });
        rlFile.setOnLongClickListener(this);
    }

    /**
     * Returns silently when no handler is set; otherwise sends what code 11 tagged
     * "LEFT_FILE_CLICK", with the flag under "isExecuteAutoDownload".
     */
    private void onFileItemClick(boolean isExecuteAutoDownload) {

        if (getChatItemHandler() == null)
            return;
        Bundle bundle = new Bundle();
        bundle.putBoolean("isExecuteAutoDownload", isExecuteAutoDownload);
        Message msg = getChatItemHandler().obtain(11, mTbChatMessage, "LEFT_FILE_CLICK", bundle);
        getChatItemHandler().sendMessage(msg);
    }

    @Override
    public void onBindViewHolder(@NonNull TbChatMessages chatMessageItem, int position) {
        super.onBindViewHolder(chatMessageItem, position);
        // Stored before changeStateUI and the auto-download check, because both read this field.
        mTbChatMessage = chatMessageItem;
        // The icon is chosen from both the local path and the file type.
        mProgressImageView.setImageResource(LogicHelper.getFileMimeIcon(chatMessageItem.localFilePath, chatMessageItem.fileType));
        mFileNameTv.setText(mTbChatMessage.name);
        mFileSizeTv.setText(LogicHelper.formatSizeShow(mTbChatMessage.size));

        changeStateUI();

        // This is evaluated on every bind; when true it takes the same path as a tap, with the
        // flag set to true.
        if (LogicHelper.isNeedAutoDownload(mTbChatMessage)) { // 自动下载文件逻辑
            onFileItemClick(true);
        }
    }

    private void onCancelIconClick() {
        if (getChatItemHandler() == null)
            return;
        Message msg = getChatItemHandler().obtain(10, mTbChatMessage, "LEFT_FILE_EVENT", null);
        getChatItemHandler().sendMessage(msg);
    }

    private void onChatLongClick() {
        if (getChatItemHandler() == null)
            return;

        // The Bundle carries the user's pin, this row's view type and the long-press position of
        // rlFile, added by ViewHolderUtils.
        final Bundle bundle = new Bundle();
        bundle.putString("key_mypin", getChattingUserInfo().getmMyPin());
        bundle.putInt("bundle_key_item_type", getItemViewType());

        ViewHolderUtils.addLongClickPos(bundle, rlFile);

        Message msg = getChatItemHandler().obtain(100, mTbChatMessage, "LEFT_FILE_LONG_CLICK", bundle);
        getChatItemHandler().sendMessage(msg);
    }

    /**
     * Has no handler check of its own; it is reached through onLongClick, which has already
     * checked for null.
     */
    private void onGroupChatLongClick() {
        final Bundle bundle = new Bundle();
        bundle.putString("key_mypin", getChattingUserInfo().getmMyPin());
        bundle.putInt("bundle_key_item_type", getItemViewType());
        ViewHolderUtils.addLongClickPos(bundle, rlFile);
        final Message msg = getChatItemHandler().obtain(101, mTbChatMessage, "GROUP_LEFT_FILE_LONG_CLICK", bundle);
        getChatItemHandler().sendMessage(msg);
    }

    /**
     * Returns false with no handler, so the press is not consumed; otherwise true. Group chats
     * send what code 101 and other chats send 100.
     */
    @Override
    public boolean onLongClick(View v) {
        if (getChatItemHandler() == null)
            return false;
        if (isGroupChat(mTbChatMessage)) {
            onGroupChatLongClick();
        } else {
            onChatLongClick();
        }
        return true;
    }

}
