/*
 * Supplies the layout resource and the presenter that BaseCommentView works with for this comment
 * display. Each getPresenter call goes through newPresenter and builds a new
 * JingMaiCommentPresenter from the context, list view and adapter fields inherited from the base
 * class.
 */
package com.jd.live.videoplayer.live.jingmai;

import android.content.Context;
import androidx.annotation.Nullable;
import android.util.AttributeSet;

import com.jd.live.R;
import com.jd.live.videoplayer.live.BaseCommentView;
import com.jd.live.videoplayer.live.CommentPresenter;

public class JingMaiCommentView extends BaseCommentView {

    @Override
    public CommentPresenter getPresenter() {
        return newPresenter();
    }

    public JingMaiCommentView(Context context) {
        super(context);
    }

    public JingMaiCommentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jm_comment_display_view;
    }

    public JingMaiCommentPresenter newPresenter() {
        return new JingMaiCommentPresenter(context, commentListView, commentAdapter);
    }
}
