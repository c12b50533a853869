package com.meltatix.imagebrowse.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.meltatix.base.JMSimpleActivity;
import com.meltatix.imagebrowse.entity.ImageContent;

import java.util.ArrayList;
import java.util.List;

/**
 * The image browser that ImageBrowseLauncher opens: the images of the extra JM_IMAGE_LIST on a
 * black page each, swiped sideways, starting at JM_IMAGE_START_POS, with "n/total" under them when
 * there are several; a tap closes it.
 */
public class JMImageBrowserActivity extends JMSimpleActivity {
    private List<ImageContent> images = new ArrayList<>();
    private ViewPager2 pager;
    private TextView indexView;

    @Override
    protected boolean needNavgationBar() {
        return false;
    }

    @Override
    protected boolean showDragIcon() {
        return false;
    }

    @Override
    public View getLayoutView() {
        ArrayList<ImageContent> list = getIntent().getParcelableArrayListExtra("JM_IMAGE_LIST");
        if (list != null) {
            images = list;
        }
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        pager = new ViewPager2(this);
        pager.setAdapter(new ImageAdapter());
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indexView = new TextView(this);
        indexView.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams indexParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indexParams.bottomMargin = (int) (32 * getResources().getDisplayMetrics().density);
        root.addView(indexView, indexParams);
        return root;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        int start = getIntent().getIntExtra("JM_IMAGE_START_POS", 0);
        if (start > 0 && start < images.size()) {
            pager.setCurrentItem(start, false);
        }
        showIndex(pager.getCurrentItem());
    }

    private void showIndex(int position) {
        indexView.setVisibility(images.size() > 1 ? View.VISIBLE : View.GONE);
        indexView.setText((position + 1) + "/" + images.size());
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    private class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setOnClickListener(v -> finish());
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageView image = (ImageView) holder.itemView;
            ImageContent content = images.get(position);
            image.setContentDescription(content.title);
            if (!TextUtils.isEmpty(content.url)) {
                Glide.with(image).load(content.url).into(image);
            } else if (content.resId != 0) {
                image.setImageResource(content.resId);
            }
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }
}
