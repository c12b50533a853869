/*
 * Renders a chat message whose JSON payload describes a card as a left-side chat row. On each
 * bind, the raw message data is parsed with Gson into mData. Six section setters then run in
 * order: header, text-image module, wares list, comments, footer and buttons. Each setter reads
 * mData's template data and shows or hides its own views. Because the holder is reused across
 * messages, each setter clears or hides whatever the previous message left. A failed parse or
 * missing template hides every section. setTextContent is the shared helper that hides empty text
 * and renders HTML on request.
 */
package jd.dd.waiter.commoncard;

import jd.dd.waiter.R;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.tcp.protocol.bodybean.SmartCommonCardData;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.widget.activelist.DDActiveListAdapter;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.adapters.chatting.viewholder.BaseLeftChatItemHolder;

public class LeftCommonCardHolder extends BaseLeftChatItemHolder {

    /**
     * Parsed card for the message currently bound. It is replaced on every bind and set to null
     * when parsing fails, so callers must check both it and its template data before use.
     */
    private SmartCommonCardData mData;

    //------------------------------ header bar start ---------------------------------//
    private LinearLayout mHeaderLl;
    private ImageView mHeaderIv;
    private TextView mHeaderTv;
    //------------------------------ header bar end ---------------------------------//


    //------------------------------ text & image start ---------------------------------//
    private LinearLayout mImageTextModuleLl;


    /**
     * The first title and content pair sits above the large image and the second pair below it;
     * titles are shown as plain text and contents as HTML.
     */
    private TextView mFirstHeaderTv;
    private TextView mFirstContentTv;
    private ImageView mImage;
    private TextView mSecondHeaderTv;
    private TextView mSecondContentTv;
    //------------------------------ text & image end ---------------------------------//


    //------------------------------ common card content start ---------------------------------//
    private LinearLayout mContainer;
    /**
     * Shows the template's comments string through the HTML path and is hidden when that string is
     * empty.
     */
    private TextView mCommentsTv;
    //------------------------------ common card content end ---------------------------------//


    //------------------------------ footer start ---------------------------------//
    private LinearLayout mFooterLl;
    private ImageView mFooterIv;
    private TextView mFooterTv;
    //------------------------------ footer end ---------------------------------//


    //------------------------------ button start ---------------------------------//
    private RelativeLayout mButtonRl;
    /**
     * The main button takes the first entry of the chosen button list and the sub button the
     * second; any further entries are not shown.
     */
    private Button mMainButton;
    private Button mSubButton;
    //------------------------------ button end ---------------------------------//


    @Override
    public boolean isEnableEdit() {
        // Returning false marks this card row as not editable.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.v2_chat_left_item_dd_smart_card;
    }

    public LeftCommonCardHolder(@NonNull Context context, @NonNull View itemView, @NonNull AbsChattingMessageAdapter binder, @NonNull ChattingUserInfo userInfo) {
        super(context, itemView, binder, userInfo);

        // Replaces the inherited log tag so debug messages from this holder carry this class's
        // simple name.
        TAG = LeftCommonCardHolder.class.getSimpleName();
    }

    @Override
    public void onViewHolderCreated(View itemView) {
        // Views are looked up once here and kept in fields, which every bind then reads;
        // mContainer is the only one later checked for null.
        super.onViewHolderCreated(itemView);

        // header
        mHeaderLl = itemView.findViewById(R.id.header_ll);
        mHeaderIv = itemView.findViewById(R.id.header_iv);
        mHeaderTv = itemView.findViewById(R.id.header_tv);


        // image & text
        mImageTextModuleLl = itemView.findViewById(R.id.image_text_module_ll);
        mFirstHeaderTv = itemView.findViewById(R.id.first_text_header_tv);
        mFirstContentTv = itemView.findViewById(R.id.first_text_content_tv);
        mImage = itemView.findViewById(R.id.large_image);
        mSecondHeaderTv = itemView.findViewById(R.id.second_text_header_tv);
        mSecondContentTv = itemView.findViewById(R.id.second_text_content_tv);


        // commonCard content
        mContainer = itemView.findViewById(R.id.wares_container_rv);
        mCommentsTv = itemView.findViewById(R.id.comments_tv);

        // footer
        mFooterLl = itemView.findViewById(R.id.footer_ll);
        mFooterIv = itemView.findViewById(R.id.footer_iv);
        mFooterTv = itemView.findViewById(R.id.footer_tv);


        // button
        mButtonRl = itemView.findViewById(R.id.button_rl);
        mMainButton = itemView.findViewById(R.id.main_button);
        mSubButton = itemView.findViewById(R.id.sub_button);

    }

