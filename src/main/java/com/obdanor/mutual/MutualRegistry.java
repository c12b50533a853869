/*
 * Process-wide registry of routing nodes, created lazily as a singleton. Registering a group adds
 * it to a list, then registers its children recursively. Along the way, type-0 links without a
 * handler take the group's handler. Link nodes are indexed in a map keyed by the lowercased api.
 * When that key is already taken and the parent has a name2, the key becomes "group-api". Page
 * lookups try the group-qualified key before the bare api, and group lookups scan the list by
 * name2, ignoring case.
 */
package com.obdanor.mutual;

import android.text.TextUtils;

import com.meltatix.utils.CollectionUtils2;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MutualRegistry {

    private static volatile MutualRegistry instance;

    /**
     * Holds only groups, since registerNode adds nothing else here. getNodes hands out this live
     * list, and a group registered twice appears twice.
     */
    private List<MutualNode> nodes = new CopyOnWriteArrayList<>();
    /**
     * Keys are lowercase "api" or "groupname2-api", and only MutualLinkNode values are stored,
     * which keeps the casts in searchPage valid.
     */
    private Map<String, MutualNode> nodeMap = new ConcurrentHashMap<>();


    private static final String SEPARATOR = "-";


    private MutualRegistry() {
    }

    /**
     * Double-checked lazy creation; instance is volatile.
     */
    private static MutualRegistry getInstance() {
        if (instance == null) {
            synchronized (MutualRegistry.class) {
                if (instance == null) {
                    instance = new MutualRegistry();
                }
            }
        }
        return instance;
    }

    public static void register(MutualNode node) {
        MutualRegistry.getInstance().registerNode(node);
    }

    static MutualNodeGroup findGroup(String name) {
        return MutualRegistry.getInstance().searchGroup(name);
    }

    static MutualLinkNode findPage(String api, String groupName, boolean isExactMatch) {
        return MutualRegistry.getInstance().searchPage(api, groupName, isExactMatch);
    }

    public static List<MutualNode> getNodes() {
        return MutualRegistry.getInstance().nodes;
    }

    /**
     * Linear scan where the first match wins. It compares the group's name2 field, not getName,
     * ignoring case. An empty name returns null.
     */
    MutualNodeGroup searchGroup(String name) {

        if (TextUtils.isEmpty(name)) {
            return null;
        }
        for (MutualNode it : nodes) {
            if (!(it instanceof MutualNodeGroup)) {
                continue;
            }
            MutualNodeGroup g = ((MutualNodeGroup) it);
            String n = g.name2;
            if (name.equalsIgnoreCase(n)) {
                return g;
            }
        }
        return null;
    }

    /**
     * With groupName "Shop" and api "Detail", the lookup tries "shop-detail" first, then "detail".
     * An empty api returns null.
     */
    MutualLinkNode searchPage(String api, String groupName, boolean isExactMatch) {
        if (TextUtils.isEmpty(api)) {
            return null;
        }
        String lowerApi = api.toLowerCase();

        //尝试从nodeMap中查找
        if (!TextUtils.isEmpty(groupName)) {
            String newKey = (groupName + SEPARATOR + lowerApi).toLowerCase();
            MutualNode cacheNode = nodeMap.get(newKey);
            if (cacheNode != null) {
                return (MutualLinkNode) cacheNode;
            }
        }

        MutualNode node = nodeMap.get(lowerApi);
        return (MutualLinkNode) node;
    }

    /**
     * A link needs a non-empty api, plus a handler for type 0 or a visitPath for any other type;
     * otherwise it is silently ignored. Any node that is not a link is cast to MutualNodeGroup, so
     * other subclasses throw ClassCastException.
     */
    void registerNode(MutualNode node) {
        if (node instanceof MutualLinkNode) {
            MutualLinkNode linkNode = (MutualLinkNode) (node);
            if (TextUtils.isEmpty(linkNode.api)) {
                return;
            }
            //类型为0时需要处理器,否则需要访问路径
            if (linkNode.type == 0) {
                if (linkNode.getHandler() == null) {
                    return;
                }
            } else {
                if (TextUtils.isEmpty(linkNode.visitPath)) {
                    return;
                }
            }
            String api = linkNode.api.toLowerCase();
            String apiKey = api;
            // Collision handling: two groups "a" and "b" each registering api "Open" give the keys
            // "open" and "b-open". A bare key is overwritten when the parent is null or has no
            // name2. A repeated group-qualified key is always overwritten.
            if (nodeMap.containsKey(api) && linkNode.getParent() != null) {
                if (!TextUtils.isEmpty(linkNode.getParent().name2)) {
                    apiKey = (linkNode.getParent().name2 + SEPARATOR + api).toLowerCase();
                }
            }
            nodeMap.put(apiKey, linkNode);
        } else {
            MutualNodeGroup nodeGroup = (MutualNodeGroup) (node);
            MutualRegistry.getInstance().nodes.add(nodeGroup);
            List<MutualNode> children = nodeGroup.getChildren();
            if (CollectionUtils2.isCollectionEmpty(children)) {
                return;
            }
            // The group is added to the list before its children. setHandler changes the child
            // itself. A type-0 link still lacking a handler is skipped here, and nested groups
            // recurse through registerNode.
            for (MutualNode child : children) {
                if (child instanceof MutualLinkNode) {
                    MutualLinkNode linkNode = (MutualLinkNode) (child);
                    if (linkNode.type == 0) {
                        if (linkNode.getHandler() == null) {
                            linkNode.setHandler(nodeGroup.getHandler());
                        }
                        if (linkNode.getHandler() == null) {
                            continue;
                        }
                    }
                }
                registerNode(child);
            }
        }

    }

}
