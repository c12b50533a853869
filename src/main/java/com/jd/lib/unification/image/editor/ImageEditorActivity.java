package com.jd.lib.unification.image.editor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.jd.lib.mediamaker.editer.photo.edit.EditDialogFragment;
import com.jd.lib.unification.album.entity.ImageParam;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The album's picture editor (extra "imageParam"): the picture in the photo editor's crop and turn
 * dialog; its cut is saved as a new JPEG and handed back ("editorReturn", "imageEditorReturnPath"),
 * cancel hands back editorReturn false.
 */
public class ImageEditorActivity extends FragmentActivity implements EditDialogFragment.EditCallback {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object param = getIntent().getSerializableExtra("imageParam");
        String path = param instanceof ImageParam ? ((ImageParam) param).editorImagePath : null;
        if (path == null || !new File(path).exists()) {
            onCancel();
            return;
        }
        if (savedInstanceState == null) {
            EditDialogFragment.newInstance(path, this).show(getSupportFragmentManager(), "imageEditor");
        }
    }

    @Override
    public void onClipped(Bitmap bitmap, boolean isSyncOther) {
        File out = new File(getCacheDir(), "image_editor_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
        } catch (IOException e) {
            onCancel();
            return;
        }
        Intent data = new Intent();
        data.putExtra("editorReturn", true);
        data.putExtra("imageEditorReturnPath", out.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onCancel() {
        Intent data = new Intent();
        data.putExtra("editorReturn", false);
        setResult(RESULT_CANCELED, data);
        finish();
    }
}
