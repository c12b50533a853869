/*
 * Models a modular card message decoded by Gson. tplData holds a fallback message, a position and
 * a list of Data modules. Each module names its type, its audience target and a module code, and
 * carries its content in an untyped data field. The nested static classes describe content shapes
 * such as headers, titles, buttons, orders, coupons, wares, logistics, menus, options and images.
 * Several button shapes extend BtnData to share its fields. Data.data is typed Object, so nothing
 * in this file binds it to one of these classes. ActionResult pairs a result code from
 * ActionResultType with two untyped maps.
 */
package jd.dd.network.tcp.protocol.bodybean;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;

public class MagicCardData implements Serializable {

    @Expose
    @SerializedName("tplData")
    public TplData tplData;

    /**
     * message and position sit beside the module list; position is an int, so a missing key reads
     * as 0, and a missing data key leaves the list null rather than empty.
     */
    public static class TplData implements Serializable {

        /**
         * 参考 {@link Data}
         * 模板结构体，包含了默认文本和各模板所需的模板结构
         */
        @Expose
        @SerializedName("data")
        public List<Data> data;

        @Expose
        @SerializedName("message")
        public String message;

        @Expose
        @SerializedName("position")
        public int position;
    }

    /**
     * One module of the card; modules keep the order they have in the JSON array.
     */
    public static class Data implements Serializable {
        @Expose
        @SerializedName("type")
        public String type;

        @Expose
        @SerializedName("target")
        public String target;

        @Expose
        @SerializedName("moduleCode")
        public String moduleCode;

        /**
         * Typed Object, so Gson fills it with its generic forms: objects become maps, arrays
         * become lists and numbers become Double by default. Reading it as one of the classes
         * below needs a second conversion.
         */
        @Expose
        @SerializedName("data")
        public Object data;

        /**
         * A missing showMoreStrategy reads as 0, and a missing moreDialogTitle as null.
         */
        @Expose
        @SerializedName("showMoreStrategy")
        public int showMoreStrategy;
        @Expose
        @SerializedName("moreDialogTitle")
        public String moreDialogTitle;

        /**
         * Exact, case-sensitive match against the literal, so a null target gives false instead of
         * throwing; "toC" gives true, while "TOC" or "toB" give false.
         */
        public boolean isToC() {
            return "toC".equals(target);
        }
    }

    public static class HeaderData implements Serializable {
        @Expose
        @SerializedName("icon")
        public String icon;
        @Expose
        @SerializedName("title")
        public String title;
        @Expose
        @SerializedName("btn")
        public HeaderBtnData btn;
    }

    /**
     * Inherits every BtnData field, and Gson also reads superclass fields, so one JSON object
     * fills both the shared button keys and these header-only ones.
     */
    public static class HeaderBtnData extends BtnData implements Serializable {
        @Expose
        @SerializedName("btnIcon")
        public String btnIcon;
        /**
         * 1隐藏前面文本
         */
        @Expose
        @SerializedName("expirationOptions")
        public int expirationOptions;
        @Expose
        @SerializedName("expirationToast")
        public String expirationToast;
        /**
         * 1显示最后一条
         */
        @Expose
        @SerializedName("showInLast")
        public int showInLast;
        @Expose
        @SerializedName("textColor")
        public String textColor;
    }

    public static class TitleData implements Serializable {
        @Expose
        @SerializedName("title")
        public String title;
        @Expose
        @SerializedName("subTitle")
        public String subTitle;
        @Expose
        @SerializedName("subTitleColor")
        public String subTitleColor;
        @Expose
        @SerializedName("lineColor")
        public String lineColor;
        @Expose
        @SerializedName("titleColor")
        public String titleColor;
    }

    public static class FooterData implements Serializable {
        @Expose
        @SerializedName("title")
        public String title;
        @Expose
        @SerializedName("icon")
        public String icon;
    }

