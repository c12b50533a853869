package com.jd.jmworkstation.activity.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.i;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.JMMessageSettingDetailActivity;
import com.jd.jmworkstation.activity.fragment.basic.JMBaseFragment;
import com.jd.jmworkstation.business.manager.AuthorityManager;
import com.jd.jmworkstation.data.entity.SMessageCategory;
import com.jd.jmworkstation.greendao.SettingsStore;
import com.jd.jmworkstation.helper.AccountHelper;
import com.jd.jmworkstation.utils.AnalyticsUtils;
import com.jd.jmworkstation.utils.MessageUtils;
import com.jd.jmworkstation.view.SwitchView;

import java.util.List;

/**
 * Message subscription settings: a header switch for the "KEY_SYS_MSG_SHOW_NO_HIS" preference,
 * followed by one row per message category.
 */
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
        // The preference is stored per user key and defaults to on when nothing has been saved
        // yet.
        boolean isOpened = SettingsStore.getBoolean(AccountHelper.getUserKey(_mActivity), "KEY_SYS_MSG_SHOW_NO_HIS", true);
        final SwitchView switchView = (SwitchView) headView.findViewById(R.id.set_no_show_switch);
        switchView.setOpened(isOpened);
        switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                SettingsStore.putBoolean(AccountHelper.getUserKey(_mActivity), "KEY_SYS_MSG_SHOW_NO_HIS", true);
                // The switch is set explicitly after saving, so the displayed state always follows
                // what was written.
                switchView.setOpened(true);
                AnalyticsUtils.sendEvent(getActivity(), "Dongdong_MessageSubscribeSetting_NoticeShow");

            }

            @Override
            public void toggleToOff(SwitchView view) {
                SettingsStore.putBoolean(AccountHelper.getUserKey(_mActivity), "KEY_SYS_MSG_SHOW_NO_HIS", false);
                switchView.setOpened(false);
                AnalyticsUtils.sendEvent(getActivity(), "Dongdong_MessageSubscribeSetting_NoticeHide");

            }
        });
        // The header has to be added before setAdapter; because of it, list positions include the
        // header.
        adapter.addHeaderView(headView);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null item, such as from tapping the header, shows a load-error message instead
                // of opening the detail screen.
                SMessageCategory smessageCategory = (SMessageCategory) adapter.getItem(position);
                if (smessageCategory == null) {
                    MessageUtils.show(_mActivity, getString(R.string.load_error));
                } else {
                    String categoryCode = smessageCategory.categoryCode;
                    Intent intent = new Intent(_mActivity, JMMessageSettingDetailActivity.class);
                    intent.putExtra("categoryCode", categoryCode);
                    startActivity(intent);

                    AnalyticsUtils.sendEventWithParam(getActivity(), "Dongdong_MessageSubscribeSetting_MessageDetailSetting", categoryCode);
                }
            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The categories are reloaded on every resume, so changes made on the detail screen show
        // up when the user comes back.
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
            if (null == holder || baseEntity == null) return;
            TextView textView = (TextView) holder.getView(R.id.tv_name);
            textView.setText(baseEntity.name);
            ImageView imageView = (ImageView) holder.getView(R.id.iv_icon);
            // The category icon is loaded from iconUrl, with msg_notice_icon as the fallback
            // drawable.
            i.b(mContext)
                    .a(baseEntity.iconUrl)
                    .a(R.drawable.msg_notice_icon)
                    .d()
                    .a(imageView);

        }

    }


}
