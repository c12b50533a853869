/*
 * Static helpers that build and position platform Dialogs, popup menus and a loading dialog.
 * createChatMenu sizes a grid or list menu from the adapter's item count and places it at a touch
 * point through fitPosition, which picks a screen quadrant. createContactsMenu pins its menu to a
 * fixed horizontal offset. The two menu builders return null unless the context is a
 * FragmentActivity, so callers must check the result. The show and dismiss wrappers catch any
 * exception and print its stack trace instead of throwing.
 */
package com.jd.sdk.imui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imui.R;
import com.jd.sdk.imui.chatting.menu.ChatMenuAdapter;
import com.jd.sdk.imui.widget.popup.FileManagerPopMenu;
import com.jd.sdk.imui.widget.popup.ListPopMenu;
import com.jd.sdk.libbase.utils.DensityUtils;

import java.util.List;

public class DialogFactory {

    private DialogFactory() {
    }


    /**
     * 创建消息菜单弹窗
     */
    @CheckResult
    public static Dialog createChatMenu(Context context, int x, int y, ChatMenuAdapter adapter) {
        // Any other context, including a plain Activity, yields null.
        if (context instanceof FragmentActivity) {
            Dialog dialog;
            RecyclerView.LayoutManager layoutManager;
            int width;
            int height;
            if (adapter.isGird()) {
                dialog = createListDialog(context, R.layout.imui_dialog_list_gird);
                layoutManager = new GridLayoutManager(context, 6);

                int itemCount = adapter.getItemCount();
                // At this point height holds the combined width of the cells, at 45dp per item.
                height = itemCount * DensityUtils.dp2px(context, 45);

                int rows = 1;
                // Beyond six items the grid uses two rows and the width is capped at six cells.
                // For example, 8 items give a width of 6×45+20 = 290dp and a height of 2×72 =
                // 144dp.
                if (itemCount > 6) {//多于6个单独一行，分行
                    rows = 2;
                    height = 6 * DensityUtils.dp2px(context, 45);
                }
                // The width is the cell total plus 20dp. For example, 4 items give 4×45+20 = 200dp
                // wide.
                width = height + DensityUtils.dp2px(context, 20);
                // The height is then reset to 72dp per row.
                height = rows * DensityUtils.dp2px(context, 72);
            } else {
                dialog = createListDialog(context, R.layout.imui_dialog_list_menu);
                layoutManager = new LinearLayoutManager(context);

                width = DensityUtils.dp2px(context, 150);
                // A list menu is 150dp wide and 45dp tall per item, so 3 items give 135dp.
                height = DensityUtils.dp2px(context, 45) * adapter.getItemCount();
            }

            // FLAG_ALT_FOCUSABLE_IM on a focusable window marks it as not needing to interact with
            // the input method.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            RecyclerView recyclerView = dialog.findViewById(R.id.rcv_content);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);

            // Width and height are in pixels, as produced by dp2px.
            fitPosition(dialog, x, y, width, height);
            return dialog;
        } else {
            return null;
        }
    }

    /**
     * 创建联系人菜单弹窗
     */
    @CheckResult
    public static Dialog createContactsMenu(Context context, int y, ChatMenuAdapter adapter) {
        if (context instanceof FragmentActivity) {
            Dialog dialog = createListDialog(context, R.layout.imui_dialog_list_menu);
            RecyclerView recyclerView = dialog.findViewById(R.id.rcv_content);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setAdapter(adapter);

            int width = DensityUtils.dp2px(context, 150);
            int height = DensityUtils.dp2px(context, 45) * adapter.getItemCount();
            int x = DensityUtils.getScreenWidth();

            Window window = dialog.getWindow();
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = width;
            attributes.height = height;
            // The menu starts a quarter of the screen width from the left edge; on a 1080px screen
            // that is 270px.
            attributes.x = x / 4;
            attributes.y = y;
            // TOP|START gravity makes x and y offsets from the top-left corner.
            window.setGravity(Gravity.TOP | Gravity.START);
            window.setAttributes(attributes);
            return dialog;
        } else {
            return null;
        }
    }

