package jd.dd.network.tcp.protocol.bodybean;

import java.io.Serializable;

/**
 * One template of a consulting card's _data (written from the rows that read it): portalData.card
 * with the card's labels (tlLable top-left, trLable top-right, blLabel bottom-left), its main
 * picture and title and the link the customer opens (linkAction.customer_web.content). A card with
 * a top-left label is an order, one without is a product.
 */
public class TemplateData implements Serializable {

    private PortalData portalData;

    public PortalData getPortalData() {
        return portalData;
    }

    public static class PortalData implements Serializable {
        private Card card;

        public Card getCard() {
            return card;
        }
    }

    public static class Card implements Serializable {
        private String tlLable;
        private String trLable;
        private String blLabel;
        private String mainImg;
        private String mainTitle;
        private LinkAction linkAction;

        public String gettlLable() {
            return tlLable;
        }

        public String gettrLable() {
            return trLable;
        }

        public String getblLabel() {
            return blLabel;
        }

        public String getMainImg() {
            return mainImg;
        }

        public String getMainTitle() {
            return mainTitle;
        }

        public LinkAction getLinkAction() {
            return linkAction;
        }
    }

    public static class LinkAction implements Serializable {
        private Link customer_web;

        public Link getCustomer_web() {
            return customer_web;
        }
    }

    public static class Link implements Serializable {
        private String content;

        public String getContent() {
            return content;
        }
    }
}
