/*
 * Shows a dialog listing tips from a video customer-service check, titled by user type, with each
 * tip rendered as leading text, a colored clickable link that opens a web page, and trailing text.
 * init sets the layout, sizes the window to four-fifths of the screen width, clears two focus
 * flags and then calls initView, which wires the OK button and the tip list. setContent supplies
 * the pin, the tips and the type afterwards. The pin held by HintAdapter is used both by the
 * OK-button statistic and by link clicks.
 */
package jd.dd.waiter.ui.chat.widget;

import jd.dd.waiter.R;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jd.dd.network.http.color.request.CheckVideoWaiterRequest;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.util.StringUtils;

public class VideoWaiterPromptDialog extends Dialog {
    private HintAdapter mAdapter;

    public VideoWaiterPromptDialog(@NonNull Context context) {
        super(context);
        init();
    }

    public VideoWaiterPromptDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected VideoWaiterPromptDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    private void init() {
        setContentView(R.layout.video_waite_hint_dialog);

        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int width = dm.widthPixels;

        Window window = getWindow();
        WindowManager.LayoutParams ws = window.getAttributes();
        // Integer math: on a 1080-pixel-wide screen the dialog is 1080 * 4 / 5 = 864 pixels wide.
        ws.width = width * 4 / 5;
        window.setAttributes(ws);
        // Clearing both flags lets the dialog window take focus and keeps default input-method
        // behavior for it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        initView();
    }

    private void initView() {
        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            // The click statistic is sent only after setContent has supplied a non-null pin; the
            // dialog is dismissed either way.
            if (mAdapter != null && mAdapter.mMyPin != null) {
                StaticUtil.statClick("Dongdong_PluginDashboard_VideoChat_Audio_Unusable_Confirm", mAdapter.mMyPin);
            }
            dismiss();
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.hint_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new HintAdapter(getContext());
        recyclerView.setAdapter(mAdapter);
    }

    public void setContent(String myPin, List<CheckVideoWaiterRequest.TipMsg> tips, int type) {
        // The title id comes from the constraintlayout library's R class, so the dialog layout's
        // title view must use that id.
        TextView tv = (TextView) findViewById(androidx.constraintlayout.widget.R.id.title);

        // Type 0 selects the common-user title; any other value selects the VIP title.
        if (type == 0) {
            tv.setText(StringUtils.string(R.string.video_waiter_common_user_title));
        } else {
            tv.setText(StringUtils.string(R.string.video_waiter_vip_user_title));
        }

        if (mAdapter != null) {
            mAdapter.setMyPin(myPin);
            // The tip list is kept by reference; a null list shows no rows.
            mAdapter.setData(tips);
            mAdapter.notifyDataSetChanged();
        }
    }


    private static class HintViewHolder extends RecyclerView.ViewHolder {
        public TextView contentTv;

        public HintViewHolder(@NonNull View itemView) {
            super(itemView);
            contentTv = itemView.findViewById(androidx.constraintlayout.widget.R.id.content);
        }
    }

    private static class HintAdapter extends RecyclerView.Adapter<HintViewHolder> {
        private Context mContext;
        private List<CheckVideoWaiterRequest.TipMsg> mHintData;
        private String mMyPin;

        public HintAdapter(Context context) {

            mContext = context;
        }

        @Override
        public int getItemCount() {
            if (mHintData == null) {
                return 0;
            }
            return mHintData.size();
        }

        public void setData(List<CheckVideoWaiterRequest.TipMsg> datas) {
            mHintData = datas;
        }

        public void setMyPin(String pin) {
            mMyPin = pin;
        }

        @Override
        public void onBindViewHolder(@NonNull HintViewHolder holders, int position) {
            // A null tip returns early in setContent, leaving that row's text unchanged.
            setContent(holders.contentTv, mHintData.get(position));
        }

        @NonNull
        @Override
        public HintViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.extra_hint_content, null);
            return new HintViewHolder(view);
        }

        private void setContent(TextView view, final CheckVideoWaiterRequest.TipMsg tip) {
            if (tip == null) {
                return;
            }

            // The link movement method is required for the ClickableSpan below to receive taps.
            view.setMovementMethod(LinkMovementMethod.getInstance());
            // The link begins where the leading text ends, or at 0 when there is none. For
            // example, with 7 characters of leading text and a 10-character link, both spans cover
            // 7 to 17.
            int start = 0;
            SpannableStringBuilder builder = new SpannableStringBuilder();
            if (!TextUtils.isEmpty(tip.preText)) {
                builder.append(tip.preText);
                start = tip.preText.length();
            }

            if (tip.hyperlink != null && !TextUtils.isEmpty(tip.hyperlink.text)) {
                builder.append(tip.hyperlink.text);
                int end = start + tip.hyperlink.text.length();
                // 颜色
                ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#3768FA"));
                // With INCLUSIVE_EXCLUSIVE, text inserted at the start would join the span but
                // text appended at the end does not, so the trailing text keeps the default style.
                builder.setSpan(blueSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                // 点击
                ClickableSpan span = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        // The URL and the pin are read when the user taps, and the page opens with
                        // an empty title.
                        DDUIHelper.openSafeWebViewActivity(mContext, "", tip.hyperlink.url, mMyPin);
                    }
                };
                builder.setSpan(span, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            if (!TextUtils.isEmpty(tip.postText)) {
                builder.append(tip.postText);
            }
            view.setText(builder);
        }

    }
}
