/*
 * Wraps a native room handle in the Java Room API: each command is forwarded to a native method,
 * and native callbacks become observer events on the main thread. Commands run under the
 * syncNativeRoomObj lock, and many of them return -1 without calling native code once the room is
 * marked removed. The inner Observer receives callbacks from native code, resolves the member uid
 * to a Peer through peerMaps, and posts the event to mainThreadHandler for the external
 * RoomObserver. Teardown goes through dispose. It releases peers and the native handle once the
 * room is removed and any joined session has been left, or at once when forced.
 */
package com.jd.jdrtc;

import android.media.projection.MediaProjection;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.webrtc.CalledByNative;

class RoomImpl extends Room {

    private static final String TAG = "RoomImpl";

    /**
     * Handle returned by nativeInitialize and passed to every native call; dispose resets it to 0.
     */
    private long nativeRoom;

    private final Handler mainThreadHandler;
    /**
     * Receives native callbacks; it is handed to nativeInitialize so native code can call back
     * into this room.
     */
    private Observer internalObserver;
    /**
     * Set by setObserver and may be null. Each callback checks it again inside the posted runnable
     * because it can change between the post and the run.
     */
    private RoomObserver externalObserver;
    /**
     * Peers keyed by their string uid. It is read and written under syncNativeRoomObj, and
     * deleteAllPeers replaces it with a fresh map.
     */
    private Map<String, Peer> peerMaps;
    /**
     * id and numberId are read once in the constructor, so id() and numberId() need no lock and
     * keep returning these values after dispose.
     */
    private String id;
    private long numberId;
    /**
     * Receives the MediaProjection in unmuteDeskShare before desk share is unmuted natively.
     */
    private PeerConnectionClient pcc;

    /**
     * True from join until onLeavedRoom runs; while it is true, dispose(false) leaves the room in
     * place.
     */
    private boolean needCallLeave;
    /**
     * Guards the native handle, peerMaps, bRemoved and needCallLeave. Java monitors are reentrant,
     * so setRemoved can call dispose while already holding this lock.
     */
    private Object syncNativeRoomObj = new Object();
    private boolean bRemoved;
    /**
     * bNeedDelayInvitingNotify and inviterInfo buffer one invitation that arrived while no
     * observer was set. A later invitation overwrites an earlier one, so only the latest is
     * replayed.
     */
    private boolean bNeedDelayInvitingNotify;
    private InviterInfo inviterInfo;

    /**
     * Pairs the inviting peer with the key-value details of its invitation for delayed delivery.
     */
    private class InviterInfo {
        InviterInfo(Peer inviter, List<KeyValuePair> inviteInfos) {
            this.inviter = inviter;
            this.inviteInfos = inviteInfos;
        }
        public List<KeyValuePair> getInviteInfos() {
            return inviteInfos;
        }

        public Peer getInviter() {
            return inviter;
        }

        public void setInviteInfos(List<KeyValuePair> inviteInfos) {
            this.inviteInfos = inviteInfos;
        }

        public void setInviter(Peer inviter) {
            this.inviter = inviter;
        }

        private  List<KeyValuePair> inviteInfos = new ArrayList<>();
        private  Peer inviter;

    }
    /**
     * The observer is created before nativeInitialize so native callbacks have a target from the
     * start. The handle must exist before nativeId and nativeNumberId, which read from it.
     */
    RoomImpl(long nativeClient, Handler mainThreadHandler,PeerConnectionClient pcc) {

        this.mainThreadHandler = mainThreadHandler;
        this.pcc=pcc;
        internalObserver = new Observer();
        peerMaps = new HashMap<>();
        nativeRoom = nativeInitialize(internalObserver,nativeClient);
        bNeedDelayInvitingNotify = false;
        inviterInfo = null;
        id = nativeId(nativeRoom);
        numberId = nativeNumberId(nativeRoom);
        needCallLeave = false;
    }

