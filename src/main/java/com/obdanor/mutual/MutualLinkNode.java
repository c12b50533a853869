/*
 * Registry entry that tells MutualDispatcher how to reach an api. A node built by ofProcessor has
 * no visit path. Nodes built by of hold the path the dispatcher navigates to or invokes. Optional
 * samples pair an api with a param and are read only by toString and getSamples.
 */
package com.obdanor.mutual;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class MutualLinkNode extends MutualNode {
    /**
     * Type codes read by routeLocal; any value other than 0 or 1 is treated there the same as
     * TYPE_ROUTER_FUNCTION.
     */
    public static final int TYPE_PROCESSOR = 0;
    public static final int TYPE_ROUTER = 1;
    public static final int TYPE_ROUTER_FUNCTION = 2;

    final int type;
    String api;
    // 访问路径
    String visitPath;
    private List<Pair<String, String>> samples;

    private MutualLinkNode(int type, String api) {
        this.type = type;
        this.api = api;
    }

    public static MutualLinkNode ofProcessor(@MutualWarns.NotEmpty String api) {
        return new MutualLinkNode(TYPE_PROCESSOR, api);
    }

    public static MutualLinkNode of(int type, @MutualWarns.NotEmpty String api, @MutualWarns.NotEmpty String visitPath) {
        MutualLinkNode link = new MutualLinkNode(type, api);
        link.visitPath = visitPath;
        return link;
    }

    /**
     * The list is created on the first add, so getSamples returns null until then; the node is
     * returned for chaining.
     */
    public MutualLinkNode addSample(String api, String param) {
        if (samples == null) {
            samples = new ArrayList<>();
        }
        samples.add(new Pair<>(api, param));
        return this;
    }

    public String getApi() {
        return api;
    }

    public List<Pair<String, String>> getSamples() {
        return samples;
    }

    public int getType() {
        return type;
    }

    public String getVisitPath() {
        return visitPath;
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MutualLinkNode{");
        sb.append("type=").append(type);
        sb.append(", api='").append(api).append('\'');
        sb.append(", visitPath='").append(visitPath).append('\'');
        // An empty sample list prints the same as having no list.
        if (samples == null || samples.isEmpty()) {
            sb.append(", samples=null");
        } else {
            sb.append(", samples=[");
            for (int i = 0; i < samples.size(); i++) {
                if (i > 0) {
                    sb.append(", ");
                }
                Pair<String, String> sample = samples.get(i);
                sb.append("{srcApi='").append(sample.first);
                sb.append("', param='").append(sample.second);
                sb.append("'}");
            }
            sb.append("]");
        }
        sb.append('}');
        return sb.toString();
    }
}
