package com.ixvono.activity;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.jd.jm.router.annotation.DorsaLiaUri;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.meltatix.base.JMBaseActivity;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.utils.CollectionUtils2;
import com.meltatix.utils.NetworkUtils;
import com.ixvono.R;
import com.ixvono.contract.CustomChannelContract;
import com.ixvono.helper.MttResourceHelper;
import com.ixvono.presenter.CustomChannelPresenter;
import com.ixvono.protocolbuf.MttNavNew;
import com.ixvono.view.channelview.BaseChannelStyleAdapter;
import com.ixvono.view.channelview.ChannelItem;
import com.ixvono.view.channelview.ChannelView;
import com.ixvono.view.channelview.ChannelViewHolder;
import com.ixvono.view.channelview.OnChannelListener;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Channel editor screen. onResume asks the presenter for the menu, and showMttMenuList receives
 * "my" and "other" channel lists keyed 0 and 1. It stores them in data under section titles, and
 * ChannelStyleAdapter renders them inside ChannelView. On pause, the "my" channels that hold
 * NavNew objects are cached, announced on RxBus with the clicked channel id, and saved through the
 * presenter. Offline, the backdrop tap, channel edits and the save on pause show a toast instead.
 */
@DorsaLiaUri(path = "/MttModule/CustomChannelActivity")
public class CustomChannelActivity extends JMBaseActivity<CustomChannelPresenter> implements CustomChannelContract.ChannelView2, View.OnClickListener {

