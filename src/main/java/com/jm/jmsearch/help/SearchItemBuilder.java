/*
 * Turns one global-search result into a display entity for a multi-type result list, and also
 * binds the date header row of that list. createItem reads the result's source type and sends the
 * protobuf template body to one private builder, chosen by template id. Each builder parses the
 * body into its own template message, copies fields onto a new entity, and picks a title style
 * from the source type and a sub-type. Most builders finish by copying the router's api and param
 * through applyRouter. Every method is static and no state is shared between calls, and parse
 * failures reach the caller as InvalidProtocolBufferException.
 */
package com.jm.jmsearch.help;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.jm.jmsearch.R;
import com.jm.jmsearch.entity.SearchOfficialAnswerData;
import com.jm.jmsearch.entity.SearchOrderData;
import com.jm.jmsearch.entity.SearchTagItem;
import com.obdanor.entity.AccountStyleEntity;
import com.obdanor.entity.InformationMultipleItem;
import com.obdanor.entity.PluginEntity;
import com.obdanor.entity.QuestionAndAnswerEntity;
import com.obdanor.entity.SearchDateEntity;
import com.obdanor.entity.SingleBigImgStyleEntity;
import com.obdanor.entity.SingleImgTextStyleEntity;
import com.obdanor.entity.SingleTextStyleEntity;
import com.obdanor.entity.ThreeImgTextStyleEntity;
import com.obdanor.search.NewGlobalSearchBuf;
import com.obdanor.util.InformationTagDrawables;
import com.obdanor.util.ExposureUtils;
import com.meltatix.utils.CommonUtils;

/**
 * 搜索结果条目构建
 */
public class SearchItemBuilder {

    /**
     * Template ids 1 to 7 and 9 to 13 each map to one builder. Id 8 and any other value return
     * null, so callers must handle a null item. keyWord reaches only the template 5 builder, and
     * context reaches only templates 1, 2, 4, 6 and 7, which need it to build tag drawables. For
     * example, template id 3 with its body bytes goes to buildThreePictureItem.
     */
    public static InformationMultipleItem createItem(Context context,String keyWord, NewGlobalSearchBuf.SearchTemplate searchTemplate,
                                                     NewGlobalSearchBuf.GlobalSearchInfo info) throws InvalidProtocolBufferException {
        // The source type comes from the result info rather than from the template. Each builder
        // stores it as a string, and several builders branch on it to choose how the title is
        // decorated.
        int sourceType = info.getTypeInfo().getType();
        ByteString body = searchTemplate.getBody();
        switch (searchTemplate.getTemplateId()) {
            case 1:
                return buildSingleTextItem(context, sourceType, body);
            case 2:
                return buildTextImageItem(context, sourceType, body);
            case 3:
                return buildThreePictureItem(sourceType, body);
            case 4:
                return buildSingleImageItem( context,sourceType, body);
            case 5:
                return buildAccountItem(keyWord, sourceType, body);
            case 6:
                return buildSingleImageVideoItem( context,sourceType, body);
            case 7:
                return buildSingleImageLiveItem(context, sourceType, body);
            case 9:
                return buildPluginItem(sourceType, body);
            case 10:
                return buildQuestionAnswerItem(sourceType, body);
            case 11:
                return buildFunctionItem(sourceType, body);
            case 12:
                return buildOrderItem(sourceType, body);
            case 13:
                return buildOfficialAnswerItem(sourceType, body);
            default:
                return null;
        }
    }

    /**
     * 绑定顶顶部日期数据
     */
    public static void bindDateEntry(Context context, BaseQuickAdapter adapter, BaseViewHolder helper, SearchDateEntity data) {
        // Sets the row's name as text in a fixed colour resolved through the context. The page
        // arrow is shown only when the entry reports that more results are available.
        helper.setText(R.id.tv_date, data.getName()).
                setTextColor(R.id.tv_date, ContextCompat.getColor( context, R.color.jm_color_333333));
        helper.setVisible(R.id.iv_page_arrow, data.isNeedMoreView());
    }

