package org.webrtc.audio;

import android.content.Context;

import java.util.concurrent.ScheduledExecutorService;

/* Stand-in for the JD RTC engine's audio device (its own build of WebRTC's JavaAudioDeviceModule with a
 * live mode, not served): the served JavaAudioDeviceModule under the engine's name; the live mode is kept
 * but changes nothing. Only the members the project's RTC code calls. */
public class JDRTCJavaAudioDeviceModule implements AudioDeviceModule {
  private final JavaAudioDeviceModule module;

  private JDRTCJavaAudioDeviceModule(JavaAudioDeviceModule module) {
    this.module = module;
  }

  public static Builder builder(Context context) {
    return new Builder(JavaAudioDeviceModule.builder(context));
  }

  @Override
  public long getNativeAudioDeviceModulePointer() {
    return module.getNativeAudioDeviceModulePointer();
  }

  @Override
  public void release() {
    module.release();
  }

  @Override
  public void setSpeakerMute(boolean mute) {
    module.setSpeakerMute(mute);
  }

  @Override
  public void setMicrophoneMute(boolean mute) {
    module.setMicrophoneMute(mute);
  }

  public static class Builder {
    private final JavaAudioDeviceModule.Builder builder;
    private boolean useLiveModel;

    Builder(JavaAudioDeviceModule.Builder builder) {
      this.builder = builder;
    }

    public Builder setUseLiveModel(boolean useLiveModel) {
      this.useLiveModel = useLiveModel;
      return this;
    }

    public Builder setUseHardwareAcousticEchoCanceler(boolean use) {
      builder.setUseHardwareAcousticEchoCanceler(use);
      return this;
    }

    public Builder setUseHardwareNoiseSuppressor(boolean use) {
      builder.setUseHardwareNoiseSuppressor(use);
      return this;
    }

    public Builder setAudioRecordErrorCallback(JavaAudioDeviceModule.AudioRecordErrorCallback callback) {
      builder.setAudioRecordErrorCallback(callback);
      return this;
    }

    public Builder setAudioTrackErrorCallback(JavaAudioDeviceModule.AudioTrackErrorCallback callback) {
      builder.setAudioTrackErrorCallback(callback);
      return this;
    }

    public Builder setAudioRecordStateCallback(JavaAudioDeviceModule.AudioRecordStateCallback callback) {
      builder.setAudioRecordStateCallback(callback);
      return this;
    }

    public Builder setAudioTrackStateCallback(JavaAudioDeviceModule.AudioTrackStateCallback callback) {
      builder.setAudioTrackStateCallback(callback);
      return this;
    }

    public Builder setScheduler(ScheduledExecutorService scheduler) {
      builder.setScheduler(scheduler);
      return this;
    }

    public JDRTCJavaAudioDeviceModule createAudioDeviceModule() {
      return new JDRTCJavaAudioDeviceModule(builder.createAudioDeviceModule());
    }
  }
}
