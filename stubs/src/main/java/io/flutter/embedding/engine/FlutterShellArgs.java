// Stand-in for the Flutter engine (io.flutter), which no registry serves: no Dart runs.
// The engine's start flags, read from a host activity's intent extras.
package io.flutter.embedding.engine;

import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class FlutterShellArgs {
    private static final String[][] FLAGS = {
            {"trace-startup", "--trace-startup"},
            {"start-paused", "--start-paused"},
            {"enable-dart-profiling", "--enable-dart-profiling"},
            {"verbose-logging", "--verbose-logging"},
    };

    private final List<String> args;

    public FlutterShellArgs(List<String> args) {
        this.args = args;
    }

    public static FlutterShellArgs fromIntent(Intent intent) {
        List<String> args = new ArrayList<>();
        for (String[] flag : FLAGS) {
            if (intent.getBooleanExtra(flag[0], false)) args.add(flag[1]);
        }
        return new FlutterShellArgs(args);
    }

    public String[] toArray() {
        return args.toArray(new String[0]);
    }
}
