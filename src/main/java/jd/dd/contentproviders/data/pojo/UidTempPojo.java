package jd.dd.contentproviders.data.pojo;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.waiter.CommonUtil;

/**
 * Which side of a packet is the signed-in account (self) and which the other party (target).
 */
public class UidTempPojo {

    private BaseMessage.Uid self;
    private BaseMessage.Uid target;

    public BaseMessage.Uid getSelf() {
        return self;
    }

    public void setSelf(BaseMessage.Uid self) {
        this.self = self;
    }

    public BaseMessage.Uid getTarget() {
        return target;
    }

    public void setTarget(BaseMessage.Uid target) {
        this.target = target;
    }

    public String getSelfPin() {
        return self == null ? null : self.pin;
    }

    public String getTargetPin() {
        return target == null ? null : target.pin;
    }

    public String getTargetApp() {
        return target == null ? null : target.app;
    }

    /**
     * The target's pin joined with its app, as the chat tables key a conversation.
     */
    public String getTargetAppPin() {
        return target == null ? null : CommonUtil.formatAppPin(target.pin, target.app);
    }
}
