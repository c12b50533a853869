/*
 * Binds a list of top-level video comments, each row showing name, avatar, like count, an optional
 * report view and a nested list of replies. convert fills the row's fields, then bindSubComments
 * builds a fresh SubVideoCommentAdapter for that row's replies, stores it on the comment through
 * setExtra and in the subAdapter field, and adds a footer made by createFooterView. Tapping a
 * reply row or the footer calls the CommentListener's onComment with the parent comment, so
 * setListener must be called before any tap. SubVideoCommentAdapter renders each reply as one
 * styled line built from spans.
 */
package com.ixvono.adapter;

import android.annotation.SuppressLint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obdanor.app.JmAppProxy;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.util.ExposureUtils;
import com.obdanor.util.InformationTagDrawables;
import com.obdanor.view.TagSpan;
import com.ixvono.R;
import com.ixvono.entity.VideoComment;
import com.ixvono.listener.CommentListener;

import java.util.List;

/**
 * The subAdapter field is shared by all rows and overwritten on every bind, so it holds the
 * sub-adapter of the row bound last; plainMode is fixed at construction and selects the simpler
 * comment text in convert.
 */
public class VideoCommentAdapter extends BaseQuickAdapter<VideoComment, BaseViewHolder> implements LoadMoreModule {
	SubVideoCommentAdapter subAdapter;
	boolean plainMode = false;
	CommentListener listener;

	public VideoCommentAdapter(@Nullable List<VideoComment> data, boolean plainMode) {
		super(R.layout.jm_layout_video_comment_item, data);
		this.plainMode = plainMode;
		// Registers these four child views so the base adapter's child click listener is called
		// for them; a view left out of this list gets no child click callback.
		addChildClickViewIds(R.id.tv_comment, R.id.tv_zang_num, R.id.tv_report, R.id.tv_comment_like);
	}

