/*
 * Maps a search reply that may hold customers, colleagues (mates), groups and order contacts, and
 * turns those lists into the app's contact models. getContactsByOrder builds UserEntity items from
 * orders. getGroups hands back the group list. toContactUserWithVendorInfoDTOs builds
 * TbContactUser rows from customers first and then from mates. All three read the message passed
 * in rather than this instance, and the two converters use that message's to pin as the owning
 * account.
 */
package jd.dd.network.tcp.protocol.down;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.database.framework.dbtable.TbContactUser;
import jd.dd.model.dto.Mixable;
import jd.dd.model.mixin.WithVendorInfo;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.account.VenderUtils;

import org.jetbrains.annotations.NotNull;

/**
 * 组建群查询 入站消息
 */
public class down_search_universe extends BaseMessage {
    /**
     * Every list inside the body stays null when its key is missing from the JSON, so each reader
     * checks before looping.
     */
    @Expose
    @SerializedName("body")
    public BodyBean body;

    /**
     * Returns false for a null or empty app and for the one excluded app id below; any other value
     * passes.
     */
    private boolean isValidApp(String app) {
        if (TextUtils.isEmpty(app)) {
            return false;
        }
        return !TextUtils.equals("open.jd.ee", app);
    }

    /**
     * Returns null when the message or its body is null, but an empty list when orders is null or
     * empty, so callers must handle both.
     */
    public List<UserEntity> getContactsByOrder(down_search_universe search_universe) {
        if (search_universe == null || search_universe.body == null) {
            return null;
        }

        List<UserEntity> al = new ArrayList<>();
        List<BodyBean.OrdersBean> bl = search_universe.body.orders;
        if(bl != null && !bl.isEmpty()){
            for (BodyBean.OrdersBean b : search_universe.body.orders) {
                // The to check runs inside the loop, so a message without a to skips every order
                // and returns an empty list.
                if (b == null || search_universe.to == null) {
                    continue;
                }

                // Each entity pairs the owner's to pin with the order's pin and appId, so two
                // non-null orders give two entities in the same order.
                al.add(new UserEntity(search_universe.to.pin, b.pin, b.appId));
            }
        }

        return al;
    }

    /**
     * Returns the body's own list, not a copy, so changes made by the caller reach the message;
     * gives null when the message, the body or the list is null.
     */
    public List<BodyBean.GroupsBean> getGroups(down_search_universe search_universe) {
        BodyBean body;
        if (search_universe == null) {
            return null;
        }
        body = search_universe.body;
        return (body != null) ? body.groups : null;
    }

    /**
     * Unlike the other two methods, this one never returns null: a null message or body, a null
     * to, or an empty to pin each give an empty list.
     */
    public List<Mixable<TbContactUser, WithVendorInfo>> toContactUserWithVendorInfoDTOs(down_search_universe search_universe) {
        List<Mixable<TbContactUser, WithVendorInfo>> dataList = new ArrayList<>();
        if (search_universe == null || search_universe.body == null) {
            return dataList;
        }

        BaseMessage.Uid mTo = search_universe.to;
        if (mTo == null || TextUtils.isEmpty(mTo.pin)) {
            return dataList;
        }
        List<BodyBean.CustomerBean> customerBeanList = search_universe.body.customerArray;
        // Customers are added first and mates after, each in list order. For example, with to pin
        // "me", one customer {pin "c1", empty venderId} and mates with app "" and "x", the result
        // is the c1 row, with its vendor id looked up for "me" and an empty name, and then the "x"
        // mate's row.
        if (!CollectionUtils.isListEmpty(customerBeanList)) {
            for (int i = 0; i < customerBeanList.size(); i++) {
                final BodyBean.CustomerBean customerBean = customerBeanList.get(i);
                // A null customer entry is skipped and adds no row.
                if (customerBean == null) continue;

                // The looked-up vendorId is written back into the bean, so this call changes the
                // message body as well as building the result.
                if (TextUtils.isEmpty(customerBean.vendorId)) {
                    customerBean.vendorId = VenderUtils.getVenderId(search_universe.to.pin); //historyRecord中无vendorId字段，需要使用的地方自行获取
                }
                // A null vendorName becomes empty, because getVendorName below is marked @NotNull.
                if (customerBean.vendorName == null) customerBean.vendorName = "";

                TbContactUser tbContactUser = new TbContactUser();
                tbContactUser.contactUserPin = mTo.pin;
                tbContactUser.contactUserUserPin = customerBean.pin;
                tbContactUser.contactUserAppType = customerBean.appId;

                // The anonymous WithVendorInfo copies the id and name when it is created, so its
                // setters change only its own fields and never the bean.
                dataList.add(new Mixable<>(tbContactUser, new WithVendorInfo() {
                    private String vendorId = customerBean.vendorId;
                    private String vendorName = customerBean.vendorName;

                    @NotNull
                    @Override
                    public String getVendorId() {
                        return vendorId;
                    }

                    @NotNull
                    @Override
                    public String getVendorName() {
                        return vendorName;
                    }

                    @Override
                    public void setVendorId(@NotNull String vendorId) {
                        this.vendorId = vendorId;
                    }

                    @Override
                    public void setVendorName(@NotNull String vendorName) {
                        this.vendorName = vendorName;
                    }
                }));
            }
        }

        // Mates get a fuller row than customers: nickname, account, avatar and note are copied
        // too.
        List<BodyBean.MatesBean> matesBeanList = search_universe.body.mates;
        if (matesBeanList != null && !matesBeanList.isEmpty()) {
            for (BodyBean.MatesBean matesBean : search_universe.body.mates) {
                // Mates whose app is empty or the excluded id add no row.
                if (!isValidApp(matesBean.app)) {
                    continue;
                }

                TbContactUser contact = new TbContactUser();
                contact.contactUserPin = mTo.pin; //自己的pin在to里面
                contact.contactUserUserPin = matesBean.pin; //对方pin
                contact.contactUserAppType = matesBean.app;  //appId
                contact.contactUserNickname = matesBean.name; //昵称
                contact.contactUserDdAccount = matesBean.ddAccount;  //JD账号 历史
                contact.contactUserAvatar = matesBean.avatar;  //头像地址
                contact.contactUserRemarksNote = matesBean.note; //备注

                // Mates get null vendor info, so readers of the result must allow the second part
                // of a Mixable to be null.
                dataList.add(new Mixable<TbContactUser, WithVendorInfo>(contact, null));
            }
        }

        return dataList;
    }

