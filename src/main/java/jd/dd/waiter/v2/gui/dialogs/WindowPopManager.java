/*
 * Keeps at most one dialog wrapper per integer type in a static concurrent map. Callers wrap a
 * Dialog, which gives the wrapper a random id, register it under a type, and later ask for it to
 * be shown or removed. Both show and remove act only when the wrapper passed has the same id as
 * the one registered for that type, so a replaced wrapper can neither show nor remove its
 * successor. Registration has to come before popDialog, otherwise nothing is shown.
 */
package jd.dd.waiter.v2.gui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 用于管理窗口弹出类型
 *
 */
public class WindowPopManager {

    /**
     * 不同的弹出窗口类型，在展示的时候如果有某一个需要特殊处理，用这个进行区分
     */
    public static final int USER_STATUS_TYPE = 1;

    /**
     * Static, so registrations outlive any single screen. ConcurrentHashMap rejects null values,
     * so a null wrapper cannot be registered.
     */
    private static Map<Integer, PopDialogWrapper> mDialogMap = new ConcurrentHashMap<>();

    /**
     * 用包装对象包装要弹出的窗口
     *
     * @param window 可以进行弹出的窗口对象
     */
    public static PopDialogWrapper createPopSingleDialog(Dialog window) {
        // Every call makes a new id, so wrapping the same Dialog twice gives two wrappers that do
        // not match each other.
        PopDialogWrapper dialogWrapper = new PopDialogWrapper(window);
        return dialogWrapper;
    }

    /**
     * 触发窗口弹层，弹层可能不会弹出来，这里有些影响因子
     *
     * @param context 上下文，为空时不弹出
     * @param key     弹窗类型
     * @param wrapper 对外提供的弹窗对象
     */
    public static void popDialog(Context context, int key, PopDialogWrapper wrapper) {
        // For example, if A and then B are registered under type 1, popDialog(ctx, 1, A) stops at
        // the id check and neither dialog is shown.
        if (mDialogMap == null || mDialogMap.isEmpty()) return;
        PopDialogWrapper currentWrapper = mDialogMap.get(key);
        if (wrapper == null || currentWrapper == null) return;
        if (!TextUtils.equals(currentWrapper.getId(), wrapper.getId())) return;
        Dialog dialog = currentWrapper.getDialog();
        // A dialog already on screen is not shown again, and the context is only checked for null
        // and is never used to show it.
        if (dialog == null || dialog.isShowing()) return;
        if (context == null) return;
        dialog.show();
    }

    /**
     * 从弹窗集合中移除窗口弹层
     *
     * @param key     弹窗类型
     * @param wrapper 对外提供的弹窗对象
     */
    public static void removePopSingleDialog(int key, PopDialogWrapper wrapper) {
        if (mDialogMap == null || mDialogMap.isEmpty()) return;
        PopDialogWrapper currentWrapper = mDialogMap.get(key);
        if (wrapper == null || currentWrapper == null) return;
        if (!TextUtils.equals(currentWrapper.getId(), wrapper.getId())) return;
        mDialogMap.remove(key);
    }

    /**
     * 按类型保存弹窗对象
     *
     * @param type    弹窗类型
     * @param wrapper 对外提供的弹窗对象
     */
    public static void setPopSingleDialog(int type, PopDialogWrapper wrapper) {
        if (mDialogMap == null) {
            mDialogMap = new ConcurrentHashMap<>();
        }
        // Replaces any earlier wrapper for this type without dismissing that wrapper's dialog.
        mDialogMap.put(type, wrapper);
    }

    /**
     * 窗口弹层包装类
     */
    public static class PopDialogWrapper {
        private String mId;//唯一id
        private Dialog mDialog;//可以进行弹出的窗口对象

        public PopDialogWrapper(Dialog window) {
            // This random UUID string is the identity that popDialog and removePopSingleDialog
            // compare with TextUtils.equals.
            mId = UUID.randomUUID().toString();
            mDialog = window;
        }

        public Dialog getDialog() {
            return mDialog;
        }

        public String getId() {
            return mId;
        }
    }

}