    /**
     * Swaps in an empty map before marking each old PeerImpl removed, so any lookup after this
     * point finds no peers. An empty map returns at once. Callers hold the lock.
     */
    private void deleteAllPeers(){
        if(peerMaps.size() <=0)
        {
            return;
        }
        Map<String, Peer> oldPeerMaps;
        oldPeerMaps = peerMaps;
        peerMaps = new HashMap<>();

        for (Peer peer : oldPeerMaps.values()) {
            if(peer instanceof PeerImpl)
            {
                ((PeerImpl)peer).setRemoved();
            }
        }

    }
    /**
     * Looks up and removes by uid only; peerNumberId is not consulted. Returns null when the uid
     * is unknown, and onRemovePeer then drops the event.
     */
    private Peer getAndDeletePeer(long peerNumberId, String peerId) {
        synchronized (syncNativeRoomObj) {
            Peer peer = peerMaps.get(peerId);
            if (peer != null) {
                peerMaps.remove(peerId);
            }
            return peer;
        }
    }
    /**
     * Returns the existing peer for peerId. When none exists, it creates and stores a PeerImpl
     * only if managed is true, and otherwise returns null. For example, a desk share event for an
     * unknown uid yields null and is dropped, while onNewPeer for the same uid creates the peer.
     */
    private Peer getOrCreatePeer(long peerNumberId, String peerId, boolean managed) {
        synchronized (syncNativeRoomObj) {
            Peer peer = peerMaps.get(peerId);
            if (peer == null && managed) {
                PeerImpl tempPeer = new PeerImpl(peerNumberId ,mainThreadHandler);
                peer = tempPeer;
                peerMaps.put(peerId, tempPeer);
            }
            return peer;
        }
    }

    /**
     * Reports bRemoved under the lock; only setRemoved sets it, and nothing here clears it.
     */
    @Override
    public boolean IsInvalid()
    {
        synchronized (syncNativeRoomObj) {
            return (bRemoved == true);
        }
    }
    /**
     * Without force, teardown needs both conditions: the room is marked removed and no leave is
     * pending. Trace: join sets needCallLeave, then setRemoved sets bRemoved and calls
     * dispose(false), which returns early. Later onLeavedRoom clears needCallLeave and calls
     * dispose(false) again, which now proceeds. With force, both checks are skipped.
     */
    void dispose(boolean bForce) {
        synchronized (syncNativeRoomObj) {
            if (bForce == false) {
                if (bRemoved == false || needCallLeave == true) {
                    return;
                }
            }

            deleteAllPeers();
            nativeUninitialize(nativeRoom);
            nativeRoom = 0;
        }
    }

    @Override
    public void enableMultiPath(boolean bEnable) {
        synchronized (syncNativeRoomObj) {
            nativeEnableMultiPath(nativeRoom, bEnable);
        }
    }

    @Override
    public String id() {
            return id;
    }

    /**
     * Returns -1 when the room is removed or roomMember is null. A null inviteInfos is replaced by
     * an empty list so native code always gets a list. Any other result comes from nativeInvite.
     */
    @Override
    public int invite(RoomMember roomMember, List<KeyValuePair> inviteInfos) {

        synchronized (syncNativeRoomObj) {
            if ((bRemoved == true) || roomMember == null) {
                return -1;
            }
            List<KeyValuePair> tempInviteInfos = inviteInfos;
            if (inviteInfos == null) {
                tempInviteInfos = new ArrayList<>();
            }
            return nativeInvite(nativeRoom, roomMember, tempInviteInfos);
        }
    }

    @Override
    public boolean isAudioOnly() {
        synchronized (syncNativeRoomObj) {
            return nativeIsAudioOnly(nativeRoom);
        }
    }

    @Override
    public boolean isLocked() {
        synchronized (syncNativeRoomObj) {
            return nativeIsLocked(nativeRoom);
        }
    }

    @Override
    public boolean isSupportPstn() {
        synchronized (syncNativeRoomObj) {
            return nativeIsSupportPstn(nativeRoom);
        }
    }

