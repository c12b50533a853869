/*
 * Enum-like type for a member's role, whose four constants take their integer codes from native
 * getters when the class loads. swigValue gives the code to pass to native calls, and swigToEnum
 * maps a code back by trying it as an index, then scanning, then falling back to
 * kMemberRoleInvalidEnum.
 */
package com.jd.jdrtc;

public final class MemberRole {
  public final static MemberRole kMemberRoleInvalidEnum = new MemberRole("kMemberRoleInvalidEnum", jdrtc_conference_definesJNI.kMemberRoleInvalidEnum_get()); 

  public final static MemberRole kMemberRoleUser = new MemberRole("kMemberRoleUser", jdrtc_conference_definesJNI.kMemberRoleUser_get()); 

  public final static MemberRole kMemberRoleAdmin = new MemberRole("kMemberRoleAdmin", jdrtc_conference_definesJNI.kMemberRoleAdmin_get()); 

  public final static MemberRole kMemberOwner = new MemberRole("kMemberOwner", jdrtc_conference_definesJNI.kMemberOwner_get()); 

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static MemberRole swigToEnum(int swigValue) {
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // unknown values fall back to the first constant
    return swigValues[0];
  }

  private MemberRole(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Every constant uses this form, so each code comes straight from native.
   */
  private MemberRole(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private MemberRole(String swigName, MemberRole swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Declared after the constants so it holds initialized objects; its order drives both the index
   * fast path and the index-0 fallback in swigToEnum.
   */
  private static MemberRole[] swigValues = { kMemberRoleInvalidEnum,  kMemberRoleUser,  kMemberRoleAdmin,  kMemberOwner };
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
