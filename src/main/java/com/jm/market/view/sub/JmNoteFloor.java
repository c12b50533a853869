/*
 * Renders a marketing floor with two independently shown parts: up to three topic images with
 * titles, and a ViewFlipper that cycles single-line note texts. The presenter created in
 * setPresenter supplies data through renderContent, which hides each part when its list is empty
 * and otherwise binds it. The first topic image also waits on an A/B test request that chooses its
 * picture and attaches the returned tag to its click listener. Taps on topics and notes build a
 * JmRouter with tracking parameters and hand navigation to the presenter, while fragment pause and
 * resume stop and restart the flipper.
 */
package com.jm.market.view.sub;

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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jm.market.ABTestTagParser;
import com.jm.market.MarketTracker;
import com.jm.market.R;
import com.jm.market.entity.MobileFwMarketBuf;
import com.jm.market.presenter.sub.NoteFloorPresenter;
import com.jm.market.view.JmFwFloorBase;
import com.jm.performance.util.BaseInfoHelper;
import com.jm.performance.zwx.PerformanceParam;
import com.jm.performance.zwx.PerformanceTracker;
import com.obdanor.mutual.JmRouter;
import com.obdanor.net.ABTestApi;
import com.obdanor.protocol.buf.ABTestBuf;
import com.obdanor.util.UrlUtils;
import com.meltatix.helper.ImageLoadHelper;
import com.meltatix.utils.CollectionUtils;

import contract.NoteFloorView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import observer.BaseObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Acts both as the view the presenter renders into and as the shared click listener for every note
 * TextView created in bindNoteFloors.
 */
public class JmNoteFloor extends JmFwFloorBase<NoteFloorPresenter> implements NoteFloorView, View.OnClickListener {

    /**
     * Parent of the title, image and group views for the three topic slots; it is hidden as a
     * whole when there are no topics.
     */
    private ConstraintLayout topContainer;

    /**
     * Constraint groups that toggle the second and third topic slots as units; bindTopicFloors
     * shows them only when enough topics exist.
     */
    private Group secondaryGroup;
    private Group tertiaryGroup;

    private TextView firstTitle;
    private TextView secondTitle;
    private TextView thirdTitle;

    private ImageView firstImage;
    private ImageView secondImage;
    private ImageView thirdImage;


    private LinearLayout noteContainer;
    private ImageView noteIcon;
    private ViewFlipper noteFlipper;


    @Override
    public int getLayoutID() {
        return R.layout.mkt_layout_floor_note;

    }

    // initialize views
    @Override
    public void initView() {
        super.initView();

        topContainer = contentView.findViewById(R.id.topic_container);

        noteContainer = (LinearLayout) contentView.findViewById(R.id.note_container);

        // Topic and note views are looked up under their own containers, so the two container
        // lookups above must run first.
        secondaryGroup = (Group) topContainer.findViewById(R.id.group_secondary);
        tertiaryGroup = (Group) topContainer.findViewById(R.id.group_tertiary);

        firstTitle = (TextView) topContainer.findViewById(R.id.title_first);
        secondTitle = (TextView) topContainer.findViewById(R.id.title_second);
        thirdTitle = (TextView) topContainer.findViewById(R.id.title_third);

        firstImage = (ImageView) topContainer.findViewById(R.id.first_image);
        secondImage = (ImageView) topContainer.findViewById(R.id.second_image);
        thirdImage = (ImageView) topContainer.findViewById(R.id.third_image);

        noteIcon = (ImageView) noteContainer.findViewById(R.id.note_icon);
        noteFlipper = (ViewFlipper) noteContainer.findViewById(R.id.note_flipper);


        // refresh data
        refresh();
    }

