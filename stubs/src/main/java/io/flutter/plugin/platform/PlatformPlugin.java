// Stand-in for the Flutter engine (io.flutter), which no registry serves: no Dart runs.
// The platform plug-in answers the engine's platform channel for an activity: clipboard, orientation,
// system bars, back and share, as the embedding does.
package io.flutter.plugin.platform;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import io.flutter.embedding.engine.systemchannels.PlatformChannel;

public class PlatformPlugin {
    private final Activity activity;
    private final PlatformChannel platformChannel;

    private final PlatformChannel.PlatformMessageHandler handler = new PlatformChannel.PlatformMessageHandler() {
        @Override
        public void playSystemSound(PlatformChannel.SoundType soundType) {}

        @Override
        public void vibrateHapticFeedback(PlatformChannel.HapticFeedbackType feedbackType) {}

        @Override
        public void setPreferredOrientations(int androidOrientation) {
            activity.setRequestedOrientation(androidOrientation);
        }

        @Override
        public void setApplicationSwitcherDescription(PlatformChannel.AppSwitcherDescription description) {}

        @Override
        public void showSystemOverlays(List<PlatformChannel.SystemUiOverlay> overlays) {}

        @Override
        public void showSystemUiMode(PlatformChannel.SystemUiMode mode) {}

        @Override
        public void setSystemUiChangeListener() {}

        @Override
        public void restoreSystemUiOverlays() {}

        @Override
        public void setSystemUiOverlayStyle(PlatformChannel.SystemChromeStyle style) {
            if (style.statusBarColor != null) activity.getWindow().setStatusBarColor(style.statusBarColor);
        }

        @Override
        public void popSystemNavigator() {
            activity.finish();
        }

        @Override
        public CharSequence getClipboardData(PlatformChannel.ClipboardContentFormat format) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = clipboard.getPrimaryClip();
            return clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).coerceToText(activity);
        }

        @Override
        public void setClipboardData(String text) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }

        @Override
        public boolean clipboardHasStrings() {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            return clipboard.hasPrimaryClip();
        }

        @Override
        public void share(String text) {
            Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
            activity.startActivity(Intent.createChooser(intent, null));
        }
    };

    public PlatformPlugin(Activity activity, PlatformChannel platformChannel) {
        this.activity = activity;
        this.platformChannel = platformChannel;
        platformChannel.setPlatformMessageHandler(handler);
    }

    public void destroy() {
        platformChannel.setPlatformMessageHandler(null);
    }
}
