package com.jd.live.videoplayer.live.jingmai;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jd.live.videoplayer.live.CommentPresenter;

/** The comment presenter of the room screens' comment view. */
public class JingMaiCommentPresenter extends CommentPresenter {

    public JingMaiCommentPresenter(Context context, ListView commentListView, ArrayAdapter<CharSequence> commentAdapter) {
        super(context, commentListView, commentAdapter);
    }
}
