/*
 * A full-screen popup over the camera screen that previews the latest photo and lets the user
 * retake it, keep shooting or finish. The constructor inflates the layout, binds the views and
 * sizes the popup. setData must then supply the taken images and the target count before show
 * displays it. Back and retake delete the shown image through SdkCameraActivity.deletePicture, and
 * continue just closes the popup. Finish stores the list with PictureUtil, opens
 * SdkProcessHomeActivity and ends the camera activity.
 */
package com.jd.picturemaster.widget;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jd.picturemaster.R;
import com.jd.picturemaster.base.BaseMvpActivity;
import com.jd.picturemaster.entry.Image;
import com.jd.picturemaster.utils.NoDoubleClickUtils;
import com.jd.picturemaster.utils.PictureUtil;
import com.jd.picturemaster.view.activity.SdkCameraActivity;
import com.jd.picturemaster.view.activity.SdkProcessHomeActivity;
import com.jd.picturemaster.widget.photoview.PhotoView;

import java.io.File;
import java.util.List;

public class CameraPreviewPop extends PopupWindow {

    /**
     * Stays null when the constructor receives an activity other than SdkCameraActivity;
     * remakePicture checks for this before deleting.
     */
    private SdkCameraActivity activity;
    private TextView title_text;
    private PhotoView photoView;
    private TextView camera_preview_continue;
    private List<Image> images;
    private Image image;

    private View.OnClickListener mOnclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Clicks that NoDoubleClickUtils reports as repeats are ignored, so a quick second tap
            // does not run an action twice.
            if (NoDoubleClickUtils.isDoubleClick())return;
            int id = v.getId();
            if (id == R.id.sdk_title_back || id == R.id.camera_preview_remake) {
                remakePicture();
            } else if (id == R.id.camera_preview_continue) {
                continuePicture();
            } else if (id == R.id.camera_preview_finish) {
                finishPicture();
            }
        }
    };

    public CameraPreviewPop(BaseMvpActivity context) {
        if (context instanceof SdkCameraActivity) {
            activity = (SdkCameraActivity) context;
        }
        View contentView = LayoutInflater.from(context).inflate(R.layout.activity_camera_preview_pop,null);
        setContentView(contentView);
        init(contentView);
        setUpPop();
    }

    private void finishPicture() {
        // The selection is saved before the next screen opens. The camera activity is finished
        // last, after the popup is dismissed.
        PictureUtil.getInstance().saveSelectedImages(images);
        SdkProcessHomeActivity.openActivity(activity);
        dismiss();
        activity.finish();
    }

    private void continuePicture() {
        dismiss();
    }

    private void remakePicture() {
        if (activity!=null) {
            activity.deletePicture(image);
        }
        dismiss();
    }

    private void init(View contentView) {
        contentView.findViewById(R.id.sdk_title_back).setOnClickListener(mOnclick);
        title_text = (TextView) contentView.findViewById(R.id.sdk_title_text);
        photoView = (PhotoView) contentView.findViewById(R.id.camera_preview_image);
        contentView.findViewById(R.id.camera_preview_remake).setOnClickListener(mOnclick);
        camera_preview_continue = (TextView) contentView.findViewById(R.id.camera_preview_continue);
        camera_preview_continue.setOnClickListener(mOnclick);
        contentView.findViewById(R.id.camera_preview_finish).setOnClickListener(mOnclick);
    }

    private void setUpPop() {
        setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
        setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.MyPopupWindow_anim_style);
        setClippingEnabled(true);
        setOutsideTouchable(true);
    }

    /**
     * The list must not be empty, because its last element is the image that is previewed and that
     * remake deletes. The title shows taken/total. For example, 2 images with totalSize 5 give
     * "2/5" and keep continue visible, while 5 of 5 hides continue so only retake and finish
     * remain.
     */
    public void setData(List<Image> pictureList,int totalSize) {
        this.images=pictureList;
        int pictureListSize = pictureList.size();
        image=pictureList.get(pictureListSize-1);
        String path = image.getPath();
        Uri fileUri = Uri.fromFile(new File(path));
        photoView.setImageURI(fileUri);
        StringBuilder sb = new StringBuilder();
        sb.append(pictureListSize);
        sb.append("/");
        sb.append(totalSize);
        String stringBuilder = sb.toString();
        title_text.setText(stringBuilder);
        if(pictureList.size()>=totalSize){
            camera_preview_continue.setVisibility(View.GONE);
        }else{
            camera_preview_continue.setVisibility(View.VISIBLE);
        }
    }

    public void show(View parent) {
        // Drops down from parent with zero offset, then calls update on the popup.
        showAsDropDown(parent,0,0);
        update();
    }
}
