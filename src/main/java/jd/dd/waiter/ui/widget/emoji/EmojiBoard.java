/*
 * Builds a chat emoji panel: a scrollable row of tabs above a ViewPager of emoji grids, kept
 * index-aligned because both are driven by the same tag list in mEmojiTag. Pages 0 and 1 are built
 * in and hold the recent list and the parsed smiley set. Later pages come from groups that
 * loadLocalData loads on a worker thread and hands back to the UI thread. There, updateTag
 * replaces the tag list and the name-to-group map before refreshEmoji rebuilds the tabs. An
 * optional setting tab at child 0 shifts tab indices one ahead of page indices, and on the two
 * built-in pages, images that slide under the operate bar are faded or hidden.
 */
package jd.dd.waiter.ui.widget.emoji;

import jd.dd.waiter.R;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.utils.DensityUtil;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.flavor.ChattingFlavorImpl;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.SmilyParser;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;
import jd.dd.waiter.v2.flavors.ChattingFlavorAdapter;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;
import jd.dd.waiter.v2.flavors.proxy.IBigJoySmilyProxy;
import jd.dd.waiter.v2.utils.DisplayUtils;

public class EmojiBoard extends LinearLayout {
    public static final int SMALL_TYPE = 0;
    public static final int VARIOUS_TYPE = 1;
    public static final int ADD_EMOJI_TYPE = 4;
    public static final int CUSTOM_EMOJI_TYPE = 5;
    public static final int BIGJOY_EMOJI_TYPE = 6;
    private static final String TAG = "EmojiBoard";
    /**
     * Ordered tag names shared by the tab row and the pager; index i of getGroupTags() is page i,
     * which is why a tab click uses indexOf to choose its page.
     */
    private EmojiTagList mEmojiTag;
    private EmojiPageAdapter mPageAdapter;
    private ViewPager mEmojiViewPager;
    private LinearLayout tagLayout;
    private String mMyPin;
    private OnEmojiDeleteListener emojiDeleteListener;
    private EmojiAdapter.OnEmojiClickListener emojiClickListener;
    private OnEmojiSendListener emojiSendListener;
    private boolean mHideSendBtn;
    private boolean mHideSettingBtn;
    private HorizontalScrollView tagLayoutContainer;
    /**
     * Written by the worker task in loadLocalData and read on the UI thread by updateTag; it stays
     * null until a load finishes, and a null result leaves only the two built-in pages.
     */
    private List<EmojiGroup> mEmojiData;
    /**
     * Maps group name to group for pages 2 and up; it is rebuilt in updateTag, so duplicate names
     * keep only the last group while each name still gets its own tab and page.
     */
    private Map<String, EmojiGroup> emojiGroups;
    private IBigJoySmilyProxy iBigJoySmilyProxy;
    /**
     * True only for the duration of the notifyDataSetChanged call in updateTag, telling
     * getItemPosition to drop every page instead of just the current one.
     */
    private boolean mRecreateAllPages;
    /**
     * Static, so it spans all boards: it holds the recent list instance last reversed, letting
     * another board skip a second reversal that would restore the original order.
     */
    private static Object sReversedRecentList;

    public EmojiBoard(Context context) {
        super(context);
        init();
    }

    public EmojiBoard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmojiBoard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Finds the most columns, counting down from 7, whose 32dp icons leave a gap of at least 24dp
     * each across the screen width. Example at 3x density on a 1080px screen: the icon is 96px and
     * the minimum gap 72px; 7 columns give (1080-672)/7 = 58px, too small, and 6 give (1080-576)/6
     * = 84px, so 6 is returned. Returns 0 if not even one column fits, or the count reached so far
     * if an exception is thrown.
     */
    private int countColumnNew() {
        int countColumn = 7;
        try {
            float iconWidth = DisplayUtils.dp2px(32);  //表情宽度
            float minPadding = DisplayUtils.dp2px(24);
            for (; countColumn > 0; countColumn--) {
                float padding = (DensityUtil.getWidthPixels() - iconWidth * countColumn) / countColumn;
                if (padding >= minPadding) {
                    break;
                }
            }
            LogUtils.i(TAG, "chat emoji calculate column -> " + countColumn);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
            statCountColumnNewException();
        }
        return countColumn;
    }