    public static class RichTextData implements Serializable {
        @Expose
        @SerializedName("title")
        public String title;
        @Expose
        @SerializedName("content")
        public String content;
    }

    /**
     * Base button shape that HeaderBtnData, ImgTextBtnData and TextBtnData inherit. btnType is a
     * boxed Integer, so a missing key leaves it null and callers can tell absent from 0. btnStyle
     * and elementStatus are int and read as 0 when absent.
     */
    public static class BtnData implements Serializable {

        /*
          btnType 的背景图片 &
          btnStyle 的位置布局 2选一*/

        @Expose
        @SerializedName("btnText")
        public String btnText;
        @Expose
        @SerializedName("btnUrl")
        public String btnUrl;
        /**
         * @see BtnActionCode
         */
        @Expose
        @SerializedName("actionCode")
        public String actionCode;
        /*
        * 1 加载原始回调数据来 cbData.default
        * <p>
        * 2 加载 cbData.key[0]
        * */
        @Expose
        @SerializedName("btnType")
        public Integer btnType;
        /*
        * 1 正常 （背景演示橙色， text 显示白色）
        * <p>
        * 2 灰色 （text 需要显示 隐藏，背景演示#BBBBBB 不可点击）
        * <p>
        * 3 失效 （text 需要显示 暂无分单，背景演示#999999 不可点击）不可点击
        * */
        @Expose
        @SerializedName("btnStyle")
        public int btnStyle;
        @Expose
        @SerializedName("elementStatus")
        public int elementStatus;
        /**
         * 仅仅可用 textBtnData
         */
        @Expose
        @SerializedName("expirationTime")
        public String expirationTime;

        @Expose
        @SerializedName("sdkUrl2B")
        public String sdkUrl2B;

        /**
         * used for 快递到付，忽略
         */
        @Expose
        @SerializedName("cbData")
        public BtnCbData cbData;
    }

    public interface BtnActionCode {
        /**
         * 按钮点击后，看客户端处理{感叹号提示}，但是公用一个{刷新组件}的请求
         */
        String CODE_PROCESS_URGE_ORDER = "process_urge_order";
        /**
         * 订单厂店以及常用语列表
         */
        String CODE_URGE_ORDER_CONSULT = "urge_order_consult";
        /**
         * 订单请用户取消action
         */
        String CODE_URGE_ORDER_CANCEL_ORDER = "urge_order_cancel_order";
    }

    /**
     * default is a Java keyword, so the map field is renamed and the annotation maps it back; its
     * values are untyped, so nested objects arrive as maps and numbers as Double by default.
     */
    public static class BtnCbData implements Serializable {
        @Expose
        @SerializedName("keys")
        public List<String> keys;
        @Expose
        @SerializedName("default")
        public Map<String, Object> defaultX;
    }


    /**
     * RIGHT_UNDER_TITLE is the value to compare rightUnderTitle against. A missing rightUnderTitle
     * key reads as 0, which falls into the other layout.
     */
    public static class OrderData implements Serializable {

        /**
         * 右边信息布局方式，1为布局在标题下，其他为标题右边
         */
        public static final int RIGHT_UNDER_TITLE = 1;

        @Expose
        @SerializedName("style")
        public String style;
        @Expose
        @SerializedName("title")
        public String title;
        @Expose
        @SerializedName("subTitle")
        public String subTitle;
        @Expose
        @SerializedName("rightLine1")
        public String rightLine1;
        @Expose
        @SerializedName("rightLine2")
        public String rightLine2;
        @Expose
        @SerializedName("rightLine3")
        public String rightLine3;
        @Expose
        @SerializedName("sendMessage")
        public String sendMessage;
        @Expose
        @SerializedName("jumpUrl")
        public String jumpUrl;
        /**
         * Goods rows in JSON order; null, not empty, when the key is missing.
         */
        @Expose
        @SerializedName("items")
        public List<OrderGoodsData> items;

