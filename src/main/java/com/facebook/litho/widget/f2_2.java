/*
 * Measures, lays out and mounts a drawable prop inside an ImageMountContent, and can replace it
 * with a rounded, pre-scaled bitmap copy. measureImage sizes the component from the drawable's
 * intrinsic dimensions and the size specs. computeDrawableBounds then builds a scale matrix and an
 * image width and height, which bindSize and mountImage later consume. The rounding path needs
 * rounding params and an h_2 drawable whose o() is a BitmapDrawable; both computeDrawableBounds
 * and mountImage run it while holding a lock on the drawable. shouldUpdateImage limits remounts to
 * changes in scale type or drawable.
 */
package com.facebook.litho.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView.ScaleType;

import androidx.annotation.NonNull;

import com.facebook.drawee.generic.RoundingParams;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ComponentLayout;
import com.facebook.litho.Diff;
import com.facebook.litho.DrawableMatrix;
import com.facebook.litho.SizeSpec;
import com.facebook.litho.annotations.MountSpec;
import com.facebook.litho.annotations.OnBind;
import com.facebook.litho.annotations.OnBoundsDefined;
import com.facebook.litho.annotations.OnCreateMountContent;
import com.facebook.litho.annotations.OnMeasure;
import com.facebook.litho.annotations.OnMount;
import com.facebook.litho.annotations.OnUnmount;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.PropDefault;
import com.facebook.litho.annotations.ResType;
import com.facebook.litho.annotations.ShouldUpdate;
import com.facebook.litho.Output;
import com.facebook.litho.Size;
import com.jd.taronative.base.TNContext;
import com.jd.taronative.litho.jsonstyle.widget.ImageMountContent;
import com.jd.taronative.utils.TNErrorReporter;
import com.jd.taronative.utils.TaroNativeUtils;

import javax.annotation.Nullable;

/**
 * A Litho component that renders a {@link Drawable}, optionally rounded.
 */
@MountSpec(isPureRender = true, poolSize = 30, canPreallocate = true)
public class f2_2 {

  @PropDefault
  static final boolean defaultEnabled = true;

  /**
   * Cached once because values() returns a new array on every call; resolveImageAttributes indexes
   * into it by ordinal.
   */
  private static final ScaleType[] scaleTypes = ScaleType.values();

  /**
   * Builds a RoundedBitmapDrawable over the source drawable's bitmap and paint, then copies the
   * rounding params' values onto it through six calls. Invalidating it at the end makes the new
   * settings appear on the next draw. Both arguments must be non-null.
   */
  private static com.facebook.drawee.drawable.RoundedBitmapDrawable createRoundedDrawable(
          ComponentContext context,
          @NonNull BitmapDrawable bitmapDrawable,
          @NonNull RoundingParams roundingParams) {
    Paint paint = bitmapDrawable.getPaint();

    com.facebook.drawee.drawable.RoundedBitmapDrawable roundedDrawable =
            new com.facebook.drawee.drawable.RoundedBitmapDrawable(context.S(),
                    bitmapDrawable.getBitmap(), paint);
    roundedDrawable.e(roundingParams.l());
    roundedDrawable.v(roundingParams.g());
    roundedDrawable.c(roundingParams.e(), roundingParams.f());
    roundedDrawable.f(roundingParams.j());
    roundedDrawable.t(roundingParams.n());
    roundedDrawable.l(roundingParams.k());
    roundedDrawable.invalidateSelf();

    return roundedDrawable;
  }

  /**
   * Each call creates a fresh ImageMountContent; the spec's poolSize of 30 and canPreallocate let
   * Litho recycle and preallocate these.
   */
  @OnCreateMountContent
  public static ImageMountContent createMountContent(Context context) {
    return new ImageMountContent<>();
  }

  @OnBind
  static void bindSize(
          ComponentContext context,
          ImageMountContent imageMountContent,
          Integer width,
          Integer height) {
    imageMountContent.bind(width, height);
  }

