/*
 * Renders a right-side template card whose JSON body is parsed into a SmartCommonCardData. Each
 * bind sets the progress bar from the message state and parses the body. When tplData is present
 * it then runs six section setters in turn: header, image-and-text block, ware list, comments,
 * footer and buttons. Most setters show their section only when their part of tplData is present
 * and hide it otherwise, so a reused view does not keep an earlier card's sections. Text goes
 * through setTextContent, which hides empty strings and can render HTML, and buttons pass their
 * text and URL to DDUIHelper.openSafeWebViewActivity.
 */
package jd.dd.waiter.commoncard;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.bodybean.SmartCommonCardData;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.R;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.widget.activelist.DDActiveListAdapter;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.ViewUtils;
import jd.dd.waiter.v2.adapters.chatting.viewholder.BaseRightChatItemHolder;

public class CommonCardHolder extends BaseRightChatItemHolder {

    public CommonCardHolder(@NonNull Context context, @NonNull View itemView, @NonNull AbsChattingMessageAdapter messageAdapter, @NonNull ChattingUserInfo chattingUserInfo) {
        super(context, itemView, messageAdapter, chattingUserInfo);
        TAG = CommonCardHolder.class.getSimpleName();
    }

    private ImageView mHeaderIv;
    private ImageView mFooterIv;
    private ImageView mImage;
    private TextView mHeaderTv;
    private TextView mFooterTv;
    private TextView mFirstHeaderTv;
    private TextView mFirstContentTv;
    private TextView mSecondHeaderTv;
    private TextView mSecondContentTv;
    private TextView mCommentsTv;//注释
    private ProgressBar mMsgPb;
    private LinearLayout mFooterLl;
    private LinearLayout mContainer;
    private LinearLayout mHeaderLl;
    private LinearLayout mImageTextModuleLl;
    private Button mMainButton;
    private Button mSubButton;
    private RelativeLayout mButtonRl;

    /**
     * Holds the card parsed in the latest bind; the section setters take it as a parameter of the
     * same name, which shadows this field.
     */
    private SmartCommonCardData mData;

    private void dealCommonCardData(TbChatMessages message) {
        // An empty or null body makes Gson return null instead of throwing, and onBindViewHolder
        // treats that the same as a failed parse.
        try {
            Gson gson = new Gson();
            Type contentType = new TypeToken<SmartCommonCardData>() {
            }.getType();
            // A failure is logged and mData is cleared, so no earlier card is shown.
            mData = gson.fromJson(message._data, contentType);

        } catch (Exception e) {
            LogUtils.d(TAG, "小智通用卡片数据错误" + message._data);
            mData = null;
        }
    }

    @Override
    public void onViewHolderCreated(View itemView) {
        super.onViewHolderCreated(itemView);
        mHeaderLl = itemView.findViewById(R.id.ll_header);
        mHeaderIv = itemView.findViewById(R.id.iv_header);
        mHeaderTv = itemView.findViewById(R.id.tv_header);
        mImageTextModuleLl = itemView.findViewById(R.id.ll_image_text);
        mFirstHeaderTv = itemView.findViewById(R.id.tv_first_header);
        mFirstContentTv = itemView.findViewById(R.id.tv_first_content);
        mImage = itemView.findViewById(R.id.iv_image);
        mSecondHeaderTv = itemView.findViewById(R.id.tv_second_header);
        mSecondContentTv = itemView.findViewById(R.id.tv_second_content);
        mContainer = itemView.findViewById(R.id.ll_container);
        mCommentsTv = itemView.findViewById(R.id.tv_comments);
        mFooterLl = itemView.findViewById(R.id.ll_footer);
        mFooterIv = itemView.findViewById(R.id.iv_footer);
        mFooterTv = itemView.findViewById(R.id.tv_footer);
        // mContainer may be null, and both setCommonCardContent and the empty-data branch check it
        // before use; the other views are used unchecked.
        mMsgPb = (ProgressBar) itemView.findViewById(R.id.pb_card);
        mButtonRl = (RelativeLayout) itemView.findViewById(R.id.rl_button);
        mMainButton = (Button) itemView.findViewById(R.id.btn_main_button);
        mSubButton = (Button) itemView.findViewById(R.id.btn_sub_button);
    }

