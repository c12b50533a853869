package com.jd.jdrtc;

/* Stand-in for the JD RTC engine's JNI entry class jdrtc_conference_definesJNI (its native library is not served):
 * its value types, lists and enum constants (numbered in declaration order). No engine runs: a struct's fields, a list's items and the configuration's items are kept
 * in SwigHeap by handle; calls to the engine do nothing and answer zero, false or "". */
class jdrtc_conference_definesJNI {
  public static int kAudioInvalidEnum_get() {
    return 0;
  }

  public static int kAudioPlayoutDevice_get() {
    return 1;
  }

  public static int kAudioRecordDevice_get() {
    return 2;
  }

  public static int kFileFormatInvalidEnum_get() {
    return 0;
  }

  public static int kFileFormatWavFile_get() {
    return 1;
  }

  public static int kFileFormatCompressedFile_get() {
    return 2;
  }

  public static int kFileFormatPreencodedFile_get() {
    return 3;
  }

  public static int kFileFormatPcm16kHzFile_get() {
    return 4;
  }

  public static int kFileFormatPcm8kHzFile_get() {
    return 5;
  }

  public static int kFileFormatPcm32kHzFile_get() {
    return 6;
  }

  public static int kHangupCauseInvalidEnum_get() {
    return 0;
  }

  public static int kHangupCauseUnKnown_get() {
    return 1;
  }

  public static int kHangupCausePeerHangup_get() {
    return 2;
  }

  public static int kHangupCauseMySelfHangup_get() {
    return 3;
  }

  public static int kHangupCauseCallTimeOut_get() {
    return 4;
  }

  public static int kHangupCauseNetworkError_get() {
    return 5;
  }

  public static int kHangupCauseConfEnd_get() {
    return 6;
  }

  public static int kHangupCauseOtherDeviceIn_get() {
    return 7;
  }

  public static int kHangupCauseAdminKick_get() {
    return 8;
  }

  public static int kHangupCauseRecoveryFailure_get() {
    return 9;
  }

  public static int kHangupCauseStartMediaError_get() {
    return 10;
  }

  public static int kHangupCauseAsOwnerTerimateConf_get() {
    return 11;
  }

  public static int kHangupCausePeerReject_get() {
    return 12;
  }

  public static int kHangupCausePeerAnswerTimeout_get() {
    return 13;
  }

  public static int kHangupCauseOtherDeviceReject_get() {
    return 14;
  }

  public static int kHangupCauseDeskShareEnd_get() {
    return 15;
  }

  public static int kHangupCauseDeskShareTimeOut_get() {
    return 16;
  }

  public static int kHangupCauseSrv_RequestErr_get() {
    return 17;
  }

  public static int kHangupCauseSrv_AuthError_get() {
    return 18;
  }

  public static int kHangupCauseSrv_PermissionError_get() {
    return 19;
  }

  public static int kHangupCauseSrv_AlreadyJoined_get() {
    return 20;
  }

  public static int kHangupCauseSrv_ConfAlreadyEnd_get() {
    return 21;
  }

  public static int kHangupCauseSrv_ConfExpire_get() {
    return 22;
  }

  public static int kHangupCauseSrv_ConfUserNotIn_get() {
    return 23;
  }

  public static int kHangupCauseSrv_ConfUserBusy_get() {
    return 24;
  }

  public static int kHangupCauseSrv_ReachMaxLimit_get() {
    return 25;
  }

  public static int kHangupCauseSrv_SystemError_get() {
    return 26;
  }

  public static int kHangupCauseSrv_ConnectOtherSystemError_get() {
    return 27;
  }

  public static int kHangupCauseSrv_MessageNotSupportError_get() {
    return 28;
  }

  public static int kHangupCauseSrv_ClientSdkVerNotSupported_get() {
    return 29;
  }

  public static int kHangupCauseSrv_PeerClientSdkVerNotSupprted_get() {
    return 30;
  }

