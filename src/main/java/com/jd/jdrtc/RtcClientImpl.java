/*
 * Wraps a native RTC client handle behind the public RtcClient API and turns native callbacks into
 * listener calls on a chosen Android looper. There are two locks. syncNativeRtcClientObj guards
 * the native handle, and each handle-based call is skipped while it is 0. syncPccObj guards the
 * peer connection client, the context, the observers, the internal thread and most room-map
 * changes. Native code drives the flow: after initialize, it asks for a PeerConnectionClient
 * through createPeerConnectionClient and reports events through Observer, which posts them to
 * mainThreadHandler. dispose tears everything down in a fixed order: rooms, pcc, native handle,
 * observers, then the internal thread.
 */
package com.jd.jdrtc;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.webrtc.CalledByNative;

final class RtcClientImpl extends RtcClient {
    private static final String TAG                     = "RtcClientImpl";


    /**
     * Prefix added to every message passed through the clientLog* methods, so app-supplied lines
     * stand out in the SDK log; clientLogD("A", "x") logs "[external]x" under tag A.
     */
    private static final String        EXTERNAL_LOG_TAG = "[external]";
    /**
     * Assigned only while a native handle exists, and read without a lock from native audio
     * threads in Observer.
     */
    @Nullable
    private AudioFrameObserver audioFrameObserverExternal;

    /**
     * Guards pcc, rtcContext, both observers, internalThreadHandler and the room map writes made
     * in closeInternal, onLogout, onNewRoom and onRemoveRoom.
     */
    private Object syncPccObj = new Object();
    private PeerConnectionClient pcc = null;
    private Context appContext;
    private RtcClientContext rtcContext;
    private RtcClientObserver externalObserver;
    private Observer internalObserver;

    /**
     * Guards nativeRtcClient; a value of 0 means initialize has not succeeded yet or dispose has
     * already run.
     */
    private Object syncNativeRtcClientObj = new Object();
    private long          nativeRtcClient     = 0;
    /**
     * Every observer callback is posted here, and the same handler is given to each RoomImpl and
     * to the PeerConnectionClient.
     */
    private final Handler mainThreadHandler;
    /**
     * Non-null only in background-thread mode, until dispose runs or a dispatched message throws.
     */
    private Handler internalThreadHandler;
    /**
     * Room id to Room; deleteAllRooms replaces the whole map instead of clearing it.
     */
    private Map<String, Room> roomMaps;

    /**
     * runMainThread selects the main looper or a new "rtc_looper" thread for delivering callbacks.
     */
    RtcClientImpl(Context appContext, boolean runMainThread) {
        this.appContext = appContext;
        if (runMainThread) {
            this.mainThreadHandler = new Handler(Looper.getMainLooper());
        } else {
            HandlerThread handlerThread = new HandlerThread("rtc_looper");
            handlerThread.start();
            // If a message throws, this callback nulls the field under syncPccObj, so
            // closeInternal does not try to post a quit to a looper that stopped when the
            // exception was rethrown.
            this.internalThreadHandler = new HandlerWithExceptionCallback(
                    handlerThread.getLooper(), new Runnable() {
                @Override
                public void run() {
                    synchronized (syncPccObj) {
                        internalThreadHandler = null;
                    }
                }
            });
            // In this mode one handler both receives the callbacks and owns the thread that
            // closeInternal later quits.
            this.mainThreadHandler = internalThreadHandler;
        }
        this.roomMaps = new HashMap<>();

        // The peer connection layer is set up from the constructor, before initialize is ever
        // called.
        PeerConnectionClient.initializeInternal(this.appContext);
    }

    private native long nativeInitialize(final RtcClientContext nativeRtcClientContext, final Observer observer);
    private native String nativeGetVersion(final boolean detail);
    private native void nativeUninitialize(long nativeRtcClient);

    private native void nativeEnableAudioFrameObserver(long nativeRtcClient, boolean enable, int sampleRate, int channels, int callbackTimes, int position);

    private native void nativelogin(long nativeRtcClient, String userId, String userToken);
    private native void nativeLogout(long nativeRtcClient);

    private native void nativeSyncInfo(long nativeRtcClient);

    private native void nativeClientReport(long nativeRtcClient, ReportType type, String roomId, String module, String message);

    private native void nativeTriggerUploadLogFiles(long nativeRtcClient);

    private native void nativeCreateRoom(long nativeRtcClient, RoomConfig config);

