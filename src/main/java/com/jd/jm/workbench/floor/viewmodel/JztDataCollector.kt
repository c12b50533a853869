/*
 * Applies each network response from JztTabViewModel's flow to its state LiveData. Nothing changes
 * for an unsuccessful response. A successful response with data replaces the display fields. A
 * successful response without data falls back to the first cached response, but only while no
 * modules are shown. Both paths copy the current state and map null fields to fixed defaults.
 */
package com.jd.jm.workbench.floor.viewmodel

import com.jd.jm.workbench.floor.model.JumpAgreementBean
import com.jd.jm.workbench.floor.model.JztDataResponse
import com.jd.jm.workbench.floor.transform.toJumpAgreementBean
import com.jd.jm.workbench.floor.transform.toModuleInfoBean
import com.meltatix.net.dsm.http.ApiResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class JztDataCollector(private val viewModel: JztTabViewModel) : FlowCollector<ApiResponse<JztDataResponse>> {
    override suspend fun emit(resp: ApiResponse<JztDataResponse>) {
        if (resp.success()) {
            val model = resp.data
            if (model != null) {
                // Null fields become display false, empty strings, an empty module list and a
                // JumpAgreementBean of two empty strings. Null entries are dropped before
                // conversion, so modules [a, null, b] yield two beans. Assigning value directly
                // needs the main thread, which viewModelScope provides.
                viewModel.state.value = viewModel.state.value?.copy(display = model.display ?: false,
                    name = model.name ?: "",
                    value = model.value ?: "",
                    moduleDesc = model.moduleDesc ?: "",
                    modules = model.modules?.filterNotNull()?.map { it.toModuleInfoBean() }
                        ?: emptyList(),
                    jumpAgreement = model.jumpAgreement?.toJumpAgreementBean()
                        ?: JumpAgreementBean(
                            "", ""))
            } else {
                // Fall back to the cached response only while no modules are shown yet
                if (viewModel.state.value?.modules.isNullOrEmpty()) {
                    // first() takes only the first cached emission and then stops collecting. A
                    // null cache leaves the state as it was.
                    viewModel.repository.getDiskFlow().first()?.let { localData ->
                        with(viewModel.state) {
                            value = value?.copy(display = localData.display ?: false,
                                name = localData.name ?: "",
                                value = localData.value ?: "",
                                moduleDesc = localData.moduleDesc
                                    ?: "",
                                modules = localData.modules?.filterNotNull()
                                    ?.map { it.toModuleInfoBean() }
                                    ?: emptyList(),
                                jumpAgreement = localData.jumpAgreement?.toJumpAgreementBean()
                                    ?: JumpAgreementBean(
                                        "", ""))
                        }
                    }
                }
            }
        }
    }
}
