/*
 * Parses the server's universal-search reply into matched users (mates) and group chats (groups),
 * each with highlight lists, and turns it into a list of SearchResultBean posted as a
 * notify_search_universe event. doProcess runs the base handling, casts the inherited body to
 * Body, and stops silently when there is none. Otherwise processSearchUniverseData converts the
 * body through TcpSearchHelper.doSearchResult and hands the list to sendEventNotify.
 */
package com.jd.sdk.imlogic.tcp.protocol.search.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.repository.bean.SearchResultBean;
import com.jd.sdk.imlogic.tcp.protocol.search.TcpSearchHelper;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.libbase.log.LogUtils2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TcpDownSearchUniverse extends BaseMessage {

    private static final String TAG = TcpDownSearchUniverse.class.getSimpleName();


    /**
     * Gson fills this from the JSON payload, with each top-level key mapped to one list; either
     * list stays null when its key is absent from the reply.
     */
    public static class Body extends BaseBody implements Serializable {

        @SerializedName("mates")
        @Expose
        public List<MatesBean> mates;

        @SerializedName("groups")
        @Expose
        public List<GroupsBean> groups;

        //用户
        public static class MatesBean {

            @SerializedName("ddAccount")
            @Expose
            public String ddAccount;
            @SerializedName("app")
            @Expose
            public String app;
            @SerializedName("name")
            @Expose
            public String name;
            @SerializedName("mobile")
            @Expose
            public String mobile;
            @SerializedName("pin")
            @Expose
            public String pin;
            @SerializedName("jobtitle")
            @Expose
            public String jobtitle;
            @SerializedName("avatar")
            @Expose
            public String avatar;
            @SerializedName("introduction")
            @Expose
            public String introduction;
            @SerializedName("politicalStatus")
            @Expose
            public int politicalStatus;
            @SerializedName("mallid")
            @Expose
            public String mallid;
            @SerializedName("position")
            @Expose
            public String position;
            /**
             * Two highlight shapes sit side by side: highlight holds only a marked-up name, while
             * highlight2 holds key/value/label/name entries, the same shape Highlight2BeanX
             * documents below.
             */
            @SerializedName("highlight")
            @Expose
            public List<HighlightBean> highlight;
            @SerializedName("highlight2")
            @Expose
            public List<Highlight2Bean> highlight2;
            @SerializedName("email")
            @Expose
            public String email;

            public static class HighlightBean {

                @SerializedName("name")
                @Expose
                public String name;
            }

            public static class Highlight2Bean {

                @SerializedName("key")
                @Expose
                public String key;
                @SerializedName("value")
                @Expose
                public String value;
                @SerializedName("label")
                @Expose
                public String label;
                @SerializedName("name")
                @Expose
                public String name;
            }
        }

        //群聊
        public static class GroupsBean {

            @SerializedName("gid")
            @Expose
            public String gid;

            /**
             * The JSON key is lowercase scode while the field is sCode, and only the
             * SerializedName annotation binds them. Renaming the field keeps parsing working, but
             * changing the annotation string makes this field silently stay null.
             */
            @SerializedName("scode")
            @Expose
            public String sCode;

            @SerializedName("name")
            @Expose
            public String name;
            @SerializedName("avatar")
            @Expose
            public String avatar;
            @SerializedName("approvalRule")
            @Expose
            public String approvalRule;
            /**
             * Int fields default to 0 when their key is missing, so a real 0 and an absent value
             * look the same here.
             */
            @SerializedName("encrypt")
            @Expose
            public int encrypt;
            @SerializedName("max")
            @Expose
            public int max;

            /**
             * Per-member entries, each carrying its own highlightMembers list in the same
             * key/value/label/name shape as Highlight2BeanX.
             */
            @SerializedName("members")
            @Expose
            public List<MembersBean> members;

            @SerializedName("highlight")
            @Expose
            public List<HighlightBeanX> highlight;

            @SerializedName("highlight2")
            @Expose
            public List<Highlight2BeanX> highlight2;


            public static class HighlightBeanX {
                /**
                 * name : <em>红楼</em>
                 */

                @SerializedName("name")
                @Expose
                public String name;
            }

            public static class MembersBean {

                @SerializedName("app")
                @Expose
                public String app;
                @SerializedName("pin")
                @Expose
                public String pin;
                @SerializedName("name")
                @Expose
                public String name;

                @SerializedName("highlightMembers")
                @Expose
                public List<HighlightMembersBean> highlightMembers;


                public static class HighlightMembersBean {
                    /**
                     * name : <em>红楼</em>
                     */

                    @SerializedName("key")
                    @Expose
                    public String key;

                    @SerializedName("value")
                    @Expose
                    public String value;

                    @SerializedName("label")
                    @Expose
                    public String label;

                    @SerializedName("name")
                    @Expose
                    public String name;
                }
            }

            public static class Highlight2BeanX {
                /**
                 * key : name
                 * value : 红楼
                 * label : 群聊名称
                 * name : <em>红楼</em>
                 */

                @SerializedName("key")
                @Expose
                public String key;

                @SerializedName("value")
                @Expose
                public String value;

                @SerializedName("label")
                @Expose
                public String label;

                @SerializedName("name")
                @Expose
                public String name;
            }
        }

    }

    /**
     * Converts the whole body in one call and posts the result. The event bundle packs mMyKey and
     * this message's id alongside the list, so both travel with the results to the listeners.
     */
    private void processSearchUniverseData(AbstractCoreModel coreService, Body body) {
        ArrayList<SearchResultBean> beans = TcpSearchHelper.doSearchResult(body);
        sendEventNotify(coreService, "notify_search_universe", BundleUtils.getEventBundle(mMyKey, beans, id));
    }


    @Override
    public void doProcess(AbstractCoreModel coreService) {
        // Base handling runs before the null check, so it happens even for replies that carry no
        // body.
        super.doProcess(coreService);
        LogUtils2.verbose(TAG, "doProcess() >>>>>>");
        // The cast assumes the inherited body field holds this class's Body; any other type throws
        // ClassCastException here.
        Body body = (Body) this.body;
        // A missing body ends processing with no event, so listeners of notify_search_universe
        // hear nothing for that reply.
        if (null == body) {
            return;
        }
        LogUtils2.verbose(TAG, "doProcess() >>>>>>" + body.toString());
        processSearchUniverseData(coreService, body);
    }

}
