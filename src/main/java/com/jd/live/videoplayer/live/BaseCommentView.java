package com.jd.live.videoplayer.live;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jd.live.R;

/**
 * The live room's comment list: the subclass's layout holds the list (jm_comment_list); its
 * presenter adds the room's comments, notices and system messages to it.
 */
public abstract class BaseCommentView extends LinearLayout {

    protected Context context;
    protected ListView commentListView;
    protected ArrayAdapter<CharSequence> commentAdapter;
    protected boolean portrait = true;
    private final CommentPresenter presenter;

    public BaseCommentView(Context context) {
        this(context, null);
    }

    public BaseCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        inflate(context, getLayoutId(), this);
        commentListView = (ListView) findViewById(R.id.jm_comment_list);
        commentAdapter = new ArrayAdapter<CharSequence>(context, android.R.layout.simple_list_item_1) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView line = (TextView) super.getView(position, convertView, parent);
                line.setTextColor(Color.WHITE);
                return line;
            }
        };
        commentListView.setAdapter(commentAdapter);
        presenter = getPresenter();
    }

    public abstract int getLayoutId();

    public abstract CommentPresenter getPresenter();

    public void setPortait(boolean portrait) {
        this.portrait = portrait;
    }

    public void addComment(String nickName, String comment) {
        presenter.addComment(nickName, comment);
    }

    public void addHeadComment(String headUrl, String comment) {
        presenter.addHeadComment(headUrl, comment);
    }

    public void addSystemMessage(String name, String content) {
        presenter.addSystemMessage(name, content);
    }

    public void addNotice(String notice) {
        presenter.addNotice(notice);
    }
}
