/*
 * Wraps a WebRTC peer connection factory and a native client handle, and owns the local capture
 * pipeline: one audio track, a camera video track with an optional preview phase, and a
 * screen-share track. The constructor builds the EGL context, audio device module, codec
 * factories, native client, texture helpers and capture modules in dependency order, and
 * closeInternal tears them down in reverse. Most track and device operations run as tasks on the
 * internal executor; the native-facing create methods block on that executor until the task
 * finishes. Camera frames pass through CapturerObserverProxy and, when an external processor is
 * set, through VideoProcessorProxy, which renders each frame into GL textures for the processor
 * and emits the result. A static drop counter is shared between the two proxies to derive the
 * frame rate reported to the external observer.
 */
package com.jd.jdrtc;

import android.content.Context;
import android.graphics.Matrix;
import android.media.projection.MediaProjection;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.BaseContextHelper;
import org.webrtc.CalledByNative;
import org.webrtc.CapturerObserver;
import org.webrtc.EglBase;
import org.webrtc.GlRectDrawer;
import org.webrtc.GlTextureFrameBuffer;
import org.webrtc.JDRTCAudioHelper;
import org.webrtc.JDRTCVideoDecoderFactory;
import org.webrtc.JDRTCVideoEncoderFactory;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.TextureBufferImpl;
import org.webrtc.VideoCodecInfo;
import org.webrtc.VideoEncoderFactory;
import org.webrtc.VideoFrame;
import org.webrtc.VideoFrameDrawer;
import org.webrtc.VideoSink;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;
import org.webrtc.YuvConverter;
import org.webrtc.YuvHelper;
import org.webrtc.audio.JDRTCJavaAudioDeviceModule;
import org.webrtc.audio.JavaAudioDeviceModule;

// Peer connection client implementation.
//
// Most track and device operations are routed to an internal executor thread.

class PeerConnectionClient {

  private static final String TAG = "PCC";

  /**
   * Scheduler from newNameScheduler; track creation, release, sink changes and device switches are
   * submitted here, so these fields are mostly touched from its threads.
   */
  private final ExecutorService executor;

  /**
   * Shared EGL context: the codec factories, both texture helpers and every view from
   * createVideoView use it, so it must stay alive until all of them are gone.
   */
  final EglBase rootEglBase;

  @Nullable
  private AudioSource audioSource;
  /**
   * Created once and reused by later camera tracks; only closeInternal disposes it, so its
   * processor and output format persist across track releases.
   */
  @Nullable
  private VideoSource videoSource; // Camera
  @Nullable
  private VideoSource deskSource; // Screen

  @Nullable
  private VideoTrack videoTrack;
  /**
   * Camera track created by startPreview before publishing; createVideoTrack may adopt this same
   * object as videoTrack, so both fields can point at one track.
   */
  @Nullable
  private VideoTrack previewVideoTrack;
  @Nullable
  private AudioTrack audioTrack;
  @Nullable
  private VideoTrack deskTrack; // Screen

  private Context appContext;
  private JDRTCJavaAudioDeviceModule adm;
  private PeerConnectionFactory pcFactory;
  /**
   * Handle returned by nativeCreateClient; 0 means no client, which pushAudioFrame and
   * reportVideoDevice check before calling native code.
   */
  private long nativePcc;

  @Nullable
  private VideoEncoderFactory videoEncoderFactory;
  @Nullable
  private VideoCaptureDeviceModule vcdm; // Camera
  @Nullable
  private ScreenCaptureDeviceModule scdm; // Screen

  @Nullable
  private SurfaceTextureHelper surfaceTextureHelper;
  @Nullable // Screen
  private SurfaceTextureHelper desktopSurfaceTextureHelper;

  @Nullable
  private VideoProcessorProxy videoProcessorProxy;
  @Nullable
  private RtcVideoView localVideoView;
  @Nullable
  private RtcVideoView localDeskView;
  @Nullable
  private VideoObserver externalVideoObserver;

  /**
   * Written on the executor by setMirror and read on the capture thread, where it is passed to the
   * external processor per frame.
   */
  private boolean isFrameMirror;
  private boolean isExternalAudioSource;
  private boolean isExternalVideoSource;
  private boolean isExternalVideoUseTexture;
  private int externalAudioSampleRate;
  private int externalAudioChannels;
  private boolean isLandscapeMode;

  /**
   * Derived from the constructor flags; turns off the high-pass filter constraint when the audio
   * source is created.
   */
  private boolean isLiveModel;

  private RtcClientContext rtcContext;
  private final Handler mainThreadHandler;

  /**
   * Static, so it is shared by every client and proxy: processor drops add to it, and onFramerate
   * and the processor start and stop callbacks reset it to 0.
   */
  private static int mFrameDropCounts;

  /**
   * Number of texture slots given to a new VideoProcessorProxy; read only in that proxy's
   * constructor.
   */
  private static int mFrameDelayNumber = 2;

  /**
   * Counts threads created across every scheduler from newNameScheduler, since it is incremented
   * in newThread rather than once per scheduler.
   */
  private static final AtomicInteger nextSchedulerId = new AtomicInteger(0);
  /**
   * Builds a scheduled pool with no core threads whose threads get readable names. For example, if
   * two threads were already made by other schedulers, the first thread of a scheduler named
   * "internal" is named PCC-internal-2-0.
   */
  static ScheduledExecutorService newNameScheduler(final String name) {
    final AtomicInteger nextThreadId = new AtomicInteger(0);
    return Executors.newScheduledThreadPool(0, new ThreadFactory() {
      @Override
      public Thread newThread(Runnable r) {
        Thread thread = Executors.defaultThreadFactory().newThread(r);
        thread.setName(String.format("PCC-%s-%s-%s", name, nextSchedulerId.getAndIncrement(), nextThreadId.getAndIncrement()));
        return thread;
      }
    });
  }

  /**
   * Affects only processor proxies created afterwards, because each proxy copies the value when it
   * is constructed.
   */
  static void setFrameDelayNumber(int frameDelayNumber) {
    mFrameDelayNumber = frameDelayNumber;
  }

