package com.jd.live.videoplayer.live;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/** Puts the room's comments on the comment list, the newest last and shown. */
public class CommentPresenter {

    protected final Context context;
    protected final ListView commentListView;
    protected final ArrayAdapter<CharSequence> commentAdapter;

    public CommentPresenter(Context context, ListView commentListView, ArrayAdapter<CharSequence> commentAdapter) {
        this.context = context;
        this.commentListView = commentListView;
        this.commentAdapter = commentAdapter;
    }

    protected void add(CharSequence line) {
        commentAdapter.add(line);
        commentListView.setSelection(commentAdapter.getCount() - 1);
    }

    public void addComment(String nickName, String comment) {
        add(nickName + "：" + comment);
    }

    /** A comment whose sender is shown by the head picture only. */
    public void addHeadComment(String headUrl, String comment) {
        add(comment);
    }

    public void addSystemMessage(String name, String content) {
        add(content == null ? name : name + content);
    }

    public void addNotice(String notice) {
        add(notice);
    }
}