    private native List<StreamProfile> nativeGetSdkSupportStreamProfiles(long nativeRtcClient);

    private native void nativeSetLogFileBasePath(String path);

    /**
     * The two locks are taken one after the other here and are never nested. The pcc is closed
     * before the native client is uninitialized.
     */
    private void closeInternal() {
        synchronized (syncPccObj) {
            // Rooms are disposed before pcc.close(), because each RoomImpl was built with a
            // reference to this pcc.
            deleteAllRooms();
            if (pcc != null) {
                this.pcc.close();
                this.pcc = null;
            }
            // A null rtcContext makes createPeerConnectionClient return 0, so native code cannot
            // rebuild a pcc during or after teardown.
            rtcContext = null;
        }
        synchronized (syncNativeRtcClientObj) {
            if (nativeRtcClient != 0) {
                this.nativeUninitialize(this.nativeRtcClient);
                nativeRtcClient = 0;
            }
        }

        // Observers are cleared only after native uninitialize, so events raised while native
        // shuts down can still reach them. Runnables already queued check externalObserver again
        // and do nothing once it is null.
        synchronized(syncPccObj) {
            rtcContext = null;
            externalObserver = null;
            internalObserver = null;

            if (internalThreadHandler != null) {
                final Looper looper = internalThreadHandler.getLooper();
                // Quitting is itself posted, so callbacks already queued ahead of it run first;
                // quitSafely also handles messages due before that moment.
                internalThreadHandler.post(() -> {
                    Logging.d(TAG, "Quitting internal thread.");
                    looper.quitSafely();
                });
                internalThreadHandler = null;
            }
        }
    }

    /**
     * The map is detached and replaced before any room is disposed. The loop therefore runs over a
     * map nothing else writes to, and roomMaps is already empty during disposal. Only RoomImpl
     * instances are disposed, each with dispose(true).
     */
    private void deleteAllRooms() {
        if (this.roomMaps.size() <= 0) {
            return;
        }
        Map<String, Room> oldRooms = this.roomMaps;
        this.roomMaps = new HashMap<>();

        Collection<Room> rooms = oldRooms.values();
        for (Room room : rooms) {
            if (room instanceof RoomImpl) {
                ((RoomImpl) room).dispose(true);
            }
        }
    }

    /**
     * Returns null and changes nothing when roomId is unknown.
     */
    private Room getAndDeleteRoom(long nativeRoom, String roomId) {
        Room room = this.roomMaps.get(roomId);
        if (room != null) {
            this.roomMaps.remove(roomId);
        }
        return room;
    }

    /**
     * Passing false turns this into a plain lookup that returns null for an unknown id. When a
     * room is created, it takes the pcc that is current at that moment, which is null if native
     * code has not yet called createPeerConnectionClient.
     */
    private Room getOrCreateRoom(long nativeRoom, String roomId, boolean createIfAbsent) {
        Room room = this.roomMaps.get(roomId);
        if (room == null) {
            if (createIfAbsent) {
                room = new RoomImpl(nativeRoom,this.mainThreadHandler, this.pcc);
                this.roomMaps.put(roomId, room);
            }
        }
        return room;
    }

    @Override
    public int initialize(RtcClientContext clientContext, RtcClientObserver observer) {
        synchronized (this.syncNativeRtcClientObj) {
            if (this.nativeRtcClient != 0) {
                return 0;
            }
            try {
                PackageManager pm = this.appContext.getPackageManager();
                String packageName = this.appContext.getPackageName();
                PackageInfo info = pm.getPackageInfo(packageName, 0);
                String version = String.format("%s-%s", packageName, info.versionName);
                String sdkExtend = clientContext.getApplicationVersion();
                if (sdkExtend != null && !sdkExtend.isEmpty()) {
                    version = String.format("%s-%s", version, sdkExtend);
                }

                clientContext.setApplicationVersion(version);
            } catch (Exception e) {
            }

            // Runs before nativeInitialize so the native side knows the log directory from the
            // start.
            this.setLogFileBasePath();
            // Set before nativeInitialize, so a createPeerConnectionClient callback that arrives
            // during native setup finds a context and does not return 0.
            this.rtcContext = clientContext;
            this.externalObserver = observer;
            this.internalObserver = new Observer();
            this.nativeRtcClient = nativeInitialize(this.rtcContext, this.internalObserver);
            // Runs whether or not the native handle was created.
            PeerConnectionClient.setFrameDelayNumber(this.rtcContext.getProcessFrameDelayNumber());
            return this.nativeRtcClient != 0 ? 0 : 1;
        }
    }

