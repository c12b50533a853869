/*
 * RecyclerView adapter that lists robot service options from RobotBookOptionEntity records. Each
 * row has a checkbox, a name, an optional free tag and a disclaimer line with a clickable link.
 * Data arrives through setData and is read again on every bind. Checkbox and name taps go to the
 * selection listener with the requested state; a tap on the linked part of the disclaimer goes to
 * the link listener. The adapter never writes isBind itself, so the check shown after a rebind
 * comes only from the entity data.
 */
package jd.dd.waiter.v2.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jd.dd.network.http.entity.RobotBookOptionEntity;
import jd.dd.waiter.R;
import jd.dd.waiter.util.StringUtils;

public class RobotSettingAdapter extends RecyclerView.Adapter<RobotSettingAdapter.OptionViewHolder> {
    private Context context;

    private OnItemSelectedListener mSelectedListener;
    private OnItemLinkedListener mLinkedListener;
    private List<RobotBookOptionEntity> mData;

    public RobotSettingAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setData is called.
        return mData == null ? 0 : mData.size();
    }

    public void setData(List<RobotBookOptionEntity> data) {
        mData = data;
    }

    public void setOnItemLinkedListener(OnItemLinkedListener linkedListener) {
        mLinkedListener = linkedListener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener selectedListener) {
        mSelectedListener = selectedListener;
    }

    @Override
    public void onBindViewHolder(@NonNull RobotSettingAdapter.OptionViewHolder holder, int position) {
        RobotBookOptionEntity entity = mData.get(position);
        holder.optionName.setText(entity.serviceName);
        // isBind equal to 1 shows the box as checked; any other value shows it unchecked.
        holder.checkBox.setChecked(entity.isBind == 1 ? true : false);
        holder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A CheckBox toggles itself before its click listener runs, so this is already the
                // new state.
                boolean bool = holder.checkBox.isChecked();
                if (mSelectedListener != null) {
                    mSelectedListener.onItemSelected(entity, bool);
                }
            }
        });
        holder.optionName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name is not a toggle, so the requested state is the opposite of the current
                // check; the box itself is not changed here.
                boolean bool = !holder.checkBox.isChecked();
                if (mSelectedListener != null) {
                    mSelectedListener.onItemSelected(entity, bool);
                }
            }
        });
        if (entity.isFree == 1) {
            holder.freeTag.setVisibility(View.VISIBLE);
        } else {
            holder.freeTag.setVisibility(View.GONE);
        }
        // The disclaimer line is shown only for bound options whose serviceCode is not "-1".
        if (entity.isBind == 1 && !TextUtils.equals(entity.serviceCode, "-1")) {
            holder.optionDetail.setVisibility(View.VISIBLE);
        } else {
            holder.optionDetail.setVisibility(View.GONE);
        }
        // Without a LinkLinkMovementMethod the ClickableSpan set below would not receive taps.
        holder.optionDetail.setMovementMethod(LinkMovementMethod.getInstance());
        // isPurchase chooses which pair of strings forms the plain prefix and the link text; the
        // link covers exactly the second string.
        CharSequence disText = entity.isPurchase == 1
                ? StringUtils.string(R.string.dd_robot_book_disclaimers) : StringUtils.string(R.string.dd_robot_book_term_show);
        CharSequence linkText = entity.isPurchase == 1
                ? StringUtils.string(R.string.dd_robot_book_term) : StringUtils.string(R.string.dd_robot_book_disclaimers_show);
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(disText);
        stringBuilder.append(linkText);
        // The span range is [pos, pos + length). For example, a 10-character prefix and a
        // 4-character link colour characters 10 to 13 and make them clickable.
        int pos = disText.length();
        int length = linkText.length();
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#3768FA")), pos, pos + length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        stringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (mLinkedListener != null) {
                    mLinkedListener.onItemLink(entity);
                }
            }
        }, pos, pos + length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        holder.optionDetail.setText(stringBuilder);
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.dd_dialog_acceptrobot_item, null);
        return new RobotSettingAdapter.OptionViewHolder(view);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(RobotBookOptionEntity optionEntity, boolean isSelect);
    }

    public interface OnItemLinkedListener {
        void onItemLink(RobotBookOptionEntity optionEntity);
    }

    public static class OptionViewHolder extends RecyclerView.ViewHolder {
        TextView optionName;
        TextView optionDetail;
        TextView freeTag;
        CheckBox checkBox;

        public OptionViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.cb_select);
            optionName = itemView.findViewById(R.id.tv_option_item);
            optionDetail = itemView.findViewById(R.id.tv_option_disclaimer);
            freeTag = itemView.findViewById(R.id.tv_free_tag);
        }
    }
}
