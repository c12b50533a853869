package com.jd.lib.makeup.profile;

/** Eyelashes: a colour and the picture of their pattern, as an eyeliner has. */
public class EyeLashProfile extends EyeLineProfile {

    public EyeLashProfile() {
        super(TYPE_EYELASH);
    }
}
