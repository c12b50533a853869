/*
 * Shows a list of system-setting options that the presenter loads, in one of two modes picked by
 * an intent extra on the host activity. Each row has an optional action button, description and
 * animated GIF, and tapping the button launches that option and logs an event. Guide mode puts a
 * text tip above the list. Strong notice mode clears a stored red point and puts an image header
 * above the list, holding a view embedded from a chat service and a blue bar whose visibility
 * follows that view's callbacks. An event bus subscription, registered in findViews and removed in
 * onDetach, reacts to accessibility completion, and each resume re-shows the accessibility prompt
 * when a request is pending.
 */
package com.jm.message.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jd.jm.router.Router;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jm.message.R;
import com.jm.message.contract.JmSystemSetGuildContract;
import com.jm.message.msgdiagnose.JmSystemSetOption;
import com.jm.message.presenter.JmSystemSetGuildPresenter;
import com.jm.message.utils.AccessibilityUtils;
import com.jm.message.utils.MsgPrefs;
import com.jm.performance.JmConfig;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.ui.util.DensityUtils;
import com.obdanor.databinding.ViewBackgroundHelper;
import com.obdanor.router.service.ChatService;
import com.meltatix.account.AccountHelper;
import com.meltatix.base.fragment.JmNavBarFragment;
import com.meltatix.rxbus.RxBus;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.utils.AccessibilityChecker;

import accessibility3.AccessibilityStatus;
import settings.guide.SystemSettingGuide;
import notify.SuperNotifyCallback;
import tracking.DataTracker;

import java.util.List;

public class JmSystemSetGuildFragment extends JmNavBarFragment<JmSystemSetGuildContract.Presenter> implements JmSystemSetGuildContract.JmSystemSetGuildView {

    /**
     * Mode values read from the host activity's intent under EXTRA_VIEW_TYPE; any value other than
     * VIEW_TYPE_SETTINGS_GUIDE selects the strong notice layout.
     */
    public static int VIEW_TYPE_SETTINGS_GUIDE = 0;
    public static int VIEW_TYPE_STRONG_NOTICE = 1;
    public static String EXTRA_VIEW_TYPE = "VIEW_TYPE";

    RecyclerView recyclerView;
    private OptionAdapter optionAdapter;
    /**
     * Holds the guide mode only until findViews overwrites it from the intent.
     */
    private int viewType = VIEW_TYPE_SETTINGS_GUIDE;

    /**
     * Shared by the bus consumer, the blue bar click, onFragmentResume and onDetach.
     */
    AccessibilityUtils accessibilityUtils;

    @Override
    public int getLayoutID() {
        return R.layout.jm_activity_system_set;
    }

