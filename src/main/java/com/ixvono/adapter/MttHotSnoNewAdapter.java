/*
 * Binds recommended service accounts to a single row layout with a follow button. When an item's
 * payload is an MttResources.Resource, the row shows its name, fan count with a localized suffix,
 * normalized circular avatar and follow state. The follow view is tagged with the account id. The
 * identity sign is bound for every non-null item, whatever its payload.
 */
package com.ixvono.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdanor.app.JmAppProxy;
import com.obdanor.entity.InformationMultipleItem;
import com.obdanor.protocol.buf.MttResources;
import com.obdanor.util.InformationAdapterBindHelper;
import com.meltatix.utils.CommonUtils;
import com.ixvono.R;
import com.ixvono.helper.MttResourceHelper;
import com.meltatix.utils.UrlNormalizer;
import com.jd.jmworkstation.view.reveal.JMFollowView;

import java.util.List;

public class MttHotSnoNewAdapter extends BaseQuickAdapter<InformationMultipleItem, BaseViewHolder> {

    public MttHotSnoNewAdapter(@Nullable List<InformationMultipleItem> data) {
        super(R.layout.jmmtt_adapter_subscribe_item_serviceno, data);
        // Follow taps are delivered through the library's child click listener.
        addChildClickViewIds(
                R.id.item_serviceno_follow
        );
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, InformationMultipleItem item) {
        if (item != null) {
            Object object = item.getObject();
            // Any other payload type leaves the name, fans, avatar and follow views untouched, so
            // a recycled row can show an earlier item's values.
            if (object instanceof MttResources.Resource) {
                MttResources.Resource resource = (MttResources.Resource) object;
                String servicenoId = resource.getServicenoId();
                ImageView avatarImg = helper.getView(R.id.iv_avatar);
                // The default head is set as the background before the avatar load starts, so it
                // shows under or before the loaded image.
                avatarImg.setBackgroundResource(R.drawable.jmmtt_ic_reveal_default_head_new);
                TextView nameText = helper.getView(R.id.item_serviceno_name);
                TextView fansTextView = helper.getView(R.id.tv_fans);
                JMFollowView mFollowView = helper.getView(R.id.item_serviceno_follow);
                int fansNum = resource.getRichServiceno().getFuns();
                String noName = resource.getServicenoName();
                String noHeader = resource.getServicenoHeaderUrl();
                boolean isSubscribe = item.isSubscribe();
                nameText.setText(noName);
                // Formats the count through formatCountWithUnit, then appends the fans label taken
                // from the application context, not the view's context.
                fansTextView.setText(CommonUtils.formatCountWithUnit(fansNum) + JmAppProxy.mInstance.getApplication().getString(R.string.jmmtt_fans_count));
                mFollowView.setState(isSubscribe);
                // The header URL is normalized before loading, so the loader receives the
                // normalized form.
                MttResourceHelper.loadCircleAvatar(UrlNormalizer.INSTANCE.normalize(noHeader), avatarImg);
                // The id is stored on the follow view behind a fixed prefix, which lets it be read
                // back from the view.
                mFollowView.setTag("tag_servicenoId" + servicenoId);
            }
            // Runs for every non-null item, including items whose payload is not a Resource.
            TextView isshortTv = helper.getView(R.id.isShort);
            InformationAdapterBindHelper.bindIdentitySign(isshortTv, item.getMttInfo(), false);
        }
    }

    /**
     * Only delegates to the base implementation.
     */
    @Override
    public void setNewData(@Nullable List<InformationMultipleItem> data) {
        super.setNewData(data);
    }

}
