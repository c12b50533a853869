/*
 * Renders a right-side chat row for a graphic-text message. The JSON in _data is parsed with Gson
 * into GraphicsTextData, and the title, abstract and content items are flattened into one string,
 * each piece followed by a newline. While that string is built, pieces are paired with
 * RichInfoData entries holding their start and end offsets, and ChatUITools.setRichInfo applies
 * these to tvContent through the resulting SpannableString. FallbackSwitch.withJM6280 chooses
 * between two builders, which differ in whether text pieces get offsets, in title flags and in how
 * much the try block covers. Each bind also rewires the read-more view to open ReadMoreDialog with
 * a copy of the same offsets and text.
 */
package jd.dd.waiter.v2.adapters.chatting.viewholder

import jd.dd.waiter.R
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.Gson
import com.jd.sdk.imlogic.utils.LinkMovementClickMethod
import com.jd.sdk.imui.ui.ChatUITools
import com.jd.sdk.imui.ui.ChatUITools.RichInfoData
import com.jd.sdk.imui.widget.dialog.ReadMoreDialog
import com.jd.sdk.libbase.utils.DensityUtils
import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.network.tcp.protocol.bodybean.GraphicsTextData
import jd.dd.v3.utils.FallbackSwitch
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo
import jd.dd.waiter.ui.utils.DDTextUtils
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.ViewUtils

/**
 * 右聊（我方）图文消息卡片视图持有者
 */
