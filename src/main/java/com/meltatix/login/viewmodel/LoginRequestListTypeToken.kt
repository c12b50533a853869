/*
 * Gives Gson the runtime type List<LoginRequestEntity> for parsing request lists.
 */
package com.meltatix.login.viewmodel

import com.google.gson.reflect.TypeToken
import com.meltatix.login.entity.LoginRequestEntity

class LoginRequestListTypeToken : TypeToken<List<LoginRequestEntity>>()
