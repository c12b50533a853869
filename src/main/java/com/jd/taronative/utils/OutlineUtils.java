/*
 * Gives a Litho component a rounded outline when its four corner radii, in dp, form one of five
 * shapes: all corners equal, or one side's two corners equal with the other two zero. Any other
 * mix, or a device below Lollipop, leaves the builder unchanged. For one-sided shapes the outline
 * rectangle is stretched one view size past the opposite edge, so those corners lie outside the
 * view bounds.
 */
package com.jd.taronative.utils;

import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.facebook.litho.Component;

/**
 *  功能相关的工具类
 *
 */
public class OutlineUtils {

    public static void applyCornerOutline(Component.Builder componentBuilder, float radiusLeftTop, float radiusRightTop, float radiusLeftBottom, float radiusRightBottom) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int roundCornerType = 0;  // 圆角的类型
            // Each type needs its radius above zero. For example, (8, 8, 8, 8) is type 1, and (8,
            // 8, 0, 0) is type 2, with arguments in left-top, right-top, left-bottom, right-bottom
            // order. The five conditions exclude each other, so at most one matches.
            if (radiusLeftTop > 0 &&  radiusLeftTop == radiusRightTop && radiusRightTop == radiusRightBottom && radiusRightBottom == radiusLeftBottom) {
                roundCornerType = 1;
            }

            if (radiusLeftTop > 0 &&  radiusLeftTop == radiusRightTop && radiusRightBottom == 0 && radiusLeftBottom == 0) {
                roundCornerType = 2;
            }

            if (radiusRightBottom > 0 &&  radiusRightBottom == radiusLeftBottom && radiusLeftTop == 0 && radiusRightTop == 0) {
                roundCornerType = 3;
            }

            if (radiusLeftTop > 0 &&  radiusLeftTop == radiusLeftBottom && radiusRightTop == 0 && radiusRightBottom == 0) {
                roundCornerType = 4;
            }

            if (radiusRightTop > 0 &&  radiusRightTop == radiusRightBottom && radiusLeftTop == 0 && radiusLeftBottom == 0) {
                roundCornerType = 5;
            }

            if (roundCornerType != 0) {
                // 构造圆角框
                int finalRoundCornerType = roundCornerType;
                componentBuilder.outlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        if(finalRoundCornerType == 1) {
                            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), TrackingHelper.dpToPx(radiusLeftTop));
                        } else if(finalRoundCornerType == 2) {
                            // Doubling the height pushes the bottom corners to 2 × height, below
                            // the view, so only the top corners show rounded.
                            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight()*2, TrackingHelper.dpToPx(radiusLeftTop));
                        } else if(finalRoundCornerType == 3) {
                            outline.setRoundRect(0, -view.getHeight(), view.getWidth(), view.getHeight(), TrackingHelper.dpToPx(radiusRightBottom));
                        } else if(finalRoundCornerType == 4) {
                            outline.setRoundRect(0, 0, view.getWidth()*2, view.getHeight(), TrackingHelper.dpToPx(radiusLeftTop));
                        } else {
                            outline.setRoundRect(-view.getWidth(), 0, view.getWidth(), view.getHeight(), TrackingHelper.dpToPx(radiusRightTop));
                        }
                    }
                });
            }
        }

    }
}
