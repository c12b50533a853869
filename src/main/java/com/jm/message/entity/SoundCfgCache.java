/*
 * Loads the ring-info response from cache or from the network through the BaseCache observables,
 * parses it from protobuf bytes, and turns each ring entry into settings on one JMSoundConfig.
 * getCacheCfg and getNetCfg each pass their stream through resp2Config, which applies the
 * schedulers from ioToMainTransformer and records a tracking event when the response or its list
 * is null. It then hands every RingInfo to setSoundConfig, which reads the per-type switches and
 * ringtone name and writes them through the three-selector overload. The command number sent
 * depends on AppEnv.isMios().
 */
package com.jm.message.entity;

import android.annotation.SuppressLint;

import com.google.protobuf.InvalidProtocolBufferException;
import com.obdanor.EventTracker;
import com.meltatix.cache.BaseCache;
import com.meltatix.utils.AppEnv;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

import se.g_2;
import se.o_2;

public class SoundCfgCache extends BaseCache<RingConfigBuf.GetRingInfoResp> {

    /**
     * Selectors for the four-argument setSoundConfig: each picks which JMSoundConfig setter
     * receives the value and what type the value must cast to, Boolean for the two switches and
     * Integer for the sound value.
     */
    static final int TO_SET_SOUND_SWITCH = 0;

    static final int TO_SET_VIBRATE_SWITCH = 1;

    static final int TO_SET_SOUND_VAL = 2;

    /**
     * Private, so instances come only from newInstance.
     */
    private SoundCfgCache() {
    }

    @Override
    protected String getName() {
        return "getSoundConfig";
    }

    @Override
    public int getCmd() {
        // Two command numbers are used: 23103 when AppEnv.isMios() is true and 23101 otherwise.
        if (AppEnv.isMios()) {
            return 23103;
        } else {
            return 23101;
        }
    }

    @Override
    protected RingConfigBuf.GetRingInfoResp bytesToBean(byte[] bytes) throws InvalidProtocolBufferException {
        return RingConfigBuf.GetRingInfoResp.parseFrom(bytes);
    }

