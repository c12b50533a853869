package com.jd.jdrtc;

/* Stand-in for the JD RTC engine's JNI entry class jdrtc_endpointJNI (its native library is not served):
 * the conference endpoint, its configuration and its callbacks. No engine runs: a struct's fields, a list's items and the configuration's items are kept
 * in SwigHeap by handle; calls to the engine do nothing and answer zero, false or "". */
class jdrtc_endpointJNI {
  public static void delete_EndpointCallback(long a0) {
    SwigHeap.delete(a0);
  }

  public static void EndpointCallback_change_ownership(EndpointCallback a0, long a1, boolean a2) {}

  public static void EndpointCallback_OnRegisterSuccess(long a0, EndpointCallback a1) {}

  public static void EndpointCallback_OnRegisterFailureWithInfo(long a0, EndpointCallback a1, int a2, String a3) {}

  public static void EndpointCallback_OnSignalDisconnected(long a0, EndpointCallback a1, int a2, String a3) {}

  public static void EndpointCallback_OnSignalConnected(long a0, EndpointCallback a1) {}

  public static void EndpointCallback_OnConferenceJoined(long a0, EndpointCallback a1, long a2, ConferenceId a3) {}

  public static void EndpointCallback_OnConferenceLeaved(long a0, EndpointCallback a1, long a2, ConferenceId a3, int a4, String a5) {}

  public static void EndpointCallback_OnConferenceRemove(long a0, EndpointCallback a1, long a2, ConferenceId a3) {}

  public static void EndpointCallback_OnConferenceDurationExpire(long a0, EndpointCallback a1, long a2, ConferenceId a3, int a4) {}

  public static void EndpointCallback_OnConferenceInvite(long a0, EndpointCallback a1, long a2, InviteInfo a3) {}

  public static void EndpointCallback_OnConferenceInviteCancel(long a0, EndpointCallback a1, long a2, ConferenceId a3, int a4, String a5) {}

  public static void EndpointCallback_OnConferenceInviteFailure(long a0, EndpointCallback a1, long a2, ConferenceId a3, long a4, ConferenceMember a5, int a6) {}

  public static void EndpointCallback_OnConferenceCallEvent(long a0, EndpointCallback a1, long a2, ConferenceId a3, int a4) {}

  public static void EndpointCallback_OnConferenceUpdateStatus(long a0, EndpointCallback a1, long a2, ConferenceId a3, long a4, ConferenceInfo a5) {}

  public static void EndpointCallback_OnConferenceQueryInfo(long a0, EndpointCallback a1, long a2, ConferenceId a3, long a4, ConferenceInfo a5) {}

  public static void EndpointCallback_OnConferenceQueryInfoAndMemberShip(long a0, EndpointCallback a1, long a2, ConferenceId a3, long a4, ConferenceInfo a5, boolean a6, int a7) {}

  public static void EndpointCallback_OnConferenceQueryInfoAndMemberShipSwigExplicitEndpointCallback(long a0, EndpointCallback a1, long a2, ConferenceId a3, long a4, ConferenceInfo a5, boolean a6, int a7) {}

  public static void EndpointCallback_OnQueryMemberResult(long a0, EndpointCallback a1, long a2, ConferenceId a3, long a4, ConferenceMemberList a5, short a6) {}

  public static void EndpointCallback_OnConferenceMuteByOther(long a0, EndpointCallback a1, long a2, ConferenceId a3, long a4, ConferenceMember a5, boolean a6) {}

  public static void EndpointCallback_OnConferenceChangeRole(long a0, EndpointCallback a1, long a2, ConferenceId a3, long a4, ConferenceMember a5, int a6) {}

  public static void EndpointCallback_OnConferenceListRelatedResult(long a0, EndpointCallback a1, long a2, ConferenceInfoList a3, long a4, ConferenceMember a5) {}

  public static void EndpointCallback_OnConferenceListRemoveResult(long a0, EndpointCallback a1, long a2, ConferenceIdList a3, String a4) {}