    /**
     * Reverses the shared recent list in place, once per list instance.
     */
    private void handleRecentList() {
        // The comparison is by identity: a new list object placed in AppConfig is reversed once,
        // and the same object seen again is left alone; null and empty lists are skipped.
        if (null != AppConfig.getInst().mSmilyRecentList
                && AppConfig.getInst().mSmilyRecentList.size() > 0
                && sReversedRecentList != AppConfig.getInst().mSmilyRecentList) {
            Collections.reverse(AppConfig.getInst().mSmilyRecentList);
            sReversedRecentList = AppConfig.getInst().mSmilyRecentList;
        }
    }

    private void initData() {
        // Reverses the shared recent list that page 0 copies its items from, then starts the
        // background group load.
        handleRecentList();
        loadLocalData();
    }

    private void injectBigJoySmilyProxy(View view) {
        iBigJoySmilyProxy = UiFlavorsManager.getInstance().createBigSmilyFlavor();
    }

    /**
     * Rebuilds the tab row from mEmojiTag with one tab per tag. When the board is hosted in an
     * Activity and the setting tab is not hidden, it also inserts a setting tab at index 0 that
     * opens the group manager. In that case the current page index is shifted by one so the
     * matching tab, not the setting tab, is marked selected; for example, page 2 selects child 3.
     */
    private void refreshEmoji() {
        tagLayout.removeAllViews();
        if (mEmojiTag.getGroupTags() != null && mEmojiTag.getGroupTags().size() > 0) {
            for (String item : mEmojiTag.getGroupTags()) {
                TextView tagIconView = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.dd_emoji_tab_tag, null);
                tagIconView.setText(item);
                tagIconView.setOnClickListener(v -> {
                    try {
                        // indexOf returns the first match, so with duplicate group names both tabs
                        // open the earlier page; any exception from the pager is ignored.
                        mEmojiViewPager.setCurrentItem(mEmojiTag.getGroupTags().indexOf(item));
                    } catch (Exception e) {
                    }
                });
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                tagLayout.addView(tagIconView, params);
            }
            int position = mEmojiViewPager.getCurrentItem();
            if (getContext() instanceof Activity) {
                if (!mHideSettingBtn) {
                    Activity activity = (Activity) getContext();
                    TextView settingTab = (TextView) LayoutInflater.from(activity).inflate(R.layout.dd_emoji_tab_tag, null);
                    int dp1 = DisplayUtils.dp2px(getContext(),8);
                    settingTab.setPadding(dp1, 0, dp1, 0);
                    settingTab.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.dd_presetting_down, 0, 0, 0);
                    settingTab.setOnClickListener(v -> {
                        StaticUtil.statClick("Dongdong_Emoticon_Set", mMyPin);
                        DDUIHelper.openEmojiGroupManageActivity(activity, mMyPin);
                    });
                    tagLayout.addView(settingTab, 0);
                    position++;
                }
            }
            View viewByPosition = tagLayout.getChildAt(position);
            viewByPosition.setSelected(true);
        }
    }

    /**
     * Called from the worker thread in loadLocalData; it posts the tag and tab rebuild to the UI
     * thread, and drops it when the board is not in an Activity or the Activity is finishing or
     * destroyed, leaving the earlier tabs and pages in place.
     */
    private void refreshUI() {
        //必须在主线程
        if (!(getContext() instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) getContext();
        if (activity.isFinishing()) {
            return;
        }
        if (activity.isDestroyed()) {
            return;
        }
        activity.runOnUiThread(() -> {
            // updateTag must run first, because refreshEmoji reads the tag list that updateTag
            // replaces.
            updateTag();
            //刷新表情
            refreshEmoji();
        });
    }

    /**
     * Reports a failed column calculation to the monitoring service; any error while reporting is
     * only logged, so countColumnNew still returns its count.
     */
    private void statCountColumnNewException() {
        try {
            KfBizMonitor.bizEvent(KfBizMonitorParamsFactory.createException(KfBizMonitorParamsFactory.createClientBuilder()).subBiz("ClientException").
                    eventName("emojiCountColumException").build());
        } catch (Exception e) {
            LogUtils.e(TAG, "statCountColumnNewException error", e);
        }
    }

    /**
     * Turns the loaded groups into tab names, in load order after the two built-in tags, and into
     * a name lookup used by instantiateItem for pages 2 and up. A null or empty load yields just
     * the built-in pages.
     */
    private void updateTag() {
        final Map<String, EmojiGroup> emojiGroupMap = new HashMap<>();
        final List<String> tags = new ArrayList<>();
        if (mEmojiData != null && mEmojiData.size() > 0) {
            for (EmojiGroup emojiGroup : mEmojiData) {
                tags.add(emojiGroup.getName());
                emojiGroupMap.put(emojiGroup.getName(), emojiGroup);
            }
        }
        //更新表情组
        mEmojiTag.setTags(tags);
        //更新表情组对应元数据
        emojiGroups = emojiGroupMap;
        //更新组对应的子表情
        if (null != mPageAdapter) {
            // Forces every page to be rebuilt, since positions past the built-in pages may now
            // belong to different groups; the flag can be reset right away because
            // notifyDataSetChanged queries getItemPosition before it returns.
            mRecreateAllPages = true;
            mPageAdapter.notifyDataSetChanged();
            mRecreateAllPages = false;
        }
    }

    public IBigJoySmilyProxy getIBigJoySmilyProxy() {
        return iBigJoySmilyProxy;
    }

    private final ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

            // Page 0 is the recent list; notifyDataSetChanged makes getItemPosition return
            // POSITION_NONE for the current page only, so the recent page is rebuilt from the
            // latest recent list each time it is selected.
            if (position == 0) {
                StaticUtil.statClick("Dongdong_Emoticon_Recent", mMyPin);
                mPageAdapter.notifyDataSetChanged();
            }
            if (position > tagLayout.getChildCount() - 1) {
                return;
            }
            if (mHideSettingBtn) {
                for (int i = 0; i < tagLayout.getChildCount(); i++) {
                    View child = tagLayout.getChildAt(i);
                    child.setSelected(i == position);
                }
            } else {
                // Child 0 is the setting tab here, so the loop starts at 1 and leaves it
                // unselected, while page i maps to child i+1.
                for (int i = 1; i < tagLayout.getChildCount(); i++) {
                    View child = tagLayout.getChildAt(i);
                    child.setSelected(i == position + 1);
                }
            }
            try {
                // Offsets by one only when the setting tab is shown.
                ViewUtils.scrollToView(tagLayoutContainer,tagLayout.getChildAt(mHideSettingBtn ? position : position + 1));
            } catch (Exception e) {
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Called from every constructor, so it runs before any setter: mMyPin, mHideSettingBtn and the
     * listeners are still unset. The first refreshEmoji therefore shows only the built-in tabs.
     * The load started by initData proceeds only if setPin has run before its worker task reads
     * the pin.
     */
    public void init() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dd_emoji_pannel, null);
        addView(rootView);
        injectBigJoySmilyProxy(rootView);
        tagLayout = rootView.findViewById(R.id.emoji_tag_layout);
        tagLayoutContainer = rootView.findViewById(R.id.emoji_tab_container);
        mEmojiTag = new EmojiTagList();
        mEmojiViewPager = rootView.findViewById(R.id.emoji_viewPager);
        mPageAdapter = new EmojiPageAdapter();
        mEmojiViewPager.setAdapter(mPageAdapter);
        mEmojiViewPager.addOnPageChangeListener(mPageChangeListener);
        // Built before any data load, so the two built-in tabs appear immediately.
        refreshEmoji();
        initData();
        try {
            // If the height dimension cannot be read, the panel keeps its layout height.
            setHeight((int) getContext().getResources().getDimension(R.dimen.chatting_layout_emoji_board_height));
        } catch (Exception e) {
        }
    }

    /**
     * Runs on a dispatcher thread and reads mMyPin only when the task starts. It loads groups for
     * the flavor's emoji type, stores them in mEmojiData and asks refreshUI to rebuild on the UI
     * thread. With an empty pin, nothing is loaded or refreshed, so call it again after setPin.
     */
    public void loadLocalData() {
        DDThreadFactory.obtainThreadDispatcher().execute(() -> {
            if (TextUtils.isEmpty(mMyPin)) return;
            ChattingFlavorAdapter flavorAdapter = new ChattingFlavorImpl();
            EmojiDataProxy emojiDataSource = new EmojiDataProxy(flavorAdapter.getEmojiType(), mMyPin);
            mEmojiData = emojiDataSource.loadData();
            refreshUI();
        });
    }

    /**
     * Sets only the inner emoji_panel view's height, in pixels; it does nothing if that view is
     * absent.
     */
    public void setHeight(int height) {
        View panel = findViewById(R.id.emoji_panel);
        if(panel == null){
            return;
        }
        ViewGroup.LayoutParams layoutParams = panel.getLayoutParams();
        layoutParams.height = height;
        panel.setLayoutParams(layoutParams);
    }

    /**
     * Read when page 1 is instantiated, so it affects only pages built after the call.
     */
    public void setHideSendButton(boolean hideSend) {
        mHideSendBtn = hideSend;
    }

    /**
     * Read by refreshEmoji and onPageSelected; set it before the tabs are rebuilt so both agree on
     * whether child 0 is the setting tab.
     */
    public void setHideSettingBtn(boolean hideSettingBtn) {
        mHideSettingBtn = hideSettingBtn;
    }

    /**
     * Read at click time by page 1's delete button, so it can be set or replaced at any time;
     * while it is null, the button does nothing.
     */
    public void setOnEmojiDeleteListener(OnEmojiDeleteListener emojiDeleteListener) {
        this.emojiDeleteListener = emojiDeleteListener;
    }

    /**
     * Passed to each page's EmojiAdapter in instantiateItem, so pages built earlier keep the
     * previous listener until they are rebuilt.
     */
    public void setOnEmojiItemSelectedListener(EmojiAdapter.OnEmojiClickListener emojiClickListener) {
        this.emojiClickListener = emojiClickListener;
    }

    public void setOnEmojiSendListener(OnEmojiSendListener emojiSendListener) {
        this.emojiSendListener = emojiSendListener;
    }

    /**
     * Used for click statistics, passed to every page adapter and checked by loadLocalData, which
     * skips loading while it is empty.
     */
    public void setPin(String pin) {
        this.mMyPin = pin;
    }

    /**
     * Serializable pair of an int type code and an arbitrary payload object.
     */
    public static class Emoji implements Serializable {
        private int type;
        private Object entity;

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
     * One loaded group: its name becomes a tab title and the key into emojiGroups, and emojiList
     * fills its page, where a null or empty list gives an empty grid.
     */
    public static class EmojiGroup implements Serializable {
        private long groupId;
        private String name;
        private String img;
        private List<Emoji> emojiList;

        public List<Emoji> getEmojiList() {
            return emojiList;
        }

        public long getGroupId() {
            return groupId;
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

        public void setGroupId(long groupId) {
            this.groupId = groupId;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Builds each page as a grid from the tag at its position: pages 0 and 1 use the small-emoji
     * column count, and later pages use the mixed-layout count. Both counts are computed once,
     * when init creates the adapter.
     */
    private class EmojiPageAdapter extends PagerAdapter {
        private final int sImgColumn = countColumnNew(); //小表情列数
        /**
         * countColumn(1) takes the VARIOUS_TYPE branch.
         */
        private final int bImgColumn = countColumn(1); //大表情列数

        /**
         * 计算表情列数
         */
        private int countColumn(int imgType) {
            // Starts from a per-type default. When an icon width is known, it replaces the default
            // with how many icons fit in the screen width less the panel padding on both sides,
            // capped at 10. Example: a 1080px screen, 48px padding and 150px icons give
            // (1080-96)/150 = 6 columns. Other types keep iconWidth at 1f and return 4.
            int countColumn = 4;
            float iconWidth = 1f;
            try {
                switch (imgType) {
                    case SMALL_TYPE:   //小表情
                        countColumn = 7;
                        iconWidth = DensityUtil.px(R.dimen.chatting_emoji_small_width);
                        break;
                    case VARIOUS_TYPE: //各种表情混排
                        countColumn = 5;
                        iconWidth = DensityUtil.px(R.dimen.chatting_emoji_various_width);
                        break;

                }
                int totalWidth = DensityUtil.getWidthPixels() - DensityUtil.px(R.dimen.chatting_panel_padding) * 2;
                // iconWidth > 1f shows that a width was looked up; it also rules out dividing by
                // zero.
                if (totalWidth > 0 && iconWidth > 1f) {
                    countColumn = (int) (totalWidth / iconWidth);
                    if (countColumn > 10) {
                        countColumn = 10;
                    }
                    LogUtils.i(TAG, "chat emoji calculate column -> " + countColumn + ",width:" + totalWidth
                            + ",iconWidth:" + iconWidth);
                }
            } catch (Exception e) {
                LogUtils.e("EmojiBoare", e.getMessage());
            }
            return countColumn;
        }

        /**
         * Returns POSITION_NONE for every page after a group reload, and otherwise only for the
         * currently shown page, so notifyDataSetChanged recreates that page and keeps the others.
         */
        @Override
        public int getItemPosition(@NonNull Object object) {
            if (mRecreateAllPages) {
                return POSITION_NONE;
            }
            if(mEmojiViewPager != null){
                int currentItem = mEmojiViewPager.getCurrentItem();
                if (object != null && object instanceof View) {
                    // The tag is the Integer position stored by instantiateItem, which is how a
                    // page is matched to the current item.
                    if(((Integer) ((View) object).getTag()).intValue() == currentItem){
                        return POSITION_NONE;
                    }
                }
            }
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // The page count follows the tag list, and each update of that list puts the two
            // built-in tags first.
            return mEmojiTag.getGroupTags() != null ? mEmojiTag.getGroupTags().size() : 0;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        @NonNull
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // This tag name is the key into emojiGroups for pages 2 and up.
            String tag = mEmojiTag.getGroupTags().get(position);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.dd_emoji_list, null);
            RecyclerView rv = view.findViewById(R.id.emoji_list);
            View emojiOperateBar = view.findViewById(R.id.ll_emoji_operate_bar);
            EmojiAdapter adapter;
            int column;
            // Pages 0 and 1 hold the recent and built-in smiley sets; only these pages get the
            // operate-bar overlap handling.
            if (position < 2) {
                adapter = new EmojiAdapter(getContext(), SMALL_TYPE);
                column = sImgColumn;
                addOnScrollListener(emojiOperateBar, rv);
            } else {
                adapter = new EmojiAdapter(getContext(), VARIOUS_TYPE);
                column = bImgColumn;
            }
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), column);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rv.setLayoutManager(layoutManager);

            View ib_delete = view.findViewById(R.id.iv_delete_btn);
            View btn_send = view.findViewById(R.id.tv_sendbtn);
            // The delete and send buttons are shown only on page 1; page 0 leaves them as the
            // layout inflates them.
            if (1 == position) {
                ViewUtils.setViewVisible(ib_delete, true);
                ib_delete.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (emojiDeleteListener != null) {
                            emojiDeleteListener.onDelete();
                        }
                    }
                });

                ViewUtils.setViewVisible(btn_send, true);
                if (mHideSendBtn) {
                    btn_send.setVisibility(View.GONE);
                }
                btn_send.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (emojiSendListener != null) {
                            emojiSendListener.onSend();
                        }
                    }
                });
            }
            ArrayList<Object> emojiList = new ArrayList<>();
            if (position == 0) {
                // Takes a copy of the recent list at build time, so page 0 sees later changes only
                // when it is rebuilt, as onPageSelected does for position 0.
                emojiList.addAll(AppConfig.getInst().mSmilyRecentList);
            } else if (1 == position) {
                emojiList.addAll(SmilyParser.getInstance().getSmilyData());
            } else {
                if (emojiGroups != null) {
                    EmojiGroup emojiGroup = emojiGroups.get(tag);
                    if (emojiGroup.getEmojiList() != null && emojiGroup.getEmojiList().size() > 0) {
                        emojiList.addAll(emojiGroup.getEmojiList());
                    }
                    adapter.setGroup(emojiGroup);
                }
                // Group pages never show the delete or send button.
                ViewUtils.setViewVisible(ib_delete, false);
                ViewUtils.setViewVisible(btn_send, false);
            }
            adapter.setMyPin(mMyPin);
            adapter.setData(emojiList);
            adapter.setOnEmojiClickListener(emojiClickListener);
            rv.setAdapter(adapter);
            // Records the position for getItemPosition, which compares it with the current item.
            view.setTag(position);
            container.addView(view);
            return view;
        }

        /**
         * Keeps the overlap state up to date: once after the first layout, and 100 ms after
         * scrolling settles. Each new scroll state cancels any pending update, so only the last
         * idle state triggers one.
         */
        private void addOnScrollListener(View emojiOperateBar, RecyclerView recyclerView) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                private Runnable updateRunnable;

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    if (updateRunnable != null) {
                        recyclerView.removeCallbacks(updateRunnable);
                    }
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // 滑动停止时更新状态
                        updateRunnable = () -> updateItemsStatus(emojiOperateBar, recyclerView);
                        // 延迟更新，确保滑动完全停止
                        recyclerView.postDelayed(updateRunnable, 100);
                    }
                }

                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }
            });

            // 监听布局变化
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removes itself first so this check runs after the first layout only; later
                    // updates come from the scroll listener.
                    recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    updateItemsStatus(emojiOperateBar, recyclerView);
                }
            });
        }

        /**
         * 更新所有子项的状态
         */
        private void updateItemsStatus(View emojiOperateBar, RecyclerView recyclerView) {
            // Checks only the attached child views, classifying each cell's image by how much of
            // it lies below the operate bar's top edge. With none covered, the image is fully
            // visible and clickable; with more than half covered, it fades out and becomes
            // INVISIBLE; with up to half covered, it is set to alpha 0.5 and is not clickable. The
            // current-state checks skip images already in their target state, so animations are
            // not restarted on every pass.
            int[] tabBounds = new int[2];
            emojiOperateBar.getLocationOnScreen(tabBounds);
            // 遍历所有可见项（使用 getChildAt 避免遍历整个 adapter）
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View view = recyclerView.getChildAt(i);
                if (view == null) {
                    continue;
                }
                ImageView emojiIv = view.findViewById(R.id.chat_item);
                if (emojiIv == null) {
                    continue;
                }
                float currentAlpha = emojiIv.getAlpha();
                int currentState = emojiIv.getVisibility();
                int[] viewBounds = new int[2];
                emojiIv.getLocationOnScreen(viewBounds);
                // 检查是否在水平方向有重叠
                boolean isHorizontallyOverlapping = isHorizontallyOverlapping(
                        tabBounds, viewBounds, emojiOperateBar, emojiIv);
                // Example at 3x density: an image 90px tall with its bottom at y=1000 and a bar
                // top at y=950 moves that top to 956, giving an overlap of 44px and a ratio of
                // 0.49, so the image becomes half-transparent.
                float verticalOverlapRatio = isHorizontallyOverlapping ?
                        calculateVerticalOverlapRatio(tabBounds, viewBounds, emojiIv) : 0f;

                // 根据遮住的比例决定状态
                if (!isHorizontallyOverlapping || verticalOverlapRatio <= 0f) {
                    // 完全不重叠：显示并恢复透明度
                    if (currentState != View.VISIBLE || currentAlpha != 1f) {
                        resetEmojiStatus(emojiIv);
                    }
                } else if (!(verticalOverlapRatio <= 0.5f)) {
                    // 遮住超过一半：不可见
                    if (currentState != View.INVISIBLE) {
                        updateFullOverlapStatus(emojiIv);
                    }
                } else {
                    // 遮住不到一半：半透明
                    if (currentState != View.VISIBLE || Math.abs(currentAlpha - 0.5f) > 0.01f) {
                        updatePartialOverlapStatus(emojiIv);
                    }
                }
            }
        }

        /**
         * 遮住超过一半的情况
         */
        private void updateFullOverlapStatus(ImageView emojiIv) {
            // The fade finishes before the image turns INVISIBLE and unclickable, so it animates
            // out visibly.
            emojiIv.animate()
                    .alpha(0f)
                    .setDuration(100)
                    .withEndAction(() -> {
                        emojiIv.setVisibility(View.INVISIBLE);
                        emojiIv.setClickable(false);
                    })
                    .start();
        }

        /**
         * 部分遮住的情况
         */
        private void updatePartialOverlapStatus(ImageView emojiIv) {
            // Visibility and clickability change when the animation starts, so an INVISIBLE image
            // reappears before fading to half opacity; it stays unclickable.
            emojiIv.animate()
                    .alpha(0.5f)
                    .setDuration(100)
                    .withStartAction(() -> {
                        emojiIv.setVisibility(View.VISIBLE);
                        emojiIv.setClickable(false);
                    })
                    .start();
        }

        /**
         * 不遮住的情况
         */
        private void resetEmojiStatus(ImageView emojiIv) {
            // Visibility is set at the start, so a hidden image can fade back in to full opacity
            // and become clickable again.
            emojiIv.animate()
                    .alpha(1f)
                    .setDuration(100)
                    .withStartAction(() -> {
                        emojiIv.setVisibility(View.VISIBLE);
                        emojiIv.setClickable(true);
                    })
                    .start();
        }

        /**
         * 检查两个矩形在水平方向是否有重叠
         */
        private boolean isHorizontallyOverlapping(int[] rect1, int[] rect2,
                                                  View view1, View view2) {
            // 计算水平方向的重叠
            int rect1Right = rect1[0] + view1.getWidth();
            int rect2Right = rect2[0] + view2.getWidth();
            // Uses strict comparisons, so boxes that only touch at an edge do not overlap; rect1
            // is the bar and rect2 the image, and only x positions and widths count.
            return rect2[0] < rect1Right && rect2Right > rect1[0];
        }

        /**
         * 计算垂直方向上的重叠比例
         */
        private float calculateVerticalOverlapRatio(int[] rect1, int[] rect2,
                                                    View view2c) {
            // Moves the bar's top down by 2dp, so an image must reach slightly past the edge
            // before it counts as covered. The ratio is negative when the image ends above that
            // line and can exceed 1 when it lies wholly below; the thresholds in updateItemsStatus
            // handle both.
            int rect1Top = rect1[1] + DisplayUtils.dp2px(2);
            int rect2Bottom = rect2[1] + view2c.getHeight();
            // 基于第二个View（小表情）计算重叠比例
            int overlapHeight = rect2Bottom - rect1Top;
            int viewHeight = view2c.getHeight();
            return (float) overlapHeight / viewHeight;
        }

    }

    public interface OnEmojiDeleteListener {
        void onDelete();
    }

    public interface OnEmojiSendListener {
        void onSend();
    }

    /**
     * Holds page titles: the two built-in names from resources come first, then the loaded group
     * names. Because groupTags is copy-on-write, an iteration in progress sees a snapshot even if
     * setTags replaces the contents.
     */
    private class EmojiTagList {
        private final CopyOnWriteArrayList<String> groupTags = new CopyOnWriteArrayList<>();
        private final List<String> interTags = new ArrayList<>();
        private List<String> tags;

        public EmojiTagList() {
            interTags.add(getContext().getString(R.string.custom_emoji));
            interTags.add(getContext().getString(R.string.emoji));
            groupTags.addAll(interTags);
        }

        public List<String> getGroupTags() {
            return groupTags;
        }

        /**
         * A null list is ignored and keeps the current tags; otherwise the contents are rebuilt as
         * the built-in names plus the given names, duplicates included.
         */
        public void setTags(List<String> groupTags) {
            if (groupTags == null) {
                return;
            }
            this.tags = groupTags;
            this.groupTags.clear();
            this.groupTags.addAll(interTags);
            this.groupTags.addAll(groupTags);
        }
    }
}
