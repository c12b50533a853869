package com.jd.lib.mediamaker.pub.filter.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Colour lookup (LUT) filter: the lookup image is the usual 512x512 grid of 8x8 tiles of 64x64,
 * blue choosing the tile and red/green the cell; intensity mixes the looked-up colour with the
 * original (0..1).
 */
public class GpuLookupFilter {
    private final Bitmap lut;
    private float intensity = 1f;

    /** lutPath: the local file of the lookup image. */
    public GpuLookupFilter(Context context, String lutPath) {
        this.lut = lutPath == null ? null : BitmapFactory.decodeFile(lutPath);
    }

    public void setIntensity(float intensity) {
        this.intensity = Math.max(0f, Math.min(1f, intensity));
    }

    public Bitmap apply(Bitmap source) {
        if (source == null || lut == null || lut.getWidth() < 512 || lut.getHeight() < 512) {
            return source;
        }
        int w = source.getWidth();
        int h = source.getHeight();
        int[] pixels = new int[w * h];
        source.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] table = new int[512 * 512];
        lut.getPixels(table, 0, 512, 0, 0, 512, 512);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int a = c >>> 24;
            int r = (c >> 16) & 0xff;
            int g = (c >> 8) & 0xff;
            int b = c & 0xff;
            int blue = b >> 2;
            int tileX = (blue % 8) * 64;
            int tileY = (blue / 8) * 64;
            int l = table[(tileY + (g >> 2)) * 512 + tileX + (r >> 2)];
            int nr = (int) (r + (((l >> 16) & 0xff) - r) * intensity);
            int ng = (int) (g + (((l >> 8) & 0xff) - g) * intensity);
            int nb = (int) (b + ((l & 0xff) - b) * intensity);
            pixels[i] = (a << 24) | (nr << 16) | (ng << 8) | nb;
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }
}
