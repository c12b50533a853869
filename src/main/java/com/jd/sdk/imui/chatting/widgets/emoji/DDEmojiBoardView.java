/*
 * Frame layout holding a 7-column grid with a recent-use title, the recent emojis from
 * EmojiParser, a second title and then every emoji. A click reports the item to the listener, with
 * recent entries turned into small beans, and then updates EmojiParser's recent list. A re-clicked
 * emoji is moved rather than duplicated, and the last entry is evicted when 14 are held. The grid
 * itself changes only when refreshing is enabled. The delete button is forwarded to the listener,
 * and the nested Emoji, EmojiGroup and EmojiTagList types are data holders that the pager adapters
 * use.
 */
package com.jd.sdk.imui.chatting.widgets.emoji;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imlogic.emoji.AbsEmojiBean;
import com.jd.sdk.imlogic.emoji.DDEmojiTitleBean;
import com.jd.sdk.imlogic.emoji.DDRecentEmojiBean;
import com.jd.sdk.imlogic.emoji.DDSmallEmojiBean;
import com.jd.sdk.imlogic.emoji.EmojiParser;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.chatting.widgets.interf.OnEmojiBoardListener;
import com.jd.sdk.imui.utils.RecyclerViewUtils;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 表情布局
 */
public class DDEmojiBoardView extends FrameLayout {
    public static final int SMALL_EMOJI_BOARD_TYPE = 0;
    public static final int VARIOUS_EMOJI_BOARD_YPE = 1;
    public static final int ADD_EMOJI_TYPE = 4;
    public static final int CUSTOM_EMOJI_TYPE = 5;
    public static final int BIGJOY_EMOJI_TYPE = 6;
    private DDEmojiAdapter mEmojiAdapter;
    private OnEmojiBoardListener mOnEmojiBoardListener;
    /**
     * Cap on the recent list, set to 14 in initEmojiRecyclerView.
     */
    private int mMaxRecentEmojiCount;
    /**
     * When false, only EmojiParser's list changes, and the visible grid keeps its earlier
     * contents.
     */
    private boolean mEnableRefreshRecentEmojiUI = false;

    public DDEmojiBoardView(@NonNull Context context) {
        this(context, null);
    }

    public DDEmojiBoardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DDEmojiBoardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View rootView = View.inflate(context, R.layout.dd_emoji_board_layout, this);
        setId(R.id.id_emoji_board_view);
        initEmojiRecyclerView(rootView, context);
        initEmojiData();

