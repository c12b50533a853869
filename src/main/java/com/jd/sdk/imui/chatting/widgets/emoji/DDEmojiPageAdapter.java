/*
 * Fills each pager page with an emoji grid whose column count comes from screen width. Pages 0 and
 * 1, the two built-in tags, use the small board type, and later pages use the various type. Each
 * grid's first item spans the whole row. Every page's delete button forwards to the listener.
 * getEmojiData builds a header plus items for a position, and custom pages take their items from
 * the group that mEmojiGroupMap holds for the page's tag.
 */
package com.jd.sdk.imui.chatting.widgets.emoji;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imlogic.emoji.EmojiParser;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.chatting.widgets.interf.OnEmojiBoardListener;
import com.jd.sdk.libbase.utils.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class DDEmojiPageAdapter extends DDAbsEmojiPageAdapter {

    private OnEmojiBoardListener mOnEmojiBoardListener;

    public DDEmojiPageAdapter(Context context) {
        super(context);
    }

    @Override
    public void getInstantiateItem(@NonNull ViewGroup container, int position, View view) {
        Context context = container.getContext();
        // Requires setEmojiTagList first; before that getCount returns 0, so no page is requested.
        String type = mEmojiTagList.getGroupTags().get(position);

        RecyclerView recyclerView = view.findViewById(2131302682);
        DDEmojiAdapter emojiAdapter;

        int columnCount;
        // Positions 0 and 1 are the two built-in tags that EmojiTagList always places first.
        if (position < 2) {
            emojiAdapter = new DDEmojiAdapter(context, DDEmojiBoardView.SMALL_EMOJI_BOARD_TYPE);
            columnCount = countColumn(context, DDEmojiBoardView.SMALL_EMOJI_BOARD_TYPE);
        } else {
            emojiAdapter = new DDEmojiAdapter(context, DDEmojiBoardView.VARIOUS_EMOJI_BOARD_YPE);
            columnCount = countColumn(context, DDEmojiBoardView.VARIOUS_EMOJI_BOARD_YPE);
        }

        GridLayoutManager manager = new GridLayoutManager(context, columnCount);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // This position is the grid item index, not the page index; item 0 is the header
                // and spans the whole row.
                if (position == 0) {
                    return columnCount;
                }
                return 1;
            }
        });

        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(emojiAdapter);

        // Each page has its own delete view; the listener is read at click time, so it can be set
        // after the pages exist.
        view.findViewById(R.id.ivDelete).setOnClickListener(v -> {
            if (mOnEmojiBoardListener != null) mOnEmojiBoardListener.onDelete();
        });
    }

    /**
     * Returns (screen width − 2 × margin) / emoji width, truncated; e.g. (1080 − 60) / 100 = 10.2
     * gives 10. An unknown type keeps the width at 1, and a usable width narrower than one emoji
     * gives 0, which GridLayoutManager rejects as a span count.
     */
    private int countColumn(Context context, int type) {
        float singleEmojiWidth = 1;
        if (DDEmojiBoardView.SMALL_EMOJI_BOARD_TYPE == type) {
            singleEmojiWidth = DensityUtils.getDimensionPixelSize(R.dimen.dd_chatting_emoji_size);
        } else if (DDEmojiBoardView.VARIOUS_EMOJI_BOARD_YPE == type) {
            singleEmojiWidth = DensityUtils.getDimensionPixelSize(R.dimen.dd_chatting_emoji_add_size);
        }
        return (int) (
                (DensityUtils.getScreenWidth(context) - DensityUtils.getDimensionPixelSize(R.dimen.dd_chatting_emoji_margin) * 2)
                        / singleEmojiWidth
        );
    }

    private List<Object> getEmojiData(Context context, int position) {
        final List<Object> list = new ArrayList<>();
        // Position is compared with the board type constants 0 and 1, so page 0 gets only the
        // recent header and page 1 gets its header plus every emoji.
        if (position == DDEmojiBoardView.SMALL_EMOJI_BOARD_TYPE) {
            list.add(context.getString(R.string.dd_chatting_emoji_recent_use));
        } else if (DDEmojiBoardView.VARIOUS_EMOJI_BOARD_YPE == position) {
            list.add(context.getString(R.string.dd_chatting_emoji_tab));
            list.addAll(EmojiParser.getInstance().getEmojiDataList());
        } else {
            list.add(context.getString(R.string.dd_chatting_emoji_add));
            if (mEmojiGroupMap != null) {
                // The tag at this position is the key into mEmojiGroupMap; a null or empty emoji
                // list leaves only the add header.
                String type = mEmojiTagList.getGroupTags().get(position);
                DDEmojiBoardView.EmojiGroup emojiGroup = mEmojiGroupMap.get(type);
                if (emojiGroup.getEmojiList() != null && emojiGroup.getEmojiList().size() > 0) {
                    list.addAll(emojiGroup.getEmojiList());
                }
            }
        }
        return list;
    }

    public void setEmojiBoardListener(OnEmojiBoardListener emojiBoardListener) {
        mOnEmojiBoardListener = emojiBoardListener;
    }
}