  public static void EndpointCallback_OnMediaEvent(long a0, EndpointCallback a1, long a2, ConferenceId a3, int a4) {}

  public static void EndpointCallback_OnAddMemberResult(long a0, EndpointCallback a1, long a2, ConferenceId a3, long a4, ConferenceMember a5, int a6, String a7) {}

  public static void EndpointCallback_OnAddMemberByOther(long a0, EndpointCallback a1, long a2, ConferenceId a3, long a4, ConferenceMember a5, long a6, ConferenceMember a7, long a8, ConferenceInfo a9) {}

  public static void EndpointCallback_OnDeleteMemberResult(long a0, EndpointCallback a1, long a2, ConferenceId a3, long a4, ConferenceMember a5, int a6, String a7) {}

  public static void EndpointCallback_OnDeleteMemberByOther(long a0, EndpointCallback a1, long a2, ConferenceId a3, long a4, ConferenceMember a5, long a6, ConferenceMember a7) {}

  public static void EndpointCallback_OnModifyResult(long a0, EndpointCallback a1, long a2, ConferenceId a3, long a4, ConferenceMember a5, long a6, ConferenceInfo a7, long a8, StringList a9, int a10) {}

  public static void EndpointCallback_OnDeleteConferenceResult(long a0, EndpointCallback a1, long a2, ConferenceId a3, int a4) {}

  public static void EndpointCallback_OnDeleteConference(long a0, EndpointCallback a1, long a2, ConferenceId a3, long a4, ConferenceMember a5) {}

  public static void EndpointCallback_OnRecordConferenceResult(long a0, EndpointCallback a1, long a2, ConferenceId a3, boolean a4, long a5, String a6) {}

  public static void EndpointCallback_OnConferenceSyncAllState(long a0, EndpointCallback a1, long a2, ConferenceId a3, long a4, MemberStatusList a5) {}

  public static void EndpointCallback_OnConferenceSyncAllStateSwigExplicitEndpointCallback(long a0, EndpointCallback a1, long a2, ConferenceId a3, long a4, MemberStatusList a5) {}

  public static void EndpointCallback_OnConferenceSyncState(long a0, EndpointCallback a1, long a2, ConferenceId a3, long a4, MemberStatusList a5, int a6) {}

  public static void EndpointCallback_OnDeskShareJoined(long a0, EndpointCallback a1, long a2, ConferenceId a3, int a4) {}

  public static void EndpointCallback_OnDeskShareJoinedSwigExplicitEndpointCallback(long a0, EndpointCallback a1, long a2, ConferenceId a3, int a4) {}

  public static void EndpointCallback_OnDeskShareLeaved(long a0, EndpointCallback a1, long a2, ConferenceId a3, int a4, String a5) {}

  public static void EndpointCallback_OnDeskShareLeavedSwigExplicitEndpointCallback(long a0, EndpointCallback a1, long a2, ConferenceId a3, int a4, String a5) {}

  public static void EndpointCallback_OnConferenceDesktopSyncState(long a0, EndpointCallback a1, long a2, ConferenceId a3, long a4, MemberStatusList a5, int a6) {}

  public static void EndpointCallback_OnConferenceDesktopSyncStateSwigExplicitEndpointCallback(long a0, EndpointCallback a1, long a2, ConferenceId a3, long a4, MemberStatusList a5, int a6) {}

  public static void EndpointCallback_OnQueryMemberRelationShipResult(long a0, EndpointCallback a1, long a2, ConferenceMember a3, long a4, ConferenceMemberRelationShipList a5, String a6) {}

  public static void EndpointCallback_OnQueryMemberRelationShipResultSwigExplicitEndpointCallback(long a0, EndpointCallback a1, long a2, ConferenceMember a3, long a4, ConferenceMemberRelationShipList a5, String a6) {}

  public static void EndpointCallback_OnAudioDeviceChange(long a0, EndpointCallback a1, String a2, String a3) {}