    /**
     * Null lists become empty lists. needCallLeave is set before nativeJoin and whatever its
     * result, which keeps dispose(false) from tearing the room down until onLeavedRoom clears it.
     */
    @Override
    public int join(List<RoomMember> aRoomMember, List<KeyValuePair> aKVPair) {
        synchronized (syncNativeRoomObj) {
            if ((bRemoved == true)) {
                return -1;
            }
            List<RoomMember> tempMember = aRoomMember;
            if (aRoomMember == null) {
                tempMember = new ArrayList<RoomMember>();
            }
            List<KeyValuePair> tempKVPair = aKVPair;
            if (aKVPair == null) {
                tempKVPair = new ArrayList<KeyValuePair>();
            }
            needCallLeave = true;
            return nativeJoin(nativeRoom, tempMember, tempKVPair);
        }
    }

    @Override
    public int kick(RoomMember remoteMember) {
        synchronized (syncNativeRoomObj) {
            if ((bRemoved == true)) {
                return -1;
            }
            return nativeKick(nativeRoom, remoteMember);
        }
    }

    /**
     * Does not check bRemoved, so a removed room that still has a pending leave can still be left.
     * Completion arrives through onLeavedRoom.
     */
    @Override
    public int leave(boolean bForce) {
        synchronized (syncNativeRoomObj) {
            return nativeLeave(nativeRoom, bForce);
        }
    }

    /**
     * Scans the known peers and returns the first that reports isLocalSelf, or null. HashMap order
     * is unspecified, so with several matches any one of them may be returned.
     */
    @Override
    public Peer localSelf() {
        synchronized (syncNativeRoomObj) {
            for (Peer peer : peerMaps.values()) {
                if (peer.isLocalSelf()) {
                    return peer;
                }
            }
            return null;
        }
    }

    @Override
    public int muteAudio() {
        synchronized (syncNativeRoomObj) {
            return nativeMuteAudio(nativeRoom);
        }
    }

    @Override
    public int muteDeskShare() {
        synchronized (syncNativeRoomObj) {

            return nativeMuteDeskShare(nativeRoom);
        }
    }

    @Override
    public int muteVideo() {
        synchronized (syncNativeRoomObj) {
            return nativeMuteVideo(nativeRoom);
        }
    }

    @Override
    public boolean needAutoJoin() {
        synchronized (syncNativeRoomObj) {
            return nativeNeedAutoJoin(nativeRoom);
        }
    }

    @Override
    public long numberId() {
            return numberId;
    }

    /**
     * Same scan as localSelf but on isOwner; returns null when no Peer in the map reports being
     * the owner.
     */
    @Override
    public Peer owner() {
        synchronized (syncNativeRoomObj) {
            for (Peer peer : peerMaps.values()) {
                if (peer.isOwner()) {
                    return peer;
                }
            }
            return null;
        }
    }

    /**
     * Reads from native code rather than from peerMaps, unlike owner().
     */
    @Override
    public String ownerId() {
        synchronized (syncNativeRoomObj) {
            return nativeOwnerId(nativeRoom);
        }
    }

    @Override
    public void queryStreamLiveStatus() {
        synchronized (syncNativeRoomObj) {
            nativeQueryStreamLiveStatus(nativeRoom);
        }
    }

    /**
     * Returns -1 after removal; otherwise bToRecord is passed through to native code.
     */
    @Override
    public int record(boolean bToRecord) {
        synchronized (syncNativeRoomObj) {
            if ((bRemoved == true)) {
                return -1;
            }
            return nativeRecord(nativeRoom, bToRecord);
        }
    }

    @Override
    public int reject() {
        synchronized (syncNativeRoomObj) {
            return nativeReject(nativeRoom);
        }
    }

    @Override
    public int remoteMuteAllOthersAudio() {
        synchronized (syncNativeRoomObj) {
            if ((bRemoved == true)) {
                return -1;
            }
            return nativeRemoteMuteAllOthersAudio(nativeRoom);
        }
    }

    @Override
    public int remoteUnmuteAllOthersAudio() {
        synchronized (syncNativeRoomObj) {
            if ((bRemoved == true)) {
                return -1;
            }
            return nativeRemoteUnmuteAllOthersAudio(nativeRoom);
        }
    }