    /**
     * 适配弹窗x和y的位置
     */
    private static void fitPosition(Dialog dialog, int x, int y, int width, int height) {
        // A null dialog leaves nothing to position.
        if (dialog == null) {
            return;
        }
        int w = DensityUtils.getScreenWidth();
        int h = DensityUtils.getScreenHeight();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = width;
        attributes.height = height;
        // Each touch point matches exactly one branch, and ties on the centre lines go to the
        // first branch that accepts them. With RIGHT gravity, x counts from the right edge, so w -
        // x puts the menu's right edge at the touch point. For example, with w=1080 and h=1920, a
        // touch at (900,300) gives x=180 and y=300.
        if (x >= w / 2 && y <= h / 2) {//右上角
            window.setGravity(Gravity.TOP | Gravity.RIGHT);
            attributes.x = w - x;
            attributes.y = y;
        } else if (x < w / 2 && y < h / 2) {//左上角
            window.setGravity(Gravity.TOP | Gravity.LEFT);
            attributes.x = x;
            attributes.y = y;
        } else if (x <= w / 2 && y >= h / 2) {//左下角
            window.setGravity(Gravity.BOTTOM | Gravity.LEFT);
            attributes.x = x;
            attributes.y = h - y;
        } else if (x > w / 2 && y > h / 2) {//右下角
            window.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
            attributes.x = w - x;
            attributes.y = h - y;
        }
        // The edited attributes only apply once they are written back to the window.
        window.setAttributes(attributes);
    }


    /**
     * 两个按钮对话框
     *
     * @param context                   上下文
     * @param message                   消息
     * @param cancelButtonListener      取消点击事件
     * @param onClickMainButtonListener 确定点击事件
     * @return 返回弹窗
     */
    @CheckResult
    public static Dialog createDialogOkCancel(Context context, CharSequence message,
                                              View.OnClickListener cancelButtonListener,
                                              View.OnClickListener onClickMainButtonListener) {
        // The cancel listener comes before the main listener here, while createDialogWithStyle2
        // takes the main button first, so the arguments are reordered.
        return createDialogWithStyle2(context, message,
                context.getResources().getString(R.string.imui_dialog_ok),
                onClickMainButtonListener,
                context.getResources().getString(R.string.imui_dialog_cancel),
                cancelButtonListener);
    }

    /**
     * 创建两个按钮对话框
     *
     * @param context                   上下文
     * @param message                   消息
     * @param titleMainButton           主按钮标题
     * @param onClickMainButtonListener 主按钮点击事件
     * @param cancelButtonTitle         取消按钮标题
     * @param cancelButtonListener      取消按钮点击事件
     * @return 返回弹窗
     */
    @CheckResult
    public static Dialog createDialogWithStyle2(Context context, CharSequence message,
                                                String titleMainButton, View.OnClickListener onClickMainButtonListener,
                                                String cancelButtonTitle, View.OnClickListener cancelButtonListener) throws IllegalArgumentException {
        // Every text argument must be non-empty and the context non-null; otherwise
        // IllegalArgumentException is thrown before any dialog is built.
        if (context == null) {
            throw new IllegalArgumentException("the param context can not be null in this dialog style");
        }
        if (TextUtils.isEmpty(message)) {
            throw new IllegalArgumentException("the param message can not be empty in this dialog style");
        }
        if (TextUtils.isEmpty(titleMainButton)) {
            throw new IllegalArgumentException("the param leftButtonText can not be empty in this dialog style");
        }
        if (TextUtils.isEmpty(cancelButtonTitle)) {
            throw new IllegalArgumentException("the param rightButtonText can not be empty in this dialog style");
        }

        Dialog dialog = new Dialog(context, R.style.style_dialog_dark);
        dialog.setContentView(R.layout.dd_submit_two_button_dialog_style);
        // Touching outside does not close this dialog. The buttons only run the given listeners,
        // so a listener must dismiss the dialog itself.
        dialog.setCanceledOnTouchOutside(false);

        TextView textViewMessage = dialog.findViewById(R.id.dialog_message);
        textViewMessage.setText(message);

        Button mainButton = dialog.findViewById(R.id.btn_main);
        mainButton.setText(titleMainButton);
        mainButton.setOnClickListener(onClickMainButtonListener);

        Button minorButton = dialog.findViewById(R.id.btn_minor);
        minorButton.setText(cancelButtonTitle);
        minorButton.setOnClickListener(cancelButtonListener);
        return dialog;
    }