    /**
     * request a/b test
     *
     * @param content    the first topic
     * @param defaultUrl image used when the test gives no valid image
     */
    private void requestAbTest(final MobileFwMarketBuf.TopicFloorContent content, final String defaultUrl) {
        // The first image is loaded only once this request answers, with either the configured
        // imageUrl or defaultUrl; bindTopicFloors has already attached a listener without a tag,
        // which both callbacks replace.
        ABTestApi.fetch("fwsc", "fwsc_215")
                .Z3(AndroidSchedulers.c())
                .subscribe(new BaseObserver<ABTestBuf.ABTestResp>() {
                    @Override
                    public void onNext(@NotNull ABTestBuf.ABTestResp abTestResp) {
                        String config = abTestResp.getConfig();
                        String tag = abTestResp.getTag();
                        // Replaces the untagged listener so a click on the first image carries
                        // this tag; TopicClickListener uses it only for position 0 and a non-empty
                        // route.
                        firstImage.setOnClickListener(new TopicClickListener(content, mPresenter, tag));
                        // The config is read as a JSON object; an empty config or an imageUrl that
                        // fails UrlUtils.isUrl falls through to defaultUrl, so the image is loaded
                        // exactly once on this path.
                        if (!TextUtils.isEmpty(config)) {
                            JSONObject jsonObject = JSON.parseObject(config);
                            String url = jsonObject.getString("imageUrl");
                            if (UrlUtils.isUrl(url)) {
                                loadImage(firstImage, url);
                                return;
                            }
                        }
                        loadImage(firstImage, defaultUrl);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the default image and an untagged listener are used, and the
                        // error is reported with code -1; String.valueOf turns a null message into
                        // the text "null".
                        loadImage(firstImage, defaultUrl);
                        firstImage.setOnClickListener(new TopicClickListener(content, mPresenter, null));
                        HashMap<String, String> map = new HashMap<>();
                        map.put("code", "-1");
                        map.put("msg", String.valueOf(e.getMessage()));
                        MarketTracker.report("service_ABTest", "service", map);
                    }
                });
    }

    @Override
    public void renderContent(List<MobileFwMarketBuf.TopicFloorContent> topic, List<MobileFwMarketBuf.NoteFloorContent> note) {
        // Each part is toggled on its own, so the floor can show topics only, notes only, or
        // neither.
        if (CollectionUtils.isEmpty(topic)) {
            topContainer.setVisibility(View.GONE);
        } else {
            topContainer.setVisibility(View.VISIBLE);
            // An exception while binding topics is dropped here, leaving the topic container
            // visible with whatever was bound before the failure.
            try {
                bindTopicFloors(topic);
            } catch (Exception e) {

            }
        }

        if (CollectionUtils.isEmpty(note)) {
            noteContainer.setVisibility(View.GONE);
        } else {
            noteContainer.setVisibility(View.VISIBLE);
            bindNoteFloors(note);
        }
    }

