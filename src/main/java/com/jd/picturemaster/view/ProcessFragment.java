/*
 * Drives a picture-processing screen whose behavior depends on a page type read from its
 * arguments. Type 4 uploads every image on entry and offers the two beauty actions, type 5 offers
 * only logo adding, and type 6 shows results, downloads them locally and offers a final upload.
 * The fragment reads the shared image list from PictureUtil, shows it in a two-column grid through
 * PictureProcessAdapter, and passes actions to SdkProcessPresenter. The view callbacks at the end
 * (uploadImageSuccess, processSuccess and the rest) receive results, refresh adapter rows, store
 * processed images and ask the host SdkProcessActivity to show the page held in nextPageType.
 */
package com.jd.picturemaster.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.picturemaster.R;
import com.jd.picturemaster.base.BaseMvpFragment;
import com.jd.picturemaster.base.MasterConstant;
import com.jd.picturemaster.entry.Image;
import com.jd.picturemaster.model.SdkProcessModel;
import com.jd.picturemaster.presenter.SdkProcessPresenter;
import com.jd.picturemaster.utils.ActivityStack;
import com.jd.picturemaster.utils.NoDoubleClickUtils;
import com.jd.picturemaster.utils.PictureUtil;
import com.jd.picturemaster.utils.ToastUtil;
import com.jd.picturemaster.view.activity.SdkPicturePreviewActivity;
import com.jd.picturemaster.view.activity.SdkProcessActivity;
import com.jd.picturemaster.view.activity.SdkProcessHomeActivity;
import com.jd.picturemaster.view.activity.SdkSelectPictureActivity;
import com.jd.picturemaster.view.adapter.PictureProcessAdapter;
import com.jd.picturemaster.widget.CustomDialog;
import adapter.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Depends on its host being SdkProcessActivity: context is cast to it, and its showLoading,
 * hideLoading, showFragment and path getters are used throughout.
 */