    @Override
    public void onBindViewHolder(@NonNull TbChatMessages chatMessage, int position) {
        super.onBindViewHolder(chatMessage, position);
        LogUtils.d(TAG, "收到小智卡片消息：" + chatMessage._data);
        // Set before parsing, so the progress bar follows the message state even when the card
        // body cannot be used.
        ViewUtils.setViewVisible(mMsgPb, chatMessage.state == 2);
        dealCommonCardData(chatMessage);
        // Sections are only set up when tplData exists. Otherwise every section is hidden.
        if (null == mData || null == mData.getTplData()) {
            mHeaderLl.setVisibility(View.GONE);
            mImageTextModuleLl.setVisibility(View.GONE);
            if (mContainer != null) {
                mContainer.removeAllViews();
            }
            mCommentsTv.setVisibility(View.GONE);
            mFooterLl.setVisibility(View.GONE);
            mButtonRl.setVisibility(View.GONE);
            return;
        }
        // Each setter may call mData.getTplData() without a null check, because the branch above
        // returns when it is null.
        setCommonCardHeader(mData);
        setCommonCardImageText(mData);
        setCommonCardContent(mData);
        setCommonCardComments(mData);
        setCommonCardFooter(mData);
        setCommonCardButton(mData);
    }

    private void setTextHead(SmartCommonCardData mData) {
        // A missing textTop hides both its title and its message; when it is present,
        // setTextContent shows or hides each of the two separately.
        if (null == mData.getTplData().getTextTop()) {
            mFirstHeaderTv.setVisibility(View.GONE);
            mFirstContentTv.setVisibility(View.GONE);
            return;
        }
        setTextContent(mData.getTplData().getTextTop().getTitle(), mFirstHeaderTv, false);
        setTextContent(mData.getTplData().getTextTop().getMessage(), mFirstContentTv, true);
    }

    private void setImage(SmartCommonCardData mData) {
        // Hidden both when the image object is missing and when its path is empty, so the module
        // can be visible without a picture.
        if (null == mData.getTplData().getImage() || TextUtils.isEmpty(mData.getTplData().getImage().getImagePath())) {
            mImage.setVisibility(View.GONE);
            return;
        }
        mImage.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(mImage, mData.getTplData().getImage().getImagePath());
    }

    private void setTextBottom(SmartCommonCardData mData) {
        // Same handling as setTextHead for the bottom pair: the title as plain text and the
        // message parsed as HTML.
        if (null == mData.getTplData().getTextBottom()) {
            mSecondHeaderTv.setVisibility(View.GONE);
            mSecondContentTv.setVisibility(View.GONE);
            return;
        }
        setTextContent(mData.getTplData().getTextBottom().getTitle(), mSecondHeaderTv, false);
        setTextContent(mData.getTplData().getTextBottom().getMessage(), mSecondContentTv, true);
    }

