/*
 * Lists the reasons a call can end as 45 enum-like constants, each holding an integer code read
 * from jdrtc_conference_definesJNI during class initialization. Incoming codes become constants
 * through swigToEnum, which searches the swigValues table, and outgoing codes are taken with
 * swigValue. The constructors are private, so the declared constants are the only instances,
 * identity comparison works, and swigToEnum never returns null. The codes are not fixed in this
 * class, so nothing here can assume they start at 0.
 */
package com.jd.jdrtc;

/**
 * Being final with only private constructors, the class cannot be subclassed, and no set of
 * constants other than the one below can exist.
 */
public final class CallHangupCause {
  /**
   * Every constant uses the name-and-code constructor, so its number comes from the matching
   * jdrtc_conference_definesJNI getter rather than from its place in this list; each construction
   * also sets swigNext to that code plus one.
   */
  public final static CallHangupCause kHangupCauseInvalidEnum = new CallHangupCause("kHangupCauseInvalidEnum", jdrtc_conference_definesJNI.kHangupCauseInvalidEnum_get());
  public final static CallHangupCause kHangupCauseUnKnown = new CallHangupCause("kHangupCauseUnKnown", jdrtc_conference_definesJNI.kHangupCauseUnKnown_get());
  public final static CallHangupCause kHangupCausePeerHangup = new CallHangupCause("kHangupCausePeerHangup", jdrtc_conference_definesJNI.kHangupCausePeerHangup_get());
  public final static CallHangupCause kHangupCauseMySelfHangup = new CallHangupCause("kHangupCauseMySelfHangup", jdrtc_conference_definesJNI.kHangupCauseMySelfHangup_get());
  public final static CallHangupCause kHangupCauseCallTimeOut = new CallHangupCause("kHangupCauseCallTimeOut", jdrtc_conference_definesJNI.kHangupCauseCallTimeOut_get());
  public final static CallHangupCause kHangupCauseNetworkError = new CallHangupCause("kHangupCauseNetworkError", jdrtc_conference_definesJNI.kHangupCauseNetworkError_get());
  public final static CallHangupCause kHangupCauseConfEnd = new CallHangupCause("kHangupCauseConfEnd", jdrtc_conference_definesJNI.kHangupCauseConfEnd_get());
  public final static CallHangupCause kHangupCauseOtherDeviceIn = new CallHangupCause("kHangupCauseOtherDeviceIn", jdrtc_conference_definesJNI.kHangupCauseOtherDeviceIn_get());
  public final static CallHangupCause kHangupCauseAdminKick = new CallHangupCause("kHangupCauseAdminKick", jdrtc_conference_definesJNI.kHangupCauseAdminKick_get());
  public final static CallHangupCause kHangupCauseRecoveryFailure = new CallHangupCause("kHangupCauseRecoveryFailure", jdrtc_conference_definesJNI.kHangupCauseRecoveryFailure_get());
  public final static CallHangupCause kHangupCauseStartMediaError = new CallHangupCause("kHangupCauseStartMediaError", jdrtc_conference_definesJNI.kHangupCauseStartMediaError_get());
  public final static CallHangupCause kHangupCauseAsOwnerTerimateConf = new CallHangupCause("kHangupCauseAsOwnerTerimateConf", jdrtc_conference_definesJNI.kHangupCauseAsOwnerTerimateConf_get());
  public final static CallHangupCause kHangupCausePeerReject = new CallHangupCause("kHangupCausePeerReject", jdrtc_conference_definesJNI.kHangupCausePeerReject_get());
  public final static CallHangupCause kHangupCausePeerAnswerTimeout = new CallHangupCause("kHangupCausePeerAnswerTimeout", jdrtc_conference_definesJNI.kHangupCausePeerAnswerTimeout_get());
  public final static CallHangupCause kHangupCauseOtherDeviceReject = new CallHangupCause("kHangupCauseOtherDeviceReject", jdrtc_conference_definesJNI.kHangupCauseOtherDeviceReject_get());
  public final static CallHangupCause kHangupCauseDeskShareEnd = new CallHangupCause("kHangupCauseDeskShareEnd", jdrtc_conference_definesJNI.kHangupCauseDeskShareEnd_get());
  public final static CallHangupCause kHangupCauseDeskShareTimeOut = new CallHangupCause("kHangupCauseDeskShareTimeOut", jdrtc_conference_definesJNI.kHangupCauseDeskShareTimeOut_get());
  public final static CallHangupCause kHangupCauseSrv_RequestErr = new CallHangupCause("kHangupCauseSrv_RequestErr", jdrtc_conference_definesJNI.kHangupCauseSrv_RequestErr_get());
  public final static CallHangupCause kHangupCauseSrv_AuthError = new CallHangupCause("kHangupCauseSrv_AuthError", jdrtc_conference_definesJNI.kHangupCauseSrv_AuthError_get());
  public final static CallHangupCause kHangupCauseSrv_PermissionError = new CallHangupCause("kHangupCauseSrv_PermissionError", jdrtc_conference_definesJNI.kHangupCauseSrv_PermissionError_get());
  public final static CallHangupCause kHangupCauseSrv_AlreadyJoined = new CallHangupCause("kHangupCauseSrv_AlreadyJoined", jdrtc_conference_definesJNI.kHangupCauseSrv_AlreadyJoined_get());
  public final static CallHangupCause kHangupCauseSrv_ConfAlreadyEnd = new CallHangupCause("kHangupCauseSrv_ConfAlreadyEnd", jdrtc_conference_definesJNI.kHangupCauseSrv_ConfAlreadyEnd_get());
  public final static CallHangupCause kHangupCauseSrv_ConfExpire = new CallHangupCause("kHangupCauseSrv_ConfExpire", jdrtc_conference_definesJNI.kHangupCauseSrv_ConfExpire_get());
  public final static CallHangupCause kHangupCauseSrv_ConfUserNotIn = new CallHangupCause("kHangupCauseSrv_ConfUserNotIn", jdrtc_conference_definesJNI.kHangupCauseSrv_ConfUserNotIn_get());
  public final static CallHangupCause kHangupCauseSrv_ConfUserBusy = new CallHangupCause("kHangupCauseSrv_ConfUserBusy", jdrtc_conference_definesJNI.kHangupCauseSrv_ConfUserBusy_get());
  public final static CallHangupCause kHangupCauseSrv_ReachMaxLimit = new CallHangupCause("kHangupCauseSrv_ReachMaxLimit", jdrtc_conference_definesJNI.kHangupCauseSrv_ReachMaxLimit_get());
  public final static CallHangupCause kHangupCauseSrv_SystemError = new CallHangupCause("kHangupCauseSrv_SystemError", jdrtc_conference_definesJNI.kHangupCauseSrv_SystemError_get());
  public final static CallHangupCause kHangupCauseSrv_ConnectOtherSystemError = new CallHangupCause("kHangupCauseSrv_ConnectOtherSystemError", jdrtc_conference_definesJNI.kHangupCauseSrv_ConnectOtherSystemError_get());
  public final static CallHangupCause kHangupCauseSrv_MessageNotSupportError = new CallHangupCause("kHangupCauseSrv_MessageNotSupportError", jdrtc_conference_definesJNI.kHangupCauseSrv_MessageNotSupportError_get());
  public final static CallHangupCause kHangupCauseSrv_ClientSdkVerNotSupported = new CallHangupCause("kHangupCauseSrv_ClientSdkVerNotSupported", jdrtc_conference_definesJNI.kHangupCauseSrv_ClientSdkVerNotSupported_get());
  public final static CallHangupCause kHangupCauseSrv_PeerClientSdkVerNotSupprted = new CallHangupCause("kHangupCauseSrv_PeerClientSdkVerNotSupprted", jdrtc_conference_definesJNI.kHangupCauseSrv_PeerClientSdkVerNotSupprted_get());
  public final static CallHangupCause kHangupCauseSrv_PeerClientNotOnline = new CallHangupCause("kHangupCauseSrv_PeerClientNotOnline", jdrtc_conference_definesJNI.kHangupCauseSrv_PeerClientNotOnline_get());
  public final static CallHangupCause kHangupCauseSrv_PeerClientOSVerNotSupprted = new CallHangupCause("kHangupCauseSrv_PeerClientOSVerNotSupprted", jdrtc_conference_definesJNI.kHangupCauseSrv_PeerClientOSVerNotSupprted_get());
  public final static CallHangupCause kHangupCauseStateMachine_wrongevent = new CallHangupCause("kHangupCauseStateMachine_wrongevent", jdrtc_conference_definesJNI.kHangupCauseStateMachine_wrongevent_get());
  public final static CallHangupCause kHangupCauseStateMachine_is_calling = new CallHangupCause("kHangupCauseStateMachine_is_calling", jdrtc_conference_definesJNI.kHangupCauseStateMachine_is_calling_get());
  public final static CallHangupCause kHangupCauseStateMachine_busycall = new CallHangupCause("kHangupCauseStateMachine_busycall", jdrtc_conference_definesJNI.kHangupCauseStateMachine_busycall_get());
  public final static CallHangupCause kHangupCauseStateMachine_timeout = new CallHangupCause("kHangupCauseStateMachine_timeout", jdrtc_conference_definesJNI.kHangupCauseStateMachine_timeout_get());
  public final static CallHangupCause kHangupCauseStateMachine_is_not_ready = new CallHangupCause("kHangupCauseStateMachine_is_not_ready", jdrtc_conference_definesJNI.kHangupCauseStateMachine_is_not_ready_get());
  /**
   * Despite its kErrorCode_ prefix, this constant is an ordinary member of the set: it sits in
   * swigValues at index 38, and swigToEnum resolves it like the rest.
   */
  public final static CallHangupCause kErrorCode_VoipRegisterWithNoUser_Or_Token = new CallHangupCause("kErrorCode_VoipRegisterWithNoUser_Or_Token", jdrtc_conference_definesJNI.kErrorCode_VoipRegisterWithNoUser_Or_Token_get());
  public final static CallHangupCause kHangupCauseSrv_OtherClientOffline = new CallHangupCause("kHangupCauseSrv_OtherClientOffline", jdrtc_conference_definesJNI.kHangupCauseSrv_OtherClientOffline_get());
  public final static CallHangupCause kHangupCauseSrv_PeerClientTypeNotSupport = new CallHangupCause("kHangupCauseSrv_PeerClientTypeNotSupport", jdrtc_conference_definesJNI.kHangupCauseSrv_PeerClientTypeNotSupport_get());
  public final static CallHangupCause kHangupCauseSrv_RemoteControlExsit = new CallHangupCause("kHangupCauseSrv_RemoteControlExsit", jdrtc_conference_definesJNI.kHangupCauseSrv_RemoteControlExsit_get());
  public final static CallHangupCause kHangupCauseSrv_RemoteControlNotExist = new CallHangupCause("kHangupCauseSrv_RemoteControlNotExist", jdrtc_conference_definesJNI.kHangupCauseSrv_RemoteControlNotExist_get());
  public final static CallHangupCause kHangupCauseSrv_GatewayCallExsit = new CallHangupCause("kHangupCauseSrv_GatewayCallExsit", jdrtc_conference_definesJNI.kHangupCauseSrv_GatewayCallExsit_get());
  /**
   * The last constant declared; a new one has to be added both here and to swigValues, or
   * swigToEnum can never return it.
   */
  public final static CallHangupCause kHangupCauseSrv_GatewayCallNotExist = new CallHangupCause("kHangupCauseSrv_GatewayCallNotExist", jdrtc_conference_definesJNI.kHangupCauseSrv_GatewayCallNotExist_get());