  /**
   * The native thread pointers are accepted but not passed to the factory builder, so the factory
   * makes its own threads. Construction order follows dependencies: the EGL context first, then
   * the audio module and codec factories that use it, then the factory, then the native client
   * that receives raw pointers from both.
   */
  public PeerConnectionClient(Context appContext, RtcClientContext rtcClientContext,
                              Handler mainThreadHandler, long ptrNetworkThread,
                              long ptrWorkerThread, long ptrSignalThread,
                              long flags) {
    this.executor = newNameScheduler("internal");

    this.rtcContext = rtcClientContext;
    this.mainThreadHandler = mainThreadHandler;

    this.nativePcc = 0;
    this.audioTrack = null;
    this.videoTrack = null;
    this.previewVideoTrack = null;
    this.localVideoView = null;

    this.isLiveModel = BaseContextHelper.isLiveModel(flags);

    this.appContext = appContext;
    // Must exist before the codec factories and texture helpers, which all take its context.
    this.rootEglBase = EglBase.create();
    this.adm = createJavaAudioDevice(flags);

    // Kept in a field so isSupportH265Encoder can list its codecs later; the decoder factory is
    // only handed to the builder.
    VideoEncoderFactory encoderFactory = new JDRTCVideoEncoderFactory(rootEglBase.getEglBaseContext(), true, true, flags);
    this.videoEncoderFactory = encoderFactory;
    JDRTCVideoDecoderFactory decoderFactory = new JDRTCVideoDecoderFactory(rootEglBase.getEglBaseContext(), flags);

    this.pcFactory = PeerConnectionFactory.builder()
        .setAudioDeviceModule(this.adm)
        .setVideoEncoderFactory(encoderFactory)
        .setVideoDecoderFactory(decoderFactory)
        // The served WebRTC makes its own network, worker and signaling threads (the engine's
        // build took the engine's).
        .createPeerConnectionFactory();

    // Native code takes the raw factory and audio device pointers, so both must outlive the
    // client, which is why closeInternal releases the client before them.
    this.nativePcc = nativeCreateClient(flags,
                          pcFactory.getNativePeerConnectionFactory(),
                          adm.getNativeAudioDeviceModulePointer());
    Logging.d(TAG, "Peer connection factory created.");

    // Separate helpers give camera and screen capture their own texture threads; the camera
    // helper's handler is also where VideoProcessorProxy runs processor callbacks and releases
    // frames.
    this.surfaceTextureHelper = SurfaceTextureHelper.create("rtc_capture", this.rootEglBase.getEglBaseContext());
    this.desktopSurfaceTextureHelper = SurfaceTextureHelper.create("rtc_screen_capture", this.rootEglBase.getEglBaseContext());

    // Capture modules are bound to a video source only later, when a track is created.
    this.vcdm = new VideoCaptureDeviceModule(appContext, this.surfaceTextureHelper);
    this.scdm = new ScreenCaptureDeviceModule(appContext, this.desktopSurfaceTextureHelper);
  }

  /**
   * Order matters. Capture stops before its sources and texture helpers are disposed. The audio
   * module, EGL context and factory are freed after the native client, and every step checks for
   * null, so a second run only releases the EGL context again. An InterruptedException while
   * stopping capture is rethrown unchecked and skips everything after it.
   */
  private synchronized void closeInternal() {
    // The preview pass runs first so that a preview track adopted as videoTrack is dropped by
    // reference only, and is disposed once by the second call.
    releaseVideoTrackInternal(true);
    releaseVideoTrackInternal(false);
    releaseDeskTrackInternal(false);
    // Same steps as releaseAudioTrack; it is repeated here because that method only queues work on
    // the executor.
    if (this.audioTrack != null) {
      this.audioTrack.dispose();
      nativeReleaseAudioTrackInternal(this.nativePcc);
      this.audioTrack = null;
    }
    if (this.audioSource != null) {
      this.audioSource.dispose();
      this.audioSource = null;
    }
    if (this.vcdm != null) {
      try {
        this.vcdm.stopCapture();
      } catch (InterruptedException e) {
        throw new RuntimeException(e);
      }
      this.vcdm.dispose();
      this.vcdm = null;
    }
    if (this.scdm != null) {
      try {
        this.scdm.stopCapture();
      } catch (InterruptedException e) {
        throw new RuntimeException(e);
      }
      this.scdm.dispose();
      this.scdm = null;
    }
    if (this.videoSource != null) {
      this.videoSource.dispose();
      this.videoSource = null;
    }
    if (this.deskSource != null) {
      this.deskSource.dispose();
      this.deskSource = null;
    }
    if (this.surfaceTextureHelper != null) {
      this.surfaceTextureHelper.dispose();
      this.surfaceTextureHelper = null;
    }
    if (this.desktopSurfaceTextureHelper != null) {
      this.desktopSurfaceTextureHelper.dispose();
      this.desktopSurfaceTextureHelper = null;
    }

    // Clears references whose objects were disposed above, or that need no disposal, so later
    // getters report 0.
    this.videoProcessorProxy = null;
    this.videoEncoderFactory = null;
    this.videoTrack = null;
    this.previewVideoTrack = null;
    this.audioTrack = null;
    this.deskTrack = null;
    this.localVideoView = null;

    // Released first, while the factory and audio module whose native pointers were passed to it
    // at creation still exist.
    if (this.nativePcc != 0) {
      nativeReleaseClient(this.nativePcc);
      this.nativePcc = 0;
    }
    if (this.adm != null) {
      this.adm.release();
      this.adm = null;
    }
    // Not null-checked or cleared, so this is the one step that repeats when closeInternal runs
    // again.
    this.rootEglBase.release();

    if (this.pcFactory != null) {
      this.pcFactory.dispose();
      this.pcFactory = null;
    }
  }

  /**
   * The native client builds the source from the constraints and the Java wrapper takes over the
   * returned pointer; it needs a live nativePcc.
   */
  private AudioSource createAudioSource(MediaConstraints constraints) {
    long ptr = nativeCreateAudioSource(nativePcc, constraints);
    return new AudioSource(ptr);
  }

  /**
   * Creates and registers the screen track and starts screen capture. The caller must pass at
   * least one profile, or get(0) throws.
   */
  private VideoTrack createDeskTrackInternal(List<StreamProfile> profiles) {
    // The first profile defines the capture size.
    StreamProfile desktopProfile = profiles.get(0);

    // Create a desktopSource for grabbing frames from a desktop and hook it up to the VideoTrack.
    if (this.deskSource == null) {
      // Reused if it exists from an earlier share, so the capture module binds to the same source
      // each time.
      this.deskSource = this.pcFactory.createVideoSource(this.scdm.isScreencast());
    }

    int deskWidth;
    int deskHeight;
    // Orientation decides which side is longer: a 1280x720 profile yields 720x1280 when portrait
    // and 1280x720 otherwise, whichever order width and height were given in.
    if (desktopProfile.isPortrait()) {
      deskWidth = Math.min(desktopProfile.getWidth(), desktopProfile.getHeight());
      deskHeight = Math.max(desktopProfile.getWidth(), desktopProfile.getHeight());
    } else {
      deskWidth = Math.max(desktopProfile.getWidth(), desktopProfile.getHeight());
      deskHeight = Math.min(desktopProfile.getWidth(), desktopProfile.getHeight());
    }

    // The proxy is built with isDesktop true, so screen capture skips the local view clearing and
    // frame rate reporting done for the camera.
    scdm.bindSource(new CapturerObserverProxy(deskSource.getCapturerObserver(), true));

    String streamId = "screen_video";
    VideoTrack track = pcFactory.createVideoTrack(streamId, deskSource);
    // The native client learns about the track before capture starts, so the release call in the
    // catch below is needed to undo this.
    nativeCreateTracksInternal(nativePcc, track.getNativeVideoTrack(), streamId, true, profiles);

    // If capture fails to start, the track is released natively and disposed, and null is returned.
    try {
      scdm.startCapture(deskWidth, deskHeight, desktopProfile.getFps());
    } catch (Exception ex) {
      ex.printStackTrace();
      track.dispose();
      nativeReleaseVideoTracksInternal(nativePcc, true);
      return null;
    }

    return track;
  }