        //右边信息布局方式，1为布局在标题下，其他为标题右边
        @Expose
        @SerializedName("rightUnderTitle")
        public int rightUnderTitle;

        //button显示信息
        @Expose
        @SerializedName("btn")
        public BtnData btn;

        /**
         * 1 微信app 物流 0 汇总到app 内显示
         */
        @Expose
        @SerializedName("operationType")
        public int operationType;

    }

    public static class OrderGoodsData implements Serializable {
        @Expose
        @SerializedName("imageUrl")
        public String imageUrl;
        @Expose
        @SerializedName("label")
        public String label;
        @Expose
        @SerializedName("desc")
        public String desc;

        //商品跳转统计信息
        @Expose
        @SerializedName("elementCode")
        public String elementCode;
    }

    /**
     * '''
     * 未领取  0 前端自行处理
     * <p>
     * 已领取  1 自行处理
     * <p>
     * 已抢光  2 自行处理
     * <p>
     * 已过期  3 自行处理
     * <p>
     * 限制领取 4 自行处理
     * <p>
     * '''
     */
    public static class CouponData implements Serializable {

        /**
         * With int fields a missing key reads as 0. That equals COUPON_TYPE_JING, so an absent
         * couponType is indistinguishable from that type, while an absent couponStatus never
         * matches COUPON_STATUS_HAST_GOT.
         */
        public static final int COUPON_TYPE_JING = 0;//京券
        public static final int COUPON_STATUS_HAST_GOT = 1;//已领取

        @Expose
        @SerializedName("encryptedKey")
        public String encryptedKey;
        @Expose
        @SerializedName("roleId")
        public String roleId;
        @Expose
        @SerializedName("couponName")
        public String couponName;
        @Expose
        @SerializedName("couponQuota")
        public String couponQuota;
        @Expose
        @SerializedName("discount")
        public String discount;
        /**
         * Both times are longs taken as sent; a missing key gives 0, and the class does not fix
         * their unit.
         */
        @Expose
        @SerializedName("beginTime")
        public long beginTime;
        @Expose
        @SerializedName("endTime")
        public long endTime;
        @Expose
        @SerializedName("couponStyle")
        public int couponStyle;
        @Expose
        @SerializedName("couponType")
        public int couponType;
        @Expose
        @SerializedName("jumpUrl")
        public String jumpUrl;
        @Expose
        @SerializedName("couponTagName")
        public String couponTagName;
        @Expose
        @SerializedName("couponCategoryImg")
        public String couponCategoryImg;
        @Expose
        @SerializedName("couponStatus")
        public int couponStatus;
        @Expose
        @SerializedName("trackData")
        public CouponTrackData trackData;
    }

    /**
     * Every tracking field is a string, including numeric-looking ones such as couponSource and
     * platformid, so a value like "3" must be compared as text.
     */
    public static class CouponTrackData implements Serializable {

        @Expose
        @SerializedName("batchId")
        public String batchId;
        @Expose
        @SerializedName("appid")
        public String appid;
        @Expose
        @SerializedName("channelDetail")
        public String channelDetail;
        @Expose
        @SerializedName("channel")
        public String channel;
        @Expose
        @SerializedName("biinfo")
        public String biinfo;
        @Expose
        @SerializedName("skus")
        public String skus;
        @Expose
        @SerializedName("getType")
        public String getType;
        // bi内部各个推广领取点位	1:弹窗,2:挂件,3:列表
        @Expose
        @SerializedName("couponSource")
        public String couponSource;
        @Expose
        @SerializedName("couponSourceDetail")
        public String couponSourceDetail;
        /**
         * android 3
         * ios 1
         * 小程序 80
         * wap 4
         * **/
        @Expose
        @SerializedName("platformid")
        public String platformid;
        @Expose
        @SerializedName("subChannel")
        public String subChannel;
    }