  public static void EndpointCallback_OnAudioDeviceChangeSwigExplicitEndpointCallback(long a0, EndpointCallback a1, String a2, String a3) {}

  public static void EndpointCallback_AudioData_GetRecorded(long a0, EndpointCallback a1, long a2, long a3) {}

  public static void EndpointCallback_AudioData_GetRecordedSwigExplicitEndpointCallback(long a0, EndpointCallback a1, long a2, long a3) {}

  public static void EndpointCallback_AudioData_PutPlayout(long a0, EndpointCallback a1, long a2, long a3) {}

  public static void EndpointCallback_AudioData_PutPlayoutSwigExplicitEndpointCallback(long a0, EndpointCallback a1, long a2, long a3) {}

  public static void EndpointCallback_OnCheckPasswordResult(long a0, EndpointCallback a1, long a2, ConferenceId a3, long a4, ConferenceMember a5, int a6, long a7, ConferenceInfo a8) {}

  public static void EndpointCallback_OnCallCalling(long a0, EndpointCallback a1, long a2, ConferenceId a3) {}

  public static void EndpointCallback_OnNetworkLevel(long a0, EndpointCallback a1, long a2, MemberStatus a3) {}

  public static void EndpointCallback_OnNetworkLevelSwigExplicitEndpointCallback(long a0, EndpointCallback a1, long a2, MemberStatus a3) {}

  public static void EndpointCallback_OnDeskShareInitBy(long a0, EndpointCallback a1, long a2, ConferenceId a3, long a4, DeskshareInviteInfo a5) {}

  public static void EndpointCallback_OnDeskShareInitBySwigExplicitEndpointCallback(long a0, EndpointCallback a1, long a2, ConferenceId a3, long a4, DeskshareInviteInfo a5) {}

  public static void EndpointCallback_OnDeskShareRemove(long a0, EndpointCallback a1, long a2, ConferenceId a3) {}

  public static void EndpointCallback_OnDeskShareRemoveSwigExplicitEndpointCallback(long a0, EndpointCallback a1, long a2, ConferenceId a3) {}

  public static void EndpointCallback_OnGetExternalAuthToken(long a0, EndpointCallback a1, long a2, ConferenceMember a3, String a4) {}

  public static void EndpointCallback_OnGetExternalAuthTokenSwigExplicitEndpointCallback(long a0, EndpointCallback a1, long a2, ConferenceMember a3, String a4) {}

  public static void EndpointCallback_OnApplyConferenceIdResult(long a0, EndpointCallback a1, long a2, ConferenceId a3, long a4, ConferenceInfo a5) {}

  public static void EndpointCallback_OnMsgFromPeer_Message(long a0, EndpointCallback a1, long a2, ConferenceMember a3, String a4) {}

  public static void EndpointCallback_OnMsgFromPeer_MessageSwigExplicitEndpointCallback(long a0, EndpointCallback a1, long a2, ConferenceMember a3, String a4) {}

  public static void EndpointCallback_OnMsgToPeer_Message_Result(long a0, EndpointCallback a1, boolean a2, String a3) {}

  public static void EndpointCallback_OnMsgToPeer_Message_ResultSwigExplicitEndpointCallback(long a0, EndpointCallback a1, boolean a2, String a3) {}

  public static void EndpointCallback_OnMsgToSrv_Notify_Result(long a0, EndpointCallback a1, boolean a2, long a3, KeyValuePairList a4, String a5, String a6) {}

  public static void EndpointCallback_OnMsgToSrv_Notify_ResultSwigExplicitEndpointCallback(long a0, EndpointCallback a1, boolean a2, long a3, KeyValuePairList a4, String a5, String a6) {}

  public static void EndpointCallback_OnMsgToSrv_Extension_Result(long a0, EndpointCallback a1, boolean a2, String a3, String a4) {}

  public static void EndpointCallback_OnMsgToSrv_Extension_ResultSwigExplicitEndpointCallback(long a0, EndpointCallback a1, boolean a2, String a3, String a4) {}

