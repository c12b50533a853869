/*
 * Applies a colour lookup image to the input texture at an adjustable intensity. The image is
 * decoded on the calling thread by setLookupImage, then uploaded into a 512x512 RGBA texture
 * during the next onSetExpandData and released at once. Intensity and the lookup texture reach the
 * shader through uniforms each frame.
 */
package com.jd.lib.mediamaker.videocore.filter;

import static android.opengl.GLES20.*;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;
import android.text.TextUtils;

import glutils.GpuUtils;

/**
 * 查询滤镜
 */
public class LookupFilter extends GlFilter {

    public float intensity;    // 过滤强度
    public int intensityLocation;  // 过滤强度句柄
    public Bitmap lookupBitmap;    // 查询图片
    public int[] lookupTextureIds = new int[1];    // 查询纹理ID列表
    public int maskTextureLocation;    // 蒙版纹理句柄
    public String path = "";   // 图片路径

    public LookupFilter(Resources res) {
        super(res);
    }

    public String getPath() {
        return path;
    }

    /**
     * 设置过滤强度
     */
    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    /**
     * 设置查询图片
     */
    public void setLookupImage(String path) {
        // An empty path stores the path but skips decoding, so a bitmap decoded earlier and not
        // yet uploaded stays pending.
        try {
            this.path = path;
            if (!TextUtils.isEmpty(path)) {
                lookupBitmap = BitmapFactory.decodeFile(path);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error convertError) {
            convertError.printStackTrace();
            Runtime.getRuntime().gc();
            try {
                if (!TextUtils.isEmpty(path)) {
                    lookupBitmap = BitmapFactory.decodeFile(path);
                }
            } catch (Exception e) {
                convertError.printStackTrace();
            }
        }

    }

    @Override
    public void onBindTexture() {
        super.onBindTexture();
    }

    @Override
    public void onSizeChanged(int width, int height) {

    }

    @Override
    public void onCreate() {
        createProgramByAssetsFile("shader/lookup/lookup.vert",
                "shader/lookup/lookup.frag");
        maskTextureLocation = glGetUniformLocation(program, "maskTexture");
        intensityLocation = glGetUniformLocation(program, "intensity");
        // The lookup texture is allocated once at create time; its contents arrive later from the
        // bitmap.
        GpuUtils.genTexturesWithParameter(1,
                lookupTextureIds,
                0,
                GL_RGBA,
                512,
                512);
    }

    @Override
    public void onSetExpandData() {
        super.onSetExpandData();
        glUniform1f(intensityLocation, intensity);
        // A zero id means no texture was generated, so neither the unit nor the sampler is set.
        if (lookupTextureIds[0] != 0) {
            glActiveTexture(GL_TEXTURE0 + getTextureUnit() + 1);
            glBindTexture(GL_TEXTURE_2D, lookupTextureIds[0]);
            // Upload happens once per decoded image; the bitmap is recycled and nulled so later
            // frames reuse the uploaded texture.
            if (lookupBitmap != null && !lookupBitmap.isRecycled()) {
                GLUtils.texImage2D(GL_TEXTURE_2D, 0, lookupBitmap, 0);
                lookupBitmap.recycle();
                lookupBitmap = null;
            }
            // The lookup image sits one unit above the input texture so the two samplers do not
            // collide.
            glUniform1i(maskTextureLocation, getTextureUnit() + 1);
        }
    }

}
