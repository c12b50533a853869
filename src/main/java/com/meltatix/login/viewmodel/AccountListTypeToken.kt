/*
 * Gives Gson the runtime type List<BAccountEntity> for parsing account JSON.
 */
package com.meltatix.login.viewmodel

import com.google.gson.reflect.TypeToken
import com.meltatix.login.entity.BAccountEntity

class AccountListTypeToken
    : TypeToken<List<BAccountEntity>>()
