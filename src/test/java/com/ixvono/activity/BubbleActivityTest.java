package com.ixvono.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import com.ixvono.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The praise bubbles screen: a tap on its button hands a bubble to the praise view's drawer thread,
 * and the view then draws it at the bottom centre; the screen stops the drawer when it stops and
 * recycles the cached icons when it is destroyed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BubbleActivityTest {

    @Test
    public void tapDrawsAPraiseBubble() throws Exception {
        Intent intent = new Intent();
        intent.setClassName("com.jd.jmworkstation", "com.ixvono.activity.BubbleActivity");
        assertNotNull("registered in the manifest",
                intent.resolveActivityInfo(RuntimeEnvironment.getApplication().getPackageManager(), 0));

        ActivityController<BubbleActivity> controller = Robolectric.buildActivity(BubbleActivity.class, intent).setup();
        BubbleActivity screen = controller.get();
        View praise = screen.findViewById(R.id.hi_praise_animation_view);
        praise.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        praise.layout(0, 0, 300, 400);
        assertTrue("nothing drawn before a tap", Color.alpha(centreBottom(praise)) == 0);

        screen.findViewById(R.id.btn_action).performClick();
        int pixel = 0;
        for (int i = 0; i < 100 && Color.alpha(pixel) == 0; i++) {
            Thread.sleep(20);   // the bubble reaches the drawer's queue on its own thread
            pixel = centreBottom(praise);
        }
        assertTrue("a bubble is drawn after the tap", Color.alpha(pixel) > 0);
        Bitmap cached = com.ixvono.helper.PraiseBubbleHelper.bitmapCache.valueAt(0).get();
        controller.pause().stop().destroy();
        assertTrue("closing the screen recycles the cached bubble icons", cached.isRecycled());
    }

    private static int centreBottom(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() - 10);
    }
}
