/*
 * Runs a file picker that loads files on a background thread and shows them through
 * FileManagerAdapter. The files come either from the user's chat download directory or, as
 * document-type files, from the device media store, and tapped beans are kept in mSelectedFiles.
 * The title opens a pop menu that switches source, the search icon opens FileSearchFragment with
 * the current list and selection, and send returns the selection to the calling activity. Each
 * load builds new bean objects and re-marks them selected by matching name and formatted size
 * against mSelectedFiles. initArguments must set mMyKey before getChatFiles runs, since the
 * download directory is derived from it.
 */
package com.jd.sdk.imui.filemanager;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.jd.sdk.imcore.file.FileManageUtils;
import com.jd.sdk.imcore.utils.FileType;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.filemanager.search.FileSearchFragment;
import com.jd.sdk.imui.group.settings.widget.LoadingDialog;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.UIHelper;
import com.jd.sdk.imui.ui.base.delegate.DDBaseAppDelegate;
import com.jd.sdk.imui.utils.RecyclerViewUtils;
import com.jd.sdk.imui.widget.dialog.DialogFactory;
import com.jd.sdk.imui.widget.popup.FileManagerPopMenu;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.thread.BackgroundTask;
import com.jd.sdk.libbase.utils.thread.ThreadUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileManagerViewDelegate extends DDBaseAppDelegate implements View.OnClickListener {

    private static final String TAG = FileManagerViewDelegate.class.getSimpleName();

    private Fragment mFragment;
    /**
     * Read from the "myKey" argument; stays null when the fragment has no arguments.
     */
    private String mMyKey;

    // 已选中的文件列表
    private final ArrayList<FileInfoBean> mSelectedFiles = new ArrayList<>();
    private TextView tvTitle;
    private TextView tvSendFile;
    private FileManagerAdapter mFileManagerAdapter;
    /**
     * Created lazily on the first title tap and reused afterwards.
     */
    private FileManagerPopMenu mPopMenu;

    void initArguments(Fragment fragment) {
        mFragment = fragment;
        if (fragment != null && fragment.getArguments() != null) {
            mMyKey = mFragment.getArguments().getString("myKey");
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        initTitleBar();
        initRecyclerView();
        // Chat files are the source shown when the page opens.
        getChatFiles();
    }

    private void initRecyclerView() {
        RecyclerView recyclerView = get(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Turning off change animations keeps notifyItemChanged from cross-fading a row each time
        // its checkmark toggles.
        if (recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        mFileManagerAdapter = new FileManagerAdapter();
        recyclerView.setAdapter(mFileManagerAdapter);

        RecyclerViewUtils.setOnItemClickListener(recyclerView, (v, pos) -> {
            List<FileInfoBean> fileInfoBeans = mFileManagerAdapter.getData();
            // Ignores a click position past the end of the current list.
            if (!fileInfoBeans.isEmpty() && pos < fileInfoBeans.size()) {
                FileInfoBean fileBean = fileInfoBeans.get(pos);
                // The flag is flipped on the adapter's own bean, so only this row needs rebinding,
                // and mSelectedFiles gains or loses that same object reference.
                fileBean.isSelected = !fileBean.isSelected;
                mFileManagerAdapter.notifyItemChanged(pos);
                if (fileBean.isSelected) {
                    mSelectedFiles.add(fileBean);
                } else {
                    mSelectedFiles.remove(fileBean);
                }
                checkSendFileViewStatus();
            }
        });
    }

    private void initTitleBar() {
        tvTitle = get(R.id.tv_title);
        tvSendFile = get(R.id.tv_send_file);

        // img_back has no branch of its own in onClick and falls through to finishing the
        // activity.
        setOnClickListener(this, R.id.img_back, R.id.tv_title,
                R.id.tv_send_file, R.id.img_search);
    }

    private void changeTitleIcon(boolean isExpand) {
        int titleIconRes = isExpand ? R.drawable.jmui_btn_file_up : R.drawable.jmui_btn_file_down;
        Drawable drawable = ContextCompat.getDrawable(getActivity(), titleIconRes);
        tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        // The padding value is in raw pixels, which is what setCompoundDrawablePadding takes.
        tvTitle.setCompoundDrawablePadding(5);
    }

    private void showPopMenu(View view) {
        if (mPopMenu == null) {
            List<FileManagerPopMenu.PopMenuBean> popMenuBeans = new ArrayList<>();
            popMenuBeans.add(new FileManagerPopMenu.PopMenuBean(string(R.string.jmui_file_manager_chat_file), true));
            popMenuBeans.add(new FileManagerPopMenu.PopMenuBean(string(R.string.jmui_file_manager_local_file), false));

            mPopMenu = DialogFactory.createFileManagerPopMenu(getActivity(), popMenuBeans, bean -> {
                tvTitle.setText(bean.text);
                // The source is chosen by comparing the picked label with the chat-files string;
                // any other label loads local files.
                if (TextUtils.equals(bean.text, string(R.string.jmui_file_manager_chat_file))) {
                    getChatFiles();
                } else {
                    getLocalFiles();
                }
                mPopMenu.dismissPopup();
            });
        }

        // A title tap while the menu is open closes it, so the title acts as a toggle.
        if (mPopMenu.isShowing()) {
            mPopMenu.dismissPopup();
        } else {
            mPopMenu.showPopupWithMask(view);
            changeTitleIcon(true);
        }

        // Set on every call, so whenever the menu closes, by a pick or otherwise, the arrow turns
        // back down.
        mPopMenu.setOnDismissListener(() -> changeTitleIcon(false));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_title) {
            showPopMenu(view);
        } else if (view.getId() == R.id.tv_send_file) {
            LogUtils2.info(TAG, "选中的文件大小=" + mSelectedFiles.size());
            Intent data = new Intent();
            // The whole selection goes back as a parcelable list under "selectedFiles" with
            // RESULT_OK, and then the activity closes.
            data.putParcelableArrayListExtra("selectedFiles", mSelectedFiles);
            getActivity().setResult(Activity.RESULT_OK, data);
            finishActivity();
        } else if (view.getId() == R.id.img_search) {
            startFileSearchPage();
        } else {
            finishActivity();
        }
    }

    /**
     * Holds the adapter's list reference as it was last handed to search.
     */
    private ArrayList<FileInfoBean> mFiles = new ArrayList<>();

    private void startFileSearchPage() {
        mFiles = mFileManagerAdapter.getData();
        FileSearchFragment searchFragment = FileSearchFragment.newInstance(mFiles, mSelectedFiles);
        UIHelper.startFragment(getActivity(), mFragment, searchFragment);
    }

    private void checkSendFileViewStatus() {
        // Send is disabled when nothing is selected; with three files selected, for example, the
        // label is jmui_send_file_count formatted with 3.
        tvSendFile.setEnabled(!mSelectedFiles.isEmpty());
        if (!mSelectedFiles.isEmpty()) {
            tvSendFile.setText(string(R.string.jmui_send_file_count, mSelectedFiles.size()));
        } else {
            tvSendFile.setText(string(R.string.jmui_send_file));
        }
    }

    /**
     * 获取会话文件列表
     */
    private void getChatFiles() {
        ThreadUtils2.execute(new BackgroundTask<ArrayList<FileInfoBean>>() {
            @Override
            public ArrayList<FileInfoBean> doInBackground() throws Exception {
                String tag = ">>> getChatFiles ";
                LogUtils2.info(TAG, tag);

                // Lists the entries of this user's download directory; a null or empty result
                // yields an empty list and shows the empty view.
                String userDownloadDir = ChatUtils.getUserDownloadDir(mMyKey);
                ArrayList<FileInfoBean> fileInfoList = new ArrayList<>();
                File[] files = FileManageUtils.listDirs(userDownloadDir);
                if (files != null && files.length != 0) {
                    for (File file : files) {
                        FileInfoBean bean = new FileInfoBean();
                        bean.filePath = file.getPath();
                        bean.fileName = file.getName();
                        // The size is stored already formatted for display, and this string is
                        // also what selection matching compares.
                        bean.fileSize = FileManageUtils.formatFileSize(file.length());
                        bean.fileExtName = FileType.getExtension(file.getPath());
                        bean.fileExtIcon = ChatUITools.getFileIcon(FileType.getExtension(file.getPath()));
                        for (FileInfoBean fileBean : mSelectedFiles) {
                            // Matching uses name and formatted size instead of path, so a file
                            // with the same name and size in another place is also marked
                            // selected.
                            if (TextUtils.equals(fileBean.fileName, bean.fileName) && TextUtils.equals(fileBean.fileSize, bean.fileSize)) {
                                bean.isSelected = true;
                            }
                        }
                        fileInfoList.add(bean);
                    }
                }
                return fileInfoList;
            }

            @Override
            public void onSuccess(ArrayList<FileInfoBean> result) {
                // The empty view is shown for an empty list and hidden otherwise.
                get(R.id.tv_empty).setVisibility(result.isEmpty() ? View.VISIBLE : View.GONE);
                LogUtils2.info(TAG, ">>> getLocalFiles file list :" + result.size());
                // setData replaces the rows and redraws the whole list.
                mFileManagerAdapter.setData(result);
            }
        });
    }

    /**
     * 获取本地文件列表
     */
    private void getLocalFiles() {
        // Only the local scan shows a loading dialog, and it is dismissed in both the failure and
        // success callbacks.
        LoadingDialog.show(getActivity());
        ThreadUtils2.execute(new BackgroundTask<ArrayList<FileInfoBean>>() {
            @Override
            public void onOperationFailed(Exception e) {
                super.onOperationFailed(e);
                LoadingDialog.dismiss();
            }

            @Override
            public ArrayList<FileInfoBean> doInBackground() throws Exception {
                String tag = ">>> getLocalFiles ";
                LogUtils2.info(TAG, tag);

                ArrayList<FileInfoBean> list = Utils.getLocalFiles();
                // Each selected bean is checked against every local file, so the cost grows with
                // the selected count times the file count.
                for (FileInfoBean fileBean : mSelectedFiles) {
                    for (FileInfoBean localFile : list) {
                        if (TextUtils.equals(fileBean.fileName, localFile.fileName) && TextUtils.equals(fileBean.fileSize, localFile.fileSize)) {
                            localFile.isSelected = true;
                        }
                    }
                }
                return list;
            }

            @Override
            public void onSuccess(ArrayList<FileInfoBean> result) {
                LoadingDialog.dismiss();
                get(R.id.tv_empty).setVisibility(result.isEmpty() ? View.VISIBLE : View.GONE);
                LogUtils2.info(TAG, ">>> getLocalFiles file list :" + result.size());
                mFileManagerAdapter.setData(result);
            }
        });
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.jmui_activity_file_manager;
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Closes the pop menu together with the page so it is not left showing.
        if (mPopMenu != null) {
            mPopMenu.dismissPopup();
        }
    }

    void refresh() {
        // Re-syncs the send button and rebinds rows from the existing data without reloading any
        // files.
        checkSendFileViewStatus();
        mFileManagerAdapter.notifyDataSetChanged();
    }

}