  /**
   * Returns the code fetched at initialization, which swigToEnum maps back to this same constant
   * unless an earlier entry in swigValues has the same code.
   */
  public final int swigValue() {
    return swigValue;
  }

  /**
   * Gives the declared identifier, such as kHangupCausePeerReject, not the numeric code.
   */
  public String toString() {
    return swigName;
  }

  /**
   * Always returns an entry of swigValues. Example: if kHangupCauseConfEnd's code is 6, its own
   * index, then swigToEnum(6) returns it from the first check; if the codes instead started at
   * 100, then 106 would exceed the 45-entry bound and the loop would find it.
   */
  public static CallHangupCause swigToEnum(int swigValue) {
    // The bound tests come first so that negative or oversized codes never index the array,
    // because && stops before swigValues[swigValue] is read.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    // Scans all 45 entries in declaration order, so if two constants share a code, the earlier one
    // wins.
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    // Unknown values fall back to the invalid entry
    return swigValues[0];
  }

  /**
   * Takes its code from swigNext and advances it, so a constant declared right after one with code
   * 20 would get 21.
   */
  private CallHangupCause(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  /**
   * Records the explicit code and moves swigNext to code plus one, so a later name-only constant
   * is numbered right after this one.
   */
  private CallHangupCause(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  /**
   * Creates a second name that shares another constant's code; swigNext then continues from that
   * shared code.
   */
  private CallHangupCause(String swigName, CallHangupCause swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Static initializers run in textual order, so all constants exist before this table is built.
   * The order must match declaration order for the index shortcut in swigToEnum to hit, and slot 0
   * is the fallback.
   */
  private static CallHangupCause[] swigValues = { kHangupCauseInvalidEnum, kHangupCauseUnKnown, kHangupCausePeerHangup, kHangupCauseMySelfHangup, kHangupCauseCallTimeOut, kHangupCauseNetworkError, kHangupCauseConfEnd, kHangupCauseOtherDeviceIn, kHangupCauseAdminKick, kHangupCauseRecoveryFailure, kHangupCauseStartMediaError, kHangupCauseAsOwnerTerimateConf, kHangupCausePeerReject, kHangupCausePeerAnswerTimeout, kHangupCauseOtherDeviceReject, kHangupCauseDeskShareEnd, kHangupCauseDeskShareTimeOut, kHangupCauseSrv_RequestErr, kHangupCauseSrv_AuthError, kHangupCauseSrv_PermissionError, kHangupCauseSrv_AlreadyJoined, kHangupCauseSrv_ConfAlreadyEnd, kHangupCauseSrv_ConfExpire, kHangupCauseSrv_ConfUserNotIn, kHangupCauseSrv_ConfUserBusy, kHangupCauseSrv_ReachMaxLimit, kHangupCauseSrv_SystemError, kHangupCauseSrv_ConnectOtherSystemError, kHangupCauseSrv_MessageNotSupportError, kHangupCauseSrv_ClientSdkVerNotSupported, kHangupCauseSrv_PeerClientSdkVerNotSupprted, kHangupCauseSrv_PeerClientNotOnline, kHangupCauseSrv_PeerClientOSVerNotSupprted, kHangupCauseStateMachine_wrongevent, kHangupCauseStateMachine_is_calling, kHangupCauseStateMachine_busycall, kHangupCauseStateMachine_timeout, kHangupCauseStateMachine_is_not_ready, kErrorCode_VoipRegisterWithNoUser_Or_Token, kHangupCauseSrv_OtherClientOffline, kHangupCauseSrv_PeerClientTypeNotSupport, kHangupCauseSrv_RemoteControlExsit, kHangupCauseSrv_RemoteControlNotExist, kHangupCauseSrv_GatewayCallExsit, kHangupCauseSrv_GatewayCallNotExist };
  /**
   * Matters only while the constants above are being built; this initializer runs after them, so
   * once class setup finishes it holds 0.
   */
  private static int swigNext = 0;
  /**
   * Set once in a constructor; this is the number swigToEnum compares against.
   */
  private final int swigValue;
  /**
   * The identifier string that toString returns.
   */
  private final String swigName;
}