    /**
     * A plain Gson target, and the methods above are its only readers.
     */
    public static class BodyBean {

        /**
         * pin names the account being looked at; none of the methods above read it.
         */
        @Expose
        @SerializedName("pin")
        public String pin; //返回值中用以表示被查看对象
        /**
         * 同一用户下相同pin、相同appId的商家可以存在多个，需要以venderId来以作区分
         */
        @Expose
        @SerializedName("customerArray")
        public List<CustomerBean> customerArray;

        /**
         * customers holds bare strings, and the converters read customerArray instead.
         */
        @Expose
        @SerializedName("customers")
        public List<String> customers;//历史接口返回罗

        @Expose
        @SerializedName("mates")
        public List<MatesBean> mates;
        @Expose
        @SerializedName("groups")
        public List<GroupsBean> groups;
        @Expose
        @SerializedName("orders")
        public List<OrdersBean> orders;

        /**
         * Order contacts carry only a pin and an app id, and they feed getContactsByOrder.
         */
        public static class OrdersBean {
            @Expose
            @SerializedName("appId")
            public String appId;
            @Expose
            @SerializedName("pin")
            public String pin;
        }

        public static class CustomerBean {
            @Expose
            @SerializedName("pin")
            public String pin;
            @Expose
            @SerializedName("appId")
            public String appId;
            /**
             * The Java names vendorId and vendorName map to the JSON keys venderId and venderName.
             */
            @Expose
            @SerializedName("venderId")
            public String vendorId;
            @Expose
            @SerializedName("venderName")
            public String vendorName;
        }

        /**
         * Of these fields, only pin, name, app, avatar, note and ddAccount are copied into
         * contacts; the rest stay on the bean.
         */
        public static class MatesBean {

            /**
             * app : jimao
             * jobtitle : 测试开发总监
             * mallid : 2
             * position : 未知
             * politicalStatus : 0
             * mobile :
             * email :
             * introduction : 161023发现公开频道信息
             * highlight2 : [{"name":"是否入党","key":"wwaKey","label":"wwLabel","value":"否"},{"name":"业绩排名","key":"wwaKey","label":"wwLabel","value":"空"}]
             * highlight : [{"name":"测试开发总监"},{"name":"软件测试专家"}]
             * note : 绰号
             */

