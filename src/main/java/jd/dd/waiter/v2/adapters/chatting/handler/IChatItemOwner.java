/*
 * Describes the host that a chat item handler calls back into. The host supplies the activity,
 * fragment, current pin and menu dialog manager. It also accepts list edits, resend requests and
 * audio playback control for individual messages.
 */
package jd.dd.waiter.v2.adapters.chatting.handler;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.file.upload.uploader.FileUploaderBean;
import jd.dd.waiter.ui.task.ImageMessage;
import jd.dd.waiter.ui.widget.dialog.chatmenu.ChatMenuDialogManager;

public interface IChatItemOwner {
     Activity obtainActivity();

     Fragment obtainFragment();

     boolean isWorkmate();

     void notifyDataSetChanged();

     void addChatMsg(TbChatMessages msg);

     void clearInterceptOnResend(TbChatMessages msg);

     void replaceChatMsg(TbChatMessages old, TbChatMessages newMsg);

     void remove(TbChatMessages msg);

     void resendVideoMessage(TbChatMessages msg);

     void resendImageMessage(TbChatMessages msg);

     /**
      * GroupDefaultLongClickEvent reads this once at construction and treats null as no menu.
      */
     ChatMenuDialogManager getChatMenuDialog();

     String getMyPin();

     void audioMessagePlay(TbChatMessages message);

     void stopAudioPlay(TbChatMessages message);

     /**
      * The four deprecated upload callbacks cover starting a file send, finishing an image or
      * video-thumbnail upload, and reporting an upload error.
      */
     @Deprecated
     void startSendFileMsg(FileUploaderBean fileUploaderBean, boolean isOriginImage);

     @Deprecated
     void imageUploadComplete(TbChatMessages mMsg, String url, String thumb, String localPath, boolean isGif);

     @Deprecated
     void videoThumbnailUploadComplete(TbChatMessages msg, String thumbnailPath, String localThumbNailPath, String videoPath, ImageMessage imageMessage, boolean isSendUrl, Context contxt);

     @Deprecated
     void uploadMediaError(String errorMsg, ImageMessage netImageMessage);
}
