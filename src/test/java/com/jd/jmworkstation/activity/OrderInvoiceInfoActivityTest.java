package com.jd.jmworkstation.activity;

import static org.junit.Assert.assertEquals;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.data.db.entity.OrderInfo;
import com.jd.jmworkstation.data.entity.VatInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The invoice screen as the order detail opens it (extras invoiceType and orderInfo): a VAT
 * invoice shows its title, content and tax number, and "copy" puts the invoice and the number on
 * the clipboard; an ordinary invoice without a code shows "无".
 */
@RunWith(RobolectricTestRunner.class)
public class OrderInvoiceInfoActivityTest {

    @Test
    public void showsAndCopiesTheInvoice() {
        OrderInfo order = new OrderInfo();
        order.setInvoiceInfo("发票抬头:示例公司;发票内容:明细");
        VatInfo vat = new VatInfo();
        vat.setVatNo("91110000TAX");
        order.setVatInfo(vat);
        OrderInvoiceInfoActivity page = open(order, 2);
        assertEquals("增值税发票", text(page, R.id.tv_type));
        assertEquals("示例公司", text(page, R.id.tv_company));
        assertEquals("明细", text(page, R.id.tv_content));
        assertEquals("91110000TAX", text(page, R.id.tv_code));

        page.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("发票抬头:示例公司;发票内容:明细;发票税号：91110000TAX",
                clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已将发票信息复制到剪切板", ShadowToast.getTextOfLatestToast());

        OrderInfo plain = new OrderInfo();
        plain.setInvoiceInfo("发票抬头:个人");
        OrderInvoiceInfoActivity second = open(plain, 1);
        assertEquals("普通发票", text(second, R.id.tv_type));
        assertEquals("无", text(second, R.id.tv_code));
    }

    private static OrderInvoiceInfoActivity open(OrderInfo order, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderInvoiceInfoActivity.class);
        intent.putExtra("invoiceType", type);
        intent.putExtra("orderInfo", order);
        return Robolectric.buildActivity(OrderInvoiceInfoActivity.class, intent).setup().get();
    }

    private static String text(OrderInvoiceInfoActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }
}
