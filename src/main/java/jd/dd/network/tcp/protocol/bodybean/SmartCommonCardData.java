/*
 * Models the template of a smart card event as plain beans that Gson can fill from a JSON body
 * shaped like the sample in the class comment. The top-level object holds one tplData. That object
 * groups header and tail captions, an image, top and bottom text blocks, three lists of buttons
 * and a list of wares. No field carries @SerializedName, so each JSON key must match the Java
 * field name exactly, including case. The BUTTON_TYPE constants give the meaning of a Button's
 * btnType. All nested types are Serializable, so a parsed card can be handed on whole.
 */
package jd.dd.network.tcp.protocol.bodybean;

import java.io.Serializable;
import java.util.List;

/**
 * 智能卡片事件
 */
public class SmartCommonCardData implements Serializable {
    //按钮类型
    //跳转URL
    public static final int BUTTON_TYPE_URL = 1;
    //事件
    public static final int BUTTON_TYPE_EVENT = 2;
    //两者
    public static final int BUTTON_TYPE_URL_AND_EVENT = 3;
    /**
     * {
     "tplData": {
     "btns": [
     {
     "actionCode": "180614_smart_order_yes",
     "btnText": "是",
     "btnType": 2,
     "btnUrl": "",
     "extra": "",
     "userPin": ""
     },
     {
     "actionCode": "180614_smart_order_no",
     "btnText": "否",
     "btnType": 2,
     "btnUrl": "",
     "extra": "",
     "userPin": ""
     }
     ],
     "btnsB": [ ],
     "btnsC": [ ],
     "comments": "您购买的这个商品质量很差，请重新再购买一个",
     "head": {
     "imagePath": "",
     "title": "智能卡片"
     },
     "image": {
     "imagePath": "",
     "imageUrl": ""
     },
     "tail": {
     "imagePath": "",
     "title": "选中尾巴，该收藏了"
     },
     "textBottom": {
     "message": "您购买的这个商品，以下是您购买商品，请查收",
     "title": "商品名称"
     },
     "textTop": {
     "message": "来自：智能卡片",
     "title": "尊敬的客户:"
     },
     "wares": [
     {
     "imagePath": "",
     "line2Left": "$100.00",
     "line2Right": "￼x2",
     "line3": "黑色/L",
     "wareId": "",
     "wareName": "i7 5600",
     "wareUrl": "",
     "wareUrlType": ""
     }
     ]
     }
     }
     */


    private tplData tplData;

    /**
     * Returns null when the body had no "tplData" key. Every nested getter below follows the same
     * rule for its own key.
     */
    public tplData getTplData() {
        return tplData;
    }

    /**
     * Replaces the whole card template; the nested objects are shared, not copied.
     */
    public void setTplData(tplData tplData) {
        this.tplData = tplData;
    }

    /**
     * The type name is the same as the outer field name. Java keeps types and fields in separate
     * namespaces, so "tplData tplData" compiles, and Gson still reads the "tplData" key.
     */
    public static class tplData implements Serializable {

        private String comments;
        /**
         * head and tail both reuse HeadOrTail, so a change to that type's fields alters the
         * mapping of both keys at once.
         */
        private HeadOrTail head;
        private Image image;
        private HeadOrTail tail;
        /**
         * textTop and textBottom both reuse Text, each with a title and a message.
         */
        private Text textBottom;
        private Text textTop;
        /**
         * Three separate lists map the keys btns, btnsB and btnsC. The sample fills only btns,
         * with two buttons, and sends btnsB and btnsC as empty arrays, so readers must accept both
         * null and empty lists.
         */
        private List<Button> btns;
        private List<Button> btnsB;
        private List<Button> btnsC;
        /**
         * There is one entry per ware row; the sample carries one entry.
         */
        private List<Wares> wares;

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public HeadOrTail getHead() {
            return head;
        }

        public void setHead(HeadOrTail head) {
            this.head = head;
        }

        public Image getImage() {
            return image;
        }

        public void setImage(Image image) {
            this.image = image;
        }

        public HeadOrTail getTail() {
            return tail;
        }

        public void setTail(HeadOrTail tail) {
            this.tail = tail;
        }

        public Text getTextBottom() {
            return textBottom;
        }

        public void setTextBottom(Text textBottom) {
            this.textBottom = textBottom;
        }

        public Text getTextTop() {
            return textTop;
        }

        public void setTextTop(Text textTop) {
            this.textTop = textTop;
        }

        /**
         * Returns the stored list itself, so changes made through it show up in this bean.
         */
        public List<Button> getBtns() {
            return btns;
        }

        public void setBtns(List<Button> btns) {
            this.btns = btns;
        }

        public List<Button> getBtnsB() {
            return btnsB;
        }

        public void setBtnsB(List<Button> btnsB) {
            this.btnsB = btnsB;
        }

