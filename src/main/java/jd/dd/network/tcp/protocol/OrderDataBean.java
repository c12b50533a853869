package jd.dd.network.tcp.protocol;

import java.io.Serializable;

/**
 * The data of an order card message (a chat message's _data): the card that the portal shows,
 * with its picture, title, price label, the order it refers to and its links.
 */
public class OrderDataBean implements Serializable {

    private PortalDataBean portalData;

    public PortalDataBean getPortalData() {
        return portalData;
    }

    public static class PortalDataBean implements Serializable {

        private CardBean card;

        public CardBean getCard() {
            return card;
        }

        public static class CardBean implements Serializable {

            private String mainImg;
            private String mainTitle;
            private String blLabel;
            private String trLable;
            private String referenceId;
            private int detailCard;
            private LinkActionBean linkAction;

            public String getMainImg() {
                return mainImg;
            }

            public String getMainTitle() {
                return mainTitle;
            }

            public String getBlLabel() {
                return blLabel;
            }

            public String getTrLable() {
                return trLable;
            }

            public String getReferenceId() {
                return referenceId;
            }

            /**
             * The card's action type, which the flavor tells an order card by.
             */
            public int getDetailCard() {
                return detailCard;
            }

            public LinkActionBean getLinkAction() {
                return linkAction;
            }

            public static class LinkActionBean implements Serializable {

                private LinkBean customer_m;
                private LinkBean customer_web;

                public LinkBean getCustomer_m() {
                    return customer_m;
                }

                public LinkBean getCustomer_web() {
                    return customer_web;
                }

                public static class LinkBean implements Serializable {

                    private String content;

                    public String getContent() {
                        return content;
                    }
                }
            }
        }
    }
}
