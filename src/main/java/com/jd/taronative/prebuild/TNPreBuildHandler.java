/*
 * Holds a map of pre-built JSONArray results keyed by string, and can build a PreBuildContainer
 * for a TNPreBuildConfig through PreBuildContext's factory. Its public methods are synchronized on
 * the handler instance, so configuring, reading and clearing are serialized against one another.
 */
package com.jd.taronative.prebuild;

import com.jd.taronative.opt.prebuild.PreBuildContainer;
import com.jd.taronative.opt.prebuild.PreBuildContext;
import com.jd.taronative.utils.DebugLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 数据预处理
 */
public class TNPreBuildHandler {

    private final static boolean CAN_USE = false; // 默认 false

    /**
     * A plain HashMap, so it must only be touched inside the synchronized methods.
     */
    private final Map<String, JSONArray> mPreParseResult = new HashMap<>(); // 输出的预构建数据

    /**
     * 配置并开始预处理
     */
    public synchronized void preParseWithConfig(TNPreBuildConfig tnPreBuildConfig, List<JSONObject> rawDataList) {
    }

    /**
     * 创建预构建对象
     */
    private PreBuildContainer createPreBuildContainer(TNPreBuildConfig tnPreBuildConfig) {
        final PreBuildContext context = PreBuildContext.factory.create(tnPreBuildConfig);
        DebugLogger.verbose(" create context is : ", context);
        // When the factory gives no context, no container is built and the caller gets null.
        if (context == null) {
            return null;
        }

        final PreBuildContainer container = new PreBuildContainer(tnPreBuildConfig, context);
        DebugLogger.verbose(" create container is : ", container);

        return container;
    }


    /**
     * 获取构建结果
     */
    public synchronized JSONArray getPreParseResult(JSONObject jsonObject) {
        return null;
    }

    /**
     * 清除之前的缓存
     */
    public synchronized void clearPreParseResult() {
    }


}