  public static long new_EndpointCallback() {
    return SwigHeap.create();
  }

  public static void EndpointCallback_director_connect(EndpointCallback a0, long a1, boolean a2, boolean a3) {}

  public static long EndpointInterface_Create(long a0, EndpointCallback a1) {
    return SwigHeap.create();
  }

  public static void EndpointInterface_Destroy(long a0, EndpointInterface a1) {
    SwigHeap.delete(a0);
  }

  public static void EndpointInterface_SetAndroidContext(Object a0) {}

  public static void EndpointInterface_AddMember(long a0, EndpointInterface a1, long a2, ConferenceId a3, long a4, ConferenceMemberList a5, String a6) {}

  public static void EndpointInterface_AddMemberNoInvite(long a0, EndpointInterface a1, long a2, ConferenceId a3, long a4, ConferenceMemberList a5, String a6) {}

  public static void EndpointInterface_ApplyConferenceId(long a0, EndpointInterface a1, long a2, ConferenceApplyRequest a3) {}

  public static void EndpointInterface_AudioData_WriteRecord(long a0, EndpointInterface a1, long a2, long a3, int a4) {}

  public static int EndpointInterface_AudioDetect_GetInputLevel(long a0, EndpointInterface a1) {
    return 0;
  }

  public static int EndpointInterface_AudioDetect_GetOutputLevel(long a0, EndpointInterface a1) {
    return 0;
  }

  public static int EndpointInterface_AudioDetect_PlayWavFile(long a0, EndpointInterface a1, String a2) {
    return 0;
  }

  public static int EndpointInterface_AudioDetect_SetInputDevice(long a0, EndpointInterface a1, int a2) {
    return 0;
  }

  public static int EndpointInterface_AudioDetect_SetOutputDevice(long a0, EndpointInterface a1, int a2) {
    return 0;
  }

  public static int EndpointInterface_AudioDetect_StartInputLevelDetect(long a0, EndpointInterface a1) {
    return 0;
  }

  public static int EndpointInterface_AudioDetect_StartOutputLevelDetect(long a0, EndpointInterface a1) {
    return 0;
  }

  public static int EndpointInterface_AudioDetect_StopInputLevelDetect(long a0, EndpointInterface a1) {
    return 0;
  }

  public static int EndpointInterface_AudioDetect_StopOutputLevelDetect(long a0, EndpointInterface a1) {
    return 0;
  }

  public static boolean EndpointInterface_CanStartConference(long a0, EndpointInterface a1) {
    return false;
  }

  public static void EndpointInterface_ChangeAid(long a0, EndpointInterface a1, String a2) {}

  public static void EndpointInterface_ChangeUser(long a0, EndpointInterface a1, String a2, String a3) {}

  public static void EndpointInterface_ChangeUserApp(long a0, EndpointInterface a1, String a2, String a3, String a4) {}

  public static void EndpointInterface_CheckPassword(long a0, EndpointInterface a1, long a2, ConferenceId a3, String a4) {}

  public static long EndpointInterface_ClientUtc(long a0, EndpointInterface a1) {
    return 0;
  }

  public static void EndpointInterface_ConferenceChangeRole(long a0, EndpointInterface a1, long a2, ConferenceId a3, long a4, ConferenceMember a5, int a6) {}

  public static void EndpointInterface_ConferenceDeskShare(long a0, EndpointInterface a1, long a2, ConferenceId a3) {}

  public static void EndpointInterface_ConferenceDeskShareStop(long a0, EndpointInterface a1, long a2, ConferenceId a3) {}

  public static void EndpointInterface_ConferenceDeskShareView(long a0, EndpointInterface a1, long a2, ConferenceId a3, Object a4) {}

  public static void EndpointInterface_ConferenceInvite(long a0, EndpointInterface a1, long a2, ConferenceId a3, long a4, ConferenceMember a5, long a6, KeyValuePairList a7) {}