	@SuppressLint("SetTextI18n")
	private View createFooterView(VideoComment comment) {
		// The reply count is read once here; both the footer text and its visibility come from
		// this single value.
		final int replyCount = comment.getReplyCount();
		View footerView = LayoutInflater.from(getContext()).inflate(R.layout.jm_layout_video_subcomment_item_footer, null);
		if (footerView != null) {
			setCountText(replyCount, footerView);
		}

		// The click passes the parent comment, not a reply, to the listener.
		footerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onComment(comment);
			}
		});
		// A count of zero or less hides the footer with GONE, so it takes no space below the
		// replies; for example 0 hides it and 3 shows it.
		if (replyCount > 0) {
			footerView.setVisibility(View.VISIBLE);
		} else {
			footerView.setVisibility(View.GONE);
		}
		return footerView;
	}

	/**
	 * Runs on every bind of a row, so a new SubVideoCommentAdapter replaces whatever adapter the
	 * recycled RecyclerView had and no reply state carries over between rows.
	 */
	private void bindSubComments(BaseViewHolder helper, VideoComment comment) {
		List<VideoComment> list = comment.getReplies();
		RecyclerView recyclerView = helper.getView(R.id.rv_reply_comment_list);
		subAdapter = new SubVideoCommentAdapter(list);
		subAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				listener.onComment(comment);
			}
		});
		LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
		// Stores the reply adapter on the comment itself, so code holding the comment can reach
		// the adapter of its own row, unlike the subAdapter field, which keeps only the latest
		// one.
		comment.setExtra(subAdapter);
		recyclerView.setLayoutManager(layoutManager);
		// With nested scrolling off, scroll gestures go to the outer list instead of the reply
		// list.
		recyclerView.setNestedScrollingEnabled(false);
		recyclerView.setAdapter(subAdapter);

		// Reuse an existing footer when present, otherwise create one
		if (subAdapter.getFooterLayout() != null && subAdapter.getFooterLayoutCount() > 0) {
			// Only the text is refreshed here; the footer's visibility and click target stay as
			// they were set when it was created.
			setCountText(comment.getReplyCount(), subAdapter.getFooterLayout());
		} else {
			View footer = createFooterView(comment);
			// The footer belongs to the reply adapter, so it is laid out after the replies as part
			// of the inner list.
			subAdapter.addFooterView(footer);
		}
	}

	/**
	 * Builds the label by concatenating the see string, the decimal count and the item_reply
	 * string with no spaces added, so count 3 gives see + "3" + item_reply and any spacing must
	 * come from the resources; the view passed in must contain tv_video_reply_text.
	 */
	@SuppressLint("SetTextI18n")
	private void setCountText(int replyCount, View footerView) {
		((TextView) footerView.findViewById(R.id.tv_video_reply_text)).setText(getContext().getString(R.string.see) + replyCount + getContext().getString(R.string.item_reply));
	}

	@Override
	protected void convert(BaseViewHolder helper, VideoComment item) {
		// label is read on every path and must be non-null; tag is read only outside plainMode.
		VideoComment.CommentLabel label = item.getLabel();
		VideoComment.CommentTag tag = item.getTag();

		helper.setText(R.id.tv_name, label.getText());
		if (plainMode) {
			if (item.isLiked()) {
				helper.setText(R.id.tv_comment, InformationTagDrawables.buildCommentSpan(getContext(), item.getContent()));
			} else {
				helper.setText(R.id.tv_comment, item.getContent());
			}
		} else if ( tag.getText().equals(label.getText()) || tag.getText().isEmpty()) {
			helper.setText(R.id.tv_comment, item.getContent());
		} else {
			SpannableStringBuilder builder = new SpannableStringBuilder();
			SpannableString span2 = new SpannableString("@" + tag.getText());
			// SPAN_EXCLUSIVE_EXCLUSIVE keeps the color from spreading to text appended next to the
			// span, so ": " and the content stay uncolored.
			span2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(JmAppProxy.mInstance.getApplication(), R.color.color_4754C1)), 0, span2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder.append(" 回复 ").append(span2).append(": ").append(item.getContent());
			helper.setText(R.id.tv_comment, builder);
		}

		helper.setVisible(R.id.tv_live_tag, label.isVisible());

		ImageView ivHead = helper.getView(R.id.iv_head);
		ExposureUtils.loadImage(label.getIcon(),ivHead, R.drawable.jm_login_head_default);
		helper.setText(R.id.tv_city, ExposureUtils.toDisplayText(item.getUserId()));
		helper.setBackgroundResource(R.id.tv_zang_num, item.isDeleted() ? R.drawable.jm_bg_icon_heart_fill : R.drawable.jm_bg_icon_heart_02);
		// A badge above zero shows the number, so 12 shows "12"; zero or less shows the like
		// string instead.
		helper.setText(R.id.tv_comment_like, item.getBadge() > 0 ? String.valueOf(item.getBadge()) : getContext().getString(R.string.like));
		helper.setVisible(R.id.tv_report, label.getColor().equals(PinUserCache.getInstance().getCurrentPinKey()));
		// The reply list is shown for every row; a comment with no replies still gets a footer,
		// which hides itself when the reply count is zero or less.
		helper.setVisible(R.id.rv_reply_comment_list, true);
		bindSubComments(helper, item);
	}

	/**
	 * Returns the reply adapter of the row bound most recently, or the one passed to setSubAdapter
	 * if that call came later; null before any row is bound unless it was set.
	 */
	public SubVideoCommentAdapter getSubAdapter() {
		return subAdapter;
	}

	/**
	 * Must be set before any reply or footer tap, since those handlers call the listener directly.
	 */
	public void setListener(CommentListener listener) {
		this.listener = listener;
	}

	public void setSubAdapter(SubVideoCommentAdapter subAdapter2) {
		this.subAdapter = subAdapter2;
	}

	/**
	 * Only TYPE_NORMAL has a layout and a branch in convert here; replies of any other type get no
	 * content from convert.
	 */
	public static class SubVideoCommentAdapter extends BaseMultiItemQuickAdapter<VideoComment, BaseViewHolder> implements LoadMoreModule {
		public SubVideoCommentAdapter(List<VideoComment> data) {
			super(data);
			addItemType(VideoComment.TYPE_NORMAL, R.layout.jm_layout_video_subcomment_item);
		}

		@Override
		protected void convert(BaseViewHolder helper, VideoComment item) {
			switch (helper.getItemViewType()) {
				case VideoComment.TYPE_NORMAL:
					bindReplyContent(helper, item);
					break;
			}
		}

		/**
		 * Builds one line from spans: without a distinct tag it is "label " [live icon] ": "
		 * content, and with one it is "label " [icon] "回复 " "tag " [icon] ": " content, each icon
		 * added only when that label's or tag's isVisible is true. Example: label Ann, tag Bob,
		 * neither visible, content hi gives "Ann 回复 Bob : hi".
		 */
		private void bindReplyContent(BaseViewHolder helper, VideoComment item) {
			String content = item.getContent();
			VideoComment.CommentLabel label = item.getLabel();
			VideoComment.CommentTag tag = item.getTag();
			String labelStr = label.getText();
			String tagStr = tag.getText();
			SpannableStringBuilder builder = new SpannableStringBuilder();
			// The ": " separator gets the same color as the names, so only the content at the end
			// keeps the TextView's own color.
			SpannableString span2 = new SpannableString(": ");
			span2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(JmAppProxy.mInstance.getApplication(), R.color.color_38556D)), 0, span2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


			// The same test as in the outer convert: a tag equal to the label or an empty tag
			// means the reply has no separate target name.
			if ( tagStr.equals(labelStr) || tagStr.isEmpty()) {


				SpannableString span1 = new SpannableString(labelStr + " ");
				span1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(JmAppProxy.mInstance.getApplication(), R.color.color_38556D)), 0, span1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				builder.append(span1);
				if (label.isVisible()) {
					// The TagSpan over this one character carries the live-tag drawable; its end
					// index of 1 matches the one-character text.
					SpannableString span = new SpannableString("图");
					span.setSpan(new TagSpan(getContext(), InformationTagDrawables.createLiveTagDrawable(getContext())), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					builder.append(span);
				}
				builder.append(span2).append(content);
			} else {

				SpannableString span1 = new SpannableString(labelStr + " ");
				SpannableString span3 = new SpannableString(tagStr + " ");
				span1.setSpan(new ForegroundColorSpan(ContextCompat.getColor(JmAppProxy.mInstance.getApplication(), R.color.color_38556D)), 0, span1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				span3.setSpan(new ForegroundColorSpan(ContextCompat.getColor(JmAppProxy.mInstance.getApplication(), R.color.color_38556D)), 0, span3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				SpannableString span4 = new SpannableString("回复 ");
				span4.setSpan(new ForegroundColorSpan(ContextCompat.getColor(JmAppProxy.mInstance.getApplication(), R.color.color_38556D)), 0, span4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				builder.append(span1);
				if (label.isVisible()) {
					SpannableString span = new SpannableString("图");
					span.setSpan(new TagSpan(getContext(), InformationTagDrawables.createLiveTagDrawable(getContext())), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					builder.append(span);
				}
				builder.append(span4);
				builder.append(span3);
				// The tag's icon depends on tag.isVisible, separately from the label's icon above.
				if (tag.isVisible()) {
					SpannableString span = new SpannableString("图");
					span.setSpan(new TagSpan(getContext(), InformationTagDrawables.createLiveTagDrawable(getContext())), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					builder.append(span);
				}
				builder.append(span2).append(content);
			}


			helper.setText(R.id.tv_reply_comment, builder);
		}
	}
}
