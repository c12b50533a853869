/*
 * Holds three Long event values filled by LottieViewProperty.parseEvents; toString lists them,
 * with unset ones printed as null.
 */
package com.jd.silk.view.lottie.attribute;

import com.jd.silk.base.attribute.BaseViewEvents;

public class LottieViewEvents extends BaseViewEvents {
    public Long onFailure;
    public Long onComplete;
    public Long onSuccess;

    @Override
    public String toString() {
        return "LottieViewEvents{" +
                "onFailure=" + onFailure +
                ", onComplete=" + onComplete +
                ", onSuccess=" + onSuccess +
                '}';
    }
}