    // handle configuration change events
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // update views' size
        if (null != firstImage
                && null != secondImage
                && null != thirdImage) {
            updateImageHeights();
        }
    }

    // override this method to handle actions embedded in contentview
    @Override
    public void onClick(View v) {
        Object tag = v.getTag();

        // Note TextViews from bindNoteFloors carry a map with the NoteFloorContent under content
        // and its list index under position; both types are checked before casting, so any other
        // tag is ignored.
        if (tag instanceof Map) {
            Object content = ((Map) tag).get("content");
            Object position = ((Map) tag).get("position");
            if (content instanceof MobileFwMarketBuf.NoteFloorContent && position instanceof Integer) {
                MobileFwMarketBuf.NoteFloorContent content1 = (MobileFwMarketBuf.NoteFloorContent) content;
                int posi = (Integer) position;
                String api = content1.getApi();
                String route = content1.getParams();
                try {
                    JmRouter.Builder jmRouterBuilder = JmRouter.builder().setSource("Fw_ContentBlock").
                            setPage("FwHomePageNative").setModule("Fw_ContentBlock");
                    // A non-empty params string must parse to a JSON object; api is added to it
                    // and the object plus the index are sent as tracking data. A parse error or
                    // non-object JSON throws, which skips the jump and reports note_jump_fail
                    // instead.
                    if (!TextUtils.isEmpty(route)) {
                        JSONObject json = (JSONObject) JSON.parse(route);
                        json.put("api", api);
                        jmRouterBuilder.setTrackParams(PerformanceTracker.merge(
                                PerformanceParam.of("protocol", json.toJSONString()),
                                PerformanceParam.of("sequence", posi)));
                    }
                    mPresenter.jump(getContext(), api, route, jmRouterBuilder.build());
                } catch (Exception e) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("code", "-1");
                    map.put("msg", String.valueOf(e.getMessage()));
                    MarketTracker.report("note_jump_fail", "JmNoteFloor", map);
                    e.printStackTrace();
                }
            }

        }
        // click on note string, do routing
        if (tag instanceof MobileFwMarketBuf.NoteFloorContent) {
            MobileFwMarketBuf.NoteFloorContent noteContent = (MobileFwMarketBuf.NoteFloorContent) tag;
            mPresenter.openNote(getContext(), noteContent.getApi(), noteContent.getParams());
        }

    }

    // stop flipping while the fragment is paused
    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        // Matching the check in bindNoteFloors, flipping is stopped and restarted only when there
        // are two or more notes; a single note never flips.
        if (noteFlipper != null && noteFlipper.getChildCount() > 1) {
            noteFlipper.stopFlipping();
        }
    }

    // resume flipping when the fragment is resumed
    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        if (noteFlipper != null && noteFlipper.getChildCount() > 1) {
            noteFlipper.startFlipping();
        }
    }

    @Override
    protected NoteFloorPresenter setPresenter() {
        return new NoteFloorPresenter(this);
    }

    // bind up to three topics to the top container
    private void bindTopicFloors(final List<MobileFwMarketBuf.TopicFloorContent> content) {
        // Returns early when initView has not run yet and the views are still null.
        if (null == firstTitle) {
            return;
        }
        try {
            // renderContent calls this only with a non-empty list, and topics after the third are
            // ignored; for example, two topics fill the first and second slots and hide the third
            // group.
            int countOfContent = content.size();


            MobileFwMarketBuf.TopicFloorContent firstContent = content.get(0);
            firstTitle.setText(firstContent.getTitle());
            String url = firstContent.getImageUrl();
            // A listener without an A/B tag is attached at once so the first image is clickable
            // before the A/B request answers; the image itself is loaded by requestAbTest.
            firstImage.setOnClickListener(new TopicClickListener(firstContent, mPresenter, null));
            requestAbTest(firstContent, url);


            // When only one topic is present, both the second and third groups are hidden. Groups
            // are shown again when a later render brings more topics.
            if (countOfContent == 1) {
                this.secondaryGroup.setVisibility(View.GONE);//第二个group消失
                this.tertiaryGroup.setVisibility(View.GONE);//第三个group也消失
                return;
            }

            this.secondaryGroup.setVisibility(View.VISIBLE);
            MobileFwMarketBuf.TopicFloorContent secondContent = content.get(1);
            secondTitle.setText(secondContent.getTitle());
            loadImage(secondImage, secondContent.getImageUrl());
            secondImage.setOnClickListener(new TopicClickListener(secondContent, mPresenter, null));

            if (countOfContent == 2) {
                this.tertiaryGroup.setVisibility(View.GONE);
                return;
            }

            this.tertiaryGroup.setVisibility(View.VISIBLE);
            MobileFwMarketBuf.TopicFloorContent thirdContent = content.get(2);
            thirdTitle.setText(thirdContent.getTitle());
            loadImage(thirdImage, thirdContent.getImageUrl());
            thirdImage.setOnClickListener(new TopicClickListener(thirdContent, mPresenter, null));


            // Heights are set here only on the three-topic path, since the early returns for one
            // or two topics skip it; onConfigurationChanged recalculates them as well.
            updateImageHeights();
        } catch (Exception e) {

        }


    }

    // bind data to flipper
    private void bindNoteFloors(List<MobileFwMarketBuf.NoteFloorContent> list) {

        if (null == noteFlipper) {
            return;
        }

        // The flipper is stopped and emptied before rebuilding, so views and animation from an
        // earlier render do not remain after a refresh.
        noteFlipper.stopFlipping();
        noteFlipper.removeAllViews();
        noteFlipper.clearAnimation();

        if (list.size() == 0) {
            noteIcon.setVisibility(View.GONE);
            noteFlipper.setVisibility(View.GONE);
        } else {
            noteIcon.setVisibility(View.VISIBLE);
            noteFlipper.setVisibility(View.VISIBLE);

            // One color and one layout params object are shared by all note views; each view is
            // single-line with an end ellipsis, so long notes are cut rather than wrapped.
            int textColor = getContext().getResources().getColor(R.color.f_c_333333);
            FrameLayout.LayoutParams flipParam = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            flipParam.gravity = Gravity.CENTER_VERTICAL;

            for (int i = 0; i < list.size(); i++) {
                MobileFwMarketBuf.NoteFloorContent content = list.get(i);
                String noteContent = content.getContent();
                TextView tv = new TextView(getContext());
                tv.setTextColor(textColor);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
                tv.setText(noteContent);
                tv.setSingleLine();
                tv.setEllipsize(TextUtils.TruncateAt.END);
                // The tag map holds the item and its index i, which onClick reads back and sends
                // as the tracking sequence.
                Map<String, Object> map = new HashMap<>();
                map.put("content", content);
                map.put("position", i);
                tv.setTag(map);
                tv.setOnClickListener(this);//点击
                noteFlipper.addView(tv, flipParam);
            }
            //　only start flipping when count of elements is greater than 1
            if (noteFlipper.getChildCount() > 1) {
                noteFlipper.startFlipping();
            }
        }
    }

    /**
     * Handles a tap on one topic image using the content, presenter and optional A/B tag captured
     * when the listener was created; being static, it reaches the floor only through these fields.
     */
    private static class TopicClickListener implements View.OnClickListener {
        private MobileFwMarketBuf.TopicFloorContent topicContent;
        private NoteFloorPresenter presenter;
        private String tag;

        public TopicClickListener(MobileFwMarketBuf.TopicFloorContent topicContent, NoteFloorPresenter presenter, String tag) {
            this.topicContent = topicContent;
            this.presenter = presenter;
            this.tag = tag;
        }

        @Override
        public void onClick(View view) {
            if (null == topicContent || null == presenter) {
                return;
            }
            String route = topicContent.getParams();
            String api = topicContent.getApi();
            int position = 0;
            // Position comes from the clicked view id: first_image gives 0, second_image 1, and
            // any other view, including third_image, 2.
            int viewID = view.getId();
            if (R.id.first_image == viewID) {
                position = 0;
            } else if (R.id.second_image == viewID) {
                position = 1;
            } else {
                position = 2;
            }
            try {
                JmRouter.Builder jmRouterBuilder = JmRouter.builder().setSource("Fw_PromoteBooth").
                        setPage("FwHomePageNative").setModule("Fw_PromoteBooth");
                // Tracking data and A/B extra params are added only when params is non-empty, and
                // the tag is parsed only for the first image and when it is non-empty. A parse
                // failure skips the jump and only prints the stack trace.
                if (!TextUtils.isEmpty(route)) {
                    JSONObject json = (JSONObject) JSON.parse(route);
                    json.put("api", api);
                    jmRouterBuilder.setTrackParams(PerformanceTracker.merge(
                            PerformanceParam.of("protocol", json.toJSONString()),
                            PerformanceParam.of("sequence", position)));
                    if (position == 0) {
                        if (!TextUtils.isEmpty(tag)) {
                            jmRouterBuilder.setExtraParams(ABTestTagParser.parse(tag));
                        }
                    }
                }
                presenter.jump(view.getContext(), api, route, jmRouterBuilder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void loadImage(ImageView img, String url) {
        // Loads with the default background as placeholder and corners rounded through
        // ImageLoadHelper.roundCorners with 4.
        ImageLoadHelper.loadImage(url, img, R.drawable.mkt_img_default_bg, ImageLoadHelper.roundCorners(img.getContext(), 4));
    }

    // image height follows the screen width so the images keep their ratio
    private void updateImageHeights() {
        int width = BaseInfoHelper.getScreenWidth();
        // Integer division truncates at each step: a 1080 px screen gives 1080*77/375 = 221, then
        // 221*100/71 = 311 px, used for all three images.
        int imgheight = width * 77 / 375 * 100 / 71;
        thirdImage.getLayoutParams().height = imgheight;
        firstImage.getLayoutParams().height = imgheight;
        secondImage.getLayoutParams().height = imgheight;
    }
}