    @Override
    public int retrieveDeskShare(){
        synchronized (syncNativeRoomObj) {
            if ((bRemoved == true)) {
                return -1;
            }
            return nativeRetrieveDeskShare(nativeRoom);
        }
    }

    /**
     * Returns -1 after removal. aInviteInfo is passed on as given, without the null-to-empty
     * replacement that invite and join use.
     */
    @Override
    public int sendNotify(String aNotiName, List<KeyValuePair> aInviteInfo) {
        synchronized (syncNativeRoomObj) {
            if ((bRemoved == true)) {
                return -1;
            }
            return nativeSendNotify(nativeRoom, aNotiName, aInviteInfo);
        }
    }

    /**
     * Not taken under the lock. A buffered invitation is posted once to the main thread and the
     * buffer is cleared, so setting another observer later does not replay it. Always returns 0.
     */
    @Override
    public int setObserver(RoomObserver observer) {
        externalObserver = observer;
        // deliver an invitation that arrived before any observer was set
        if (bNeedDelayInvitingNotify == true && inviterInfo != null) {
            List<KeyValuePair>inviteInfo = inviterInfo.getInviteInfos();
            Peer inviter = inviterInfo.getInviter();
            if (inviter != null) {
                // Checks the observer again when the runnable runs, because a later
                // setObserver(null) may clear it first.
                mainThreadHandler.post(() -> {
                    if (externalObserver != null) {
                        externalObserver.onInviting(inviter, inviteInfo);
                    }
                });
            }
            bNeedDelayInvitingNotify = false;
            inviterInfo = null;
        }
        return 0;
    }

    /**
     * Marks the room removed so guarded commands return -1, then tries a non-forced dispose. That
     * dispose completes here only if no leave is pending.
     */
    void setRemoved() {
        synchronized (syncNativeRoomObj) {
            bRemoved = true;
            dispose(false);
        }
    }

    @Override
    public String topic() {
        synchronized (syncNativeRoomObj) {
            return nativeTopic(nativeRoom);
        }
    }

    @Override
    public RoomType type() {
        synchronized (syncNativeRoomObj) {
            return nativeType(nativeRoom);
        }
    }

    @Override
    public String uniqueId() {
        synchronized (syncNativeRoomObj) {
            return nativeUniqueId(nativeRoom);
        }
    }

    @Override
    public int unmuteAudio() {
        synchronized (syncNativeRoomObj) {
            return nativeUnmuteAudio(nativeRoom);
        }
    }

    /**
     * Returns -1 when the room is removed or either argument is null. The projection is handed to
     * pcc before the native call, so it is set before native code is asked to unmute desk share.
     */
    @Override
    public int unmuteDeskShare(MediaProjection aMediaProjection,List<StreamProfile> streamProfileList ) {
        synchronized (syncNativeRoomObj) {
            if ((bRemoved == true) || streamProfileList == null || aMediaProjection==null) {
                return -1;
            }

            pcc.setDeskShareMediaProjection(aMediaProjection);

            return nativeUnmuteDeskShare(nativeRoom, streamProfileList);
        }
    }
    /**
     * Returns -1 when the room is removed or the profile list is null, unlike unmuteAudio, which
     * has no such guard.
     */
    @Override
    public int unmuteVideo(List<StreamProfile> streamProfileList) {
        synchronized (syncNativeRoomObj) {
            if ((bRemoved == true) || streamProfileList == null) {
                return -1;
            }

            return nativeUnmuteVideo(nativeRoom, streamProfileList);
        }
    }
    /**
     * Passes a reason along with the rejection; like reject(), it runs even after the room is
     * removed.
     */
    @Override
    public int reject(RejectReason aRejectReason) {
        synchronized (syncNativeRoomObj) {
            return nativeRejectWithReason(nativeRoom, aRejectReason);
        }
    }

    private native void nativeEnableMultiPath(long nativeRoom,boolean bEnable);
    private native long nativeInitialize(Observer observer,long nativeClient);

    private native void nativeUninitialize(long nativeRoom);