  /**
   * Builds the audio device module with hardware echo cancellation and noise suppression
   * requested; the callbacks below only log errors and start or stop events. Its audio record
   * scheduler comes from newNameScheduler, separate from the internal executor.
   */
  private JDRTCJavaAudioDeviceModule createJavaAudioDevice(long flags) {
    // Set audio record error callbacks.
    JavaAudioDeviceModule.AudioRecordErrorCallback audioRecordErrorCallback = new JavaAudioDeviceModule.AudioRecordErrorCallback() {
      @Override
      public void onWebRtcAudioRecordInitError(String errorMessage) {
        Logging.e(TAG, "onWebRtcAudioRecordInitError: " + errorMessage);
      }

      @Override
      public void onWebRtcAudioRecordStartError(
          JavaAudioDeviceModule.AudioRecordStartErrorCode errorCode, String errorMessage) {
        Logging.e(TAG, "onWebRtcAudioRecordStartError: " + errorCode + ". " + errorMessage);
      }

      @Override
      public void onWebRtcAudioRecordError(String errorMessage) {
        Logging.e(TAG, "onWebRtcAudioRecordError: " + errorMessage);
      }
    };

    JavaAudioDeviceModule.AudioTrackErrorCallback audioTrackErrorCallback = new JavaAudioDeviceModule.AudioTrackErrorCallback() {
      @Override
      public void onWebRtcAudioTrackInitError(String errorMessage) {
        Logging.e(TAG, "onWebRtcAudioTrackInitError: " + errorMessage);
      }

      @Override
      public void onWebRtcAudioTrackStartError(
          JavaAudioDeviceModule.AudioTrackStartErrorCode errorCode, String errorMessage) {
        Logging.e(TAG, "onWebRtcAudioTrackStartError: " + errorCode + ". " + errorMessage);
      }

      @Override
      public void onWebRtcAudioTrackError(String errorMessage) {
        Logging.e(TAG, "onWebRtcAudioTrackError: " + errorMessage);
      }
    };

    // Set audio record state callbacks.
    JavaAudioDeviceModule.AudioRecordStateCallback audioRecordStateCallback = new JavaAudioDeviceModule.AudioRecordStateCallback() {
      @Override
      public void onWebRtcAudioRecordStart() {
        Logging.i(TAG, "Audio recording starts");
      }

      @Override
      public void onWebRtcAudioRecordStop() {
        Logging.i(TAG, "Audio recording stops");
      }
    };

    // Set audio track state callbacks.
    JavaAudioDeviceModule.AudioTrackStateCallback audioTrackStateCallback = new JavaAudioDeviceModule.AudioTrackStateCallback() {
      @Override
      public void onWebRtcAudioTrackStart() {
        Logging.i(TAG, "Audio playout starts");
      }

      @Override
      public void onWebRtcAudioTrackStop() {
        Logging.i(TAG, "Audio playout stops");
      }
    };

    return JDRTCAudioHelper.AudioDeviceModuleBuilder(appContext, flags)
        .setUseHardwareAcousticEchoCanceler(true)
        .setUseHardwareNoiseSuppressor(true)
        .setAudioRecordErrorCallback(audioRecordErrorCallback)
        .setAudioTrackErrorCallback(audioTrackErrorCallback)
        .setAudioRecordStateCallback(audioRecordStateCallback)
        .setAudioTrackStateCallback(audioTrackStateCallback)
        .setScheduler(newNameScheduler("JDRTCAudioRecordScheduler"))
        .createAudioDeviceModule();
  }

