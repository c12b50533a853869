/*
 * Draws three circles in a row that swell and shrink one after another. onCreateChild builds the
 * three Bounce sprites, onChildCreated staggers their start times, and onBoundsChange places them
 * side by side inside a square taken from the drawable's bounds.
 */
package com.jd.aips.widget.spinkit.style;

import android.animation.ValueAnimator;
import android.graphics.Rect;

import com.jd.aips.widget.spinkit.animation.SpriteAnimatorBuilder;
import com.jd.aips.widget.spinkit.sprite.CircleSprite;
import com.jd.aips.widget.spinkit.sprite.Sprite;
import com.jd.aips.widget.spinkit.sprite.SpriteContainer;

public class ThreeBounce extends SpriteContainer {

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        Rect clip = clipSquare(bounds);
        // Each circle is a quarter of the square wide: a 120 px square gives radius 15, lefts at
        // 0, 40 and 80, and circles 30 px wide.
        int radius = clip.width() / 8;
        int top = clip.centerY() - radius;
        int bottom = clip.centerY() + radius;
        for (int i = 0; i < getChildCount(); i++) {
            int left = clip.left + clip.width() * i / 3;
            getChildAt(i).setDrawBounds(
                    left,
                    top,
                    left + radius * 2,
                    bottom);
        }
    }

    @Override
    public void onChildCreated(Sprite... sprites) {
        super.onChildCreated(sprites);
        // Indexes 1 and 2 rely on onCreateChild returning exactly three sprites; the first starts
        // at once and the others lag by 160 and 320 ms.
        sprites[1].setAnimationDelay(160);
        sprites[2].setAnimationDelay(320);
    }

    @Override
    public Sprite[] onCreateChild() {
        return new Sprite[]{new Bounce(), new Bounce(), new Bounce()};
    }

    private class Bounce extends CircleSprite {

        Bounce() {
            // Starting at scale 0 keeps each dot invisible until its animation grows it.
            setScale(0);
        }

        @Override
        public ValueAnimator onCreateAnimation() {
            float fractions[] = new float[]{0f, 0.4f, 0.8f, 1f};

            // Over 1400 ms, scale rises from 0 to full by 560 ms, falls back to 0 by 1120 ms, and
            // stays at 0 until the cycle ends.
            return new SpriteAnimatorBuilder(this).
                    scale(fractions, 0f, 1f, 0f, 0f).
                    duration(1400).
                    easeInOut(fractions).
                    build();
        }
    }

}
