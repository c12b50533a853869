/*
 * Renders the file preview page: the file's name, formatted size and type icon from
 * FilePreviewParams, plus a failure hint and one operation button. setParams has to come before
 * initWidget for the file info to appear. setOperationListener has to come after it, since the
 * button is only looked up in initContent. changeUI turns each download state into hint
 * visibility, icon progress and the button label. Tapping the title bar finishes the activity.
 */
package com.jd.sdk.imui.filepreview;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jd.sdk.imcore.file.FileManageUtils;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.filepreview.viewmodel.DownloadParams;
import com.jd.sdk.imui.filepreview.viewmodel.FilePreviewParams;
import com.jd.sdk.imui.ui.ChatUITools;
import com.jd.sdk.imui.ui.ImageLoader;
import com.jd.sdk.imui.ui.base.delegate.DDBaseAppDelegate;
import com.jd.sdk.imui.utils.ViewUtils;
import com.jd.sdk.imui.widget.ProgressImageView;
import com.jd.sdk.libbase.imageloader.strategy.RequestOptions;
import com.jd.sdk.libbase.utils.DensityUtils;

/**
 * 文件预览
 *
 */

public class FilePreviewViewDelegate extends DDBaseAppDelegate {
    private TextView mFileNameTextView;
    private TextView mDescTextView;
    private ProgressImageView mFileIconImageView;
    private TextView mFailedTextView;
    private View mFailedIcon;
    private Button mOperationButton;
    private FilePreviewParams mParams;

    private void initContent() {
        mFileIconImageView = get(R.id.file_icon_imageview);
        mFileNameTextView = get(R.id.file_name_textview);
        mDescTextView = get(R.id.desc_textview);
        mFailedTextView = get(R.id.failed_textview);
        mFailedIcon = get(R.id.failed_icon);
        mOperationButton = get(R.id.operation_button);
        // With no params the views keep whatever the layout gives them.
        if (mParams != null) {
            // The raw fileSize is turned into display text by FileManageUtils, and the icon
            // resource is picked from fileType.
            String size = FileManageUtils.formatFileSize(mParams.fileSize);
            int iconId = ChatUITools.getFileIcon(mParams.fileType);
            setFileInfo(mParams.fileName, size, iconId);
        }
    }

    private void initTitleBar() {
        View titleBar = get(R.id.title_bar);
        // The whole title bar acts as a back button and finishes the hosting activity.
        titleBar.setOnClickListener(view -> getActivity().finish());
    }

    private void setFileInfo(String fileName, String fileSize, int iconId) {
        ViewUtils.setText(mFileNameTextView, fileName);
        ViewUtils.setText(mDescTextView, fileSize);
        RequestOptions options = new RequestOptions().
                setHeight(R.drawable.default_img).
                setWidth(R.drawable.default_img).
                setPriority(DensityUtils.dpToPx(getActivity(), 5.0F));
        ImageLoader.get()
                .loadInto(iconId, mFileIconImageView, options);
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_file_preview_layout;
    }

    @Override
    public void initWidget() {
        initTitleBar();
        initContent();
    }

    /**
     * 根据下载状态改变界面和按钮
     *
     * @param params 状态参数
     */
    public void changeUI(DownloadParams params) {
        // Every state other than downloading sets progress to 1.0F. An unknown state leaves the
        // page unchanged.
        switch (params.state) {
            case 0:
            case 4: {
                ViewUtils.setViewsVisibility(View.GONE, mFailedTextView, mFailedIcon);
                // States 0 and 4 get the same idle look: hint hidden and a "download" button.
                mFileIconImageView.setProgress(1.0F);
                ViewUtils.setText(mOperationButton, R.string.download);
                break;
            }
            case 3: { // 显示失败提示
                ViewUtils.setViewsVisibility(View.VISIBLE, mFailedTextView, mFailedIcon);
                mFileIconImageView.setProgress(1.0F);
                ViewUtils.setText(mOperationButton, R.string.download);
                break;
            }
            case 1: { // 下载中
                ViewUtils.setViewsVisibility(View.GONE, mFailedTextView, mFailedIcon);
                // Only this state shows partial progress, taken as given from the model's params.
                mFileIconImageView.setProgress(params.progress);
                ViewUtils.setText(mOperationButton, R.string.cancel);
                break;
            }
            case 2: { // 下载成功
                ViewUtils.setViewsVisibility(View.GONE, mFailedTextView, mFailedIcon);
                mFileIconImageView.setProgress(1.0F);
                // Once downloaded, the button offers to preview the file; the fragment opens it
                // through the host app.
                ViewUtils.setText(mOperationButton, R.string.preview_file);
                break;
            }
            default:
                break;
        }
    }

    public void setOperationListener(View.OnClickListener listener) {
        // mOperationButton is assigned in initContent, so this must be called after initWidget.
        mOperationButton.setOnClickListener(listener);
    }

    public void setParams(FilePreviewParams params) {
        // Only stores the params; they are read when initWidget runs.
        this.mParams = params;
    }
}