  @OnBoundsDefined
  static void computeDrawableBounds(
          ComponentContext context,
          ComponentLayout layout,
          @Prop(resType = ResType.DRAWABLE) @Nullable Drawable drawable,
          @Prop(optional = true) RoundingParams roundingParams,
          @Prop(optional = true) TNContext tnContext,
          @Prop(optional = true) @Nullable ScaleType scaleType,
          Output<DrawableMatrix> scaleMatrix,
          Output<Integer> imageWidth,
          Output<Integer> imageHeight) {
    // For example, a 200x100 layout with 10px padding on every side leaves a 180x80 box for the
    // image.
    final int paddingHorizontal = layout.getPaddingLeft() + layout.getPaddingRight();
    final int paddingVertical = layout.getPaddingTop() + layout.getPaddingBottom();

    // FIT_XY stretches the drawable to fill the box, and a missing or sizeless drawable has
    // nothing to scale. In these cases null goes out as the matrix and the padded-in box as the
    // image size.
    if (ScaleType.FIT_XY == scaleType
            || drawable == null
            || drawable.getIntrinsicWidth() <= 0
            || drawable.getIntrinsicHeight() <= 0) {
      scaleMatrix.b(null);

      imageWidth.b(layout.getWidth() - paddingHorizontal);
      imageHeight.b(layout.getHeight() - paddingVertical);
    } else {
      DrawableMatrix matrix = DrawableMatrix.a(
              drawable,
              scaleType,
              layout.getWidth() - paddingHorizontal,
              layout.getHeight() - paddingVertical);
      // The reported size changes only on the rounding path below. There the bitmap is copied
      // through the matrix and the copy's dimensions are used, so the size matches the bitmap
      // mountImage will draw.
      Bitmap scaledBitmap = null;

      if(null != roundingParams && drawable instanceof com.facebook.drawee.drawable.h_2) {
        // Locking the drawable keeps this check and bitmap read from interleaving with the same
        // steps in mountImage on a shared drawable instance.
        synchronized (drawable) {
          if(((com.facebook.drawee.drawable.h_2) drawable).o() instanceof BitmapDrawable) {
            Bitmap originBitmap = null;
            try {
              originBitmap = ((BitmapDrawable) ((com.facebook.drawee.drawable.h_2) drawable).o()).getBitmap();
            } catch (Throwable t) {
              // A failure is reported under code 350 and leaves originBitmap null, so the
              // intrinsic dimensions are used below.
              TNErrorReporter.reportSubStateThrowable(tnContext, 350, "onBoundsDefined", "TNImage2Spec", t);
            }

            if (null != originBitmap) {
              try
              {
                // With filter set to true, the whole source bitmap is resampled through the
                // matrix; a 400x200 bitmap under a matrix that halves both axes yields a 200x100
                // copy. Only the copy's size is kept here, not the copy itself.
                scaledBitmap = Bitmap.createBitmap(originBitmap, 0, 0, originBitmap.getWidth(), originBitmap.getHeight(), matrix, true);
              } catch (Exception e) {}

              if (null != scaledBitmap)
              {
                imageWidth.b(scaledBitmap.getWidth());
                imageHeight.b(scaledBitmap.getHeight());
              } else {
                imageWidth.b(drawable.getIntrinsicWidth());
                imageHeight.b(drawable.getIntrinsicHeight());
              }
            } else {
              imageWidth.b(drawable.getIntrinsicWidth());
              imageHeight.b(drawable.getIntrinsicHeight());
            }

          } else {
            imageWidth.b(drawable.getIntrinsicWidth());
            imageHeight.b(drawable.getIntrinsicHeight());
          }
        }
      } else {
        imageWidth.b(drawable.getIntrinsicWidth());
        imageHeight.b(drawable.getIntrinsicHeight());
      }

      // The matrix is passed on in the rounded case too, because mountImage needs it to rebuild
      // the scaled bitmap.
      scaleMatrix.b(matrix);

    }
  }

  /**
   * Reads the Image styleable with no default style. getIndex returns positions within that
   * styleable, not attribute ids: position 0 holds a drawable resource and position 1 a scale type
   * ordinal.
   */
  static void resolveImageAttributes(
          ComponentContext c,
          Output<Drawable> srcDrawable,
          Output<ScaleType> scaleType) {
    final TypedArray a = c.x0(com.jd.jmworkstation.R.styleable.Image, 0);

    int N = a.getIndexCount();
    for (int i = 0; i < N; i++) {
      int attr = a.getIndex(i);

      if (attr == 0) {
        srcDrawable.b(c.m().getResources().getDrawable(a.getResourceId(attr, 0)));
      } else if (attr == 1) {
        // The stored integer is used directly as an ordinal into the cached ScaleType values.
        scaleType.b(scaleTypes[a.getInteger(attr, -1)]);
      }
    }
    // The TypedArray must be recycled after the loop and must not be read afterwards.
    a.recycle();
  }

