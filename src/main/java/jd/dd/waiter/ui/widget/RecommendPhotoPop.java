package jd.dd.waiter.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.io.File;

import dd.ddui.databinding.LayoutRecommendPhotoPopBinding;
import jd.dd.waiter.util.ImageLoader;

/**
 * The "send the photo you just took?" bubble over the chat's plus button: it shows the newest photo
 * of the device; a tap hands its path to the listener and closes the bubble.
 */
public class RecommendPhotoPop {

    public interface OnClickPicListener {
        void onClick(String path);
    }

    public static void recommendPhoto(Context context, View anchor, final String path, final OnClickPicListener listener) {
        if (context == null || anchor == null || anchor.getWindowToken() == null || path == null || !new File(path).exists()) {
            return;
        }
        LayoutRecommendPhotoPopBinding binding = LayoutRecommendPhotoPopBinding.inflate(LayoutInflater.from(context));
        final PopupWindow popup = new PopupWindow(binding.getRoot(),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popup.setOutsideTouchable(true);
        ImageLoader.getInstance().displayImage(binding.photoView, Uri.fromFile(new File(path)).toString());
        binding.getRoot().setOnClickListener(v -> {
            popup.dismiss();
            if (listener != null) {
                listener.onClick(path);
            }
        });
        binding.getRoot().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popup.showAsDropDown(anchor, 0, -anchor.getHeight() - binding.getRoot().getMeasuredHeight());
    }
}