    /**
     * Only the first picture is used as the avatar, and the account name goes through
     * Html.fromHtml so markup in it renders as styled text. The subscriber count is stored as its
     * decimal string, so 1200 becomes "1200".
     */
    private static InformationMultipleItem buildAccountItem(String keyName, int sourceType, ByteString body) throws InvalidProtocolBufferException {
        NewGlobalSearchBuf.AccountTemplate accountTemplate = NewGlobalSearchBuf.AccountTemplate.parseFrom(body);
        long sourceId = accountTemplate.getSourceId();
        NewGlobalSearchBuf.RounterMessage rounter = accountTemplate.getRouter();
        AccountStyleEntity accountData = new AccountStyleEntity();
        // The guard is needed because getPictures(0) on an empty repeated field throws, and a
        // result with no picture must leave the image URL unset.
        if (accountTemplate.getPicturesCount() > 0) {
            accountData.setImageUrl(accountTemplate.getPictures(0));
        }
        accountData.setSourceType(String.valueOf(sourceType));
        accountData.setResourcesId(String.valueOf(sourceId));
        accountData.setTitle(Html.fromHtml(accountTemplate.getAccountName()));
        accountData.setFollow(accountTemplate.getIsFollow());
        accountData.setSubCount(String.valueOf(accountTemplate.getSubCount()));
        accountData.setDes(accountTemplate.getAccountDesc());
        applyRouter(accountData, rounter);
        return accountData;
    }

    /**
     * Builds a tag item whose fields hold ready-made text lines with Chinese labels already
     * attached, rather than raw values. The router's api and param are copied directly instead of
     * through applyRouter. The numeric source status goes into count, and its display name goes
     * into keyWord2.
     */
    private static InformationMultipleItem buildFunctionItem(int sourceType, ByteString body) throws InvalidProtocolBufferException {
        NewGlobalSearchBuf.FunctionTemplate functionsTemplate = NewGlobalSearchBuf.FunctionTemplate.parseFrom(body);

        NewGlobalSearchBuf.RounterMessage rounter = functionsTemplate.getRouter();
        String api = rounter.getApi();
        String param = rounter.getParam();

        SearchTagItem functionData = new SearchTagItem();
        String imageUrl = functionsTemplate.getImageUrl();
        String jdPrice = functionsTemplate.getJdPrice();
        String onlineDate = functionsTemplate.getOnlineDate();
        long sourceId = functionsTemplate.getSourceId();
        String sourceName = functionsTemplate.getSourceName();
        int sourceStatus = functionsTemplate.getSourceStatus();
        String statusName = functionsTemplate.getSourceStatusName();
        int stockNum = functionsTemplate.getStockNum();
        functionData.setSourceType(String.valueOf(sourceType));
        // For example, sourceId 1001 is stored as 商品编号：1001 in the image field, while the image
        // URL itself goes into the label field.
        functionData.setImage("商品编号：" + sourceId);
        functionData.setTitle(sourceName);
        functionData.setHint("价格：" + jdPrice);
        functionData.setLabel(imageUrl);
        functionData.setLink("上架时间：" + onlineDate);
        functionData.setDesc("库存：" + stockNum);
        functionData.setCount(sourceStatus);
        functionData.setKeyWord2(statusName);
        functionData.setAPI(api);
        functionData.setParam(param);
        return functionData;
    }

    /**
     * Copies up to three pictures into the fixed image slots. Any further pictures are ignored,
     * and slots without a picture keep the entity's default. View and comment counts arrive as
     * strings and are converted to ints before they are stored.
     */
    private static InformationMultipleItem buildThreePictureItem(int sourceType, ByteString body) throws InvalidProtocolBufferException {
        NewGlobalSearchBuf.MultiplePicturesTemplate style4Template = NewGlobalSearchBuf.MultiplePicturesTemplate.parseFrom(body);
        ThreeImgTextStyleEntity itemData = new ThreeImgTextStyleEntity();
        String title = style4Template.getTitle();
        String author = style4Template.getAuthor();
        String viewCount = style4Template.getViewCount();
        String commentCount = style4Template.getCommentCount();
        int picturesNum = style4Template.getPicturesCount();
        String subscribeNum = style4Template.getMsg();
        long sourceId = style4Template.getSourceId();
        NewGlobalSearchBuf.RounterMessage rounter = style4Template.getRouter();
        applyRouter(itemData, rounter);
        // The checks are nested under picturesNum > 0 and stepped by count. With two pictures,
        // img1url and img2url are set and img3url is left untouched. With none, no getPictures
        // call is made, so nothing can go out of range.
        if (picturesNum > 0) {
            itemData.setImg1url(style4Template.getPictures(0));
            if (picturesNum >= 2) {
                itemData.setImg2url(style4Template.getPictures(1));
            }
            if (picturesNum >= 3) {
                itemData.setImg3url(style4Template.getPictures(2));
            }
        }
        itemData.setSourceType(String.valueOf(sourceType));
        itemData.setResourcesId(String.valueOf(sourceId));
        itemData.setTitle(Html.fromHtml(title));
        itemData.setText1(author);
        // Counts are parsed with parseIntOrZero, so the template's string counts become ints on
        // the entity.
        itemData.setViewNum(SearchUiHelper.parseIntOrZero(viewCount));
        itemData.setCommendNum(SearchUiHelper.parseIntOrZero(commentCount));
        applyRouter(itemData, style4Template.getRouter());
        return itemData;
    }