public class ProcessFragment extends BaseMvpFragment<SdkProcessHomeView, SdkProcessPresenter>
        implements SdkProcessHomeView {

    /**
     * Images shown on this page, read once in init. indexOf on this list finds the adapter row to
     * refresh, so each callback must pass an Image equal to one in it.
     */
    private List<Image> dataList;

    private TextView title_text;
    private TextView title_upload;
    private ImageView title_back_img;
    private TextView title_back_text;

    private LinearLayout process_bottom;
    private TextView process_white_beauty;
    private TextView process_scene_beauty;
    private TextView process_add_logo;
    private TextView process_next;
    private PictureProcessAdapter adapter;
    /**
     * Selected images that have not yet been uploaded. Each upload tap clears this list, collects
     * them and hands them to compression.
     */
    private List<Image> tempImages = new ArrayList<>();
    private SdkProcessActivity context;

    /**
     * Page type from the arguments, checked against 4, 5 and 6 below. It is not changed after
     * init.
     */
    private int pageType;
    /**
     * Page to switch to after a successful process step. uploadImageSuccess also reads it, where 6
     * means the uploaded image was a logo for addLogo. An upload error resets it to pageType.
     */
    private int nextPageType;
    private List<Image> uploadImageList;

    /**
     * Counts successful downloads, and the saved toast shows only when the count equals dataList
     * size. With 3 images and one failure the count stops at 2, so no toast appears.
     */
    private int downLoadCount = 0;
    private SdkProcessModel.ImageDownLoadCallBack callBack = new SdkProcessModel.ImageDownLoadCallBack() {
        @Override
        public void onDownLoadSuccess(final boolean isSuccess, final Image image) {
            // The success path posts its work to the UI thread before it touches the count and the
            // adapter.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isSuccess) {
                        downLoadCount++;
                    }
                    // The row is refreshed whether or not this image's download succeeded.
                    int index = dataList.indexOf(image);
                    adapter.notifyItemChanged(index);
                    if (downLoadCount == dataList.size()) {
                        ToastUtil.showToastDefault(context, "图片已保存至本地");
                    }
                }
            });
        }

        @Override
        public void onDownLoadError() {
            ToastUtil.showToastDefault(context, "图片保存失败");
        }
    };
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Taps that NoDoubleClickUtils reports as a quick repeat are dropped, so one tap
            // cannot start the same upload or page switch twice.
            if (NoDoubleClickUtils.isDoubleClick()) {
                return;
            }
            int id = v.getId();
            // The back arrow finishes the host activity directly. The back text, made visible only
            // on page 6, goes through finishThis and its unfinished-images check.
            if (id == R.id.sdk_title_back) {
                if (context != null) {
                    context.finish();
                }
            } else if (id == R.id.sdk_title_back_text) {
                finishThis();
            } else if (id == R.id.sdk_title_upload) {
                upload();
            } else if (id == R.id.sdk_picture_process_white_beauty) {
                // Both beauty actions lead to page 5 once processSuccess runs.
                nextPageType = 5;
                whiteBeauty(nextPageType);
            } else if (id == R.id.sdk_picture_process_scene_beauty) {
                nextPageType = 5;
                realBeauty(nextPageType);
            } else if (id == R.id.sdk_picture_process_add_logo) {
                // Set before the picker opens, so the logo upload started in onActivityResult is
                // routed by uploadImageSuccess to addLogo.
                nextPageType = 6;
                if (adapter.getSelectProcessList().size() > 0) {
                    SdkSelectPictureActivity.openActivity(context, 2, true, 1);
                } else {
                    ToastUtil.showToastDefault(context, "请选择添加logo的图片");
                }
            } else if (id == R.id.sdk_picture_process_next) {
                // Next alternates pages without calling the presenter: page 5 goes to 6, and page
                // 4 or any other goes to 5.
                if (pageType == 5) {
                    nextPageType = 6;
                } else {
                    nextPageType = 5;
                }
                startNew(nextPageType);
            }
        }
    };

    /**
     * On page 6, if PictureUtil still holds selected images, a dialog asks whether to keep
     * processing. No closes every activity in the ActivityStack. Yes removes this page's images
     * from the selected list by name and reopens the process home screen. Other pages just finish
     * the host activity.
     */
    private void finishThis() {
        if (pageType == 6) {
            List<Image> images = PictureUtil.getInstance().readSelectedImages();
            if (images.size() > 0 && context != null) {
                CustomDialog dialog = new CustomDialog(context, "还有图片未处理，是否继续处理");
                dialog.setCancel("否", new CustomDialog.CancelListener() {
                    @Override
                    public void onCancel(View v) {
                        ActivityStack.getActivityStack().finishAllActivity();
                    }
                });
                dialog.setSure("是", new CustomDialog.SureListener() {
                    @Override
                    public void onSure(View v) {
                        // Matching is by name, and the break stops after the first match, so each
                        // processed image removes at most one selected entry.
                        for (Image beforeImage : dataList) {
                            for (Image afterImage : images) {
                                if (TextUtils.equals(beforeImage.getName(), afterImage.getName())) {
                                    PictureUtil.getInstance().deleteProcessImages(afterImage);
                                    break;
                                }
                            }
                        }
                        SdkProcessHomeActivity.openActivity(context);
                        context.finish();
                    }
                });
                dialog.show();
            } else {
                ActivityStack.getActivityStack().finishAllActivity();
            }
        } else {
            if (context != null) {
                context.finish();
            }
        }

    }

    private void realBeauty(int type) {
        // Both beauty requests run only when every image has upload status 257. They process the
        // whole dataList, not just the selected images.
        if (imagesUpload()) {
            context.showLoading();
            getPresenter().realBeauty(type, dataList);
        }
    }

    private void whiteBeauty(int type) {
        if (imagesUpload()) {
            context.showLoading();
            getPresenter().whiteBeauty(type, dataList);
        }
    }

    /**
     * Reached from uploadImageSuccess after the logo image is uploaded. Each path that does not
     * reach the presenter hides the loading shown in onActivityResult.
     */
    private void addLogo(int type, Image image) {
        if (imagesUpload()) {
            List<Image> selected = adapter.getSelectProcessList();
            if (selected.size() > 0) {
                getPresenter().addLogo(type, image, selected);
            } else {
                ToastUtil.showToastDefault(context, "请选择添加logo的图片");
                context.hideLoading();
            }

        } else {
            context.hideLoading();
        }
    }

    /**
     * Returns true only when every image in dataList has upload status 257. An empty list passes,
     * because a count of 0 equals a size of 0. With 4 images and 3 at status 257, 3 != 4, so it
     * toasts and returns false.
     */
    private boolean imagesUpload() {
        int count = 0;
        for (Image image : dataList) {
            if (image.getUploadStatus() == 257) {
                count++;
            }
        }
        if (count != dataList.size()) {
            ToastUtil.showToastDefault(context, "错误");
            return false;
        }
        return true;
    }

    /**
     * Splits the selection: images already uploaded go straight into uploadImageList, and the rest
     * are marked, compressed and uploaded through onCompressSuccess. If none need uploading, the
     * success dialog shows at once.
     */
    private void upload() {
        List<Image> selectImages = adapter.getSelectProcessList();
        if (selectImages.size() > 0) {
            // uploadImageList is refilled on each tap, starting with the selected images already
            // uploaded, and uploadImageSuccess compares its size with the current selection count.
            if (uploadImageList == null) {
                uploadImageList = new ArrayList<>();
            }
            // Nothing is uploaded while the adapter reports any selected image failing its size
            // check.
            boolean checkSize = adapter.checkImageSpec();
            if (checkSize) {
                // A callback set in MasterConstant is required. With none set, the method throws
                // instead of uploading.
                if (MasterConstant.callBack != null) {
                    context.showLoading();
                    tempImages.clear();
                    uploadImageList.clear();
                    for (Image image : selectImages) {
                        //若图片没有上传成功，先压缩再上传
                        if (!image.isHasUpload()) {
                            // Process status 277 tags the image so that uploadImageSuccess and
                            // uploadImageError treat its result as part of this batch.
                            image.setProcessStatus(277);
                            tempImages.add(image);
                        } else {
                            uploadImageList.add(image);
                        }
                    }
                    if (tempImages.size() > 0) {
                        //压缩上传
                        getPresenter().compressImages(tempImages, context.getTempPath());
                    } else {
                        //选择的图片都已上传成功
                        showUploadSuccessDialog();
                    }
                } else {
                    throw new RuntimeException("图片回调不能为空");
                }

            } else {
                ToastUtil.showToastDefault(context,"红框图片不符合主图尺寸要求，请勾掉再上传");
            }
        }else{
            ToastUtil.showToastDefault(context,getString(R.string.toast_no_select));
        }
        // The click is reported to clickMai whenever it is set, whatever the outcome of the
        // branches above.
        if (MasterConstant.clickMai != null) {
            MasterConstant.clickMai.clickMai(514, 776);
        }
    }

    /**
     * Shows the completion dialog, which has a continue option only while PictureUtil still holds
     * selected images. After the dialog is shown, the URL of each image in uploadImageList is
     * handed to PictureUtil.
     */
    private void showUploadSuccessDialog() {
        context.hideLoading();
        List<Image> images = PictureUtil.getInstance().readSelectedImages();
        if (context != null) {
            CustomDialog dialog = new CustomDialog(context, "图片上传成功");
            if (images.size() > 0) {
                dialog.setCancel("继续处理", new CustomDialog.CancelListener() {
                    @Override
                    public void onCancel(View v) {
                        SdkProcessHomeActivity.openActivity(context);
                        context.finish();
                    }
                });
            }
            dialog.setSure("确定", new CustomDialog.SureListener() {
                @Override
                public void onSure(View v) {

                }
            });
            dialog.show();
            for (Image image : uploadImageList) {
                PictureUtil.getInstance().setUploadImageUrls(image.getUrl());
            }
        }
    }


    private void uploadImg(Image image) {
        // The upload type is the current nextPageType, which decides how uploadImageSuccess routes
        // the result.
        getPresenter().uploadImage(context, nextPageType, image);
    }

    private void startNew(int type) {
        if (context != null) {
            context.showFragment(type);
        }
    }


    /**
     * Stores the page type in the arguments Bundle, which Android keeps when it re-creates the
     * fragment.
     */
    public static ProcessFragment getInstance(int type) {
        ProcessFragment fragment = new ProcessFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected SdkProcessPresenter createPresenter() {
        return new SdkProcessPresenter();
    }

    @Override
    protected View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_picture_process_sdk, container, false);
        init(view);
        return view;
    }

    private void init(View view) {
        // Without arguments, pageType stays 0, which matches no branch in initView.
        if (getArguments() != null) {
            pageType = getArguments().getInt("pageType");
        }
        nextPageType = pageType;
        dataList = PictureUtil.getInstance().getProcessImages();
        title_text = view.findViewById(R.id.sdk_title_text);
        title_text.setText("图片处理");
        title_upload = view.findViewById(R.id.sdk_title_upload);
        title_back_img = view.findViewById(R.id.sdk_title_back);
        title_back_img.setOnClickListener(onClickListener);
        title_back_text = view.findViewById(R.id.sdk_title_back_text);
        title_back_text.setOnClickListener(onClickListener);
        process_bottom = view.findViewById(R.id.picture_process_bottom);
        View process_crop = view.findViewById(R.id.sdk_picture_process_crop);
        // The crop action is hidden for every page type.
        process_crop.setVisibility(View.GONE);
        process_white_beauty = view.findViewById(R.id.sdk_picture_process_white_beauty);
        process_white_beauty.setOnClickListener(onClickListener);
        process_scene_beauty = view.findViewById(R.id.sdk_picture_process_scene_beauty);
        process_scene_beauty.setOnClickListener(onClickListener);
        process_add_logo = view.findViewById(R.id.sdk_picture_process_add_logo);
        process_add_logo.setOnClickListener(onClickListener);
        process_next = view.findViewById(R.id.sdk_picture_process_next);
        process_next.setOnClickListener(onClickListener);

        RecyclerView recyclerView = view.findViewById(R.id.sdk_picture_process_list);
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 4, false));
        adapter = new PictureProcessAdapter(context, pageType);
        recyclerView.setAdapter(adapter);
        adapter.setData(dataList);
        adapter.setItemListener(new PictureProcessAdapter.ItemListener() {
            @Override
            public void onItemCLick(Image image, int position) {
                // Tapping an item opens the preview for that image. Selection changes are not
                // handled here.
                SdkPicturePreviewActivity.openActivity(context, 2, image);
            }

            @Override
            public void onItemReLoad(Image image) {
                // A retry goes through uploadImg, so it follows the same nextPageType routing as
                // the other uploads.
                uploadImg(image);
            }

            /**
             * 不在此做处理
             *
             * @param item
             * @param selected
             */
            @Override
            public void onItemSelect(boolean item, boolean selected) {

            }
        });
        initView();
    }

    private void initView() {
        process_next.setVisibility(View.VISIBLE);

        // Page 4 starts uploading every image at once. The beauty actions refuse to run until
        // imagesUpload sees all of them at status 257.
        if (pageType == 4) {
            process_add_logo.setVisibility(View.GONE);
            //上传全部图片
            for (Image image : dataList) {
                uploadImg(image);
            }
        } else if (pageType == 5) {
            //添加logo
            process_white_beauty.setVisibility(View.GONE);
            process_scene_beauty.setVisibility(View.GONE);
        } else if (pageType == 6) {
            // Page 6 swaps the bottom bar for an upload action in the title, selects images
            // through selectJPG, reports the page view and starts saving the results.
            process_bottom.setVisibility(View.GONE);
            title_upload.setVisibility(View.VISIBLE);
            title_upload.setOnClickListener(onClickListener);
            title_back_img.setVisibility(View.GONE);
            title_back_text.setVisibility(View.VISIBLE);
            title_text.setText("处理结果");
            adapter.selectJPG();
            if (MasterConstant.pageMai != null) {
                MasterConstant.pageMai.pageMai(514);
            }
            saveImages();


        }
    }


    /**
     * For each processed image, starts a download to the external path and removes the selected
     * image of the same name from PictureUtil. finishThis then counts only the images still left.
     */
    private void saveImages() {
        List<Image> images = PictureUtil.getInstance().readSelectedImages();
        if (pageType == 6) {
            for (Image processImage : dataList) {
                getPresenter().downLoadImage(context, context.getExternalPath(), processImage, callBack);
                for (Image selectImage : images) {
                    if (TextUtils.equals(processImage.getName(), selectImage.getName())) {
                        PictureUtil.getInstance().deleteProcessImages(selectImage);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Falls back to getActivity when onAttach did not receive a SdkProcessActivity.
        if (context == null) {
            context = (SdkProcessActivity) getActivity();
        }
    }

    @Override
    public void onAttach(Context context1) {
        super.onAttach(context1);
        if (context1 instanceof SdkProcessActivity) {
            context = (SdkProcessActivity) context1;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-null result is read as the picker's list under "selectImage", and only its first
        // image is used as the logo. nextPageType is already 6 from the add-logo tap.
        if (data == null) {
            return;
        }
        List<Image> selectedImages = data.getParcelableArrayListExtra("selectImage");
        Image image = selectedImages.get(0);
        context.showLoading();
        uploadImg(image);
    }

    @Override
    public boolean onBackPressed() {
        finishThis();
        // Returning true sends every back press through finishThis.
        return true;
    }

    @Override
    public void uploadImageSuccess(int type, Image image) {
        // Results with process status 277 belong to the batch upload. Each one marks its row
        // uploaded, and the dialog appears when uploadImageList reaches the selection size. For
        // example, 2 already-uploaded images plus 3 compressed ones reach 5 of 5 selected.
        // Otherwise, a nextPageType of 6 means the logo itself was uploaded.
        if (image.getProcessStatus() == 277) {
            image.setHasUpload(true);
            int index = dataList.indexOf(image);
            adapter.notifyItemChanged(index);
            uploadImageList.add(image);
            if (uploadImageList.size() == adapter.getSelectProcessList().size()) {
                showUploadSuccessDialog();
            }
        } else {
            if (nextPageType == 6) {
                addLogo(type, image);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onCompressSuccess(List<Image> list) {
        for (Image image : list) {
            // Each compressed image gets upload status 256 and is uploaded with type 277 rather
            // than nextPageType, which keeps it on the batch path.
            image.setUploadStatus(256);
            getPresenter().uploadImage(context, 277, image);
        }
    }

    @Override
    public void uploadImageError(int type, String info, Image image) {
        context.hideLoading();
        // Resetting to the current page means a later upload is not routed to addLogo.
        nextPageType = pageType;
        if (type == 6) {
            ToastUtil.showToastDefault(context, "logo图片上传失败");
        } else {
            // A failed batch image only gets upload status 258 and a row refresh, so no success
            // dialog follows for that batch.
            if (image.getProcessStatus() == 277) {
                image.setUploadStatus(258);
                int index = dataList.indexOf(image);
                adapter.notifyItemChanged(index);
            } else {
                ToastUtil.showToastDefault(context, info);
                adapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void processError(int type, final String info) {
        if (context != null) {
            // The error may be reported while the loading is showing, so it is hidden on the UI
            // thread before the toast.
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    context.hideLoading();
                    ToastUtil.showToastDefault(context, info);
                }
            });
        }
    }

    @Override
    public void processSuccess(final int type, final List<Image> result) {
        if (context != null) {
            context.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    context.hideLoading();
                    // For a logo step (type 6), the fragment stores its own dataList instead of
                    // result. It then switches the host to nextPageType.
                    if (type == 6) {
                        PictureUtil.getInstance().saveProcessImages(dataList);
                    } else {
                        PictureUtil.getInstance().saveProcessImages(result);
                    }
                    ProcessFragment.this.startNew(ProcessFragment.this.nextPageType);
                }
            });

        }
    }
}