    ChannelView channelView;
    ImageView menuSettingCross;
    ConstraintLayout bgMenuSetting;
    /**
     * Insertion order sets section order, so "my channels" comes first. Putting the same title
     * again replaces that list in place.
     */
    private LinkedHashMap<String, List<ChannelItem>> data = new LinkedHashMap<>();
    ConstraintLayout channelSettingView;
    TextView tvLoadAgain;
    RelativeLayout llError;
    /**
     * Stays 0 until a channel is clicked; it is posted on pause.
     */
    int currentMenuId = 0;


    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.tv_load_agin) {
            mPresenter.loadMenu();

        } else if (i == R.id.bg_menu_setting) {
            // The backdrop closes the screen only when a network is connected; offline it shows a
            // toast and stays. The cross closes without checking.
            if (!NetworkUtils.isAnyNetworkConnected(mSelf)) {
                ToastUtils2.showToast(mSelf, R.drawable.jmarch_ic_toast_error, mSelf.getResources().getString(R.string.no_net));
            } else {
                finish();
            }

        } else if (i == R.id.image_menu_setting_cross) {
            finish();
        }
    }

    @Override
    protected boolean needNavgationBar() {
        return false;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero animation resources turn off the open and close transitions.
        overridePendingTransition(0, 0);
        channelView = (ChannelView) findViewById(R.id.channelview);
        menuSettingCross = (ImageView)  findViewById(R.id.image_menu_setting_cross);
        menuSettingCross.setOnClickListener(this);
        bgMenuSetting = (ConstraintLayout) findViewById(R.id.bg_menu_setting);
        bgMenuSetting.setOnClickListener(this);
        channelSettingView = (ConstraintLayout) findViewById(R.id.channel_setting);
        tvLoadAgain = (TextView) findViewById(R.id.tv_load_agin);
        tvLoadAgain.setOnClickListener(this);
        llError = (RelativeLayout) findViewById(R.id.ll_error);
    }

    @Override
    protected void onPause() {
        super.onPause();
        overridePendingTransition(0, 0);
        // Offline, nothing is cached, posted or saved, so edits made while offline are not kept by
        // this pause.
        if (!NetworkUtils.isAnyNetworkConnected(mSelf)) {
            ToastUtils2.showToast(mSelf, R.drawable.jmarch_ic_toast_error, mSelf.getResources().getString(R.string.no_net));
            return;
        }
        List<ChannelItem> channelItemList = channelView.getMyChannel();
        List<MttNavNew.NavNew> navBeans = new ArrayList<>();
        // Items whose payload is not a NavNew are skipped.
        for (ChannelItem channelItem : channelItemList) {
            Object object = channelItem.getObj();
            if (object instanceof MttNavNew.NavNew) {
                MttNavNew.NavNew navBean = (MttNavNew.NavNew) object;
                navBeans.add(navBean);
            }
        }
        // An empty list saves and posts nothing, including currentMenuId.
        if (CollectionUtils2.isListNotEmpty(navBeans)) {
            // Wraps the list in a NavResp with code 1 so the cache holds it in the same shape as a
            // navigation response.
            MttNavNew.NavResp.Builder builer = MttNavNew.NavResp.newBuilder();
            builer.setCode(1);
            builer.addAllMttMenu(navBeans);
            // The empty subscribe() starts the cache write and ignores its outcome.
            MttResourceHelper.saveNavToCache(builer.build()).subscribe();
            RxBus2.getInstance().post(currentMenuId,"RXBUS_TAG_SCROLL_SUB_TAB");
            RxBus2.getInstance().post(true,"RXBUS_TAG_NEED_UPDATE_MTT_MENU");
            mPresenter.saveChannels(navBeans);
        }
    }



    @Override
    protected CustomChannelPresenter setPresenter() {
        return new CustomChannelPresenter(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_custom_channel;
    }

    @Override
    protected void onResume() {
        super.onResume();

        mPresenter.loadMenu();
    }

    @Override
    public void showMttMenuList(LinkedHashMap<Integer, List<ChannelItem>> menus) {
        llError.setVisibility(View.GONE);
        channelView.setVisibility(View.VISIBLE);
        // Both keys must be present; a missing key 0 would throw at listMy.size().
        List<ChannelItem> listMy = menus.get(0);
        List<ChannelItem> listAnother = menus.get(1);
        int fixedCount = 0;
        // Counts fixed items anywhere in the list. For example, five items with two fixed give
        // setChannelFixedCount(2).
        for (int i = 0; i < listMy.size(); i++) {
            ChannelItem channelItem = listMy.get(i);
            if (channelItem.isFixed()) {
                fixedCount++;
            }
        }
        data.put(getString(R.string.msg_mtt_my_channels), listMy);
        data.put(getString(R.string.msg_mtt_more_recommend_channels), listAnother);
        channelView.setChannelFixedCount(fixedCount);
        // A new adapter and listener are installed each time the menu loads.
        channelView.setStyleAdapter(new ChannelStyleAdapter());
        channelView.setOnChannelListener(new OnChannelListener() {
            @Override
            public void onEditModeEntered() {
                channelView.setSubTitleName(getString(R.string.msg_mine_channel_from_drag));
            }

            @Override
            public void onChannelClicked(int position, ChannelItem channelItem) {
                Object object = channelItem.getObj();
                if (object instanceof MttNavNew.NavNew) {
                    MttNavNew.NavNew navBean = (MttNavNew.NavNew) object;
                    // Remembers the clicked channel and closes the screen; onPause then posts this
                    // id.
                    currentMenuId = navBean.getId();
                    finish();
                }
            }

            @Override
            public void onChannelsChanged(List<ChannelItem> myChannels) {
                // Offline, the subtitle is left in its edit-mode text.
                if (!NetworkUtils.isAnyNetworkConnected(mSelf)) {
                    ToastUtils2.showToast(mSelf, R.drawable.jmarch_ic_toast_error, mSelf.getResources().getString(R.string.no_net));
                    return;
                }
                channelView.setSubTitleName(getString(R.string.mtt_channel_subtitle));
            }

            @Override
            public void onChannelToggled(boolean isMyChannel, int position, ChannelItem channelItem) {
                // The toast does not stop the method; tracking still runs offline.
                if (!NetworkUtils.isAnyNetworkConnected(mSelf)) {
                    ToastUtils2.showToast(mSelf, R.drawable.jmarch_ic_toast_error, mSelf.getResources().getString(R.string.no_net));
                }

                Object object = channelItem.getObj();
                if (object != null && object instanceof MttNavNew.NavNew) {
                    MttNavNew.NavNew navBean = (MttNavNew.NavNew) object;
                    int childId = navBean.getId();
                    // A toggle with isMyChannel true is tracked as AddChannel, and otherwise as
                    // DeleteChannel.
                    if (isMyChannel) {
                        JdmaTracker.sendEventWithPageParams(getApplication(),
                                "AddChannel",
                                new TrackParam[]{TrackParam.of("ChannelID", childId)},
                                "Maitoutiao",
                                null
                        );
                    } else {
                        JdmaTracker.sendEventWithPageParams(getApplication(),
                                "DeleteChannel",
                                new TrackParam[]{TrackParam.of("ChannelID", childId)},
                                "Maitoutiao",
                                null
                        );
                    }

                }
            }
        });
    }

    @Override
    public void showMttMenuFail(String msg) {
        llError.setVisibility(View.VISIBLE);
        channelView.setVisibility(View.GONE);
    }

    @Override
    public void updateFail(String msg) {

    }

    @Override
    public void updateSuc(String msg) {

    }

    class ChannelStyleAdapter extends BaseChannelStyleAdapter<ChannelStyleAdapter.ChannelItemHolder> {
        /**
         * Only bindFixed adds this prefix; every other bind method strips it through applyPrefix.
         */
        String prefix = "+ ";

        @Override
        public LinkedHashMap<String, List<ChannelItem>> getChannelData() {
            return data;
        }

        @Override
        public ChannelItemHolder createViewHolder(ViewGroup parent, String title) {
            View view;
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            // With a null root, the layout params on the item layout's root are not applied.
            view = layoutInflater.inflate(R.layout.item_custom_channel, null);
            ChannelItemHolder channelItemHolder = new ChannelItemHolder(view);
            channelItemHolder.titleText.setText(title);
            return channelItemHolder;
        }

        @Override
        public void bindSelected(ChannelItemHolder viewholder) {
            viewholder.itemBackground.setBackgroundResource(R.drawable.shape_channel_remove_channel_bg);
            viewholder.prefixIcon.setVisibility(View.VISIBLE);
            applyPrefix(viewholder, viewholder.titleText.getText().toString());
        }

        @Override
        public void bindUnselected(ChannelItemHolder viewHolder) {

            // The same ARGB red as the highlighted state, but with alpha 0x66 instead of opaque
            // 0xFF.
            viewHolder.titleText.setTextColor(Color.parseColor("#66FA4350"));
            viewHolder.itemBackground.setBackgroundResource(R.drawable.shape_channel_default_bg);
            applyPrefix(viewHolder, viewHolder.titleText.getText().toString());
        }

        @Override
        public void bindHighlighted(ChannelItemHolder viewHolder) {

            viewHolder.titleText.setTextColor(Color.parseColor("#FFFA4350"));
            viewHolder.itemBackground.setBackgroundResource(R.drawable.shape_channel_default_bg);
            applyPrefix(viewHolder, viewHolder.titleText.getText().toString());
        }

        @Override
        public void bindDragging(ChannelItemHolder viewHolder) {

            viewHolder.itemBackground.setBackgroundResource(R.drawable.shape_channel_add_channel_bg);
            applyPrefix(viewHolder, viewHolder.titleText.getText().toString());
        }

        @Override
        public void bindFixed(ChannelItemHolder viewHolder) {

            viewHolder.itemBackground.setBackgroundResource(R.drawable.shape_channel_remove_channel_bg);
            viewHolder.prefixIcon.setVisibility(View.INVISIBLE);

            String originLabel = viewHolder.titleText.getText().toString();
            // Adds the prefix only when it is missing, so repeated binds keep "+ News" rather than
            // "+ + News".
            if (!originLabel.startsWith(prefix)) {
                viewHolder.titleText.setText(prefix + originLabel);
            }
        }

        @Override
        public void bindDefault(ChannelItemHolder viewHolder) {

            viewHolder.itemBackground.setBackgroundResource(R.drawable.shape_channel_remove_channel_bg);
            viewHolder.prefixIcon.setVisibility(View.INVISIBLE);

            applyPrefix(viewHolder, viewHolder.titleText.getText().toString());
        }

        private void applyPrefix(ChannelItemHolder viewHolder, String label) {
            if (label.startsWith(prefix)) {
                // replace removes every occurrence, not just the leading one; for example, "+ A +
                // B" becomes "AB".
                viewHolder.titleText.setText(label.replace(prefix, ""));
            }
        }

        class ChannelItemHolder extends ChannelViewHolder {
            TextView titleText;
            ImageView prefixIcon;
            View itemBackground;

            public ChannelItemHolder(View itemView) {
                super(itemView);

                titleText = itemView.findViewById(R.id.title_text);
                prefixIcon = itemView.findViewById(R.id.prefix_icon);
                itemBackground = itemView.findViewById(R.id.item_bg);
            }
        }
    }
}
