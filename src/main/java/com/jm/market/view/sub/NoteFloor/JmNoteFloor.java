/*
 * Shows a floor with up to three banner images on top and a strip of text entries below that
 * cycles through them, both filled from a view model. initView looks up the views, asks the view
 * model for data through refresh and then observes its UI state. Each state that is not loading
 * and has data marks the floor's status and is split into banner binding and flipper binding.
 * Clicks on a banner image or a flipper line build a MutualRecord click record and pass the item's
 * api and params to the presenter to open a page. Flipping is stopped and restarted with the
 * fragment's pause and resume.
 */
package com.jm.market.view.sub.NoteFloor;

import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jm.market.R;
import com.jm.market.ServiceReporter;
import com.jm.market.TouchstoneJsonBuilder;
import com.jm.market.entity.MobileFwMarketBuf;
import com.jm.market.presenter.sub.NoteFloorPresenter;
import com.jm.market.view.JmFwFloorBase;
import com.jm.performance.util.BaseInfoHelper;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;
import com.jm.ui.util.DensityUtils;
import com.obdanor.mutual.MutualRecord;
import com.meltatix.helper.ImageLoader2;
import com.meltatix.utils.CollectionUtils2;

import app.floor.NoteFloorView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class JmNoteFloor extends JmFwFloorBase<NoteFloorPresenter> implements NoteFloorView, View.OnClickListener {

    private ViewFlipper flipper;
    private ImageView flipperIcon;
    private Group secondItemGroup;
    private Group thirdItemGroup;
    private TextView titleOne;
    private TextView titleTwo;
    private TextView titleThree;
    private ImageView imageOne;
    private ImageView imageTwo;
    private ImageView imageThree;

    private LinearLayout flipperLayout;
    private ConstraintLayout bannerLayout;

    private NoteFloorViewModel viewModel;


    @Override
    public int getLayoutID() {
        return R.layout.app_new_floor_note;
    }

    @Override
    protected NoteFloorPresenter setPresenter() {
        return new NoteFloorPresenter(this);
    }


    @Override
    public void showContent(List<MobileFwMarketBuf.TopicFloorContent> contents, List<MobileFwMarketBuf.NoteFloorContent> noteFloorContents) {
    }


    @Override
    public void initView() {
        super.initView();
        // The view model must exist before refresh() below, because refresh calls
        // viewModel.requestData.
        viewModel = new ViewModelProvider(this).get(NoteFloorViewModel.class);
        // Banner children are looked up inside bannerLayout and flipper children inside
        // flipperLayout, so both containers must be found first.
        bannerLayout = contentView.findViewById(R.id.view_flipper_top_banner);
        flipperLayout = contentView.findViewById(R.id.view_flipper_bottom);

        // banner
        secondItemGroup = bannerLayout.findViewById(R.id.second_item_group);
        thirdItemGroup = bannerLayout.findViewById(R.id.third_item_group);

        titleOne = bannerLayout.findViewById(R.id.title_one);
        titleTwo = bannerLayout.findViewById(R.id.title_two);
        titleThree = bannerLayout.findViewById(R.id.title_three);

        imageOne = bannerLayout.findViewById(R.id.img_one);
        imageTwo = bannerLayout.findViewById(R.id.img_two);
        imageThree = bannerLayout.findViewById(R.id.img_three);


        // flip
        flipperIcon = flipperLayout.findViewById(R.id.iv_flipper_bottom_icon);
        flipper = flipperLayout.findViewById(R.id.vf_flipper_bottom);


        refresh();


        // States are observed against the view lifecycle owner, so callbacks follow the lifetime
        // of the floor's view.
        viewModel.getUiState().observe(getViewLifecycleOwner(), this::onStateChanged);
    }

    /**
     * Null states, loading states and states without modules are dropped, so only a finished
     * result with data reaches setStatus and binding.
     */
    private void onStateChanged(NoteFloorUiState state) {
        if (state == null) {
            return;
        }
        NoteFloorResponseViewBean data = state.getModules();
        if (state.isLoading()) {
            return;
        }
        if (data == null) {
            return;
        }

        // The status is set before any content is bound.
        setStatus(1);
        applyContents(data.getNoteFloorContents(), data.getContentLists());
    }

    /**
     * The first argument feeds the flipper and the second feeds the banner. If both are empty the
     * floor is reset and nothing is bound. For example, an empty banner list with three note items
     * hides the banner and shows a flipper with three lines.
     */
    private void applyContents(@NotNull List<NoteFloorContentsViewBean> noteFloorContents,
                               @NotNull List<NoteFloorContentsViewBean> topicFloorContents) {
        boolean bannerEmpty = CollectionUtils2.isCollectionEmpty(topicFloorContents);
        boolean flipperEmpty = CollectionUtils2.isCollectionEmpty(noteFloorContents);
        if (bannerEmpty && flipperEmpty) {
            reset();
            return;
        }

        if (bannerEmpty) {
            bannerLayout.setVisibility(View.GONE);
        } else {
            bannerLayout.setVisibility(View.VISIBLE);
            // An exception from banner binding is caught here, so flipper binding below still
            // runs.
            try {
                bindBanner(topicFloorContents);
            } catch (Exception e) {

            }
        }

        if (flipperEmpty) {
            flipperLayout.setVisibility(View.GONE);
        } else {
            flipperLayout.setVisibility(View.VISIBLE);
            bindFlipper(noteFloorContents);
        }
    }

    /**
     * Sizes the three banner images from the screen width, using a 375-wide design. With a 1080 px
     * screen, imageWidth is 1080*77/375 = 221 after integer division, and imageHeight is
     * 221*100/71 = 311. Only the height field of each image's existing layout params is written.
     */
    private void updateImageHeights() {
        int width = BaseInfoHelper.getScreenWidth();
        int imageWidth = width * 77 / 375;
        int imageHeight = imageWidth * 100 / 71;
        ViewGroup.LayoutParams thirdParams = imageThree.getLayoutParams();
        thirdParams.height = imageHeight;
        ViewGroup.LayoutParams firstParams = imageOne.getLayoutParams();
        firstParams.height = imageHeight;
        ViewGroup.LayoutParams secondParams = imageTwo.getLayoutParams();
        secondParams.height = imageHeight;
    }

    /**
     * Binds at most three items, and items past the third are ignored. Groups for missing slots
     * are hidden, and groups for filled slots are made visible again.
     */
    private void bindBanner(List<NoteFloorContentsViewBean> data) {
        // titleOne is null until initView has run, and binding is skipped in that case.
        if (titleOne == null) {
            return;
        }
        try {
            int size = data.size();
            if (size > 0) {
                NoteFloorContentsViewBean bean = data.get(0);
                titleOne.setText(bean.getTitle());
                String imageUrl = bean.getImageUrl();
                imageOne.setOnClickListener(new NoteFloorClickListener(bean, mPresenter, null));
                loadImage(imageOne, imageUrl);
                imageOne.setOnClickListener(new NoteFloorClickListener(bean, mPresenter, null));
                // Slot visibility follows the list size: with one item both extra groups are
                // hidden, with two items only the third group is hidden, and with three or more
                // items both are shown.
                if (size == 1) {
                    secondItemGroup.setVisibility(View.GONE);
                    thirdItemGroup.setVisibility(View.GONE);
                } else {
                    secondItemGroup.setVisibility(View.VISIBLE);
                    bean = data.get(1);
                    titleTwo.setText(bean.getTitle());
                    imageUrl = bean.getImageUrl();
                    loadImage(imageTwo, imageUrl);
                    imageTwo.setOnClickListener(new NoteFloorClickListener(bean, mPresenter, null));
                    if (size == 2) {
                        thirdItemGroup.setVisibility(View.GONE);
                    } else {
                        thirdItemGroup.setVisibility(View.VISIBLE);
                        bean = data.get(2);
                        titleThree.setText(bean.getTitle());
                        imageUrl = bean.getImageUrl();
                        loadImage(imageThree, imageUrl);
                        imageThree.setOnClickListener(new NoteFloorClickListener(bean, mPresenter, null));

                        // Image heights are recalculated here only in the branch where a third
                        // item is bound.
                        updateImageHeights();

                    }
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Rebuilds the flipper from scratch. It stops flipping, removes the old children and clears
     * the animation first, so repeated state updates do not add children on top of earlier ones.
     * Each item becomes one TextView.
     */
    private void bindFlipper(List<NoteFloorContentsViewBean> data) {
        if (flipper == null) {
            return;
        }
        flipper.stopFlipping();
        flipper.removeAllViews();
        flipper.clearAnimation();
        if (data.isEmpty()) {
            flipperIcon.setVisibility(View.GONE);
            flipper.setVisibility(View.GONE);
        } else {
            flipperIcon.setVisibility(View.VISIBLE);
            flipper.setVisibility(View.VISIBLE);
            int textColor = getContext().getResources().getColor(R.color.app_color_description);
            // A single params object, centred vertically, is passed to every child line.
            FrameLayout.LayoutParams flipperParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            flipperParams.gravity = Gravity.CENTER_VERTICAL;
            for (int i = 0; i < data.size(); i++) {
                TextView textView = createContentView(data.get(i), i, textColor);
                flipper.addView(textView, flipperParams);
            }
            // Automatic flipping starts only when there is more than one line, so a single entry
            // stays still.
            if (flipper.getChildCount() > 1) {
                flipper.startFlipping();
            }
        }
    }

    /**
     * Builds one flipper line of 14dp text on a single line, ellipsized at the end. Its tag is a
     * map holding the bean under "content" and its index under "position", which onClick reads
     * back.
     */
    @NonNull
    private TextView createContentView(NoteFloorContentsViewBean noteFloorContent, int pos, int textColor) {
        String content = noteFloorContent.getContent();
        TextView textView = new TextView(getContext());
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        textView.setText(content);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        Map<String, Object> content1 = new HashMap<>();
        content1.put("content", noteFloorContent);
        content1.put("position", pos);
        textView.setTag(content1);
        // The floor itself handles the click and tells lines apart by their tags.
        textView.setOnClickListener(this);
        return textView;
    }

    /**
     * Handles two tag shapes. A map tag from createContentView builds an Fw_ContentBlock record
     * and opens the page through openPageWithParams. A tag that is the bean itself opens the page
     * through openPage, with no record.
     */
    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        if (tag instanceof Map) {
            Map<String, Object> content = (Map) tag;
            Object o = content.get("content");
            Object pos = content.get("position");
            if ((o instanceof NoteFloorContentsViewBean)
                    && (pos instanceof Integer)) {
                NoteFloorContentsViewBean t = (NoteFloorContentsViewBean) o;
                int position = (int) pos;
                String api = t.getApi();
                String params = t.getParams();
                try {
                    MutualRecord.MutualRecordBuilder builder = MutualRecord.newBuilder()
                            .setClickId("Fw_ContentBlock")
                            .setPageId("FwHomePageNative")
                            .setIdentification("Fw_ContentBlock");
                    // When params is present it is parsed as a JSON object and the api is added to
                    // it. The result is attached as "protocol" and the line index as "sequence".
                    // Params with no text give a record without click params.
                    if (!TextUtils.isEmpty(params)) {
                        // Text that does not parse to a JSON object makes the parse or the cast
                        // throw. The catch below then reports the failure, and no page is opened.
                        JSONObject jsonObject = (JSONObject) JSON.parse(params);
                        jsonObject.put("api", api);
                        builder.setClickParams(JdmaTracker.toParamArray(
                                TrackParam.of("protocol", jsonObject.toJSONString()),
                                TrackParam.of("sequence", position)
                        ));
                    }
                    mPresenter.openPageWithParams(getContext(), api, params, builder.build());
                } catch (Exception e) {

                    HashMap<String, String> extraParams = new HashMap<>();
                    extraParams.put("code", "-1");
                    extraParams.put("msg", String.valueOf(e.getMessage()));
                    // The failure is reported as a note_jump_fail event with code -1.
                    // String.valueOf turns a null message into the text "null".
                    ServiceReporter.reportEventWithMap("note_jump_fail", "JmNoteFloor", extraParams);
                    e.printStackTrace();
                }
            }
        }
        if (tag instanceof NoteFloorContentsViewBean) {
            NoteFloorContentsViewBean data = (NoteFloorContentsViewBean) tag;
            mPresenter.openPage(getContext(), data.getApi(), data.getParams());
        }
    }

    /**
     * Loads the image with rounded corners of 4dp, converted to pixels for the image view's
     * context.
     */
    private void loadImage(ImageView imageView, String url) {
        int radius = DensityUtils.dp2px(imageView.getContext(), 4);
        ImageLoader2.loadRoundedImage(url, imageView, radius, R.drawable.not_loading, R.drawable.not_loading);
    }

    /**
     * A static nested listener for one banner image. It holds only the bean, the presenter and a
     * track code, not the enclosing floor.
     */
    private static class NoteFloorClickListener implements View.OnClickListener {

        private NoteFloorPresenter presenter;
        private NoteFloorContentsViewBean item;
        private String trackCode;

        public NoteFloorClickListener(NoteFloorContentsViewBean bean, NoteFloorPresenter presenter, String trackCode) {
            this.item = bean;
            this.presenter = presenter;
            this.trackCode = trackCode;
        }

        @Override
        public void onClick(View v) {
            if (item == null || presenter == null) {
                return;
            }

            String params = item.getParams();
            String api = item.getApi();

            // The index for the record comes from the clicked view's id: img_one gives 0, img_two
            // gives 1 and any other id gives 2.
            int position;
            if (R.id.img_one == v.getId()) {
                //第一张图
                position = 0;
            } else if (R.id.img_two == v.getId()) {
                //第二张图
                position = 1;
            } else {
                position = 2;
            }
            try {
                MutualRecord.MutualRecordBuilder builder = MutualRecord.newBuilder()
                        .setClickId("Fw_PromoteBooth")
                        .setPageId("FwHomePageNative")
                        .setIdentification("Fw_PromoteBooth");
                if (!TextUtils.isEmpty(params)) {
                    JSONObject jsonObject = (JSONObject) JSON.parse(params);
                    jsonObject.put("api", api);
                    builder.setClickParams(JdmaTracker.toParamArray(
                            TrackParam.of("protocol", jsonObject.toJSONString()),
                            TrackParam.of("sequence", position)
                    ));
                    // Extra Touchstone info is added only for the first image, only when a track
                    // code is set, and only inside the branch where params is present.
                    if (position == 0 && !TextUtils.isEmpty(trackCode)) {
                        builder.setExtraInfo(TouchstoneJsonBuilder.buildTouchstoneJson(trackCode));
                    }
                }

                presenter.openPageWithParams(v.getContext(), api, params, builder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Image heights are recomputed when the configuration changes. The null checks skip this until
     * initView has bound the three images.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (imageOne != null && imageTwo != null && imageThree != null) {
            updateImageHeights();
        }
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        // The same more-than-one-child check as in bindFlipper, so a single static line is left
        // alone.
        if (flipper != null && flipper.getChildCount() > 1) {
            flipper.stopFlipping();
        }
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        if (flipper != null && flipper.getChildCount() > 1) {
            flipper.startFlipping();
        }
    }

    @Override
    public void refresh() {
        // Requests data for this floor's code(). The result arrives through the UI state observed
        // in initView.
        viewModel.requestData(code());
    }
}
