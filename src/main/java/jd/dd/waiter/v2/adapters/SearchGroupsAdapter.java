/*
 * Binds search results to list rows: each row shows a circular avatar, a name line and a second
 * line built from a string-resource prefix plus the contact pin, with the keyword highlighted in
 * the primary color by DDTextUtils. The caller must call setKeyword before binding, because
 * convert returns early and binds nothing for a null item, an empty keyword or an empty pin.
 */
package jd.dd.waiter.v2.adapters;

import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.ColorRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import jd.dd.model.SearchResultPojo;
import jd.dd.waiter.R;
import jd.dd.waiter.ui.utils.DDTextUtils;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;

import org.jetbrains.annotations.NotNull;

public class SearchGroupsAdapter extends BaseQuickAdapter<SearchResultPojo, BaseViewHolder> {
    private static final String TAG = SearchGroupsAdapter.class.getSimpleName();
    /**
     * Search term passed to every highlight call; while it is null or empty, convert leaves the
     * row unbound.
     */
    private String mKeyword;

    private int getColor(@ColorRes int resId) {
        return getContext().getResources().getColor(resId);
    }

    public void setKeyword(String keyword) {
        mKeyword = keyword;
    }

    public SearchGroupsAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder baseViewHolder, SearchResultPojo data) {
        if (data == null) {
            LogUtils.e(TAG, "ERROR: 参数不全。data is null");
            return;
        }
        if (TextUtils.isEmpty(mKeyword)) {
            LogUtils.e(TAG, "ERROR: 参数不全。mKeyword is null");
            return;
        }

        String pin = data.getContactsPin();
        if (TextUtils.isEmpty(pin)) {
            LogUtils.e(TAG, "ERROR: 参数不全。pin is null");
            return;
        }
        String mariPin = StringUtils.string(R.string.dd_string_key_mari_pin) + pin;
        String avatar = data.getAvatar();

        // The drawable argument is passed to the image loader as the default image for the
        // circular avatar.
        ImageLoader.getInstance().displayCircleImage((ImageView) baseViewHolder.getView(R.id.search_head_iv), avatar, R.drawable.avatar_head);


        SpannableString nickNameSpan = DDTextUtils.highLightText(data.getNickname(), mKeyword, getColor(R.color.colorPrimary));
        SpannableString mariPinSpan = DDTextUtils.highLightText(mariPin, mKeyword, getColor(R.color.colorPrimary));


        // When the highlighted nickname is empty, the pin itself, highlighted the same way, takes
        // its place in the name line, so that line still has text to match the keyword against.
        baseViewHolder.setText(R.id.search_content_tv, TextUtils.isEmpty(nickNameSpan) ? DDTextUtils.highLightText(pin, mKeyword, getColor(R.color.colorPrimary)) : nickNameSpan);
        baseViewHolder.setText(R.id.search_pin_tv, mariPinSpan);

    }
}