    public static class InfoListData implements Serializable {
        @Expose
        @SerializedName("title")
        public String title;
        @Expose
        @SerializedName("content")
        public String content;
        @Expose
        @SerializedName("contentToB")
        public String contentToB;
    }


    /**
     * Colours and texts are strings as sent, with no parsing here; a malformed colour passes
     * through unchanged.
     */
    public static class LogisticsData implements Serializable {
        @Expose
        @SerializedName("lineColor")
        public String lineColor;
        @Expose
        @SerializedName("nodeDesc")
        public String nodeDesc;
        @Expose
        @SerializedName("nodeDescColor")
        public String nodeDescColor;
        @Expose
        @SerializedName("nodeIcon")
        public String nodeIcon;
        @Expose
        @SerializedName("nodeName")
        public String nodeName;
        @Expose
        @SerializedName("nodeNameColor")
        public String nodeNameColor;
        @Expose
        @SerializedName("nodeTip")
        public String nodeTip;
    }

    public static class HorizontalLogisticsData implements Serializable {
        @Expose
        @SerializedName("leftLineColor")
        public String leftLineColor;
        @Expose
        @SerializedName("nodeName")
        public String nodeName;
        @Expose
        @SerializedName("nodeTextColor")
        public String nodeTextColor;
        @Expose
        @SerializedName("nodeIcon")
        public String nodeIcon;
        @Expose
        @SerializedName("rightLineColor")
        public String rightLineColor;
    }

    /**
     * With source retention the annotation itself is dropped at compile time. Its int members are
     * implicitly static final constants, still reachable as ActionResultType.REPLACE_MODULE and
     * the like, and they are the values meant for ActionResult.actionResultType.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionResultType {
        int REPLACE_MODULE = 1;
        int REPLACE_BUTTON_STATUS = 2;
        int REPLACE_TPL_DATA = 3;
    }

    public static class ActionResult implements Serializable {
        /**
         * A missing actionResultType reads as 0, which matches none of the three ActionResultType
         * values.
         */
        @Expose
        @SerializedName("actionResultType")
        public int actionResultType;
        @Expose
        @SerializedName("actionResultData")
        public ActionResultData actionResultData;

        public static class ActionResultData implements Serializable {

            /**
             * sortType defaults to 0 when the key is absent.
             */
            @Expose
            @SerializedName("sortType")
            public int sortType;

            /**
             * map的类型为 {"turn": "replace"},     针对ActionResultType.REPLACE_MODULE
             * map的类型为 {"btnStatus": "1"},     针对ActionResultType.REPLACE_BUTTON_STATUS
             * map的类型为 当前消息数据引用       ActionResultType.REPLACE_TPL_DATA
             */
            @Expose
            @SerializedName("dataByOthersClick")
            public Map dataByOthersClick;