    @Override
    public String getVersion(boolean detail) {
        // Not handle-based, so it calls native code even before initialize and after dispose.
        synchronized (this.syncNativeRtcClientObj) {
            return nativeGetVersion(detail);
        }
    }

    @Override
    public void dispose() {
        this.closeInternal();
    }

    @Override
    public void login(String userId, String userToken) {
        // Like the other handle-based calls below, this does nothing at all when nativeRtcClient
        // is 0, with no error and no callback.
        synchronized (this.syncNativeRtcClientObj) {
            if (this.nativeRtcClient != 0) {
                this.nativelogin(this.nativeRtcClient, userId, userToken);
            }
        }
    }

    @Override
    public void logout() {
        synchronized (this.syncNativeRtcClientObj) {
            if (this.nativeRtcClient != 0) {
                this.nativeLogout(this.nativeRtcClient);
            }
        }
    }

    @Override
    public void setAudioFrameObserver(AudioFrameObserver observer, int sampleRate, int channel, int samplesPerCall, int pos) {
        synchronized (this.syncNativeRtcClientObj) {
            if (this.nativeRtcClient != 0) {
                this.audioFrameObserverExternal = observer;
                if (observer != null) {
                    nativeEnableAudioFrameObserver(this.nativeRtcClient, true, sampleRate, channel, samplesPerCall, pos);
                } else {
                    nativeEnableAudioFrameObserver(this.nativeRtcClient, false, 0, 0, 0, 0);
                }
            }
        }
    }

    @Override
    public void syncInfo() {
        synchronized (this.syncNativeRtcClientObj) {
            if (this.nativeRtcClient != 0) {
                this.nativeSyncInfo(this.nativeRtcClient);
            }
        }
    }

    @Override
    public void clientReport(ReportType type, String event, String detail) {
        synchronized (this.syncNativeRtcClientObj) {
            if (this.nativeRtcClient != 0) {
                // A null room id marks this as a client-level report, unlike
                // clientReportWithRoomId.
                this.nativeClientReport(this.nativeRtcClient, type, null, event, detail);
            }
        }
    }

    @Override
    public void clientReportWithRoomId(ReportType type, String roomId, String event, String detail) {
        synchronized (this.syncNativeRtcClientObj) {
            if (this.nativeRtcClient != 0) {
                this.nativeClientReport(this.nativeRtcClient, type, roomId, event, detail);
            }
        }
    }

    @Override
    public void triggerUploadLogFiles() {
        synchronized (this.syncNativeRtcClientObj) {
            if (this.nativeRtcClient != 0) {
                this.nativeTriggerUploadLogFiles(this.nativeRtcClient);
            }
        }
    }

    @Override
    public void createRoom(RoomConfig config) {
        synchronized (this.syncNativeRtcClientObj) {
            if (this.nativeRtcClient != 0) {
                this.nativeCreateRoom(this.nativeRtcClient, config);
            }
        }
    }

    @Override
    public List<StreamProfile> getSdkSupportStreamProfiles() {
        synchronized (this.syncNativeRtcClientObj) {
            if (this.nativeRtcClient != 0) {
                return this.nativeGetSdkSupportStreamProfiles(this.nativeRtcClient);
            }
            return null;
        }
    }

    @Override
    public void clientLogD(String tag, String content) {
        Logging.d(tag, EXTERNAL_LOG_TAG + content);
    }

    @Override
    public void clientLogE(String tag, String content) {
        Logging.e(tag, EXTERNAL_LOG_TAG + content);
    }

    @Override
    public void clientLogI(String tag, String content) {
        Logging.i(tag, EXTERNAL_LOG_TAG + content);
    }

    @Override
    public void clientLogV(String tag, String content) {
        Logging.v(tag, EXTERNAL_LOG_TAG + content);
    }

    @Override
    public void clientLogW(String tag, String content) {
        Logging.w(tag, EXTERNAL_LOG_TAG + content);
    }

    @Override
    public void switchCamera() {
        // This and the other pcc-backed calls below are no-ops, or return null or false, until
        // native code has called createPeerConnectionClient, and again after dispose.
        synchronized (this.syncPccObj) {
            if (this.pcc != null) {
                pcc.switchCamera();
            }
        }
    };

