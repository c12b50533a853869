/*
 * Single callback that hands a VideoComment to its listener.
 */
package com.ixvono.listener;

import com.ixvono.entity.VideoComment;

public interface CommentListener {
    void onComment(VideoComment comment);
}
