/*
 * Shows the invoice details of one order passed in through the intent, and copies them to the
 * clipboard on request. onCreate reads the serialized OrderInfo and the invoiceType extra. It
 * splits the order's invoice text into a title and a content value, and takes the tax code from
 * the VAT info when the type is 2 or from the order otherwise. It then fills the four text views.
 * The copy button rebuilds one string from the raw invoice text and the invoiceCode field that
 * onCreate set, so copying depends on onCreate having run first.
 */
package com.jd.jmworkstation.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.JMBaseActivity;
import com.jd.jmworkstation.data.db.entity.OrderInfo;
import com.jd.jmworkstation.data.entity.VatInfo;
import com.meltatix.utils.StringUtils2;
import com.jd.jmworkstation.utils.ToastUtil;

/**
 * 发票详情
 */

public class OrderInvoiceInfoActivity extends JMBaseActivity implements View.OnClickListener {


    private OrderInfo orderInfo;
    /**
     * Stays -1 when the extra is missing, and any value other than 2 goes down the
     * ordinary-invoice branch.
     */
    private int invoiceType;
    /**
     * Starts as "" so that with no order or no VAT info the screen shows "无" and copying leaves
     * out the tax-number part.
     */
    private String invoiceCode = "";
    private TextView typeText, companyText, codeText, contentText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jm_order_invoiceinfo);
        TextView titleText = (TextView) findViewById(R.id.toptext);
        titleText.setText("发票详情");
        findViewById(R.id.backBtn).setOnClickListener(this);
        findViewById(R.id.btn_copy).setOnClickListener(this);
        typeText = (TextView) findViewById(R.id.tv_type);
        companyText = (TextView) findViewById(R.id.tv_company);
        codeText = (TextView) findViewById(R.id.tv_code);
        contentText = (TextView) findViewById(R.id.tv_content);
        orderInfo = (OrderInfo) getIntent().getSerializableExtra("orderInfo");
        invoiceType = getIntent().getIntExtra("invoiceType", -1);
        if (orderInfo != null) {
            if (!StringUtils2.isEmpty(orderInfo.getInvoiceInfo())) {
                // parseInvoiceInfo never returns null, but a slot stays null when its key is not
                // found in the text.
                String[] infos = parseInvoiceInfo(orderInfo.getInvoiceInfo());
                if (infos != null) {
                    companyText.setText(infos[0]);
                    contentText.setText(infos[1]);
                }
            }
            // Type 2 takes the code from the VAT info, and a missing VatInfo leaves invoiceCode as
            // "".
            if (invoiceType == 2) {//增值税发票
                typeText.setText("增值税发票");
                VatInfo vatInfo = orderInfo.getVatInfo();
                if (vatInfo != null) {
                    invoiceCode = vatInfo.getVatNo();
                }
            } else {//普通发票
                typeText.setText("普通发票");
                invoiceCode = orderInfo.getInvoiceCode();
            }
        }
        if (!StringUtils2.isEmpty(invoiceCode)) {
            codeText.setText(invoiceCode);
        } else {
            codeText.setText("无");
        }
    }

    /**
     * 一键复制
     */
    private void copyInvoiceInfo() {
        // Nothing is copied and no toast is shown when no order was passed in. For example,
        // invoice text "发票抬头:甲;发票内容:明细" with code "X1" copies "发票抬头:甲;发票内容:明细;发票税号：X1".
        if (orderInfo != null) {
            StringBuffer info = new StringBuffer();
            if (!StringUtils2.isEmpty(orderInfo.getInvoiceInfo())) {
                info.append(orderInfo.getInvoiceInfo()).append(";");
            }
            if (!StringUtils2.isEmpty(invoiceCode)) {
                info.append("发票税号：").append(invoiceCode);
            }
            // Below API 11 only the older android.text.ClipboardManager exists, and from 11 on the
            // android.content one is used.
            if (Build.VERSION.SDK_INT < 11) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(info.toString());
            } else {
                android.content.ClipboardManager cmb = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(info.toString());
            }
            ToastUtil.show(this, "已将发票信息复制到剪切板");
        }
    }

    /**
     * 解析发票信息，返回发票抬头和发票内容
     */
    private String[] parseInvoiceInfo(String info) {
        // Splits on ";" and then each part on ":", and keeps only the text between the first and
        // second colon. "发票抬头" fills slot 0 and "发票内容" fills slot 1, a later duplicate key
        // overwrites an earlier one, and parts without a colon are skipped. For example,
        // "发票抬头:甲;发票内容:明细" gives ["甲", "明细"].
        String[] in = new String[2];
        String[] infos = info.split(";");
        if (infos != null && infos.length > 0) {
            for (String str : infos) {
                if (!StringUtils2.isEmpty(str)) {
                    String[] strs = str.split(":");
                    if (strs != null && strs.length > 1) {
                        if ("发票抬头".equalsIgnoreCase(strs[0])) {
                            in[0] = strs[1];
                        } else if ("发票内容".equalsIgnoreCase(strs[0])) {
                            in[1] = strs[1];
                        }
                    }
                }
            }
        }
        return in;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.backBtn) {
            finish();
        } else if (v.getId() == R.id.btn_copy) {
            copyInvoiceInfo();
        }
    }
}