  public static int kHangupCauseSrv_PeerClientNotOnline_get() {
    return 31;
  }

  public static int kHangupCauseSrv_PeerClientOSVerNotSupprted_get() {
    return 32;
  }

  public static int kHangupCauseStateMachine_wrongevent_get() {
    return 33;
  }

  public static int kHangupCauseStateMachine_is_calling_get() {
    return 34;
  }

  public static int kHangupCauseStateMachine_busycall_get() {
    return 35;
  }

  public static int kHangupCauseStateMachine_timeout_get() {
    return 36;
  }

  public static int kHangupCauseStateMachine_is_not_ready_get() {
    return 37;
  }

  public static int kErrorCode_VoipRegisterWithNoUser_Or_Token_get() {
    return 38;
  }

  public static int kHangupCauseSrv_OtherClientOffline_get() {
    return 39;
  }

  public static int kHangupCauseSrv_PeerClientTypeNotSupport_get() {
    return 40;
  }

  public static int kHangupCauseSrv_RemoteControlExsit_get() {
    return 41;
  }

  public static int kHangupCauseSrv_RemoteControlNotExist_get() {
    return 42;
  }

  public static int kHangupCauseSrv_GatewayCallExsit_get() {
    return 43;
  }

  public static int kHangupCauseSrv_GatewayCallNotExist_get() {
    return 44;
  }

  public static int kGarResultInvalidEnum_get() {
    return 0;
  }

  public static int kGarResultSuccess_get() {
    return 1;
  }

  public static int kGarResultTimeout_get() {
    return 2;
  }

  public static int kGarResultFailure_get() {
    return 3;
  }

  public static int KConferenceMediaTypeInvalidEnum_get() {
    return 0;
  }

  public static int kAudioConference_get() {
    return 1;
  }

  public static int kVideoConference_get() {
    return 2;
  }

  public static int kRemoteCtrl_get() {
    return 3;
  }

  public static int kConferenceModeInvalidEnum_get() {
    return 0;
  }

  public static int kImmediateConference_get() {
    return 1;
  }

  public static int kReservationConference_get() {
    return 2;
  }

  public static int eConfStatus_InvalidEnum_get() {
    return 0;
  }

  public static int eConfStatus_Unknown_get() {
    return 1;
  }

  public static int eConfStatus_OnGoing_get() {
    return 2;
  }

  public static int eConfStatus_End_get() {
    return 3;
  }

  public static int eConfStatus_Will_Begin_get() {
    return 4;
  }

  public static int eConfStatus_Not_Start_get() {
    return 5;
  }

  public static int eConfStatus_Canceled_get() {
    return 6;
  }

  public static int kConferenceInvalidEnum_get() {
    return 0;
  }

  public static int kConferenceSingle_get() {
    return 1;
  }

  public static int kConferenceMulti_get() {
    return 2;
  }

  public static int kConferenceJDHealthMulti_get() {
    return 3;
  }

  public static int kConferenceUnknown_get() {
    return 4;
  }

  public static void delete_ConfigurationInterface(long a0) {
    SwigHeap.delete(a0);
  }

  public static long ConfigurationInterface_Create() {
    return SwigHeap.create();
  }

  public static void ConfigurationInterface_Destroy(long a0, ConfigurationInterface a1) {
    SwigHeap.delete(a0);
  }

  public static void ConfigurationInterface_ClearRemoteConfig(long a0, ConfigurationInterface a1) {}

  public static String ConfigurationInterface_GetConfigItem(long a0, ConfigurationInterface a1, String a2) {
    Object v = SwigHeap.fields(a0).get("config." + a2);
    return v == null ? "" : (String) v;
  }

  public static boolean ConfigurationInterface_HasConfigItem(long a0, ConfigurationInterface a1, String a2) {
    return SwigHeap.fields(a0).containsKey("config." + a2);
  }