    private native  String nativeId(long nativeRoom);

    private native int nativeInvite(long nativeRoom, RoomMember roomMember, List<KeyValuePair> inviteInfos);

    private native boolean nativeIsAudioOnly(long nativeRoom);

    private native boolean nativeIsLocked(long nativeRoom);

    private native boolean nativeIsSupportPstn(long nativeRoom);
    
    private native int nativeJoin(long nativeRoom, List<RoomMember> aRoomMember, List<KeyValuePair> aKVPair);

    private native int nativeKick(long nativeRoom, RoomMember remoteMember);

    private native int nativeLeave(long nativeRoom, boolean bForce);
    
    private native int  nativeMuteAudio(long nativeRoom);

    private native int nativeMuteDeskShare(long nativeRoom);

    private native int nativeMuteVideo(long nativeRoom);

    private native boolean nativeNeedAutoJoin(long nativeRoom);

    private native long nativeNumberId(long nativeRoom);

    private native String nativeOwnerId(long nativeRoom);

    private native  void nativeQueryStreamLiveStatus(long nativeRoom);

    private native int nativeRecord(long room, boolean bToRecord);

    private native int nativeReject(long nativeRoom);

    private native int nativeRejectWithReason(long nativeRoom,RejectReason aRejectReason);

    private native int nativeRemoteMuteAllOthersAudio(long nativeRoom);

    private native int nativeRemoteUnmuteAllOthersAudio(long nativeRoom);

    private native int nativeRetrieveDeskShare(long nativeRoom) ;

    private native  int nativeSendNotify(long nativeRoom, String aNotiName, List<KeyValuePair> aInviteInfo);

    private native String nativeTopic(long nativeRoom);

    private native RoomType nativeType(long nativeRoom);

    private native String nativeUniqueId(long nativeRoom);

    private native int nativeUnmuteAudio(long nativeRoom);

    private native int nativeUnmuteDeskShare(long nativeRoom, List<StreamProfile> streamProfileList);

    private native int nativeUnmuteVideo(long nativeRoom, List<StreamProfile> streamProfileList);

    /**
     * Its methods are called from native code. Each one that reaches the observer resolves its
     * arguments first, then posts through mainThreadHandler, so RoomObserver methods run on that
     * handler's thread.
     */
    private class Observer {
        @CalledByNative("Observer")
        void onDesktopShareOff(long aMemberId,String aUid){

            // Desk share events only apply to peers already known; managed=false stops a peer
            // being created here.
            Peer remoteMember = getOrCreatePeer(aMemberId, aUid, false);
            if(remoteMember == null){
                return;
            }
            // Checked before posting so nothing is posted when no observer is set, and checked
            // again inside the runnable.
            if(externalObserver != null) {
                mainThreadHandler.post(()->{
                    if(externalObserver != null){
                        externalObserver.onDesktopShareOff(remoteMember);
                    }
                });
            }
        }
        @CalledByNative("Observer")
        void onDesktopShareOn(long aMemberId,String aUid){

            Peer remoteMember = getOrCreatePeer(aMemberId, aUid, false);
            if(remoteMember == null){
                return;
            }
            if(externalObserver != null) {
                mainThreadHandler.post(()->{
                    if(externalObserver != null){
                        externalObserver.onDesktopShareOn(remoteMember);
                    }
                });
            }
        }
        @CalledByNative("Observer")
        void onDesktopSharekick(){

            if(externalObserver != null) {
                mainThreadHandler.post(()->{
                    if(externalObserver != null){
                        externalObserver.onDesktopSharekick();
                    }
                });
            }
        }

