/*
 * Converts feed data into list-item entities that a multi-type information list can display. There
 * are four public entry points: subscription list items, raw resource bodies, resource templates
 * and single resources. Subscription items and resource bodies carry a resource type string and a
 * serialized protobuf body, which buildItemFromBody parses and turns into a typed entity.
 * Templates and resources are already parsed, so they are routed by template type and source type
 * to builders that fill entity fields directly. Small apply helpers hold the field-filling steps
 * those routes share. Every method is static and stateless, and callers get null whenever no
 * entity fits the input.
 */
package com.ixvono.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.obdanor.entity.InformationMultipleItem;
import com.obdanor.entity.JMShortVideoStyleEntity;
import com.obdanor.entity.MttIdentitySign;
import com.obdanor.entity.QuestionAndAnswerEntity;
import com.obdanor.entity.ServiceInfo;
import com.obdanor.entity.SingleBigImgStyleEntity;
import com.obdanor.entity.SingleBigImgVideoStyle;
import com.obdanor.entity.SingleImgTextStyleEntity;
import com.obdanor.entity.SingleTextStyleEntity;
import com.obdanor.entity.ThreeImgTextStyleEntity;
import com.obdanor.entity.ThreeImgTitleMoreStyleEntity;
import com.obdanor.entity.TopicInfo;
import com.obdanor.protocol.buf.MttResources;
import com.obdanor.router.RouterHelper;
import com.obdanor.util.ExposureUtils;
import com.obdanor.util.InformationTagDrawables;
import com.meltatix.utils.CommonUtils;
import com.ixvono.R;
import com.ixvono.protocolbuf.FollowTab;
import com.ixvono.protocolbuf.MttResourceByProto3;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 模板数据 -> 列表 Item 数据构建器
 * <p>
 * 从 Mtt 的各种资源对象构建通用的 InformationMultipleItem。
 * </p>
 */
public class InformationItemBuilder {

    /**
     * Serves two roles: it is matched as a template type in buildFromTemplate, and it is written
     * as the item type of the entity buildPlainItem returns.
     */
    public static final int ITEM_TYPE_PLAIN = 7;
    /**
     * Template type routed to buildShortVideoItem. Template types 1 to 6 are matched as bare
     * literals in the switch instead.
     */
    public static final int TEMPLATE_TYPE_SHORT_VIDEO = 50;
    /**
     * Template type routed to buildQuestionAnswerItem.
     */
    public static final int TEMPLATE_TYPE_QUESTION_ANSWER = 51;

    /**
     * Builds the entity for a followed-feed list item and then attaches topic, service-account and
     * identity data to it. Parse failures of the body are rethrown to the caller, which
     * buildFromResourceBody does not do.
     */
    public static InformationMultipleItem buildFromSubscribeItem(Context context,
                                                                 InformationMultipleItem item,
                                                                 FollowTab.SubscribeListItem listItem) throws InvalidProtocolBufferException {
        // Only a null list item is rejected here. The nested info, topic and body messages are
        // read through protobuf getters, which return default instances when a field is unset.
        if (listItem == null) {
            return null;
        }
        MttResourceByProto3.ServiceNoInfo serviceNoInfo = listItem.getInfo();
        MttResourceByProto3.TopicInfo topicInfo = listItem.getTopicInfo();
        FollowTab.ResourceBody resourceBody = listItem.getMttResourceBody();
        String servicenoName = serviceNoInfo.getServicenoName();
        String resourceType = resourceBody.getResourceType();
        ByteString body = resourceBody.getBody();
        boolean isShowTopic = listItem.getIsShowTopic();
        // An empty account name is passed here, so text-based entities get an empty text1. The
        // account name reaches the item through the ServiceInfo built below instead.
        InformationMultipleItem informationMultipleItem = buildItemFromBody(context, "", resourceType, body);
        // Unknown resource types or unknown video or live states come back as null, and nothing
        // further is attached.
        if (informationMultipleItem == null) {
            return null;
        }
        // Overwrites the source type with the outer resource type. This also covers the
        // short-video branch, where the body's own type string drove the choice.
        informationMultipleItem.setSourceType(resourceType);
        // 判断Topic是否显示,把该字段向下传递
        if (isShowTopic) {
            informationMultipleItem.setNeedTopicView(true);
            String picture = topicInfo.getPicture();
            long resourceCount = topicInfo.getResourceCount();
            boolean subscribe = topicInfo.getSubscribe();
            long subscribeCount = topicInfo.getSubscribeCount();
            String summary = topicInfo.getSummary();
            String title = topicInfo.getTitle();
            long topicId = topicInfo.getTopicId();

            TopicInfo topicInfoObj1 = new TopicInfo();
            topicInfoObj1.setPicture(picture);
            topicInfoObj1.setResourceCount(resourceCount);
            topicInfoObj1.setSubscribe(subscribe);
            topicInfoObj1.setSubscribeCount(subscribeCount);
            topicInfoObj1.setSummary(summary);
            topicInfoObj1.setTitle(title);
            topicInfoObj1.setTopicId(topicId);
            informationMultipleItem.setTopicInfoObj(topicInfoObj1);
        }
        boolean read = serviceNoInfo.getRead();
        long servicenoId = serviceNoInfo.getServicenoId();
        String servicenoPic = serviceNoInfo.getServicenoPic();
        boolean servicenoFollowed = serviceNoInfo.getServicenoFollowed();
        // Service-account fields are copied for every item, whether or not the topic is shown.
        ServiceInfo serviceInfoObj = new ServiceInfo();
        serviceInfoObj.setServiceId(servicenoId);
        serviceInfoObj.setRead(read);
        serviceInfoObj.setServiceFollow(servicenoFollowed);
        serviceInfoObj.setServiceName(servicenoName);
        serviceInfoObj.setServicenoPic(servicenoPic);
        informationMultipleItem.setServiceInfoObj(serviceInfoObj);
        MttResourceByProto3.MttIdentitySign mtt_info = serviceNoInfo.getMttInfo();
        // Argument order must match the constructor used in buildFromTemplate: account type,
        // identity sign, show-identity flag, user pin.
        MttIdentitySign mtt_signInfo = new MttIdentitySign(mtt_info.getAccountType(), mtt_info.getIdentitySign(), mtt_info.getShowIdentity(), mtt_info.getUserPin());
        informationMultipleItem.setMttInfo(mtt_signInfo);
        return informationMultipleItem;
    }