    /**
     * All values go through the SearchOfficialAnswerData constructor instead of setters. The
     * argument passed as the date is read from the template's author field. The item type is fixed
     * at 14 after construction, and applyRouter is not called here; the api and param go into the
     * constructor instead.
     */
    private static InformationMultipleItem buildOfficialAnswerItem(int sourceType, ByteString body) throws InvalidProtocolBufferException {
        NewGlobalSearchBuf.OfficialAnswerTemplate officialAnswersTemplate = NewGlobalSearchBuf.OfficialAnswerTemplate.parseFrom(body);

        String title = officialAnswersTemplate.getTitle();
        String content = officialAnswersTemplate.getContent();
        String date = officialAnswersTemplate.getAuthor();
        String iconUrl = officialAnswersTemplate.getIconUrl();

        NewGlobalSearchBuf.RounterMessage rounter = officialAnswersTemplate.getRouter();
        // api and param start as empty strings, so the constructor always receives non-null
        // strings even when no router values are copied.
        String api = "";
        String param = "";
        if (rounter != null) {
            api = rounter.getApi();
            param = rounter.getParam();
        }
        String explanationWord = officialAnswersTemplate.getExplanationWord();
        InformationMultipleItem infromention = new SearchOfficialAnswerData(title, content, date, iconUrl, api, param, explanationWord);
        infromention.setSourceType(String.valueOf(sourceType));
        infromention.setItemType(14);
        return infromention;
    }


