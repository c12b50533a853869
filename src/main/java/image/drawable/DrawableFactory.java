/*
 * Contract for a factory that builds an Android Drawable from an image object and reports whether
 * it handles that image.
 */
package image.drawable;

import android.graphics.drawable.Drawable;

import com.facebook.imagepipeline.image.b_2;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public interface DrawableFactory {
  @Nullable
  Drawable createDrawable(@Nonnull b_2 image);
  boolean canDecode(@Nonnull b_2 image);
}