    @Override
    public void onBindViewHolder(@NonNull TbChatMessages item, int position) {
        super.onBindViewHolder(item, position);

        LogUtils.d(TAG, "收到小智卡片消息：" + item._data);

        // 将字符串转换为bean

        dealCommonCardData(item);

        // A failed parse or a card without template data hides every section and empties the wares
        // container, so a recycled row does not keep the previous card. The setters call
        // getTplData() methods directly, so they must not run in this case.
        if (mData == null || mData.getTplData() == null) {
            mHeaderLl.setVisibility(View.GONE);
            mImageTextModuleLl.setVisibility(View.GONE);
            if (mContainer != null) mContainer.removeAllViews();
            mCommentsTv.setVisibility(View.GONE);
            mFooterLl.setVisibility(View.GONE);
            mButtonRl.setVisibility(View.GONE);
            return;
        }


        // header
        setCommonCardHeader(mData);

        // image-text module
        setCommonCardImageText(mData);

        // commmonCard content text
        setCommonCardContent(mData);

        // 双行文本
        setCommonCardComments(mData);

        // footer
        setCommonCardFooter(mData);

        // button
        setCommonCardButton(mData);


    }


    /**
     * 处理转换成bean
     */
    private void dealCommonCardData(TbChatMessages item) {
        try {
            // The TypeToken resolves to SmartCommonCardData itself. Any exception from Gson, such
            // as malformed JSON, is caught and leaves mData null; a null payload also yields null.
            mData = new Gson().fromJson(item._data, new TypeToken<SmartCommonCardData>() {
            }.getType());
        } catch (Exception e) {
            LogUtils.d(TAG, "小智通用卡片数据错误" + item._data);
            mData = null;
        }
    }


    //-------------------------- 卡片头部bar start ---------------------------------------//

    /**
     * 设置卡片头部：头像和文本
     */
    private void setCommonCardHeader(SmartCommonCardData data) {

        // The header bar shows whenever a head object exists, even if its title and image path are
        // both empty. Each field is then reset rather than left over from an earlier bind.
        if (data.getTplData().getHead() == null) {
            mHeaderLl.setVisibility(View.GONE);
        } else {
            mHeaderLl.setVisibility(View.VISIBLE);

            // title
            if (!TextUtils.isEmpty(data.getTplData().getHead().getTitle())) {
                mHeaderTv.setText(data.getTplData().getHead().getTitle());
            } else {
                mHeaderTv.setText("");
            }

            // image
            if (!TextUtils.isEmpty(data.getTplData().getHead().getImagePath())) {
                ImageLoader.getInstance().displayImage(mHeaderIv, data.getTplData().getHead().getImagePath());
            } else {
                // Clearing the drawable keeps a recycled row from showing the previous message's
                // header image.
                mHeaderIv.setImageDrawable(null);
            }
        }

    }

    //-------------------------- 卡片头部bar end ---------------------------------------//


    //--------------------------卡片底部 start ---------------------------------------//