    /**
     * 从 ResourceBody + ServiceNoInfo 构建列表 Item。
     *
     * @param context         上下文（加载 TagView 时需要）
     * @param resourceBody    资源体
     * @param serviceNoInfo   服务号信息
     * @return 构建好的 InformationMultipleItem，或 null
     */
    public static InformationMultipleItem buildFromResourceBody(Context context,
                                                                 FollowTab.ResourceBody resourceBody,
                                                                 MttResourceByProto3.ServiceNoInfo serviceNoInfo) {
        // Either argument being null yields null before any parsing takes place.
        if (resourceBody == null || serviceNoInfo == null) {
            return null;
        }
        String resourceType = resourceBody.getResourceType();
        String servicenoName = serviceNoInfo.getServicenoName();
        ByteString body = resourceBody.getBody();
        try {
            // Unlike buildFromSubscribeItem, this passes the real account name, so entities built
            // here carry it in text1.
            return buildItemFromBody(context, servicenoName, resourceType, body);
        } catch (InvalidProtocolBufferException e) {
            // A malformed body is logged and turned into a null result instead of being
            // propagated.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 根据 ResourceTemplate 的 templateType 分发到对应构建方法
     *
     * @param context  上下文（部分模板需要加载 TagView Drawable）
     * @param template 模板数据
     * @return 构建好的 InformationMultipleItem，或 null（不支持该模板类型）
     */
    public static InformationMultipleItem buildFromTemplate(Context context,
                                                            MttResources.ResourceTemplate template) {
        // A template with no resources cannot be built, because both the source type and the
        // identity sign come from its first resource.
        if (template.getResourcesCount() <= 0) {
            return null;
        }
        // Only resource 0 drives the routing. The three-image "more" builder is the only one that
        // reads further resources.
        MttResources.Resource resource = template.getResources(0);
        String sourceType = resource.getSourceType();

        int templateType = template.getTemplateType();
        InformationMultipleItem result;

        // For example, template type 5 with source type "RICHTEXT" goes to buildSingleImgTextItem,
        // which fills title, account name and counts via applyTextInfo. Type 6 ignores the
        // sourceType read above and inspects the list itself.
        switch (templateType) {
            case 1:
                result = buildSingleTextItem(context, template, resource, sourceType);
                break;
            case 2:
                result = buildBigImgItem(context, template, resource, sourceType);
                break;
            case 3:
                result = buildThreeImgTextItem(template, resource, sourceType);
                break;
            case 4:
                result = buildBigImgVideoItem(context, template, resource, sourceType);
                break;
            case 5:
                result = buildSingleImgTextItem(context, template, resource, sourceType);
                break;
            case 6:
                result = buildThreeImgTitleMoreItem(context, template);
                break;
            case ITEM_TYPE_PLAIN:
                result = buildPlainItem(template);
                break;
            case TEMPLATE_TYPE_SHORT_VIDEO:
                result = buildShortVideoItem(context, template, resource, sourceType);
                break;
            case TEMPLATE_TYPE_QUESTION_ANSWER:
                result = buildQuestionAnswerItem(template);
                break;
            // Unlisted template types produce null, and the identity step below is skipped for
            // them.
            default:
                result = null;
                break;
        }

        // The identity sign of the first resource is attached after routing, so individual
        // builders never need to set it.
        if (result != null) {
            MttResources.MttIdentitySign sign = resource.getMttIdentitySign();
            result.setMttInfo(new MttIdentitySign(
                    sign.getAccountType(),
                    sign.getIdentitySign(),
                    sign.getShowIdentity(),
                    sign.getUserPin()));
        }
        return result;
    }

    /**
     * Fills a short-video card from the template's first resource. Video length, view count and
     * title are set only when that resource is a rich video.
     */
    private static InformationMultipleItem buildShortVideoItem(Context context,
                                                               MttResources.ResourceTemplate template,
                                                               MttResources.Resource resource,
                                                               String sourceType) {
        JMShortVideoStyleEntity shortVideo = new JMShortVideoStyleEntity();
        shortVideo.setObject(template);
        shortVideo.setMySubscribe(resource.getIsServicenoFollowed());
        // The play button is shown only when a cover picture exists. Without a picture, both the
        // background and the play view stay unset.
        if (resource.getPicturesCount() > 0) {
            shortVideo.setBgViewImgUrl(resource.getPictures(0));
            shortVideo.setShowPlayView(true);
        }
        shortVideo.setUserView(resource.getServicenoName());
        if (sourceType.equals("RICHVIDEO")) {
            MttResources.RichVideo richVideo = resource.getRichVideo();
            shortVideo.setResourcesId(String.valueOf(richVideo.getVid()));
            // Duration and view count come from the rich video, while the title comes from the
            // enclosing resource.
            applyShortVideoInfo(context, shortVideo, richVideo.getVideoType(), richVideo.getDuration(), richVideo.getViewCount(), resource.getTitle());
        }
        return shortVideo;
    }

    /**
     * Builds a question-and-answer card whose answer text gets a prefix that depends on the
     * question status.
     */
    private static InformationMultipleItem buildQuestionAnswerItem(MttResources.ResourceTemplate template) {
        QuestionAndAnswerEntity qaItem = new QuestionAndAnswerEntity();
        MttResources.Resource entityResource = template.getResources(0);
        // Returns null when the first resource or its question is missing, before any field is
        // written.
        if (entityResource == null || entityResource.getQuestion() == null) {
            return null;
        }
        MttResources.Question question = entityResource.getQuestion();
        qaItem.title = "问: " + entityResource.getTitle();
        // Provisional value that every branch below replaces with a prefixed version.
        qaItem.answerContent = question.getAnswerContent();
        qaItem.questionStatus = question.getStatus();

        // Status 2 gets the "推荐答案：" prefix and status 3 the "采纳答案：" prefix, each colored. Any
        // other status gets the plain "答：" prefix with no span.
        if (question.getStatus() == 2) {
            SpannableString spannableString = new SpannableString("推荐答案：" + question.getAnswerContent());
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFFA4350")); //主色系
            // The range 0 to 5 covers exactly the prefix: four characters plus a full-width colon.
            // For example, "推荐答案：好" colors characters 0–4 and leaves "好" uncolored. A prefix of a
            // different length would need a different end index.
            spannableString.setSpan(colorSpan, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            qaItem.answerContent = spannableString;
        } else if (question.getStatus() == 3) {
            SpannableString spannableString = new SpannableString("采纳答案：" + question.getAnswerContent());
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#34d19d"));
            spannableString.setSpan(colorSpan, 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            qaItem.answerContent = spannableString;
        } else {
            qaItem.answerContent = "答：" + question.getAnswerContent();
        }
        // A zero view count leaves scannedCount unset instead of showing "0 浏览". The same rule
        // applies to the answer count below.
        if (question.getViews() > 0) {
            qaItem.scannedCount = CommonUtils.formatCountWithUnit(question.getViews()) + " 浏览";
        }
        if (question.getAnswers() > 0) {
            qaItem.answerCount = CommonUtils.formatCountWithUnit(question.getAnswers()) + " 回答";
        }
        qaItem.qaID = entityResource.getSourceId();
        // The numeric source id is kept both as qaID and, in string form, as the generic resource
        // id.
        qaItem.setResourcesId(String.valueOf(qaItem.qaID));
        return qaItem;
    }

    /**
     * Wraps the raw template in an item whose type is ITEM_TYPE_PLAIN. No fields are derived from
     * the template's resources.
     */
    private static InformationMultipleItem buildPlainItem(MttResources.ResourceTemplate template) {
        InformationMultipleItem plainItem = new InformationMultipleItem();
        plainItem.setItemType(ITEM_TYPE_PLAIN);
        plainItem.setObject(template);
        return plainItem;
    }

    /**
     * Parses a serialized body by resource type and builds the matching entity. The result is null
     * for unhandled resource types, video types or live statuses. Parse errors of the protobuf
     * body propagate to the caller.
     */
    @Nullable
    private static InformationMultipleItem buildItemFromBody(Context context,
                                                             String servicenoName,
                                                             String resourceType,
                                                             ByteString body) throws InvalidProtocolBufferException {

        InformationMultipleItem informationMultipleItem = null;
        // Locals declared in the RICHTEXT case, such as title, commentCount, pictures and
        // publishTime, stay in scope in later cases. Each later case assigns them before use, so
        // reordering the cases would break compilation.
        switch (resourceType) {
            case "RICHTEXT":
                // 单纯文本
                MttResourceByProto3.TextInfo textInfo = MttResourceByProto3.TextInfo.parseFrom(body);
                long textId = textInfo.getTextId();
                String author = textInfo.getAuthor();
                String title = textInfo.getTitle();
                long commentCount = textInfo.getCommentCount();
                long viewCount = textInfo.getViewCount();
                String hrefUrl = textInfo.getHrefUrl();
                String pictures = textInfo.getPictures();
                String publishTime = textInfo.getPublishTime();

                SingleImgTextStyleEntity singleImgTextLevelEntity = new SingleImgTextStyleEntity();
                singleImgTextLevelEntity.setImgUrl(pictures);
                // Tapping routes through the "openArticle" API, with parameters built from the
                // article link. The resource id, by contrast, is the numeric text id.
                singleImgTextLevelEntity.setAPI("openArticle");
                singleImgTextLevelEntity.setParam(RouterHelper.buildArticleParams(hrefUrl));
                singleImgTextLevelEntity.setResourcesId(String.valueOf(textId));
                applyTextInfo(singleImgTextLevelEntity, title, servicenoName, viewCount, commentCount);
                singleImgTextLevelEntity.setSourceType(resourceType);
                return singleImgTextLevelEntity;
            case "RICHVIDEO":
                MttResourceByProto3.VideoInfo videoInfo = MttResourceByProto3.VideoInfo.parseFrom(body);
                long videoId = videoInfo.getVideoId();
                title = videoInfo.getTitle();
                int videoViewCount = videoInfo.getViewCount();
                commentCount = videoInfo.getCommentCount();
                String digest = videoInfo.getDigest();
                long duration = videoInfo.getDuration();
                pictures = videoInfo.getPictures();
                String playUrl = videoInfo.getPlayUrl();
                publishTime = videoInfo.getPublishTime();
                String videoType = videoInfo.getVideoType();

                // "PURE" and "LIVE" videos become single image-text cards, and "SHORT" videos
                // become short-video cards. Any other video type returns null.
                switch (videoType) {
                    case "PURE":
                    case "LIVE":
                        SingleImgTextStyleEntity singleImgVideonLevelEntity = new SingleImgTextStyleEntity();
                        singleImgVideonLevelEntity.setAPI("openVideoDetail");
                        singleImgVideonLevelEntity.setImgUrl(pictures);
                        // applyVideoInfo truncates the account name to 7 characters and picks a
                        // tag title by video type.
                        applyVideoInfo(context, singleImgVideonLevelEntity, servicenoName, videoViewCount, title, videoType, duration);
                        singleImgVideonLevelEntity.setAPI("openVideoDetail");
                        singleImgVideonLevelEntity.setParam(RouterHelper.buildVideoParams(String.valueOf(videoId)));
                        singleImgVideonLevelEntity.setResourcesId(String.valueOf(videoId));
                        singleImgVideonLevelEntity.setSourceType(resourceType);
                        return singleImgVideonLevelEntity;
                    case "SHORT":
                        JMShortVideoStyleEntity jmShortVideoStyleEntity = new JMShortVideoStyleEntity();
                        jmShortVideoStyleEntity.setBgViewImgUrl(pictures);
                        jmShortVideoStyleEntity.setShowPlayView(true);
                        jmShortVideoStyleEntity.setUserView(servicenoName);
                        // The same video type string selects the title tag in applyShortVideoInfo.
                        // For "SHORT" it matches neither LIVE nor PURE, so the plain title is
                        // used.
                        applyShortVideoInfo(context, jmShortVideoStyleEntity, videoType, duration, videoViewCount, title);
                        jmShortVideoStyleEntity.setAPI("openVideoDetail");
                        jmShortVideoStyleEntity.setParam(RouterHelper.buildVideoParams(String.valueOf(videoId)));
                        jmShortVideoStyleEntity.setResourcesId(String.valueOf(videoId));
                        jmShortVideoStyleEntity.setSourceType(resourceType);
                        return jmShortVideoStyleEntity;
                    default:
                        return null;
                }
            case "LIVEVIDEO":
                MttResourceByProto3.LiveVideoInfo liveVideoInfo = MttResourceByProto3.LiveVideoInfo.parseFrom(body);
                String liveId = liveVideoInfo.getLiveId();
                int currentView = liveVideoInfo.getCurrentView();
                String pullUrl = liveVideoInfo.getPullUrl();
                pictures = liveVideoInfo.getPicture();

                boolean isReservation = liveVideoInfo.getReservation();
                String startTime = liveVideoInfo.getStartTime();
                String status = liveVideoInfo.getStatus();
                title = liveVideoInfo.getTitle();
                boolean exclusive = liveVideoInfo.getExclusive();
                // Only the "LIVING" and "APPOINTMENNT" statuses build an entity. Any other live
                // status returns null.
                switch (status) {
                    case "LIVING":
                        SingleBigImgVideoStyle singleBigImgVideoStyle = new SingleBigImgVideoStyle();
                        singleBigImgVideoStyle.setBackgroundImgUrl(pictures);
                        // The followed flag is fixed to false on this path, because the body
                        // carries no follow state.
                        applyLiveVideoFields(singleBigImgVideoStyle, false, title, exclusive, currentView, servicenoName);
                        singleBigImgVideoStyle.setAPI("newsPlayLive");
                        singleBigImgVideoStyle.setParam(RouterHelper.buildLiveParams(liveId));
                        // liveId is already a String, so String.valueOf changes nothing here
                        // except that a null id would become the text "null".
                        singleBigImgVideoStyle.setResourcesId(String.valueOf(liveId));
                        singleBigImgVideoStyle.setSourceType(resourceType);
                        return singleBigImgVideoStyle;
                    case "APPOINTMENNT":
                        SingleImgTextStyleEntity informationLiveLevelEntity = new SingleImgTextStyleEntity();
                        informationLiveLevelEntity.setImgUrl(pictures);
                        // The status passed here is always "APPOINTMENNT", so applyAppointmentLive
                        // takes its reminder branch.
                        applyAppointmentLive(context, informationLiveLevelEntity, title, exclusive, status, isReservation, servicenoName, startTime);
                        informationLiveLevelEntity.setAPI("newsPlayLive");
                        informationLiveLevelEntity.setParam(RouterHelper.buildLiveParams(liveId));
                        informationLiveLevelEntity.setResourcesId(String.valueOf(liveId));
                        informationLiveLevelEntity.setSourceType(resourceType);
                        return informationLiveLevelEntity;
                    default:
                        return null;
                }
        }
        return informationMultipleItem;
    }

    // ========== 模板构建方法 ==========

    private static InformationMultipleItem buildSingleTextItem(Context context,
                                                               MttResources.ResourceTemplate template,
                                                               MttResources.Resource resource,
                                                               String sourceType) {
        // Builds a text-only card. The generic source id is set first and is overwritten by a
        // type-specific id in every branch except the final fallback.
        SingleTextStyleEntity singleTextEntity = new SingleTextStyleEntity();
        singleTextEntity.setObject(template);
        singleTextEntity.setResourcesId(String.valueOf(resource.getSourceId()));
        String title = resource.getTitle();
        boolean myStatusFollowed = resource.getIsServicenoFollowed();
        boolean top = template.getTop();
        singleTextEntity.setTop(top);
        // The account name set here is kept in all branches except TOPICTEXT, where the topic
        // message replaces it.
        singleTextEntity.setText1(resource.getServicenoName());
        // For rich text, the article link serves as the resource id, and read and comment counts
        // are shown. This branch returns early, the others fall through to the shared return.
        if (sourceType.equals("RICHTEXT")) {
            MttResources.RichText richText = resource.getRichText();
            String articleUrl = richText.getHrefUrl(); //文章URL == id
            long commentCounts = richText.getCommentCount();

            singleTextEntity.setResourcesId(articleUrl);
            singleTextEntity.setViewNum(richText.getViewCount());
            singleTextEntity.setMySubscribe(myStatusFollowed);
            singleTextEntity.setCommentNum(commentCounts);
            singleTextEntity.setNeedRead(true);
            singleTextEntity.setTitle(title);
            return singleTextEntity;
        } else if (sourceType.equals("LIVEVIDEO")) {
            MttResources.LiveVideo liveVideo = resource.getLiveVideo();
            String liveStateType = liveVideo.getStatus();//APPOINTMENNT->预告  LIVING->直播中
            String liveId = liveVideo.getLiveId();
            boolean isRead = liveVideo.getReservation();

            singleTextEntity.setResourcesId(liveId);
            singleTextEntity.setMySubscribe(myStatusFollowed);

            // A live item gets an animated live marker and a plain title. An appointment gets a
            // tag-drawable title and a reminder toggle. Any other status leaves the title unset.
            if (liveStateType.equals("LIVING")) {
                singleTextEntity.setNeedLiveGif(true);
                singleTextEntity.setTitle(title);
                singleTextEntity.setNeedRead(false);
                singleTextEntity.setViewNum(liveVideo.getCurrentView());
                singleTextEntity.setNeedRemindView(false);
            } else if (liveStateType.equals("APPOINTMENNT")) {
                String startTime = liveVideo.getStartTime();
                InformationTagDrawables.setLiveTitle(context, singleTextEntity, title);
                // The start time is formatted for display and then parsed back into a long with
                // the safe parser, whose fallback value on non-numeric text is defined in
                // MttResourceHelper.
                singleTextEntity.setTvLiveTime(MttResourceHelper.parseLongSafe(com.ixvono.helper.CommonUtils.formatDisplayTime(startTime)));
                singleTextEntity.setNeedRead(false);
                // The reservation flag drives the reminder state of the card.
                singleTextEntity.setRemind(isRead);
                singleTextEntity.setNeedRemindView(true);
            }
        } else if (sourceType.equals("RICHVIDEO")) {
            MttResources.RichVideo richVideo = resource.getRichVideo();
            long resourcesId = richVideo.getVid();
            String videoType = richVideo.getVideoType(); //直播 or 回看

            singleTextEntity.setResourcesId(String.valueOf(resourcesId));
            singleTextEntity.setMySubscribe(myStatusFollowed);
            singleTextEntity.setViewNum(richVideo.getViewCount());
            singleTextEntity.setNeedRemindView(false);
            singleTextEntity.setNeedRead(false);
            // The title is set only through a tag drawable for "LIVE" or "PURE". Other video types
            // leave the title empty.
            if (videoType.equals("LIVE")) {
                InformationTagDrawables.setTagTitle(context, singleTextEntity, title);
            } else if (videoType.equals("PURE")) {
                InformationTagDrawables.setArticleTitle(context, singleTextEntity, title);
            }
        } else if (sourceType.equals("TOPICTEXT")) {
            MttResources.TopicText topicText = resource.getTopicText();
            int topicType = topicText.getTopicType();
            String topicTextUrl = topicText.getUrl();//专题文章URL
            // Topic type 0 and topic type 1 get different tag titles. Any other topic type leaves
            // the title unset.
            if (topicType == 0) {
                InformationTagDrawables.setTopicTitle(context, singleTextEntity, title);
            } else if (topicType == 1) {
                InformationTagDrawables.setTextTagTitle(context, singleTextEntity, title);
            }
            singleTextEntity.setResourcesId(topicTextUrl);
            singleTextEntity.setText1(topicText.getMsg());
            singleTextEntity.setNeedRemindView(false);
            singleTextEntity.setNeedRead(false);
        } else {
            singleTextEntity.setTitle(title);
        }
        return singleTextEntity;
    }

    /**
     * Builds a single-image card. The first picture, if any, is used for every source type, while
     * the title and counts are filled per type.
     */
    private static InformationMultipleItem buildSingleImgTextItem(Context context,
                                                                  MttResources.ResourceTemplate template,
                                                                  MttResources.Resource resource,
                                                                  String sourceType) {
        SingleImgTextStyleEntity textEntity = new SingleImgTextStyleEntity();
        textEntity.setResourcesId(String.valueOf(resource.getSourceId()));
        textEntity.setObject(template);
        textEntity.setTop(template.getTop());
        textEntity.setMySubscribe(resource.getIsServicenoFollowed());
        String title = resource.getTitle();
        if (resource.getPicturesCount() > 0) {
            textEntity.setImgUrl(resource.getPictures(0));
        }
        if (sourceType.equals("RICHTEXT")) {
            MttResources.RichText richText = resource.getRichText();
            String articleUrl = richText.getHrefUrl(); //文章URL == id
            textEntity.setResourcesId(articleUrl);
            // Shares applyTextInfo with the RICHTEXT body path, so the account name is truncated
            // to 7 characters here as well.
            applyTextInfo(textEntity, title, resource.getServicenoName(), richText.getViewCount(), richText.getCommentCount());
        } else if (sourceType.equals("LIVEVIDEO")) {
            MttResources.LiveVideo liveVideo = resource.getLiveVideo();
            textEntity.setResourcesId(liveVideo.getLiveId());
            // applyAppointmentLive handles both "APPOINTMENNT" and "LIVING". Other statuses only
            // get the exclusive flag and a hidden play view.
            applyAppointmentLive(context, textEntity, title, liveVideo.getExclusive(), liveVideo.getStatus(), liveVideo.getReservation(), resource.getServicenoName(), liveVideo.getStartTime());
        } else if (sourceType.equals("RICHVIDEO")) {
            MttResources.RichVideo richVideo = resource.getRichVideo();
            textEntity.setResourcesId(String.valueOf(richVideo.getVid()));

            String accountName = resource.getServicenoName();
            long videoTime = richVideo.getDuration();
            int videoCount = richVideo.getViewCount();
            String videoType = richVideo.getVideoType();
            applyVideoInfo(context, textEntity, accountName, videoCount, title, videoType, videoTime);
        }
        return textEntity;
    }

    /**
     * Builds a big-image card. Topic resources get a description and a tag drawable, and every
     * other source type gets a plain title.
     */
    private static InformationMultipleItem buildBigImgItem(Context context,
                                                           MttResources.ResourceTemplate template,
                                                           MttResources.Resource resource,
                                                           String sourceType) {
        SingleBigImgStyleEntity bigImgEntity = new SingleBigImgStyleEntity();
        bigImgEntity.setObject(template);
        boolean top = template.getTop();
        bigImgEntity.setTop(top);
        String title = resource.getTitle();
        bigImgEntity.setResourcesId(String.valueOf(resource.getSourceId()));
        if (resource.getPicturesCount() > 0) {
            bigImgEntity.setBackgroundImageUrl(resource.getPictures(0));
        }
        // On the topic path no title is set. The topic message becomes the description, and the
        // topic link replaces the source id.
        if (sourceType.equals("TOPICTEXT")) {
            MttResources.TopicText topicText = resource.getTopicText();
            String topicTextUrl = topicText.getUrl();//专题文章URL
            int topicType = topicText.getTopicType();
            bigImgEntity.setDes(topicText.getMsg());

            bigImgEntity.setResourcesId(topicTextUrl);
            if (topicType == 0) {
                // Topic type 0 gets the "讨论专题" tag and topic type 1 gets the "文章专题" tag. A null
                // drawable leaves the previous drawable untouched.
                Drawable drawable = InformationTagDrawables.createTextTagDrawable(context, "讨论专题", R.drawable.jm_information_topic_img_icon_big_gif);
                if (drawable != null) {
                    bigImgEntity.setDrawable(drawable);
                }
            } else if (topicType == 1) {
                Drawable drawable = InformationTagDrawables.createTextTagDrawable(context, "文章专题", R.drawable.jm_information_article_img_icon_big_gif);
                if (drawable != null) {
                    bigImgEntity.setDrawable(drawable);
                }
            }
        } else {
            bigImgEntity.setTitle(title);
        }
        return bigImgEntity;
    }

    /**
     * Builds a big-image video card. Only live-video resources are filled beyond the id and top
     * flag, and other source types return an entity with no title or picture.
     */
    private static InformationMultipleItem buildBigImgVideoItem(Context context,
                                                                MttResources.ResourceTemplate template,
                                                                MttResources.Resource resource,
                                                                String sourceType) {
        SingleBigImgVideoStyle bigImgVideoLevelEntity = new SingleBigImgVideoStyle();
        bigImgVideoLevelEntity.setObject(template);
        boolean top = template.getTop();
        boolean myFollowFlag = resource.getIsServicenoFollowed();
        bigImgVideoLevelEntity.setTop(top);
        bigImgVideoLevelEntity.setResourcesId(String.valueOf(resource.getSourceId()));
        String title = resource.getTitle();
        if (sourceType.equals("LIVEVIDEO")) {
            MttResources.LiveVideo liveVideo = resource.getLiveVideo();
            bigImgVideoLevelEntity.setResourcesId(liveVideo.getLiveId());
            boolean exclusive = liveVideo.getExclusive();
            // The background picture is read only on the live path, unlike the other builders,
            // which read it for every type.
            if (resource.getPicturesCount() > 0) {
                bigImgVideoLevelEntity.setBackgroundImgUrl(resource.getPictures(0));
            }
            applyLiveVideoFields(bigImgVideoLevelEntity, myFollowFlag, title, exclusive, liveVideo.getCurrentView(), resource.getServicenoName());
        }
        return bigImgVideoLevelEntity;
    }

    /**
     * Builds a three-image card with title and account name for any source type. Read and comment
     * counts are added only for rich text.
     */
    private static InformationMultipleItem buildThreeImgTextItem(MttResources.ResourceTemplate template,
                                                                 MttResources.Resource resource,
                                                                 String sourceType) {
        ThreeImgTextStyleEntity threeImgLevelEntity = new ThreeImgTextStyleEntity();
        boolean myFollowFlag = resource.getIsServicenoFollowed();
        threeImgLevelEntity.setObject(template);
        threeImgLevelEntity.setTop(template.getTop());
        String title = resource.getTitle();
        threeImgLevelEntity.setResourcesId(String.valueOf(resource.getSourceId()));
        List<String> picturesList = resource.getPicturesList();
        // All three image slots are filled only when at least three pictures exist. With two
        // pictures, none of the slots is set.
        if (!picturesList.isEmpty() && picturesList.size() >= 3) {
            threeImgLevelEntity.setImg1url(picturesList.get(0));
            threeImgLevelEntity.setImg2url(picturesList.get(1));
            threeImgLevelEntity.setImg3url(picturesList.get(2));
        }

        threeImgLevelEntity.setTitle(resource.getTitle());
        threeImgLevelEntity.setText1(resource.getServicenoName());
        threeImgLevelEntity.setTitle(title);
        if (sourceType.equals("RICHTEXT")) {
            threeImgLevelEntity.setMySubscribe(myFollowFlag);
            MttResources.RichText textInfo = resource.getRichText();
            String id = textInfo.getHrefUrl();
            // The article link replaces the numeric source id set above.
            threeImgLevelEntity.setResourcesId(id);
            threeImgLevelEntity.setViewNum(textInfo.getViewCount());
            threeImgLevelEntity.setCommendNum(textInfo.getCommentCount());
            threeImgLevelEntity.setNeedRead(true);
        }
        return threeImgLevelEntity;
    }

    /**
     * Builds a "more" card with up to three video thumbnails. The labels come from string
     * resources, and the more-action type comes from the template.
     */
    private static InformationMultipleItem buildThreeImgTitleMoreItem(Context context,
                                                                      MttResources.ResourceTemplate template) {
        ThreeImgTitleMoreStyleEntity textLevelEntity = new ThreeImgTitleMoreStyleEntity();
        textLevelEntity.setObject(template);
        textLevelEntity.setMoretype(template.getMoreActionType());
        textLevelEntity.setMoreString(context.getString(R.string.jm_information_more_data));
        textLevelEntity.setTitle(context.getString(R.string.jm_information_more_data_title));
        textLevelEntity.setTop(template.getTop());
        List<MttResources.Resource> resourceList = template.getResourcesList();
        int size = resourceList.size();

        // Slots are filled only when the first resource is a rich video. The later resources' own
        // source types are not checked.
        if (size > 0) {
            String sourceType = resourceList.get(0).getSourceType();
            if (sourceType.equals("RICHVIDEO")) {
                // Slot numbers are 1-based. A template with five resources fills slots 1 to 3 and
                // ignores the rest.
                applyMoreVideoSlot(resourceList.get(0), textLevelEntity, 1);
                if (size >= 2) {
                    applyMoreVideoSlot(resourceList.get(1), textLevelEntity, 2);
                }
                if (size >= 3) {
                    applyMoreVideoSlot(resourceList.get(2), textLevelEntity, 3);
                }
            }
        }
        return textLevelEntity;
    }

    // ========== 通用视频/直播填充工具 ==========

    private static void applyVideoInfo(Context context,
                                       SingleImgTextStyleEntity entity,
                                       String servicenoName,
                                       int viewCount,
                                       String title,
                                       String videoType,
                                       long duration) {
        entity.setShowPlayView(true);
        entity.setNeedRead(false);
        entity.setNeedRemindView(false);
        entity.setViewNum(viewCount);
        entity.setTvLiveTime(ExposureUtils.formatDuration(duration));
        // For example, a 10-character name keeps its first 7 characters, and a 7-character name is
        // kept whole.
        if (servicenoName.length() > 7) {
            entity.setText1(servicenoName.substring(0, 7));
        } else {
            entity.setText1(servicenoName);
        }
        // Only "LIVE" and "PURE" set a title. Other types leave it unset, unlike
        // applyShortVideoInfo, which falls back to the plain title.
        if (videoType.equals("LIVE")) {
            InformationTagDrawables.setTagTitle(context, entity, title);
        } else if (videoType.equals("PURE")) {
            InformationTagDrawables.setArticleTitle(context, entity, title);
        }
    }

    /**
     * Fills thumbnail slot 1, 2 or 3 from one resource. A resource without pictures leaves its
     * slot empty, and an index outside 1 to 3 changes nothing.
     */
    private static void applyMoreVideoSlot(MttResources.Resource entityResource,
                                           ThreeImgTitleMoreStyleEntity textLevelEntity,
                                           int index) {
        MttResources.RichVideo richVideo = entityResource.getRichVideo();
        String title = entityResource.getTitle();
        if (entityResource.getPicturesCount() > 0) {
            String imgurl = entityResource.getPictures(0);
            if (index == 1) {
                textLevelEntity.setImg1Des(title);
                textLevelEntity.setImg1Url(imgurl);
                // The raw duration from the rich video is passed as is. Its formatting is left to
                // the entity.
                textLevelEntity.setVideoText1(richVideo.getDuration());
            } else if (index == 2) {
                textLevelEntity.setImg2Des(title);
                textLevelEntity.setImg2Url(imgurl);
                textLevelEntity.setVideoText2(richVideo.getDuration());
            } else if (index == 3) {
                textLevelEntity.setImg3Des(title);
                textLevelEntity.setImg3Url(imgurl);
                textLevelEntity.setVideoText3(richVideo.getDuration());
            }
        }
    }

    /**
     * 从 Resource 对象构建简单列表 Item。
     */
    public static InformationMultipleItem buildFromResource(Context context, MttResources.Resource resource) {
        // Builds a list entity directly from one resource, with the resource itself as the bound
        // object. Unhandled and "SERVICENO" sources return null.
        String sourceType = resource.getSourceType();
        SingleImgTextStyleEntity entity = new SingleImgTextStyleEntity();
        entity.setObject(resource);
        // The first picture goes onto the image-text entity. The topic branch below builds a
        // different entity and copies the picture itself.
        if (resource.getPicturesCount() > 0) {
            entity.setImgUrl(resource.getPictures(0));
        }

        if (sourceType.equals("RICHTEXT")) {
            MttResources.RichText textInfo = resource.getRichText();
            entity.setTitle(resource.getTitle());
            entity.setText1(resource.getServicenoName());
            entity.setNeedRead(true);
            entity.setViewNum(textInfo.getViewCount());
            entity.setCommentNum(textInfo.getCommentCount());
            entity.setNeedRemindView(false);
            return entity;
        } else if (sourceType.equals("LIVEVIDEO")) {
            entity.setShowPlayView(false);
            MttResources.LiveVideo liveVideo = resource.getLiveVideo();
            boolean exclusive = liveVideo.getExclusive();
            entity.setExclusive(exclusive);
            String liveState = liveVideo.getStatus();
            boolean isRead = liveVideo.getReservation();
            if (liveState.equals("APPOINTMENNT")) {
                InformationTagDrawables.setLiveTitle(context, entity, resource.getTitle());
                String accountName = resource.getServicenoName();
                // This path truncates more tightly than the other builders: a name longer than 5
                // characters becomes its first 4 plus "...". For example, a 6-character name gives
                // 4 characters and an ellipsis, while a 5-character name stays whole.
                if (accountName.length() > 5) {
                    entity.setText1(accountName.substring(0, 4) + "...");
                } else {
                    entity.setText1(accountName);
                }
                String startTime = liveVideo.getStartTime();
                startTime = com.ixvono.helper.CommonUtils.formatDisplayTime(startTime);
                // Here the formatted start time is shown bare, whereas applyAppointmentLive wraps
                // it in " 开播时间 " text.
                entity.setTvLiveTime(startTime);
                entity.setNeedRemindView(true);
                entity.setRead(isRead);
                entity.setNeedRead(false);
            } else if (liveState.equals("LIVING")) {
                entity.setNeedLiveGif(true);
                entity.setTitle(resource.getTitle());
                entity.setNeedRemindView(false);
                entity.setNeedRead(false);
            }
            return entity;
        } else if (sourceType.equals("RICHVIDEO")) {
            MttResources.RichVideo richVideo = resource.getRichVideo();
            entity.setShowPlayView(true);
            entity.setNeedRead(false);
            entity.setNeedRemindView(false);
            String accountName = resource.getServicenoName();
            // Same 7-character trim as applyVideoInfo, and the remaining steps mirror that helper
            // inline.
            if (accountName.length() > 7) {
                accountName = accountName.substring(0, 7);
            }
            long videoTime = richVideo.getDuration();
            int videoCount = richVideo.getViewCount();
            String videoType = richVideo.getVideoType();        //直播 or 回看

            entity.setTvLiveTime(ExposureUtils.formatDuration(videoTime));
            entity.setText1(accountName);
            entity.setViewNum(videoCount);
            if (videoType.equals("LIVE")) {
                InformationTagDrawables.setTagTitle(context, entity, resource.getTitle());
            } else if (videoType.equals("PURE")) {
                InformationTagDrawables.setArticleTitle(context, entity, resource.getTitle());
            }
            return entity;
        } else if (sourceType.equals("TOPICTEXT")) {
            // Topic resources switch to a big-image entity, and the image-text entity prepared
            // above is discarded.
            SingleBigImgStyleEntity topicEntity = new SingleBigImgStyleEntity();
            topicEntity.setObject(resource);
            if (resource.getPicturesCount() > 0) {
                topicEntity.setBackgroundImageUrl(resource.getPictures(0));
            }
            MttResources.TopicText topicText = resource.getTopicText();
            int topicType = topicText.getTopicType();
            topicEntity.setDes(topicText.getMsg());

            if (topicType == 0) {
                Drawable drawable = InformationTagDrawables.createTextTagDrawable(context, "讨论专题", R.drawable.jm_information_topic_img_icon_big_gif);
                if (drawable != null) {
                    topicEntity.setDrawable(drawable);
                }
            } else if (topicType == 1) {
                Drawable drawable = InformationTagDrawables.createTextTagDrawable(context, "文章专题", R.drawable.jm_information_article_img_icon_big_gif);
                if (drawable != null) {
                    topicEntity.setDrawable(drawable);
                }
            }
            return topicEntity;
        } else if (sourceType.equals("SERVICENO")) {
            return null;
        }
        return null;
    }

    /**
     * 从富视频 Resource 构建卡片 Item，非视频资源返回 null。
     */
    public static InformationMultipleItem buildRichVideoItem(Context context, MttResources.Resource entityresource) {
        // Builds a video card only for rich-video resources. The entity is prepared in every case,
        // but it is returned only when the source type matches, otherwise the result is null.
        InformationMultipleItem informationMultipleItem = null;
        SingleImgTextStyleEntity singleImgTextLevelEntity = new SingleImgTextStyleEntity();
        singleImgTextLevelEntity.setObject(entityresource);
        boolean isServicenoFollowed = entityresource.getIsServicenoFollowed();
        singleImgTextLevelEntity.setMySubscribe(isServicenoFollowed);
        //图片
        String imgurl = "";
        // Falls back to an empty image URL when the resource has no pictures.
        if (entityresource.getPicturesCount() > 0) {
            imgurl = entityresource.getPictures(0);
        }
        String sourceType = entityresource.getSourceType();
        if (sourceType.equals("RICHVIDEO")) {
            MttResources.RichVideo richVideo = entityresource.getRichVideo();
            singleImgTextLevelEntity.setShowPlayView(true);
            singleImgTextLevelEntity.setNeedRead(false);
            singleImgTextLevelEntity.setNeedRemindView(false);
            singleImgTextLevelEntity.setImgUrl(imgurl);
            long timeLong = richVideo.getDuration();
            String tvTime = ExposureUtils.formatDuration(timeLong);
            singleImgTextLevelEntity.setTvLiveTime(tvTime);
            String accountName = entityresource.getServicenoName();
            if (accountName.length() > 7) {
                accountName = accountName.substring(0, 7);
            }
            singleImgTextLevelEntity.setText1(accountName);
            singleImgTextLevelEntity.setViewNum(richVideo.getViewCount());
            String videoType = richVideo.getVideoType();
            if (videoType.equals("LIVE")) {
                InformationTagDrawables.setTagTitle(context, singleImgTextLevelEntity, entityresource.getTitle());
            } else if (videoType.equals("PURE")) {
                InformationTagDrawables.setArticleTitle(context, singleImgTextLevelEntity, entityresource.getTitle());
            }
            informationMultipleItem = singleImgTextLevelEntity;
        }
        return informationMultipleItem;
    }

    /**
     * Shared setup for article cards: title, account name trimmed to 7 characters, read and
     * comment counts, and no remind view.
     */
    private static void applyTextInfo(SingleImgTextStyleEntity textLevelEntity, String title, String servicenoName, long viewCount, long commentCount) {
        textLevelEntity.setTitle(title);
        if (servicenoName.length() > 7) {
            servicenoName = servicenoName.substring(0, 7);
        }
        textLevelEntity.setText1(servicenoName);
        textLevelEntity.setNeedRead(true);
        textLevelEntity.setViewNum(viewCount);
        textLevelEntity.setCommentNum(commentCount);
        textLevelEntity.setNeedRemindView(false);
    }

    /**
     * Fills a single image-text entity for a live resource. The exclusive flag is set and the play
     * view hidden for any state, and then appointment and living states are filled differently.
     */
    private static void applyAppointmentLive(Context context, SingleImgTextStyleEntity textLevelEntity, String title, boolean exclusive, String liveState, boolean isReservation, String accountName, String startTime) {
        textLevelEntity.setExclusive(exclusive);
        textLevelEntity.setShowPlayView(false);
        if (liveState.equals("APPOINTMENNT")) {
            InformationTagDrawables.setLiveTitle(context, textLevelEntity, title);
            if (accountName.length() > 7) {
                accountName = accountName.substring(0, 7);
            }
            textLevelEntity.setText1(accountName);
            startTime = com.ixvono.helper.CommonUtils.formatDisplayTime(startTime);
            // The start time is padded and labelled, so for example a formatted time T is shown as
            // " 开播时间 T ".
            textLevelEntity.setTvLiveTime(" 开播时间 " + startTime + " ");
            textLevelEntity.setNeedRemindView(true);
            textLevelEntity.setNeedRead(false);
            textLevelEntity.setShowPlayView(false);
            // The reservation flag drives the reminder toggle, and the notice-time view is turned
            // on only for appointments.
            textLevelEntity.setRemind(isReservation);
            textLevelEntity.setNeedNoticeTime(true);
        } else if (liveState.equals("LIVING")) {
            textLevelEntity.setNeedLiveGif(true);
            textLevelEntity.setTitle(title);
            textLevelEntity.setNeedRemindView(false);
            textLevelEntity.setNeedRead(false);
        }
    }

    /**
     * Sets length, view count and title on a short-video entity. A video type other than "LIVE" or
     * "PURE" still gets a plain title.
     */
    private static void applyShortVideoInfo(Context context, JMShortVideoStyleEntity jmShortVideoStyleEntity, String videoType, long duration, int viewCount, String title) {
        jmShortVideoStyleEntity.setVideoLeng(duration);
        jmShortVideoStyleEntity.setShowCont(viewCount);
        if (videoType.equals("LIVE")) {
            InformationTagDrawables.setTagTitle(context, jmShortVideoStyleEntity, title);
        } else if (videoType.equals("PURE")) {
            InformationTagDrawables.setArticleTitle(context, jmShortVideoStyleEntity, title);
        } else {
            jmShortVideoStyleEntity.setTitle(title);
        }
    }

    /**
     * Sets the big-image live fields. The live animation is always enabled, and the viewer text
     * appears only when someone is watching.
     */
    private static void applyLiveVideoFields(SingleBigImgVideoStyle bigImgVideoLevelEntity, boolean isServicenoFollowed, String title, boolean isExclusive, int currentView, String accountName) {
        bigImgVideoLevelEntity.setTitle(title);
        bigImgVideoLevelEntity.setExclusive(isExclusive);
        bigImgVideoLevelEntity.setMySubscribe(isServicenoFollowed);
        bigImgVideoLevelEntity.setNeedLiveGif(true);
        // For example, 1200 viewers gives " 正在观看 1200 ". A count of zero or less leaves the state
        // text unset.
        if (currentView > 0) {
            bigImgVideoLevelEntity.setVideoStateText(" 正在观看 " + currentView + " ");
        }
        bigImgVideoLevelEntity.setText1(accountName);
    }
}