    /**
     * Flattens the order's after-sale list into three positional slots, each holding a sum, an api
     * and a param, and passes them to the SearchOrderData constructor. The order's own router api
     * and param are set afterwards, and the item type is fixed at 12.
     */
    private static InformationMultipleItem buildOrderItem(int sourceType, ByteString body) throws InvalidProtocolBufferException {
        NewGlobalSearchBuf.OrderTemplate orderTemplate = NewGlobalSearchBuf.OrderTemplate.parseFrom(body);

        String consignee = orderTemplate.getConsignee();
        String deliveryAddress = orderTemplate.getDeliveryAddress();
        String orderCreateTime = orderTemplate.getOrderCreateTime();
        String actualPayment = orderTemplate.getActualPayment();
        String freight = orderTemplate.getFreight();
        long orderId = orderTemplate.getOrderId();

        NewGlobalSearchBuf.RounterMessage rounter = orderTemplate.getRouter();
        String api = rounter.getApi();
        String param = rounter.getParam();

        int afterSaleCount = orderTemplate.getAfterSaleCount();
        // Each slot starts with sum -1 and empty api and param, and keeps these values when the
        // order has fewer after-sale entries than the slot's position.
        long afterSaleSum0 = -1;
        String afterSaleApi0 = "", afterSaleParam0 = "";

        long afterSaleSum2 = -1;
        String afterSaleApi2 = "", afterSaleParam2 = "";

        long afterSaleSum1 = -1;
        String afterSaleApi1 = "", afterSaleParam1 = "";

        // Only indexes 0, 1 and 2 are copied, and later entries are read past without effect. For
        // example, afterSaleCount 2 fills slots 0 and 1, while slot 2 keeps sum -1 and empty
        // strings.
        for (int i = 0; i < afterSaleCount; i++) {
            if (i == 0) {
                long afterSaleSum = orderTemplate.getAfterSale(i).getAfterSaleSum();
                String afterSaleApi = orderTemplate.getAfterSale(i).getRouter().getApi();
                String afterSaleParam = orderTemplate.getAfterSale(i).getRouter().getParam();
                afterSaleSum0 = afterSaleSum;
                afterSaleApi0 = afterSaleApi;
                afterSaleParam0 = afterSaleParam;

            } else if (i == 1) {
                long afterSaleSum = orderTemplate.getAfterSale(i).getAfterSaleSum();
                String afterSaleApi = orderTemplate.getAfterSale(i).getRouter().getApi();
                String afterSaleParam = orderTemplate.getAfterSale(i).getRouter().getParam();
                afterSaleApi1 = afterSaleApi;
                afterSaleParam1 = afterSaleParam;
                afterSaleSum1 = afterSaleSum;
            } else if (i == 2) {
                long afterSaleSum = orderTemplate.getAfterSale(i).getAfterSaleSum();
                String afterSaleApi = orderTemplate.getAfterSale(i).getRouter().getApi();
                String afterSaleParam = orderTemplate.getAfterSale(i).getRouter().getParam();
                afterSaleApi2 = afterSaleApi;
                afterSaleParam2 = afterSaleParam;
                afterSaleSum2 = afterSaleSum;
            }
        }

        // The constructor takes the slots in order 0, 1, 2, each as sum, api and param. Reordering
        // these arguments would swap the after-sale data shown for the slots.
        InformationMultipleItem infromention = new SearchOrderData(orderId, consignee, deliveryAddress, orderCreateTime, actualPayment, freight, afterSaleSum0, afterSaleApi0, afterSaleParam0, afterSaleSum1, afterSaleApi1, afterSaleParam1, afterSaleSum2, afterSaleApi2, afterSaleParam2);
        infromention.setAPI(api);
        infromention.setParam(param);
        infromention.setSourceType(String.valueOf(sourceType));
        infromention.setItemType(12);
        return infromention;
    }


    /**
     * The plugin's icon list is copied only when it has entries, so an empty list leaves the
     * entity's default in place. The service code is used both as the resource id and as the
     * service code. The service name goes through Html.fromHtml so markup in it renders as styled
     * text.
     */
    private static InformationMultipleItem buildPluginItem(int sourceType, ByteString body) throws InvalidProtocolBufferException {
        NewGlobalSearchBuf.PluginTemplate pluginTemplate = NewGlobalSearchBuf.PluginTemplate.parseFrom(body);
        NewGlobalSearchBuf.RounterMessage rounter = pluginTemplate.getRouter();
        PluginEntity pluginData = new PluginEntity();
        float avgScore = pluginTemplate.getAvgScore();
        String price = pluginTemplate.getPrice();
        if (pluginTemplate.getIconListCount() > 0) {
            pluginData.setPluginIcon(pluginTemplate.getIconListList());
        }

        NewGlobalSearchBuf.RounterMessage rounter1 = pluginTemplate.getRouter();
        String  serviceCode=  pluginTemplate.getServiceCode();
        String serviceName = pluginTemplate.getServiceName();
        String serviceLogo = pluginTemplate.getServiceLogo();
        int userCount = pluginTemplate.getUserCount();
        applyRouter(pluginData, rounter);
        pluginData.setSourceType(String.valueOf(sourceType));
        pluginData.setAvgScore(avgScore);
        pluginData.setPrice(price);
        pluginData.setResourcesId(serviceCode);
        pluginData.setServiceCode(serviceCode);
        pluginData.setServiceLogo(serviceLogo);
        pluginData.setServiceName(Html.fromHtml(serviceName));
        pluginData.setUserCount(userCount);

        applyRouter(pluginData, rounter1);
        return pluginData;
    }