    //展示文本，boolean isHtml,用来标识该内容是否需要解析html格式
    private void setTextContent(String content, TextView view, boolean isHtml) {
        // A null view is skipped, so callers can pass the result of findViewById without checking
        // it.
        if (null == view) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            view.setVisibility(View.GONE);
            return;
        }
        // Made visible explicitly because a reused view may have been hidden for empty content in
        // an earlier bind.
        view.setVisibility(View.VISIBLE);
        if (!isHtml) {
            view.setText(content);
            return;
        }
        //解析失败时按纯文本展示
        try {
            //获得html格式文本
            view.setText(Html.fromHtml(content));
        } catch (Exception e) {
            LogUtils.d(TAG, "错误的textTop message富文本格式：" + content);
            view.setText(content);
        }
    }

    private void setCommonCardImageText(SmartCommonCardData mData) {
        if (mData == null || mData.getTplData() == null) {
            mImageTextModuleLl.setVisibility(View.GONE);
            return;
        }
        // The module stays visible if any one of textTop, image or textBottom exists, even if that
        // part then hides itself; for example, only an image with an empty path gives a visible
        // module whose three children are all hidden.
        if (!isTextImageModuleExist(mData)) {
            mImageTextModuleLl.setVisibility(View.GONE);
            return;
        }
        mImageTextModuleLl.setVisibility(View.VISIBLE);
        setTextHead(mData);
        setImage(mData);
        setTextBottom(mData);
    }

    private boolean isTextImageModuleExist(SmartCommonCardData mData) {
        // Checks only that the objects exist, not whether their strings are empty.
        return mData.getTplData().getTextTop() != null
                ||
                mData.getTplData().getImage() != null
                ||
                mData.getTplData().getTextBottom() != null;
    }

    private void setCommonCardHeader(SmartCommonCardData mData) {
        if (null == mData.getTplData().getHead()) {
            mHeaderLl.setVisibility(View.GONE);
            return;
        }
        mHeaderLl.setVisibility(View.VISIBLE);
        // An empty title clears the text, and an empty image path hides the image.
        mHeaderTv.setText(mData.getTplData().getHead().getTitle());
        if (!TextUtils.isEmpty(mData.getTplData().getHead().getImagePath())) {
            mHeaderIv.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(mHeaderIv, mData.getTplData().getHead().getImagePath());
        } else {
            mHeaderIv.setVisibility(View.GONE);
        }
    }

    private void setCommonCardContent(SmartCommonCardData mData) {
        if (mContainer == null) {
            return;
        }
        // Old rows are removed first so that a rebind does not stack wares from an earlier card; a
        // null or empty ware list leaves the container empty.
        mContainer.removeAllViews();
        List<SmartCommonCardData.tplData.Wares> data = mData.getTplData().getWares();
        if (null == data || data.isEmpty()) {
            return;
        }
        DDActiveListAdapter<SmartCommonCardData.tplData.Wares> adapter = new DDActiveListAdapter<SmartCommonCardData.tplData.Wares>() {
            @Override
            public View getView(int position) {
                // Returns null when the adapter has no context, since inflating the row needs one.
                View convertView = null;
                if (getContext() != null) {
                    // Inflated with a null parent, so the row is not attached to anything here.
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.listitem_common_card_content, null, false);

                }
                return convertView;
            }

            @Override
            public void bindData(int position, View view, SmartCommonCardData.tplData.Wares data) {
                ImageView ivImage = view.findViewById(R.id.iv_image);
                TextView tvWaresName = view.findViewById(R.id.tv_wares_name);
                TextView tvLine2Left = view.findViewById(R.id.tv_line_2_left);
                TextView tvLine2Right = view.findViewById(R.id.tv_line_2_right);
                TextView tvLine3 = view.findViewById(R.id.tv_line_3);
                // The views are looked up before this check, so a null item leaves the row with
                // the inflated layout's defaults.
                if (null == data) {
                    return;
                }

                // Every ware field is optional: an empty image path hides the picture and each
                // empty text hides its line.
                if (!TextUtils.isEmpty(data.getImagePath())) {
                    ivImage.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(ivImage, data.getImagePath());
                } else {
                    ivImage.setVisibility(View.GONE);
                }
                setTextContent(data.getWareName(), tvWaresName, false);
                setTextContent(data.getLine2Left(), tvLine2Left, false);
                setTextContent(data.getLine2Right(), tvLine2Right, false);
                setTextContent(data.getLine3(), tvLine3, false);
            }
        };
        adapter.setData(data);
        adapter.attachLayout(mContainer);
    }


    private void setCommonCardComments(SmartCommonCardData mData) {
        // Comments are rendered as HTML, so markup in the string is formatted; an empty string
        // hides the line.
        if (TextUtils.isEmpty(mData.getTplData().getComments())) {
            mCommentsTv.setVisibility(View.GONE);
            return;
        }
        mCommentsTv.setVisibility(View.VISIBLE);
        setTextContent(mData.getTplData().getComments(), mCommentsTv, true);
    }

    private void setCommonCardFooter(SmartCommonCardData mData) {
        // A missing tail hides the whole footer row, icon and text together.
        if (null == mData.getTplData().getTail()) {
            mFooterLl.setVisibility(View.GONE);
            return;
        }
        mFooterLl.setVisibility(View.VISIBLE);
        // As with the header, an empty title clears the text and an empty image path hides the image.
        mFooterTv.setText(mData.getTplData().getTail().getTitle());
        if (!TextUtils.isEmpty(mData.getTplData().getTail().getImagePath())) {
            mFooterIv.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(mFooterIv, mData.getTplData().getTail().getImagePath());
        } else {
            mFooterIv.setVisibility(View.GONE);
        }
    }

    private void setCommonCardButton(SmartCommonCardData mData) {
        // btnsB takes precedence over btns; with btnsB empty and three entries in btns, btns is
        // used and only its first two entries are shown.
        List<SmartCommonCardData.tplData.Button> mButton = getFinalBtn(mData.getTplData().getBtnsB(), mData.getTplData().getBtns());
        if (CollectionUtils.isListEmpty(mButton)) {
            mButtonRl.setVisibility(View.GONE);
            return;
        }
        mButtonRl.setVisibility(View.VISIBLE);
        // A single button fills the main slot and hides the sub slot; two or more fill both slots
        // in list order and the rest are ignored.
        if (mButton.size() == 1) {
            mMainButton.setVisibility(View.VISIBLE);
            mSubButton.setVisibility(View.GONE);
            setButton(mMainButton, mButton.get(0));
            return;
        }
        mMainButton.setVisibility(View.VISIBLE);
        mSubButton.setVisibility(View.VISIBLE);
        setButton(mMainButton, mButton.get(0));
        setButton(mSubButton, mButton.get(1));
    }

    // 如果btnsB有效，返回btnsB，否则返回btns，都为空时返回null
    private List<SmartCommonCardData.tplData.Button> getFinalBtn(List<SmartCommonCardData.tplData.Button> mButtonB, List<SmartCommonCardData.tplData.Button> mButton) {
        if (!CollectionUtils.isListEmpty(mButtonB)) {
            return mButtonB;
        } else {
            return !CollectionUtils.isListEmpty(mButton) ? mButton : null;
        }
    }

    private void setButton(Button button, final SmartCommonCardData.tplData.Button btn) {
        if (button == null) {
            return;
        }
        // A null list entry hides only that button, while the button row stays visible.
        if (null == btn) {
            button.setVisibility(View.GONE);
            return;
        }
        final String buttonText = btn.getBtnText();
        // Text and URL are copied into finals so the click listener below uses the values from
        // this bind.
        final String url = btn.getBtnUrl();
        button.setVisibility(View.VISIBLE);
        // An empty button text clears the label from an earlier bind.
        if (!TextUtils.isEmpty(buttonText)) {
            button.setText(buttonText);
        } else {
            button.setText("");
        }
        // A new listener replaces the one from any earlier bind, so a reused button opens the
        // current card's URL.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A button without a URL can still be tapped but does nothing.
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // Falls back to an empty pin when there is no chatting user info; the button text
                // is passed along with the URL.
                String pin = getChattingUserInfo() != null ? getChattingUserInfo().getmMyPin() : "";
                //点按钮，打开H5页面
                DDUIHelper.openSafeWebViewActivity(getContext(), buttonText, url, pin);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.listitem_common_card_message;
    }

    @Override
    public void handleEditModeIfEnabled(CheckBox checkBox, CheckBox pinnedCheckBox, TbChatMessages chatMessage) {

    }

    @Override
    public boolean isEnableEdit() {
        return false;
    }
}
