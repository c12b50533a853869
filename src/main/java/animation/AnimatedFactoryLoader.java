/*
 * Builds an AnimatedImageFactory by reflection from the four given pipeline objects and keeps it
 * in static fields, so every call after the first success returns that same instance.
 */
package animation;

import com.facebook.cache.common.c;
import com.facebook.imagepipeline.bitmaps.f_2;
import com.facebook.imagepipeline.cache.h_2;

import java.lang.reflect.Constructor;

/** 生成一个{@link AnimatedImageFactory}的实体类 */
public class AnimatedFactoryLoader {
    private static boolean initialized;
    private static AnimatedImageFactory animatedFactory;

    /** 通过反射加载实现类，加载成功后不再重复加载 */
    public static AnimatedImageFactory createAnimatedFactory(
            f_2 bitmapPool,
            com.facebook.imagepipeline.core.f_2 platformBitmapFactory,
            h_2<c, com.facebook.imagepipeline.image.b_2> bitmapCountingMemoryCache,
            boolean executRuntime) {
        if (!initialized) {
            try {
                Class<?> clazz = Class.forName("com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl");
                // The lookup needs a public constructor taking exactly these four types in this
                // order; a missing class, a constructor mismatch, an exception from the
                // constructor or a failed cast all end in the Throwable catch.
                Constructor<?> constructor = clazz.getConstructor(f_2.class, com.facebook.imagepipeline.core.f_2.class, h_2.class, boolean.class);

                animatedFactory = (AnimatedImageFactory) constructor.newInstance(
                        bitmapPool,
                        platformBitmapFactory,
                        bitmapCountingMemoryCache,
                        executRuntime);
            } catch (Throwable throwable) {
                //ignore
            }

            // A failed attempt leaves initialized false, so the next call tries again and returns
            // null until a load succeeds.
            if (animatedFactory != null) {
               initialized = true;
            }
        }

        return animatedFactory;
    }
}
