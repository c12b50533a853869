/*
 * Lists three invoice card kinds. Each ties a numeric button type to a card type string and a
 * preview image address.
 */
package jd.dd.waiter.v2.gui.dialogs.orderlist

enum class InvoiceCardType(
    val btnType: Int,
    val cardType: String,
    val previewUrl: String
) {
    INVITATION_INVOICE(
        1,
        "invitation_invoice",
        "https://images.example/invoice/preview_1.webp"
    ),
    INVITE_INVOICES_MODIFIED(
        2,
        "invite_invoices_modified",
        "https://images.example/invoice/preview_2.webp"
    ),
    INVITATION_EXCHANGE_INVOICES(
        3,
        "invitation_exchange_invoices",
        "https://images.example/invoice/preview_3.webp"
    );

    companion object {
        /**
         * Scans the constants in order. A null or unmatched code returns null.
         */
        fun fromBtnType(code: Int?): InvoiceCardType? {
            return values().firstOrNull { it.btnType == code }
        }
    }
}
