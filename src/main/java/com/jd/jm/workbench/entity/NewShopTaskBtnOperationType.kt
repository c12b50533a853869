/*
 * Enumerates three new-shop task button operation types: link, share and custom.
 */
package com.jd.jm.workbench.entity

enum class NewShopTaskBtnOperationType {
    LINK,SHARE,CUSTOM
}
