/*
 * Creation-extras producer that uses the caller's extrasProducer when one is given and otherwise
 * falls back to the activity's default CreationExtras.
 */
package com.jd.jm.workbench.shopData

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class JMShopDataSetActivitySpecialViewModelsDefault3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras{
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