    /**
     * Fills the public fields of the question entity directly. The question name gets the prefix
     * "问: ", and the answer content goes through Html.fromHtml. The question id is stored both as
     * qaID and, as a string, as the resource id.
     */
    private static InformationMultipleItem buildQuestionAnswerItem(int sourceType, ByteString body) throws InvalidProtocolBufferException {
        NewGlobalSearchBuf.QuestionAndAnswerTemplate questionAndAnswerTemplate = NewGlobalSearchBuf.QuestionAndAnswerTemplate.parseFrom(body);
        NewGlobalSearchBuf.RounterMessage rounter = questionAndAnswerTemplate.getRouter();

        QuestionAndAnswerEntity questionAnswerData = new QuestionAndAnswerEntity();
        String content = questionAndAnswerTemplate.getContent();
        String publishDate = questionAndAnswerTemplate.getPublishDate();
        long questionId = questionAndAnswerTemplate.getQuestionId();
        String questionName = questionAndAnswerTemplate.getQuestionName();
        int respNum = questionAndAnswerTemplate.getRespNum();
        long views = questionAndAnswerTemplate.getViews();
        int status = questionAndAnswerTemplate.getStatus();
        questionAnswerData.setSourceType(String.valueOf(sourceType));
        questionAnswerData.title = "问: " + questionName;
        questionAnswerData.answerContent = Html.fromHtml(content);
        questionAnswerData.showQuestionStatus = true;
        questionAnswerData.qaID = questionId;
        questionAnswerData.setResourcesId(String.valueOf(questionId));
        questionAnswerData.questionStatus = status;
        // The view and answer count lines are filled only when the count is positive, so a count
        // of zero leaves those fields at the entity's default. For example, respNum 3 becomes the
        // value formatted by CommonUtils.formatCountWithUnit followed by " 回答".
        if (views > 0) {
            questionAnswerData.scannedCount = CommonUtils.formatCountWithUnit(views) + " 浏览";
        }
        if (respNum > 0) {
            questionAnswerData.answerCount = CommonUtils.formatCountWithUnit(respNum) + " 回答";
        }
        applyRouter(questionAnswerData, rounter);
        return questionAnswerData;
    }

    /**
     * The first picture becomes the background image, and the title goes through Html.fromHtml. A
     * text tag drawable built on the searchicon resource is then attached, with its label chosen
     * by the source type and the topic type.
     */
    private static InformationMultipleItem buildSingleImageItem( Context context, int sourceType, ByteString body) throws InvalidProtocolBufferException {
        NewGlobalSearchBuf.SingleImageTemplate column7Template = NewGlobalSearchBuf.SingleImageTemplate.parseFrom(body);
        long sourceId = column7Template.getSourceId();
        String  title = column7Template.getTitle();
        String des = column7Template.getDes();
        NewGlobalSearchBuf.RounterMessage rounter = column7Template.getRouter();
        SingleBigImgStyleEntity itemData = new SingleBigImgStyleEntity();
        if (column7Template.getPicturesCount() > 0) {
            itemData.setBackgroundImageUrl(column7Template.getPictures(0));
        }
        itemData.setResourcesId(String.valueOf(sourceId));
        itemData.setTitle(Html.fromHtml(title));
        itemData.setDes(des);
        String topicType = column7Template.getTopicType();
        itemData.setSourceType(String.valueOf(sourceType));

        // Only source type 6 looks at topicType: "0" gives the label 讨论专题, "1" gives 文章专题, and any
        // other string gives 专题. All other source types always get 专题. In every branch the
        // drawable is set only when creation returns non-null.
        if (sourceType == 6) {
            if (topicType.equals("0")) {
                Drawable drawable = InformationTagDrawables.createTextTagDrawable(context, "讨论专题",
                        R.drawable.searchicon);
                if (drawable != null) {
                    itemData.setDrawable(drawable);
                }
            } else if (topicType.equals("1")) {
                Drawable drawable = InformationTagDrawables.createTextTagDrawable(context, "文章专题",
                        R.drawable.searchicon);
                if (drawable != null) {
                    itemData.setDrawable(drawable);
                }
            } else {
                Drawable drawable = InformationTagDrawables.createTextTagDrawable(context, "专题",
                        R.drawable.searchicon);
                if (drawable != null) {
                    itemData.setDrawable(drawable);
                }
            }
        } else {
            Drawable drawable = InformationTagDrawables.createTextTagDrawable(context, "专题",
                    R.drawable.searchicon);
            if (drawable != null) {
                itemData.setDrawable(drawable);
            }
        }
        applyRouter(itemData, rounter);
        return itemData;
    }

