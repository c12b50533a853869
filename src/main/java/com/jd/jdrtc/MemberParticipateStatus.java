/*
 * Enum-like type for a member's participation state, whose constants read their integer codes from
 * native getters when the class loads, so Java and native codes agree. Each constant keeps its
 * name for toString and its code for swigValue, and swigToEnum turns a code from a native call
 * back into a constant. The swigValues table must be declared after the constants: static fields
 * initialize top to bottom, so a table placed earlier would hold nulls.
 */
package com.jd.jdrtc;

public final class MemberParticipateStatus {

  public final static MemberParticipateStatus kMemberParticipateInvalidEnum = new MemberParticipateStatus("kMemberParticipateInvalidEnum", jdrtc_conference_definesJNI.kMemberParticipateInvalidEnum_get()); 

  public final static MemberParticipateStatus kMemberParticipateOut = new MemberParticipateStatus("kMemberParticipateOut", jdrtc_conference_definesJNI.kMemberParticipateOut_get()); 

  public final static MemberParticipateStatus kMemberParticipateIn = new MemberParticipateStatus("kMemberParticipateIn", jdrtc_conference_definesJNI.kMemberParticipateIn_get()); 

  public final static MemberParticipateStatus kMemberParticipateEntering = new MemberParticipateStatus("kMemberParticipateEntering", jdrtc_conference_definesJNI.kMemberParticipateEntering_get()); 

  public final static MemberParticipateStatus kMemberParticipatePSTNCalling = new MemberParticipateStatus("kMemberParticipatePSTNCalling", jdrtc_conference_definesJNI.kMemberParticipatePSTNCalling_get()); 

  public final static MemberParticipateStatus kMemberParticipateBusy = new MemberParticipateStatus("kMemberParticipateBusy", jdrtc_conference_definesJNI.kMemberParticipateBusy_get()); 

  public final static MemberParticipateStatus kMemberParticipateReject = new MemberParticipateStatus("kMemberParticipateReject", jdrtc_conference_definesJNI.kMemberParticipateReject_get()); 

  public final static MemberParticipateStatus kMemberParticipateAcceptTimeout = new MemberParticipateStatus("kMemberParticipateAcceptTimeout", jdrtc_conference_definesJNI.kMemberParticipateAcceptTimeout_get()); 

  public final static MemberParticipateStatus kMemberParticipateInviting = new MemberParticipateStatus("kMemberParticipateInviting", jdrtc_conference_definesJNI.kMemberParticipateInviting_get()); 

  public final static MemberParticipateStatus kMemberParticipateRemoveOut = new MemberParticipateStatus("kMemberParticipateRemoveOut", jdrtc_conference_definesJNI.kMemberParticipateRemoveOut_get()); 

  public final static MemberParticipateStatus kMemberParticipateAnswer = new MemberParticipateStatus("kMemberParticipateAnswer", jdrtc_conference_definesJNI.kMemberParticipateAnswer_get()); 

  public final static MemberParticipateStatus kMemberParticipateInvalid = new MemberParticipateStatus("kMemberParticipateInvalid", jdrtc_conference_definesJNI.kMemberParticipateInvalid_get()); 

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  /**
   * Tries the code as an array index first, which hits when codes run 0,1,2... in declaration
   * order, and otherwise scans every constant. For example, if kMemberParticipateIn had code 7,
   * index 7 holds a different constant, the check fails, and the loop finds it at index 2.
   */
  public static MemberParticipateStatus swigToEnum(int swigValue) {
    // The bounds test runs before the array read, so a negative or too-large code goes straight to
    // the scan instead of throwing an index exception.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // unknown values fall back to the first constant
    return swigValues[0];
  }

  private MemberParticipateStatus(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Every constant here uses this form, and it sets swigNext to the code after this one.
   */
  private MemberParticipateStatus(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private MemberParticipateStatus(String swigName, MemberParticipateStatus swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Order matches declaration order; index 0 is the fallback that swigToEnum returns for an
   * unmatched code.
   */
  private static MemberParticipateStatus[] swigValues = { kMemberParticipateInvalidEnum,  kMemberParticipateOut,  kMemberParticipateIn,  kMemberParticipateEntering,  kMemberParticipatePSTNCalling,  kMemberParticipateBusy,  kMemberParticipateReject,  kMemberParticipateAcceptTimeout,  kMemberParticipateInviting,  kMemberParticipateRemoveOut,  kMemberParticipateAnswer,  kMemberParticipateInvalid };
  /**
   * This initializer runs after the constants, so once class initialization ends it holds 0
   * whatever the constructors wrote.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
