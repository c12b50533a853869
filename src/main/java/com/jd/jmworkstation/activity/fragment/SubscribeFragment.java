/*
 * Lists the message categories held by AuthorityManager under a header switch that saves a
 * per-user on/off setting, and opens a category's detail settings screen on tap. findViews builds
 * the list with no data and attaches the header. onResume reloads the categories each time the
 * fragment comes back to the front, so the list follows whatever AuthorityManager holds at that
 * moment. Switch changes and category taps are also reported as analytics events.
 */
package com.jd.jmworkstation.activity.fragment;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.JMMessageSettingDetailActivity;
import com.jd.jmworkstation.activity.fragment.basic.JMBaseFragment;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
import com.jd.jmworkstation.data.entity.SMessageCategory;
import com.jd.jmworkstation.utils.ToastUtil;
import com.jd.jmworkstation.view.SwitchView;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.obdanor.login.db.PinUserCache;

import java.util.List;

import settings.store.SettingsStore;

public class SubscribeFragment extends JMBaseFragment {
    private CategoryAdapter adapter;

    @Override
    protected int getLayoutID() {
        return R.layout.jm_common_fragment;
    }

    @Override
    protected void findViews(View view) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        adapter = new CategoryAdapter(null);
        View headView = _mActivity.getLayoutInflater().inflate(R.layout.message_setting_head_item_layout, (ViewGroup) recyclerView.getParent(), false);
        // The setting is stored per logged-in user, keyed by that user's pin. It reads as on when
        // nothing has been saved yet.
        boolean isOpened = SettingsStore.getBoolean(PinUserCache.getInstance().getCurrentUserPin(), "KEY_SYS_MSG_SHOW_NO_HIS", true);
        final SwitchView switchView = (SwitchView) headView.findViewById(R.id.set_no_show_switch);
        switchView.setOpened(isOpened);
        // Each toggle first saves the new value under the same user and key, then sets the
        // switch's shown state and logs an event.
        switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                SettingsStore.putBoolean(PinUserCache.getInstance().getCurrentUserPin(), "KEY_SYS_MSG_SHOW_NO_HIS", true);
                // The shown state is set explicitly after saving rather than left to the view.
                switchView.setOpened(true);
                JdmaTracker.sendEvent(getActivity(), "Dongdong_MessageSubscribeSetting_NoticeShow");

            }

            @Override
            public void toggleToOff(SwitchView view) {
                SettingsStore.putBoolean(PinUserCache.getInstance().getCurrentUserPin(), "KEY_SYS_MSG_SHOW_NO_HIS", false);
                switchView.setOpened(false);
                JdmaTracker.sendEvent(getActivity(), "Dongdong_MessageSubscribeSetting_NoticeHide");

            }
        });
        // The header is added before setAdapter; click positions count the categories only.
        adapter.addHeaderView(headView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // A null item shows a load-error message instead of opening the detail screen.
                SMessageCategory smessageCategory = (SMessageCategory) adapter.getItemOrNull(position);
                if (smessageCategory == null) {
                    ToastUtil.show(_mActivity, getString(R.string.load_error));
                } else {
                    // The category code is the only extra the detail screen receives, and it is
                    // also the analytics event's parameter.
                    String categoryCode = smessageCategory.categoryCode;
                    Intent intent = new Intent(_mActivity, JMMessageSettingDetailActivity.class);
                    intent.putExtra("categoryCode", categoryCode);
                    startActivity(intent);

                    JdmaTracker.sendEventWithParams(getActivity(), "Dongdong_MessageSubscribeSetting_MessageDetailSetting",
                            new TrackParam[]{TrackParam.of("categoryCode", categoryCode)});
                }
            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // setNewData swaps in the current category list on every resume, replacing the null list
        // the adapter was built with.
        adapter.setNewData(AuthorityManager.getInstance().getMessageCategories());
    }

    private class CategoryAdapter extends BaseQuickAdapter<SMessageCategory, BaseViewHolder> {
        private CategoryAdapter(List<SMessageCategory> list) {
            super(R.layout.common_image_text_image_item_layout, list);
        }

        @Override
        protected void convert(BaseViewHolder helper, SMessageCategory item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder holder, SMessageCategory baseEntity) {
            // Rows with no holder or entity are left unbound.
            if (null == holder || baseEntity == null) return;
            TextView textView = (TextView) holder.getView(R.id.tv_name);
            textView.setText(baseEntity.name);
            ImageView imageView = (ImageView) holder.getView(R.id.iv_icon);
            // Glide loads the icon URL for this fragment's context and shows the default notice
            // icon until the image arrives.
            Glide.with(getContext())
                    .load(baseEntity.iconUrl)
                    .placeholder(R.drawable.msg_notice_icon)
                    .into(imageView);

        }

    }


}
