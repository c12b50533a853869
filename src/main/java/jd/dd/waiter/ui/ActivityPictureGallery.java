package jd.dd.waiter.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import dd.ddui.databinding.DdActivityPictureGalleryBinding;
import jd.dd.waiter.ui.base.DDBaseImmersiveActivity;
import jd.dd.waiter.util.album.Image;

/**
 * The device's pictures to pick from for a chat (PhotoHelper's gallery, the account's avatar): newest first,
 * at most "Limit" of them (getIntent's limit; 9 when none is given). 确定 returns RESULT_OK with the picked
 * pictures under "ImagePathes", as the callers read them; nothing picked returns nothing.
 */
public class ActivityPictureGallery extends DDBaseImmersiveActivity {
    public static final String EXTRA_LIMIT = "Limit";

    private final List<Image> mImages = new ArrayList<>();
    private final ArrayList<Image> mPicked = new ArrayList<>();
    private int mLimit;
    private DdActivityPictureGalleryBinding mBinding;

    public static Intent getIntent(Context context, int limit) {
        Intent intent = new Intent(context, ActivityPictureGallery.class);
        intent.putExtra(EXTRA_LIMIT, limit);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLimit = getIntent().getIntExtra(EXTRA_LIMIT, 9);
        mBinding = DdActivityPictureGalleryBinding.inflate(getLayoutInflater());
        setContentView(mBinding.getRoot());
        mImages.addAll(queryImages(this));
        mBinding.textView.setText("相册");
        final GalleryAdapter adapter = new GalleryAdapter();
        mBinding.gridView.setNumColumns(3);
        mBinding.gridView.setAdapter(adapter);
        mBinding.gridView.setOnItemClickListener((parent, view, position, id) -> {
            toggle(mImages.get(position));
            adapter.notifyDataSetChanged();
        });
        mBinding.footerView.setOnClickListener(v -> done());
        showCount();
    }

    /** Picks or unpicks a picture; past the limit it only says so. */
    boolean toggle(Image image) {
        if (mPicked.remove(image)) {
            image.setChecked(false);
        } else if (mPicked.size() >= mLimit) {
            showMsg("最多选择" + mLimit + "张图片");
            return false;
        } else {
            image.setChecked(true);
            mPicked.add(image);
        }
        showCount();
        return true;
    }

    private void showCount() {
        mBinding.footerView.setText("确定(" + mPicked.size() + "/" + mLimit + ")");
    }

    private void done() {
        if (mPicked.isEmpty()) {
            setResult(Activity.RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra(ActivityImageSelect.EXTRA_IMAGES, mPicked);
            data.putExtra(ActivityImageSelect.EXTRA_ORIGINAL, false);
            setResult(Activity.RESULT_OK, data);
        }
        finish();
    }

    static List<Image> queryImages(Context context) {
        List<Image> list = new ArrayList<>();
        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                Image image = new Image();
                image.path = cursor.getString(0);
                image.thumbnailPath = image.path;
                list.add(image);
            }
        } catch (Exception e) {
            // no storage permission: an empty album
        }
        return list;
    }

    private class GalleryAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mImages.size();
        }

        @Override
        public Object getItem(int position) {
            return mImages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
            view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Image image = mImages.get(position);
            view.setImageURI(Uri.parse("file://" + image.path));
            view.setColorFilter(image.isChecked() ? Color.argb(96, 0, 0, 0) : Color.TRANSPARENT);
            return view;
        }
    }
}
