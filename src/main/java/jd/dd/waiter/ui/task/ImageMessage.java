package jd.dd.waiter.ui.task;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * A picture (or a video's thumbnail) on its way out: the message that carries it and its local files, as the chat's
 * send and upload tasks hand it along.
 */
public class ImageMessage {
    public BaseMessage msg;
    public String originalPath;
    public String thumbnailPath;
}
