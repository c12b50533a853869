package com.jd.jmworkstation.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.WebviewBasicActivity;
import com.jd.jmworkstation.adapter.CommentListAdapter;
import com.jd.jmworkstation.data.entity.ImageContent;
import com.jd.jmworkstation.data.protocolbuf.ServiceNoBuf.GetImageTextCommentListResp;
import com.jd.jmworkstation.data.protocolbuf.ServiceNoBuf.GetImageTextDetailResp;
import com.jd.jmworkstation.data.protocolbuf.ServiceNoBuf.ImageTextCollectionResp;
import com.jd.jmworkstation.data.protocolbuf.ServiceNoBuf.ImageTextComment;
import com.jd.jmworkstation.data.protocolbuf.ServiceNoBuf.ImageTextCommentResp;
import com.jd.jmworkstation.data.protocolbuf.ServiceNoBuf.ImageTextDetail;
import com.jd.jmworkstation.data.protocolbuf.ServiceNoBuf.UpvoteResp;
import com.jd.jmworkstation.logic.upload.task.ImageUploadResponse;
import com.jd.jmworkstation.logic.upload.ImageUploader;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
import com.jd.jmworkstation.helper.AccountHelper;
import com.jd.jmworkstation.helper.DialogHelper;
import com.jd.jmworkstation.helper.ImagePreviewHelper;
import com.jd.jmworkstation.net.event.NetEvent;
import com.jd.jmworkstation.net.core.NetConstants;
import com.jd.jmworkstation.net.core.NetResponse;
import com.jd.jmworkstation.jmview.utils.ViewUtils2;
import com.jd.jmworkstation.util.crypto.Base64Util;
import com.jm.ui.util.DensityUtils;
import com.jd.push.ImageUtils;
import com.jd.jmworkstation.utils.MediaUtils;
import com.jd.jmworkstation.utils.StringUtils2;
import com.jd.jmworkstation.utils.ToastUtil;
import com.meltatix.utils.CommonUtils;
import com.jd.jmworkstation.view.GoodViewAnimator;
import com.jd.jmworkstation.view.dragsort.dragrecyclerview.DragRecyclerAdapter;
import com.jd.jmworkstation.view.dragsort.dragrecyclerview.DragViewHolder;
import com.meltatix.imagebrowse.view.BasePickerView;
import com.jd.jmworkstation.widget.FilterEmojiTextWacher;
import com.jd.jmworkstation.widget.ForumImagePicker;
import com.jd.jmworkstation.widget.jmwebviewcore.JMWebViewWrapper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @title: 服务号详情
 */

public class ServiceNOMsgDetailActivity extends WebviewBasicActivity implements SwipeRefreshLayout.OnRefreshListener, CommentListAdapter.RequestLoadMoreListener
{

    /**
     * Set in startActivityForResult from the outgoing intent's "callbackId" extra, and used to
     * answer the JS bridge when the gallery request 1002 finishes.
     */
    private String callbackId;
    /**
     * Message code that the worker thread in onActivityResult sends to mHandler with the Base64
     * photo string; handleJsMessage turns it into a bridge callback.
     */
    private final int MSG_HANDLE_PICK_PHOTO_RESULT = 3;
    /**
     * Sheet that currently offers camera, gallery or cancel; back press and the cancel button
     * dismiss it.
     */
    private SelectPicView selectPicView;
    /**
     * URI of the photo being added: takePhoto sets it before the camera opens, and addPicture sets
     * it from the gallery result; addPicture clears it after a successful add, and the cancel
     * button clears it.
     */
    private Uri picUri;
    /**
     * Holds the images attached to the comment being written; each ImageContent's flags field
     * tracks its upload state across checkAll and the upload callbacks.
     */
    private ForumImagePicker image_picker;

    //服务号名称
    private String serviceName;
    //服务号头像
    private String serviceLogo;
    //图文详情id
    private long imageTextId;
    //图文消息标题
    private String shareTitle;
    //图文消息链接
    private String shareUrl;
    //动态详情实体
    private ImageTextDetail imageTextDetail;

    //赞
    private View ll_zan;
    /**
     * Header views that initHeadView binds; updateHeadView fills them from the loaded detail, and
     * the vote reply handler updates them after a like or dislike succeeds.
     */
    private TextView tv_zan_num;
    private ImageView iv_zan;
    //踩
    private View ll_cai;
    /**
     * Dislike counter and icon, kept in step with the like pair by the same code paths.
     */
    private TextView tv_cai_num;
    private ImageView iv_cai;
    //收藏
    private ImageView iv_shoucang;
    //查看
    private TextView tv_look;
    //时间
    private TextView tv_post_time;
    //发布吐槽
    private Button bt_send;
    /**
     * Panel around the image picker; iv_photo toggles it, and it is hidden when the list is
     * touched or the reply editor opens.
     */
    private View image_pick_layout;
    //跳转评论按钮
    private View iv_pinglun;
    //跳转原文按钮
    private View iv_yuanwen;
    /**
     * Two alternate bottom bars: action_bar is the collapsed reply prompt and action_do the open
     * editor; the touch listener and the tv_reply click swap them so only one is visible.
     */
    private View action_bar;
    private View action_do;
    /**
     * Collapsed reply prompt; after the list is touched it shows a red draft marker when the
     * editor still holds text.
     */
    private TextView tv_reply;
    private EditText et_reply;
    /**
     * Trimmed editor text captured on each list touch; only used there to pick the draft or empty
     * label.
     */
    private String replyContent;

    /**
     * Hosts the header (post and web view) at position 0 followed by the comments.
     */
    private RecyclerView recyclerView;
    /**
     * Backing list of the adapter; the refresh path replaces it with a new list and hands that
     * same list to setNewData, and load-more appends to it in place.
     */
    private List<ImageTextComment> data;
    /**
     * Pull-to-refresh container; its spinner is stopped at the end of every handled network reply.
     */
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private CommentListAdapter adapter;
    /**
     * Floating "+1" or text animation shown over the view a vote or bookmark acted on.
     */
    private GoodViewAnimator goodView;
    /**
     * Non-cancellable upload progress bar; while it shows, back press does nothing so the post in
     * progress is not left.
     */
    private PostProgressView progressTipView;
    private LinearLayoutManager layoutManager;
    //评论列表当前页
    private int mPage;
    //选择图片来源
    public static final int SELECT_PIC_BY_TAKE_PHOTO = 1;
    /**
     * Request codes passed to MediaUtils and matched in onActivityResult; they differ from the
     * 1001 and 1002 codes handled there for web-page requests.
     */
    public static final int SELECT_PIC_BY_PICK_PHOTO = 2;