    /**
     * Only the live id, source type and router are set before the title branch, so this item
     * carries no image URL or counts.
     */
    private static InformationMultipleItem buildSingleImageLiveItem( Context context, int sourceType, ByteString body) throws InvalidProtocolBufferException {
        NewGlobalSearchBuf.SingleImageLiveTemplate style6Template = NewGlobalSearchBuf.SingleImageLiveTemplate.parseFrom(body);
        String liveId = style6Template.getLiveId();
        SingleImgTextStyleEntity data = new SingleImgTextStyleEntity();
        applyRouter(data, style6Template.getRouter());

        String status = style6Template.getStatus();
        String title = style6Template.getTitle();

        data.setResourcesId(liveId);
        data.setSourceType(String.valueOf(sourceType));

        // For source type 7 the status is parsed leniently, so text that is not a number counts
        // as status 0. For other source types, and for
        // an empty title, no title is set at all.
        if (sourceType == 7) {//live
            int int_status = SearchUiHelper.parseIntOrZero(status);
            if (!TextUtils.isEmpty(title)) {
                // Status 0 turns on the live GIF without setting any title. Status 1 turns on the
                // remind view and leaves the title to setLiveTitle. Status 2, or any other value,
                // sets the title through Html.fromHtml. For example, status "1" with title "A"
                // sets the remind view and a live-styled title.
                switch (int_status) {
                    case 0:
                        data.setNeedLiveGif(true);
                        break;
                    case 1:
                        data.setNeedRemindView(true);
                        InformationTagDrawables.setLiveTitle(context, data, title);
                        break;
                    case 2:
                    default:
                        data.setTitle(Html.fromHtml(title));
                        break;
                }
            }
        }
        return data;
    }

    /**
     * Builds a video row with the remind view off and the play view on. The first picture, if
     * there is one, becomes the image. The view count string is parsed to a long, and the duration
     * is formatted by ExposureUtils.formatDuration into the live-time text.
     */
    private static InformationMultipleItem buildSingleImageVideoItem( Context context, int sourceType,ByteString body) throws InvalidProtocolBufferException {
        NewGlobalSearchBuf.SingleImageVideoTemplate style7Template = NewGlobalSearchBuf.SingleImageVideoTemplate.parseFrom(body);

        SingleImgTextStyleEntity data = new SingleImgTextStyleEntity();
        data.setNeedRemindView(false);
        data.setShowPlayView(true);

        String author = style7Template.getAuthor();
        long sourceId = style7Template.getSourceId();
        data.setResourcesId(String.valueOf(sourceId));
        data.setText1(author);

        String videoType = style7Template.getVideoType();
        int imagesNum = style7Template.getPicturesCount();
        if (imagesNum > 0) {
            data.setImgUrl(style7Template.getPictures(0));
        }
        long viewCount = SearchUiHelper.parseLongOrZero(style7Template.getViewCount());

        long duration = style7Template.getDuration();
        String durationStr = ExposureUtils.formatDuration(duration);
        data.setViewNum(viewCount);
        data.setTvLiveTime(durationStr);
        String title = style7Template.getTitle();

        applyRouter(data, style7Template.getRouter());
        data.setSourceType(String.valueOf(sourceType));
        // Only source types 2 and 8 use a decorated title; any other source type gets the plain
        // Html.fromHtml title.
        if (sourceType == 2 || sourceType == 8) {//video
            // The comparison is exact and case-sensitive. "LIVE" gets the tag title, while "PURE",
            // "live" or an empty string all get the article title.
            if (videoType.equals("LIVE")) {//live
                InformationTagDrawables.setTagTitle(context, data, title);
            } else  if (videoType.equals("PURE")) {//short video
                InformationTagDrawables.setArticleTitle(context, data, title);
            } else {// //short video
                InformationTagDrawables.setArticleTitle(context, data, title);
            }
        } else {
            data.setTitle(Html.fromHtml(title));
        }
        return data;
    }

