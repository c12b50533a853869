/*
 * Wraps one native endpoint object through JNI. Each instance holds the native object's address in
 * swigCPtr, and each instance method forwards that address, the Java object itself, and its
 * converted arguments to a matching static call on jdrtc_endpointJNI, then returns the result
 * either unchanged or wrapped. Instances come from Create, which passes in an EndpointCallback and
 * marks the wrapper as not owning the native object. Object arguments are passed twice, as their
 * native address from getCPtr and as the Java reference, and enum arguments are passed as their
 * swigValue integer. The wrapper's life ends through Destroy or delete, and delete frees native
 * memory only when swigCMemOwn is set.
 */
package com.jd.jdrtc;

public class EndpointInterface {
  /**
   * Holds the address of the native endpoint. Zero means there is no object, which happens before
   * construction, when getCPtr is given null, and after delete. The field is transient so Java
   * serialization skips it, since a raw address would mean nothing in another process.
   */
  private transient long swigCPtr;
  /**
   * Set to true only when delete must free the native object. Instances made by Create pass false
   * here, so delete only clears their pointer and never frees the native object.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Takes an existing native address without checking it, and cMemoryOwn decides whether delete
   * will free that memory. The constructor is protected, so code outside the package and its
   * subclasses has to get instances through Create.
   */
  protected EndpointInterface(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static EndpointInterface Create(EndpointCallback event) {
    // The callback goes to native code both as its native address and as the Java reference. A
    // null event is sent as address 0 by EndpointCallback.getCPtr.
    long cPtr = jdrtc_endpointJNI.EndpointInterface_Create(EndpointCallback.getCPtr(event), event);
    // A zero address from native code becomes null, so callers must null-check the result. Any
    // other address is wrapped with ownership false, so later calling delete on this wrapper will
    // not free the native endpoint.
    return (cPtr == 0) ? null : new EndpointInterface(cPtr, false);
  }

  public static void Destroy(EndpointInterface inst) {
    // The method is static and takes the wrapper to release, and a null inst goes to native code
    // as address 0. It leaves the Java object's swigCPtr and swigCMemOwn untouched.
    jdrtc_endpointJNI.EndpointInterface_Destroy(getCPtr(inst), inst);
  }

  public static void SetAndroidContext(Object context) {
    // Needs no instance, so it can be called before any endpoint exists. The context is handed to
    // native code as a plain Object reference.
    jdrtc_endpointJNI.EndpointInterface_SetAndroidContext(context);
  }

  protected static long getCPtr(EndpointInterface obj) {
    // Maps null to address 0, so passing a null wrapper never raises a Java NullPointerException
    // at this point.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void AddMember(ConferenceId conf_id, ConferenceMemberList list_1, String args_json) {
    // Passing this alongside swigCPtr keeps the Java wrapper reachable for the whole native call,
    // so finalize cannot run delete while native code is still using the address. Every forwarding
    // method below follows this pattern. A null conf_id or list_1 becomes address 0, and args_json
    // is passed as a Java String.
    jdrtc_endpointJNI.EndpointInterface_AddMember(swigCPtr, this, ConferenceId.getCPtr(conf_id), conf_id, ConferenceMemberList.getCPtr(list_1), list_1, args_json);
  }

  public void AddMemberNoInvite(ConferenceId conf_id, ConferenceMemberList list_1, String args_json) {
    jdrtc_endpointJNI.EndpointInterface_AddMemberNoInvite(swigCPtr, this, ConferenceId.getCPtr(conf_id), conf_id, ConferenceMemberList.getCPtr(list_1), list_1, args_json);
  }

  public void ApplyConferenceId(ConferenceApplyRequest req) {
    jdrtc_endpointJNI.EndpointInterface_ApplyConferenceId(swigCPtr, this, ConferenceApplyRequest.getCPtr(req), req);
  }

  public void AudioData_WriteRecord(SWIGTYPE_p_unsigned_char audioSamples, long nSamples, int samplesPerSec) {
    // Unlike the other object arguments, the sample buffer is passed only as its address from
    // getCPtr, with no Java reference beside it. nSamples and samplesPerSec are passed through
    // exactly as given.
    jdrtc_endpointJNI.EndpointInterface_AudioData_WriteRecord(swigCPtr, this, SWIGTYPE_p_unsigned_char.getCPtr(audioSamples), nSamples, samplesPerSec);
  }

  /**
   * The integer results of the AudioDetect methods come straight from native code, and this layer
   * gives them no meaning of its own.
   */
  public int AudioDetect_GetInputLevel() {
    return jdrtc_endpointJNI.EndpointInterface_AudioDetect_GetInputLevel(swigCPtr, this);
  }

  public int AudioDetect_GetOutputLevel() {
    return jdrtc_endpointJNI.EndpointInterface_AudioDetect_GetOutputLevel(swigCPtr, this);
  }

  public int AudioDetect_PlayWavFile(String filePath) {
    return jdrtc_endpointJNI.EndpointInterface_AudioDetect_PlayWavFile(swigCPtr, this, filePath);
  }

  public int AudioDetect_SetInputDevice(int idx) {
    return jdrtc_endpointJNI.EndpointInterface_AudioDetect_SetInputDevice(swigCPtr, this, idx);
  }

  public int AudioDetect_SetOutputDevice(int idx) {
    return jdrtc_endpointJNI.EndpointInterface_AudioDetect_SetOutputDevice(swigCPtr, this, idx);
  }

  public int AudioDetect_StartInputLevelDetect() {
    return jdrtc_endpointJNI.EndpointInterface_AudioDetect_StartInputLevelDetect(swigCPtr, this);
  }

  public int AudioDetect_StartOutputLevelDetect() {
    return jdrtc_endpointJNI.EndpointInterface_AudioDetect_StartOutputLevelDetect(swigCPtr, this);
  }

  public int AudioDetect_StopInputLevelDetect() {
    return jdrtc_endpointJNI.EndpointInterface_AudioDetect_StopInputLevelDetect(swigCPtr, this);
  }

  public int AudioDetect_StopOutputLevelDetect() {
    return jdrtc_endpointJNI.EndpointInterface_AudioDetect_StopOutputLevelDetect(swigCPtr, this);
  }

  public boolean CanStartConference() {
    return jdrtc_endpointJNI.EndpointInterface_CanStartConference(swigCPtr, this);
  }

  public void ChangeAid(String aid) {
    jdrtc_endpointJNI.EndpointInterface_ChangeAid(swigCPtr, this, aid);
  }

  public void ChangeUser(String token, String user) {
    jdrtc_endpointJNI.EndpointInterface_ChangeUser(swigCPtr, this, token, user);
  }

  public void ChangeUserApp(String token, String user, String app) {
    jdrtc_endpointJNI.EndpointInterface_ChangeUserApp(swigCPtr, this, token, user, app);
  }

  public void CheckPassword(ConferenceId conf_id, String password) {
    jdrtc_endpointJNI.EndpointInterface_CheckPassword(swigCPtr, this, ConferenceId.getCPtr(conf_id), conf_id, password);
  }

  public long ClientUtc() {
    return jdrtc_endpointJNI.EndpointInterface_ClientUtc(swigCPtr, this);
  }

  public void ConferenceChangeRole(ConferenceId conf_id, ConferenceMember member, MemberRole role) {
    // role.swigValue() runs in Java before the native call, so a null role throws
    // NullPointerException here. A null conf_id or member instead becomes address 0 and still
    // reaches native code.
    jdrtc_endpointJNI.EndpointInterface_ConferenceChangeRole(swigCPtr, this, ConferenceId.getCPtr(conf_id), conf_id, ConferenceMember.getCPtr(member), member, role.swigValue());
  }

  public void ConferenceDeskShare(ConferenceId id) {
    jdrtc_endpointJNI.EndpointInterface_ConferenceDeskShare(swigCPtr, this, ConferenceId.getCPtr(id), id);
  }

  public void ConferenceDeskShareStop(ConferenceId id) {
    jdrtc_endpointJNI.EndpointInterface_ConferenceDeskShareStop(swigCPtr, this, ConferenceId.getCPtr(id), id);
  }

  public void ConferenceDeskShareView(ConferenceId id, Object view) {
    // The view is passed through as an untyped Object reference, and this class does no type check
    // on it.
    jdrtc_endpointJNI.EndpointInterface_ConferenceDeskShareView(swigCPtr, this, ConferenceId.getCPtr(id), id, view);
  }

  public void ConferenceInvite(ConferenceId conf_id, ConferenceMember member, KeyValuePairList args) {
    jdrtc_endpointJNI.EndpointInterface_ConferenceInvite(swigCPtr, this, ConferenceId.getCPtr(conf_id), conf_id, ConferenceMember.getCPtr(member), member, KeyValuePairList.getCPtr(args), args);
  }

  public void ConferenceKick(ConferenceId conf_id, ConferenceMember member, boolean closeStream) {
    jdrtc_endpointJNI.EndpointInterface_ConferenceKick(swigCPtr, this, ConferenceId.getCPtr(conf_id), conf_id, ConferenceMember.getCPtr(member), member, closeStream);
  }

  public void ConferenceLeave(ConferenceId conf_id) {
    jdrtc_endpointJNI.EndpointInterface_ConferenceLeave(swigCPtr, this, ConferenceId.getCPtr(conf_id), conf_id);
  }

  public void ConferenceLeaveWithMode(ConferenceId conf_id, int mode) {
    jdrtc_endpointJNI.EndpointInterface_ConferenceLeaveWithMode(swigCPtr, this, ConferenceId.getCPtr(conf_id), conf_id, mode);
  }

  public void ConferenceList() {
    jdrtc_endpointJNI.EndpointInterface_ConferenceList(swigCPtr, this);
  }

  public void ConferenceListRemove(ConferenceIdList list_1, String last) {
    // The id list goes as its address plus its reference, and last is passed as a plain String.
    jdrtc_endpointJNI.EndpointInterface_ConferenceListRemove(swigCPtr, this, ConferenceIdList.getCPtr(list_1), list_1, last);
  }

  public void ConferenceMute(ConferenceId conf_id, ConferenceMember member, boolean audio_mute) {
    jdrtc_endpointJNI.EndpointInterface_ConferenceMute(swigCPtr, this, ConferenceId.getCPtr(conf_id), conf_id, ConferenceMember.getCPtr(member), member, audio_mute);
  }

  public void ConferencePausePlayout() {
    jdrtc_endpointJNI.EndpointInterface_ConferencePausePlayout(swigCPtr, this);
  }

  public void ConferenceQueryInfo(ConferenceId conf_id, long request_id) {
    jdrtc_endpointJNI.EndpointInterface_ConferenceQueryInfo(swigCPtr, this, ConferenceId.getCPtr(conf_id), conf_id, request_id);
  }

  public void ConferenceQueryInfoAndMemberShip(ConferenceId conf_id, long request_id) {
    jdrtc_endpointJNI.EndpointInterface_ConferenceQueryInfoAndMemberShip(swigCPtr, this, ConferenceId.getCPtr(conf_id), conf_id, request_id);
  }

  public void ConferenceQuit(ConferenceId conf_id) {
    jdrtc_endpointJNI.EndpointInterface_ConferenceQuit(swigCPtr, this, ConferenceId.getCPtr(conf_id), conf_id);
  }

  public void ConferenceRecord(ConferenceId conf_id, long enable, String record_cb_urls) {
    jdrtc_endpointJNI.EndpointInterface_ConferenceRecord(swigCPtr, this, ConferenceId.getCPtr(conf_id), conf_id, enable, record_cb_urls);
  }

  public void ConferenceReject(ConferenceId conf_id) {
    jdrtc_endpointJNI.EndpointInterface_ConferenceReject(swigCPtr, this, ConferenceId.getCPtr(conf_id), conf_id);
  }

  public void ConferenceRejectInvite(ConferenceId conf_id) {
    jdrtc_endpointJNI.EndpointInterface_ConferenceRejectInvite(swigCPtr, this, ConferenceId.getCPtr(conf_id), conf_id);
  }

  public void ConferenceReplyMyState(ConferenceId conf_id, MemberParticipateStatus status) {
    // A null status throws NullPointerException when swigValue is read in Java, so the native call
    // never happens.
    jdrtc_endpointJNI.EndpointInterface_ConferenceReplyMyState(swigCPtr, this, ConferenceId.getCPtr(conf_id), conf_id, status.swigValue());
  }

  public void ConferenceReplyMyStateWithDevicePermissionStatus(ConferenceId conf_id, MemberParticipateStatus status, MemberDevicePermissionStatus p_status) {
    // Both enums are turned into their integer swigValue in argument order, and a null in either
    // one stops the call in Java.
    jdrtc_endpointJNI.EndpointInterface_ConferenceReplyMyStateWithDevicePermissionStatus(swigCPtr, this, ConferenceId.getCPtr(conf_id), conf_id, status.swigValue(), p_status.swigValue());
  }

  public void ConferenceResumePlayout() {
    jdrtc_endpointJNI.EndpointInterface_ConferenceResumePlayout(swigCPtr, this);
  }

  public void ConferenceStart(ConferenceId id, ConferenceMemberList members, boolean idempotent) {
    // This overload maps to the __SWIG_0 native entry, and the four-argument overload below maps
    // to __SWIG_1. The two differ only in the extra options list, and idempotent is passed through
    // unchanged.
    jdrtc_endpointJNI.EndpointInterface_ConferenceStart__SWIG_0(swigCPtr, this, ConferenceId.getCPtr(id), id, ConferenceMemberList.getCPtr(members), members, idempotent);
  }

  public void ConferenceStart(ConferenceId id, ConferenceMemberList members, boolean idempotent, KeyValuePairList options) {
    // A null options list reaches native code as address 0, not as an empty list.
    jdrtc_endpointJNI.EndpointInterface_ConferenceStart__SWIG_1(swigCPtr, this, ConferenceId.getCPtr(id), id, ConferenceMemberList.getCPtr(members), members, idempotent, KeyValuePairList.getCPtr(options), options);
  }

  public void ConferenceStartGroup(ConferenceId id, String group_id) {
    jdrtc_endpointJNI.EndpointInterface_ConferenceStartGroup(swigCPtr, this, ConferenceId.getCPtr(id), id, group_id);
  }

  public void ConferenceStartPlayFileAsMic(String pathName, boolean loop_, boolean mixMe, AudioFileFormat format, float volume) {
    // format is converted through swigValue, so a null format throws before the native call.
    // volume, loop_ and mixMe are passed through unchanged.
    jdrtc_endpointJNI.EndpointInterface_ConferenceStartPlayFileAsMic(swigCPtr, this, pathName, loop_, mixMe, format.swigValue(), volume);
  }

  public void ConferenceStartPlayFileAsSpeak(String pathName, boolean loop_, AudioFileFormat format, float volume, int startPointMs, int stopPointMs) {
    // startPointMs and stopPointMs are passed as Java ints, and this class does no check of their
    // order or range.
    jdrtc_endpointJNI.EndpointInterface_ConferenceStartPlayFileAsSpeak(swigCPtr, this, pathName, loop_, format.swigValue(), volume, startPointMs, stopPointMs);
  }

  public void ConferenceStopPlayFileAsMic() {
    jdrtc_endpointJNI.EndpointInterface_ConferenceStopPlayFileAsMic(swigCPtr, this);
  }

  public void ConferenceStopPlayFileAsSpeak() {
    jdrtc_endpointJNI.EndpointInterface_ConferenceStopPlayFileAsSpeak(swigCPtr, this);
  }

  public void ConferenceSyncState(ConferenceId conf_id) {
    jdrtc_endpointJNI.EndpointInterface_ConferenceSyncState(swigCPtr, this, ConferenceId.getCPtr(conf_id), conf_id);
  }

  public void ConferenceSyncStateSelectMps(ConferenceId conf_id, StMemberParticipateStatusList states) {
    // states goes as its list address plus its reference, and a null list becomes address 0.
    jdrtc_endpointJNI.EndpointInterface_ConferenceSyncStateSelectMps(swigCPtr, this, ConferenceId.getCPtr(conf_id), conf_id, StMemberParticipateStatusList.getCPtr(states), states);
  }

  public String DebugPrintState(String str) {
    return jdrtc_endpointJNI.EndpointInterface_DebugPrintState(swigCPtr, this, str);
  }

  public void DeleteConference(ConferenceId conf_id) {
    jdrtc_endpointJNI.EndpointInterface_DeleteConference(swigCPtr, this, ConferenceId.getCPtr(conf_id), conf_id);
  }

  public void DeleteMember(ConferenceId conf_id, ConferenceMemberList list_1, String args_json) {
    jdrtc_endpointJNI.EndpointInterface_DeleteMember(swigCPtr, this, ConferenceId.getCPtr(conf_id), conf_id, ConferenceMemberList.getCPtr(list_1), list_1, args_json);
  }

  public void DoSleep(long ms) {
    jdrtc_endpointJNI.EndpointInterface_DoSleep(swigCPtr, this, ms);
  }

  public DevInfoList EnumAudioDevices() {
    // The returned address is wrapped with ownership true, so the DevInfoList is marked as owning
    // it. Unlike GetRemoteCtrlInterface, a zero address is not mapped to null and still produces a
    // wrapper.
    return new DevInfoList(jdrtc_endpointJNI.EndpointInterface_EnumAudioDevices(swigCPtr, this), true);
  }

  public void ForceReConnectSignal() {
    jdrtc_endpointJNI.EndpointInterface_ForceReConnectSignal(swigCPtr, this);
  }

  public ConferenceInfo GetConfInfo() {
    // Like EnumAudioDevices, the result is wrapped as owned, with no check for a zero address.
    return new ConferenceInfo(jdrtc_endpointJNI.EndpointInterface_GetConfInfo(swigCPtr, this), true);
  }

  public boolean GetDebug() {
    return jdrtc_endpointJNI.EndpointInterface_GetDebug(swigCPtr, this);
  }

  public MemberStatus GetMemberStatus(ConferenceId conf_id, ConferenceMember member) {
    // The result is wrapped as owned. A null conf_id or member is sent as address 0 and does not
    // stop the call in Java.
    return new MemberStatus(jdrtc_endpointJNI.EndpointInterface_GetMemberStatus(swigCPtr, this, ConferenceId.getCPtr(conf_id), conf_id, ConferenceMember.getCPtr(member), member), true);
  }

  public MemberStatusList GetMemberStatusList(ConferenceId conf_id) {
    return new MemberStatusList(jdrtc_endpointJNI.EndpointInterface_GetMemberStatusList(swigCPtr, this, ConferenceId.getCPtr(conf_id), conf_id), true);
  }

  public long GetMicphoneVolume() {
    return jdrtc_endpointJNI.EndpointInterface_GetMicphoneVolume(swigCPtr, this);
  }

  public RemoteCtrlInterface GetRemoteCtrlInterface() {
    // Ownership is the reverse of EnumAudioDevices here. A zero address becomes null, and any
    // other address is wrapped with ownership false, so the returned wrapper is not marked as
    // owning it.
    long cPtr = jdrtc_endpointJNI.EndpointInterface_GetRemoteCtrlInterface(swigCPtr, this);
      return (cPtr == 0) ? null : new RemoteCtrlInterface(cPtr, false);
  }

  public long GetSpeakerVolume() {
    return jdrtc_endpointJNI.EndpointInterface_GetSpeakerVolume(swigCPtr, this);
  }

  public String GetVersion() {
    return jdrtc_endpointJNI.EndpointInterface_GetVersion(swigCPtr, this);
  }

  public VideoCallInterface GetVideoCallInterface() {
    long cPtr = jdrtc_endpointJNI.EndpointInterface_GetVideoCallInterface(swigCPtr, this);
      // Uses the same zero-to-null mapping and non-owning wrapper as GetRemoteCtrlInterface.
      return (cPtr == 0) ? null : new VideoCallInterface(cPtr, false);
  }

  public void Init(ConfigurationInterface cfg_inst) {
    jdrtc_endpointJNI.EndpointInterface_Init(swigCPtr, this, ConfigurationInterface.getCPtr(cfg_inst), cfg_inst);
  }

  public String InviteInfo2Json(InviteInfo info) {
    return jdrtc_endpointJNI.EndpointInterface_InviteInfo2Json(swigCPtr, this, InviteInfo.getCPtr(info), info);
  }

  public boolean IsCurrentConferenceHasSharer() {
    return jdrtc_endpointJNI.EndpointInterface_IsCurrentConferenceHasSharer(swigCPtr, this);
  }

  public boolean IsHolder(ConferenceId id, ConferenceMember member) {
    return jdrtc_endpointJNI.EndpointInterface_IsHolder(swigCPtr, this, ConferenceId.getCPtr(id), id, ConferenceMember.getCPtr(member), member);
  }

  public boolean IsOwner(ConferenceId id, ConferenceMember member) {
    return jdrtc_endpointJNI.EndpointInterface_IsOwner(swigCPtr, this, ConferenceId.getCPtr(id), id, ConferenceMember.getCPtr(member), member);
  }

  public boolean IsPlayFileAsSpeak() {
    return jdrtc_endpointJNI.EndpointInterface_IsPlayFileAsSpeak(swigCPtr, this);
  }

  public boolean IsRecordingDeviceAvailable() {
    return jdrtc_endpointJNI.EndpointInterface_IsRecordingDeviceAvailable(swigCPtr, this);
  }

  public boolean IsSpeakerDeviceAvailable() {
    return jdrtc_endpointJNI.EndpointInterface_IsSpeakerDeviceAvailable(swigCPtr, this);
  }

  public boolean IsStartedConference() {
    return jdrtc_endpointJNI.EndpointInterface_IsStartedConference(swigCPtr, this);
  }

  public void Logout() {
    jdrtc_endpointJNI.EndpointInterface_Logout(swigCPtr, this);
  }

  public void ModifyConferenceCycle(ConferenceId id, String cycle) {
    jdrtc_endpointJNI.EndpointInterface_ModifyConferenceCycle(swigCPtr, this, ConferenceId.getCPtr(id), id, cycle);
  }

  public void ModifyConferenceDuration(ConferenceId id, String duration) {
    jdrtc_endpointJNI.EndpointInterface_ModifyConferenceDuration(swigCPtr, this, ConferenceId.getCPtr(id), id, duration);
  }

  /**
   * locked and the other int and boolean settings in the ModifyConference methods are passed
   * unchanged, and this class does no range check on them.
   */
  public void ModifyConferenceLocked(ConferenceId id, int locked) {
    jdrtc_endpointJNI.EndpointInterface_ModifyConferenceLocked(swigCPtr, this, ConferenceId.getCPtr(id), id, locked);
  }

  public void ModifyConferenceMediaType(ConferenceId conf_id, int media_type) {
    jdrtc_endpointJNI.EndpointInterface_ModifyConferenceMediaType(swigCPtr, this, ConferenceId.getCPtr(conf_id), conf_id, media_type);
  }

  public void ModifyConferencePstn(ConferenceId id, int pstn_open) {
    jdrtc_endpointJNI.EndpointInterface_ModifyConferencePstn(swigCPtr, this, ConferenceId.getCPtr(id), id, pstn_open);
  }

  public void ModifyConferenceRemind(ConferenceId id, int remind) {
    jdrtc_endpointJNI.EndpointInterface_ModifyConferenceRemind(swigCPtr, this, ConferenceId.getCPtr(id), id, remind);
  }

  public void ModifyConferenceSecret(ConferenceId id, boolean secret) {
    jdrtc_endpointJNI.EndpointInterface_ModifyConferenceSecret(swigCPtr, this, ConferenceId.getCPtr(id), id, secret);
  }

  public void ModifyConferenceStart(ConferenceId id, long start) {
    jdrtc_endpointJNI.EndpointInterface_ModifyConferenceStart(swigCPtr, this, ConferenceId.getCPtr(id), id, start);
  }

  public void ModifyConferenceTape(ConferenceId id, int tape_open) {
    jdrtc_endpointJNI.EndpointInterface_ModifyConferenceTape(swigCPtr, this, ConferenceId.getCPtr(id), id, tape_open);
  }

  public void ModifyConferenceTopic(ConferenceId id, String topic) {
    jdrtc_endpointJNI.EndpointInterface_ModifyConferenceTopic(swigCPtr, this, ConferenceId.getCPtr(id), id, topic);
  }

  public void MsgToPeer_Message(ConferenceMember peer, String json_meta_msg, String json_meta_msg_ext) {
    jdrtc_endpointJNI.EndpointInterface_MsgToPeer_Message(swigCPtr, this, ConferenceMember.getCPtr(peer), peer, json_meta_msg, json_meta_msg_ext);
  }

  public void MsgToSrv_Extension(String extension_msg_type, ExtensionVender vender, String json_msg, String json_msg_ext) {
    // vender is passed as its address plus its reference, while extension_msg_type and both JSON
    // strings go through as Java Strings without any parsing.
    jdrtc_endpointJNI.EndpointInterface_MsgToSrv_Extension(swigCPtr, this, extension_msg_type, ExtensionVender.getCPtr(vender), vender, json_msg, json_msg_ext);
  }

  public void MsgToSrv_ExtensionRaw(String json_msg, String json_msg_ext) {
    jdrtc_endpointJNI.EndpointInterface_MsgToSrv_ExtensionRaw(swigCPtr, this, json_msg, json_msg_ext);
  }

  public void MsgToSrv_Notify(KeyValuePairList req_header, String json_msg, String json_msg_ext) {
    // req_header is passed by address and reference, and a null list becomes address 0.
    jdrtc_endpointJNI.EndpointInterface_MsgToSrv_Notify(swigCPtr, this, KeyValuePairList.getCPtr(req_header), req_header, json_msg, json_msg_ext);
  }

  public void OnPushInvite(String env, String json_invite_data_base64_2) {
    // The payload string is forwarded unchanged, and this class does no parsing or decoding of it.
    // OnPushMessage works the same way.
    jdrtc_endpointJNI.EndpointInterface_OnPushInvite(swigCPtr, this, env, json_invite_data_base64_2);
  }

  public void OnPushMessage(String env, String json_msg_data_base64_2) {
    jdrtc_endpointJNI.EndpointInterface_OnPushMessage(swigCPtr, this, env, json_msg_data_base64_2);
  }

  public void QueryConferenceAllRelated() {
    jdrtc_endpointJNI.EndpointInterface_QueryConferenceAllRelated(swigCPtr, this);
  }

  public void QueryMember(ConferenceId conf_id, long request_id) {
    jdrtc_endpointJNI.EndpointInterface_QueryMember(swigCPtr, this, ConferenceId.getCPtr(conf_id), conf_id, request_id);
  }

  public void QueryMemberRelationShip(ConferenceMemberList list_1, String args_json) {
    jdrtc_endpointJNI.EndpointInterface_QueryMemberRelationShip(swigCPtr, this, ConferenceMemberList.getCPtr(list_1), list_1, args_json);
  }

  public void QueryMember_Is_I_am_Member(ConferenceId conf_id, long request_id) {
    jdrtc_endpointJNI.EndpointInterface_QueryMember_Is_I_am_Member(swigCPtr, this, ConferenceId.getCPtr(conf_id), conf_id, request_id);
  }

  public void ReConnectSignal() {
    jdrtc_endpointJNI.EndpointInterface_ReConnectSignal(swigCPtr, this);
  }

  public void SdkLog(String text) {
    // This overload maps to __SWIG_0, and the overload that takes level maps to __SWIG_1, with
    // level passed as a raw int.
    jdrtc_endpointJNI.EndpointInterface_SdkLog__SWIG_0(swigCPtr, this, text);
  }

  public void SdkLog(int level, String text) {
    jdrtc_endpointJNI.EndpointInterface_SdkLog__SWIG_1(swigCPtr, this, level, text);
  }

  public void SendBuryData(int buryType, String jsonData) {
    jdrtc_endpointJNI.EndpointInterface_SendBuryData(swigCPtr, this, buryType, jsonData);
  }

  public long ServerUtc() {
    return jdrtc_endpointJNI.EndpointInterface_ServerUtc(swigCPtr, this);
  }

  public long ServerUtc_Minus_ClientUtc_Delta() {
    // The long value comes straight from native code with no adjustment in Java.
    return jdrtc_endpointJNI.EndpointInterface_ServerUtc_Minus_ClientUtc_Delta(swigCPtr, this);
  }

  public void SetConnectEnable(boolean enable) {
    jdrtc_endpointJNI.EndpointInterface_SetConnectEnable(swigCPtr, this, enable);
  }

  public void SetDebug(boolean debug_enable_state) {
    jdrtc_endpointJNI.EndpointInterface_SetDebug(swigCPtr, this, debug_enable_state);
  }

  public void SetDesktopShareMedia(DesktopShareInterface desktop_share_media) {
    jdrtc_endpointJNI.EndpointInterface_SetDesktopShareMedia(swigCPtr, this, DesktopShareInterface.getCPtr(desktop_share_media), desktop_share_media);
  }

  public void SetMicphoneVolume(long volume) {
    jdrtc_endpointJNI.EndpointInterface_SetMicphoneVolume(swigCPtr, this, volume);
  }

  public void SetNsLevelDynamic(String level) {
    jdrtc_endpointJNI.EndpointInterface_SetNsLevelDynamic(swigCPtr, this, level);
  }

  public void SetPlayoutDevice(short id) {
    // The device id is a Java short, and this class does no check against the list from
    // EnumAudioDevices.
    jdrtc_endpointJNI.EndpointInterface_SetPlayoutDevice(swigCPtr, this, id);
  }

  public void SetRecordDevice(short id) {
    jdrtc_endpointJNI.EndpointInterface_SetRecordDevice(swigCPtr, this, id);
  }

  public void SetSpeakerVolume(long volume) {
    jdrtc_endpointJNI.EndpointInterface_SetSpeakerVolume(swigCPtr, this, volume);
  }

  public void SetVoipPushToken(String pushtoken, String voippushtoken) {
    jdrtc_endpointJNI.EndpointInterface_SetVoipPushToken(swigCPtr, this, pushtoken, voippushtoken);
  }

  public void SignalDoConnect() {
    jdrtc_endpointJNI.EndpointInterface_SignalDoConnect(swigCPtr, this);
  }

  public void StartRecordingPlayout(String outputFile) {
    jdrtc_endpointJNI.EndpointInterface_StartRecordingPlayout(swigCPtr, this, outputFile);
  }

  public void StopRecordingPlayout() {
    jdrtc_endpointJNI.EndpointInterface_StopRecordingPlayout(swigCPtr, this);
  }

  public void UnInit() {
    jdrtc_endpointJNI.EndpointInterface_UnInit(swigCPtr, this);
  }

  public void UpdateSetting(String key, String value) {
    jdrtc_endpointJNI.EndpointInterface_UpdateSetting(swigCPtr, this, key, value);
  }

  /**
   * Synchronized, so two concurrent calls, including one coming from finalize, cannot both see a
   * nonzero pointer and free it twice. For example, on a Create-made instance (swigCMemOwn false)
   * the call only sets swigCPtr to 0, and a second call finds 0 and does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The ownership flag is cleared before the native free, so no later path through delete
        // can free the same object again.
        swigCMemOwn = false;
        jdrtc_endpointJNI.delete_EndpointInterface(swigCPtr);
      }
      // The pointer is zeroed whether or not memory was freed, so later forwarding calls pass
      // address 0.
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    // Lets the garbage collector run delete, so an owning wrapper releases its native object even
    // if delete was never called. For instances that do not own their object, this only zeroes the
    // pointer.
    delete();
  }

}
