/*
 * Hosts a two-page ViewPager of quick-reply lists, with a bottom radio group plus setting and
 * refresh buttons, and keeps the radio selection and the team-mode flag in step with the current
 * page. The person and team buttons only move the pager. onPageSelected then forwards the index to
 * the page adapter, checks the matching radio button and logs an analytics event. Setting and
 * refresh act on whichever page is current. The view is also the holder listener that decides what
 * a page's empty-state button does.
 */
package jd.dd.waiter.ui.quickreplay.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import dd.ddui.R;

import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.quickreplay.adapter.DDQuickReplyPageAdapter;
import jd.dd.waiter.ui.quickreplay.adapter.QuickReplyAdapter;
import jd.dd.waiter.ui.quickreplay.model.DDQuickReplyModelBasic;
import jd.dd.waiter.ui.utils.DDDensityUtils;
import jd.dd.waiter.ui.utils.ToastUtils;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.ViewUtils;

/**
 * Serves as its own page-change, click and holder listener, so every callback from the pager, the
 * buttons and the page holders lands in this class.
 */
public class DDChatQuickReplyView extends FrameLayout implements ViewPager.OnPageChangeListener, View.OnClickListener, DDQuickViewHolder.DDQuickViewHolderListener {


    private ViewPager mPager;
    private DDQuickReplyPageAdapter mAdapter;
    private RadioGroup mRadioGroup;
    private TextView mSetting;

    /**
     * True while page 1 is shown. onPageSelected sets it from the position, and the setting button
     * reads it to choose between a warning toast and the edit screen.
     */
    private boolean mQuickReplayModeTeam    = false;

    private int translateY   = 0;

    public DDChatQuickReplyView(@NonNull Context context) {
        super(context);
        init();
    }

    public DDChatQuickReplyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DDChatQuickReplyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * mAdapter is created in init, which every constructor runs, so this can be called on any
     * constructed instance.
     */
    public void setOnChildClickListener(QuickReplyAdapter.OnPhaseItemClickListener l) {
        mAdapter.setOnChildClickListener(l);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to exactly 520 dp whatever the parent offers, while the width spec
        // is passed through unchanged.
        int heightSpec = MeasureSpec.makeMeasureSpec(DDDensityUtils.dp2px(520), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightSpec);
    }

    private void init() {
        inflate(getContext(), R.layout.dd_widget_quick_reply, this);
        setId(R.id.quick_reply_view);
        translateY = DDDensityUtils.dp2px(50);
        mPager = (ViewPager) findViewById(R.id.viewPager);
        mAdapter = new DDQuickReplyPageAdapter(getContext());
        mAdapter.setDDQuickViewScrollListener(this);
        mPager.setAdapter(mAdapter);
        mPager.addOnPageChangeListener(this);
        mRadioGroup = (RadioGroup) findViewById(R.id.chatting_bottom_quick_bottom);
        mRadioGroup.findViewById(R.id.chatting_bottom_quick_bottom_person).setOnClickListener(this);
        mRadioGroup.findViewById(R.id.chatting_bottom_quick_bottom_team).setOnClickListener(this);
        mSetting = (TextView) findViewById(R.id.chatting_bottom_quick_bottom_setting);
        mSetting.setOnClickListener(this);
        // Called by hand so the adapter, radio group and team flag start out matching page 0. It
        // must stay after mAdapter and mRadioGroup are assigned, because onPageSelected
        // dereferences both.
        onPageSelected(0);
        ViewUtils.setViewsClickListener(this, this,
                new int[]{R.id.chatting_bottom_quick_bottom_refresh});
    }

    /**
     * init always assigns mAdapter, so -1 is only a fallback.
     */
    public int getPageIndex() {
        if (mAdapter != null) {
            return mAdapter.getmSelectedPageIndex();
        }
        return -1;
    }

    public void updatePageAdatper() {
        mAdapter.notifyDataSetChanged();
    }