    /**
     * 设置卡片底部：图片和文本
     */
    private void setCommonCardFooter(SmartCommonCardData data) {

        // Mirrors the header logic for the tail: the footer shows when a tail object exists, and
        // its title and image are each reset when empty.
        if (data.getTplData().getTail() == null) {
            mFooterLl.setVisibility(View.GONE);
        } else {

            mFooterLl.setVisibility(View.VISIBLE);

            // 文本
            if (!TextUtils.isEmpty(data.getTplData().getTail().getTitle())) {
                mFooterTv.setText(data.getTplData().getTail().getTitle());
            } else {
                mFooterTv.setText("");
            }

            // 图片
            if (!TextUtils.isEmpty(data.getTplData().getTail().getImagePath())) {
                ImageLoader.getInstance().displayImage(mFooterIv, data.getTplData().getTail().getImagePath());
            } else {
                mFooterIv.setImageDrawable(null);
            }
        }
    }

    //--------------------------卡片底部 end ---------------------------------------//


    //-------------------------- 图文模块 start ---------------------------------------//
    // 先文本，后图片，最后文本

    /**
     * 设置图文模块
     */
    private void setCommonCardImageText(SmartCommonCardData data) {

        if (data == null || data.getTplData() == null) {
            mImageTextModuleLl.setVisibility(View.GONE);
            return;
        }


        // The module shows when at least one of textTop, image or textBottom is non-null. Each
        // part then hides its own views when its fields are empty, so a present part with empty
        // fields still leaves the module visible.
        if (!isTextImageModuleExist(data)) {
            mImageTextModuleLl.setVisibility(View.GONE);
        } else {
            mImageTextModuleLl.setVisibility(View.VISIBLE);

            //  小智文字卡片
            setTextHead(data);

            // 大图
            setImage(data);

            //  小智文字卡片
            setTextBottom(data);
        }

    }

    /**
     * 检查3个模块是否都不存在，如果都不存在，则不显示图文模块
     */
    private boolean isTextImageModuleExist(SmartCommonCardData data) {
        return data.getTplData().getTextTop() != null || data.getTplData().getImage() != null || data.getTplData().getTextBottom() != null;
    }

    /**
     * 设置文本
     */
    private void setTextHead(SmartCommonCardData data) {


        // When textTop exists, setTextContent decides per view: the title is plain text, the
        // message is HTML, and each is hidden when its string is empty.
        if (data.getTplData().getTextTop() == null) {
            mFirstHeaderTv.setVisibility(View.GONE);
            mFirstContentTv.setVisibility(View.GONE);
        } else {

            // title
            setTextContent(data.getTplData().getTextTop().getTitle(), mFirstHeaderTv, false);


            // message
            setTextContent(data.getTplData().getTextTop().getMessage(), mFirstContentTv, true);

        }
    }


    private void setTextBottom(SmartCommonCardData data) {

        if (data.getTplData().getTextBottom() == null) {
            mSecondHeaderTv.setVisibility(View.GONE);
            mSecondContentTv.setVisibility(View.GONE);
        } else {

            // title
            setTextContent(data.getTplData().getTextBottom().getTitle(), mSecondHeaderTv, false);

            // message
            setTextContent(data.getTplData().getTextBottom().getMessage(), mSecondContentTv, true);
        }
    }


    private void setImage(SmartCommonCardData data) {

        // The large image needs both an image object and a non-empty path; if either is missing,
        // the view is hidden.
        if (data.getTplData().getImage() == null || TextUtils.isEmpty(data.getTplData().getImage().getImagePath())) {
            mImage.setVisibility(View.GONE);
        } else {
            mImage.setVisibility(View.VISIBLE);

            ImageLoader.getInstance().displayImage(mImage, data.getTplData().getImage().getImagePath());
        }
    }


    //-------------------------- 图文模块 end ---------------------------------------//


    //-------------------------- 通用卡片部分：图文列表 start ---------------------------------------//

