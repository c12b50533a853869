/*
 * Hosts the chat screen's quick reply panel: a ViewPager whose adapter is built from the user's
 * pin and the chatting app pin, with page 0 for personal replies and page 1 for team replies, plus
 * a RadioGroup of two tabs and settings and refresh buttons. Tab clicks move the pager, and the
 * pager's page change callback then syncs the mode flag, the checked tab, the selected state and
 * the bottom indicator drawable. The page last chosen for the pin pair is restored on creation and
 * whenever setMyPin rebuilds the adapter. The adapter is released when the view leaves the window.
 */
package jd.dd.waiter.ui.quickreplay.widget.internation;

import jd.dd.waiter.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.quickreplay.adapter.DDQuickReplyPageAdapter;
import jd.dd.waiter.ui.quickreplay.entity.LastQuickReplyUtils;
import jd.dd.waiter.ui.quickreplay.interf.DDQuickViewHolderListener;
import jd.dd.waiter.ui.quickreplay.interf.OnPhaseItemClickListener;
import jd.dd.waiter.ui.quickreplay.model.DDQuickReplyModelBasic;
import jd.dd.waiter.ui.utils.DDDensityUtils;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;
import jd.dd.waiter.v3.utils.ToastUI;

@Deprecated
public class DDChatQuickReplyView extends FrameLayout implements View.OnClickListener, ViewPager.OnPageChangeListener, DDQuickViewHolderListener {

    /**
     * Built in init and rebuilt by setMyPin; every method here reads this field at call time, so
     * each one works on the current instance.
     */
    private DDQuickReplyPageAdapter mAdapter;

    // 当前是否为团队快捷回复
    private boolean mQuickReplayModeTeam = false;

    private ViewPager mPager;

    private RadioGroup mRadioGroup;

    private int translateY = 0;

    private TextView mSetting;

    private View mTabQuickReplayPerson;
    private View mTabQuickReplayTeam;

    /**
     * User pin passed to the adapter, LastQuickReplyUtils and the personal edit screen; it stays
     * null until set unless the three-argument constructor was used.
     */
    private String mMyPin;

    /**
     * Second half of the key under which the last selected page is stored; it is also passed to
     * the adapter.
     */
    private String mChattingAppPin;

    /**
     * Kept so that setMyPin can hand it to the replacement adapter.
     */
    private OnPhaseItemClickListener mOnChildClickListener;

    public DDChatQuickReplyView(@NonNull Context context) {
        super(context);
        init();
    }

    public DDChatQuickReplyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Only this constructor sets the pins before init() runs, so only here does the adapter get
     * created with them. The other constructors pass null pins to the adapter until setMyPin
     * rebuilds it with the new pin.
     */
    public DDChatQuickReplyView(@NonNull Context context, String myPin, String chattingAppPin) {
        super(context);
        mMyPin = myPin;
        mChattingAppPin = chattingAppPin;
        init();
    }

    public DDChatQuickReplyView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflates into this FrameLayout, so the layout's views become children of this view and
        // the findViewById calls below resolve against it.
        FrameLayout.inflate(getContext(), R.layout.dd_chat_quick_reaply_view, this);
        setId(R.id.addlistitem);
        if (UiFlavorsManager.getInstance().isJSLFlavor()) {
            findViewById(R.id.jd_wl_box).setVisibility(GONE);
        }
        translateY = DDDensityUtils.dp2px(50);

        mPager = (ViewPager) findViewById(R.id.dd_viewPager);
        // Both pins are still null here unless the three-argument constructor set them first.
        mAdapter = new DDQuickReplyPageAdapter(getContext(), mMyPin, mChattingAppPin);
        mAdapter.setDDQuickViewScrollListener(this);
        mPager.setAdapter(mAdapter);
        // Registered before loadSelectedPage, so a page change made while restoring also reaches
        // onPageSelected.
        mPager.addOnPageChangeListener(this);

        mRadioGroup = (RadioGroup) findViewById(R.id.dd_quick_reply_tabs);

        mRadioGroup.findViewById(R.id.dd_quick_reply_person).setOnClickListener(this);
        mRadioGroup.findViewById(R.id.dd_quick_reply_team).setOnClickListener(this);
        mTabQuickReplayPerson = findViewById(R.id.dd_quick_reply_person);
        mTabQuickReplayTeam = findViewById(R.id.dd_quick_reply_team);

