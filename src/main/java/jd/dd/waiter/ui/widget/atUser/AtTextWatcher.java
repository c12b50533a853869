/*
 * Tracks @-mentions in a chat input box. It notifies a listener when a single '@' is typed,
 * inserts a chosen user's display name at the cursor, and later reports which recorded users are
 * still mentioned in the final message. insertAtUser records the user and stores the pin and group
 * id that formatKey uses, and getAtUsers reuses those stored values, so it depends on an earlier
 * insert. The EditText is held weakly, and bindEditText only takes a new one once the old one is
 * gone.
 */
package jd.dd.waiter.ui.widget.atUser;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.util.StringUtils;

public class AtTextWatcher implements TextWatcher {

    private static final String TAG = AtTextWatcher.class.getSimpleName();

    private WeakReference<EditText> mEditTextWeakReference;

    private List<TbChatMessages.AtUser> mAtUsers = new ArrayList<>();

    //回调监听器
    private OnAtListener mOnAtListener;
    private String myPin;
    private String gid;

    /**
     * Builds the mention text that follows '@'. The all-members marker maps to a string resource,
     * a non-empty gid uses the cached group nickname, and otherwise the cached user name is used.
     * Each result ends in a space, e.g. name "Li" gives "Li ", and a null user gives "".
     */
    private String formatKey(TbChatMessages.AtUser atUser, String myPin, String gid) {
        if(atUser == null) {
            return "";
        }
        if(TextUtils.equals(atUser.pin, "dongdong_group_chat_at_all_users")) {
            return StringUtils.string(2131821015) + " ";
        }

        if(TextUtils.isEmpty(gid)) {
            return LogicUtils.getUserNameByCache(myPin, atUser.pin, atUser.app) + " ";
        } else {
            return LogicUtils.getGroupUserNameByCache(myPin, gid, atUser.pin, atUser.app) + " ";
        }
    }

    private EditText getBindEditText() {
        if(mEditTextWeakReference != null && mEditTextWeakReference.get() != null) {
            return mEditTextWeakReference.get();
        }
        return null;
    }


    private void insertAtUserToEditText(TbChatMessages.AtUser atUser, String name, String myPin, String gid) {
        if(getBindEditText() == null)  {
            return;
        }
        final EditText editText = getBindEditText();
        // The whole text is rebuilt and replaced, then the cursor moves past the insert. For
        // example, with text "ab", cursor 1 and at "Li ", the result is "aLi b" with the cursor at
        // 1 + 3 = 4.
        final int selection = editText.getSelectionStart();
        final StringBuilder str = new StringBuilder(editText.getText().toString());
        String at = formatKey(atUser, myPin, gid);
        // A non-empty name is placed in front of the formatted key.
        if(!TextUtils.isEmpty(name)) {
            at = name + at;
        }
        str.insert(selection, at);
        editText.setText(str.toString());
        editText.setSelection(selection + at.length());
    }

    //绑定被编辑的 EditText
    public void bindEditText(EditText editText) {
        // A second live EditText is ignored; rebinding only happens when nothing is bound or the
        // old view has been collected.
        if(mEditTextWeakReference == null || mEditTextWeakReference.get() == null) {
            mEditTextWeakReference = new WeakReference<>(editText);
        }
    }

    public void clearAtUser() {
        mAtUsers.clear();
    }

    /**
     * Returns null for an empty message or when nothing is recorded. Otherwise it keeps each
     * recorded user whose "@" plus key still appears in msgStr, without duplicates, so mentions
     * the user deleted from the text are dropped. Keys use the myPin and gid from the latest
     * insert.
     */
    public List<TbChatMessages.AtUser> getAtUsers(String msgStr) {

        if(TextUtils.isEmpty(msgStr)) {
            return null;
        }

        if(mAtUsers == null || mAtUsers.size() == 0) {
            return null;
        }

        List<TbChatMessages.AtUser> atUsers = new ArrayList<>();
        for(TbChatMessages.AtUser atUser : mAtUsers) {
            String at = "@" + formatKey(atUser, myPin, gid);
            if(msgStr.contains(at)) {
                if(!atUsers.contains(atUser)) atUsers.add(atUser);
            }
        }
        return atUsers;
    }

    public void insertAtUser(TbChatMessages.AtUser atUser, String name, String myPin, String gid) {
        if(atUser != null) {
            // The same user can be recorded more than once; getAtUsers removes the duplicates.
            mAtUsers.add(atUser);
            this.myPin = myPin;
            this.gid = gid;
            insertAtUserToEditText(atUser, name, myPin, gid);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        return;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //只针对添加的文本处理
        //删除情况暂不处理
        if (count != 1) {
            // Only single-character insertions are handled. Pastes, multi-character inserts and
            // deletions end here, and s.charAt(start) is then the character just typed.
            return;
        }
        //判断是否是@字符
        char atKey = s.charAt(start);
        if (atKey != '@') {
            return;
        }
        //回调onAt方法
        if (mOnAtListener != null) {
            mOnAtListener.onAt();
        }

    }

    @Override
    public void afterTextChanged(Editable s) {
        return;
    }

    // 设置监听方法
    public void setOnAtListener(OnAtListener listener) {
        mOnAtListener = listener;
    }

}
