package com.jm.jmsearch.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jd.jmworkstation.jmview.ToastUtils2;
import com.jm.jmsearch.R;
import com.jm.jmsearch.entity.AtmosphereInfo;
import com.jm.jmsearch.entity.AttachedBannerData;
import com.jm.jmsearch.entity.QuestionData;
import com.jm.jmsearch.entity.RecommendBanner;
import com.jm.jmsearch.entity.SearchMoreItem;
import com.jm.jmsearch.entity.SearchOfficialAnswerData;
import com.jm.jmsearch.entity.SearchOrderData;
import com.jm.jmsearch.entity.SearchRecommendEntity;
import com.jm.jmsearch.entity.SearchTagItem;
import com.jm.jmsearch.entity.SearchWordItem;
import com.jm.jmsearch.help.SearchItemBuilder;
import com.jm.jmsearch.view.LineBreakLayout.LineBreak;
import com.jm.jmsearch.view.LineBreakLayout.LineBreakLayout;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.jm.ui.drawable.GifCallbackDrawable;
import com.jm.ui.drawable.ShapeTextDrawable;
import com.jm.ui.util.DensityUtils;
import com.obdanor.entity.AccountStyleEntity;
import com.obdanor.entity.InformationMultipleItem;
import com.obdanor.entity.InformationMultipleViewHolder;
import com.obdanor.entity.SearchDateEntity;
import com.obdanor.entity.SingleImgTextStyleEntity;
import com.obdanor.mutual.MutualRecord;
import com.obdanor.mutual.MutualRouter;
import com.obdanor.util.ExposureUtils;
import com.obdanor.util.InformationAdapterBindHelper;
import com.obdanor.util.InformationTagDrawables;
import com.obdanor.view.TagSpan;
import com.meltatix.compat.widget.BorderDrawable;
import logging.Logger2;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class JMSearchResultAdapter extends BaseMultiItemQuickAdapter<InformationMultipleItem, InformationMultipleViewHolder> implements LoadMoreModule {
    private String keyword = "";
    private Context context;
    private boolean globalSearch = true;
    private String searchId = "";
    private String tab = "";

    private GifCallbackDrawable liveGifHelper;

    public JMSearchResultAdapter(List<InformationMultipleItem> data, Context context) {
        super(data);
        addItemType(1, R.layout.item_search_information_single_text);
        addItemType(2, 2131494917);
        addItemType(3, 2131494915);
        addItemType(5, 2131494904);
        addItemType(20, 2131494045);
        addItemType(8, 2131494995);
        addItemType(7, 2131494035);
        addItemType(28, 2131494991);
        addItemType(30, 2131494998);
        addItemType(31, 2131494997);
        addItemType(29, 2131494046);
        addItemType(10, 2131494908);
        addChildClickViewIds(R.id.search_result_more_layout,R.id.tv_word,R.id.tv_number,R.id.jm_search_recycler_receive);
        addItemType(14, 2131494993);
        addItemType(12, 2131494994);
        addItemType(27, 2131494128);
        addItemType(22, 2131494048);
        addItemType(21, 2131494048);
        addItemType(25, 2131494497);
        addItemType(23, 2131494048);
        addItemType(24, 2131494049);

        this.context = context;
    }

    @Override
    protected void convert(InformationMultipleViewHolder holder, InformationMultipleItem item) {
        switch (holder.getItemViewType()) {
            case 1:
                InformationAdapterBindHelper.bindSingleTextStyle(context, holder, item);
                break;
            case 2:
                bindInformation(holder, item);
                break;
            case 3:
                bindInformationAlt(holder, item);
                break;
            case 5:
                bindImageTextStyle(holder, item);
                break;
            case 10:
                bindInformationE(holder, item);
                break;
            case 12:
                bindOrder(holder, item);
                break;
            case 14:
                bindOfficialAnswer(holder, item);
                break;
            case 7:
                bindAccountStyle(holder, item);
                break;
            case 8:
                bindCommonItem(holder, item);
                break;
            case 20:
                bindKeywordItem(holder, item);
                break;
            case 21:
                bindDateIcon(holder, item);
                break;
            case 22:
                bindDateIcon(holder, item);
                break;
            case 23:
                bindDateIcon(holder, item);
                break;
            case 24:
                bindDateWithDesc(holder, item);
                break;
            case 25:
                bindDateName(holder, item);
                break;
            case 27:
                bindTitle(holder, item);
                break;
            case 28:
                bindTitleImage(holder, item);
                break;
            case 29:
                bindTagStyle(holder, item);
                break;
            case 30:
                bindAttachedBanners(holder, item);
                break;
            case 31:
                bindRecommendLabels(holder, item);
                break;
            default:
                bindEmpty(holder, item);
                break;
        }
    }

    private void bindEmpty(InformationMultipleViewHolder holder, InformationMultipleItem item) {
    }

    private void bindCommonItem(InformationMultipleViewHolder holder, InformationMultipleItem item) {
        InformationAdapterBindHelper.bindPluginItem(context, holder, item);
    }


    private void bindInformation(InformationMultipleViewHolder holder, InformationMultipleItem item) {
        InformationAdapterBindHelper.bindSingleBigImgStyle(context, holder, item);
    }


    /**
     * 标题带标签的样式
     */
    private void bindTitleImage(InformationMultipleViewHolder holder, InformationMultipleItem item) {
        if (item instanceof SearchTagItem) {
            SearchTagItem entiy = (SearchTagItem) item;
            String priceText = entiy.getHint();
            String labelUp = entiy.getLink();
            String labelDown = entiy.getDesc();
            String labeltitle = entiy.getImage();
            String tagIconUrl = entiy.getLabel();
            int tagType = entiy.getCount();
            String title = entiy.getTitle().toString();
            setTaggedText(tagType, holder.getView(R.id.tv_tag_title), entiy.getKeyWord2(), title);
            holder.setText(R.id.tv_task_date, labeltitle);
            holder.setText(R.id.tv_price, priceText);
            holder.setText(R.id.tv_bottom_title,labelDown);
            holder.setText(R.id.tv_allow_disputes,labelUp);
            ImageView subIcon = (ImageView) holder.getView(R.id.iv_tag);
            ExposureUtils.loadImage(tagIconUrl, subIcon, R.drawable.img_placeholder);
        }
    }

    /**
     * 在文字前拼接标签
     */
    private void setTaggedText(int type, TextView textView, String tag, String text) {
        int tipBgColorResId = 0;
        switch (type) {
            case 1:
                tipBgColorResId = R.color.tag_blue;
                break;
            case 0:
                tipBgColorResId = R.color.cmp_global_tag_red;
                break;
        }
        if (tipBgColorResId == 0) {
            textView.setText(text);
            return;
        }
        Context context = textView.getContext();
        int horizontalPadding = DensityUtils.dip2px(context, 6);
        int radius = DensityUtils.dip2px(context, 2);
        int verticalPadding = DensityUtils.dip2px(context, 3);
        ShapeTextDrawable bgTextDrawable = ShapeTextDrawable.ShapeBuilder.create(context)
                .setText(tag, DensityUtils.dip2px(context, 10), tipBgColorResId)
                .setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                .setRadius(horizontalPadding, radius, radius, horizontalPadding)
                .setStroke(3, tipBgColorResId)
                .build();

        TagSpan bgSpan = new TagSpan(context, bgTextDrawable);
        bgSpan.setGapDp(5);

        SpannableString tipSpan = new SpannableString(" " + text);
        if (tipSpan.length() > 1) {
            tipSpan.setSpan(bgSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(tipSpan);
    }


    private void bindOfficialAnswer(InformationMultipleViewHolder holder, InformationMultipleItem item) {
        if (item instanceof SearchOfficialAnswerData) {
            SearchOfficialAnswerData entity = (SearchOfficialAnswerData) item;

            String questionTitle = entity.getTitle();
            String desc = entity.getContent();
            String iconUrl = entity.getIcon();
            String official = entity.getAuthor();
            String moreTitle = entity.getExplanationWord();
            String routerApi = entity.getRouterApi();
            String routerParams = entity.getRouterParam();

            holder.setText(R.id.tv_question_title, questionTitle);
            holder.setText(R.id.tv_desc, desc);
            holder.setText(R.id.tv_official, official);

            ImageView icon = holder.getView(R.id.iv_shape);
            if (!TextUtils.isEmpty(iconUrl)) {
                icon.setVisibility(View.VISIBLE);
                Glide.with(getContext())
                        .load(iconUrl)
                        .into(icon);
            } else {
                icon.setVisibility(View.GONE);
            }

            TextView more = holder.getView(2131303851);
            if (!TextUtils.isEmpty(moreTitle) && !TextUtils.isEmpty(routerApi)) {
                more.setVisibility(View.VISIBLE);
                try {
                    SpannableString spannableString = new SpannableString(moreTitle);
                    spannableString.setSpan(new UnderlineSpan(), 0, moreTitle.length(), 0);
                    more.setText(spannableString);
                } catch (Exception e) {
                    e.printStackTrace();
                    more.setText(moreTitle);
                }
                String resourceId = entity.getResourcesId() != null ? entity.getResourcesId() : "-1";
                more.setOnClickListener(view -> openOfficialAnswer(routerApi, routerParams, resourceId, more, item, view));
            } else {
                more.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 官方回答
     */
    private void openOfficialAnswer(String router, String mParams, String resourceId, TextView title, InformationMultipleItem entity, View view) {
        MutualRouter.openWithParam(view.getContext(), router, mParams);
        JdmaTracker.sendEventWithParams(getContext(), "search_result_click", JdmaTracker.toParamArray(
                TrackParam.of("jm_search_keyword", keyword),
                TrackParam.of("jm_search_result_id", resourceId),
                TrackParam.of("jm_search_result_name", title.getText().toString()),
                TrackParam.of("jm_search_result_link", mParams + "_" + router),
                TrackParam.of("jm_search_results_type", entity.getSourceType()),
                TrackParam.of("jm_search_result_sort", getItemPosition(entity)),
                TrackParam.of("jm_search_results_tab", tab),
                TrackParam.of("jm_search_id", searchId)));
    }


    private void bindInformationE(InformationMultipleViewHolder holder, InformationMultipleItem item) {
        InformationAdapterBindHelper.bindQuestionAndAnswer(context, holder, item);
    }

    private void bindInformationAlt(InformationMultipleViewHolder holder, InformationMultipleItem item) {
        InformationAdapterBindHelper.bindThreeImgTextStyle(context, holder, item);
    }

    // 账号样式
    private void bindAccountStyle(InformationMultipleViewHolder holder, InformationMultipleItem item) {
        if (item instanceof AccountStyleEntity) {
            AccountStyleEntity entity = (AccountStyleEntity) item;
            //主标题
            CharSequence title = entity.getTitle();
            //副标题
            String desc = entity.getDes().toString();
            //图标url
            String iconUrl = entity.getImageUrl();

            holder.setText(R.id.fuc_user_name, title)
                    .setText(R.id.fuc_user_desc, desc)
                    .setImageResource(R.id.fuc_user_icon, R.drawable.jd_icon_default);

            //加载图标
            ExposureUtils.loadAvatar(iconUrl, holder.getView(R.id.fuc_user_icon), R.drawable.avatar_shop_default);

        }
    }

    /**
     * 页面title
     */
    private void bindTitle(InformationMultipleViewHolder holder, InformationMultipleItem item) {
        if (item.getItemType() == 27) {
            holder.setText(R.id.global_search_result_title, item.getTitle());
        }
    }


    private void bindDateHelper(BaseViewHolder holder, SearchDateEntity item) {
        SearchItemBuilder.bindDateEntry(context, this, holder, item);
    }

    /**
     * 搜索词样式：id/主标题/标签
     */
    private void bindTagStyle(InformationMultipleViewHolder holder, InformationMultipleItem item) {
        if (item instanceof SearchWordItem) {
            SearchWordItem data = (SearchWordItem) item;

            String shopId = data.getImage();
            String badgeUrl = data.getUrl();
            String shopLabel = data.getSubtitle();
            CharSequence title = data.getTitle();
            String tag = data.getExtra();
            int tagStyle = data.getCount();

            holder.setText(R.id.tv_title, title);
            holder.setText(R.id.tv_shop_id, shopId);
            holder.setText(R.id.tv_shop_label, shopLabel);

            ImageView imageBadge = (ImageView) holder.getView(R.id.iv_shop_identity);
            ExposureUtils.loadImage(badgeUrl, imageBadge, R.drawable.img_placeholder);

            switch (tagStyle) {
                case 1:
                    holder.setText(R.id.tv_tag, tag);
                    holder.setTextColor(R.id.tv_tag, getContext().getResources().getColor(R.color.black_a1_color));
                    holder.setBackgroundResource(R.id.tv_tag, R.drawable.bg_tag_null);
                    break;
                case 2:
                    holder.setText(R.id.tv_tag, tag);
                    holder.setTextColor(R.id.tv_tag, getContext().getResources().getColor(R.color.black_2_color));
                    holder.setBackgroundResource(R.id.tv_tag, R.drawable.bg_tag_gray);
                    break;
                case 3:
                    holder.setText(R.id.tv_tag, tag);
                    holder.setTextColor(R.id.tv_tag, getContext().getResources().getColor(R.color.green_11_color));
                    holder.setBackgroundResource(R.id.tv_tag, R.drawable.bg_tag_green);
                    break;
                default:
                    holder.setText(R.id.tv_tag, tag);
                    holder.setTextColor(R.id.tv_tag, getContext().getResources().getColor(R.color.black_2_color));
                    holder.setBackgroundResource(R.id.tv_tag, R.drawable.bg_tag_gray);
                    break;
            }
        }
    }


    /**
     * 订单样式
     */
    private void bindOrder(InformationMultipleViewHolder holder, InformationMultipleItem item) {
        if (!(item instanceof SearchOrderData)) {
            return;
        }
        SearchOrderData data = (SearchOrderData) item;
        //订单号
        long mOrderId;
        if (data.getOrderId() == null) {
            mOrderId = -1L;
        } else {
            mOrderId = data.getOrderId();
        }
        //收件人
        String mConsignee = data.getConsignee();
        //收货地址
        String mDeliveryAddress = data.getDeliveryAddress();
        //下单时间
        String mOrderCreateTime = data.getOrderCreateTime();
        //实付款
        String mActualPayment = data.getActualPayment();
        //运费
        String mFreight = data.getFreight();

        //设置订单号
        holder.setText(R.id.order_number_cont,
                String.valueOf(0L == mOrderId ? "--" : mOrderId));
        //设置收件人
        holder.setText(R.id.consignee,
                TextUtils.isEmpty(mConsignee) ? "--" : mConsignee);
        //设置收件地址
        holder.setText(R.id.address_text,
                TextUtils.isEmpty(mDeliveryAddress) ? "--" : mDeliveryAddress
        );
        //实付款和运费显示
        View viewTotalPayment = holder.getView(R.id.total_payment_title);
        //实付款格式
        if (mActualPayment != null && mActualPayment.length() > 0) {
            double actualPayment;
            try {
                actualPayment = Double.parseDouble(mActualPayment);
            } catch (NumberFormatException e) {
                actualPayment = -1.0;
                e.printStackTrace();
            }
            if (actualPayment < 0) {
                viewTotalPayment.setVisibility(View.GONE);
            } else if (mFreight != null && mFreight.length() > 0) {
                double freight;
                try {
                    freight = Double.parseDouble(mFreight);
                } catch (NumberFormatException e) {
                    freight = -1.0;
                    e.printStackTrace();
                }
                if (freight < 0) {
                    holder.setText(R.id.total_payment_cont,
                            "" + mActualPayment);
                } else {
                    holder.setText(R.id.total_payment_cont,
                            "" + mActualPayment
                                    + ""
                                    + mFreight
                                    + "");
                }

            } else {
                holder.setText(R.id.total_payment_cont,
                        "" + mActualPayment);
            }
        } else {
            viewTotalPayment.setVisibility(View.GONE);
        }
        //设置下单时间
        holder.setText(R.id.order_time_cont,
                TextUtils.isEmpty(mOrderCreateTime) ? "--" : mOrderCreateTime
        );
        bindOrderActions(holder, data);
    }

    private void bindDateWithDesc(BaseViewHolder holder, InformationMultipleItem item) {
        if (item instanceof SearchDateEntity) {
            SearchDateEntity entity = (SearchDateEntity) item;
            holder.setText(2131304056, entity.getName())
                    .setText(2131304018, entity.getDescription());

            ImageView icon = (ImageView) holder.getView(R.id.fuc_user_icon);
            ExposureUtils.loadImage(entity.getIconUrl(), icon, R.drawable.avatar_shop_default);
        }
    }

    private void bindDateIcon(BaseViewHolder holder, InformationMultipleItem item) {
        if (item instanceof SearchDateEntity) {
            SearchDateEntity entity = (SearchDateEntity) item;
            holder.setText(R.id.fuc_user_name, entity.getName());

            ImageView icon = (ImageView) holder.getView(R.id.fuc_user_icon);
            ExposureUtils.loadImage(entity.getIconUrl(), icon, R.drawable.img_placeholder);
        }
    }

    private void bindDateName(BaseViewHolder holder, InformationMultipleItem item) {
        if (item instanceof SearchDateEntity) {
            SearchDateEntity entity = (SearchDateEntity) item;
            holder.setText(R.id.recommend_box_des, entity.getName());
        }
    }

    /**
     * 关键词与“更多”入口
     */
    @SuppressLint("")
    private void bindKeywordItem(InformationMultipleViewHolder holder, InformationMultipleItem item) {
        if (item instanceof SearchMoreItem) {
            SearchMoreItem searchMoreItem = (SearchMoreItem) item;
            int sourceType = searchMoreItem.getCount();

            TextView tvKeyword = holder.getView(R.id.trace_no);//关键词
            TextView tvSubKeyword = holder.getView(R.id.trace_money);//表达
            if (TextUtils.isEmpty(searchMoreItem.getText())) {
                tvSubKeyword.setVisibility(View.GONE);
            } else {
                tvSubKeyword.setVisibility(View.VISIBLE);
                if (14 == sourceType) {
                    tvSubKeyword.setText(searchMoreItem.getText());//表达
                } else {
                    tvKeyword.setText(searchMoreItem.getKeyword());//关键词
                    tvSubKeyword.setText("-" + searchMoreItem.getText());//表达
                }
            }

            TextView moreTextView = holder.getView(R.id.tv_more);//更多
            moreTextView.setText(searchMoreItem.getMoreString());
            moreTextView.setVisibility(14 == sourceType ? View.INVISIBLE : View.VISIBLE);
        }
    }

    private void bindImageTextStyle(InformationMultipleViewHolder holder, InformationMultipleItem item) {
        InformationAdapterBindHelper.bindSingleImgTextStyle(context, this, holder, item);

        if (item instanceof SingleImgTextStyleEntity) {
            SingleImgTextStyleEntity entity = (SingleImgTextStyleEntity) item;
            if (entity.isNeedLiveGif()) {
                TextView infoTitle = holder.getView(R.id.info_title);
                liveGifHelper = InformationTagDrawables.createLiveBadge(context, infoTitle);
                if (liveGifHelper != null) {
                    CharSequence spannableString = InformationTagDrawables.buildTagSpan(
                            infoTitle,
                            entity.getTitle().toString(),
                            liveGifHelper);
                    infoTitle.setText(spannableString);
                }
            }
        }
    }

    /**
     * 跳转并上报搜索结果点击
     */
    private void openSearchResult(Context context, String router, String params, boolean searchType, String keyword, String name, int position) {
        if (!TextUtils.isEmpty(params)) {
            Object parse;
            try {
                parse = JSON.parseObject(params);
            } catch (Exception e) {
                e.printStackTrace();
                parse = null;
            }
            MutualRouter.openWithParams(context,
                    router,
                    params,
                    MutualRecord.newBuilder()
                            .setClickId(searchType ? "MainSearchGlobalResult_Result" : "SearchResult")
                            .setClickParams(JdmaTracker.toParamArray(TrackParam.of("api", router),
                                    TrackParam.of("param", (parse == null) ? params : parse),
                                    TrackParam.of("inputword", keyword),
                                    TrackParam.of("sourcetype", 17)
                            ))
                            .setPageId("MainSearchGlobalResult")
                            .setServiceCode("Search")
                            .build()
            );

            //打点
            JdmaTracker.sendEventWithParams(getContext(), "search_result_click", JdmaTracker.toParamArray(
                    TrackParam.of("jm_search_keyword", keyword),
                    TrackParam.of("jm_search_result_id", params),
                    TrackParam.of("jm_search_result_name", name),
                    TrackParam.of("jm_search_result_link", router + params),
                    TrackParam.of("jm_search_results_type", ""),
                    TrackParam.of("jm_search_result_sort", position),
                    TrackParam.of("jm_search_results_tab", tab),
                    TrackParam.of("jm_search_id", searchId))
            );
        }
    }

    /**
     * 信息叠加，打开单个广告
     */
    private void openMainBanner(String router, String params, String input_click_word, String act_id, View view) {
        MutualRouter.openWithParam(view.getContext(), router, params);
        if (!TextUtils.isEmpty(params)) {
            Object parseObj = null;
            try {
                parseObj = JSON.parseObject(params);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                JdmaTracker.sendEventWithPageParams(context, "MainSearchGlobalResult_RecommendResultClick",
                        JdmaTracker.toParamArray(TrackParam.of("inputword", input_click_word),
                                TrackParam.of("position", 0),
                                TrackParam.of("activityid", act_id),
                                TrackParam.of("api", router),
                                TrackParam.of("param", (parseObj == null) ? params : parseObj)), "MainSearchGlobalResult", null);
            }
        }
    }

    /**
     * 点击标签跳转并上报
     */
    private void openLabel(LineBreakLayout lb_falbel, SearchRecommendEntity searchRecommendEntity, LineBreak lineBreak) {
        MutualRouter.openWithParam(lb_falbel.getContext(), lineBreak.getApi(), lineBreak.getParam());
        if (!TextUtils.isEmpty(lineBreak.getParam())) {
            Object parseObj = null;
            try {
                parseObj = JSON.parseObject(lineBreak.getParam());
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                String input_click_word = searchRecommendEntity.getKeyWord();
                int position = 5;
                String act_id = searchRecommendEntity.getResourcesId();
                String router = lineBreak.getApi();
                String params = lineBreak.getParam();
                JdmaTracker.sendEventWithPageParams(context, "MainSearchGlobalResult_RecommendResultClick",
                        JdmaTracker.toParamArray(TrackParam.of("inputword", input_click_word),
                                TrackParam.of("position", position),
                                TrackParam.of("activityid", act_id),
                                TrackParam.of("api", router),
                                TrackParam.of("param", (parseObj == null) ? params : parseObj)), "MainSearchGlobalResult", null);
            }
        }
    }

    /**
     * 单个广告
     */
    private void bindMainBanner(InformationMultipleViewHolder holder, RecommendBanner recommendBanner, String input_click_word) {
        String iconUrl = recommendBanner.getMainBannerUrl();
        String router = recommendBanner.getRouterApi();
        String params = recommendBanner.getParam();
        String act_id = recommendBanner.getMainBannerId();
        ImageView mainBg = holder.getView(R.id.main_bg);

        try {
            Context viewContext = mainBg.getContext();
            int radius = DensityUtils.dip2px(viewContext, 4);
            final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStrokeWidth(0);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(viewContext.getResources().getColor(2131101820));
            BorderDrawable borderDrawable = new BorderDrawable(viewContext, radius, paint);
            Glide.with(mainBg.getContext())
                    .load(iconUrl)
                    .error(R.drawable.ic_defaultshop_common_k)
                    .centerCrop()
                    .apply(RequestOptions.bitmapTransform(borderDrawable))
                    .into(mainBg);
        } catch (Exception e) {
            mainBg.setImageResource(R.drawable.ic_defaultshop_common_k);
        }
        mainBg.setOnClickListener(view -> openMainBanner(router, params, input_click_word, act_id, view));
    }

    /**
     * 主广告及叠加广告
     */
    private void bindAttachedBanners(InformationMultipleViewHolder holder, InformationMultipleItem item) {
        if (item instanceof SearchRecommendEntity) {
            SearchRecommendEntity searchRecommendEntity = (SearchRecommendEntity) item;
            if (searchRecommendEntity.getMainBannerDataList() == null || searchRecommendEntity.getMainBannerDataList().size() <= 0) {
                return;
            }
            RecommendBanner recommendBanner = searchRecommendEntity.getMainBannerDataList().get(0);
            String input_click_word = searchRecommendEntity.getKeyWord();
            List<AttachedBannerData> list = recommendBanner.getAttachedBannerDataList();
            bindMainBanner(holder, recommendBanner, input_click_word);
            if (list == null) {
                return;
            }
            try {
                switch (list.size()) {
                    case 0:
                        holder.getView(R.id.rl_banner).setVisibility(View.GONE);
                        holder.getView(R.id.rl_dis_price).setVisibility(View.GONE);
                        holder.getView(R.id.rl_dis_time).setVisibility(View.GONE);
                        holder.getView(R.id.rl_dis_cat).setVisibility(View.GONE);
                        break;
                    case 1:
                        bindAttachedBanner(list.get(0), holder.getView(R.id.dis_name), holder.getView(R.id.pic_0), input_click_word, 1, holder.getView(R.id.rl_banner));
                        clearBannerSlot(holder.getView(R.id.dis_price), holder.getView(R.id.pic_1), holder.getView(R.id.rl_dis_price));
                        clearBannerSlot(holder.getView(R.id.dis_time), holder.getView(R.id.pic_2), holder.getView(R.id.rl_dis_time));
                        clearBannerSlot(holder.getView(R.id.dis_cat), holder.getView(R.id.pic_3), holder.getView(R.id.rl_dis_cat));
                        break;
                    case 2:
                        bindAttachedBanner(list.get(0), holder.getView(R.id.dis_name), holder.getView(R.id.pic_0), input_click_word, 1, holder.getView(R.id.rl_banner));
                        bindAttachedBanner(list.get(1), holder.getView(R.id.dis_price), holder.getView(R.id.pic_1), input_click_word, 2, holder.getView(R.id.rl_dis_price));
                        clearBannerSlot(holder.getView(R.id.dis_time), holder.getView(R.id.pic_2), holder.getView(R.id.rl_dis_time));
                        clearBannerSlot(holder.getView(R.id.dis_cat), holder.getView(R.id.pic_3), holder.getView(R.id.rl_dis_cat));
                        break;
                    case 3:
                        clearBannerSlot(holder.getView(R.id.dis_name), holder.getView(R.id.pic_0), holder.getView(R.id.rl_banner));
                        clearBannerSlot(holder.getView(R.id.dis_price), holder.getView(R.id.pic_1), holder.getView(R.id.rl_dis_price));
                        clearBannerSlot(holder.getView(R.id.dis_time), holder.getView(R.id.pic_2), holder.getView(R.id.rl_dis_time));
                        bindAttachedBanner(list.get(0), holder.getView(R.id.dis_name), holder.getView(R.id.pic_0), input_click_word, 1, holder.getView(R.id.rl_banner));
                        bindAttachedBanner(list.get(1), holder.getView(R.id.dis_price), holder.getView(R.id.pic_1), input_click_word, 2, holder.getView(R.id.rl_dis_price));
                        bindAttachedBanner(list.get(2), holder.getView(R.id.dis_time), holder.getView(R.id.pic_2), input_click_word, 3, holder.getView(R.id.rl_dis_time));
                        break;
                    default:
                        bindAttachedBanner(list.get(0), holder.getView(R.id.dis_name), holder.getView(R.id.pic_0), input_click_word, 1, holder.getView(R.id.rl_banner));
                        bindAttachedBanner(list.get(1), holder.getView(R.id.dis_price), holder.getView(R.id.pic_1), input_click_word, 2, holder.getView(R.id.rl_dis_price));
                        bindAttachedBanner(list.get(2), holder.getView(R.id.dis_time), holder.getView(R.id.pic_2), input_click_word, 3, holder.getView(R.id.rl_dis_time));
                        bindAttachedBanner(list.get(3), holder.getView(R.id.dis_cat), holder.getView(R.id.pic_3), input_click_word, 4, holder.getView(R.id.rl_dis_cat));
                        break;
                }
            } catch (Exception e) {
                Logger2.logInfo(Log.getStackTraceString(e));
            }


        }
    }

    private void bindRecommendLabels(InformationMultipleViewHolder holder, InformationMultipleItem item) {
        if (item instanceof SearchRecommendEntity) {
            SearchRecommendEntity searchRecommendEntity = (SearchRecommendEntity) item;
            AtmosphereInfo atmosphereInfo = searchRecommendEntity.getAtmosphereInfo();
            ImageView ivBackground = holder.getView(R.id.iv_background);
            if (atmosphereInfo != null) {
                ivBackground.setVisibility(View.VISIBLE);
                Glide.with(ivBackground.getContext())
                        .load(atmosphereInfo.getForceGroundPicUrl())
                        .into(ivBackground);
            } else {
                ivBackground.setVisibility(View.GONE);
            }
            //单个广告:只放第一个
            if (searchRecommendEntity.getMainBannerDataList() != null && searchRecommendEntity.getMainBannerDataList().size() > 0) {
                RecommendBanner recommendBanner = searchRecommendEntity.getMainBannerDataList().get(0);
                String input_click_word = searchRecommendEntity.getKeyWord();
                if (recommendBanner != null) {
                    bindMainBanner(holder, recommendBanner, input_click_word);
                }
            }
            LineBreakLayout lb_falbel = holder.getView(R.id.lb_falbel);
            if (searchRecommendEntity.getQuestionDataList() != null && searchRecommendEntity.getQuestionDataList().size() > 0) {
                List<LineBreak> mlist = new ArrayList<>();
                for (QuestionData attachedBanner : searchRecommendEntity.getQuestionDataList()) {
                    if (attachedBanner != null) {
                        LineBreak lineBreak = new LineBreak();
                        lineBreak.setIconUrl(attachedBanner.getQuestionIcon());
                        lineBreak.setApi(attachedBanner.getRouterApi());
                        lineBreak.setParam(attachedBanner.getRouterParam());
                        lineBreak.setLabel(attachedBanner.getQuestionTitle());
                        mlist.add(lineBreak);
                    }
                }
                lb_falbel.setLabelsWithIcon(mlist);
                lb_falbel.setVisibility(View.VISIBLE);
                lb_falbel.setOnItemClickListenerWithIcon(lineBreak -> openLabel(lb_falbel, searchRecommendEntity, lineBreak));
            } else {
                lb_falbel.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 叠加广告
     */
    private void bindAttachedBanner(AttachedBannerData attachedBanner, TextView disName, ImageView pic0, String input_click_word, int position, ViewGroup layout) {
        if (attachedBanner == null) {
            return;
        }
        Context viewContext = disName.getContext();
        int radius = DensityUtils.dip2px(viewContext, 8);
        String router = attachedBanner.getAttachedRouterApi();//跳转路由
        String iconUrl = attachedBanner.getAttachedBannerUrl();//图片地址
        String title = attachedBanner.getAttachedBannerName();//标题
        String params = attachedBanner.getAttachedParam();//跳转参数
        String act_id = attachedBanner.getAttachedBannerId();//广告id

        Glide.with(disName.getContext())
                .load(iconUrl)
                .transform(new RoundedCorners(radius))
                .into(pic0);

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MutualRouter.openWithParam(view.getContext(), router, params);
                if (!TextUtils.isEmpty(params)) {
                    Object parseObj = null;
                    try {
                        parseObj = JSON.parseObject(params);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        JdmaTracker.sendEventWithPageParams(context, "MainSearchGlobalResult_RecommendResultClick",
                                JdmaTracker.toParamArray(TrackParam.of("inputword", input_click_word),
                                        TrackParam.of("position", position),
                                        TrackParam.of("activityid", act_id),
                                        TrackParam.of("api", router),
                                        TrackParam.of("param", (parseObj == null) ? params : parseObj)), "MainSearchGlobalResult", null);
                    }
                }
            }
        });
        disName.setText(title);
    }


    /**
     * 取消订单、自营售后、交易纠纷的数量及点击
     *
     * @param holder  视图
     * @param dataVal 数据源
     */
    private void bindOrderActions(InformationMultipleViewHolder holder, SearchOrderData dataVal) {
        //取消订单
        long mCancelOrderId;
        if (dataVal.getCancelOrder() == null) {
            mCancelOrderId = -1L;
        } else {
            mCancelOrderId = dataVal.getCancelOrder();
        }
        String mCancelOrderRouterApi = dataVal.getCancelOrderRouterApi();
        String mCancelOrderRouterParam = dataVal.getCancelOrderRouterParam();
        //自身售后
        long mSelfAfterId;
        if (dataVal.getSelfAfter() == null) {
            mSelfAfterId = -1L;
        } else {
            mSelfAfterId = dataVal.getSelfAfter();
        }
        String mSelfAfterRouterApi = dataVal.getSelfAfterRouterApi();
        String mSelfAfterRouterParam = dataVal.getSelfAfterRouterParam();
        //交易纠纷
        long mTradeDisputeId;
        if (dataVal.getTradeDispute() == null) {
            mTradeDisputeId = -1L;
        } else {
            mTradeDisputeId = dataVal.getTradeDispute();
        }
        String mTradeDisputeRouterApi = dataVal.getTradeDisputeRouterApi();
        String mTradeDisputeRouterParam = dataVal.getTradeDisputeRouterParam();

        String cancelOrderNumStr = (-1L == mCancelOrderId) ? "" : String.valueOf(mCancelOrderId);
        TextView cancel_order = holder.getView(R.id.cancel_order);
        holder.setText(R.id.cancel_order, cancelOrderNumStr);

        String selfAfterNumStr = (-1L == mSelfAfterId) ? "" : String.valueOf(mSelfAfterId);
        TextView self_support_after_sale = holder.getView(R.id.self_support_after_sale);
        holder.setText(R.id.self_support_after_sale, selfAfterNumStr);

        String tradeDisputeNumStr = (-1L == mTradeDisputeId) ? "" : String.valueOf(mTradeDisputeId);
        TextView transaction_disputes = holder.getView(R.id.transaction_disputes);
        holder.setText(R.id.transaction_disputes, tradeDisputeNumStr);
        // 数量不为0时才能点击，否则置灰
        int cancelOrderNum = 0;
        int selfAfterNum = 0;
        int tradeDisputeNum = 0;
        try {
            cancelOrderNum = "-".equals(cancelOrderNumStr) ? 0 : Integer.parseInt(cancelOrderNumStr);
            selfAfterNum = "-".equals(selfAfterNumStr) ? 0 : Integer.parseInt(selfAfterNumStr);
            tradeDisputeNum = "-".equals(tradeDisputeNumStr) ? 0 : Integer.parseInt(tradeDisputeNumStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (cancelOrderNum != 0) {
            holder.getView(R.id.fl_cancel_order)
                    .setOnClickListener(view ->
                            onCancelOrderClick(mCancelOrderRouterApi, mCancelOrderRouterParam, dataVal, view));
        } else {
            holder.getView(R.id.fl_cancel_order)
                    .setOnClickListener(null);
            cancel_order.setTextColor(context.getColor(R.color.cmp_cut_gray));
        }
        if (selfAfterNum != 0) {
            holder.getView(R.id.fl_self_after_sale)
                    .setOnClickListener(view ->
                            onSelfAfterClick(mSelfAfterRouterApi, mSelfAfterRouterParam, dataVal, view));
        } else {
            holder.getView(R.id.fl_self_after_sale)
                    .setOnClickListener(null);
            self_support_after_sale.setTextColor(context.getColor(R.color.cmp_cut_gray));
        }
        if (tradeDisputeNum != 0) {
            holder.getView(R.id.fl_transaction_disputes)
                    .setOnClickListener(view ->
                            onTradeDisputeClick(mTradeDisputeRouterApi, mTradeDisputeRouterParam, dataVal, view));
        } else {
            holder.getView(R.id.fl_transaction_disputes)
                    .setOnClickListener(null);
            transaction_disputes.setTextColor(context.getColor(R.color.cmp_cut_gray));
        }


    }

    private void onCancelOrderClick(String mCancelOrderRouterApi, String mCancelOrderRouterParam, SearchOrderData dataVal, View view) {
        if (!TextUtils.isEmpty(mCancelOrderRouterApi)) {
            openSearchResult(view.getContext(),
                    mCancelOrderRouterApi,
                    mCancelOrderRouterParam,
                    globalSearch,
                    keyword,
                    context.getString(R.string.jmcmp_search_cancel_order),
                    getItemPosition(dataVal)
            );
        } else {
            ToastUtils2.showIconToast(view.getContext(), R.drawable.tips_error, "api not found!");
        }
    }

    private void onSelfAfterClick(String mSelfAfterRouterApi, String mSelfAfterRouterParam, SearchOrderData dataVal, View view) {
        if (!TextUtils.isEmpty(mSelfAfterRouterApi)) {
            openSearchResult(view.getContext(),
                    mSelfAfterRouterApi,
                    mSelfAfterRouterParam,
                    globalSearch,
                    keyword,
                    context.getString(R.string.jmcmp_search_self_after_sale),
                    getItemPosition(dataVal)
            );
        } else {
            ToastUtils2.showIconToast(view.getContext(), R.drawable.tips_error, "api not found!");
        }
    }

    private void onTradeDisputeClick(String mTradeDisputeRouterApi, String mTradeDisputeRouterParam, SearchOrderData dataVal, View view) {
        if (!TextUtils.isEmpty(mTradeDisputeRouterApi)) {
            openSearchResult(view.getContext(),
                    mTradeDisputeRouterApi,
                    mTradeDisputeRouterParam,
                    globalSearch,
                    keyword,
                    context.getString(R.string.jmcmp_search_trade_dispute),
                    getItemPosition(dataVal)
            );
        } else {
            ToastUtils2.showIconToast(view.getContext(), R.drawable.tips_error, "api not found!");
        }
    }


    /**
     * 设置全局搜索结果进来
     */
    public void setGlobalSearch(boolean globalSearch) {
        this.globalSearch = globalSearch;
    }

    @Override
    public void onViewAttachedToWindow(@NotNull InformationMultipleViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.setStartDisplayTime(System.currentTimeMillis());
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull InformationMultipleViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.setEndTime(System.currentTimeMillis());
    }

    public void setSearchId(String searchId) {
        this.searchId = searchId;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    public void pauseGif() {
        if (liveGifHelper != null) {
            liveGifHelper.stop();
        }
    }

    public void resumeGif() {
        if (liveGifHelper != null) {
            liveGifHelper.start();
        }
    }

    private void clearBannerSlot(TextView textView, ImageView iconView, ViewGroup container) {
        textView.setText("");
        iconView.setBackground(null);
        container.setOnClickListener(null);
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