    @Override
    public void switchToCamera(boolean backFacing) {
        synchronized (this.syncPccObj) {
            if (this.pcc != null) {
                pcc.switchToCamera(backFacing);
            }
        }
    }

    @Override
    public void switchToCamera(DeviceInfo deviceInfo) {
        synchronized (this.syncPccObj) {
            if (this.pcc != null) {
                pcc.switchToCamera(deviceInfo);
            }
        }
    }

    @Override
    public RtcVideoView createVideoView(RtcVideoView.Observer viewObserver) {
        synchronized (this.syncPccObj) {
            if (this.pcc != null) {
                return pcc.createVideoView(viewObserver);
            }
            return null;
        }
    };

    @Override
    public RtcVideoView createVideoView() {
        synchronized (this.syncPccObj) {
            if (this.pcc != null) {
                // Same as the other createVideoView overload, but with no view observer.
                return pcc.createVideoView(null);
            }
            return null;
        }
    };

    @Override
    public void setMirror(boolean flag) {
        synchronized (this.syncPccObj) {
            if (this.pcc != null) {
                pcc.setMirror(flag);
            }
        }
    };

    @Override
    public void setLocalVideoView(RtcVideoView view) {
        synchronized (this.syncPccObj) {
            if (this.pcc != null) {
                pcc.setLocalVideoView(view);
            }
        }
    };

    @Override
    public List<DeviceInfo> queryCameraDevices() {
        synchronized (this.syncPccObj) {
            if (this.pcc != null) {
                return pcc.queryCameraDevices();
            }
            return null;
        }
    };

    @Override
    public void setMicrophoneMute(boolean flag) {
        synchronized (this.syncPccObj) {
            if (this.pcc != null) {
                pcc.setMicrophoneMute(flag);
            }
        }
    };

    @Override
    public void setSpeakerMute(boolean flag) {
        synchronized (this.syncPccObj) {
            if (this.pcc != null) {
                pcc.setSpeakerMute(flag);
            }
        }
    };

    @Override
    public void controlLight(boolean flag) {
        synchronized (this.syncPccObj) {
            if (this.pcc != null) {
                pcc.controlLight(flag);
            }
        }
    };

    @Override
    public void setCaptureVideoProcessor(VideoProcessor processor) {
        synchronized (this.syncPccObj) {
            if (this.pcc != null) {
                pcc.setCaptureVideoProcessor(processor);
            }
        }
    };

    @Override
    public void setCaptureVideoObserver(VideoObserver observer) {
        synchronized (this.syncPccObj) {
            if (this.pcc != null) {
                pcc.setCaptureVideoObserver(observer);
            }
        }
    };

    @Override
    public void setLandscapeMode(boolean flag) {
        synchronized (this.syncPccObj) {
            if (this.pcc != null) {
                pcc.setLandscapeMode(flag);
            }
        }
    };

    @Override
    public void setExternalVideoSource(boolean external, boolean textureInput) {
        synchronized (this.syncPccObj) {
            if (this.pcc != null) {
                pcc.setExternalVideoSource(external, textureInput);
            }
        }
    };

    @Override
    public void setExternalAudioSource(boolean external, int sampleRate, int channel) {
        synchronized (this.syncPccObj) {
            if (this.pcc != null) {
                pcc.setExternalAudioSource(external, sampleRate, channel);
            }
        }
    };

    @Override
    public boolean pushVideoFrame(RtcVideoFrame frame) {
        synchronized (this.syncPccObj) {
            if (this.pcc != null) {
                return pcc.pushVideoFrame(frame);
            }
            return false;
        }
    };

    @Override
    public boolean pushAudioFrame(RtcAudioFrame frame) {
        synchronized (this.syncPccObj) {
            if (this.pcc != null) {
                return pcc.pushAudioFrame(frame);
            }
            return false;
        }
    };

    @Override
    public void startPreview(List<StreamProfile> profiles) {
        synchronized (this.syncPccObj) {
            if (this.pcc != null) {
                // Requested profiles are first replaced by the native SDK's current versions with
                // the same names.
                profiles = this.rewriteWithNewestProfile(profiles);
                pcc.startPreview(profiles);
            }
        }
    };

    @Override
    public void stopPreview() {
        synchronized (this.syncPccObj) {
            if (this.pcc != null) {
                pcc.stopPreview();
            }
        }
    };