        /**
         * Creates the inviter's peer if needed. With an observer set, the event is posted;
         * otherwise it is buffered in inviterInfo for setObserver to replay. Example: two
         * invitations before any observer is set means only the second is delivered.
         */
        @CalledByNative("Observer")
        void onInviting(long aMemberId, String aUid, List<KeyValuePair>aInviteInfo){


            Peer remoteMember = getOrCreatePeer(aMemberId, aUid, true);

            if(remoteMember == null){
                return;
            }
            if(externalObserver != null) {
                mainThreadHandler.post(()->{
                    if(externalObserver != null){
                        externalObserver.onInviting(remoteMember,aInviteInfo);
                    }
                });
            }

            if(externalObserver == null){
                bNeedDelayInvitingNotify=true;
                inviterInfo = new InviterInfo(remoteMember,aInviteInfo);
            }

        }
        @CalledByNative("Observer")
        void onJoinFailed(){

            if(externalObserver != null) {
                mainThreadHandler.post(()->{
                    if(externalObserver != null){
                        externalObserver.onJoinFailed();
                    }
                });
            }
        }
        @CalledByNative("Observer")
        void onJoinSuccess(){

            if(externalObserver != null) {
                mainThreadHandler.post(()->{
                    if(externalObserver != null){
                        externalObserver.onJoinSuccess();
                    }
                });
            }
        }
        /**
         * Both branches clear needCallLeave and try dispose(false) on the main thread. With an
         * observer, this happens after onLeavedRoom is delivered, so the handle is still valid
         * during that callback. Teardown completes only if setRemoved has already run.
         */
        @CalledByNative("Observer")
        void onLeavedRoom(){

            if(externalObserver != null) {
                mainThreadHandler.post(()->{
                    if(externalObserver != null){
                        externalObserver.onLeavedRoom();
                    }
                    needCallLeave = false;
                    RoomImpl.this.dispose(false);
                });
            }
            else{
                mainThreadHandler.post(()->{
                    needCallLeave = false;
                    RoomImpl.this.dispose(false);
                });

            }
        }
        /**
         * Creates the peer when the uid is new; for a known uid the existing Peer is reused and
         * still reported.
         */
        @CalledByNative("Observer")
        void onNewPeer(long aMemberId,String aUid){

            Peer remoteMember = getOrCreatePeer(aMemberId,aUid,true);
              if(remoteMember == null){
                  return;
              }
            if(externalObserver != null) {
                mainThreadHandler.post(()->{
                    if(externalObserver != null){
                        externalObserver.onNewPeer(remoteMember);
                    }
                });
            }
        }
        @CalledByNative("Observer")
        void onReadyToSendAudioFrame(){

            if(externalObserver != null) {
                mainThreadHandler.post(()->{
                    if(externalObserver != null){
                        externalObserver.onReadyToSendAudioFrame();
                    }
                });
            }
        }