    /**
     * Runs on the activity handler: a photo result message forwards its String payload to the
     * saved JS callback and ignores any other payload, and message 4 shows the share button.
     */
    @Override
    public void handleJsMessage(Message msg)
    {
        switch (msg.what)
        {
            case MSG_HANDLE_PICK_PHOTO_RESULT:
                Object value = msg.obj;
                if (value instanceof String)
                {
                    // Uses the callbackId captured when the gallery activity was started, so only
                    // the most recent request is answered.
                    njBridge.doCallBackJS(callbackId, "success", (String) value);
                }
                break;
            case 4:
                showShareButton();
                break;
        }
    }

    /**
     * Layout that must contain the bottom bars, picker, refresh layout and recycler view looked up
     * in initViews.
     */
    @Override
    public int getLayoutID()
    {
        return R.layout.activity_servicenomsg;
    }

    /**
     * After the base handling, the right title button opens the share picker; an empty share URL
     * or title falls back to defaults, and these defaults are stored in the fields, so later
     * shares reuse them until updateHeadView sets shareUrl from the detail.
     */
    @Override
    public void onNavigationItemClick(View v)
    {
        super.onNavigationItemClick(v);
        if (v.getId() == R.id.jm_title_right1)
        {
            if (TextUtils.isEmpty(shareUrl))
            {
                shareUrl = getString(R.string.jm_default_share_url);
            }
            if (TextUtils.isEmpty(shareTitle))
            {
                shareTitle = getString(R.string.app_name);
            }
            showSelectShareView(shareUrl, shareTitle, getString(R.string.jm_share_desc));
        }
    }