    /**
     * Invoked from native code; takes syncPccObj. Only the first call creates the client;
     * later calls return the same native pointer and ignore the new sources. Returns 0 once
     * disposed.
     */
    @CalledByNative
    long createPeerConnectionClient(long nativePeerConnectionObserver, long nativeSdpObserver, long nativeAudioSource, long nativeVideoSource) {
        // Returns 0 before initialize and after dispose, because rtcContext is null in both cases.
        synchronized (this.syncPccObj) {
            if (this.rtcContext == null) {
                return 0;
            }
            // The log level is applied again from the context on every call, even when the pcc
            // already exists.
            Logging.setLogLevel(this.rtcContext.getLogLevelInternal());
            if (this.pcc == null) {
                this.pcc = new PeerConnectionClient(appContext, this.rtcContext, this.mainThreadHandler, nativePeerConnectionObserver, nativeSdpObserver, nativeAudioSource, nativeVideoSource);
            }
            return this.pcc.getNativePeerConnectionClient();
        }
    }

    /**
     * Each requested profile is replaced by the first native profile with the same name; profiles
     * with no match are kept as they are. Order and duplicates are preserved. For example,
     * requested [A(old), B] with native [A(new), C] gives [A(new), B]. If the request is empty, or
     * the native list is null or empty, the input list is returned unchanged.
     */
    private List<StreamProfile> rewriteWithNewestProfile(List<StreamProfile> streamProfiles) {
        if (this.nativeRtcClient != 0) {
            List<StreamProfile> newest = this.nativeGetSdkSupportStreamProfiles(this.nativeRtcClient);
            if (streamProfiles.size() > 0 && newest != null && newest.size() > 0) {
                List<StreamProfile> rtnList = new ArrayList<>();
                for (StreamProfile streamProfile : streamProfiles) {
                    for (StreamProfile profile : newest) {
                        if (profile.getName().equals(streamProfile.getName())) {
                            streamProfile = profile;
                            break;
                        }
                    }
                    rtnList.add(streamProfile);
                }
                return rtnList;
            }
        }

        return streamProfiles;
    }

    /**
     * Native code calls these methods on its own threads. Each event is re-posted to
     * mainThreadHandler, and externalObserver is checked again inside the runnable because dispose
     * may null it between the post and the run.
     */
    class Observer {
        @CalledByNative("Observer")
        public void onLoginFailed(String reason) {
            if (externalObserver != null) {
                mainThreadHandler.post(() -> {
                    if (externalObserver != null) {
                        externalObserver.onLoginFailed(reason);
                    }
                });
            }
        }
        @CalledByNative("Observer")
        public void onLoginReconnected() {
            if (externalObserver != null) {
                mainThreadHandler.post(() -> {
                    if (externalObserver != null) {
                        externalObserver.onLoginReconnected();
                    }
                });
            }
        }
        @CalledByNative("Observer")
        public void onLoginKick() {
            if (externalObserver != null) {
                mainThreadHandler.post(() -> {
                    if (externalObserver != null) {
                        externalObserver.onLoginKick();
                    }
                });
            }
        }
        @CalledByNative("Observer")
        public void onLoginDisconnected(String reason) {
            if (externalObserver != null) {
                mainThreadHandler.post(() -> {
                    if (externalObserver != null) {
                        externalObserver.onLoginDisconnected(reason);
                    }
                });
            }
        }
        @CalledByNative("Observer")
        public void onLoginSuccess() {
            if (externalObserver != null) {
                mainThreadHandler.post(() -> {
                    if (externalObserver != null) {
                        externalObserver.onLoginSuccess();
                    }
                });
            }
        }
        @CalledByNative("Observer")
        public void onLogout() {
            // Rooms are dropped and disposed before the app hears onLogout, so Room objects it
            // still holds are already disposed by then.
            synchronized (syncPccObj) {
                deleteAllRooms();
            }
            if (externalObserver != null) {
                mainThreadHandler.post(() -> {
                    if (externalObserver != null) {
                        externalObserver.onLogout();
                    }
                });
            }
        }

        @CalledByNative("Observer")
        public void onAudioDeviceError(boolean recording, String error) {
            if (externalObserver != null) {
                mainThreadHandler.post(() -> {
                    if (externalObserver != null) {
                        externalObserver.onAudioDeviceError(recording, error);
                    }
                });
            }
        }

