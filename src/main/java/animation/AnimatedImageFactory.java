package animation;

import android.content.Context;
import android.graphics.Bitmap;

import image.drawable.DrawableFactory;

import javax.annotation.Nullable;
import javax.annotation.concurrent.NotThreadSafe;

/**
 * 动画图片工厂，提供Drawable工厂和解码器
 */
@NotThreadSafe
public interface AnimatedImageFactory {
    /** 根据{@param context}获取Drawable工厂 */
    @Nullable
    DrawableFactory getAnimatedDrawableFactory(Context context);

    /** 根据Bitmap的Config{@param config}获取解码器 */
    @Nullable
    com.facebook.imagepipeline.decoder.b_2 getDecoderForConfig(Bitmap.Config config);

    /** 根据Bitmap的Config{@param config}获取动画解码器 */
    @Nullable
    com.facebook.imagepipeline.decoder.b_2 getAnimatedDecoderForConfig(Bitmap.Config config);
}
