/*
 * Builds an Android Path from named drawing commands by looking each one up in a table keyed by
 * method name. The constructor registers one instance of each command; buildPath then walks either
 * PathData segments or a JSON array of objects with "method" and "data", in order, and each
 * command appends to one fresh Path. Null, unknown or rejected entries are skipped, and the rest
 * still draw.
 */
package com.weltetia.manto.canvaspath;

import android.graphics.Path;

import com.weltetia.manto.pathdata.PathData;
import com.weltetia.manto.pathdata.PathSegment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PathBuilder {
    public Map<String, PathCommand> commands = new HashMap<>();

    public static class SingletonHolder {
        /**
         * This instance is created when SingletonHolder is first loaded, so the shared builder is
         * built lazily.
         */
        public static PathBuilder instance = new PathBuilder();
    }

    private void register(PathCommand command) {
        String key = command.getMethod();
        // A command whose key is already in the table replaces the earlier one.
        commands.put(key, command);
    }

    public PathBuilder() {
        register(new MoveToCommand());
        register(new ClosePathCommand());
        register(new LineToCommand());
        register(new QuadraticCurveCommand());
        register(new BezierCurveCommand());
        register(new ArcCommand());
        register(new ArcToCommand());
        register(new RectCommand());
    }

    private boolean dispatchSegment(Path path, PathSegment segment) {
        // segment.method picks the command, which then casts the segment to its own segment class.
        PathCommand pathCommand = commands.get(segment.method);
        if (pathCommand == null) {
            return false;
        }
        return pathCommand.applySegment(path, segment);
    }

    private boolean dispatchJson(Path path, JSONObject json) {
        // When "data" is missing, jsonArray is null and the entry is skipped, except for
        // ClosePathCommand, the only one that never reads it.
        String method = json.optString("method");
        JSONArray jsonArray = json.optJSONArray("data");
        PathCommand pathCommand = commands.get(method);
        if (pathCommand == null) {
            return false;
        }
        if (jsonArray == null && !(pathCommand instanceof ClosePathCommand)) {
            return false;
        }
        return pathCommand.applyJson(path, jsonArray);
    }

    public final Path buildPath(PathData pathData) {
        Path path = new Path();
        List<PathSegment> data = pathData.segments;
        if (data == null || data.size() == 0) {
            return path;
        }

        for (PathSegment seg : data) {
            if (seg != null) {
                // The result is ignored, so one failing entry doesn't stop the rest; order
                // matters, because each command continues from the previous point.
                dispatchSegment(path, seg);
            }
        }
        return path;
    }

    public final Path buildPath(JSONArray data) {
        Path path = new Path();
        if (data == null || data.length() == 0) {
            return path;
        }
        for (int i = 0; i < data.length(); ++i) {
            JSONObject json = data.optJSONObject(i);
            if (json != null) {
                dispatchJson(path, json);
            }
        }
        return path;
    }
}
