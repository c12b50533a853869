/*
 * Per-device workarounds keyed on the running device's Build.BRAND and Build.MODEL. Each query
 * builds a BrandAndModel for the current device and looks for an equal entry in a fixed list.
 * BrandAndModel equality compares only brand and model, so the per-entry key-frame interval is
 * data carried by the match, not part of it. H264 and H265 hardware support is decided
 * differently, by Build.MODEL alone against a plain string list.
 */
package org.webrtc;

import android.os.Build;

import java.util.Arrays;
import java.util.List;

/**
 * fix device's issue
 */
public class DeviceBlackList {
  //不支持H264硬件编解码的机型
  private final static List<String> H264_HW_EXCEPTION_MODELS =
      Arrays.asList("SAMSUNG-SGH-I337", "Nexus 7", "Nexus 4");

  //针对短帧间隔的机型 降低帧间隔
  private final static List<BrandAndModel> ENCODER_SHORT_KEY_FRAME_INTERVAL=
      Arrays.asList(new BrandAndModel("X20LE","MNP-130",4));

  //针对有问题不支持硬件解码的机型 直接禁止硬件解码
  private final static List<BrandAndModel> DISABLE_DECODER_HARDWARE=
      Arrays.asList(new BrandAndModel("X20LE","MNP-130",4));

  //强制用music模式的机型
  private final static List<BrandAndModel> FORCE_USE_AUDIO_MUSIC=
          Arrays.asList(new BrandAndModel("X20LE","MNP-130",4));

  //特定机器解码器使用软解
  static boolean isHardwareDecoderDisable() {
    // The device pair gets interval -1, but equals ignores the interval, so it still matches list
    // entries that carry one.
    final BrandAndModel pair= new BrandAndModel(Build.BRAND, Build.MODEL);
    return DISABLE_DECODER_HARDWARE.contains(pair);
  }

  //使用音乐模式的机型
  public static boolean isForceUseAudioMusic() {
    final BrandAndModel pair= new BrandAndModel(Build.BRAND, Build.MODEL);
    return FORCE_USE_AUDIO_MUSIC.contains(pair);
  }

  //返回当前机型硬件编码器需要使用的短关键帧间隔 没有则返回-1
  static int getHardwareEncoderShortKeyFrameIntervalSec() {
    final BrandAndModel pair= new BrandAndModel(Build.BRAND, Build.MODEL);
    // Linear search returns the interval stored on the matching list entry: a device whose brand
    // and model equal the listed X20LE/MNP-130 entry gets 4, any other device falls through to -1.
    for(BrandAndModel pair1:ENCODER_SHORT_KEY_FRAME_INTERVAL){
      if(pair1.equals(pair)){
        return pair1.getKeyFrameIntervalSec();
      }
    }
    return -1;
  }


  static class BrandAndModel{
    private final String brand;
    private final String model;
    private final int keyFrameIntervalSec;

    BrandAndModel(String brand, String model) {
      this.brand = brand;
      this.model = model;
      this.keyFrameIntervalSec=-1;
    }

    BrandAndModel(String brand, String model, int keyFrameIntervalSec) {
      this.brand = brand;
      this.model = model;
      this.keyFrameIntervalSec = keyFrameIntervalSec;
    }

    @Override
    public boolean equals(Object obj) {
      if(this == obj) {
        return true;
      }
      if(obj == null) {
        return false;
      }
      if(obj instanceof BrandAndModel) {
        final BrandAndModel pair = (BrandAndModel)obj;
        // If either side has a null brand or model, two distinct instances never match, so a
        // device reporting a null Build value matches no list entry.
        if(brand != null && model != null && pair.brand != null && pair.model != null) {
          return brand.equals(pair.brand) && model.equals(pair.model);
        }
      }
      return false;
    }

    int getKeyFrameIntervalSec() {
      return keyFrameIntervalSec;
    }


  }

  static boolean isHardwareSupportedInCurrentSdkH264() {
    return isHardwareSupportedInCurrentSdkH264OrH265(false);
  }

  static boolean isHardwareSupportedInCurrentSdkH265() {
    return isHardwareSupportedInCurrentSdkH264OrH265(true);
  }

  private static boolean isHardwareSupportedInCurrentSdkH264OrH265(boolean isH265) {
    // Matches on model name only, with exact case-sensitive string equality, so the same model
    // string blocks hardware support under any brand.
    return !H264_HW_EXCEPTION_MODELS.contains(Build.MODEL);
  }
}