  public static void ConfigurationInterface_SetConfigItem(long a0, ConfigurationInterface a1, String a2, String a3) {
    SwigHeap.fields(a0).put("config." + a2, a3);
  }

  public static void ConfigurationInterface_SetRemoteConfigItem(long a0, ConfigurationInterface a1, String a2, String a3) {
    SwigHeap.fields(a0).put("config." + a2, a3);
  }

  public static String ConfigurationInterface_toString(long a0, ConfigurationInterface a1) {
    return "";
  }

  public static int Deskshare_Mode_InvalidEnum_get() {
    return 0;
  }

  public static int Deskshare_Mode_Share_get() {
    return 1;
  }

  public static int Deskshare_Mode_View_get() {
    return 2;
  }

  public static void delete_ShareSource(long a0) {
    SwigHeap.delete(a0);
  }

  public static void ShareSource_id_set(long a0, ShareSource a1, int a2) {
    SwigHeap.fields(a0).put("ShareSource_id", a2);
  }

  public static int ShareSource_id_get(long a0, ShareSource a1) {
    Object v = SwigHeap.fields(a0).get("ShareSource_id");
    return v == null ? 0 : (Integer) v;
  }

  public static void ShareSource_title_set(long a0, ShareSource a1, String a2) {
    SwigHeap.fields(a0).put("ShareSource_title", a2);
  }

  public static String ShareSource_title_get(long a0, ShareSource a1) {
    Object v = SwigHeap.fields(a0).get("ShareSource_title");
    return v == null ? "" : (String) v;
  }

  public static long new_ShareSource() {
    return SwigHeap.create();
  }

  public static void delete_ShareSourceList(long a0) {
    SwigHeap.delete(a0);
  }

  public static long new_ShareSourceList__SWIG_0() {
    return SwigHeap.create();
  }

  public static long new_ShareSourceList__SWIG_1(long a0) {
    return SwigHeap.create();
  }

  public static long ShareSourceList_size(long a0, ShareSourceList a1) {
    return SwigHeap.list(a0).size();
  }

  public static boolean ShareSourceList_isEmpty(long a0, ShareSourceList a1) {
    return SwigHeap.list(a0).isEmpty();
  }

  public static void ShareSourceList_clear(long a0, ShareSourceList a1) {
    SwigHeap.list(a0).clear();
  }

  public static void ShareSourceList_add(long a0, ShareSourceList a1, long a2, ShareSource a3) {
    SwigHeap.list(a0).add(a2);
  }

  public static long ShareSourceList_back(long a0, ShareSourceList a1) {
    return (Long) SwigHeap.list(a0).get(SwigHeap.list(a0).size() - 1);
  }

  public static void ShareSourceList_pop_back(long a0, ShareSourceList a1) {
    SwigHeap.list(a0).remove(SwigHeap.list(a0).size() - 1);
  }

  public static int kDesktopShareStatusInvalidEnum_get() {
    return 0;
  }

  public static int kDesktopShareStatusClosed_get() {
    return 1;
  }

  public static int kDesktopShareStatusOpened_get() {
    return 2;
  }

  public static int kDesktopShareStatusSignalDisconnected_get() {
    return 3;
  }

  public static int kDesktopShareStatusDataDisconnected_get() {
    return 4;
  }

  public static int kDesktopShareStatusInvalid_get() {
    return 5;
  }

  public static int kDesktopViewStatusInvalidEnum_get() {
    return 0;
  }

  public static int kDesktopViewStatusClosed_get() {
    return 1;
  }

  public static int kDesktopViewStatusOpened_get() {
    return 2;
  }

  public static int kDesktopViewStatusSignalDisconnected_get() {
    return 3;
  }

  public static int kDesktopViewStatusDataDisconnected_get() {
    return 4;
  }

  public static int kDesktopViewStatusInvalid_get() {
    return 5;
  }

  public static int kMemberRoleInvalidEnum_get() {
    return 0;
  }