    /**
     * 设置图文列表
     */
    private void setCommonCardContent(SmartCommonCardData data) {

        // Without a wares container nothing is drawn for this section.
        if (mContainer == null) {
            return;
        }

        // Old rows are removed first so that rebinding a recycled holder does not append this
        // card's wares after the previous card's. With a null or empty wares list, the container
        // is simply left empty.
        mContainer.removeAllViews();

        if (data.getTplData().getWares() == null || data.getTplData().getWares().isEmpty()) {
            return;
        }


        // The anonymous adapter inflates one row per ware, with no parent and attachToRoot false,
        // and fills that row from the ware's fields.
        DDActiveListAdapter<SmartCommonCardData.tplData.Wares> waresAdapter = new DDActiveListAdapter<SmartCommonCardData.tplData.Wares>() {


            @Override
            public View getView(int type) {

                // Without a context no row can be inflated, so null is returned.
                if (getContext() == null) return null;

                return LayoutInflater.from(getContext()).inflate(R.layout.v2_chat_left_item_dd_smart_common_card_wares_item, null, false);
            }

            @Override
            public void bindData(int position, View rootView, SmartCommonCardData.tplData.Wares itemData) {

                ImageView wareImage = rootView.findViewById(R.id.ware_iv);
                TextView line1 = rootView.findViewById(R.id.line1_tv);
                TextView line2Left = rootView.findViewById(R.id.line2_left_tv);
                TextView line2Right = rootView.findViewById(R.id.line2_right_tv);
                TextView line3 = rootView.findViewById(R.id.line3_tv);

                // A null ware leaves the row's views as they are; the lookups above run
                // regardless.
                if (itemData == null) return;


                // image
                if (!TextUtils.isEmpty(itemData.getImagePath())) {
                    wareImage.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(wareImage, itemData.getImagePath());
                } else {
                    wareImage.setVisibility(View.GONE);
                }

                // line 1
                setTextContent(itemData.getWareName(), line1, false);

                // line-2
                setTextContent(itemData.getLine2Left(), line2Left, false);
                // The left and right parts of the second row hide independently. Like the other
                // rows they are plain text, so a ware with only a name shows a single line.
                setTextContent(itemData.getLine2Right(), line2Right, false);

                // line 3
                setTextContent(itemData.getLine3(), line3, false);

            }
        };

        // The card's wares list is handed to the adapter, which is then attached to the cleared
        // container.
        waresAdapter.setData(data.getTplData().getWares());
        waresAdapter.attachLayout(mContainer);


    }


    /**
     * 设置通用卡片的双行文本
     */
    private void setCommonCardComments(SmartCommonCardData data) {

        // Comments go through the HTML path, so embedded newlines become line breaks.
        if (TextUtils.isEmpty(data.getTplData().getComments())) {
            mCommentsTv.setVisibility(View.GONE);
        } else {
            mCommentsTv.setVisibility(View.VISIBLE);
            setTextContent(data.getTplData().getComments(), mCommentsTv, true);
        }
    }

    //-------------------------- 通用卡片部分:图文列表 end ---------------------------------------//


    //-------------------------- 卡片按钮部分 start ---------------------------------------//

    /**
     * 设置卡片按钮
     * 优先取卡片按钮-B，如果存在卡片按钮-B就显示卡片按钮-B的按钮
     * 如果卡片按钮-B为空，就取卡片按钮，如果卡片按钮的按钮存在，就显示卡片按钮的
     * 如果为空的，就不显示按钮
     */
    private void setCommonCardButton(SmartCommonCardData data) {


        // getFinalBtn returns btnsB if it has entries, otherwise btns, otherwise null. For
        // example, an empty btnsB with three entries in btns gives btns, and only its first two
        // are shown.
        List<SmartCommonCardData.tplData.Button> buttons = getFinalBtn(data.getTplData().getBtnsB(), data.getTplData().getBtns());


        // 如果按钮为空，则隐藏按钮区域
        if (CollectionUtils.isListEmpty(buttons)) {
            mButtonRl.setVisibility(View.GONE);
        } else {
            mButtonRl.setVisibility(View.VISIBLE);

            // Exactly one button shows only the main button; two or more fill main and sub from
            // the first two entries.
            if (buttons.size() == 1) {
                // 只有一个按钮，就显示主按钮就行
                mMainButton.setVisibility(View.VISIBLE);
                mSubButton.setVisibility(View.GONE);
                setButton(mMainButton, buttons.get(0));
            } else {
                mMainButton.setVisibility(View.VISIBLE);
                mSubButton.setVisibility(View.VISIBLE);
                setButton(mMainButton, buttons.get(0));
                setButton(mSubButton, buttons.get(1));
            }
        }


    }