        public List<Button> getBtnsC() {
            return btnsC;
        }

        public void setBtnsC(List<Button> btnsC) {
            this.btnsC = btnsC;
        }

        public List<Wares> getWares() {
            return wares;
        }

        public void setWares(List<Wares> wares) {
            this.wares = wares;
        }

        /**
         * Used for both head and tail. In the sample, imagePath is an empty string rather than
         * absent.
         */
        public static class HeadOrTail implements Serializable {

            private String imagePath;
            private String title;

            public String getImagePath() {
                return imagePath;
            }

            public void setImagePath(String imagePath) {
                this.imagePath = imagePath;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Holds both imagePath and imageUrl. The sample sends both as empty strings, so a null
         * check alone will not catch a card without an image.
         */
        public static class Image implements Serializable{

            private String imagePath;
            private String imageUrl;

            public String getImagePath() {
                return imagePath;
            }

            public void setImagePath(String imagePath) {
                this.imagePath = imagePath;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }
        }


        /**
         * Shared by textTop and textBottom. In the sample, title and message are both filled for
         * each block.
         */
        public static class Text implements Serializable{

            private String message;
            private String title;

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }


        /**
         * Represents one button. Per the comments on the BUTTON_TYPE constants, btnType 1 means a
         * URL jump, 2 an event and 3 both. This decides which of btnUrl and actionCode apply. In
         * the sample, both buttons are of type 2, with an actionCode and an empty btnUrl.
         */
        public static class Button implements Serializable{

            private String actionCode;
            private String btnText;
            /**
             * btnType is a primitive int, so a button without "btnType" reads as 0, which matches
             * none of the three BUTTON_TYPE constants.
             */
            private int btnType;
            private String btnUrl;
            private String extra;
            private String userPin;
            /**
             * An optional nested object. It does not appear in the sample, so it stays null there.
             */
            private cbData cbData;


            public String getActionCode() {
                return actionCode;
            }

            public void setActionCode(String actionCode) {
                this.actionCode = actionCode;
            }

            public String getBtnText() {
                return btnText;
            }

            public void setBtnText(String btnText) {
                this.btnText = btnText;
            }

            public int getBtnType() {
                return btnType;
            }

            public void setBtnType(int btnType) {
                this.btnType = btnType;
            }

            public String getBtnUrl() {
                return btnUrl;
            }

            public void setBtnUrl(String btnUrl) {
                this.btnUrl = btnUrl;
            }

            public String getExtra() {
                return extra;
            }

            public void setExtra(String extra) {
                this.extra = extra;
            }

            public String getUserPin() {
                return userPin;
            }

            public void setUserPin(String userPin) {
                this.userPin = userPin;
            }

            public cbData getCbData() {
                return cbData;
            }

            public void setCbData(cbData cbData) {
                this.cbData = cbData;
            }
        }

        /**
         * The lowercase type name is reused as the field name in Button, following the same
         * pattern as tplData. It carries only a list of keys, which is null when absent.
         */
        public static class cbData implements Serializable{
            private List<String> keys;

            public List<String> getKeys() {
                return keys;
            }

            public void setKeys(List<String> keys) {
                this.keys = keys;
            }
        }

        /**
         * Every field is a string, including wareId and the price and quantity lines, so no number
         * parsing happens during mapping. In the sample, line2Left holds a price text, line2Right
         * a quantity text and line3 a colour and size text.
         */
        public static class Wares implements Serializable{

            private String imagePath;
            private String line2Left;
            private String line2Right;
            private String line3;
            private String wareId;
            private String wareName;
            private String wareUrl;
            /**
             * Kept as a string, so the sample's empty value is read as-is.
             */
            private String wareUrlType;

            public String getImagePath() {
                return imagePath;
            }

            public void setImagePath(String imagePath) {
                this.imagePath = imagePath;
            }

            public String getLine2Left() {
                return line2Left;
            }

            public void setLine2Left(String line2Left) {
                this.line2Left = line2Left;
            }

            public String getLine2Right() {
                return line2Right;
            }

            public void setLine2Right(String line2Right) {
                this.line2Right = line2Right;
            }

            public String getLine3() {
                return line3;
            }

            public void setLine3(String line3) {
                this.line3 = line3;
            }

            public String getWareId() {
                return wareId;
            }

            public void setWareId(String wareId) {
                this.wareId = wareId;
            }

            public String getWareName() {
                return wareName;
            }

            public void setWareName(String wareName) {
                this.wareName = wareName;
            }

            public String getWareUrl() {
                return wareUrl;
            }

            public void setWareUrl(String wareUrl) {
                this.wareUrl = wareUrl;
            }

            public String getWareUrlType() {
                return wareUrlType;
            }

            public void setWareUrlType(String wareUrlType) {
                this.wareUrlType = wareUrlType;
            }
        }
    }
}
