/*
 * Gson type token for a loan response whose data may be null.
 */
package com.jd.jm.cbench.floor.viewmodel

import com.google.gson.reflect.TypeToken
import com.jd.jm.cbench.entity.FundLoanData
import com.meltatix.net.dsm.http.ApiResponse

class LoanInfoTypeToken : TypeToken<ApiResponse<FundLoanData?>?>()
