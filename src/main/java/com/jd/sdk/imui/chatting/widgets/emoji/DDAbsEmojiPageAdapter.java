/*
 * Base ViewPager adapter that creates one page per tag in the emoji tag list. Each page inflates a
 * common layout, is tagged with its position, and is handed to a subclass to fill. The page view
 * itself is the key object that the pager tracks.
 */
package com.jd.sdk.imui.chatting.widgets.emoji;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.jd.sdk.imui.R;

import java.util.Map;

public abstract class DDAbsEmojiPageAdapter extends PagerAdapter {

    protected DDEmojiBoardView.EmojiTagList mEmojiTagList;
    protected Map<String, DDEmojiBoardView.EmojiGroup> mEmojiGroupMap;

    public DDAbsEmojiPageAdapter(Context context) {
    }


    @Override
    public int getCount() {
        // The page count is the number of group tags, and stays 0 until setEmojiTagList is called.
        if (mEmojiTagList != null) {
            return mEmojiTagList.getGroupTags().size();
        }
        return 0;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // The tag holds the position set in instantiateItem, so page 0 reports POSITION_NONE and
        // is rebuilt on notifyDataSetChanged, while other pages keep the default
        // POSITION_UNCHANGED.
        if (object instanceof View) {
            int tag = (int) ((View) object).getTag();
            if (tag == 0) return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.dd_emoji_brave, null);
        // The tag must be set before the view is returned, because getItemPosition unboxes it as
        // an int.
        view.setTag(position);
        getInstantiateItem(container, position, view);
        container.addView(view);
        return view;
    }

    public abstract void getInstantiateItem(@NonNull ViewGroup container, int position, View view);

    /**
     * Neither setter refreshes the pager; callers must call notifyDataSetChanged themselves.
     */
    public void setEmojiTagList(DDEmojiBoardView.EmojiTagList emojiTagList) {
        mEmojiTagList = emojiTagList;
    }

    public void setEmojiGroupMap(Map<String, DDEmojiBoardView.EmojiGroup> emojiGroupMap) {
        mEmojiGroupMap = emojiGroupMap;
    }
}