        @CalledByNative("Observer")
        void onReadyToSendDeskshareVideoFrame(){
            if(externalObserver != null) {
                mainThreadHandler.post(()->{
                    if(externalObserver != null){
                        externalObserver.onReadyToSendDeskshareVideoFrame();
                    }
                });
            }
        }
        @CalledByNative("Observer")
        void onReadyToSendVideoFrame(){

            if(externalObserver != null) {
                mainThreadHandler.post(()->{
                    if(externalObserver != null){
                        externalObserver.onReadyToSendVideoFrame();
                    }
                });
            }
        }
        @CalledByNative("Observer")
        void onReceiveMessage(String aMessage){

            if(externalObserver != null) {
                mainThreadHandler.post(()->{
                    if(externalObserver != null){
                        externalObserver.onReceiveMessage(aMessage);
                    }
                });
            }
        }
        /**
         * Notifications from unknown uids are dropped, since managed is false.
         */
        @CalledByNative("Observer")
        void onReceiveNotify(long aMemberId,String aUid,String aName,List<KeyValuePair>aInfos){

            Peer remoteMember= getOrCreatePeer(aMemberId, aUid,false);

            if(remoteMember== null){
                return;
            }

            if(externalObserver != null) {
                mainThreadHandler.post(()->{
                    if(externalObserver != null){
                        externalObserver.onReceiveNotify(remoteMember, aName, aInfos);
                    }
                });
            }

        }
        /**
         * Camera and mic control requests are dropped for uids that have no Peer yet.
         */
        @CalledByNative("Observer")
        void onRemoteControlCamera(long aMemberId,String aUid,boolean aOpen){
            Peer remoteMember = getOrCreatePeer(aMemberId,aUid,false);

            if(remoteMember == null){
                return;
            }

            if(externalObserver != null) {
                mainThreadHandler.post(()->{
                    if(externalObserver != null){
                        externalObserver.onRemoteControlCamera(remoteMember,aOpen);
                    }
                });
            }
        }
        @CalledByNative("Observer")
        void onRemoteControlMic(long aMemberId,String aUid,boolean aOpen){

            Peer remoteMember = getOrCreatePeer(aMemberId,aUid,false);

            if(remoteMember == null){
                return;
            }

            if(externalObserver != null) {
                mainThreadHandler.post(()->{
                    if(externalObserver != null){
                        externalObserver.onRemoteControlMic(remoteMember,aOpen);
                    }
                });
            }
        }
        /**
         * Creates a peer for an unknown uid so the kick always reaches the observer with a Peer.
         */
        @CalledByNative("Observer")
        void onRemoteKick(long aMemberId,String aUid,boolean aBanRejoin, String aReason, KickType aType){

            Peer remoteMember = getOrCreatePeer(aMemberId,aUid,true);

            if(remoteMember== null){
                return;
            }

            if(externalObserver != null) {
                mainThreadHandler.post(()->{
                    if(externalObserver != null){
                        externalObserver.onRemoteKick(remoteMember,aBanRejoin,aReason,aType);
                    }
                });
            }
        }
        /**
         * The peer leaves peerMaps at once, under the lock, so later lookups miss it. With an
         * observer, setRemoved runs after the observer callback, so the observer receives the peer
         * before it is marked removed. Without one, it is marked removed immediately.
         */
        @CalledByNative("Observer")
        void onRemovePeer(long aMemberId,String aUid){

            Peer remoteMember= getAndDeletePeer(aMemberId,aUid);

            if(remoteMember == null){
                return;
            }

            if(externalObserver != null) {
                mainThreadHandler.post(()->{
                    if(externalObserver != null){
                        externalObserver.onRemovePeer(remoteMember);
                    }
                    if(remoteMember instanceof PeerImpl){
                        ((PeerImpl) remoteMember).setRemoved();
                    }
                });
            }
            else
            {
                if(remoteMember instanceof PeerImpl){
                    ((PeerImpl) remoteMember).setRemoved();
                }
            }
        }
        @CalledByNative("Observer")
        void onRequestOpenMultiPath() {

            if(externalObserver != null) {
                mainThreadHandler.post(()->{
                    if(externalObserver != null){
                        externalObserver.onRequestOpenMultiPath();
                    }
                });
            }
        }
        @CalledByNative("Observer")
        void onRoomDegrade(DegradeType aDegradeType){

             if(externalObserver != null) {
                 mainThreadHandler.post(()->{
                     if(externalObserver != null){
                         externalObserver.onRoomDegrade(aDegradeType);
                     }
                 });
             }
        }
        @CalledByNative("Observer")
        void onRoomOffline(String aReason){

            if(externalObserver != null) {
                mainThreadHandler.post(()->{
                    if(externalObserver != null){
                        externalObserver.onRoomOffline(aReason);
                    }
                });
            }
        }
        @CalledByNative("Observer")
        void onRoomOnline(){

            if(externalObserver != null) {
                mainThreadHandler.post(()->{
                    if(externalObserver != null){
                        externalObserver.onRoomOnline();
                    }
                });
            }
        }
        @CalledByNative("Observer")
        void onRoomReConnectTimeout(){

            if(externalObserver != null) {
                mainThreadHandler.post(()->{
                    if(externalObserver != null){
                        externalObserver.onRoomReConnectTimeout();
                    }
                });
            }
        }
        @CalledByNative("Observer")
        void onRoomStreamStateChange(StreamState aNewState){

            if(externalObserver != null) {
                mainThreadHandler.post(()->{
                    if(externalObserver != null){
                        externalObserver.onRoomStreamStateChange(aNewState);
                    }
                });
            }
        }
    }
}