  public static void EndpointInterface_ConferenceKick(long a0, EndpointInterface a1, long a2, ConferenceId a3, long a4, ConferenceMember a5, boolean a6) {}

  public static void EndpointInterface_ConferenceLeave(long a0, EndpointInterface a1, long a2, ConferenceId a3) {}

  public static void EndpointInterface_ConferenceLeaveWithMode(long a0, EndpointInterface a1, long a2, ConferenceId a3, int a4) {}

  public static void EndpointInterface_ConferenceList(long a0, EndpointInterface a1) {}

  public static void EndpointInterface_ConferenceListRemove(long a0, EndpointInterface a1, long a2, ConferenceIdList a3, String a4) {}

  public static void EndpointInterface_ConferenceMute(long a0, EndpointInterface a1, long a2, ConferenceId a3, long a4, ConferenceMember a5, boolean a6) {}

  public static void EndpointInterface_ConferencePausePlayout(long a0, EndpointInterface a1) {}

  public static void EndpointInterface_ConferenceQueryInfo(long a0, EndpointInterface a1, long a2, ConferenceId a3, long a4) {}

  public static void EndpointInterface_ConferenceQueryInfoAndMemberShip(long a0, EndpointInterface a1, long a2, ConferenceId a3, long a4) {}

  public static void EndpointInterface_ConferenceQuit(long a0, EndpointInterface a1, long a2, ConferenceId a3) {}

  public static void EndpointInterface_ConferenceRecord(long a0, EndpointInterface a1, long a2, ConferenceId a3, long a4, String a5) {}

  public static void EndpointInterface_ConferenceReject(long a0, EndpointInterface a1, long a2, ConferenceId a3) {}

  public static void EndpointInterface_ConferenceRejectInvite(long a0, EndpointInterface a1, long a2, ConferenceId a3) {}

  public static void EndpointInterface_ConferenceReplyMyState(long a0, EndpointInterface a1, long a2, ConferenceId a3, int a4) {}

  public static void EndpointInterface_ConferenceReplyMyStateWithDevicePermissionStatus(long a0, EndpointInterface a1, long a2, ConferenceId a3, int a4, int a5) {}

  public static void EndpointInterface_ConferenceResumePlayout(long a0, EndpointInterface a1) {}

  public static void EndpointInterface_ConferenceStart__SWIG_0(long a0, EndpointInterface a1, long a2, ConferenceId a3, long a4, ConferenceMemberList a5, boolean a6) {}

  public static void EndpointInterface_ConferenceStart__SWIG_1(long a0, EndpointInterface a1, long a2, ConferenceId a3, long a4, ConferenceMemberList a5, boolean a6, long a7, KeyValuePairList a8) {}

  public static void EndpointInterface_ConferenceStartGroup(long a0, EndpointInterface a1, long a2, ConferenceId a3, String a4) {}

  public static void EndpointInterface_ConferenceStartPlayFileAsMic(long a0, EndpointInterface a1, String a2, boolean a3, boolean a4, int a5, float a6) {}

  public static void EndpointInterface_ConferenceStartPlayFileAsSpeak(long a0, EndpointInterface a1, String a2, boolean a3, int a4, float a5, int a6, int a7) {}

  public static void EndpointInterface_ConferenceStopPlayFileAsMic(long a0, EndpointInterface a1) {}

  public static void EndpointInterface_ConferenceStopPlayFileAsSpeak(long a0, EndpointInterface a1) {}

  public static void EndpointInterface_ConferenceSyncState(long a0, EndpointInterface a1, long a2, ConferenceId a3) {}

  public static void EndpointInterface_ConferenceSyncStateSelectMps(long a0, EndpointInterface a1, long a2, ConferenceId a3, long a4, StMemberParticipateStatusList a5) {}

  public static String EndpointInterface_DebugPrintState(long a0, EndpointInterface a1, String a2) {
    return "";
  }

  public static void EndpointInterface_DeleteConference(long a0, EndpointInterface a1, long a2, ConferenceId a3) {}

