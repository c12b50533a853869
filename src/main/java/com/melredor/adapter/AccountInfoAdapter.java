/*
 * Renders account-info entities as rows, picking one of six layouts by each entity's item type and
 * filling it in convert. Content rows show a key and a value and may reveal an action button, and
 * avatar rows load a circular image through Glide. The child view ids registered in the
 * constructor let a host get click callbacks for those views through the adapter's child-click
 * listener.
 */
package com.melredor.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jm.ui.util.DensityUtils;
import com.melredor.R;
import com.melredor.entity.AccountInfoEntity;

import java.util.List;
import java.util.Objects;

public class AccountInfoAdapter extends BaseMultiItemQuickAdapter<AccountInfoEntity, BaseViewHolder> {
    public AccountInfoAdapter(@Nullable List<AccountInfoEntity> data) {
        super(data);
        // Types 0 to 5 map an entity's getItemType value to a layout; convert fills only types 1
        // to 5, so a type 0 row shows its layout exactly as inflated.
        addItemType(0, R.layout.jm_me_account_info_title_layout);
        addItemType(1, R.layout.jm_me_account_info_content_layout);
        addItemType(2, R.layout.jm_me_card_info_title_layout);
        addItemType(3,R.layout.jm_me_account_invite_item);
        addItemType(4,R.layout.jm_me_account_avatar_layout);
        addItemType(5, 2131494396);
        // These ids make the base adapter pass their clicks on to whatever child-click listener
        // the host has set.
        addChildClickViewIds(R.id.value, 2131302441,R.id.btn_refresh,R.id.api_btn);

    }
    /**
     * 复制内容到剪切板
     */
    private void copyToClipboard(CharSequence copyStr) {
        // The first argument is only the clip's label; the text that is copied is copyStr.
        ClipData clipData = ClipData.newPlainText("account name", copyStr);
        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboardManager.setPrimaryClip(clipData);
        ToastUtils2.showToast(getContext(), "复制成功");
    }
    @Override
    protected void convert(BaseViewHolder helper, AccountInfoEntity accountInfoEntity) {
        // For content rows the button is chosen by precedence: a non-empty api wins, then one of
        // the two account keys or a true copy flag, then a shop-name key with a true redirect
        // flag, and otherwise the button is hidden. For example, an entity with an api set and
        // copy true takes the first branch and never gets the copy text.
        if (accountInfoEntity.getItemType() == 1){//内容展示
            if (!TextUtils.isEmpty(accountInfoEntity.getApi()) && accountInfoEntity.getApi().length() > 0) {
                helper.getView(R.id.api_btn).setVisibility(View.VISIBLE);
            }else if (Objects.equals(accountInfoEntity.getKey(), "账号") || Objects.equals(accountInfoEntity.getKey(), "主账号")
                    || (accountInfoEntity.getCopy() != null && accountInfoEntity.getCopy())){
                helper.getView(R.id.api_btn).setVisibility(View.VISIBLE);
                // In the copy case the button is relabelled and its compound drawables are
                // cleared, so it reads as a plain text action.
                helper.setText(R.id.api_btn,"复制");
                TextView api_btn = (TextView) helper.getView(R.id.api_btn);
                api_btn.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                api_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The text is read from this holder's value view at click time, so the
                        // copy is whatever that row shows when tapped.
                        TextView value = helper.getView(R.id.value);
                        copyToClipboard(value.getText());
                    }
                });
        }else if(Objects.equals(accountInfoEntity.getKey(), "店铺名称") && accountInfoEntity.getRedirect()!= null && accountInfoEntity.getRedirect()){
                helper.getView(R.id.api_btn).setVisibility(View.VISIBLE);
                // The redirect case shows the button with a blank label and keeps its existing
                // drawables.
                helper.setText(R.id.api_btn," ");
            } else {
                helper.getView(R.id.api_btn).setVisibility(View.GONE);
            }
            helper.setText(R.id.key, accountInfoEntity.getKey());
            helper.setText(R.id.value, accountInfoEntity.getValue());
            TextView view = (TextView) helper.findView(R.id.value);
            // The value colour marks whether the row has an api: one colour when it is empty and
            // another when it is set. findView can return null, so both branches check the view
            // first.
            if (TextUtils.isEmpty(accountInfoEntity.getApi())){
                if (view != null) {
                    view.setTextColor(getRecyclerView().getContext().getResources().getColor(R.color.jmui_bg_FF252B3A));
                }
            }else {
                if (view != null) {
                    view.setTextColor(getRecyclerView().getContext().getResources().getColor(R.color.F5B048));
                }
            }
        }else if(accountInfoEntity.getItemType() == 2){//title
            helper.setText(R.id.tv_title, accountInfoEntity.getKey());
        }else if(accountInfoEntity.getItemType() == 3 || accountInfoEntity.getItemType() == 5){//invite 和extends
            helper.setText(R.id.name_tv, accountInfoEntity.getKey());
        }else if (accountInfoEntity.getItemType() == 4){//头像
            // An avatar row shows a fixed fallback label when the key is null or empty.
            if (accountInfoEntity.getKey() != null && !accountInfoEntity.getKey().isEmpty()) {
                helper.setText(R.id.key, accountInfoEntity.getKey());
            }else {
                helper.setText(R.id.key, "头像");
            }
            // 44dp is converted to pixels; passing a single value to override uses it as both
            // target width and height.
            int imageRelWidth = DensityUtils.dp2px(getContext(),44f);//image 宽度
            ImageView accountAvatar = (ImageView)helper.getView(R.id.img_head);
            Glide.with(accountAvatar.getContext())
                    .asBitmap()
                    .load(accountInfoEntity.getValue())
                    .placeholder(R.drawable.login_head_default_img)
                    .error(R.drawable.login_head_default_img)
                    .centerCrop()
                    .override(imageRelWidth)
                    .into(new BitmapImageViewTarget(accountAvatar){
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getContext().getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            accountAvatar.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateDefViewHolder(parent, viewType);
    }
}