  public static int kMemberRoleUser_get() {
    return 1;
  }

  public static int kMemberRoleAdmin_get() {
    return 2;
  }

  public static int kMemberOwner_get() {
    return 3;
  }

  public static void delete_MemberStatus(long a0) {
    SwigHeap.delete(a0);
  }

  public static void MemberStatus_member_id_set(long a0, MemberStatus a1, long a2, ConferenceMember a3) {}

  public static long MemberStatus_member_id_get(long a0, MemberStatus a1) {
    Object v = SwigHeap.fields(a0).get("MemberStatus_member_id");
    return v == null ? 0 : (Long) v;
  }

  public static void MemberStatus_conference_id_set(long a0, MemberStatus a1, long a2, ConferenceId a3) {}

  public static long MemberStatus_conference_id_get(long a0, MemberStatus a1) {
    Object v = SwigHeap.fields(a0).get("MemberStatus_conference_id");
    return v == null ? 0 : (Long) v;
  }

  public static void MemberStatus_call_rid_set(long a0, MemberStatus a1, int a2) {
    SwigHeap.fields(a0).put("MemberStatus_call_rid", a2);
  }

  public static int MemberStatus_call_rid_get(long a0, MemberStatus a1) {
    Object v = SwigHeap.fields(a0).get("MemberStatus_call_rid");
    return v == null ? 0 : (Integer) v;
  }

  public static void MemberStatus_deskshare_rid_set(long a0, MemberStatus a1, int a2) {
    SwigHeap.fields(a0).put("MemberStatus_deskshare_rid", a2);
  }

  public static int MemberStatus_deskshare_rid_get(long a0, MemberStatus a1) {
    Object v = SwigHeap.fields(a0).get("MemberStatus_deskshare_rid");
    return v == null ? 0 : (Integer) v;
  }

  public static void MemberStatus_mnl_set(long a0, MemberStatus a1, int a2) {
    SwigHeap.fields(a0).put("MemberStatus_mnl", a2);
  }

  public static int MemberStatus_mnl_get(long a0, MemberStatus a1) {
    Object v = SwigHeap.fields(a0).get("MemberStatus_mnl");
    return v == null ? 0 : (Integer) v;
  }

  public static void MemberStatus_video_shared_status_set(long a0, MemberStatus a1, int a2) {
    SwigHeap.fields(a0).put("MemberStatus_video_shared_status", a2);
  }

  public static int MemberStatus_video_shared_status_get(long a0, MemberStatus a1) {
    Object v = SwigHeap.fields(a0).get("MemberStatus_video_shared_status");
    return v == null ? 0 : (Integer) v;
  }

  public static void MemberStatus_mdps_set(long a0, MemberStatus a1, int a2) {
    SwigHeap.fields(a0).put("MemberStatus_mdps", a2);
  }

  public static int MemberStatus_mdps_get(long a0, MemberStatus a1) {
    Object v = SwigHeap.fields(a0).get("MemberStatus_mdps");
    return v == null ? 0 : (Integer) v;
  }

  public static void MemberStatus_mms_set(long a0, MemberStatus a1, int a2) {
    SwigHeap.fields(a0).put("MemberStatus_mms", a2);
  }

  public static int MemberStatus_mms_get(long a0, MemberStatus a1) {
    Object v = SwigHeap.fields(a0).get("MemberStatus_mms");
    return v == null ? 0 : (Integer) v;
  }

  public static void MemberStatus_mvs_set(long a0, MemberStatus a1, int a2) {
    SwigHeap.fields(a0).put("MemberStatus_mvs", a2);
  }

  public static int MemberStatus_mvs_get(long a0, MemberStatus a1) {
    Object v = SwigHeap.fields(a0).get("MemberStatus_mvs");
    return v == null ? 0 : (Integer) v;
  }

  public static void MemberStatus_mps_set(long a0, MemberStatus a1, int a2) {
    SwigHeap.fields(a0).put("MemberStatus_mps", a2);
  }

