/*
 * Holds the detail of a single order as Gson reads it from a JSON response. The outer fields carry
 * order-wide values such as status, address, contact, prices and flags, and the nested static
 * classes carry the sub-objects and list items those fields point to. Each @SerializedName string
 * fixes the JSON key, so a Java field can be renamed freely, but changing the annotation changes
 * which key is read. Every nested type declared here implements Serializable so the object graph
 * can pass through Java serialization, and a new field of a non-Serializable type would make that
 * throw NotSerializableException.
 */
package jd.dd.network.http.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Keys absent from the JSON leave object and list fields null. For primitive fields, a missing
 * key, a JSON null and an explicit 0 or false all read the same, so code that branches on them
 * treats "not sent" as the zero case.
 */
public class TOrderDetailColor implements Serializable{

    public static class OrderCardStateVO implements Serializable{
        @SerializedName("reason")
        @Expose
        public String   reason;
        @SerializedName("sendCode")
        @Expose
        public int   sendCode;
    }
    public static class OrderDiscountVO implements Serializable{
        @SerializedName("discountType")
        @Expose
        public String   discountType;
        /**
         * The annotation string, not the Java field name, must match the server's key. The amount
         * stays a String, so it is kept as the server's text and not parsed as a number.
         */
        @SerializedName("disountAmount")
        @Expose
        public String   disountAmount;
    }
    /**
     * Read through invoiceInfo. It holds both an int ivc_State and a String ivcStateName, and only
     * the int is suited to comparisons.
     */
    public static class DdOrderInvoiceVO implements Serializable{
        @SerializedName("invoiceCode")
        @Expose
        public String   invoiceCode;
        @SerializedName("invoiceTitle")
        @Expose
        public String   invoiceTitle;
        @SerializedName("ivc_State")
        @Expose
        public int   ivc_State;
        @SerializedName("ivcStateName")
        @Expose
        public String   ivcStateName;
        @SerializedName("ivc_Spcont")
        @Expose
        public String   ivc_Spcont;
        @SerializedName("companyName")
        @Expose
        public String   companyName;
        @SerializedName("ivcType")
        @Expose
        public int   ivcType;
        /**
         * Unlike ivcType, this type code is a String, so it must be compared with equals rather
         * than ==.
         */
        @SerializedName("ivcTitleType")
        @Expose
        public String   ivcTitleType;
        @SerializedName("idInvoiceTypeName")
        @Expose
        public String   idInvoiceTypeName;
    }
    /**
     * Here orderId is a long, while the outer orderId is a String, so comparing the two needs a
     * conversion.
     */
    public static class OrderDispatchVO implements Serializable{
        @SerializedName("orderId")
        @Expose
        public  long  orderId;
        @SerializedName("wareId")
        @Expose
        public String   wareId;
        @SerializedName("wareName")
        @Expose
        public String   wareName;
        @SerializedName("orderNo")
        @Expose
        public String   orderNo;
        @SerializedName("statusName")
        @Expose
        public String   statusName;
        @SerializedName("websiteName")
        @Expose
        public String  websiteName;
        @SerializedName("websiteTel")
        @Expose
        public String  websiteTel;
        @SerializedName("typeName")
        @Expose
        public String  typeName;
        @SerializedName("trackDto")
        @Expose
        public TrackBasicVO  trackDto;
        /**
         * expectDate, finishDate and reservationDate are plain strings, so no date parsing happens
         * during deserialization and any format the server sends is accepted.
         */
        @SerializedName("expectDate")
        @Expose
        public String  expectDate;
        @SerializedName("finishDate")
        @Expose
        public String  finishDate;
        @SerializedName("reservationDate")
        @Expose
        public String  reservationDate;

    }
    public static class  TrackDetailVO implements Serializable{
        @SerializedName("dt")
        @Expose
        public String   dt;
        @SerializedName("content")
        @Expose
        public String   content;
    }
    /**
     * Shared tracking shape used by three fields: the order-level trackDto,
     * OrderDispatchVO.trackDto and invoiceLogisticsInfo. A change here alters all three.
     */
    public static class TrackBasicVO implements Serializable{
        @SerializedName("type")
        @Expose
        public  int  type;
        @SerializedName("tracker")
        @Expose
        public String  tracker;
        @SerializedName("trackNum")
        @Expose
        public String   trackNum;
        @SerializedName("estimateArriveTime")
        @Expose
        public String   estimateArriveTime;
        /**
         * Null rather than empty when the key is absent, so iterating it needs a null check. Each
         * TrackDetailVO holds its time dt as text, so ordering entries by time requires parsing it
         * first.
         */
        @SerializedName("info")
        @Expose
        public List<TrackDetailVO> info;
    }
    /**
     * Read through providerOrderRemark. Its id is a long, while orderId and venderId are Strings
     * and both times are text rather than Date.
     */
    public static class SupplierOrderRemarkVO implements Serializable{
        @SerializedName("id")
        @Expose
        public  long  id;
        @SerializedName("venderId")
        @Expose
        public String   venderId;
        @SerializedName("orderId")
        @Expose
        public String   orderId;
        @SerializedName("content")
        @Expose
        public String   content;
        @SerializedName("createPin")
        @Expose
        public String   createPin;
        @SerializedName("createTime")
        @Expose
        public String   createTime;
        @SerializedName("lastUpdatePin")
        @Expose
        public String   lastUpdatePin;
        @SerializedName("lastUpdateTime")
        @Expose
        public String   lastUpdateTime;
        @SerializedName("activeFlag")
        @Expose
        public boolean  activeFlag;
        @SerializedName("waiterPin")
        @Expose
        public String   waiterPin;
    }
    /**
     * Element of OrderBankDetailVO.receivableDetails. createTime is a Date, so it is parsed by
     * whatever date handling the Gson instance is configured with, and a value that handling
     * cannot parse makes deserialization fail. createTimeStr is a separate text field that needs
     * no parsing.
     */
    public static  class ReceivableDetailVO implements Serializable{
        @SerializedName("receivableType")
        @Expose
        public  int  receivableType;
        @SerializedName("receivableTypeName")
        @Expose
        public String   receivableTypeName;
        @SerializedName("createTime")
        @Expose
        public Date   createTime;
        @SerializedName("createTimeStr")
        @Expose
        public String   createTimeStr;
        /**
         * Gson reads a JSON number or a numeric string straight into BigDecimal without going
         * through double, so the amount keeps exactly the digits sent.
         */
        @SerializedName("amount")
        @Expose
        public BigDecimal amount;
        @SerializedName("receivableId")
        @Expose
        public String   receivableId;
        @SerializedName("dataType")
        @Expose
        public int   dataType;

    }
    /**
     * Element of OrderBankDetailVO.payDiscounts. payTime follows the same Date parsing rules as
     * ReceivableDetailVO.createTime, and orderId is a long while parentOrderId is a String.
     */
    public static class PayDiscountDetailVO implements Serializable{
        @SerializedName("orderId")
        @Expose
        public  long  orderId;
        @SerializedName("payEnum")
        @Expose
        public int   payEnum;
        @SerializedName("payTypeName")
        @Expose
        public String   payTypeName;
        @SerializedName("payMoney")
        @Expose
        public BigDecimal   payMoney;
        @SerializedName("currency")
        @Expose
        public int  currency;
        @SerializedName("currencyName")
        @Expose
        public String  currencyName;
        @SerializedName("payTime")
        @Expose
        public Date  payTime;
        @SerializedName("parentOrderId")
        @Expose
        public String   parentOrderId;
        @SerializedName("pin")
        @Expose
        public String   pin;
        @SerializedName("payId")
        @Expose
        public String   payId;
        @SerializedName("businessNo")
        @Expose
        public String   businessNo;
        @SerializedName("businessType")
        @Expose
        public int   businessType;
        @SerializedName("payType")
        @Expose
        public int   payType;
    }
    /**
     * Money breakdown read through orderBankDetailDTO. Its six amount fields are BigDecimal, so
     * sums should use add and subtract rather than double arithmetic. Both lists are null when the
     * key is absent.
     */
    public static class OrderBankDetailVO implements Serializable{
        @SerializedName("totalPrice")
        @Expose
        public BigDecimal  totalPrice;
        @SerializedName("payDiscount")
        @Expose
        public BigDecimal   payDiscount;
        @SerializedName("discount")
        @Expose
        public BigDecimal   discount;
        @SerializedName("totalDiscount")
        @Expose
        public BigDecimal   totalDiscount;
        @SerializedName("paidIn")
        @Expose
        public BigDecimal   paidIn;
        @SerializedName("orderBankStatus")
        @Expose
        public int   orderBankStatus;
        @SerializedName("confirmStatus")
        @Expose
        public int   confirmStatus;
        @SerializedName("orderDueType")
        @Expose
        public int   orderDueType;
        @SerializedName("receivableDetails")
        @Expose
        public List<ReceivableDetailVO>   receivableDetails;
        @SerializedName("receivablePrice")
        @Expose
        public BigDecimal   receivablePrice;
        @SerializedName("payDiscounts")
        @Expose
        public List<PayDiscountDetailVO>   payDiscounts;
    }
    /**
     * Element of orderProductDtos. Its prices, such as price3 and pricePro, are Strings and need
     * converting before any arithmetic.
     */
    public static class ProductVO implements Serializable{
        @SerializedName("itemNum")
        @Expose
        public String  itemNum;
        @SerializedName("skuId")
        @Expose
        public String   skuId;
        @SerializedName("pid")
        @Expose
        public String  pid;
        @SerializedName("url")
        @Expose
        public String   url;
        @SerializedName("imgurl")
        @Expose
        public String   imgurl;
        @SerializedName("snapshotUrl")
        @Expose
        public String   snapshotUrl;
        @SerializedName("name")
        @Expose
        public String  name;
        @SerializedName("isGift")
        @Expose
        public boolean isGift;
        @SerializedName("color")
        @Expose
        public String  color;
        @SerializedName("productTagName")
        @Expose
        public String  productTagName;
        @SerializedName("price3")
        @Expose
        public String  price3;
        @SerializedName("pricePro")
        @Expose
        public String  pricePro;
        @SerializedName("instructionUrl")
        @Expose
        public String  instructionUrl;
        @SerializedName("goodsMicroTransferVO")
        @Expose
        public GoodsMicroTransferVO  goodsMicroTransferVO;
        /**
         * This is an int rather than a boolean, so checks must compare it with a value, and a
         * missing key reads as 0.
         */
        @SerializedName("canApplyPricePro")
        @Expose
        public int  canApplyPricePro;
    }
    public static class GoodsMicroTransferVO implements Serializable{
        @SerializedName("show")
        @Expose
        public  int  show;
        @SerializedName("notSupportMessage")
        @Expose
        public String   notSupportMessage;
    }
    /**
     * Because Gson reads a JSON number into a String field as its text, this orderId accepts
     * either form from the server.
     */
    @SerializedName("orderId")
    @Expose
    public String  orderId;
    @SerializedName("status")
    @Expose
    public String   status;
    @SerializedName("statusCode")
    @Expose
    public int   statusCode;
    @SerializedName("time")
    @Expose
    public String  time;
    /**
     * The four region ids are ints, so a missing key yields 0 rather than null.
     */
    @SerializedName("provinceId")
    @Expose
    public int   provinceId;
    @SerializedName("cityId")
    @Expose
    public int   cityId;
    @SerializedName("countyId")
    @Expose
    public int   countyId;
    @SerializedName("townId")
    @Expose
    public int   townId;
    @SerializedName("detailAddr")
    @Expose
    public String   detailAddr;
    @SerializedName("address")
    @Expose
    public String   address;
    @SerializedName("company")
    @Expose
    public String   company;
    @SerializedName("customer")
    @Expose
    public String  customer;
    @SerializedName("tel")
    @Expose
    public String   tel;
    /**
     * orderPrice, freight, discount and price are Strings at this level, while OrderBankDetailVO
     * holds BigDecimal amounts. Totals that mix the two need an explicit conversion.
     */
    @SerializedName("orderPrice")
    @Expose
    public String   orderPrice;
    @SerializedName("freight")
    @Expose
    public String  freight;
    @SerializedName("orderType")
    @Expose
    public int   orderType;
    @SerializedName("payType")
    @Expose
    public String  payType;
    @SerializedName("leaveWords")
    @Expose
    public String   leaveWords;
    @SerializedName("shipmentType")
    @Expose
    public String   shipmentType;
    @SerializedName("providerCode")
    @Expose
    public String   providerCode;
    @SerializedName("discount")
    @Expose
    public String    discount;
    @SerializedName("discountDetails")
    @Expose
    public List<OrderDiscountVO>   discountDetails;
    @SerializedName("remark")
    @Expose
    public String   remark;
    @SerializedName("price")
    @Expose
    public String   price;
    @SerializedName("payDate")
    @Expose
    public String   payDate;
    @SerializedName("fold")
    @Expose
    public boolean  fold;
    @SerializedName("invoiceInfo")
    @Expose
    public DdOrderInvoiceVO  invoiceInfo;
    /**
     * allNum is read separately from the server and is not computed from the size of this list.
     */
    @SerializedName("orderProductDtos")
    @Expose
    public List<ProductVO>  orderProductDtos;
    @SerializedName("trackDto")
    @Expose
    public TrackBasicVO  trackDto;
    @SerializedName("orderBankDetailDTO")
    @Expose
    public OrderBankDetailVO   orderBankDetailDTO;
    @SerializedName("allNum")
    @Expose
    public int   allNum;
    @SerializedName("modifyAddrStatus")
    @Expose
    public int   modifyAddrStatus;
    @SerializedName("presale")
    @Expose
    public boolean  presale;
    @SerializedName("giftGivingSecrecy")
    @Expose
    public String   giftGivingSecrecy;
    @SerializedName("invoiceTypeName")
    @Expose
    public String  invoiceTypeName;
    @SerializedName("flag")
    @Expose
    public int   flag;
    @SerializedName("expressNumber")
    @Expose
    public String   expressNumber;
    @SerializedName("orderRealState")
    @Expose
    public int   orderRealState;
    @SerializedName("orderRealStateName")
    @Expose
    public String   orderRealStateName;
    @SerializedName("pop")
    @Expose
    public int   pop;
    @SerializedName("venderId")
    @Expose
    public String   venderId;
    @SerializedName("applyDirectCompensation")
    @Expose
    public int   applyDirectCompensation;
    @SerializedName("reminderOrder")
    @Expose
    public boolean  reminderOrder;
    /**
     * This flag and invoiceLogisticsInfo are deserialized independently, so the object may be null
     * while the flag is true, or present while it is false.
     */
    @SerializedName("invoiceLogistics")
    @Expose
    public boolean invoiceLogistics;
    @SerializedName("invoiceLogisticsInfo")
    @Expose
    public TrackBasicVO invoiceLogisticsInfo;
    @SerializedName("sendPay")
    @Expose
    public String  sendPay;
    @SerializedName("invoiceContent")
    @Expose
    public String   invoiceContent;
    @SerializedName("cardState")
    @Expose
    public OrderCardStateVO cardState;
    @SerializedName("sendPayLabInfos")
    @Expose
    public List<SendPayLabInfo> sendPayLabInfos;
    /**
     * 商户订单备注
     */
    @SerializedName("providerOrderRemark")
    @Expose
    public SupplierOrderRemarkVO providerOrderRemark;
    @SerializedName("jdExpress")
    @Expose
    public boolean jdExpress;
    @SerializedName("updateFreight")
    @Expose
    public boolean updateFreight;
    //是否加密联系人与手机号
    @SerializedName("customerEncryptKey")
    @Expose
    public String  customerEncryptKey;
    @SerializedName("telEncryptKey")
    @Expose
    public String  telEncryptKey;
    @SerializedName("addressEncryptKey")
    @Expose
    public String  addressEncryptKey;

}