    /**
     * Builds a transformer that applies Schedulers.d() and then AndroidSchedulers.mainThread() to
     * the upstream; ioToMainTransformer is its only caller shown.
     */
    private static <T> ObservableTransformer<T, T> io2Main() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.H5(Schedulers.d())
                        .Z3(AndroidSchedulers.mainThread());
            }
        };
    }

    // Maps a ringtone file name to its sound type value, or null if it is not known.
    public static Integer resolveVal(String ringtonStr) {
        // Matching is exact and case-sensitive, so only the listed spellings count, and a null
        // name throws NullPointerException at equals. Example: "Ding.wav" returns 3, while
        // "ding.wav" returns null.
        if (ringtonStr.equals("dongdong.wav") || ringtonStr.equals("DongDong.wav")) {
            return 1;
        } else if (ringtonStr.equals("dingling.wav") || ringtonStr.equals("Ding.wav")) {
            return 3;
        } else if (ringtonStr.equals("") || ringtonStr.equals("System.wav")) {
            // An empty name is grouped with System.wav and gets the same value.
            return 2;
        } else if (ringtonStr.equals("zhaoshang.wav")) {
            return 4;
        }
        return null;
    }

    private ObservableTransformer<RingConfigBuf.GetRingInfoResp, JMSoundConfig> resp2Config() {
        // One config is created per resp2Config call and shared by every response passing through
        // this transformer, so each emission writes into the same object.
        final JMSoundConfig config = new JMSoundConfig();
        return new ObservableTransformer<RingConfigBuf.GetRingInfoResp, JMSoundConfig>() {

            @Override
            public ObservableSource<JMSoundConfig> apply(Observable<RingConfigBuf.GetRingInfoResp> upstream) {
                return upstream.compose(SoundCfgCache.ioToMainTransformer())
                        .j2(new o_2<RingConfigBuf.GetRingInfoResp, ObservableSource<JMSoundConfig>>() {
                            @Override
                            @SuppressLint("CheckResult")
                            public ObservableSource<JMSoundConfig> apply(RingConfigBuf.GetRingInfoResp raw) throws Exception {
                                // This branch only records an event with code and msg; when raw
                                // itself is null, code is "-1" and msg is empty.
                                if (raw == null || raw.getRingInfoList() == null) {
                                    HashMap<String, String> map = new HashMap();
                                    map.put("code", raw != null ? "" + raw.getCode() : "-1");
                                    map.put("msg", raw != null ? raw.getDesc() : "");
                                    if (AppEnv.isMios()) {
                                        EventTracker.trackEvent("msgSetting_getSoundInfo_mios", "msgSetting", map);
                                    } else {
                                        EventTracker.trackEvent("msgSetting_getSoundInfo", "msgSetting", map);
                                    }
                                }
                                // The lambda hands each RingInfo to setSoundConfig together with
                                // the shared config.
                                Observable.N2(raw.getRingInfoList())
                                        .C5((g_2<RingConfigBuf.RingInfo>) info -> SoundCfgCache.setSoundConfig(config, info));
                                return Observable.k3(config);
                            }
                        });
            }
        };
    }

    /**
     * A switch counts as on only when its field equals 1. When the ringtone name is unknown, the
     * sound value falls back to the type number itself. For example, type 3 with "other.wav"
     * stores 3, while type 1 with "zhaoshang.wav" stores 4. A type outside 1 to 4 leaves config
     * unchanged.
     */
    public static void setSoundConfig(JMSoundConfig config, RingConfigBuf.RingInfo info) {
        final int type = info.getType();
        final int ringtonSwitch = info.getRingtonSwitch();
        int vibrateSwitch = info.getVibrateSwitch();
        Integer resolveVal = resolveVal(info.getRington());
        switch (type) {
            case 1: {
                setSoundConfig(config, type, TO_SET_SOUND_SWITCH, ringtonSwitch == 1);
                setSoundConfig(config, type, TO_SET_VIBRATE_SWITCH, vibrateSwitch == 1);
                setSoundConfig(config, type, TO_SET_SOUND_VAL, (resolveVal == null ? 1 : resolveVal));
                break;
            }
            case 2: {
                setSoundConfig(config, type, TO_SET_SOUND_SWITCH, ringtonSwitch == 1);
                setSoundConfig(config, type, TO_SET_VIBRATE_SWITCH, vibrateSwitch == 1);
                setSoundConfig(config, type, TO_SET_SOUND_VAL, (resolveVal == null ? 2 : resolveVal));
                break;
            }
            case 3: {
                setSoundConfig(config, type, TO_SET_SOUND_SWITCH, ringtonSwitch == 1);
                setSoundConfig(config, type, TO_SET_VIBRATE_SWITCH, vibrateSwitch == 1);
                setSoundConfig(config, type, TO_SET_SOUND_VAL, (resolveVal == null ? 3 : resolveVal));
                break;
            }
            case 4: {
                setSoundConfig(config, type, TO_SET_SOUND_SWITCH, ringtonSwitch == 1);
                setSoundConfig(config, type, TO_SET_VIBRATE_SWITCH, vibrateSwitch == 1);
                setSoundConfig(config, type, TO_SET_SOUND_VAL, (resolveVal == null ? 4 : resolveVal));
                break;
            }
        }
    }

    /**
     * val must be a Boolean for the two switch selectors and an Integer for TO_SET_SOUND_VAL, or
     * the cast throws ClassCastException. An unknown selector does nothing.
     */
    public static void setSoundConfig(JMSoundConfig config, int type, int toSetType, Object val) {
        switch (toSetType) {
            case TO_SET_SOUND_SWITCH: {
                config.setSoundEnableByType(type, (Boolean) val);
                break;
            }
            case TO_SET_VIBRATE_SWITCH: {
                config.setVibrateEnableByType(type, (Boolean) val);
                break;
            }
            case TO_SET_SOUND_VAL: {
                config.setSoundTypeByType(type, (Integer) val);
                break;
            }
        }
    }

    public Observable<JMSoundConfig> getCacheCfg() {
        // Passes null as the BaseCache argument. The result goes through a fresh resp2Config, so
        // each call gets its own config object.
        return getCacheObservable(null).compose(resp2Config());
    }

    public Observable<JMSoundConfig> getNetCfg() {
        // Same conversion as getCacheCfg, but the source is the network observable.
        return getNetObservable(null).compose(resp2Config());
    }

    /**
     * The raw return type lets compose accept it for any element type without a cast.
     */
    static ObservableTransformer ioToMainTransformer() {
        return io2Main();
    }

    public static SoundCfgCache newInstance() {
        return new SoundCfgCache();
    }
}
