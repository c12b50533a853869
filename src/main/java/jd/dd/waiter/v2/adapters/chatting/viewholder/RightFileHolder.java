/*
 * Renders an outgoing file-attachment chat row: it shows the file's type icon, name, formatted
 * size and transfer progress, and forwards taps, download-icon clicks and long presses to the chat
 * item handler as Messages with their own codes and tags. onViewHolderCreated must run first to
 * look up the views and attach the listeners. Each onBindViewHolder then stores the bound
 * TbChatMessages in mTbChatMessage, which every callback reads, so they always act on the row's
 * current message. A bind can also send the file-click message itself when LogicHelper asks for
 * auto download, flagging it so the receiver can tell it from a user tap.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder;

import jd.dd.waiter.R;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.gui.widgets.ProgressImageView;

public class RightFileHolder extends BaseRightChatItemHolder implements View.OnLongClickListener {
    private ProgressBar mPb;
    private ProgressImageView mProgressImageView;
    private TextView mFileNameTv;
    private TextView mFileSizeTv;
    private ImageView mDownloadIcon;
    private RelativeLayout rlFile;
    private View mContentLayout;
    private ConstraintLayout mRootLayout;
    private View mRobotMarkView;

    /**
     * Set on every bind and read by all the click callbacks; before the first bind it is null.
     */
    private TbChatMessages mTbChatMessage;

    public RightFileHolder(@NonNull Context context, @NonNull View itemView, @NonNull AbsChattingMessageAdapter adapter, @NonNull ChattingUserInfo userInfo) {
        super(context, itemView, adapter, userInfo);
        this.TAG = RightFileHolder.class.getSimpleName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.v2_view_chat_layout_item_right_file;
    }

    @Override
    public boolean isEnableEdit() {
        return true;
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false reports the long press as not consumed; true is returned only once a
        // message has been dispatched.
        if (getChatItemHandler() == null) {
            return false;
        }
        // Group and one-to-one chats differ only in the message code (101 versus 100) and the tag
        // sent with it.
        if (isGroupChat(mTbChatMessage)) {
            onGroupChatLongClick();
        } else {
            onChatLongClick();
        }
        return true;
    }

    @Override
    public void onViewHolderCreated(View convertView) {
        super.onViewHolderCreated(convertView);

        mPb = convertView.findViewById(R.id.pb);
        mProgressImageView = convertView.findViewById(R.id.iv_icon);
        mFileNameTv = convertView.findViewById(R.id.tv_file_name);
        mFileSizeTv = convertView.findViewById(R.id.tv_file_size);
        mDownloadIcon = convertView.findViewById(R.id.download_icon);

        // Sends code 10 for the bound message; changeStateUI makes this icon visible only when
        // attachmentState is 3.
        mDownloadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.e("devtag", "-------" + mTbChatMessage.attachmentState);
                downloadFile();
            }
        });
        rlFile = convertView.findViewById(R.id.rl_file);
        // A user tap passes false, while the auto-download path in onBindViewHolder passes true
        // through the same message.
        rlFile.setOnClickListener(v -> onFileItemClick(false));
        rlFile.setOnLongClickListener(this);

        // Same id as rlFile, so the robot-mark width check in setupRobotMark measures the file box
        // itself.
        mContentLayout = convertView.findViewById(R.id.rl_file);
        mRootLayout = convertView.findViewById(R.id.rl_file_root);
        mRobotMarkView = convertView.findViewById(R.id.robot_avatar);
    }

    @Override
    public void onBindViewHolder(@NonNull TbChatMessages entity, int position) {
        super.onBindViewHolder(entity, position);
        this.mTbChatMessage = entity;
        // The send spinner is visible only while the message state equals 2.
        ViewUtils.setViewVisible(mPb, entity.state == 2);

        // The icon is picked from both the local file path and the declared file type.
        mProgressImageView.setImageResource(LogicHelper.getFileMimeIcon(mTbChatMessage.localFilePath, mTbChatMessage.fileType));
        // Must come after mTbChatMessage is assigned, since changeStateUI reads only that field.
        changeStateUI();

        mFileNameTv.setText(mTbChatMessage.name);
        mFileSizeTv.setText(LogicHelper.formatSizeShow(mTbChatMessage.size));

        // This check runs on every bind, so whether the click message is sent again when the row
        // is rebound depends on LogicHelper.isNeedAutoDownload.
        boolean autoDownload = LogicHelper.isNeedAutoDownload(mTbChatMessage);
        if (autoDownload) {
            onFileItemClick(true);
        }
        setupRobotMark(entity);
    }

    /**
     * Updates the progress and the download icon for the attachment state;
     * only state 3 shows the download icon.
     */
    private void changeStateUI() {
        // Hiding first keeps a recycled row from still showing the icon of an earlier state-3
        // message. States 0, 1, 2, 4, 5, 6, 7, 8 and -2 all set full progress (1f); state 3 uses
        // the message's own value, e.g. 0.4f draws partial progress. Any other state leaves the
        // previous progress unchanged.
        ViewUtils.setViewVisible(mDownloadIcon, false);
        if (mTbChatMessage.attachmentState == 0) {
            mProgressImageView.setProgress(1f);
        } else if (mTbChatMessage.attachmentState == 5) {
            mProgressImageView.setProgress(1f);
        } else if (mTbChatMessage.attachmentState == 8) {
            mProgressImageView.setProgress(1f);
        } else if (mTbChatMessage.attachmentState == 7) {
            mProgressImageView.setProgress(1f);
        } else if (mTbChatMessage.attachmentState == 6) {
            mProgressImageView.setProgress(1f);
        } else if (mTbChatMessage.attachmentState == 1) {
            mProgressImageView.setProgress(1f);
        } else if (mTbChatMessage.attachmentState == 2) {
            mProgressImageView.setProgress(1f);
        } else if (mTbChatMessage.attachmentState == 4) {
            mProgressImageView.setProgress(1f);
        } else if (mTbChatMessage.attachmentState == 3) {
            mProgressImageView.setProgress(mTbChatMessage.progress);
            ViewUtils.setImageDrawable(mDownloadIcon, getDrawable(R.drawable.chatting_icon_download));
            ViewUtils.setViewVisible(mDownloadIcon, true);
        } else if (mTbChatMessage.attachmentState == -2) {
            mProgressImageView.setProgress(1f);
        }
    }

    private void downloadFile() {
        if (getChatItemHandler() == null) {
            return;
        }
        // Code 10 with the tag "RIGHT_FILE_EVENT" and no extra bundle.
        Message msg = getChatItemHandler().obtain(10, mTbChatMessage, "RIGHT_FILE_EVENT", null);
        getChatItemHandler().sendMessage(msg);
    }

    private void onFileItemClick(boolean isExecuteAutoDownload) {
        if (getChatItemHandler() == null) {
            return;
        }
        // The bundle holds only the auto-download flag; the message object travels as the Message
        // payload.
        Bundle msgBundle = new Bundle();
        msgBundle.putBoolean("isExecuteAutoDownload", isExecuteAutoDownload);
        Message msg = getChatItemHandler().obtain(11, mTbChatMessage, "RIGHT_FILE_CLICK", msgBundle);
        getChatItemHandler().sendMessage(msg);
    }

    private void onChatLongClick() {
        if (getChatItemHandler() == null) {
            return;
        }
        Bundle msgBundle = new Bundle();
        // Carries the user's own pin, this row's view type and long-press position data that
        // ViewHolderUtils adds from rlFile.
        msgBundle.putString("key_mypin", getChattingUserInfo().getmMyPin());
        msgBundle.putInt("bundle_key_item_type", getItemViewType());
        ViewHolderUtils.addLongClickPos(msgBundle, rlFile);
        Message msg = getChatItemHandler().obtain(100, mTbChatMessage, "RIGHT_FILE_LONG_CLICK", msgBundle);
        getChatItemHandler().sendMessage(msg);
    }

    private void onGroupChatLongClick() {
        // Reached only from onLongClick after its handler null check.
        Bundle msgBundle = new Bundle();
        msgBundle.putString("key_mypin", getChattingUserInfo().getmMyPin());
        msgBundle.putInt("bundle_key_item_type", getItemViewType());
        ViewHolderUtils.addLongClickPos(msgBundle, rlFile);
        Message msg = getChatItemHandler().obtain(101, mTbChatMessage, "GROUP_RIGHT_FILE_LONG_CLICK", msgBundle);
        getChatItemHandler().sendMessage(msg);
    }

    private void setupRobotMark(TbChatMessages msg) {
        if (msg != null && msg.msgSourceFlag == TcpConstant.MSG_SOURCE_FLAG_ROBOT) {
            ViewUtils.setViewVisible(mRobotMarkView, View.VISIBLE);
            // 是否需要修正RobotMarkView的布局
            int robotMarkWidth = 0;
            int contentWidth = 0;
            if (mRobotMarkView != null) {
                // A measure spec of 0 means UNSPECIFIED, so both widths are the views' natural
                // widths, not their laid-out sizes.
                mRobotMarkView.measure(0, 0);
                robotMarkWidth = mRobotMarkView.getMeasuredWidth();
            }
            if (mContentLayout != null) {
                mContentLayout.measure(0, 0);
                contentWidth = mContentLayout.getMeasuredWidth();
            }
            // Example: content 200px wide and mark 80px wide means the mark's right constraint is
            // cleared and its left edge is tied to rl_file's left edge; if the content is the same
            // width or narrower, the constraints stay as they are.
            if (contentWidth > robotMarkWidth) {
                // RobotMarkView布局需要修正：与content左对齐
                try {
                    ConstraintSet set = new ConstraintSet();
                    set.clone(mRootLayout);
                    set.clear(R.id.robot_avatar, ConstraintSet.RIGHT);
                    set.connect(R.id.robot_avatar, ConstraintSet.LEFT, R.id.rl_file, ConstraintSet.LEFT);
                    set.applyTo(mRootLayout);
                } catch (Exception e) {
                    LogUtils.e(TAG, e.getMessage());
                }
            }
        } else {
            ViewUtils.setViewVisible(mRobotMarkView, View.GONE);
        }
    }
}