@StabilityInferred(parameters = 0)
class SmartGraphicsTextHolder(context: Context, itemView: View, adapter: AbsChattingMessageAdapter, info: ChattingUserInfo) :
    BaseRightChatItemHolder(context, itemView, adapter, info) {
    private var tvContent: TextView? = null//文本内容
    private var viewReadMore: View? = null//阅读全部
    /**
     * A width limit of 258dp, converted to pixels once per holder. It is passed to setRichInfo and
     * to the dialog as bundle_key_default_size.
     */
    private var maxWidth: Int = DensityUtils.dip2px(context, 258f)

    override fun onViewHolderCreated(view: View?) {
        super.onViewHolderCreated(view)
        tvContent = view?.findViewById(R.id.tv_content)
        // The link movement method lets clickable spans in the rich text receive taps.
        tvContent?.movementMethod = LinkMovementClickMethod.getInstance()
        viewReadMore = view?.findViewById(R.id.view_read_more)
    }

    override fun isEnableEdit(): Boolean = true

    override fun onBindViewHolder(item: TbChatMessages, position: Int) {
        super.onBindViewHolder(item, position)
        val data = parseTplData(item)
        val tpl = data?.tplData
        if (tpl != null) {
            // The switch is checked on every bind. True selects getSpannableRichTextOld, which
            // records offsets only for images. Otherwise getSpannableRichText records offsets for
            // both text and images.
            val spannableRichText = if (FallbackSwitch.withJM6280("DDGraphicTextOptimize")) {
                getSpannableRichTextOld(tpl)
            } else {
                getSpannableRichText(tpl)
            }
            ViewUtils.setText(tvContent, spannableRichText)
        } else {
            tvContent?.text = ""
            viewReadMore?.setOnClickListener(null)
        }
    }


    /**
     * 解析数据
     */
    private fun parseTplData(message: TbChatMessages): GraphicsTextData? {
        return try {
            // A message with no payload yields null, so the bind clears the text and read-more
            // action for a recycled holder.
            val json = message._data ?: return null
            val gson = Gson()
            return gson.fromJson(json, GraphicsTextData::class.java)
        } catch (e: Exception) {
            LogUtils.e(TAG, "parseTplData failed ${e}.message")
            null
        }
    }

    /**
     * 获取内容文本
     */
    private fun getSpannableRichText(data: GraphicsTextData.TplData): SpannableString {
        // content and richInfoDataList grow in step, and every recorded offset indexes into the
        // final content string. Pieces must therefore be appended in the same order in which they
        // are recorded.
        val content = StringBuilder()
        val richInfoDataList = ArrayList<RichInfoData>()
        // One try block covers the title, the abstract and the items. An exception keeps the
        // pieces already added and drops the rest.
        try {
            //标题
            val title = data.title?.takeIf { it.isNotEmpty() }
            if (title != null) {
                addTextRichInfoData(title, richInfoDataList, content, true)
            }
            //摘要
            val abstract = data.message?.takeIf { it.isNotEmpty() }
            if (abstract != null) {
                addTextRichInfoData(abstract, richInfoDataList, content)
            }
            //内容
            val contentData = data.data
            if (contentData != null) {
                handleGraphicTextData(contentData, content, richInfoDataList)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "fill richInfoDataList failed", e)
        }
        // An empty list means nothing was added. The read-more click is then cleared and an empty
        // string is shown.
        if (richInfoDataList.isEmpty()) {
            viewReadMore?.setOnClickListener(null)
            return SpannableString("")
        }
        // The list is copied at bind time, so the dialog gets a fixed ArrayList, which is the type
        // putParcelableArrayList takes.
        viewReadMore?.setOnClickListener {
            showReadMoreDialog(ArrayList(richInfoDataList), content.toString())
        }
        // The spannable is built only after all offsets are known. The same instance is styled by
        // setRichInfo and returned for ViewUtils.setText.
        val resultSpannableString = SpannableString(content)
        ChatUITools.setRichInfo(
            context,
            richInfoDataList,  //richInfoDataList
            tvContent,  //richInfoTextView
            resultSpannableString,  //SpannableString
            maxWidth,
            1
        )
        return resultSpannableString
    }

    /**
     * 填充文本别名信息
     */
    private fun addTextRichInfoData(
        text: String,
        list: MutableList<RichInfoData>,
        content: StringBuilder,
        isTitle: Boolean = false
    ) {
        // Offsets are measured on the text returned by filterHtmlMark, not on the raw text. For
        // example, on an empty builder a title "Hi" records the range 0..2 with isTitle true and
        // leaves content "Hi\n", so the next piece starts at 3. A text that is empty after
        // filtering still records a zero-length range and a newline.
        val newText = DDTextUtils.filterHtmlMark(text)
        val start = content.length
        list.add(RichInfoData(start, start + newText.length, 0, 0, "text", "", isTitle))
        content.append(newText)
        //增加换行符
        content.append("\n")
    }

    /**
     * 填充图片别名信息
     */
    private fun addImageRichTextInfo(
        content: StringBuilder,
        list: MutableList<RichInfoData>,
        data: GraphicsTextData.Data,
        src: String,
        isTitle: Boolean = false
    ) {
        // The range covers the 4 characters of the bracketed placeholder, not its newline. Width
        // and height default to 0 when they are missing, and src is the item's content value.
        val start = content.length
        list.add(
            RichInfoData(
                start, start + 4,
                data.width ?: 0, data.height ?: 0,
                "img", src, isTitle
            )
        )
        content.append("[图片]\n")
    }

    private fun handleGraphicTextData(
        contentList: List<GraphicsTextData.Data?>,
        content: StringBuilder,
        richInfoDataList: MutableList<RichInfoData>
    ) {
        // Null items and items with null content are skipped. Type 1 adds text, type 2 adds an
        // image, and any other type adds nothing.
        contentList.forEachIndexed { _, item ->
            val value = item?.content ?: return@forEachIndexed //值
            when (item.type) {
                1 -> {
                    addTextRichInfoData(value, richInfoDataList, content)
                }
                2 -> {
                    addImageRichTextInfo(content, richInfoDataList, item, value)
                }
            }
        }
    }

    /********************************************** old ***************************************************************/

    /**
     * 获取内容文本
     */
    private fun getSpannableRichTextOld(data: GraphicsTextData.TplData): SpannableString {
        // In this path the title and abstract go only into content, with no RichInfoData, so only
        // images carry offsets.
        val content = StringBuilder()

        //标题
        val title = data.title?.takeIf { it.isNotEmpty() }
        if (title != null) {
            appendText(content, title)
        }

        //摘要
        val abstract = data.message?.takeIf { it.isNotEmpty() }
        if (abstract != null) {
            appendText(content, abstract)
        }

        //内容
        val contentData = data.data ?: return SpannableString(content.toString())
        val richInfoDataList = ArrayList<RichInfoData>()
        // Only the content items are guarded here, and a failure keeps the entries added before
        // it.
        try {
            handleGraphicTextDataOld(contentData, content, richInfoDataList)
        } catch (e: Exception) {
            LogUtils.e(TAG, "getSpannableRichTextOld failed", e)
        }

        // The listener is set even when no image entry was recorded.
        viewReadMore?.setOnClickListener {
            showReadMoreDialog(ArrayList(richInfoDataList), content.toString())
        }

        val resultSpannableString = SpannableString(content.toString())
        ChatUITools.setRichInfo(
            context,
            richInfoDataList,  //richInfoDataList
            tvContent,  //richInfoTextView
            resultSpannableString,  //SpannableString
            maxWidth,
            1
        )
        return resultSpannableString
    }

    private fun handleGraphicTextDataOld(
        contentList: List<GraphicsTextData.Data?>,
        content: StringBuilder,
        richInfoDataList: MutableList<RichInfoData>
    ) {
        contentList.forEachIndexed { _, item ->
            val value = item?.content ?: return@forEachIndexed //值
            when (item.type) {
                1 -> {
                    appendText(content, value)
                }

                2 -> {
                    // This is the same image range as in addImageRichTextInfo, but it is built
                    // without the isTitle argument.
                    val start = content.length
                    richInfoDataList.add(
                        RichInfoData(
                            start, start + 4,
                            item.width ?: 0, item.height ?: 0,
                            "img", value
                        )
                    )
                    content.append("[图片]\n")
                }
            }
        }
    }

    private fun appendText(builder: StringBuilder, text: String) {
        val fixText = DDTextUtils.filterHtmlMark(text)
        // Text that is empty after filtering adds neither characters nor a newline, so it cannot
        // shift later image offsets.
        if (TextUtils.isEmpty(fixText)) {
            return
        }
        builder.append(fixText)
        builder.append("\n")
    }

    /**
     * The dialog receives the width, a flag marking it as opened from the waiter side, the copied
     * RichInfoData list and the plain content text, each under a fixed bundle key, before show()
     * is called.
     */
    private fun showReadMoreDialog(richInfoDataArr: ArrayList<RichInfoData>, content: String) {
        val readMoreDialog = ReadMoreDialog(context)
        val paramsBundle = Bundle()
        paramsBundle.putInt("bundle_key_default_size", maxWidth)
        paramsBundle.putBoolean("bundle_key_from_waiter", true)
        paramsBundle.putParcelableArrayList("bundle_key_rich_info_data", richInfoDataArr)
        paramsBundle.putString("bundle_key_rich_info_text", content)
        readMoreDialog.setParams(paramsBundle)
        readMoreDialog.show()
    }

    /********************************************** old ***************************************************************/

    override fun getLayoutId(): Int = R.layout.v2_chat_item_right_smart_graphics_text

}
