/*
 * Enum-like type for a member's voice state, with four constants whose integer codes come from
 * native getters when the class loads. Constants report their name through toString and their code
 * through swigValue, and swigToEnum maps codes from native calls back to constants.
 */
package com.jd.jdrtc;

public final class MemberVoiceStatus {
    public final static MemberVoiceStatus kMemberVoiceInvalidEnum = new MemberVoiceStatus("kMemberVoiceInvalidEnum", jdrtc_conference_definesJNI.kMemberVoiceInvalidEnum_get()); 

    public final static MemberVoiceStatus kMemberVoiceOn = new MemberVoiceStatus("kMemberVoiceOn", jdrtc_conference_definesJNI.kMemberVoiceOn_get()); 

    public final static MemberVoiceStatus kMemberVoiceOff = new MemberVoiceStatus("kMemberVoiceOff", jdrtc_conference_definesJNI.kMemberVoiceOff_get()); 

    public final static MemberVoiceStatus kMemberVoiceInvalid = new MemberVoiceStatus("kMemberVoiceInvalid", jdrtc_conference_definesJNI.kMemberVoiceInvalid_get()); 

    public final int swigValue() {
        return swigValue;
    }

    public String toString() {
        return swigName;
    }

    /**
     * Uses the index fast path first, then a full scan; a code matching no constant returns
     * kMemberVoiceInvalidEnum rather than null, so callers never receive null.
     */
    public static MemberVoiceStatus swigToEnum(int swigValue) {
        if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
            return swigValues[swigValue];
        for (int i = 0; i < swigValues.length; i++)
            if (swigValues[i].swigValue == swigValue)
                return swigValues[i];
        // unknown values fall back to the first constant
        return swigValues[0];
    }

    private MemberVoiceStatus(String swigName) {
        this.swigName = swigName;
        this.swigValue = swigNext++;
    }

    private MemberVoiceStatus(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
        swigNext = swigValue + 1;
    }

    private MemberVoiceStatus(String swigName, MemberVoiceStatus swigEnum) {
        this.swigName = swigName;
        this.swigValue = swigEnum.swigValue;
        swigNext = this.swigValue + 1;
    }

    /**
     * Must follow the constants in source so static initialization fills it with objects rather
     * than nulls; index 0 is the fallback.
     */
    private static MemberVoiceStatus[] swigValues = { kMemberVoiceInvalidEnum, kMemberVoiceOn, kMemberVoiceOff,
            kMemberVoiceInvalid };
    private static int swigNext = 0;
    private final int swigValue;
    private final String swigName;
}