  @OnMeasure
  static void measureImage(
          ComponentContext c,
          ComponentLayout layout,
          int widthSpec,
          int heightSpec,
          Size size,
          @Prop(resType = ResType.DRAWABLE) @Nullable Drawable drawable,
          @Prop(optional = true) RoundingParams roundingParams,
          @Prop(optional = true) boolean isDynamic) {
    // A null drawable, or one without a positive intrinsic size, measures as 0x0. This also keeps
    // the aspect ratio below from dividing by zero.
    if (drawable == null
            || drawable.getIntrinsicWidth() <= 0
            || drawable.getIntrinsicHeight() <= 0) {
      size.width = 0;
      size.height = 0;
      return;
    }

    int intrinsicHeight = drawable.getIntrinsicHeight();
    int intrinsicWidth = drawable.getIntrinsicWidth();

    if (SizeSpec.a(widthSpec) == SizeSpec.UNSPECIFIED
            && SizeSpec.a(heightSpec) == SizeSpec.UNSPECIFIED) {
      // Both width and height measurements are unspecified so just use the intrinsic dimensions.
      size.width = intrinsicWidth;
      size.height = intrinsicHeight;
      return;
    }

    // A 300x150 drawable gives 2.0; both measuring helpers receive this ratio along with the specs
    // and the intrinsic size.
    float aspectRatio = (float)intrinsicWidth / (float)intrinsicHeight;

    // Only the choice of helper depends on isDynamic; both get the same values, passed in a
    // different order.
    if (isDynamic) {
      TaroNativeUtils.measureWithLimits(
              widthSpec,
              heightSpec,
              intrinsicWidth,
              intrinsicHeight,
              aspectRatio,
              size);
    } else {
      TaroNativeUtils.measureOutputSize(
              widthSpec,
              heightSpec,
              aspectRatio,
              size,
              intrinsicWidth,
              intrinsicHeight);
    }
  }

  @OnMount
  static void mountImage(
          ComponentContext c,
          ImageMountContent imageMountContent,
          @Prop(resType = ResType.DRAWABLE) @Nullable Drawable drawable,
          @Prop(optional = true) RoundingParams roundingParams,
          @Prop(optional = true) TNContext tnContext,
          @Prop(optional = true) String imgUrl,
          @Nullable DrawableMatrix scaleMatrix) {

    // Context and URL are set on the content before mounting, in every branch.
    imageMountContent.setTnContext(tnContext);
    imageMountContent.setImgUrl(imgUrl);

    // Same guard as in computeDrawableBounds; every case that fails it mounts the original
    // drawable with the matrix.
    if(null != roundingParams && drawable instanceof com.facebook.drawee.drawable.h_2) {
      synchronized (drawable) {
        if(((com.facebook.drawee.drawable.h_2) drawable).o() instanceof BitmapDrawable) {
          Bitmap originBitmap = null;
          try {
            originBitmap = ((BitmapDrawable) ((com.facebook.drawee.drawable.h_2) drawable).o()).getBitmap();
          } catch (Throwable t) {
            TNErrorReporter.reportSubStateThrowable(tnContext, 350, "onMount", "TNImage2Spec", t);
          }

          Bitmap scaledBitmap = null;
          try
          {
            if (null != originBitmap) {
              // A null scaleMatrix, as produced in the FIT_XY case, gives an unscaled copy of the
              // bitmap.
              scaledBitmap = Bitmap.createBitmap(originBitmap, 0, 0, originBitmap.getWidth(), originBitmap.getHeight(), scaleMatrix, true);
            }
          } catch (Exception e) {}

          if (null != scaledBitmap)
          {
            // The rounded drawable is mounted with a null matrix because the scaling is already
            // baked into its bitmap; passing scaleMatrix as well would scale it twice.
            imageMountContent.mount(createRoundedDrawable(c, new BitmapDrawable(c.S(),
                    scaledBitmap), roundingParams), null);
          } else {
            // If copying fails, the original drawable is mounted unrounded, with the matrix.
            imageMountContent.mount(drawable, scaleMatrix);
          }
        } else {
          imageMountContent.mount(drawable, scaleMatrix);
        }
      }
    } else {
      imageMountContent.mount(drawable, scaleMatrix);
    }
  }

  @OnUnmount
  static void unmountImage(
          ComponentContext c,
          ImageMountContent imageMountContent,
          @Prop(resType = ResType.DRAWABLE) @Nullable Drawable drawable) {
    imageMountContent.unmount();
  }

  /**
   * Enum scale types are compared by identity, and drawables by f_2.a. A change to roundingParams,
   * imgUrl or tnContext alone does not cause a remount here.
   */
  @ShouldUpdate(onMount = true)
  static boolean shouldUpdateImage(
          @Prop(optional = true) Diff<ScaleType> scaleType,
          @Prop(resType = ResType.DRAWABLE) Diff<Drawable> drawable) {
    return scaleType.a() != scaleType.b()
            || !com.facebook.litho.drawable.f_2.a(drawable.a(), drawable.b());
  }
}