  public static int MemberStatus_mps_get(long a0, MemberStatus a1) {
    Object v = SwigHeap.fields(a0).get("MemberStatus_mps");
    return v == null ? 0 : (Integer) v;
  }

  public static void MemberStatus_ext_infos_set(long a0, MemberStatus a1, long a2, KeyValuePairList a3) {}

  public static long MemberStatus_ext_infos_get(long a0, MemberStatus a1) {
    Object v = SwigHeap.fields(a0).get("MemberStatus_ext_infos");
    return v == null ? 0 : (Long) v;
  }

  public static void MemberStatus_netlevel_set(long a0, MemberStatus a1, long a2) {
    SwigHeap.fields(a0).put("MemberStatus_netlevel", a2);
  }

  public static long MemberStatus_netlevel_get(long a0, MemberStatus a1) {
    Object v = SwigHeap.fields(a0).get("MemberStatus_netlevel");
    return v == null ? 0 : (Long) v;
  }

  public static void MemberStatus_desktop_share_status_set(long a0, MemberStatus a1, int a2) {
    SwigHeap.fields(a0).put("MemberStatus_desktop_share_status", a2);
  }

  public static int MemberStatus_desktop_share_status_get(long a0, MemberStatus a1) {
    Object v = SwigHeap.fields(a0).get("MemberStatus_desktop_share_status");
    return v == null ? 0 : (Integer) v;
  }

  public static void MemberStatus_desktop_view_status_set(long a0, MemberStatus a1, int a2) {
    SwigHeap.fields(a0).put("MemberStatus_desktop_view_status", a2);
  }

  public static int MemberStatus_desktop_view_status_get(long a0, MemberStatus a1) {
    Object v = SwigHeap.fields(a0).get("MemberStatus_desktop_view_status");
    return v == null ? 0 : (Integer) v;
  }

  public static void MemberStatus_media_channel_id_set(long a0, MemberStatus a1, byte a2) {
    SwigHeap.fields(a0).put("MemberStatus_media_channel_id", a2);
  }

  public static byte MemberStatus_media_channel_id_get(long a0, MemberStatus a1) {
    Object v = SwigHeap.fields(a0).get("MemberStatus_media_channel_id");
    return v == null ? (byte) 0 : (byte) v;
  }

  public static void MemberStatus_video_enable_share_set(long a0, MemberStatus a1, boolean a2) {
    SwigHeap.fields(a0).put("MemberStatus_video_enable_share", a2);
  }

  public static boolean MemberStatus_video_enable_share_get(long a0, MemberStatus a1) {
    Object v = SwigHeap.fields(a0).get("MemberStatus_video_enable_share");
    return v == null ? false : (Boolean) v;
  }

  public static void MemberStatus_i_viewing_it_set(long a0, MemberStatus a1, boolean a2) {
    SwigHeap.fields(a0).put("MemberStatus_i_viewing_it", a2);
  }

  public static boolean MemberStatus_i_viewing_it_get(long a0, MemberStatus a1) {
    Object v = SwigHeap.fields(a0).get("MemberStatus_i_viewing_it");
    return v == null ? false : (Boolean) v;
  }

  public static void MemberStatus_ver_set(long a0, MemberStatus a1, long a2) {
    SwigHeap.fields(a0).put("MemberStatus_ver", a2);
  }

  public static long MemberStatus_ver_get(long a0, MemberStatus a1) {
    Object v = SwigHeap.fields(a0).get("MemberStatus_ver");
    return v == null ? 0 : (Long) v;
  }

  public static void MemberStatus_video_id_set(long a0, MemberStatus a1, long a2) {
    SwigHeap.fields(a0).put("MemberStatus_video_id", a2);
  }

  public static long MemberStatus_video_id_get(long a0, MemberStatus a1) {
    Object v = SwigHeap.fields(a0).get("MemberStatus_video_id");
    return v == null ? 0 : (Long) v;
  }

