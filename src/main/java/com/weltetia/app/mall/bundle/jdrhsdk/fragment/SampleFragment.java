/*
 * Fragment showing an image, a title, a subtitle and a confirm button whose taps go to an optional
 * OnConfirmListener. Content may be set before or after the view exists: each setter stores the
 * value and updates the view only if it has already been found, and onCreateView applies whatever
 * was stored. setupViews sizes every view through the base helpers, with separate pad and phone
 * numbers, and runs at creation and again on each configuration change.
 */
package com.weltetia.app.mall.bundle.jdrhsdk.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.bundle.jdrhsdk.util.ScreenUtil2;

public class SampleFragment extends BaseSizeFragment {

    private ImageView imageView;
    private String imageUrl;
    private TextView titleView;
    private String titleText;
    private TextView subtitleView;
    private String subtitleText;
    private Button confirmButton;
    private LinearLayout contentLayout;
    private String buttonText;
    /**
     * While null, confirm taps do nothing.
     */
    private OnConfirmListener listener = null;

    public SampleFragment() {
        super();
    }

    // Interface to handle confirmation
    public interface OnConfirmListener {
        void onConfirm();
    }

    // Create the fragment's view hierarchy
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's parent-dependent layout attributes are not
        // applied.
        View view = inflater.inflate(R.layout.jdrh_fragment_sample, null);

        // Initialize views and apply click listener to the confirm button
        imageView = view.findViewById(R.id.topic_image);
        contentLayout = view.findViewById(R.id.bottom_content);
        subtitleView = view.findViewById(R.id.subtitle_text);
        titleView = view.findViewById(R.id.title_text);
        confirmButton = view.findViewById(R.id.confirm_button);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClicked();
            }
        });

        // Update views with loaded data if available
        ScreenUtil2.loadImage(TextUtils.isEmpty(imageUrl) ? "https://cdn.example/img/default_topic.webp" : imageUrl, imageView);
        // Values stored by setters called before the view existed are applied here. A null title
        // or subtitle, or an empty button text, leaves the text from the layout.
        if (subtitleText != null) {
            subtitleView.setText(subtitleText);
        }
        if (titleText != null) {
            titleView.setText(titleText);
        }
        if (!TextUtils.isEmpty(buttonText)) {
            confirmButton.setText(buttonText);
        }
        // Sizes are applied at creation; the base class reruns this on a configuration change.
        setupViews(getActivity());
        return view;
    }




    // Handle confirm button click
    private void onConfirmClicked() {
        if (listener != null) {
            listener.onConfirm();
        }
    }

    @Override
    protected void setupViews(Activity activity) {

        // Pad and phone numbers use different units, converted by padSize or phoneSize. For
        // example, the image is 100 pad units or 280 phone units square, placed 24 or 124 from the
        // top.
        if(ScreenUtil2.isPad(activity)) {
            setViewSize(activity,imageView,100,100);
            setViewMargins(activity,imageView,0,24,0,0);
            setViewMargins(activity,contentLayout,0,148,0,0);

            ScreenUtil2.styleTextView(subtitleView);
            setTextSizeDp(activity,subtitleView,18);

            ScreenUtil2.styleTextView(titleView);
            setTextSizeDp(activity,titleView,14);
            ScreenUtil2.styleButton(confirmButton);
            setButtonTextSize(activity,confirmButton,16);
            // The radius is padSize(24), half of the 48-unit button height, so the ends come out
            // fully round.
            confirmButton.setBackground(createRoundedBackground(ScreenUtil2.padSize(activity,24)));
            setViewSize(activity,confirmButton,343,48);
            setViewMargins(activity, confirmButton,0,48,0,0);
        } else {
            setViewSize(activity,imageView,280,280);
            setViewMargins(activity,imageView,0,124,0,0);
            setViewMargins(activity,contentLayout,0,444,0,0);

            ScreenUtil2.styleTextView(subtitleView);
            setTextSizeDp(activity,subtitleView,40);


            ScreenUtil2.styleTextView(titleView);
            setTextSizeDp(activity,titleView,32);
            ScreenUtil2.styleButton(confirmButton);
            confirmButton.setBackground(createRoundedBackground(ScreenUtil2.padSize(activity,66)));
            setButtonTextSize(activity,confirmButton,40);
            setViewSize(activity,confirmButton,460,120);
            setViewMargins(activity,confirmButton,0,60,0,0);
        }

    }
    // Create rounded rectangle background
    private GradientDrawable createRoundedBackground(int radius) {
        // Gradient drawn from bottom to top, so the first color sits at the bottom. Eight equal
        // radii give an x and y radius for each of the four corners, and the stroke is zero width.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
        gradientDrawable.setColors(new int[]{0xFFFF4D6A, 0xFFFA2C19});
        float[] cornerRadii = new float[]{radius, radius, radius, radius, radius, radius, radius, radius};
        gradientDrawable.setCornerRadii(cornerRadii);
        gradientDrawable.setStroke(0, Color.TRANSPARENT);
        return gradientDrawable;
    }

    // Public methods to set properties
    public void setListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Null or empty text is ignored and the current label stays, unlike the title and subtitle
     * setters, which accept null.
     */
    public void setButtonText(String buttonText) {
        if (!TextUtils.isEmpty(buttonText)) {
            this.buttonText = buttonText;
            if (confirmButton != null) {
                confirmButton.setText(buttonText);
            }
        }
    }

    /**
     * Stored for onCreateView if the view does not exist yet; after creation, null clears the
     * shown text.
     */
    public void setTitleText(String titleText) {
        this.titleText = titleText;
        if (titleView != null) {
            titleView.setText(titleText);
        }
    }

    public void setSubtitleText(String subtitleText) {
        this.subtitleText = subtitleText;
        if (subtitleView != null) {
            subtitleView.setText(subtitleText);
        }
    }

    /**
     * An empty url is stored but not loaded, so an existing image stays as it is. Before creation,
     * onCreateView loads a default image instead.
     */
    public void setImageUrl(String url) {
        this.imageUrl = url;
        if (imageView != null && !TextUtils.isEmpty(url)) {
           ScreenUtil2.loadImage(url, imageView);
        }
    }

}