        mSetting = (TextView) findViewById(R.id.dd_live_message_auto_push);
        mSetting.setOnClickListener(this);

        ViewUtils.setViewsClickListener(this, this, new int[]{R.id.dd_quick_refresh});

        // Must run last, because onPageSelected touches the pager, adapter, radio group and both
        // tabs fetched above.
        loadSelectedPage();
    }

    private void loadSelectedPage() {
        // A missing stored page comes back as -1 and falls back to the personal page 0; a stored 1
        // opens the team tab.
        int pageIndex = LastQuickReplyUtils.getSelectedPage(mMyPin, mChattingAppPin);
        if (pageIndex == -1) {
            pageIndex = 0;
        }
        // Called directly rather than only through the pager, so tab state, mode flag and
        // analytics are set even when the pager already shows that page.
        onPageSelected(pageIndex);
    }

    private void toggleQuickReplayMode(View v) {
        // Leaves a null or already selected tab alone; otherwise it moves the selection to v and
        // maps the team tab to page 1 and any other tab to page 0.
        if (v == null || v.isSelected()) {
            return;
        }
        mTabQuickReplayTeam.setSelected(false);
        mTabQuickReplayPerson.setSelected(false);
        v.setSelected(true);
        mQuickReplayModeTeam = (v.getId() == R.id.dd_quick_reply_team);
        if (mQuickReplayModeTeam) {
            mPager.setCurrentItem(1);
        } else {
            mPager.setCurrentItem(0);
        }
    }

    public int getPageIndex() {
        // Returns -1 when no adapter exists; otherwise returns the index the adapter recorded in
        // its own onPageSelected.
        return mAdapter != null ? mAdapter.getmSelectedPageIndex() : -1;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Tab clicks set the indicator at once; onPageSelected draws it again after the pager
        // reports the change.
        if (i == R.id.dd_quick_reply_person) {
            // 个人快捷回复
            Drawable bottomDrawable = getResources().getDrawable(R.drawable.dd_quickreplay_item_tab_indicator);
            ((RadioButton) mTabQuickReplayPerson).setCompoundDrawablesWithIntrinsicBounds(null, null, null, bottomDrawable);
            ((RadioButton) mTabQuickReplayTeam).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mPager.setCurrentItem(0);
        } else if (i == R.id.dd_quick_reply_team) {
            // 点团队快捷回复
            Drawable bottomDrawable = getResources().getDrawable(R.drawable.dd_quickreplay_item_tab_indicator);
            ((RadioButton) mTabQuickReplayTeam).setCompoundDrawablesWithIntrinsicBounds(null, null, null, bottomDrawable);
            ((RadioButton) mTabQuickReplayPerson).setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mPager.setCurrentItem(1);
        } else if (i == R.id.dd_live_message_auto_push) {// 响应 个人快捷回复和团队快捷回复的设置
            // Team replies are not edited here: team mode only shows a notice, while personal mode
            // opens the editor for mMyPin; each path logs its own event.
            if (mQuickReplayModeTeam) {
                ToastUI.showToast(R.string.dd_quickreaplay_team_edit);
                StaticUtil.onEvent(getContext(), "Dongdong_ChatScreen_EditTeamShortcutPhraseSettingButton", null, "Dongdong_ChatScreen");
            } else {
                DDUIHelper.openEditQuickReplayActivity(getContext(), mMyPin);
                StaticUtil.onEvent(getContext(), "Dongdong_ChatScreen_EditPersonalShortcutPhraseSettingButton", null, "Dongdong_ChatScreen");
            }
        } else if (i == R.id.dd_quick_refresh) {
            // Refresh reloads only the visible page, and the logged event is chosen by index: 0 is
            // personal, anything else is team.
            int current = mPager.getCurrentItem();
            mAdapter.refreshPage(current);
            if (current == 0) {//个人
                StaticUtil.onEvent(getContext(), "Dongdong_ChatScreen_EditPersonalShortcutPhraseUpdateButton", null, "Dongdong_ChatScreen");
            } else {//团队
                StaticUtil.onEvent(getContext(), "Dongdong_ChatScreen_EditTeamShortcutPhraseUpdateButton", null, "Dongdong_ChatScreen");
            }

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Releasing the adapter and removing the listener stops pager callbacks into a view that
        // is no longer shown.
        if (mAdapter != null) {
            mAdapter.release();
        }

        if (mPager != null) {
            mPager.removeOnPageChangeListener(this);
        }
    }

    @Override
    public void onEmptyButtonClick(DDQuickReplyModelBasic modelBasic, View v) {
        if (mPager == null) {
            return;
        }
        int current = mPager.getCurrentItem();
        // Retries when the page still needs loading, and always on the team page (index 1),
        // because team replies can't be edited here; an empty personal page whose data is already
        // loaded opens the personal editor instead.
        if (modelBasic.isNeedLoadData() || current == 1) {
            //重试
            mAdapter.refreshPage(current);
        } else {
            //前往编辑个人快捷回复
            DDUIHelper.openEditQuickReplayActivity(getContext(), mMyPin);
        }
    }

    @Override
    public void onQuickViewScroll(DDQuickReplyModelBasic modelBasic, boolean isForward) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to exactly 520 dp whatever the parent allows; width keeps the parent's
        // spec.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(DDDensityUtils.dp2px(520), MeasureSpec.EXACTLY));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(final int position) {
        // Moves the pager itself because loadSelectedPage calls this method directly without
        // touching the pager.
        mPager.setCurrentItem(position);
        mAdapter.onPageSelected(position);
        // Only index 1 means team; every other index counts as personal.
        mQuickReplayModeTeam = position == 1 ? true : false;
        if (!mQuickReplayModeTeam) {
            mRadioGroup.check(R.id.dd_quick_reply_person);

        } else {
            mRadioGroup.check(R.id.dd_quick_reply_team);
        }
        mTabQuickReplayTeam.setSelected(mQuickReplayModeTeam ? true : false);
        mTabQuickReplayPerson.setSelected(mQuickReplayModeTeam ? false : true);

        if (mQuickReplayModeTeam) {
            StaticUtil.onEvent(getContext(), "Dongdong_ChatScreen_TeamShortcutPhrase", null, "Dongdong_ChatScreen");
        } else {
            StaticUtil.onEvent(getContext(), "Dongdong_ChatScreen_PersonalShortcutPhrase", null, "Dongdong_ChatScreen");
        }

        // The indicator update is deferred to a later pass of the UI loop; it clears both tabs and
        // then marks the child at position, which assumes the RadioGroup's child order matches
        // page order (child 0 personal, child 1 team).
        post(new Runnable() {
            @Override
            public void run() {
                ((RadioButton) mTabQuickReplayPerson).setCompoundDrawablesWithIntrinsicBounds(null,
                        null, null, null);
                ((RadioButton) mTabQuickReplayTeam).setCompoundDrawablesWithIntrinsicBounds(null,
                        null, null, null);
                // Guards against a position with no matching child, such as position 2 in a
                // two-tab group.
                if (mRadioGroup != null && mRadioGroup.getChildCount() > position) {
                    RadioButton checkedRadioButton =
                            (RadioButton) mRadioGroup.getChildAt(position);
                    checkedRadioButton.setChecked(true);
                    Drawable bottomDrawable =
                            getResources().getDrawable(R.drawable.dd_quickreplay_item_tab_indicator);
                    checkedRadioButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null,
                            bottomDrawable);
                }
            }
        });
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    // 提供设置userPin的方法
    public void setMyPin(String myPin) {
        // Releases the old adapter and builds one for the new pin. The listeners are attached
        // again because they belonged to the old instance, and then the page saved for the new pin
        // is restored.
        mMyPin = myPin;
        if (mAdapter != null) {
            mAdapter.release();
        }
        mAdapter = new DDQuickReplyPageAdapter(getContext(), mMyPin, mChattingAppPin);
        mAdapter.setDDQuickViewScrollListener(this);
        if (mOnChildClickListener != null) {
            mAdapter.setOnChildClickListener(mOnChildClickListener);
        }
        mPager.setAdapter(mAdapter);
        loadSelectedPage();
    }

    public void setOnChildClickListener(OnPhaseItemClickListener onChildClickListener) {
        mOnChildClickListener = onChildClickListener;
        // Safe to call at any time after construction, since init always creates an adapter.
        mAdapter.setOnChildClickListener(onChildClickListener);
    }

    public void updatePageAdatper() {
        // Only notifies the current adapter; it does not fetch new data.
        mAdapter.notifyDataSetChanged();
    }

}
