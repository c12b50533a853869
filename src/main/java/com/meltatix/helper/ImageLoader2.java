/*
 * Static UI helpers with no shared state. They detect tablets from the screen size class and the
 * physical diagonal, inflate tip and header views, build intents or router navigations for
 * fragment container screens, widen a view's touch area by its margins, and load images with Glide
 * using rounded, custom or circular transformations. The fragment helpers chain:
 * startFragmentActivity calls startFragmentWithTitle, which fills a bundle for
 * startFragmentContainer. The touch-area helper delays its work until layout has assigned view
 * positions.
 */
package com.meltatix.helper;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.jd.jm.router.Router;
import com.jm.ui.util.DensityUtils;
import com.jm.ui.util.JumpingBeans;
import com.meltatix.R;
import com.meltatix.base.fragment.JMSimpleFragmentActivity;
import com.meltatix.compat.widget.BorderDrawable;

//todo 以下代码需要归类到对应的文件中
public class ImageLoader2 {

    /**
     * True only when the configuration reports a large or larger screen and the measured diagonal
     * is at least 7 inches. Any exception from these lookups is printed and counted as not a
     * tablet.
     */
    public static boolean isTablet(Context context) {
        try {
            return (hasLargeScreenLayout(context) && hasLargeDiagonal(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static View createTipView(Context context, ViewGroup parent, String content) {
        // Inflated with attachToRoot false, so parent only supplies layout params and the caller
        // must add the view. A null content hides the tip text instead of showing it empty.
        View view = LayoutInflater.from(context).inflate(
            R.layout.jm_item_empty_tip, parent, false);
        TextView tipView = (TextView) view.findViewById(R.id.tip);
        if (content == null) {
            tipView.setVisibility(View.GONE);
        } else {
            tipView.setText(content);
        }
        return view;
    }

    public static Intent newFragmentIntent(Context context, String fragmentClass) {
        // The fragment class name travels as the "clz" extra to JMSimpleFragmentActivity, with no
        // title and no bar flag.
        Intent intent = new Intent(context, JMSimpleFragmentActivity.class);
        intent.putExtra("clz", fragmentClass);
        return intent;
    }

    /**
     * @deprecated 不应该再使用JMSimpleFragmentActivity，请使用startFragmentContainer
     */
    @Deprecated
    public static Intent newFragmentIntentWithTitle(Context context, String fragmentClass, String title) {
        Intent intent = new Intent(context, JMSimpleFragmentActivity.class);
        intent.putExtra("clz", fragmentClass);
        intent.putExtra("title", title);
        return intent;
    }

    /**
     * @deprecated 不应该再使用JMSimpleFragmentActivity，请使用startFragmentContainer
     */
    @Deprecated
    public static Intent newFragmentIntentWithBar(Context context, String fragmentClass, String title, boolean needbar) {
        // Reuses the titled intent and only adds the needbar flag.
        Intent intent = newFragmentIntentWithTitle(context, fragmentClass, title);
        intent.putExtra("needbar", needbar);
        return intent;
    }

    public static BorderDrawable createRoundedBackground(Context context, int radius) {
        // radius arrives in dp and is converted to pixels by DensityUtils before the drawable is
        // built.
        radius = DensityUtils.dip2px(context, radius);
        return new BorderDrawable(context, radius, null);
    }

    public static View inflateView(Context context, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(
                R.layout.jm_item_head, parent, false);
    }

    public static boolean hasLargeScreenLayout(Context context) {
        // Masks screenLayout down to its size bits. The size constants rise from small through
        // normal and large to xlarge, so the comparison accepts large and xlarge screens.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private static boolean hasLargeDiagonal(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // sqrt(width^2 + height^2), each in inches
        double diag = Math.sqrt(
                Math.pow(displayMetrics.widthPixels / displayMetrics.xdpi, 2)
                        + Math.pow(displayMetrics.heightPixels / displayMetrics.ydpi, 2));
        // For example, 1200 by 1920 px at 240 dpi on both axes is 5 by 8 inches, a diagonal of
        // about 9.43, which passes.
        return diag >= 7.0;
    }

    /**
     * 启动Fragment容器页面
     *
     * @param context
     * @param clz     Fragment Class.getName()
     */
    public static void startFragmentActivity(Context context, String clz) {
        // Passes an empty title; the bar is still enabled.
        startFragmentWithTitle(context, clz, "");
    }

    public static void startFragmentContainer(Context context, String clz, Bundle arg) {
        // Fills the caller's bundle in place, so a passed bundle comes back holding clz and
        // needbar. A null argument is replaced by a fresh bundle.
        Bundle bundle = arg;
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("clz", clz);
        // Forced to true even if the caller set needbar false.
        bundle.putBoolean("needbar", true);
        Router.buildPostcard(context, "/MeltaTix/FragmentContainer")
                .withBundle(bundle)
                .navigate();
    }


    public static void startFragmentWithTitle(Context context, String clz, String title) {
        // Title and bar flag go in first; startFragmentContainer then adds clz to the same bundle.
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putBoolean("needbar", true);
        startFragmentContainer(context, clz, bundle);
    }


    // Lets the parent forward touches within the view's margins to the view
    private static void expandTouchArea(final View bigView) {
        // The delegate is installed on the parent, so a View parent is required; otherwise nothing
        // happens. The cast below relies on expandTouchAreaDelayed having checked the params type.
        if (View.class.isInstance(bigView.getParent())) {
            MarginLayoutParams mlp = (MarginLayoutParams) bigView.getLayoutParams();
            Rect bounds = new Rect();
            // Bounds are in the parent's coordinates, like getLeft and getTop. For example, a view
            // at 100,50 to 200,90 with 10 px margins gets 90,40 to 210,100.
            bounds.left = bigView.getLeft() - mlp.leftMargin;
            bounds.top = bigView.getTop() - mlp.topMargin;
            bounds.right = bigView.getRight() + mlp.rightMargin;
            bounds.bottom = bigView.getBottom() + mlp.bottomMargin;
            // A parent holds one TouchDelegate, so this replaces any delegate set earlier for
            // another child.
            TouchDelegate delegate = new TouchDelegate(bounds, bigView);
            ((View) bigView.getParent()).setTouchDelegate(delegate);
        }
    }

    public static void expandTouchAreaDelayed(@NonNull final View bigView) {
        if (bigView == null) {
            return;
        }

        // Only views with margin params are handled, because the margins define the extra area;
        // other views are left unchanged.
        if (bigView.getLayoutParams() instanceof MarginLayoutParams) {
            // The no-argument Handler binds to the calling thread's looper, so this must run on a
            // looper thread such as the main thread. The 400 ms wait lets layout set the positions
            // that expandTouchArea reads.
            final Handler handler = new Handler();
            handler.postDelayed(
                    () -> expandTouchArea(bigView), 400);
        }
    }

    /**
     * Loads the url as a drawable, with the dp radius turned into a BorderDrawable used as the
     * bitmap transform. The placeholder and error resources cover loading and failure. An
     * exception while setting up the request puts the placeholder resource in the view instead.
     */
    public static void loadRoundedImage(String url, final ImageView imageView, int radius, int placeHolderRes, int errorPlaceHolderRes) {
        try {
            Context context = imageView.getContext();
            BorderDrawable backGround = createRoundedBackground(context, radius);
            RequestOptions options = RequestOptions.bitmapTransform(backGround);
            // A CustomTarget sets each placeholder, error and result drawable on the view itself,
            // which lets a GIF result be started explicitly.
            Glide.with(context).asDrawable().load(url).placeholder(placeHolderRes).error(errorPlaceHolderRes).apply(options).into(new com.bumptech.glide.request.target.CustomTarget<Drawable>() {
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    // Glide calls this when the request is cleared; showing the placeholder stops
                    // the view from holding the released drawable.
                    imageView.setImageDrawable(placeholder);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    imageView.setImageDrawable(errorDrawable);
                }

                @Override
                public void onResourceReady(@NonNull Drawable d, @Nullable Transition<? super Drawable> glideAnimation) {
                    if ((d instanceof GifDrawable)) {
                        GifDrawable gifDrawable = (GifDrawable) d;
                        imageView.setImageDrawable(gifDrawable);
                        // A GifDrawable does not animate until started.
                        gifDrawable.start();
                    } else {
                        imageView.setImageDrawable(d);
                    }
                }
            });
        } catch (Exception e) {
            imageView.setImageResource(placeHolderRes);
        }
    }


    public static void loadImageWithTransform(String url, final ImageView imageView, int placeholder, Transformation<Bitmap> transformation) {
        Context context = imageView.getContext();
        try {
            RequestOptions options = RequestOptions.bitmapTransform(transformation);
            // Loads straight into the view with the given transformation and placeholder; unlike
            // the other loaders, no error resource is set.
            Glide.with(context).load(url).placeholder(placeholder).dontAnimate().apply(options).into(imageView);
        } catch (Exception e) {
            imageView.setImageResource(placeholder);
        }
    }

    /**
     * The url's picture at size by size pixels, cut to a circle (a person's picture); the placeholder while it
     * loads and when it fails. Written from its caller, the learning centre's course card.
     */
    public static void loadImage(String url, final ImageView imageView, int placeholder, int size) {
        try {
            // The catch covers only exceptions thrown while building the request, not load
            // failures, and sets the placeholder at once.
            Glide.with(imageView.getContext()).load(url).placeholder(placeholder).error(placeholder)
                    .apply(RequestOptions.circleCropTransform().override(size)).into(imageView);
        } catch (Exception e) {
            imageView.setImageResource(placeholder);
        }
    }

    /** dp in pixels of the context's screen. */
    public static int dip2px(Context context, int dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10 dp at density
        // 1.5 is 15.5, which gives 15; 3 dp at 1.5 is 4.5 + 0.5, which gives 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 启动跳动动画
     *
     * @param view
     */
    public static JumpingBeans startJumpingBeans(TextView view) {
        // Appends animated dots to the view's text. Keep the returned object so stopJumpingBeans
        // can end the animation later.
        return JumpingBeans.with(view).appendDots().build();
    }

    public static void stopJumpingBeans(JumpingBeans jumpingBeans) {
        // Accepts null, so callers can pass whatever they stored even when nothing was started.
        if (jumpingBeans != null) {
            jumpingBeans.stop();
        }
    }

}