  public static void EndpointInterface_DeleteMember(long a0, EndpointInterface a1, long a2, ConferenceId a3, long a4, ConferenceMemberList a5, String a6) {}

  public static void EndpointInterface_DoSleep(long a0, EndpointInterface a1, long a2) {}

  public static long EndpointInterface_EnumAudioDevices(long a0, EndpointInterface a1) {
    return 0;
  }

  public static void EndpointInterface_ForceReConnectSignal(long a0, EndpointInterface a1) {}

  public static long EndpointInterface_GetConfInfo(long a0, EndpointInterface a1) {
    return 0;
  }

  public static boolean EndpointInterface_GetDebug(long a0, EndpointInterface a1) {
    return false;
  }

  public static long EndpointInterface_GetMemberStatus(long a0, EndpointInterface a1, long a2, ConferenceId a3, long a4, ConferenceMember a5) {
    return 0;
  }

  public static long EndpointInterface_GetMemberStatusList(long a0, EndpointInterface a1, long a2, ConferenceId a3) {
    return 0;
  }

  public static long EndpointInterface_GetMicphoneVolume(long a0, EndpointInterface a1) {
    return 0;
  }

  public static long EndpointInterface_GetRemoteCtrlInterface(long a0, EndpointInterface a1) {
    return 0;
  }

  public static long EndpointInterface_GetSpeakerVolume(long a0, EndpointInterface a1) {
    return 0;
  }

  public static String EndpointInterface_GetVersion(long a0, EndpointInterface a1) {
    return "";
  }

  public static long EndpointInterface_GetVideoCallInterface(long a0, EndpointInterface a1) {
    return 0;
  }

  public static void EndpointInterface_Init(long a0, EndpointInterface a1, long a2, ConfigurationInterface a3) {}

  public static String EndpointInterface_InviteInfo2Json(long a0, EndpointInterface a1, long a2, InviteInfo a3) {
    return "";
  }

  public static boolean EndpointInterface_IsCurrentConferenceHasSharer(long a0, EndpointInterface a1) {
    return false;
  }

  public static boolean EndpointInterface_IsHolder(long a0, EndpointInterface a1, long a2, ConferenceId a3, long a4, ConferenceMember a5) {
    return false;
  }

  public static boolean EndpointInterface_IsOwner(long a0, EndpointInterface a1, long a2, ConferenceId a3, long a4, ConferenceMember a5) {
    return false;
  }

  public static boolean EndpointInterface_IsPlayFileAsSpeak(long a0, EndpointInterface a1) {
    return false;
  }

  public static boolean EndpointInterface_IsRecordingDeviceAvailable(long a0, EndpointInterface a1) {
    return false;
  }

  public static boolean EndpointInterface_IsSpeakerDeviceAvailable(long a0, EndpointInterface a1) {
    return false;
  }

  public static boolean EndpointInterface_IsStartedConference(long a0, EndpointInterface a1) {
    return false;
  }

  public static void EndpointInterface_Logout(long a0, EndpointInterface a1) {}

  public static void EndpointInterface_ModifyConferenceCycle(long a0, EndpointInterface a1, long a2, ConferenceId a3, String a4) {}

  public static void EndpointInterface_ModifyConferenceDuration(long a0, EndpointInterface a1, long a2, ConferenceId a3, String a4) {}

  public static void EndpointInterface_ModifyConferenceLocked(long a0, EndpointInterface a1, long a2, ConferenceId a3, int a4) {}

  public static void EndpointInterface_ModifyConferenceMediaType(long a0, EndpointInterface a1, long a2, ConferenceId a3, int a4) {}

  public static void EndpointInterface_ModifyConferencePstn(long a0, EndpointInterface a1, long a2, ConferenceId a3, int a4) {}

  public static void EndpointInterface_ModifyConferenceRemind(long a0, EndpointInterface a1, long a2, ConferenceId a3, int a4) {}

  public static void EndpointInterface_ModifyConferenceSecret(long a0, EndpointInterface a1, long a2, ConferenceId a3, boolean a4) {}

