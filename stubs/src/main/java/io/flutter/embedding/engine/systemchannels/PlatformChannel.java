// Stand-in for the Flutter engine (io.flutter), which no registry serves: no Dart runs.
// The platform channel keeps its handler in the field platformMessageHandler, as the engine does.
package io.flutter.embedding.engine.systemchannels;

import java.util.List;

public class PlatformChannel {
    public enum Brightness { LIGHT, DARK }

    public enum ClipboardContentFormat { PLAIN_TEXT }

    public enum SoundType { CLICK, ALERT }

    public enum SystemUiOverlay { TOP_OVERLAYS, BOTTOM_OVERLAYS }

    public enum SystemUiMode { LEAN_BACK, IMMERSIVE, IMMERSIVE_STICKY, EDGE_TO_EDGE }

    public enum HapticFeedbackType { STANDARD, LIGHT_IMPACT, MEDIUM_IMPACT, HEAVY_IMPACT, SELECTION_CLICK }

    public static class AppSwitcherDescription {
        public final int color;
        public final String label;

        public AppSwitcherDescription(int color, String label) {
            this.color = color;
            this.label = label;
        }
    }

    public static class SystemChromeStyle {
        public final Integer statusBarColor;
        public final Brightness statusBarIconBrightness;

        public SystemChromeStyle(Integer statusBarColor, Brightness statusBarIconBrightness) {
            this.statusBarColor = statusBarColor;
            this.statusBarIconBrightness = statusBarIconBrightness;
        }
    }

    public interface PlatformMessageHandler {
        void playSystemSound(SoundType soundType);

        void vibrateHapticFeedback(HapticFeedbackType feedbackType);

        void setPreferredOrientations(int androidOrientation);

        void setApplicationSwitcherDescription(AppSwitcherDescription description);

        void showSystemOverlays(List<SystemUiOverlay> overlays);

        void showSystemUiMode(SystemUiMode mode);

        void setSystemUiChangeListener();

        void restoreSystemUiOverlays();

        void setSystemUiOverlayStyle(SystemChromeStyle systemUiOverlayStyle);

        void popSystemNavigator();

        CharSequence getClipboardData(ClipboardContentFormat format);

        void setClipboardData(String text);

        boolean clipboardHasStrings();

        void share(String text);
    }

    private PlatformMessageHandler platformMessageHandler;

    public void setPlatformMessageHandler(PlatformMessageHandler platformMessageHandler) {
        this.platformMessageHandler = platformMessageHandler;
    }
}