    @Override
    protected void findViews(View view) {
        super.findViews(view);
        // Created first because the bus consumer and onBlueBarClick use it without a null check.
        accessibilityUtils=new AccessibilityUtils(getContext());
        recyclerView = view.findViewById(R.id.rv_option);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data; rows arrive later through showOptions.
        optionAdapter = new OptionAdapter(null);
        recyclerView.setAdapter(optionAdapter);
        optionAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The adapter registers only btn_to_set as a clickable child, and this check keeps
                // other child ids out.
                if (view.getId() == R.id.btn_to_set) {
                    JmSystemSetOption m = optionAdapter.getItem(position);
                    SystemSettingGuide.launchOption(getContext(), m);
                    // The label joins key and title with "&&", so key "k" and title "t" give
                    // "k&&t".
                    DataTracker.track(getActivity(), "Msg_Androidos_Setting", m.key + "&&" + m.title, "Guild_Androidos_Setting");
                }
            }
        });
        // Runs after the adapter is attached, because showOptions writes into optionAdapter and
        // may be called back at once.
        mPresenter.loadOptions();
        // A missing extra falls back to the guide mode.
        viewType = getActivity().getIntent().getIntExtra(EXTRA_VIEW_TYPE, VIEW_TYPE_SETTINGS_GUIDE);
        if (viewType == VIEW_TYPE_SETTINGS_GUIDE) {
            // The title is only set when the nav bar delegate exists.
            if (mNavBarDelegate != null) {
                mNavBarDelegate.setTitle("系统设置引导");
            }
            LinearLayout linearLayout = new LinearLayout(getContext());
            // Padding is 15 dp left and right and 10 dp top and bottom, converted to pixels.
            int p1 = DensityUtils.dip2px(getContext(), 15);
            int p2 = DensityUtils.dip2px(getContext(), 10);
            linearLayout.setPadding(p1, p2, p1, p2);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            TextView tv0 = new TextView(getContext());
            tv0.setTextColor(getContext().getResources().getColor(R.color.os_setting_tip));
            tv0.setTextSize(16);
            tv0.setText(R.string.os_setting_tip_1);
            linearLayout.addView(tv0);
            optionAdapter.addHeaderView(linearLayout);
        } else {
            if (mNavBarDelegate != null) {
                mNavBarDelegate.setTitle("强提醒设置");
            }
            // Opening strong notice mode clears the stored red point for it.
            MsgPrefs.getInstance4().clearSuperNotifyRedPoint();
            String STRONG_NOTIFY_TIPS_URL = "https://img.example/strong_notify_tips.png";
            // Inflated with no parent because it is handed to the adapter as a header view.
            ViewGroup imgLayout = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.layout_strong_notice, null);
            ImageView trustImage = imgLayout.findViewById(R.id.trust_image);
            // Shows the placeholder until the tip image has loaded.
            Glide.with(this).load(STRONG_NOTIFY_TIPS_URL).placeholder(R.mipmap.image_default).into(trustImage);

            // Container that receives the view supplied by the chat service.
            RelativeLayout DDSuperNotifyContent = imgLayout.findViewById(R.id.super_notify_fragment_layout);

            ConstraintLayout addSysTipCL = imgLayout.findViewById(R.id.cl_add_sys_tip);
            TextView blueTip = imgLayout.findViewById(R.id.blue_tips_title_tv);
            ViewBackgroundHelper.setStrokeBackground(blueTip, R.dimen.size_dp_20,
                    R.dimen.size_dp_1, R.color._222222);
            // The click goes to onBlueBarClick, which acts only while accessibility is off.
            blueTip.setOnClickListener(v -> onBlueBarClick(v));

            // The lookup can return null, and then nothing is embedded and no callback ever
            // refreshes the blue bar.
            ChatService chatService = Router.getServiceByUri(ChatService.class, "/DDModule/DDInterface");
            if (null != chatService) {
                // Built with the activity and the logged-in account's pin, and both callbacks pass
                // their show flag to the same blue bar refresh.
                RelativeLayout fragment = chatService.getSuperNotifyDDFragment(JmSystemSetGuildFragment.this.getActivity(),
                        AccountHelper.getLoginHelper().getPin(), new SuperNotifyCallback() {
                            @Override
                            public void onSwitchChanged(String category, boolean show) {
                                refreshBlueBar(addSysTipCL, show);
                            }

                            @Override
                            public void onStatusChanged(boolean show) {
                                refreshBlueBar(addSysTipCL, show);
                            }
                        });
                // The service may return no view, and the container is then left empty.
                if (null != fragment) {
                    DDSuperNotifyContent.addView(fragment);
                }
            }
            optionAdapter.addHeaderView(imgLayout);
        }

        // Keyed on this fragment instance, which onDetach passes to unregister.
        RxBus2.getDefault().register(this, "RXBUS_MESSAGE_ACCESSIBILITY_COMPLETE",
                new RxBus.RxBusConsumer<Boolean>() {
                    @Override
                    public void onEvent(Boolean arg) {
                        // Only a true completion dismisses the overlays and shows the success
                        // toast, and false is ignored.
                        if (arg) {
                            accessibilityUtils.dismissOverlays();
                            ToastUtils2.showToast(mContext, R.mipmap.icon_app_open_success, getString(R.string.tip_accessibility_permission_open));
                        }
                    }
                });
        // Logged in both modes under the same page name.
        trackPageView();
    }

    @Override
    protected JmSystemSetGuildContract.Presenter setPresenter() {
        return new JmSystemSetGuildPresenter(this);
    }

    @Override
    public void showOptions(List<JmSystemSetOption> optionList) {
        // Replaces the rows below the header, and header views are not part of this data.
        optionAdapter.setNewInstance(optionList);
    }

    @Override
    public void onDetach(){
        // Unregistering and dismissing overlays here keeps bus events and overlays from outliving
        // the fragment.
        super.onDetach();
        RxBus2.getDefault().unregister(JmSystemSetGuildFragment.this);
        if(accessibilityUtils!=null){
            accessibilityUtils.dismissOverlays();
        }
    }
    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // The flag is cleared before the prompt is shown, so one pending request shows the prompt
        // on one resume only.
        if(accessibilityUtils!=null && accessibilityUtils.getAccessibilityRequested()){
            accessibilityUtils.setAccessibilityRequested(false);
            accessibilityUtils.showIfNeeded(getChildFragmentManager());
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void onBlueBarClick(View v) {
        // Does nothing once accessibility is enabled, and the click is tracked only when the
        // prompt path runs.
        if (!AccessibilityChecker.isEnabled()) {
            accessibilityUtils.showIfNeeded(getChildFragmentManager());
            trackClick("DDStrongNotice_BlueBar_click");
        }
    }

    // The blue bar is shown only when requested, enabled by remote config and the status check passes
    private void updateBlueBarVisibility(ConstraintLayout blueBar, boolean isVisible) {
        // Example: show true with config true but hasBrand false gives GONE. Every call that ends
        // VISIBLE logs an exposure, even if the bar was already visible.
        boolean isOpen = AccessibilityStatus.INSTANCE.hasBrand();
        // Passes true as the default argument for this config key.
        boolean enable = JmConfig.INSTANCE.getBoolean("notification", "enableAccessibilityConfig", true);
        int visibility = isVisible && enable && isOpen ? View.VISIBLE : View.GONE;
        blueBar.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            trackExposure("DDStrongNotice_BlueBar_exp");
        }
    }

    private void trackPageView() {
        // Any exception from the tracker is caught and dropped, so analytics failures never reach
        // the page.
        try {
            JdmaTracker.sendPageView(mContext,
                    "DDStrongNotice_View");
        } catch (Exception e) {
        }
    }

    /**
     * Logs a click under the same page name, dropping any tracker exception.
     */
    private void trackClick(String event) {
        try {
            JdmaTracker.sendEventWithPage(mContext,
                    event,
                    "DDStrongNotice_View");
        } catch (Exception e) {
        }
    }

    /**
     * Logs an exposure under the same page name, with the other arguments null, dropping any
     * tracker exception.
     */
    private void trackExposure(String event) {
        try {
            JdmaTracker.sendExposureWithPage(mContext,
                    event, null, "DDStrongNotice_View",
                    null);
        } catch (Exception e) {
        }
    }

    /**
     * Binds one option per row, and only its button is wired for child clicks.
     */
    private static class OptionAdapter extends BaseQuickAdapter<JmSystemSetOption, BaseViewHolder> {


        private OptionAdapter(List<JmSystemSetOption> data) {
            super(R.layout.jm_item_system_set, data);
            // Without this registration the fragment's child-click listener would never fire for
            // the button.
            addChildClickViewIds(R.id.btn_to_set);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, JmSystemSetOption option) {
            // Numbers rows from one using the item's index in the data list, so the third option
            // reads "3、" followed by its title.
            baseViewHolder.setText(androidx.constraintlayout.widget.R.id.title, getItemPosition(option) + 1 + "、" + option.title);

            // Both branches set visibility because rows are recycled, and a reused row would
            // otherwise keep the previous option's button state. TextUtils.isEmpty treats null as
            // empty.
            if (TextUtils.isEmpty(option.buttonName)) {
                baseViewHolder.setVisible(R.id.btn_to_set, false);
            } else {
                baseViewHolder.setVisible(R.id.btn_to_set, true);
                baseViewHolder.setText(R.id.btn_to_set, option.buttonName);
            }

            // Same recycling rule for the description text.
            if (TextUtils.isEmpty(option.desc)) {
                baseViewHolder.setVisible(R.id.content, false);
            } else {
                baseViewHolder.setVisible(R.id.content, true);
                baseViewHolder.setText(R.id.content, option.desc);
            }

            ImageView gifIcon = baseViewHolder.getView(R.id.gif_image);
            RelativeLayout gifContainer = baseViewHolder.getView(R.id.rl_loading);
            // With no GIF path the loading container is hidden. Otherwise it stays visible until
            // the GIF is ready.
            if (TextUtils.isEmpty(option.gifPath)) {
                gifContainer.setVisibility(View.GONE);
            } else {
                gifContainer.setVisibility(View.VISIBLE);
                Glide.with(gifIcon.getContext())
                        .asGif()
                        .load(option.gifPath)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .listener(new RequestListener<GifDrawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                                // Returning false lets Glide continue its normal failure handling,
                                // and the loading container stays visible.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                                // Swaps the loading container for the loaded GIF.
                                gifIcon.setVisibility(View.VISIBLE);
                                gifContainer.setVisibility(View.GONE);
                                return false;
                            }
                        }).into(gifIcon);
            }
        }
    }

    /**
     * Callback entry point that passes the chat view's show flag on to updateBlueBarVisibility.
     */
    private void refreshBlueBar(ConstraintLayout relativeLayout, boolean show) {
        updateBlueBarVisibility(relativeLayout, show);
    }
}