  public static long new_MemberStatus() {
    return SwigHeap.create();
  }

  public static int kVideoCallStatusInvalidEnum_get() {
    return 0;
  }

  public static int kVideoCallStatusClosed_get() {
    return 1;
  }

  public static int kVideoCallStatusOpened_get() {
    return 2;
  }

  public static int kVideoCallStatusInvalid_get() {
    return 3;
  }

  public static int kMemberVoiceInvalidEnum_get() {
    return 0;
  }

  public static int kMemberVoiceOn_get() {
    return 1;
  }

  public static int kMemberVoiceOff_get() {
    return 2;
  }

  public static int kMemberVoiceInvalid_get() {
    return 3;
  }

  public static int kMemberParticipateInvalidEnum_get() {
    return 0;
  }

  public static int kMemberParticipateOut_get() {
    return 1;
  }

  public static int kMemberParticipateIn_get() {
    return 2;
  }

  public static int kMemberParticipateEntering_get() {
    return 3;
  }

  public static int kMemberParticipatePSTNCalling_get() {
    return 4;
  }

  public static int kMemberParticipateBusy_get() {
    return 5;
  }

  public static int kMemberParticipateReject_get() {
    return 6;
  }

  public static int kMemberParticipateAcceptTimeout_get() {
    return 7;
  }

  public static int kMemberParticipateInviting_get() {
    return 8;
  }

  public static int kMemberParticipateRemoveOut_get() {
    return 9;
  }

  public static int kMemberParticipateAnswer_get() {
    return 10;
  }

  public static int kMemberParticipateInvalid_get() {
    return 11;
  }

  public static void delete_StMemberParticipateStatus(long a0) {
    SwigHeap.delete(a0);
  }

  public static void StMemberParticipateStatus_mps_set(long a0, StMemberParticipateStatus a1, int a2) {
    SwigHeap.fields(a0).put("StMemberParticipateStatus_mps", a2);
  }

  public static int StMemberParticipateStatus_mps_get(long a0, StMemberParticipateStatus a1) {
    Object v = SwigHeap.fields(a0).get("StMemberParticipateStatus_mps");
    return v == null ? 0 : (Integer) v;
  }

  public static long new_StMemberParticipateStatus__SWIG_0() {
    return SwigHeap.create();
  }

  public static long new_StMemberParticipateStatus__SWIG_1(int a0) {
    return SwigHeap.create();
  }

  public static void delete_Rect(long a0) {
    SwigHeap.delete(a0);
  }

  public static void Rect_top_set(long a0, Rect a1, int a2) {
    SwigHeap.fields(a0).put("Rect_top", a2);
  }

  public static int Rect_top_get(long a0, Rect a1) {
    Object v = SwigHeap.fields(a0).get("Rect_top");
    return v == null ? 0 : (Integer) v;
  }

  public static void Rect_left_set(long a0, Rect a1, int a2) {
    SwigHeap.fields(a0).put("Rect_left", a2);
  }

  public static int Rect_left_get(long a0, Rect a1) {
    Object v = SwigHeap.fields(a0).get("Rect_left");
    return v == null ? 0 : (Integer) v;
  }

  public static void Rect_width_set(long a0, Rect a1, int a2) {
    SwigHeap.fields(a0).put("Rect_width", a2);
  }

  public static int Rect_width_get(long a0, Rect a1) {
    Object v = SwigHeap.fields(a0).get("Rect_width");
    return v == null ? 0 : (Integer) v;
  }

  public static void Rect_height_set(long a0, Rect a1, int a2) {
    SwigHeap.fields(a0).put("Rect_height", a2);
  }

  public static int Rect_height_get(long a0, Rect a1) {
    Object v = SwigHeap.fields(a0).get("Rect_height");
    return v == null ? 0 : (Integer) v;
  }

  public static long new_Rect() {
    return SwigHeap.create();
  }
}