        rootView.findViewById(R.id.ivDelete).setOnClickListener(v -> {
            if (mOnEmojiBoardListener != null) mOnEmojiBoardListener.onDelete();
        });
    }

    private List<AbsEmojiBean> getEmojiData(Context context) {
        final List<AbsEmojiBean> list = new ArrayList<>();
        // Order matters: the title sits at index 0 and recent items start at 1, which is where
        // DDEmojiAdapter.addRecentEmojiData inserts.
        list.add(new DDEmojiTitleBean(context.getString(R.string.dd_chatting_emoji_recent_use)));
        list.addAll(EmojiParser.getInstance().getRecentEmojiList());
        list.add(new DDEmojiTitleBean(context.getString(R.string.dd_chatting_emoji_tab)));
        list.addAll(EmojiParser.getInstance().getEmojiDataList());
        return list;
    }

    private void initEmojiData() {
    }

    private void initEmojiRecyclerView(View rootView, Context context) {
        final List<AbsEmojiBean> emojiBeanList = getEmojiData(context);
        mMaxRecentEmojiCount = 14;
        RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);

        // Seven columns; title rows (type 1) take all 7 spans, so each title fills its own row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 7);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // This reads the same list object that setData stores, so adapter inserts and
                // removals keep the span lookup in step.
                AbsEmojiBean data = emojiBeanList.get(position);
                // 标题占满整行
                if (data.getItemViewType() == 1) {
                    return 7;
                } else {
                    return 1;
                }
            }
        });
        recyclerView.setLayoutManager(manager);
        mEmojiAdapter = new DDEmojiAdapter(context, SMALL_EMOJI_BOARD_TYPE);
        recyclerView.setAdapter(mEmojiAdapter);
        mEmojiAdapter.setData(emojiBeanList);

        RecyclerViewUtils.setOnItemClickListener(recyclerView, (view, position) -> {
            if (mEmojiAdapter.getData() == null || mEmojiAdapter.getData().isEmpty()) {
                return;
            }

            AbsEmojiBean model = mEmojiAdapter.getData().get(position);
            if (mOnEmojiBoardListener != null) {
                // A recent item is turned into a plain small bean, so the listener gets the same
                // type from either section; the position passed is still the grid position.
                if (model instanceof DDRecentEmojiBean) {
                    DDRecentEmojiBean recentModel = (DDRecentEmojiBean) model;
                    model = new DDSmallEmojiBean(recentModel.text, recentModel.icon);
                }
                mOnEmojiBoardListener.onItemClick(SMALL_EMOJI_BOARD_TYPE, position, model);
            }
            // Only small beans, including converted recent ones, update the recent list; title
            // clicks stop here.
            if (model instanceof DDSmallEmojiBean) {
                DDSmallEmojiBean standardEmojiBean = (DDSmallEmojiBean) model;
                // The duplicate or the last entry is removed before the new entry is added, so the
                // list stays within the cap.
                checkAndRemoveRecentEmoji(standardEmojiBean);
                DDRecentEmojiBean recentEmojiBean =
                        new DDRecentEmojiBean(standardEmojiBean.text, standardEmojiBean.icon);
                EmojiParser.getInstance().addRecentEmojiData(recentEmojiBean);
                if (mEnableRefreshRecentEmojiUI) {
                    mEmojiAdapter.addRecentEmojiData(recentEmojiBean);
                }
            }
        });
    }

    /**
     * Edits the list returned by EmojiParser.getRecentEmojiList in place, and mirrors each removal
     * in the adapter when refreshing is on.
     */
    private void checkAndRemoveRecentEmoji(DDSmallEmojiBean emojiData) {
        List<DDRecentEmojiBean> ddRecentEmojiList = EmojiParser.getInstance().getRecentEmojiList();
        if (ListUtils.isEmpty(ddRecentEmojiList) || emojiData == null) return;

        DDRecentEmojiBean existEmojiData = null;
        for (DDRecentEmojiBean model : ddRecentEmojiList) {
            // Matches on icon and text rather than equals, because the clicked bean may be a newly
            // built object.
            if (model.icon == emojiData.icon && TextUtils.equals(model.text, emojiData.text)) {
                existEmojiData = model;
                break;
            }
        }
        // A found duplicate is removed and the method returns without evicting, since adding it
        // back leaves the count unchanged.
        if (existEmojiData != null) {
            ddRecentEmojiList.remove(existEmojiData);
            if (mEnableRefreshRecentEmojiUI) {
                mEmojiAdapter.getData().remove(existEmojiData);
                mEmojiAdapter.notifyDataSetChanged();
            }
            return;
        }

        int size = ddRecentEmojiList.size();
        // Example: with 14 held and a new emoji clicked, the entry at index 13 is removed, so 13
        // remain before the add.
        if (size >= mMaxRecentEmojiCount) {
            DDRecentEmojiBean lastEmoji = ddRecentEmojiList.remove(size - 1);
            ddRecentEmojiList.remove(lastEmoji);
            if (mEnableRefreshRecentEmojiUI) {
                mEmojiAdapter.getData().remove(lastEmoji);
                mEmojiAdapter.notifyDataSetChanged();
            }
        }
    }

    public boolean isEnableRefreshRecentEmojiUI() {
        return mEnableRefreshRecentEmojiUI;
    }

    /**
     * 是否主动刷新最近使用表情
     *
     * @param enableRefreshRecentEmojiUI true开启，false关闭
     */
    public void setEnableRefreshRecentEmojiUI(boolean enableRefreshRecentEmojiUI) {
        mEnableRefreshRecentEmojiUI = enableRefreshRecentEmojiUI;
    }

    public void setEmojiBoardListener(OnEmojiBoardListener emojiBoardListener) {
        mOnEmojiBoardListener = emojiBoardListener;
    }

    /**
     * Pairs an arbitrary entity with an int type; this class does not interpret either value.
     */
    public static class Emoji {
        private Object entity;
        private int type;

        public Object getEntity() {
            return entity;
        }

        public int getType() {
            return type;
        }

        public void setEntity(Object entity) {
            this.entity = entity;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Named group of emojis with an image; the page adapter looks groups up by tag in
     * mEmojiGroupMap.
     */
    public static class EmojiGroup {
        private String name;
        private String img;
        private List<Emoji> emojiList;

        public List<Emoji> getEmojiList() {
            return emojiList;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public void setEmojiList(List<Emoji> emojiList) {
            this.emojiList = emojiList;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Non-static because it reads string resources through the enclosing view's getContext, so it
     * must be created from a board view instance.
     */
    public class EmojiTagList {
        private final CopyOnWriteArrayList<String> groupTags = new CopyOnWriteArrayList<>();
        private final List<String> interTags = new ArrayList<>();
        private List<String> tags;

        public EmojiTagList() {
            // The two built-in tags read from string resources always form the head of groupTags,
            // which gives pages 0 and 1.
            interTags.add(getContext().getString(2131821152));
            interTags.add(getContext().getString(2131821143));
            groupTags.addAll(interTags);
        }

        public List<String> getGroupTags() {
            return groupTags;
        }

        public void setTags(List<String> tags) {
            // A null tag list is ignored and the previous tags are kept; an empty list resets
            // groupTags to the two built-ins.
            if (tags == null) return;
            this.tags = tags;
            groupTags.clear();
            groupTags.addAll(interTags);
            groupTags.addAll(tags);
        }
    }

}