        @CalledByNative("Observer")
        public void onCreateRoomFailed(int errorCode, String error) {
            if (externalObserver != null) {
                mainThreadHandler.post(() -> {
                    if (externalObserver != null) {
                        externalObserver.onCreateRoomFailed(errorCode, error);
                    }
                });
            }
        }

        @CalledByNative("Observer")
        public void onCreateRoomSuccess(long nativeRoom, String roomId) {
            // Uses createIfAbsent false, so success is reported only for a room already registered
            // by onNewRoom; an unknown id produces no callback.
            Room newRoom = getOrCreateRoom(nativeRoom, roomId, false);
            if (newRoom != null && externalObserver != null) {
                mainThreadHandler.post(() -> {
                    if (externalObserver != null) {
                        externalObserver.onCreateRoomSuccess(newRoom);
                    }
                });
            }
        }

        @CalledByNative("Observer")
        public void onNewRoom(long nativeRoom, String roomId) {
            Room newRoom;
            synchronized (syncPccObj) {
                // This is the only path that adds rooms to the map.
                newRoom = getOrCreateRoom(nativeRoom, roomId, true);
            }
            if (newRoom != null && externalObserver != null) {
                mainThreadHandler.post(() -> {
                    if (externalObserver != null) {
                        externalObserver.onNewRoom(newRoom);
                    }
                });
            }
        }

        @CalledByNative("Observer")
        public void onRemoveRoom(long nativeRoom, String roomId) {
            Room room;
            synchronized (syncPccObj) {
                // The room is removed from the map under the lock; marking it removed happens
                // later, outside the lock.
                room = getAndDeleteRoom(nativeRoom, roomId);
            }
            if (room != null) {
                if (externalObserver != null) {
                    mainThreadHandler.post(() -> {
                        if (externalObserver != null) {
                            externalObserver.onRemoveRoom(room);
                        }

                        // setRemoved runs after the app's onRemoveRoom, so during that callback
                        // the room is not yet marked removed.
                        if (room instanceof RoomImpl) {
                            ((RoomImpl)room).setRemoved();
                        }
                    });
                } else {
                    // With no app observer, the room is marked removed at once, on the native
                    // thread.
                    if (room instanceof RoomImpl) {
                        ((RoomImpl)room).setRemoved();
                    }
                }
            }
        }

        @CalledByNative("Observer")
        public void onRecordAudioFrame(RtcAudioFrame audioFrame) {
            // Audio frames are delivered directly on the native caller's thread rather than
            // posted, unlike the other events.
            if (audioFrameObserverExternal != null) {
                audioFrameObserverExternal.onRecordAudioFrame(audioFrame);
            }
        }

        @CalledByNative("Observer")
        public void onPlaybackAudioFrame(RtcAudioFrame audioFrame) {
            if (audioFrameObserverExternal != null) {
                audioFrameObserverExternal.onPlaybackAudioFrame(audioFrame);
            }
        }

        @CalledByNative("Observer")
        public void onInvalidFunctionCall(String funcName, String errorMsg) {
            if (externalObserver != null) {
                mainThreadHandler.post(() -> {
                    if (externalObserver != null) {
                        externalObserver.onInvalidFunctionCall(funcName, errorMsg);
                    }
                });
            }
        }
    }

    /**
     * Uses a "logs" folder under the first entry of getExternalFilesDirs, which is primary
     * external storage. Entries in that array can be null when storage is unavailable, in which
     * case no path is sent. Any exception is swallowed, so native keeps its default log location.
     */
    private void setLogFileBasePath() {
        try {
            File dir = this.appContext.getExternalFilesDirs("logs")[0];
            if (dir != null) {
                if (!dir.exists()) {
                    // The directory is created if it does not exist before its path is handed to
                    // native code.
                    dir.mkdirs();
                }
                nativeSetLogFileBasePath(dir.getAbsolutePath());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Handler whose dispatch failures run a callback and are then rethrown, so the looper thread
     * still ends.
     */
    private static class HandlerWithExceptionCallback extends Handler {
        private final Runnable exceptionCallback;

        public HandlerWithExceptionCallback(Looper looper, Runnable exceptionCallback) {
            super(looper);
            this.exceptionCallback = exceptionCallback;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
                Logging.e(TAG, "Exception on EglRenderer thread", e);
                this.exceptionCallback.run();
                // Rethrowing keeps the original failure behaviour; the callback only lets the
                // owner forget this handler first.
                throw e;
            }
        }
    }



}