            @Expose
            @SerializedName("pin")
            public String pin; //对方pin
            @Expose
            @SerializedName("name")
            public String name; //昵称
            @Expose
            @SerializedName("app")
            public String app;  //appId
            @Expose
            @SerializedName("jobtitle")
            public String jobtitle; //职称 历史
            @Expose
            @SerializedName("mallid")
            public String mallid;  //商家ID 历史
            @Expose
            @SerializedName("position")
            public String position;  //职位 历史
            /**
             * politicalStatus is a primitive int, so a missing key reads 0.
             */
            @Expose
            @SerializedName("politicalStatus")
            public int politicalStatus; //政治面貌 历史
            @Expose
            @SerializedName("mobile")
            public String mobile;//电话 历史
            @Expose
            @SerializedName("email")
            public String email; //email 历史
            @Expose
            @SerializedName("introduction")
            public String introduction; //个人简介 历史
            @Expose
            @SerializedName("avatar")
            public String avatar;  //头像地址
            @Expose
            @SerializedName("highlight2")
            public List<Highlight2Bean> highlight2; //搜索标签
            @Expose
            @SerializedName("highlight")
            public List<HighlightBean> highlight; //口碑标签
            @Expose
            @SerializedName("note")
            public String note; //备注
            @Expose
            @SerializedName("ddAccount")
            public String ddAccount;  //JD账号 历史

            /**
             * Holds just a name, while Highlight2Bean below adds key, label and value.
             */
            public static class HighlightBean {
                /**
                 * name : 测试开发总监
                 */

                @Expose
                @SerializedName("name")
                public String name;
            }

            public static class Highlight2Bean {
                /**
                 * name : 是否入党
                 * key : wwaKey
                 * label : wwLabel
                 * value : 否
                 */

                @Expose
                @SerializedName("name")
                public String name;
                @Expose
                @SerializedName("key")
                public String key;
                @Expose
                @SerializedName("label")
                public String label;
                @Expose
                @SerializedName("value")
                public String value;
            }
        }

        /**
         * 该群全部信息
         */
        public static class GroupsBean {

            /**
             * gid : 9dccf7d8f1ba44f8b86c2d214adc991f
             * name : 测试群
             * avatar :
             * max : 1000
             * highlight : [{"name":"智能权限管理群"},{"name":"高效技术支持群"}]
             * approvalRule : Everyone
             * marketGroupFlag : false
             */

            @Expose
            @SerializedName("gid")
            public String gid;
            @Expose
            @SerializedName("name")
            public String name;
            @Expose
            @SerializedName("avatar")
            public String avatar;
            /**
             * max is a primitive int, 1000 in the sample, and reads 0 when absent.
             */
            @Expose
            @SerializedName("max")
            public int max;
            /**
             * Each group carries its own members with per-member highlight tags, which none of the
             * methods above read.
             */
            @Expose
            @SerializedName("members")
            public List<MembersBean> members;
            @Expose
            @SerializedName("highlight2")
            public List<Highlight2BeanX> highlight2;
            @Expose
            @SerializedName("highlight")
            public List<HighlightBeanX> highlight;
            @Expose
            @SerializedName("approvalRule")
            public String approvalRule;
            /**
             * marketGroupFlag reads false when the key is absent.
             */
            @Expose
            @SerializedName("marketGroupFlag")
            public boolean marketGroupFlag;

            public static class MembersBean {
                /**
                 * app : jimao
                 * highlightMembers : [{"name":"管理员"},{"name":"测试开发总监"}]
                 */

                @Expose
                @SerializedName("pin")
                public String pin; //群成员pin
                @Expose
                @SerializedName("name")
                public String name; //昵称
                @Expose
                @SerializedName("app")
                public String app;//appId
                @Expose
                @SerializedName("highlightMembers")
                public List<HighlightMembersBean> highlightMembers;

                /**
                 * key, label and value may be absent in other replies, and Gson then leaves them
                 * null.
                 */
                public static class HighlightMembersBean {
                    /**
                     * name : 管理员
                     * key : wwaKey
                     * label : wwLabel
                     */
                    @Expose
                    @SerializedName("name")
                    public String name;
                    /**
                     * 下面自定义的字段在群创建的返回里面有
                     */
                    @Expose
                    @SerializedName("key")
                    public String key;
                    @Expose
                    @SerializedName("label")
                    public String label;
                    @Expose
                    @SerializedName("value")
                    public String value;
                }
            }

            /**
             * Highlight2BeanX and HighlightBeanX have the same shape as the mate highlight beans,
             * kept as separate types for groups.
             */
            public static class Highlight2BeanX {
                /**
                 * name : 群分类
                 * key : wwaKey
                 * label : wwLabel
                 * value : 产品特性
                 */

                @Expose
                @SerializedName("name")
                public String name;
                @Expose
                @SerializedName("key")
                public String key;
                @Expose
                @SerializedName("label")
                public String label;
                @Expose
                @SerializedName("value")
                public String value;
            }

            public static class HighlightBeanX {
                /**
                 * name : 智能权限管理群
                 */

                @Expose
                @SerializedName("name")
                public String name;
            }
        }
    }
}