  /**
   * Creates and registers a camera track and starts capture; startPreview and createVideoTrack
   * both call it. At least one profile is required, since get(0) throws on an empty list.
   */
  private VideoTrack createVideoTrackInternal(List<StreamProfile> profiles) {
    // The first profile defines the capture size.
    StreamProfile mainProfile = profiles.get(0);

    int adaptWidth, adaptHeight;
    // Same orientation rule as the screen path: 1920x1080 portrait gives a 1080x1920 target,
    // landscape gives 1920x1080.
    if (mainProfile.isPortrait()) {
      adaptWidth = Math.min(mainProfile.getWidth(), mainProfile.getHeight());
    } else {
      adaptWidth = Math.max(mainProfile.getWidth(), mainProfile.getHeight());
    }
    if (mainProfile.isPortrait()) {
      adaptHeight = Math.max(mainProfile.getWidth(), mainProfile.getHeight());
    } else {
      adaptHeight = Math.min(mainProfile.getWidth(), mainProfile.getHeight());
    }

    // Create a videoSource for grabbing frames from a camera and hook it up to the VideoTrack.
    if (this.videoSource == null) {
      // Reused across tracks so an attached processor and earlier settings carry over.
      this.videoSource = this.pcFactory.createVideoSource(this.vcdm.isScreencast());
    }
    // The source scales and drops frames to this size and rate, whatever resolution the camera
    // actually delivers.
    this.videoSource.adaptOutputFormat(adaptWidth, adaptHeight, mainProfile.getFps());

    // Read into a local once so the null check and the set use the same value; a processor set
    // later through setCaptureVideoProcessor is applied to this source directly.
    VideoProcessorProxy proxy = videoProcessorProxy;
    if (proxy != null) {
      this.videoSource.setVideoProcessor(proxy);
    }

    this.vcdm.bindSource(new CapturerObserverProxy(this.videoSource.getCapturerObserver(), false));

    // The stream id tells the native side whether frames come from the camera or from
    // pushVideoFrame.
    String streamId = isExternalVideoSource ? "external_video" : "internal_video";

    VideoTrack track = pcFactory.createVideoTrack(streamId, this.videoSource);
    nativeCreateTracksInternal(nativePcc, track.getNativeVideoTrack(), streamId, false, profiles);

    // Unlike the screen path, a failed start is only logged: the track stays registered and is
    // returned.
    try {
      this.vcdm.startCapture(adaptWidth, adaptHeight, mainProfile.getFps());
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    // Lets the native client know which camera is in use once capture has been started.
    reportVideoDevice();

    return track;
  }

  /**
   * Loads the named shared native library and initializes the factory globals; it must run before
   * any client is constructed.
   */
  static void initializeInternal(Context applicationContext) {
    PeerConnectionFactory.InitializationOptions options = PeerConnectionFactory.InitializationOptions
        .builder(applicationContext)
        .setNativeLibraryName("jdrtc_shared")
        .createInitializationOptions();

    PeerConnectionFactory.initialize(options);
  }

  /**
   * Stops screen capture, with failures ignored, before disposing the track and unregistering it
   * natively; a second call does nothing once deskTrack is null.
   */
  private void releaseDeskTrackInternal(boolean releaseCapture) {
    if (this.deskTrack != null) {
      try {
        this.scdm.stopCapture();
      } catch (Exception ex) {
      }
      this.deskTrack.dispose();
      nativeReleaseVideoTracksInternal(this.nativePcc, true);
      this.deskTrack = null;
    }
  }

  /**
   * With releaseCapture true only the preview is released; otherwise only the published track is.
   * The preview is disposed only when it was never adopted as videoTrack, because after adoption
   * both fields name one object that the published pass disposes.
   */
  private void releaseVideoTrackInternal(boolean releaseCapture) {
    if (releaseCapture) {
      if (this.previewVideoTrack != null) {
        // A non-null videoTrack here means the preview was adopted by createVideoTrack, so only
        // this reference is dropped and capture keeps running.
        if (this.videoTrack == null) {
          try {
            this.vcdm.stopCapture();
          } catch (Exception ex) {
          }
          this.previewVideoTrack.dispose();
          nativeReleaseVideoTracksInternal(this.nativePcc, false);
        }
        this.previewVideoTrack = null;
      }
    } else {
      if (this.videoTrack != null) {
        try {
          this.vcdm.stopCapture();
        } catch (Exception ex) {
        }
        this.videoTrack.dispose();
        nativeReleaseVideoTracksInternal(this.nativePcc, false);
        // The preview field is cleared too, because it may name the track that was just disposed.
        this.previewVideoTrack = null;
        this.videoTrack = null;
      }
    }
  }

  /**
   * Sends nothing when there is no capture module, no native client, or no current device.
   */
  private void reportVideoDevice() {
    if (this.vcdm != null && this.nativePcc != 0) {
      DeviceInfo device = this.vcdm.currentDevice();
      if (device != null) {
        nativeReportVideoDevice(this.nativePcc,
                                device.getDeviceId(),
                                device.getDeviceName(),
                                device.getIndex(),
                                device.getPosition().getIndex());
      }
    }
  }

  // Closes peer connection and frees all other resources.
  void close() {
    // Queued rather than run inline, so teardown follows any track work already submitted to the
    // executor.
    this.executor.execute(() -> closeInternal());
  }

  /**
   * Queued on the executor; it reads vcdm there, which closeInternal sets to null.
   */
  void controlLight(boolean enable) {
    this.executor.execute(() -> this.vcdm.controlLight(enable));
  }

  /**
   * Called from native code; it blocks until the executor task finishes and returns the native
   * track pointer, or 0 if the task throws. The source and track are each made once and then
   * reused.
   */
  @CalledByNative
  public long createAudioTrack(boolean isAudioProcessing) {
    try {
      return this.executor.submit(() -> {
        // The constraints are fixed when the source is first created. Later changes to the
        // external-audio or processing choice take effect only after closeInternal clears the
        // source.
        if (this.audioSource == null) {
          MediaConstraints audioMediaConstraints = new MediaConstraints();
          audioMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair(
              "googEchoCancellation", "true"));
          audioMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair(
              "googHighpassFilter", isLiveModel ? "false" : "true"));
          audioMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair(
              "googAutoGainControl", isExternalAudioSource ? "false" : "true"));
          // For example, an internal microphone with isAudioProcessing false gets noise
          // suppression off but automatic gain control on.
          audioMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair(
              "googNoiseSuppression", isExternalAudioSource || !isAudioProcessing ? "false" : "true"));

          this.audioSource = createAudioSource(audioMediaConstraints);
        }
        if (this.audioTrack == null) {
          String streamId = isExternalAudioSource ? "external_audio" : "internal_audio";
          this.audioTrack = this.pcFactory.createAudioTrack(streamId, this.audioSource);
        }
        // Repeated calls return the pointer of the same track until releaseAudioTrack or close
        // clears it.
        return JDRTCAudioHelper.getNativeAudioTrack(this.audioTrack);
      }).get();
    } catch (Exception e) {
      // Covers interruption and any exception inside the task, so native callers see 0 instead of
      // an exception.
      return 0;
    }
  }

  /**
   * Blocks like createAudioTrack. If screen capture cannot start, deskTrack stays null, the
   * dereference below throws inside the task, and the caller receives 0.
   */
  @CalledByNative
  public long createDeskTrack(List<StreamProfile> profiles) {
    try {
      return this.executor.submit(() -> {
        if (this.deskTrack == null) {
          this.deskTrack = createDeskTrackInternal(profiles);
        }
        if (this.deskTrack != null && this.localDeskView != null) {
          this.deskTrack.addSink(this.localDeskView);
        }
        // The local screen view, if set, is added as a sink on every call.
        return this.deskTrack.getNativeVideoTrack();
      }).get();
    } catch (Exception e) {
      return 0;
    }
  }

  /**
   * Blocks until the executor finishes. A running preview is adopted as the published track
   * instead of opening a second capture, so both fields then name one object.
   */
  @CalledByNative
  public long createVideoTrack(List<StreamProfile> profiles) {
    try {
      return this.executor.submit(() -> {
        if (this.videoTrack == null) {
          // Adoption keeps the capture and source that startPreview already set up.
          if (this.previewVideoTrack != null) {
            this.videoTrack = this.previewVideoTrack;
          } else {
            this.videoTrack = createVideoTrackInternal(profiles);
          }
        }
        if (this.localVideoView != null && this.videoTrack != null) {
          this.videoTrack.addSink(this.localVideoView);
        }
        return this.videoTrack.getNativeVideoTrack();
      }).get();
    } catch (Exception e) {
      return 0;
    }
  }

  /**
   * Views share the root EGL context so they can draw textures produced by capture and decoding;
   * the observer is optional.
   */
  RtcVideoView createVideoView(RtcVideoView.Observer observer) {
    RtcVideoView view = new RtcVideoView(this.appContext);
    RendererCommon.RendererEvents ev = null;
    if (observer != null) {
      ev = new RtcVideoViewRenderEvents(observer);
    }
    view.init(this.rootEglBase.getEglBaseContext(), ev);
    view.updateParam();
    return view;
  }

  /**
   * Reads the field directly on the calling thread, not through the executor, so it can miss a
   * creation or release still queued there.
   */
  @CalledByNative
  public long getCurrentAudioTrack() {
    if (this.audioTrack != null) {
      return JDRTCAudioHelper.getNativeAudioTrack(this.audioTrack);
    }
    return 0;
  }

  @CalledByNative
  public long getCurrentDeskTrack() {
    if (this.deskTrack != null) {
      return this.deskTrack.getNativeVideoTrack();
    }
    return 0;
  }

  /**
   * The published track wins; a track that exists only as a preview is reported otherwise.
   */
  @CalledByNative
  public long getCurrentVideoTrack() {
    if (this.videoTrack != null) {
      return this.videoTrack.getNativeVideoTrack();
    } else if (this.previewVideoTrack != null) {
      return this.previewVideoTrack.getNativeVideoTrack();
    }
    return 0;
  }

  long getNativePeerConnectionClient() {
    return this.nativePcc;
  }

  /**
   * Returns the value last applied on the executor, so it can lag right after setMirror.
   */
  boolean isMirror() {
    return this.isFrameMirror;
  }

  /**
   * Builds an H265 info with empty parameters and relies on VideoCodecInfo equality against each
   * supported codec of the encoder factory kept by the constructor.
   */
  @CalledByNative
  public boolean isSupportH265Encoder() {
    VideoCodecInfo[] supportedCodecs = videoEncoderFactory.getSupportedCodecs();
    VideoCodecInfo h265Codec = new VideoCodecInfo("H265", new HashMap<>(), java.util.Collections.emptyList());
    for (VideoCodecInfo codec : supportedCodecs) {
      if (h265Codec.equals(codec)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Returns false without calling native code when the client is released or external audio is
   * off. Position and format are sent as their index values.
   */
  boolean pushAudioFrame(RtcAudioFrame frame) {
    if (this.nativePcc == 0) {
      return false;
    }
    if (!isExternalAudioSource) {
      return false;
    }
    return nativePushAudioFrame(nativePcc,
                                frame.getPosition().getIndex(),
                                frame.getFormat().getIndex(),
                                frame.getSampleRate(),
                                frame.getChannels(),
                                frame.getBytesPerSample(),
                                frame.getData(),
                                frame.getTimeStamp());
  }

  /**
   * Runs on the caller thread and hands the frame to the capture module; returns false while
   * external video is off.
   */
  boolean pushVideoFrame(RtcVideoFrame frame) {
    if (isExternalVideoSource) {
      return this.vcdm.ExternalDeviceOnFrameCaptured(frame);
    }
    return false;
  }

  /**
   * Blocks on the executor and returns null if the task throws.
   */
  List<DeviceInfo> queryCameraDevices() {
    try {
      return this.executor.submit(() -> {
        ArrayList<DeviceInfo> devices = this.vcdm.supportedDevices();
        // The last entry is removed because setExternalVideoSource uses the last device as the
        // external input, so callers see only cameras. An empty list makes this index -1 and
        // throws, which the catch turns into null.
        devices.remove(devices.size() - 1);
        return devices;
      }).get();
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Only the track is released; the audio source stays for reuse by the next createAudioTrack.
   */
  @CalledByNative
  public void releaseAudioTrack() {
    this.executor.execute(() -> {
      if (this.audioTrack != null) {
        this.audioTrack.dispose();
        nativeReleaseAudioTrackInternal(this.nativePcc);
        this.audioTrack = null;
      }
    });
  }

  /**
   * Always passes false; the argument has no effect in releaseDeskTrackInternal.
   */
  @CalledByNative
  public void releaseDeskTrack() {
    this.executor.execute(() -> releaseDeskTrackInternal(false));
  }

  /**
   * False selects the published track: capture stops and the track, with any adopted preview, is
   * disposed.
   */
  @CalledByNative
  public void releaseVideoTrack() {
    this.executor.execute(() -> releaseVideoTrackInternal(false));
  }

  /**
   * Used by CapturerObserverProxy.onFramerate, whose callback runs on the main thread handler.
   */
  void setCaptureVideoObserver(VideoObserver ev) {
    this.externalVideoObserver = ev;
  }

  /**
   * Runs on the caller thread. A new proxy is made on each call with the current slot count; an
   * existing source gets it at once, and a later source gets it in createVideoTrackInternal. Null
   * removes processing.
   */
  void setCaptureVideoProcessor(VideoProcessor vp) {
    if (vp == null) {
      this.videoProcessorProxy = null;
    } else {
      this.videoProcessorProxy = new VideoProcessorProxy(vp);
    }
    if (this.videoSource != null) {
      this.videoSource.setVideoProcessor(this.videoProcessorProxy);
    }
  }

  /**
   * Blocks until the executor has applied the projection; every exception is swallowed, so the
   * caller cannot tell whether it was set.
   */
  void setDeskShareMediaProjection(MediaProjection mediaProjection) {
    try {
      this.executor.submit(() -> {
        if (this.scdm != null) {
          this.scdm.setMediaProjection(mediaProjection);
        }
      }).get();
    } catch (Exception ex) {
    }
  }

  /**
   * No-op when the flag is unchanged, so a call that only changes sampleRate or channels is
   * ignored. It affects the audio constraints only if the audio source has not been created yet.
   */
  void setExternalAudioSource(boolean enable, int sampleRate, int channels) {
    if (enable == isExternalAudioSource) {
      return;
    }
    nativeSetExternalAudioSource(this.nativePcc, enable, sampleRate, channels);
    isExternalAudioSource = enable;
    externalAudioSampleRate = sampleRate;
    externalAudioChannels = channels;
  }

  /**
   * Runs on the caller thread, not the executor. A call that only changes useTexture while the
   * flag stays the same is ignored.
   */
  void setExternalVideoSource(boolean enable, boolean useTexture) {
    if (enable == isExternalVideoSource) {
      return;
    }
    nativeSetExternalVideoSource(this.nativePcc, enable, useTexture);
    isExternalVideoSource = enable;
    isExternalVideoUseTexture = useTexture;

    // On enable, the last supported device is selected, the same entry queryCameraDevices leaves
    // out; an empty device list makes the index -1 and throws.
    if (enable) {
      // Hack: force video device to end position
      ArrayList<DeviceInfo> devices = this.vcdm.supportedDevices();
      this.vcdm.switchCamera(devices.get(devices.size() - 1));
    } else {
      this.vcdm.resetToUseInternalCamera();
    }
  }

  /**
   * The field and the capture module are updated together on the executor.
   */
  void setLandscapeMode(boolean isLandscapeModel) {
    this.executor.execute(() -> {
      this.isLandscapeMode = isLandscapeModel;
      this.vcdm.setLandscapeMode(isLandscapeModel);
    });
  }

  /**
   * Marking the view local and updating its parameters happens on the caller thread; moving the
   * sink happens on the executor. The preview track is preferred, and only one of the two tracks
   * gets the sink because after adoption they can be the same object.
   */
  void setLocalVideoView(RtcVideoView view) {
    if (view != null) {
      view.setLocalView(true);
      view.updateParam();
      this.executor.execute(() -> {
        // The old view is detached only if it differs from the new one, so setting the same view
        // again just re-adds it.
        if (this.localVideoView != null && this.localVideoView != view) {
          if (this.previewVideoTrack != null) {
            this.previewVideoTrack.removeSink(this.localVideoView);
          } else if (this.videoTrack != null) {
            this.videoTrack.removeSink(this.localVideoView);
          }
        }
        this.localVideoView = view;
        if (this.localVideoView != null) {
          if (this.previewVideoTrack != null) {
            this.previewVideoTrack.addSink(view);
          } else if (this.videoTrack != null) {
            this.videoTrack.addSink(view);
          }
        }
      });
    } else {
      // Clearing detaches the current view from whichever track holds it.
      this.executor.execute(() -> {
        if (this.localVideoView != null) {
          if (this.previewVideoTrack != null) {
            this.previewVideoTrack.removeSink(this.localVideoView);
          } else if (this.videoTrack != null) {
            this.videoTrack.removeSink(this.localVideoView);
          }
        }
        this.localVideoView = null;
      });
    }
  }

  /**
   * Skipped once close has released the audio module.
   */
  void setMicrophoneMute(boolean isMuted) {
    this.executor.execute(() -> {
      if (this.adm != null) {
        this.adm.setMicrophoneMute(isMuted);
      }
    });
  }

  /**
   * Stored for the processor path and forwarded to the capture module.
   */
  void setMirror(boolean isMirror) {
    this.executor.execute(() -> {
      this.isFrameMirror = isMirror;
      this.vcdm.setMirror(isMirror);
    });
  }

  void setSpeakerMute(boolean isMuted) {
    this.executor.execute(() -> {
      if (this.adm != null) {
        this.adm.setSpeakerMute(isMuted);
      }
    });
  }

  /**
   * Queued on the executor. If a published track already exists with no preview, nothing happens
   * and no sink is added. Calling it again while a preview runs only re-adds the local view.
   */
  void startPreview(List<StreamProfile> profiles) {
    this.executor.execute(() -> {
      if (this.previewVideoTrack == null) {
        // Capture is already running for the published track, so a second one is not opened.
        if (this.videoTrack != null) {
          return;
        }
        this.previewVideoTrack = createVideoTrackInternal(profiles);
      }
      if (this.localVideoView != null && this.previewVideoTrack != null) {
        this.previewVideoTrack.addSink(this.localVideoView);
      }
    });
  }

  /**
   * Releases only a preview: an adopted preview is dropped by reference and keeps capturing as the
   * published track.
   */
  void stopPreview() {
    this.executor.execute(() -> {
      if (this.previewVideoTrack == null) {
        return;
      }
      releaseVideoTrackInternal(true);
    });
  }

  /**
   * The new device is reported after the switch so the native side follows the camera in use.
   */
  void switchCamera() {
    this.executor.execute(() -> {
      this.vcdm.switchCamera();
      reportVideoDevice();
    });
  }

  /**
   * Picks the first supported device at the requested position; if none matches, the camera is
   * left as it is.
   */
  void switchToCamera(boolean isFrontCamera) {
    this.executor.execute(() -> {
      ArrayList<DeviceInfo> devices = this.vcdm.supportedDevices();
      for (DeviceInfo device : devices) {
        if (isFrontCamera && device.getPosition() == DeviceInfo.DevicePosition.DevicePositionFront) {
          this.vcdm.switchCamera(device);
          break;
        } else if (!isFrontCamera && device.getPosition() == DeviceInfo.DevicePosition.DevicePositionBack) {
          this.vcdm.switchCamera(device);
          break;
        }
      }
    });
  }

  /**
   * Queued on the executor; the device is passed to the capture module as given.
   */
  void switchToCamera(DeviceInfo toNextDevice) {
    this.executor.execute(() -> this.vcdm.switchCamera(toNextDevice));
  }

  // Forwards renderer events to the view observer.
  private static class RtcVideoViewRenderEvents implements RendererCommon.RendererEvents {
    final RtcVideoView.Observer observer;

    RtcVideoViewRenderEvents(RtcVideoView.Observer ev) {
      this.observer = ev;
    }

    @Override
    public void onFirstFrameRendered() {
      if (this.observer != null) {
        this.observer.onFirstFrameRendered();
      }
    }

    @Override
    public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
      if (this.observer != null) {
        this.observer.onFrameResolutionChanged(videoWidth, videoHeight, rotation);
      }
    }
  }

  /**
   * Retains the captured frame when built and releases it on its first run; it serves as the
   * release callback of the processed texture buffer, so the camera frame outlives every use of
   * the output frame. Later runs do nothing.
   */
  private class FrameHolder implements Runnable {

    private VideoFrame frame;

    FrameHolder(VideoFrame videoFrame) {
      this.frame = videoFrame;
      if (videoFrame != null) {
        videoFrame.retain();
      }
    }

    @Override
    public void run() {
      if (this.frame != null) {
        this.frame.release();
        this.frame = null;
      }
    }

  }

  /**
   * Sits between a capture module and its video source, forwarding the start, stop and frame calls
   * unchanged. For the camera it also clears the local view on stop and turns the shared drop
   * counter into the reported frame rate.
   */
  class CapturerObserverProxy implements CapturerObserver {

    private final CapturerObserver sourceObserver;
    private boolean isDesktop;
    private long mBeginCalTimeMs;

    CapturerObserverProxy(CapturerObserver observer, boolean isDesktop) {
      this.sourceObserver = observer;
      this.isDesktop = isDesktop;
    }

    @Override
    public void onCapturerStarted(boolean success) {
      // Starts the timing window that onFramerate divides the drop count by.
      mBeginCalTimeMs = SystemClock.elapsedRealtime();
      if (this.sourceObserver != null) {
        this.sourceObserver.onCapturerStarted(success);
      }
    }

    /**
     * Clearing is posted to the camera texture thread; the view is read when the task runs, so a
     * view set in the meantime is the one cleared.
     */
    @Override
    public void onCapturerStopped() {
      if (this.sourceObserver != null) {
        this.sourceObserver.onCapturerStopped();
      }
      if (!isDesktop) {
        surfaceTextureHelper.getHandler().post(() -> {
          if (localVideoView != null) {
            localVideoView.clearImage();
          }
        });
      }
    }

    @Override
    public void onFrameCaptured(VideoFrame frame) {
      if (this.sourceObserver != null) {
        this.sourceObserver.onFrameCaptured(frame);
      }
    }

    /**
     * Ignored for screen capture. The delivered rate is capped at maxRate and the drop rate since
     * the last report is subtracted; the counter and window then restart.
     */
    public void onFramerate(final String path, final int maxRate, final int actualRate) {
      if (isDesktop) {
        return;
      }
      int videoRate = actualRate;
      if (actualRate > maxRate) {
        videoRate = maxRate;
      }
      // For example, 10 drops over 5000 ms gives round(10 * 1000 / 5000) = 2; with maxRate 30 and
      // actualRate 28 the reported rate is 28 - 2 = 26.
      int current_rate = Math.round(mFrameDropCounts * 1000.0f / (SystemClock.elapsedRealtime() - mBeginCalTimeMs));
      mBeginCalTimeMs = SystemClock.elapsedRealtime();
      mFrameDropCounts = 0;
      final int rate = videoRate - current_rate;
      // Observer callbacks always run on the main thread handler, and the observer is read when
      // the task runs.
      mainThreadHandler.post(() -> {
        if (externalVideoObserver != null) {
          externalVideoObserver.onFramerate(path, maxRate, rate);
        }
      });
    }
  }

  /**
   * Bridges the source's frame processing to an external processor using GL textures. Each camera
   * frame is drawn into one of a fixed ring of slots, the processor renders into a separate
   * destination texture and names the slot to emit, and the chosen texture is wrapped as a new
   * frame for the sink. GL resources are made on the first frame after a start and freed on stop.
   */
  class VideoProcessorProxy implements org.webrtc.VideoProcessor {
    private VideoFrameDrawer videoFrameDrawer;
    private GlRectDrawer drawer;
    private VideoSink videoSink;
    private boolean isStart;
    private VideoProcessor externalVideoprocessor;

    /**
     * Slot the next captured frame is drawn into; it is set from the processor's return value.
     */
    private int mCurrentIndex;
    private VideoTexture mVideoTextures[];
    private GlTextureFrameBuffer mTextureFrameBuffer[];
    private GlTextureFrameBuffer dstTextureFrameBuffer;
    private ByteBuffer yuvByteBuffer;
    private ByteBuffer backupyuvByteBuffer;
    private int mImageWidth;
    private int mImageHeight;
    private boolean isFrontCamera;
    private boolean isInit;
    private int mVideoTexturesCounts;
    private int mCount;
    private long mOesTotalTime;
    private long mTotalTime;
    private boolean mUseBackup;
    private YuvConverter yuvConverter;
    private final Handler handler;

    /**
     * The slot count is copied from the static setting now, and the camera texture helper's
     * handler is kept for callbacks and frame release.
     */
    public VideoProcessorProxy(VideoProcessor videoProcessor) {
      mVideoTexturesCounts = mFrameDelayNumber;
      this.externalVideoprocessor = videoProcessor;
      this.handler = surfaceTextureHelper.getHandler();
    }

    /**
     * Releases each slot's GL resources and the drawers; safe to call repeatedly since isInit
     * guards it.
     */
    private void uninit() {
      if (!isInit) {
        return;
      }
      isInit = false;
      for (int i = 0; i < mVideoTexturesCounts; i++) {
        mTextureFrameBuffer[i].release();
      }
      dstTextureFrameBuffer.release();
      drawer.release();
      videoFrameDrawer.release();
      yuvConverter.release();
    }

    /**
     * Runs only after a start and only once until uninit, so the size from the first frame's
     * rotated dimensions stays fixed until capture stops.
     */
    private void init(VideoFrame videoFrame) {
      if (!isStart) {
        return;
      }
      if (isInit) {
        return;
      }
      isInit = true;

      mImageWidth = videoFrame.getRotatedWidth();
      mImageHeight = videoFrame.getRotatedHeight();
      drawer = new GlRectDrawer();
      videoFrameDrawer = new VideoFrameDrawer();
      // An I420 frame needs width * height * 3 / 2 bytes: a full-size Y plane plus two
      // quarter-size chroma planes, so 640x480 takes 460800 bytes.
      yuvByteBuffer = ByteBuffer.allocateDirect(mImageWidth * mImageHeight * 3 / 2);
      backupyuvByteBuffer = ByteBuffer.allocateDirect(mImageWidth * mImageHeight * 3 / 2);
      yuvConverter = new YuvConverter(videoFrameDrawer);

      dstTextureFrameBuffer = new GlTextureFrameBuffer(GLES20.GL_RGBA);
      dstTextureFrameBuffer.setSize(mImageWidth, mImageHeight);

      mTextureFrameBuffer = new GlTextureFrameBuffer[mVideoTexturesCounts];
      mVideoTextures = new VideoTexture[mVideoTexturesCounts];
      for (int i = 0; i < mVideoTexturesCounts; i++) {
        mTextureFrameBuffer[i] = new GlTextureFrameBuffer(GLES20.GL_RGBA);
        mTextureFrameBuffer[i].setSize(mImageWidth, mImageHeight);
        mVideoTextures[i] = new VideoTexture(mTextureFrameBuffer[i].getTextureId());
      }
    }

    /**
     * Converts the buffer to I420, copies its planes into the destination and releases the
     * converted buffer; the destination must hold width * height * 3 / 2 bytes.
     */
    void fillBuffer(ByteBuffer byteBuffer, VideoFrame.Buffer videoFrameBuffer, int stride) {
      VideoFrame.I420Buffer buffer = videoFrameBuffer.toI420();
      YuvHelper.I420Copy(buffer.getDataY(), buffer.getStrideY(),
                         buffer.getDataU(), buffer.getStrideU(),
                         buffer.getDataV(), buffer.getStrideV(),
                         byteBuffer, buffer.getWidth(), buffer.getHeight());
      buffer.release();
    }

    /**
     * Runs on the camera texture thread, so the processor is notified on the same thread that
     * delivers frames.
     */
    private void onCapturerStartedCameraThread(boolean success) {
      isStart = true;
      mFrameDropCounts = 0;
      if (externalVideoprocessor != null) {
        externalVideoprocessor.onProcessStarted(success);
      }
    }

    /**
     * GL resources are freed here on the texture thread, where they were created.
     */
    private void onCapturerStoppedCameraThread() {
      isStart = false;
      mFrameDropCounts = 0;
      uninit();
      if (externalVideoprocessor != null) {
        externalVideoprocessor.onProcessStopped();
      }
    }

    /**
     * The camera position is read when capture starts and used for every frame of that run.
     */
    @Override
    public void onCapturerStarted(boolean success) {
      isStart = true;
      isFrontCamera = vcdm.isFrontCamera();
      if (externalVideoprocessor != null) {
        if (handler.getLooper().getThread() != Thread.currentThread()) {
          handler.post(() -> onCapturerStartedCameraThread(success));
        } else {
          onCapturerStartedCameraThread(success);
        }
      }
    }

    /**
     * When there is no external processor, nothing is posted and GL resources stay as they are.
     */
    @Override
    public void onCapturerStopped() {
      isStart = false;
      if (externalVideoprocessor != null) {
        if (handler.getLooper().getThread() != Thread.currentThread()) {
          handler.post(() -> onCapturerStoppedCameraThread());
        } else {
          onCapturerStoppedCameraThread();
        }
      }
    }

    /**
     * With no external processor, frames go straight to the sink. Otherwise the frame is drawn
     * into the current slot, the slot is stamped and marked filled, and the processor runs with
     * the destination framebuffer bound.
     */
    @Override
    public void onFrameCaptured(VideoFrame frame) {
      if (this.externalVideoprocessor != null) {
        init(frame);
        mCount++;
        final VideoFrame.Buffer videoFrameBuffer = frame.getBuffer();
        Matrix identityMatrix = new Matrix();
        if (videoFrameBuffer instanceof VideoFrame.TextureBuffer) {
          ((VideoFrame.TextureBuffer) videoFrameBuffer).getTransformMatrix();
        }
        // Flips texture coordinates vertically about the centre: translate by -0.5, negate y,
        // translate back, so (x, y) maps to (x, 1 - y), for example y = 0.25 becomes 0.75.
        Matrix swapYMatrix = new Matrix();
        swapYMatrix.preTranslate(0.5f, 0.5f);
        swapYMatrix.preScale(1.f, -1.f);
        swapYMatrix.preTranslate(-0.5f, -0.5f);

        // Drawing into the slot's framebuffer stores the frame upright as an RGBA texture at the
        // size chosen in init.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mTextureFrameBuffer[mCurrentIndex].getFrameBufferId()); // draw target
        videoFrameDrawer.drawFrame(frame, drawer, swapYMatrix);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        // Both the slot's capture time and the frame's timestamp are kept so a delayed slot can be
        // emitted with its own timestamp.
        mVideoTextures[mCurrentIndex].setCaptureTime();
        mVideoTextures[mCurrentIndex].setFrameCaptureTime(frame.getTimestampNs());
        mVideoTextures[mCurrentIndex].setTextureStatus(VideoTexture.TextureStatus.FILLED);

        // Left bound so that drawing done by the processor lands in the destination texture.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, dstTextureFrameBuffer.getFrameBufferId()); // draw target
        try {
          // The processor returns the index of the texture slot to emit, and that index is also
          // where the next frame is drawn. It must lie in 0..mVideoTexturesCounts-1, or the array
          // reads below fail. If the processor throws, the frame is dropped.
          mCurrentIndex = externalVideoprocessor.onProcessFrame(mVideoTextures, dstTextureFrameBuffer.getTextureId(),
                                                                mImageWidth, mImageHeight,
                                                                isFrontCamera, isFrameMirror);
        } catch (Exception exception) {
          // The framebuffer is unbound before returning so later GL work does not draw into the
          // destination by mistake.
          GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
          mFrameDropCounts++;
          return;
        }

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);

        // The result is read from the slot the processor returned, not from the slot just filled.
        if (mVideoTextures[mCurrentIndex].getTextureResult() == VideoTexture.TextureResult.DROP) {
          // The processor asked to drop this frame.
          Logging.e("artime", "drop current frame: " + mCurrentIndex);
          mFrameDropCounts++;
          return;
        }

        // Use the processed texture on success, otherwise the captured one.
        TextureBufferImpl textureBuffer =
            new TextureBufferImpl(mImageWidth, mImageHeight, VideoFrame.TextureBuffer.Type.RGB,
                                  mVideoTextures[mCurrentIndex].getTextureResult() == VideoTexture.TextureResult.SUCCESS ?
                                      dstTextureFrameBuffer.getTextureId() : mVideoTextures[mCurrentIndex].getTexture2D(),
                                  swapYMatrix,
                                  handler, yuvConverter, new FrameHolder(frame));

        // Rotation is 0 because the frame was drawn using its rotated size; the timestamp is the
        // chosen slot's, which may belong to an earlier frame.
        VideoFrame frame2 =
             new VideoFrame(textureBuffer, 0, mVideoTextures[mCurrentIndex].getFrameCaptureTime());
        // The new frame is released right after delivery; any sink that keeps it must retain it,
        // and the final release runs the FrameHolder.
        videoSink.onFrame(frame2);
        frame2.release();
      } else {
        // The unprocessed frame is forwarded without an extra retain or release.
        videoSink.onFrame(frame);
      }
    }

    @Override
    public void setSink(@Nullable VideoSink videoSink) {
      this.videoSink = videoSink;
    }

  }

  /**
   * Every call below except nativeCreateClient takes the handle it returned as ptr; the release
   * calls must come before nativeReleaseClient.
   */
  private native long nativeCreateClient(long flags, long native_peer_connection_factory, long local_audio);
  private native void nativeReleaseClient(long ptr);
  private native long nativeCreateAudioSource(long ptr, MediaConstraints constraints);
  private native long nativeCreateTracksInternal(long ptr, long track, String track_id, boolean is_screencast, List<StreamProfile> config);
  private native long nativeReleaseAudioTrackInternal(long ptr);
  private native long nativeReleaseVideoTracksInternal(long ptr, boolean is_screencast);
  private native boolean nativePushAudioFrame(long ptr, int direction, int format, int sampleRate, int channels, int byteWidth, byte[] datas, long timestamp);
  private native void nativeReportVideoDevice(long ptr, String deviceId, String deviceName, int deviceIndex, int devicePosition);
  private native void nativeSetExternalAudioSource(long ptr, boolean enable, int sampleRate, int channels);
  private native void nativeSetExternalVideoSource(long ptr, boolean enable, boolean use_texture);
}
