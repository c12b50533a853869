/*
 * A BannerViewPager subclass with no behaviour of its own; both constructors pass straight to the
 * superclass.
 */
package com.jd.jmworkstation.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.youth.banner.view.BannerViewPager;

public class CustomViewPager extends BannerViewPager
{

    public CustomViewPager(Context context)
    {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }


}
