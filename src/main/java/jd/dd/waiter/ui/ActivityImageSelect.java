package jd.dd.waiter.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import jd.dd.waiter.ui.base.DDBaseImmersiveActivity;
import jd.dd.waiter.util.album.Image;

/**
 * Confirms pictures picked for a chat (DDUIHelper.showActivityImageSelect, the camera of the account's
 * info screen): the pictures handed in under "ImagePathes", each with a check, and 原图 to send them
 * uncompressed. 发送 returns RESULT_OK with the checked pictures under "ImagePathes" and the 原图 choice
 * under "ShowOriginal", as the chatting screens and the info screen read them; none checked sends nothing.
 */
public class ActivityImageSelect extends DDBaseImmersiveActivity {
    public static final String EXTRA_IMAGES = "ImagePathes";
    public static final String EXTRA_ORIGINAL = "ShowOriginal";

    private ArrayList<Image> mImages;

    public static Intent getIntent(Context context, ArrayList<Image> images) {
        Intent intent = new Intent(context, ActivityImageSelect.class);
        intent.putExtra(EXTRA_IMAGES, images);
        return intent;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImages = (ArrayList<Image>) getIntent().getSerializableExtra(EXTRA_IMAGES);
        if (mImages == null) {
            mImages = new ArrayList<>();
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        for (final Image image : mImages) {
            image.setChecked(true);
            LinearLayout row = new LinearLayout(this);
            ImageView picture = new ImageView(this);
            String path = TextUtils.isEmpty(image.thumbnailPath) ? image.path : image.thumbnailPath;
            if (!TextUtils.isEmpty(path)) {
                picture.setImageBitmap(BitmapFactory.decodeFile(path));
            }
            row.addView(picture, new LinearLayout.LayoutParams(0, 300, 1));
            CheckBox check = new CheckBox(this);
            check.setChecked(true);
            check.setOnCheckedChangeListener((button, checked) -> image.setChecked(checked));
            row.addView(check);
            list.addView(row);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        final CheckBox original = new CheckBox(this);
        original.setText("原图");
        root.addView(original);
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(v -> send(original.isChecked()));
        root.addView(send);
        setContentView(root);
    }

    private void send(boolean original) {
        ArrayList<Image> checked = new ArrayList<>();
        for (Image image : mImages) {
            if (image.isChecked()) {
                checked.add(image);
            }
        }
        if (checked.isEmpty()) {
            setResult(Activity.RESULT_CANCELED);
        } else {
            Intent data = new Intent();
            data.putExtra(EXTRA_IMAGES, checked);
            data.putExtra(EXTRA_ORIGINAL, original);
            setResult(Activity.RESULT_OK, data);
        }
        finish();
    }
}
