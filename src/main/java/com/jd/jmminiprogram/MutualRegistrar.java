/*
 * Registers the "miniProgram" channel with the mutual-link registry as a node group. The group
 * holds child processor nodes for openMiniProgram and openMiniApp, both handled by one shared
 * processor. The processor compares the API name case-insensitively and sends openMiniProgram to
 * MiniProgramLauncher.launchMiniProgram. Every other name, openMiniApp included, goes to
 * launchMiniApp with the raw request parameter.
 */
package com.jd.jmminiprogram;

import android.content.Context;

import com.obdanor.mutual.MutualLinkNode;
import com.obdanor.mutual.MutualProcessor;
import com.obdanor.mutual.MutualRecord;
import com.obdanor.mutual.MutualRegistry;
import com.obdanor.mutual.MutualReq;
import com.obdanor.mutual.MutualNodeGroup;
import com.obdanor.mutual.MutualResp;
import com.obdanor.mutual.MutualWarns;

/**
 * 互联互通注册
 */
public class MutualRegistrar {

    private MutualRegistrar() {
        throw new IllegalStateException("Utility class");
    }

    static final String CHANNEL_NAME = "miniProgram";

    static final MutualProcessor MUTUAL_PROCESSOR = new MutualProcessor() {
        @Override
        public void process(@MutualWarns.ContextWarn Context context, MutualReq request, MutualResp response, MutualRecord record) {
            String apiName = request.getApi();
            String param = request.getParam();

            if ("openMiniProgram".equalsIgnoreCase(apiName)) {
                MiniProgramLauncher.launchMiniProgram(apiName, param);
            } else if ("openMiniApp".equalsIgnoreCase(apiName)) {
                MiniProgramLauncher.launchMiniApp(apiName, param);
            } else {
                // 没找到对应能力节点统一走小程序方法
                MiniProgramLauncher.launchMiniApp(apiName, param);
            }
        }
    };

    /**
     * Each call builds a fresh group with its two child nodes and the shared processor, then
     * registers that group.
     */
    static void register() {
        MutualNodeGroup node = new MutualNodeGroup(CHANNEL_NAME);

        // JS调 openMiniProgram、openMiniApp两个API
        node.addChild(MutualLinkNode.ofProcessor("openMiniProgram"));
        node.addChild(MutualLinkNode.ofProcessor("openMiniApp"));

        node.setHandler(MUTUAL_PROCESSOR);
        MutualRegistry.register(node);
    }
}