    /**
     * Builds a text-only row with item type fixed at 1 and the remind view off. View and comment
     * counts are parsed from strings to ints. The msg field carries a numeric sub-type, which is
     * read differently for each source type.
     */
    private static InformationMultipleItem buildSingleTextItem(Context context, int sourceType,ByteString body) throws InvalidProtocolBufferException {
        NewGlobalSearchBuf.SingleTextTemplate style1Template = NewGlobalSearchBuf.SingleTextTemplate.parseFrom(body);
        SingleTextStyleEntity itemData = new SingleTextStyleEntity();

        String title = style1Template.getTitle();
        String author = style1Template.getAuthor();
        String commentCount = style1Template.getCommentCount();
        String viewCount = style1Template.getViewCount();
        String msg = style1Template.getMsg();
        NewGlobalSearchBuf.RounterMessage rounter = style1Template.getRouter();

        itemData.setResourcesId(String.valueOf(style1Template.getSourceId()));
        itemData.setItemType(1);
        itemData.setNeedRemindView(false);
        itemData.setText1(author);
        itemData.setViewNum(SearchUiHelper.parseIntOrZero(viewCount));
        itemData.setCommentNum(SearchUiHelper.parseIntOrZero(commentCount));
        applyRouter(itemData, rounter);
        itemData.setSourceType(String.valueOf(sourceType));

        // Source types 1, 4, 5 and any unlisted value get the plain Html.fromHtml title, and type
        // 1 also turns on the read flag. Types 2, 6, 7 and 8 first parse msg as a sub-type and
        // choose a title style from it.
        switch (sourceType) {
            case 1://article(文章)
                itemData.setTitle(Html.fromHtml(title));
                itemData.setNeedRead(true);
                break;

            case 2://video(视频)
                // For source type 2, sub-type 0 uses the article title and sub-type 1 uses the tag
                // title. Any other value falls back to the plain Html.fromHtml title.
                int videoType = SearchUiHelper.parseIntOrZero(msg);
                switch (videoType) {
                    case 0://short_video
                        InformationTagDrawables.setArticleTitle(context, itemData, title);
                        break;
                    case 1://video
                        InformationTagDrawables.setTagTitle(context, itemData, title);
                        break;

                    default:
                        itemData.setTitle(Html.fromHtml(title));
                        break;
                }
                break;

            case 4://discourse(帖子)
                itemData.setTitle(Html.fromHtml(title));
                break;

            case 5://questionAndAnswer(问答)
                itemData.setTitle(Html.fromHtml(title));
                break;
            case 6://topic(专题)

                // For source type 6, sub-type 0 uses the topic title and sub-type 1 uses the text
                // tag title. Any other value falls back to the plain Html.fromHtml title.
                int topicType = SearchUiHelper.parseIntOrZero(msg);
                switch (topicType) {
                    case 0://tag
                        InformationTagDrawables.setTopicTitle(context, itemData, title);
                        break;
                    case 1://article(文章)
                        InformationTagDrawables.setTextTagTitle(context, itemData, title);
                        break;

                    default:
                        itemData.setTitle(Html.fromHtml(title));
                        break;

                }
                break;
            case 8://mix video
                // Source type 8 maps its sub-types the same way as type 2: 0 gives the article
                // title, 1 gives the tag title, and everything else gives the plain title.
                int mixType = SearchUiHelper.parseIntOrZero(msg);
                switch (mixType) {
                    case 0://short video
                        InformationTagDrawables.setArticleTitle(context, itemData, title);
                        break;
                    case 1://video
                        InformationTagDrawables.setTagTitle(context, itemData, title);
                        break;
                    case 2:
                    default:
                        itemData.setTitle(Html.fromHtml(title));
                        break;
                }

                break;
            case 7://live
                // For source type 7, sub-type 0 turns on the live GIF and passes the title without
                // HTML conversion, unlike the other cases. Sub-type 1 leaves the title to
                // setLiveTitle, and everything else converts it with Html.fromHtml.
                int liveTtype = SearchUiHelper.parseIntOrZero(msg);
                switch (liveTtype) {
                    case 0:
                        itemData.setNeedLiveGif(true);
                        itemData.setTitle(title);
                        break;
                    case 1:
                        InformationTagDrawables.setLiveTitle(context, itemData, title);
                        break;
                    case 2:
                    default:
                        itemData.setTitle(Html.fromHtml(title));
                        break;
                }
                break;
            default:
                itemData.setTitle(Html.fromHtml(title));
                break;
        }

        return itemData;
    }