    private void toggleQuickReplayMode(View selectedById) {
        if (selectedById != null && !selectedById.isSelected()) {
            selectedById.setSelected(true);
            mQuickReplayModeTeam = selectedById.getId() == R.id.chatting_bottom_quick_bottom_team;
            if (mQuickReplayModeTeam) {
                mPager.setCurrentItem(1);
            } else {
                mPager.setCurrentItem(0);
            }
        }
    }


    /**
     * Routes the bottom-bar clicks. The person and team buttons just change the pager item, and
     * the radio and flag updates follow in onPageSelected.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.chatting_bottom_quick_bottom_person) {
            mPager.setCurrentItem(0);
        } else if (id == R.id.chatting_bottom_quick_bottom_team) {
            mPager.setCurrentItem(1);
        } else if (id == R.id.chatting_bottom_quick_bottom_setting) {
            // In team mode the setting button only shows a warning toast and logs an event.
            // Otherwise it opens the edit screen.
            if (mQuickReplayModeTeam) {
                ToastUtils.showToastAsSquare(R.drawable.jm_ic_warn, StringUtils.string(R.string.dd_primary_account_setting_on_pc));
                StaticUtil.onEvent(getContext(), "Dongdong_ChatScreen_EditTeamShortcutPhraseSettingButton", null, "Dongdong_ChatScreen");
            } else {
                DDUIHelper.openEditQuickReplayActivity(getContext());
                StaticUtil.onEvent(getContext(), "Dongdong_ChatScreen_EditPersonalShortcutPhraseSettingButton", null, "Dongdong_ChatScreen");
            }
        } else if (id == R.id.chatting_bottom_quick_bottom_refresh) {
            // Refresh reloads only the page on screen. Any index other than 0 is logged as the
            // team update event.
            int currentItem = mPager.getCurrentItem();
            mAdapter.refreshPage(currentItem);
            if (currentItem == 0) {
                StaticUtil.onEvent(getContext(), "Dongdong_ChatScreen_EditPersonalShortcutPhraseUpdateButton", null, "Dongdong_ChatScreen");
            } else {
                StaticUtil.onEvent(getContext(), "Dongdong_ChatScreen_EditTeamShortcutPhraseUpdateButton", null, "Dongdong_ChatScreen");
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mAdapter.onPageSelected(position);
        // The flag comes straight from the index: position 1 gives true, and any other position
        // gives false.
        mQuickReplayModeTeam = position == 1;
        if (!mQuickReplayModeTeam) {
            mRadioGroup.check(R.id.chatting_bottom_quick_bottom_person);
        } else {
            mRadioGroup.check(R.id.chatting_bottom_quick_bottom_team);
        }
        if (mQuickReplayModeTeam) {
            StaticUtil.onEvent(getContext(), "Dongdong_ChatScreen_TeamShortcutPhrase", null, "Dongdong_ChatScreen");
        } else {
            StaticUtil.onEvent(getContext(), "Dongdong_ChatScreen_PersonalShortcutPhrase", null, "Dongdong_ChatScreen");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Decides what an empty page's button does, using the page currently shown rather than the
     * page whose button was pressed.
     */
    @Override
    public void onEmptyButtonClick(DDQuickViewFace viewFace, DDQuickReplyModelBasic model, View view) {
        if (mPager == null) return;
        int currentPageIndex = mPager.getCurrentItem();
        // Example: page 0 whose model does not need loading opens the add screen with -1, -1. Page
        // 1, or a model that still needs loading, reloads the current page instead.
        if (model.isNeedLoadData() || currentPageIndex == 1) {
            mAdapter.refreshPage(currentPageIndex);
        } else {
            DDUIHelper.openAddQuickReplayActivity(getContext(), -1, -1);
        }
    }

    /**
     * Scroll gestures reported by the pages cause no action here.
     */
    @Override
    public void onQuickViewScroll(DDQuickViewFace viewFace, DDQuickReplyModelBasic model, boolean up) {}
}