  public static void EndpointInterface_ModifyConferenceStart(long a0, EndpointInterface a1, long a2, ConferenceId a3, long a4) {}

  public static void EndpointInterface_ModifyConferenceTape(long a0, EndpointInterface a1, long a2, ConferenceId a3, int a4) {}

  public static void EndpointInterface_ModifyConferenceTopic(long a0, EndpointInterface a1, long a2, ConferenceId a3, String a4) {}

  public static void EndpointInterface_MsgToPeer_Message(long a0, EndpointInterface a1, long a2, ConferenceMember a3, String a4, String a5) {}

  public static void EndpointInterface_MsgToSrv_Extension(long a0, EndpointInterface a1, String a2, long a3, ExtensionVender a4, String a5, String a6) {}

  public static void EndpointInterface_MsgToSrv_ExtensionRaw(long a0, EndpointInterface a1, String a2, String a3) {}

  public static void EndpointInterface_MsgToSrv_Notify(long a0, EndpointInterface a1, long a2, KeyValuePairList a3, String a4, String a5) {}

  public static void EndpointInterface_OnPushInvite(long a0, EndpointInterface a1, String a2, String a3) {}

  public static void EndpointInterface_OnPushMessage(long a0, EndpointInterface a1, String a2, String a3) {}

  public static void EndpointInterface_QueryConferenceAllRelated(long a0, EndpointInterface a1) {}

  public static void EndpointInterface_QueryMember(long a0, EndpointInterface a1, long a2, ConferenceId a3, long a4) {}

  public static void EndpointInterface_QueryMemberRelationShip(long a0, EndpointInterface a1, long a2, ConferenceMemberList a3, String a4) {}

  public static void EndpointInterface_QueryMember_Is_I_am_Member(long a0, EndpointInterface a1, long a2, ConferenceId a3, long a4) {}

  public static void EndpointInterface_ReConnectSignal(long a0, EndpointInterface a1) {}

  public static void EndpointInterface_SdkLog__SWIG_0(long a0, EndpointInterface a1, String a2) {}

  public static void EndpointInterface_SdkLog__SWIG_1(long a0, EndpointInterface a1, int a2, String a3) {}

  public static void EndpointInterface_SendBuryData(long a0, EndpointInterface a1, int a2, String a3) {}

  public static long EndpointInterface_ServerUtc(long a0, EndpointInterface a1) {
    return 0;
  }

  public static long EndpointInterface_ServerUtc_Minus_ClientUtc_Delta(long a0, EndpointInterface a1) {
    return 0;
  }

  public static void EndpointInterface_SetConnectEnable(long a0, EndpointInterface a1, boolean a2) {}

  public static void EndpointInterface_SetDebug(long a0, EndpointInterface a1, boolean a2) {}

  public static void EndpointInterface_SetDesktopShareMedia(long a0, EndpointInterface a1, long a2, DesktopShareInterface a3) {}

  public static void EndpointInterface_SetMicphoneVolume(long a0, EndpointInterface a1, long a2) {}

  public static void EndpointInterface_SetNsLevelDynamic(long a0, EndpointInterface a1, String a2) {}

  public static void EndpointInterface_SetPlayoutDevice(long a0, EndpointInterface a1, short a2) {}

  public static void EndpointInterface_SetRecordDevice(long a0, EndpointInterface a1, short a2) {}

  public static void EndpointInterface_SetSpeakerVolume(long a0, EndpointInterface a1, long a2) {}

  public static void EndpointInterface_SetVoipPushToken(long a0, EndpointInterface a1, String a2, String a3) {}

  public static void EndpointInterface_SignalDoConnect(long a0, EndpointInterface a1) {}

  public static void EndpointInterface_StartRecordingPlayout(long a0, EndpointInterface a1, String a2) {}

  public static void EndpointInterface_StopRecordingPlayout(long a0, EndpointInterface a1) {}

  public static void EndpointInterface_UnInit(long a0, EndpointInterface a1) {}