    /**
     * Template 2. Like template 1, the topic and live branches parse msg leniently, so a msg
     * that is empty or not a number counts as sub-type 0 for source types 6 and
     * 7.
     */
    private static InformationMultipleItem buildTextImageItem( Context context, int sourceType,ByteString body) throws InvalidProtocolBufferException {
        // Builds an image-and-text row. The first picture, if there is one, becomes the image, and
        // view and comment counts are parsed as longs rather than ints. msg is read as the
        // sub-type, and router and source type are set before the title branch.
        NewGlobalSearchBuf.TextImageTemplate style3Template = NewGlobalSearchBuf.TextImageTemplate.parseFrom(body);

        SingleImgTextStyleEntity itemData = new SingleImgTextStyleEntity();
        itemData.setNeedRemindView(false);

        String author = style3Template.getAuthor();
        if (style3Template.getPicturesCount() > 0) {
            itemData.setImgUrl(style3Template.getPictures(0));
        }
        itemData.setText1(author);
        itemData.setViewNum(SearchUiHelper.parseLongOrZero(style3Template.getViewCount()));
        itemData.setCommentNum(SearchUiHelper.parseLongOrZero(style3Template.getCommentCount()));
        itemData.setResourcesId(String.valueOf(style3Template.getSourceId()));
        String type = style3Template.getMsg();
        String title = style3Template.getTitle();

        applyRouter(itemData, style3Template.getRouter());
        itemData.setSourceType(String.valueOf(sourceType));
        // Source types 1, 4, 5 and any unlisted value get the plain Html.fromHtml title, and only
        // type 1 also turns on the read flag.
        switch (sourceType) {
            case 1://article
                itemData.setTitle(Html.fromHtml(title));
                itemData.setNeedRead(true);
                break;

            // Source types 2 and 8 share one rule: only sub-type 1 gets the tag title, and every
            // other parsed value, including 0 and 2, gets the article title. For example, msg "1"
            // selects setTagTitle and msg "2" selects setArticleTitle.
            case 2:// video
            case 8:
                int videoType = SearchUiHelper.parseIntOrZero(type);
                if (videoType != 1) {
                    InformationTagDrawables.setArticleTitle(context, itemData, title);
                } else { //video
                    InformationTagDrawables.setTagTitle(context, itemData, title);
                }
                break;

            case 4://post
                itemData.setTitle(Html.fromHtml(title));
                break;

            case 5:// question and answer
                itemData.setTitle(Html.fromHtml(title));
                break;

            case 6://topic		专题
                // The topic type is parsed before the empty title check.
                int topicType = SearchUiHelper.parseIntOrZero(type);
                // An empty title skips the whole sub-type switch, so a topic row with an empty
                // title ends up with no title set at all.
                if (!TextUtils.isEmpty(title)) {
                    switch (topicType) {
                        case 0://tag
                            InformationTagDrawables.setTopicTitle(context, itemData, title);
                            break;
                        case 1://article
                            InformationTagDrawables.setTextTagTitle(context, itemData, title);
                            break;

                        default:
                            itemData.setTitle(Html.fromHtml(title));
                            break;
                    }
                }
                break;

            case 7://live

                int liveTyype = SearchUiHelper.parseIntOrZero(type);

                // Same mapping as the live case of the text-only builder: 0 sets the GIF and the
                // unconverted title, 1 delegates to setLiveTitle, and anything else uses the
                // Html.fromHtml title.
                switch (liveTyype) {
                    case 0:
                        itemData.setNeedLiveGif(true);
                        itemData.setTitle(title);
                        break;
                    case 1:
                        InformationTagDrawables.setLiveTitle(context, itemData, title);
                        break;
                    case 2:
                    default:
                        itemData.setTitle(Html.fromHtml(title));
                        break;
                }
                break;
            default:
                itemData.setTitle(Html.fromHtml(title));
                break;
        }
        return itemData;
    }
    /**
     * Copies the router's api and param onto the item, overwriting any earlier values. An unset
     * router field in a protobuf message reads as its default instance, so the getters return
     * empty strings rather than null.
     */
    private static void applyRouter(InformationMultipleItem informationMultipleItem, NewGlobalSearchBuf.RounterMessage rounterMessage) {
        String api = rounterMessage.getApi();
        String param = rounterMessage.getParam();
        informationMultipleItem.setAPI(api);
        informationMultipleItem.setParam(param);
    }

}