    /**
     * 设置按钮属性
     */
    private void setButton(Button button, SmartCommonCardData.tplData.Button buttonItem) {

        if (button == null) {
            return;
        }

        // A null entry hides that button, overriding the visibility the caller just set.
        if (buttonItem == null) {
            button.setVisibility(View.GONE);
            return;
        }


        button.setVisibility(View.VISIBLE);


        // 按钮文本
        String buttonText = buttonItem.getBtnText();


        // 按钮对应的链接
        final String url = buttonItem.getBtnUrl();


        // 设置按钮文本
        if (!TextUtils.isEmpty(buttonText)) {
            // An empty label clears the button's current text.
            button.setText(buttonText);
        } else {
            // Blanking the label keeps a recycled button from showing the previous card's text.
            button.setText("");
        }

        // 按钮点击事件
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL and label are captured at bind time. An empty URL makes the click do
                // nothing, and a new listener replaces the old one on each bind.
                if (TextUtils.isEmpty(url)) {
                    return;
                }


                // Falls back to an empty pin when there is no chatting user info. The label, URL
                // and pin are then passed to DDUIHelper.openSafeWebViewActivity.
                String mMyPin = "";
                if (getChattingUserInfo() != null) {
                    mMyPin = getChattingUserInfo().getmMyPin();
                }


                DDUIHelper.openSafeWebViewActivity(getContext(), buttonText, url, mMyPin);
            }
        });
    }


    /**
     * 优先取卡片按钮-B，如果存在卡片按钮-B就显示卡片按钮-B的按钮
     * 如果卡片按钮-B为空，就取卡片按钮，如果卡片按钮的按钮存在，就显示卡片按钮的
     */
    private List<SmartCommonCardData.tplData.Button> getFinalBtn(List<SmartCommonCardData.tplData.Button> btnsB, List<SmartCommonCardData.tplData.Button> btns) {

        // A non-empty btnsB wins even when btns also has entries; the two lists are never merged.
        if (!CollectionUtils.isListEmpty(btnsB)) {
            return btnsB;
        }

        if (!CollectionUtils.isListEmpty(btns)) {
            return btns;
        }
        // Null means there are no buttons; the caller checks it with CollectionUtils.isListEmpty
        // and hides the button area.
        return null;
    }

    //-------------------------- 卡片按钮部分 end ---------------------------------------//


    /**
     * 根据文本内容，判断是否显示或者隐藏，否则显示文本(如果文本格式是带HTML的，就用用文本格式显示)
     */
    private void setTextContent(String content, TextView textView, boolean isHtml) {


        // A missing view is ignored.
        if (textView == null) return;


        // 如果文本为空，就隐藏
        if (TextUtils.isEmpty(content)) {
            // Hiding on null or empty text lets one call handle both visibility and content, which
            // each section relies on to reset recycled views.
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);

            if (!isHtml) {
                textView.setText(content);
            } else {
                // 特殊文本格式，处理html
                try {
                    // Html.fromHtml treats a newline as plain whitespace, so each one is turned
                    // into a br tag first. For example, "Price\nStock" then renders on two lines.
                    textView.setText(Html.fromHtml(content.replace("\n", "<br />")));
                } catch (Exception e) {
                    // 解析错误
                    LogUtils.d(TAG, "错误的textTop message富文本格式：" + content);
                    // If the HTML conversion throws, the raw string is shown unformatted so the
                    // text still appears.
                    textView.setText(content);
                }

            }

        }
    }


}