  public static void EndpointInterface_UpdateSetting(long a0, EndpointInterface a1, String a2, String a3) {}

  public static void delete_EndpointInterface(long a0) {
    SwigHeap.delete(a0);
  }

  public static void StMemberParticipateStatusList_add(long a0, StMemberParticipateStatusList a1, long a2, StMemberParticipateStatus a3) {
    SwigHeap.list(a0).add(a2);
  }

  public static long StMemberParticipateStatusList_back(long a0, StMemberParticipateStatusList a1) {
    return (Long) SwigHeap.list(a0).get(SwigHeap.list(a0).size() - 1);
  }

  public static void StMemberParticipateStatusList_clear(long a0, StMemberParticipateStatusList a1) {
    SwigHeap.list(a0).clear();
  }

  public static void delete_StMemberParticipateStatusList(long a0) {
    SwigHeap.delete(a0);
  }

  public static boolean StMemberParticipateStatusList_isEmpty(long a0, StMemberParticipateStatusList a1) {
    return SwigHeap.list(a0).isEmpty();
  }

  public static void StMemberParticipateStatusList_pop_back(long a0, StMemberParticipateStatusList a1) {
    SwigHeap.list(a0).remove(SwigHeap.list(a0).size() - 1);
  }

  public static long StMemberParticipateStatusList_size(long a0, StMemberParticipateStatusList a1) {
    return SwigHeap.list(a0).size();
  }

  public static long new_StMemberParticipateStatusList__SWIG_0() {
    return SwigHeap.create();
  }

  public static long new_StMemberParticipateStatusList__SWIG_1(long a0) {
    return SwigHeap.create();
  }

  public static void VideoCallInterface_ConferenceVideoCallShare(long a0, VideoCallInterface a1, long a2, ConferenceId a3, boolean a4) {}

  public static void VideoCallInterface_ConferenceVideoCallStart(long a0, VideoCallInterface a1, long a2, ConferenceId a3, long a4, JdVideoRender a5) {}

  public static void VideoCallInterface_ConferenceVideoCallStop(long a0, VideoCallInterface a1, long a2, ConferenceId a3) {}

  public static void VideoCallInterface_ConferenceVideoCallStopWithMode(long a0, VideoCallInterface a1, long a2, ConferenceId a3, int a4) {}

  public static void VideoCallInterface_ConferenceVideoCallViewMember(long a0, VideoCallInterface a1, long a2, ConferenceId a3, long a4, ConferenceMemberList a5, long a6, ConferenceMemberList a7) {}

  public static void VideoCallInterface_ConferenceVideoCallViewPeer(long a0, VideoCallInterface a1, long a2, ConferenceId a3, long a4, VideoIdList a5, long a6, VideoIdList a7) {}

  public static void VideoCallInterface_ConferenceVideoSyncState(long a0, VideoCallInterface a1, long a2, ConferenceId a3) {}

  public static long VideoCallInterface_CurrentVideoConferenceId(long a0, VideoCallInterface a1) {
    return 0;
  }

  public static long VideoCallInterface_GetVideoCallMedia(long a0, VideoCallInterface a1) {
    return 0;
  }

  public static void VideoCallInterface_Init(long a0, VideoCallInterface a1) {}

  public static void VideoCallInterface_SetAndroidContext(long a0, VideoCallInterface a1, Object a2) {}

  public static void VideoCallInterface_SetVideoCallMedia__SWIG_0(long a0, VideoCallInterface a1, long a2, VideoMediaInterface a3, String a4) {}

  public static void VideoCallInterface_SetVideoMediaCallback(long a0, VideoCallInterface a1, long a2, VideoMediaCallBackInterface a3) {}

  public static void delete_VideoCallInterface(long a0) {
    SwigHeap.delete(a0);
  }

  public static void VideoCallInterface_SetVideoCallMedia__SWIG_1(long a0, VideoCallInterface a1, long a2, VideoMediaInterface a3) {}
}