            /**
             * A raw Map like dataByOthersClick, so its entries are unchecked: keys and values come
             * back as Gson's generic types and need casts when read.
             */
            @Expose
            @SerializedName("dataBySelfClick")
            public Map dataBySelfClick;
        }
    }

    public static class WareData implements Serializable {
        @Expose
        @SerializedName("style")
        public String style;
        @Expose
        @SerializedName("items")
        public List<WareItemData> items;
    }

    public static class WareItemData implements Serializable {
        @Expose
        @SerializedName("wareImgLabel")
        public String wareImgLabel;
        @Expose
        @SerializedName("wareId")
        public String wareId;
        @Expose
        @SerializedName("wareName")
        public String wareName;
        @Expose
        @SerializedName("wareDesc")
        public String wareDesc;
        /**
         * wareUrlType
         * 1 3C页面
         * 2 电子书
         * 3 大全页
         * 4 影视娱乐
         * */
        @Expose
        @SerializedName("wareUrlType")
        public Integer wareUrlType;
        @Expose
        @SerializedName("extra")
        public String extra;
        @Expose
        @SerializedName("price")
        public String price;
        @Expose
        @SerializedName("priceTextColor")
        public String priceTextColor;
        /**
         * 采购价格
         */
        @Expose
        @SerializedName("purchasePrice")
        public String purchasePrice;
        @Expose
        @SerializedName("wareImgUrl")
        public String wareImgUrl;
        @Expose
        @SerializedName("wareLabels")
        public List<WareLabelsData> wareLabels;
        @Expose
        @SerializedName("wareUrl")
        public String wareUrl;
        @Expose
        @SerializedName("actionCode")
        public String actionCode;

        //按钮显示信息
        @Expose
        @SerializedName("btn")
        public BtnData btn;
        @Expose
        @SerializedName("cbData")
        public BtnCbData cbData;

        /**
         * Not annotated, so it has no JSON key of its own. The initializer sets true whenever the
         * object is built through its no-arg constructor, which Gson uses when one exists, so the
         * value stays true after decoding unless the Gson setup reads unannotated fields and the
         * JSON names it.
         */
        public boolean isShowPrice = true;
    }

    public static class WareLabelsData implements Serializable {
        @Expose
        @SerializedName("text")
        public WareLabelTextData text;
        @Expose
        @SerializedName("img")
        public WareLabelImgData img;
    }

    public static class WareLabelImgData implements Serializable {
        @Expose
        @SerializedName("url")
        public String url;
        /**
         * Integer rather than int, so a label with no width or height stays null instead of 0,
         * unlike ImageData, whose int sizes read 0 when absent.
         */
        @Expose
        @SerializedName("width")
        public Integer width;
        @Expose
        @SerializedName("height")
        public Integer height;
    }

    public static class WareLabelTextData implements Serializable {
        @Expose
        @SerializedName("labelName")
        public String labelName;
        @Expose
        @SerializedName("textColor")
        public String textColor;
        @Expose
        @SerializedName("stroke")
        public WareLabelTextStrokeData stroke;
    }

    /**
     * Shared by WareLabelTextData and FlowInfoLabelData, so a change here alters both label kinds.
     */
    public static class WareLabelTextStrokeData implements Serializable {
        @Expose
        @SerializedName("color")
        public String color;
        @Expose
        @SerializedName("width")
        public Integer width;
        @Expose
        @SerializedName("cornor")
        public Integer cornor;
    }

    public static class MenuData implements Serializable {
        @Expose
        @SerializedName("menuIcon")
        public String menuIcon;
        @Expose
        @SerializedName("menuText")
        public String menuText;
        @Expose
        @SerializedName("jumpUrl")
        public String jumpUrl;
        @Expose
        @SerializedName("actionCode")
        public String actionCode;
        @Expose
        @SerializedName("textColor")
        public String textColor;
        @Expose
        @SerializedName("menuType")
        public int menuType;
        /**
         * The Java name differs from the JSON key expiration, and the annotation binds them.
         * Renaming the field leaves decoding intact, but changing the key string does not.
         */
        @Expose
        @SerializedName("expiration")
        public ExpirationData expirationData;
    }

    public static class ExpirationData implements Serializable {
        @Expose
        @SerializedName("expirationOptions")
        public int expirationOptions;
        @Expose
        @SerializedName("expirationTime")
        public String expirationTime;
        @Expose
        @SerializedName("expirationToast")
        public String expirationToast;
    }

    /**
     * The three statuses are distinct single bits, 32, 16 and 8. If elementStatus combines them, a
     * bitwise AND reads each one; for example, 40 & 32 = 32 and 40 & 16 = 0.
     */
    public static class OptionData implements Serializable {
        //选中状态
        public static final int OPTION_STATUS_CHOSEN = 32;
        //不可用
        public static final int OPTION_STATUS_INVALID = 16;
        //置灰
        public static final int OPTION_STATUS_GREY = 8;

        @Expose
        @SerializedName("optionName")
        public String optionName;
        @Expose
        @SerializedName("optionType")
        public int optionType;
        @Expose
        @SerializedName("actionCode")
        public String actionCode;
        @Expose
        @SerializedName("cbData")
        public BtnCbData cbData;
        /**
         * Same ExpirationData shape and same expiration key as MenuData.
         */
        @Expose
        @SerializedName("expiration")
        public ExpirationData expirationData;
        @Expose
        @SerializedName("elementStatus")
        public int elementStatus;
    }

    public static class FlowInfoData implements Serializable {
        @Expose
        @SerializedName("end")
        public String end;
        @Expose
        @SerializedName("start")
        public String start;
        @Expose
        @SerializedName("icon")
        public String icon;
        @Expose
        @SerializedName("bgImg")
        public String bgImg;
        /**
         * Bound to the JSON key label despite the field name.
         */
        @Expose
        @SerializedName("label")
        public FlowInfoLabelData flowInfoLabelData;
    }

    public static class FlowInfoLabelData implements Serializable {
        @Expose
        @SerializedName("bgColor")
        public String bgColor;
        @Expose
        @SerializedName("labelText")
        public String labelText;
        @Expose
        @SerializedName("labelColor")
        public String labelColor;
        @Expose
        @SerializedName("stroke")
        public WareLabelTextStrokeData stroke;
    }

    public static class EmphaticData implements Serializable {
        @Expose
        @SerializedName("title")
        public String title;
        @Expose
        @SerializedName("subTitle")
        public String subTitle;
        @Expose
        @SerializedName("emphaticContentLeft")
        public String emphaticContentLeft;
        @Expose
        @SerializedName("emphaticContentMiddle")
        public String emphaticContentMiddle;
        @Expose
        @SerializedName("emphaticContentRight")
        public String emphaticContentRight;
        @Expose
        @SerializedName("jumpUrl")
        public String jumpUrl;

        /**
         * TextUtils.isEmpty is true for null or a zero-length string, so this returns true when
         * subTitle and all three emphatic parts are missing or empty. The title itself is not
         * checked, and a single space in any part makes the result false.
         */
        public boolean onlyHasTitle() {
            return TextUtils.isEmpty(subTitle) && TextUtils.isEmpty(emphaticContentLeft)
                    && TextUtils.isEmpty(emphaticContentMiddle) && TextUtils.isEmpty(emphaticContentRight);
        }
    }

    public static class ImageTextData implements Serializable {
        @Expose
        @SerializedName("title")
        public String title;
        @Expose
        @SerializedName("subTitle")
        public String subTitle;

        @Expose
        @SerializedName("imgUrl")
        public String imgUrl;
        @Expose
        @SerializedName("btn")
        public ImgTextBtnData btn;
    }

    /**
     * Adds only an icon to the inherited BtnData fields.
     */
    public static class ImgTextBtnData extends BtnData implements Serializable {
        @Expose
        @SerializedName("btnIcon")
        public String btnIcon;
    }

    public static class ImageData implements Serializable {
        @Expose
        @SerializedName("imageUrl")
        public String imageUrl;
        @Expose
        @SerializedName("width")
        public int width;
        @Expose
        @SerializedName("height")
        public int height;
        @Expose
        @SerializedName("jumpUrl")
        public String jumpUrl;
    }

    /**
     * A text button that inherits every BtnData field, including expirationTime, which the note on
     * BtnData limits to this shape.
     */
    public static class TextBtnData extends BtnData implements Serializable {
        @Expose
        @SerializedName("title")
        public String title;
        @Expose
        @SerializedName("subTitle")
        public String subTitle;

        @Expose
        @SerializedName("bgImgUrl")
        public String bgImgUrl;

        @Expose
        @SerializedName("titleIconUrl")
        public String titleIconUrl;

        @Expose
        @SerializedName("guide")
        public String guide;

        /**
         * Only this button subclass carries an ActionResult, and it is null when the key is
         * absent.
         */
        @Expose
        @SerializedName("actionResult")
        public ActionResult actionResult;
    }
}