    /**
     * 创建列表对话框
     */
    @CheckResult
    public static Dialog createListDialog(Context context, int viewRes) {
        Dialog dialog = new Dialog(context, R.style.dd_history_delete_dialog_style);
        dialog.setCanceledOnTouchOutside(true);//点击空白处消失
        // The content is set before returning, so callers can call findViewById on the dialog
        // right away.
        dialog.setContentView(viewRes);//设置布局
        return dialog;
    }

    /**
     * 创建一个列表弹窗
     */
    @CheckResult
    public static ListPopMenu createListPopMenu(@NonNull Activity activity,
                                                @NonNull List<ListPopMenu.ListPopMenuBean> items,
                                                @NonNull ListPopMenu.OnItemClickListener itemClickListener) {
        ListPopMenu popMenu = new ListPopMenu(activity);
        ListPopMenu.ListPopMenuAdapter adapter = new ListPopMenu.ListPopMenuAdapter();
        // create receives the adapter before its items and click listener are set.
        popMenu.create(adapter);
        adapter.setItems(items);
        adapter.setOnItemClickListener(itemClickListener);
        return popMenu;
    }

    /**
     * 创建一个文件管理弹窗
     */
    @CheckResult
    public static FileManagerPopMenu createFileManagerPopMenu(
            @NonNull Activity activity,
            @NonNull List<FileManagerPopMenu.PopMenuBean> items,
            @NonNull FileManagerPopMenu.OnItemClickListener itemClickListener) {
        FileManagerPopMenu menu = new FileManagerPopMenu(activity);
        FileManagerPopMenu.FileManagerPopMenuAdapter adapter = new FileManagerPopMenu.FileManagerPopMenuAdapter();
        menu.create(adapter);
        adapter.setItems(items);
        adapter.setOnItemClickListener(itemClickListener);
        return menu;
    }


    @CheckResult
    public static Dialog createLoadingDialog(Activity activity) {
        return new TransparentProgressDialog(activity);
    }


    /**
     * 创建一个会议列表
     */
    @CheckResult
    public static MeetingListDialog createMeetingListDialog(Activity activity, MeetingListDialog.OnItemClickListener onItemClickListener) {
        MeetingListDialog meetingListDialog = new MeetingListDialog(activity);
        meetingListDialog.setOnItemClickListener(onItemClickListener);
        return meetingListDialog;
    }

    static class TransparentProgressDialog extends Dialog {

        public TransparentProgressDialog(Context context) {
            // The content view is set in the constructor, so the dialog is ready without any
            // further setup.
            super(context, R.style.transparent_dialog);
            getWindow().setBackgroundDrawableResource(R.color.transparent);
            setContentView(R.layout.dd_loading_dialog_style);
        }
    }

    /**
     * A null dialog, or a dismiss that fails, ends up in the catch block as well; neither is
     * rethrown.
     */
    public static void dismissDialog(Dialog dialog) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showDialog(Dialog dialog) {
        try {
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void dismissDialog(DialogFragment dialog) {
        try {
            dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showDialog(DialogFragment dialog, FragmentManager fm) {
        try {
            // The fragment is added with a null tag.
            dialog.show(fm, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final long MAX_SHOW_LOADING_TIME = 1000 * 5;

}