    /**
     * Order matters: initData supplies the name, logo and id; initViews finds recyclerView, which
     * initAdapter and its header need; and requestData needs imageTextId.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        initData();
        initViews();
        initAdapter();
        requestData(true);
    }

    /**
     * Binds the bottom bars, the reply editor and picker, and the list, and installs the listeners
     * that switch between the collapsed prompt and the editor.
     */
    private void initViews()
    {
        mNavigationBarDelegate.setTitleResource(R.string.serviceno_msg_detail_title_text);
        action_bar = findViewById(R.id.ll_action_bar);
        action_do = findViewById(R.id.rel_action_do);
        tv_reply = (TextView) findViewById(R.id.tv_reply);
        // Clicks on these views, the header views and the picker sheet buttons all reach this
        // activity's onClick, which dispatches on view id.
        tv_reply.setOnClickListener(this);
        iv_pinglun = findViewById(R.id.iv_pinglun);
        iv_pinglun.setOnClickListener(this);
        iv_yuanwen = findViewById(R.id.iv_yuanwen);
        iv_yuanwen.setOnClickListener(this);
        iv_shoucang = (ImageView) findViewById(R.id.iv_shoucang);
        findViewById(R.id.iv_shoucang).setOnClickListener(this);
        et_reply = (EditText) findViewById(R.id.et_reply);
        //限制表情
        et_reply.addTextChangedListener(new FilterEmojiTextWacher(et_reply));
        image_pick_layout = findViewById(R.id.image_pick_layout);
        image_picker = (ForumImagePicker) findViewById(R.id.image_picker);
        bt_send = (Button) findViewById(R.id.bt_fasong);
        bt_send.setOnClickListener(this);
        // Must follow the findViewById for image_picker, since it configures that instance.
        initImagePicker();
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // Any touch on the list closes the keyboard and the image panel and collapses the editor
        // back to the prompt; returning false lets the list still scroll and handle clicks.
        recyclerView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                CommonUtils.hideSoftInput(ServiceNOMsgDetailActivity.this, et_reply);
                if (image_pick_layout.getVisibility() == View.VISIBLE)
                {
                    image_pick_layout.setVisibility(View.GONE);
                }
                action_do.setVisibility(View.GONE);
                action_bar.setVisibility(View.VISIBLE);
                // The label is chosen from the editor's current text, so a half-written comment
                // stays in the editor and is flagged as a draft rather than lost.
                replyContent = et_reply.getText().toString().trim();
                if (!TextUtils.isEmpty(replyContent))
                {
                    tv_reply.setText("[有草稿]");
                    tv_reply.setTextColor(getResources().getColor(R.color.jm_red_color));
                }
                else
                {
                    tv_reply.setText("有话要说");
                    tv_reply.setTextColor(getResources().getColor(R.color.color_text_forum_grey));
                }
                return false;
            }
        });
        // When scrolling settles, the floating button switches between jump-to-comments and
        // jump-to-article, depending on whether the header at position 0 is the first visible
        // item.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);
                int pos = layoutManager.findFirstVisibleItemPosition();
                // findFirstVisibleItemPosition returns -1 when no item is laid out; the buttons
                // are then left as they are.
                if (pos != -1)
                {
                    if (pos == 0)
                    {
                        iv_pinglun.setVisibility(View.VISIBLE);
                        iv_yuanwen.setVisibility(View.GONE);
                    }
                    else
                    {
                        iv_pinglun.setVisibility(View.GONE);
                        iv_yuanwen.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
        // Created once and reused for every vote and bookmark animation.
        goodView = new GoodViewAnimator(this);
    }

    /**
     * The data list must exist before the adapter, and the header is added before setAdapter so
     * that position 0 is the post from the first layout on.
     */
    private void initAdapter()
    {
        data = new ArrayList<>();
        adapter = new CommentListAdapter(data, this);
        initHeadView();
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this);
        // Comment rows fade in as they are bound.
        adapter.openLoadAnimation(CommentListAdapter.ALPHAIN);
    }

    /**
     * A missing or empty "imageTextId" extra leaves imageTextId at 0, and a non-numeric one makes
     * Long.parseLong throw NumberFormatException here during onCreate.
     */
    private void initData()
    {
        Intent intent = getIntent();
        serviceName = intent.getStringExtra("serviceName");
        serviceLogo = intent.getStringExtra("serviceLogo");
        String id = intent.getStringExtra("imageTextId");
        shareTitle = intent.getStringExtra("title");
        if (!TextUtils.isEmpty(id))
        {
            imageTextId = Long.parseLong(id);
        }
    }

    /**
     * Caps the picker at 10 images; tapping an image opens a preview of the whole list at that
     * position, and the add tile opens the source sheet.
     */
    private void initImagePicker()
    {
        image_picker.setLimit(10);
        image_picker.setOnItemClickListener(new DragRecyclerAdapter.OnItemClickListener2()
        {
            @Override
            public void onItemClick(DragViewHolder holder, int position)
            {
                ImagePreviewHelper.preview(mSelf, (ArrayList<ImageContent>) image_picker.getImages(),
                        holder.itemView, position);
            }
        });

        image_picker.setOnClickAddListener(new ForumImagePicker.OnClickAddListener()
        {
            @Override
            public void onClickAdd()
            {
                showSelectPicView();
            }
        });
    }

    /**
     * Hides the keyboard and shows a new sheet each time; the activity is passed as the click
     * listener, so the sheet's buttons reach the cancelBtn, takePhotoBtn and pickPhotoBtn cases of
     * onClick.
     */
    private void showSelectPicView()
    {
        CommonUtils.hideSoftInput((Activity) mSelf, null);
        selectPicView = new SelectPicView(ServiceNOMsgDetailActivity.this,
                ServiceNOMsgDetailActivity.this);
        selectPicView.setCancelable(true);
        selectPicView.show();
    }

    /**
     * A first-page call resets mPage to 0 and also reloads the post detail; mPage is then
     * incremented, so refresh asks for page 1 and two later load-more calls ask for pages 2 and 3,
     * with 10 comments per page. When a comment page fails, the reply handler decrements mPage, so
     * the next load-more retries the same page.
     */
    private void requestData(boolean isFirstPage)
    {
        if (isFirstPage)
        {
            mPage = 0;
            AuthorityManager.getInstance().requestImageTextDetail(imageTextId);
        }
        mPage++;
        AuthorityManager.getInstance().requestCommentList(imageTextId, 10, mPage);
    }

    /**
     * Builds the post header: the service name (or "--" when missing), the logo, the counters and
     * vote buttons, and the web view. The layout is inflated against the list's parent with
     * attachToRoot false, so only the adapter attaches it.
     */
    private void initHeadView()
    {
        View view = getLayoutInflater().inflate(R.layout.common_reply_detail_head_layout,
                (ViewGroup) recyclerView.getParent(), false);
        TextView tv_post_man = (TextView) view.findViewById(R.id.tv_post_man);
        ImageView iv_hp = (ImageView) view.findViewById(R.id.iv_hp);
        tv_post_man.setText(TextUtils.isEmpty(serviceName) ? "--" : serviceName);
        if (!TextUtils.isEmpty(serviceLogo))
        {
            ImageLoader.getInstance().displayImage(serviceLogo, iv_hp);
        }
        tv_post_time = (TextView) view.findViewById(R.id.tv_post_time);
        tv_zan_num = (TextView) view.findViewById(R.id.tv_zan_num);
        tv_cai_num = (TextView) view.findViewById(R.id.tv_cai_num);
        tv_look = (TextView) view.findViewById(R.id.tv_look);
        iv_zan = (ImageView) view.findViewById(R.id.iv_zan);
        iv_cai = (ImageView) view.findViewById(R.id.iv_cai);
        ll_zan = view.findViewById(R.id.ll_zan);
        ll_zan.setOnClickListener(this);
        ll_cai = view.findViewById(R.id.ll_cai);
        ll_cai.setOnClickListener(this);
        // Assigns the inherited mWebview, which must be set before initWebViewSetting configures
        // it.
        mWebview = (JMWebViewWrapper) view.findViewById(R.id.wb_post);
        mWebview.setLayerType_JM(View.LAYER_TYPE_NONE, null);
        initWebViewSetting();
        adapter.addHeaderView(view);
    }

    /**
     * Copies the loaded detail into the header; nothing happens while the detail is still null.
     */
    private void updateHeadView()
    {
        if (imageTextDetail != null)
        {
            tv_post_time.setText(imageTextDetail.getDatetime());
            int zan_num = imageTextDetail.getPraiseCount();
            // Counts above 10000 show a fixed max-number text, so 10000 is shown as "10000" and
            // 10001 as that text; views and dislikes use the same cutoff.
            if (zan_num > 10000)
            {
                tv_zan_num.setText(getString(R.string.max_number_text));
            }
            else
            {
                tv_zan_num.setText(String.valueOf(zan_num));
            }
            int cai_num = imageTextDetail.getReportCount();
            if (cai_num > 10000)
            {
                tv_cai_num.setText(getString(R.string.max_number_text));
            }
            else
            {
                tv_cai_num.setText(String.valueOf(cai_num));
            }
            int look_num = imageTextDetail.getVisitCount();
            if (look_num > 10000)
            {
                tv_look.setText(getString(R.string.max_number_text));
            }
            else
            {
                tv_look.setText(String.valueOf(look_num));
            }
            // The detail's text field is used as a URL: it is loaded into the web view and becomes
            // the link offered by the share button.
            shareUrl = imageTextDetail.getText();
            mWebview.loadUrl_JM(shareUrl);
            // The action value 0 means neither liked nor disliked, 1 liked and 2 disliked; any
            // other value leaves both icons as they were.
            switch (imageTextDetail.getAction())
            {
                case 0:
                    iv_zan.setImageResource(R.drawable.ic_zan);
                    iv_cai.setImageResource(R.drawable.ic_cai);
                    break;
                case 1:
                    iv_zan.setImageResource(R.drawable.ic_zan_done);
                    iv_cai.setImageResource(R.drawable.ic_cai);
                    break;
                case 2:
                    iv_zan.setImageResource(R.drawable.ic_zan);
                    iv_cai.setImageResource(R.drawable.ic_cai_done);
                    break;
            }
            // Collection status 1 shows the filled bookmark icon and any other value the empty
            // one.
            iv_shoucang.setImageResource(imageTextDetail.getCollectionStatus() == 1 ?
                    R.drawable.ic_shoucang_done : R.drawable.ic_shoucang);
        }
    }

    /**
     * Sends a vote: type 1 targets the post and other values a comment, action 1 is like and other
     * values dislike, and position is -1 for the post or the comment's adapter position. The reply
     * handler reads type, action and position back from the request extra to update the right
     * view.
     */
    public void doUpVote(long imageTextId, int type, int action, int position)
    {
        AuthorityManager.getInstance().upvote(imageTextId, type, action, position);
    }

    /**
     * Back press first closes the photo source sheet if it is showing; while the upload progress
     * view is showing, the press is swallowed.
     */
    @Override
    public void onBackPressedSupport()
    {
        if (selectPicView != null && selectPicView.isShowing())
        {
            selectPicView.dismiss();
            selectPicView = null;
        }
        else if (progressTipView != null && progressTipView.isShowing())
        {
            //不进行操作
        }
        else
        {
            super.onBackPressedSupport();
            if (selectShareDialog != null && selectShareDialog.isShowing())
            {
                selectShareDialog.dismiss();
                selectShareDialog = null;
            }
            else
            {
                super.onBackPressedSupport();
            }
        }
    }

    /**
     * Dispatches clicks from the activity's views, the header and the SelectPicView buttons by
     * view id; most actions that change server state first pass the login and request-failure
     * checks.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            // Opens the editor: the collapsed bar is swapped for the editor bar, the image panel
            // is closed and the keyboard is shown on the editor.
            case R.id.tv_reply:
                if (AccountHelper.checkNotLogin(mSelf, true)
                        || AccountHelper.checkRequestFailed(mSelf, true))
                {
                    //未登录和请求失败暂能拦截
                    return;
                }
                action_bar.setVisibility(View.GONE);
                action_do.setVisibility(View.VISIBLE);
                if (image_pick_layout != null && image_pick_layout.getVisibility() == View.VISIBLE)
                {
                    image_pick_layout.setVisibility(View.GONE);
                }
                CommonUtils.showSoftInput(this, et_reply);
                break;
            // Position 1 is the first comment because the header is 0; scrolling it to the top
            // with offset 0 jumps past the article. With no comments, a toast is shown instead.
            case R.id.iv_pinglun:
                if (adapter != null && adapter.getData().size() > 0)
                {
                    layoutManager.scrollToPositionWithOffset(1, 0);
                    iv_pinglun.setVisibility(View.GONE);
                    iv_yuanwen.setVisibility(View.VISIBLE);
                }
                else
                {
                    ToastUtil.show(this, R.string.no_replylist);
                }
                break;
            // Scrolls back to the header; this only happens when there is at least one comment,
            // otherwise the click does nothing.
            case R.id.iv_yuanwen:
                if (adapter != null && adapter.getData().size() > 0)
                {
                    recyclerView.scrollToPosition(0);
                    iv_pinglun.setVisibility(View.VISIBLE);
                    iv_yuanwen.setVisibility(View.GONE);
                }
                break;
            // Requests the opposite of the current bookmark state, 0 when it is 1 and 1 otherwise;
            // the bookmark reply handler reads that action from the request extra to update the
            // icon.
            case R.id.iv_shoucang:
                if (AccountHelper.checkNotLogin(mSelf, true)
                        || AccountHelper.checkRequestFailed(mSelf, true))
                {
                    //未登录和请求失败暂能拦截
                    return;
                }
                if (imageTextDetail != null)
                {
                    AuthorityManager.getInstance().collect(imageTextDetail.getImageTextId(),
                            imageTextDetail.getCollectionStatus() == 1 ? 0 : 1, -1);
                }
                else
                {
                    AuthorityManager.getInstance().collect(0, 0, -1);
                }
                break;
            // isShown is also false when an ancestor is hidden, so a panel hidden through its
            // parent is made visible on the next click.
            case R.id.iv_photo:
                if (image_pick_layout != null)
                {
                    image_pick_layout.setVisibility(image_pick_layout
                            .isShown() ? View.GONE : View.VISIBLE);
                }
                break;
            // Starts the send flow; checkAll decides between posting right away and uploading
            // images first.
            case R.id.bt_fasong:
                if (AccountHelper.checkNotLogin(mSelf, true)
                        || AccountHelper.checkRequestFailed(mSelf, true))
                {
                    //未登录和请求失败暂能拦截
                    return;
                }
                checkAll();
                break;
            // A like is sent only while the post has neither a like nor a dislike from this user;
            // otherwise a toast names the earlier choice. The request uses the imageTextId from
            // the intent, not the id in the loaded detail.
            case R.id.ll_zan:
                if (AccountHelper.checkNotLogin(mSelf, true)
                        || AccountHelper.checkRequestFailed(mSelf, true))
                {
                    //未登录和请求失败暂能拦截
                    return;
                }
                if (imageTextDetail != null)
                {
                    int action = imageTextDetail.getAction();
                    if (action == 0)
                    {
                        //未赞未踩时才可操作
                        doUpVote(imageTextId, 1, 1, -1);
                    }
                    else
                    {
                        ToastUtil.show(this, getString(R.string.zan_cai_remind_text, action
                                == 1 ? "赞" : "踩"));
                    }
                }
                else
                {
                    doUpVote(0, 1, 1, -1);
                }
                break;
            // Same rule as the like button, but action 0 asks for a dislike; a post that already
            // has a vote only gets the reminder toast.
            case R.id.ll_cai:
                if (AccountHelper.checkNotLogin(mSelf, true)
                        || AccountHelper.checkRequestFailed(mSelf, true))
                {
                    //未登录和请求失败暂能拦截
                    return;
                }
                if (imageTextDetail != null)
                {
                    int action = imageTextDetail.getAction();
                    if (action == 0)
                    {
                        //未赞未踩时才可操作
                        doUpVote(imageTextId, 1, 0, -1);
                    }
                    else
                    {
                        ToastUtil.show(this, getString(R.string.zan_cai_remind_text, action
                                == 1 ? "赞" : "踩"));
                    }
                }
                else
                {
                    doUpVote(0, 1, 1, -1);
                }
                break;
            // Clearing picUri here ensures that a photo URI from an abandoned attempt is not
            // reused by a later addPicture.
            case R.id.cancelBtn:
                if (selectPicView != null)
                {
                    picUri = null;
                    selectPicView.dismiss();
                }
                break;

            // takePhoto returns the URI where the camera will write; the sheet is closed only when
            // one was returned, so the user can choose again if it failed.
            case R.id.takePhotoBtn:
                picUri = MediaUtils.takePhoto(mSelf, SELECT_PIC_BY_TAKE_PHOTO);
                if (picUri != null)
                {
                    if (selectPicView != null)
                    {
                        selectPicView.dismiss();
                    }
                }
                break;

            // The gallery result carries its own URI, so picUri is not set here; addPicture reads
            // it from the result intent.
            case R.id.pickPhotoBtn:
                MediaUtils.pickPhoto(mSelf, SELECT_PIC_BY_PICK_PHOTO);
                if (selectPicView != null)
                {
                    selectPicView.dismiss();
                }
                break;
        }
    }

    /**
     * Posts the comment with the editor text and the given images. It is rejected with a toast
     * only when both the text is empty and there are no images, so an image-only comment goes out
     * with empty text; a null list is sent as an empty list.
     */
    public void doReply(List<ImageContent> data)
    {
        String content = et_reply.getText().toString().trim();
        if (TextUtils.isEmpty(content) && (data == null || data.isEmpty()))
        {
            ToastUtil.show(this, R.string.no_content_remind_text);
            return;
        }
        if (data == null)
        {
            data = new ArrayList<>();
        }
        AuthorityManager.getInstance().postComment(imageTextId, content, data);
    }

    /**
     * With no images, the comment is posted at once. If every image already has flags 1, it goes
     * straight to checkSendResult; otherwise the progress view is shown and each image not yet
     * uploaded, including earlier failures, is sent to ImageUploader.
     */
    private void checkAll()
    {
        if (!image_picker.getImages().isEmpty())
        {
            boolean allHandleOver = true;
            for (ImageContent image : image_picker.getImages())
            {
                if (image.flags == 0 || image.flags == 2)
                {
                    allHandleOver = false;
                    break;
                }
            }
            if (allHandleOver)
            {
                checkSendResult();
                return;
            }
            showProgressTip();
            // Every image about to be sent is reset to 0 before any upload starts, so the
            // completion check in the upload handler, which waits for no flag 0, cannot fire while
            // an old failure (2) is still being retried.
            for (ImageContent image : image_picker.getImages())
            {
                if (image.flags != 1)
                {
                    image.flags = 0;
                }
            }
            for (ImageContent image : image_picker.getImages())
            {
                if (image.flags != 1)
                {
                    // The tag carries the image's list index from indexOf and the ImageContent
                    // itself, so the upload result can mark the right entry.
                    ImageUploader.getInstance()
                            .upload(image.path, new ImageUploadTag(image_picker.getImages().indexOf
                                    (image), image));
                }
            }
        }
        else
        {
            doReply(null);
        }
    }

    /**
     * Attached to each upload so its response can be matched to this screen and to the image it
     * belongs to; the NetEvent handler ignores upload results whose tag is not of this type.
     */
    private class ImageUploadTag
    {
        public int index;
        public ImageContent image;

        public ImageUploadTag(int index, ImageContent image)
        {
            this.index = index;
            this.image = image;
        }
    }

    /**
     * Disables the send button and replaces any progress view still open with a new one starting
     * at the "posting" text.
     */
    private void showProgressTip()
    {
        bt_send.setEnabled(false);
        if (progressTipView != null)
        {
            progressTipView.dismiss();
            progressTipView = null;
        }
        progressTipView = new PostProgressView(mSelf);
        progressTipView.show();
    }

    /**
     * Re-enables the send button and closes the progress view if there is one.
     */
    private void dismissProgressTip()
    {
        bt_send.setEnabled(true);
        if (progressTipView != null)
        {
            progressTipView.dismiss();
            progressTipView = null;
        }
    }

    /**
     * Asks whether to post despite failed uploads. Confirming disables the send button against
     * repeat taps and posts with only the images that have flags 1; cancelling just closes the
     * dialog, since the button was already re-enabled by dismissProgressTip.
     */
    private void showConfirm(String msg)
    {
        DialogHelper.showConfirmDialog(mSelf, false,
                getString(R.string.dialog_title01),
                msg,
                getString(R.string.confirm), getString(R.string.cancel), new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        //禁止重复点击
                        bt_send.setEnabled(false);
                        List<ImageContent> data_success = new ArrayList<>();
                        for (ImageContent image : image_picker.getImages())
                        {
                            if (image.flags == 1)
                            {
                                data_success.add(image);
                            }
                        }
                        showProgressDialog("", true);
                        doReply(data_success);
                    }
                }, null);
    }

    /**
     * Counts images with flags 2. For example, three images with one failure close the progress
     * view and ask about "1" failed image; with no failures the comment is posted with every
     * image, and the progress view stays open.
     */
    private void checkSendResult()
    {
        int failCount = 0;
        for (ImageContent image : image_picker.getImages())
        {
            if (image.flags == 2)
            {
                failCount += 1;
            }
        }
        if (failCount > 0)
        {
            dismissProgressTip();
            showConfirm("您有" + failCount + "张图片发送失败，是否继续发帖?");
        }
        else
        {
            doReply(image_picker.getImages());
        }
    }

    /**
     * Cancelled results are ignored entirely, including the base handling. Camera and gallery
     * results add an attachment; 1001 forwards a scan result to the web page; 1002 turns a gallery
     * photo into Base64 for the web page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode != RESULT_CANCELED)
        {
            switch (requestCode)
            {
                case SELECT_PIC_BY_TAKE_PHOTO:
                case SELECT_PIC_BY_PICK_PHOTO:
                    addPicture(requestCode, data);
                    break;
                // The result string and the callback id both come from the returned intent here,
                // not from the saved callbackId field.
                case 1001:
                    if (data != null)
                    {
                        String result = data.getStringExtra("result");
                        String callbackId = data.getStringExtra("callbackId");
                        njBridge.doCallBackJS(callbackId, "success", result);
                    }
                    else
                    {
                        ToastUtil.show(mSelf, "识别二维码失败！");
                    }
                    break;
                // With a URI, the photo is decoded on a new thread; without one, the page gets the
                // error callback. A null result intent only shows a toast.
                case 1002:
                    if (data != null)
                    {
                        try
                        {
                            final ContentResolver resolver = this.getContentResolver();
                            final Uri photoUri = data.getData();
                            if (photoUri != null)
                            {
                                // Loading and encoding the bitmap is done off the main thread; the
                                // result is handed to mHandler so the JS callback runs from
                                // handleJsMessage on the handler's thread.
                                new Thread()
                                {
                                    public void run()
                                    {
                                        try
                                        {
                                            Bitmap photo = MediaStore.Images.Media.getBitmap
                                                    (resolver, photoUri);
                                            byte[] photoBytes = ViewUtils2.bitmapToBytes(photo);
                                            String result = new String(Base64Util
                                                    .encode(photoBytes));
                                            Message msg = Message.obtain();
                                            msg.obj = result;
                                            msg.what = MSG_HANDLE_PICK_PHOTO_RESULT;
                                            mHandler.sendMessage(msg);
                                        } catch (Exception e)
                                        {
                                            e.printStackTrace();
                                            // On any decoding or encoding failure, the error
                                            // callback is posted to the handler rather than called
                                            // from this worker thread.
                                            mHandler.post(new Runnable()
                                            {
                                                @Override
                                                public void run()
                                                {
                                                    njBridge.doCallBackJS(callbackId, "other exception...", "");
                                                }
                                            });
                                        }
                                    }
                                }.start();
                            }
                            else
                            {
                                ToastUtil.show(mSelf, "相册选择照片失败！");
                                njBridge.doCallBackJS(callbackId, "other exception...", "");
                                // These early returns skip the base onActivityResult for this
                                // result.
                                return;
                            }
                        } catch (Exception e)
                        {
                            njBridge.doCallBackJS(callbackId, "other exception...", "");
                        }
                    }
                    else
                    {
                        ToastUtil.show(mSelf, "相册选择照片失败！");
                        return;
                    }
                    break;
            }
            // Reached for every result that was not cancelled, except the 1002 failure paths that
            // return early.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * For a gallery pick the URI comes from the result intent; for the camera, picUri was already
     * set by takePhoto. If the URI path itself has an image file suffix, that path is added
     * directly; otherwise MediaStore is queried for the file path, and the image is added only
     * when that path has an image suffix and a thumbnail path was found.
     */
    private void addPicture(int code, Intent data)
    {
        if (code == SELECT_PIC_BY_PICK_PHOTO)
        {
            if (data == null)
            {
                ToastUtil.show(mSelf, "选择图片文件出错");
            }
            else
            {
                picUri = data.getData();
            }
        }
        if (picUri == null)
        {
            ToastUtil.show(mSelf, "选择图片文件出错");
            return;
        }
        String pathStr = picUri.getPath();
        String fileEnd = StringUtils2.getSuffix(".", pathStr);
        if (ImageUtils.isImageFile(fileEnd))
        {
            ImageContent image = new ImageContent(picUri.getPath(), ImageContent.TYPE_2);
            image.title = null;
            image_picker.addImage(image);
            picUri = null;
        }
        else
        {
            // The MediaStore branch handles URIs whose path has no usable file suffix, such as
            // content URIs, by resolving the real file path.
            String imagePath = null;
            long size = 0L;
            pathStr = null;
            String[] filePathColumn = {MediaStore.Images.Media.DATA, MediaStore.Images
                    .ImageColumns._ID};
            Cursor cursor = mSelf.getContentResolver().query(picUri,
                    filePathColumn, null, null, null);
            if (cursor != null)
            {
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                pathStr = cursor.getString(columnIndex);
                // The value kept in `size` is read from the _ID column and is what the two
                // thumbnail lookups receive.
                int sizeColumn = cursor.getColumnIndexOrThrow(filePathColumn[1]);
                size = cursor.getLong(sizeColumn);
                cursor.close();
                imagePath = MediaUtils.getThumbnailPath(mSelf, size);
                // When the first lookup returns an empty path, the compatible lookup is tried with
                // the same value.
                if (StringUtils2.isEmpty(imagePath))
                {
                    imagePath = MediaUtils.getThumbnailPathCompat(mSelf, size);
                }
            }
            fileEnd = StringUtils2.getSuffix(".", pathStr);
            if (ImageUtils.isImageFile(fileEnd))
            {
                ImageContent image = new ImageContent(pathStr, ImageContent.TYPE_2);
                // The image is added only when a thumbnail path was found; the thumbnail becomes
                // the image title only if that file exists, and picUri is cleared only on this
                // add.
                if (imagePath != null)
                {
                    File file = new File(imagePath);
                    if (file.exists())
                    {
                        image.title = imagePath;
                    }
                    image.size = size;
                    image_picker.addImage(image);
                    picUri = null;
                }
            }
            else
            {
                ToastUtil.show(mSelf, "选择图片文件出错");
            }
        }
    }

    /**
     * Captures the "callbackId" extra of every intent this activity starts (null when absent),
     * overwriting the previous one, so a later 1002 result answers the most recent request.
     */
    @Override
    public void startActivityForResult(Intent intent, int requestCode)
    {
        String id = intent.getStringExtra("callbackId");
        callbackId = id;
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * Pull-to-refresh reloads both the detail and page 1, and the reply handler then replaces the
     * list.
     */
    @Override
    public void onRefresh()
    {
        requestData(true);
    }

    /**
     * Asks for the next comment page after the one last requested.
     */
    @Override
    public void onLoadMoreRequested()
    {
        requestData(false);
    }

    /**
     * Handles the replies of this screen's requests by type. Each follows the same pattern: a
     * network code other than CODE_OK shows the server message or a generic load error, and a body
     * code other than 1 shows its description. The refresh spinner is stopped afterwards and the
     * map is always passed on to the base class.
     */
    @Override
    public boolean handleAsycData(Map<String, Object> map)
    {
        if (map != null)
        {
            NetResponse response = (NetResponse) map.get(NetConstants.RESPONSE_KEY);
            switch (response.request.getType())
            {
                //图文详情
                case 3008:
                    if (response.code == NetResponse.CODE_OK)
                    {
                        if (response.data != null && response.data instanceof
                                GetImageTextDetailResp)
                        {
                            GetImageTextDetailResp result = (GetImageTextDetailResp) response.data;
                            if (result.getCode() == 1)
                            {
                                // Only a body code of 1 replaces the cached detail and refreshes
                                // the header; failures keep the earlier detail.
                                imageTextDetail = result.getImageTextDetail();
                                updateHeadView();
                            }
                            else
                            {
                                ToastUtil.show(mSelf, result.getDesc());
                            }
                        }
                    }
                    else
                    {
                        String err = response.msg;
                        if (!TextUtils.isEmpty(err))
                        {
                            ToastUtil.show(this, err);
                        }
                        else
                        {
                            ToastUtil.show(this, getString(R.string.load_error));
                        }
                    }
                    break;
                //评论列表
                case 3009:
                    if (response.code == NetResponse.CODE_OK)
                    {
                        if (response.data != null && response.data instanceof
                                GetImageTextCommentListResp)
                        {
                            GetImageTextCommentListResp result = (GetImageTextCommentListResp)
                                    response
                                            .data;
                            if (result.getCode() == 1)
                            {
                                List<ImageTextComment> commentList = result
                                        .getImageTextCommentsList();
                                int allCount = result.getTotalNum();
                                // The request extra tells a first page from a later one: an
                                // Integer equal to 1 replaces the list, any other Integer appends,
                                // and a non-Integer extra leaves the list and load-more state
                                // untouched.
                                Object o = response.request.getExtra();
                                //刷新
                                if (o instanceof Integer)
                                {
                                    if ((int) o == 1)
                                    {
                                        if (data.size() > 0)
                                        {
                                            data.clear();
                                        }
                                        if (commentList == null || commentList.isEmpty())
                                        {
                                            // A new list is both stored in `data` and given to
                                            // setNewData, so the field and the adapter share one
                                            // list that later appends can change in place.
                                            data = new ArrayList<>();
                                            adapter.setNewData(data);
                                        }
                                        else
                                        {
                                            data = new ArrayList<>(commentList);
                                            adapter.setNewData(data);
                                        }
                                    }
                                    else
                                    {
                                        if (commentList != null)
                                        {
                                            data.addAll(commentList);
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                    // Load-more stops once the list holds the server total: with a
                                    // total of 25, pages of 10, 10 and 5 make 25 and end it, while
                                    // 20 after two pages only completes this load.
                                    if (data.size() >= allCount)
                                    {
                                        adapter.loadMoreEnd();
                                    }
                                    else
                                    {
                                        adapter.getLoadMoreModule().loadMoreComplete();
                                    }
                                }
                            }
                            else
                            {
                                // Undoing the increment from requestData makes the next load-more
                                // ask for the same page again.
                                mPage--;
                                adapter.loadMoreFail();
                                ToastUtil.show(mSelf, result.getDesc());
                            }
                        }
                    }
                    else
                    {
                        String err = response.msg;
                        if (!TextUtils.isEmpty(err))
                        {
                            ToastUtil.show(this, err);
                        }
                        else
                        {
                            ToastUtil.show(this, getString(R.string.load_error));
                        }
                        // A network failure rolls back the page the same way and marks the
                        // load-more footer as failed.
                        mPage--;
                        adapter.loadMoreFail();
                    }
                    break;
                //发表评论
                case 3011:
                    if (response.code == NetResponse.CODE_OK)
                    {
                        if (response.data != null && response.data instanceof
                                ImageTextCommentResp)
                        {
                            ImageTextCommentResp result = (ImageTextCommentResp) response
                                    .data;
                            // Success clears the editor, so the draft is gone.
                            if (result.getCode() == 1)
                            {
                                //清除草稿
                                ToastUtil.show(mSelf, "评论成功！");
                                if (et_reply != null)
                                {
                                    et_reply.setText("");
                                }
                            }
                            else
                            {
                                ToastUtil.show(mSelf, result.getDesc());
                                // On a rejected comment the progress view is closed, but the send
                                // button is not re-enabled here.
                                if (progressTipView != null)
                                {
                                    progressTipView.dismiss();
                                    progressTipView = null;
                                }
                            }
                        }
                    }
                    else
                    {
                        String err = response.msg;
                        if (!TextUtils.isEmpty(err))
                        {
                            ToastUtil.show(this, err);
                        }
                        else
                        {
                            ToastUtil.show(this, getString(R.string.load_error));
                        }
                    }
                    break;
                //点赞
                case 3010:
                    if (response.code == NetResponse.CODE_OK)
                    {
                        if (response.data != null && response.data instanceof UpvoteResp)
                        {
                            UpvoteResp result = (UpvoteResp) response.data;
                            if (result.getCode() == 1)
                            {
                                // The upvote request extra is a map with "type", "action" and
                                // "position"; without it nothing is updated.
                                Object o = response.request.getExtra();
                                Map<String, Object> map1 = null;
                                if (o instanceof Map)
                                {
                                    map1 = (Map) o;
                                }
                                if (map1 != null)
                                {
                                    //类型，1是 赞/踩 图文，其它是 赞/踩 评论
                                    int type = (int) map1.get("type");
                                    //1是点赞，其它是点踩
                                    int action = (int) map1.get("action");
                                    int position = (int) map1.get("position");
                                    // Type 1 is the post itself; any other type is a comment at
                                    // adapter position `position`.
                                    if (type == 1)
                                    {
                                        if (imageTextDetail != null)
                                        {
                                            ImageTextDetail.Builder builder = imageTextDetail
                                                    .toBuilder();
                                            // The cached detail is rebuilt with action 1 for a
                                            // like or 2 for a dislike, so later taps on either
                                            // button only show the reminder toast.
                                            if (action == 1)
                                            {
                                                builder.setAction(1);
                                            }
                                            else
                                            {
                                                builder.setAction(2);
                                            }
                                            imageTextDetail = builder.build();
                                            // The label is the loaded count plus one, while the
                                            // cached count itself is not changed: 9999 becomes
                                            // "10000", and 10000 becomes the max-number text.
                                            if (action == 1)
                                            {
                                                //赞
                                                int zan_num = imageTextDetail.getPraiseCount() + 1;
                                                if (zan_num > 10000)
                                                {
                                                    tv_zan_num.setText(getString(R.string
                                                            .max_number_text));
                                                }
                                                else
                                                {
                                                    tv_zan_num.setText(String.valueOf(zan_num));
                                                }
                                                iv_zan.setImageResource(R.drawable.ic_zan_done);
                                                goodView.setText("+1",
                                                        Color.parseColor("#ff941A"), 12);
                                                goodView.show(ll_zan);
                                            }
                                            else
                                            {
                                                //踩
                                                int cai_num = imageTextDetail.getReportCount() + 1;
                                                if (cai_num > 10000)
                                                {
                                                    tv_cai_num.setText(getString(R.string
                                                            .max_number_text));
                                                }
                                                else
                                                {
                                                    tv_cai_num.setText(String.valueOf(cai_num));
                                                }
                                                iv_cai.setImageResource(R.drawable.ic_cai_done);
                                                goodView.setText("+1",
                                                        Color.parseColor("#ff941A"), 12);
                                                goodView.show(ll_cai);
                                            }
                                        }
                                    }
                                    else
                                    {
                                        //评论
                                        if (position > 0 && position < data.size() + 1)
                                        {
                                            // Comment positions count the header, so a valid
                                            // position runs from 1 to data.size() and maps to list
                                            // index position - 1; position 3 updates data[2]. A
                                            // like sets isPraise and adds one, and any other
                                            // action clears it and subtracts one.
                                            ImageTextComment.Builder builder = data.get(position -
                                                    1).toBuilder();
                                            builder.setIsPraise(action == 1);
                                            builder.setPraiseCount(action == 1 ? builder
                                                    .getPraiseCount() + 1 : builder
                                                    .getPraiseCount() - 1);
                                            ImageTextComment replyBean = builder.build();
                                            // Inserting the rebuilt comment at position - 1 pushes
                                            // the old one to index position, which the remove then
                                            // drops, leaving the list size unchanged.
                                            data.add(position - 1, replyBean);
                                            data.remove(position);
                                            adapter.notifyItemChanged(position);
                                            // Looks up the view tagged with this Integer position;
                                            // only when it is an ImageView are its icon and the
                                            // floating animation updated.
                                            View view = recyclerView.findViewWithTag(position);
                                            if (view != null && view instanceof ImageView)
                                            {
                                                ImageView imageView = (ImageView) view;
                                                if (action == 1)
                                                {
                                                    imageView.setImageResource(R.drawable
                                                            .ic_zan_done);
                                                    goodView.setImage(R.drawable.ic_zan_done);
                                                }
                                                else
                                                {
                                                    imageView.setImageResource(R.drawable.ic_zan);
                                                    goodView.setImage(R.drawable.ic_zan);
                                                }
                                                goodView.show(view);
                                            }
                                        }
                                    }
                                }
                            }
                            else
                            {
                                ToastUtil.show(mSelf, result.getDesc());
                            }
                        }
                    }
                    else
                    {
                        String err = response.msg;
                        if (!TextUtils.isEmpty(err))
                        {
                            ToastUtil.show(this, err);
                        }
                        else
                        {
                            ToastUtil.show(this, getString(R.string.load_error));
                        }
                    }
                    break;
                //收藏
                case 3012:
                    if (response.code == NetResponse.CODE_OK)
                    {
                        if (response.data != null && response.data instanceof
                                ImageTextCollectionResp)
                        {
                            ImageTextCollectionResp result = (ImageTextCollectionResp) response
                                    .data;
                            if (result.getCode() == 1)
                            {
                                // The bookmark request extra must be a Map whose "action" is 1 to
                                // bookmark or 0 to remove the bookmark.
                                Object o = response.request.getExtra();
                                if (o != null && o instanceof Map)
                                {
                                    ImageTextDetail.Builder builder = null;
                                    if (imageTextDetail != null)
                                    {
                                        builder = imageTextDetail.toBuilder();
                                    }
                                    //1为收藏
                                    int action = (int) ((Map) o).get("action");
                                    // Without a loaded detail only the icon and animation change;
                                    // the cached state is updated only when a detail exists.
                                    if (builder != null)
                                    {
                                        builder.setCollectionStatus(action);
                                        imageTextDetail = builder.build();
                                    }
                                    if (action == 1)
                                    {
                                        iv_shoucang.setImageResource(R.drawable.ic_shoucang_done);
                                        goodView.setText("收藏成功",
                                                Color.parseColor("#ff941A"), 12);
                                    }
                                    else
                                    {
                                        iv_shoucang.setImageResource(R.drawable.ic_shoucang);
                                        goodView.setText("取消成功",
                                                Color.parseColor("#ff941A"), 12);
                                    }
                                    goodView.show(iv_shoucang);
                                }
                            }
                            else
                            {
                                ToastUtil.show(mSelf, result.getDesc());
                            }
                        }
                    }
                    else
                    {
                        String err = response.msg;
                        if (!TextUtils.isEmpty(err))
                        {
                            ToastUtil.show(this, err);
                        }
                        else
                        {
                            ToastUtil.show(this, getString(R.string.load_error));
                        }
                    }
                    break;
            }
            // Runs after every handled reply, including failures, so a refresh spinner never stays
            // on.
            if (mSwipeRefreshLayout.isRefreshing())
            {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        }
        // Always delegates to the base class, even after handling the reply here.
        return super.handleAsycData(map);
    }

    /**
     * 处理异步请求
     *
     * @param netEvent
     * @return false 表示让上一层处理，true表示当前层处理。
     */
    @Override
    public boolean handleAsycData(NetEvent netEvent)
    {
        // Event type 128 carries upload results; this returns true only for those tagged with
        // ImageUploadTag, and every other event returns false so an outer layer can handle it.
        switch (netEvent.type)
        {
            //图片上传结果
            case 128:
                if (netEvent.data instanceof ImageUploadResponse && ((ImageUploadResponse) netEvent.data).tag instanceof
                        ServiceNOMsgDetailActivity.ImageUploadTag)
                {
                    ImageUploadResponse resp = (ImageUploadResponse) netEvent.data;
                    ServiceNOMsgDetailActivity.ImageUploadTag tag = (ServiceNOMsgDetailActivity
                            .ImageUploadTag) resp.tag;
                    // An upload counts as done only when it succeeded and returned a non-empty
                    // result; that result is stored in the image's description for the post, and
                    // every other outcome sets flags 2.
                    if (resp.isSuccess())
                    {
                        String result = resp.getResult();
                        if (!StringUtils2.isEmpty(result))
                        {
                            tag.image.flags = 1;
                            tag.image.description = resp.getResult();
                            if (progressTipView != null)
                            {
                                // The progress text is advanced only on successful uploads.
                                progressTipView.setPercent(calculatePercent());
                            }
                        }
                        else
                        {
                            tag.image.flags = 2;
                        }
                    }
                    else
                    {
                        tag.image.flags = 2;
                    }
                    // Redraws the picker so each image's upload state is visible.
                    image_picker.notifyDataSetChanged();
                    // Once no image is still pending (flags 0), checkSendResult decides between
                    // posting and asking about failures; this runs after the last result, whether
                    // it succeeded or not.
                    boolean allUploaded = true;
                    for (ImageContent image : image_picker.getImages())
                    {
                        if (image.flags == 0)
                        {
                            allUploaded = false;
                            break;
                        }
                    }
                    if (allUploaded)
                    {
                        checkSendResult();
                    }
                    return true;
                }
        }
        return false;
    }

    /**
     * Integer share of uploaded images out of the image count plus one, so it stays under 100 even
     * when all are uploaded: three images with two uploaded gives 2 * 100 / 4 = 50, and three of
     * three gives 75.
     */
    private int calculatePercent()
    {
        int count = image_picker.getImages().size() + 1;
        int uploadCount = 0;
        for (ImageContent image : image_picker.getImages())
        {
            if (image.flags == 1)
            {
                uploadCount += 1;
            }
        }
        int percent = uploadCount * 100 / count;
        return percent;
    }

    /**
     * Bottom sheet that offers camera, gallery or cancel; its layout is inflated into the base
     * view's contentContainer, and all three buttons share the listener passed in, which is the
     * activity here.
     */
    public class SelectPicView extends BasePickerView
    {
        private Button takePhotoBtn;
        private Button pickPhotoBtn;
        private Button cancelBtn;

        public SelectPicView(Context context, View.OnClickListener listener)
        {
            super(context);

            // binder layout
            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layoutInflater.inflate(R.layout.pic_select_dialog,
                    contentContainer);

            // assign view
            takePhotoBtn = (Button) findViewById(R.id.takePhotoBtn);
            pickPhotoBtn = (Button) findViewById(R.id.pickPhotoBtn);
            cancelBtn = (Button) findViewById(R.id.cancelBtn);
            cancelBtn.setOnClickListener(listener);
            pickPhotoBtn.setOnClickListener(listener);
            takePhotoBtn.setOnClickListener(listener);
        }
    }

    /**
     * Progress bar built in code: a 50dp white strip with centred black text, added to
     * contentContainer and not cancellable, so it stays until dismissed in code.
     */
    private class PostProgressView extends BasePickerView
    {
        private TextView tipText;

        public PostProgressView(Context context)
        {
            super(context);
            //binder layout
            RelativeLayout barLayout = new RelativeLayout(mSelf);
            barLayout.setBackgroundColor(Color.WHITE);
            FrameLayout.LayoutParams layoutPargs = new FrameLayout.LayoutParams
                    (FrameLayout.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(mSelf, 50.f));
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams
                            .WRAP_CONTENT);
            relativeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            tipText = new TextView(mSelf);
            tipText.setText("正在发帖...");
            tipText.setTextColor(Color.BLACK);
            tipText.setTextSize(16.f);
            barLayout.addView(tipText, relativeParams);
            contentContainer.addView(barLayout, layoutPargs);
            setCancelable(false);
        }

        /**
         * Replaces the text with the given percentage; the value is shown as-is, without clamping.
         */
        public void setPercent(int percent)
        {
            if (tipText != null)
            {
                String percentText = "正在发帖 " + percent + "%";
                tipText.setText(percentText);
            }
        }
    }
}
