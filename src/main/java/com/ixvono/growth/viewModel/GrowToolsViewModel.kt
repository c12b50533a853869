/*
 * Fetches the grow-tools auth data on each requestToolList call and publishes the outcome to
 * observers. The call builds an anonymous ApiRequest that names authApi, version 1.0 and the token
 * type. It runs that request through ApiManager.execute on the IO dispatcher inside
 * viewModelScope. It then posts either the converted tools bean or an error string.
 */
package com.ixvono.growth.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.jd.jm.helper.AppDispatchers
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.utils.SingleLiveData
import com.ixvono.growth.entity.GrowToolsAuthEntity
import com.ixvono.growth.entity.GrowToolsBean
import com.ixvono.growth.entity.toToolsBean
import java.lang.reflect.Type
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class GrowToolsViewModel(val app: Application) : AndroidViewModel(app) {
   val authApi = "dsm.grow.shop.user.checkGrowToolAuth"

    val toolListLiveData=SingleLiveData<GrowToolsBean>()

    val errorLiveData=SingleLiveData<String>()

   fun requestToolList(){
      val apiRequest=object :ApiRequest<GrowToolsAuthEntity>(){
          override fun getApi(): String {
            return authApi
          }

          override fun getVersion(): String? {
            return "1.0"
          }

          override fun getType(): Type {
            return GrowToolsAuthTypeToken().type
          }

          // The body is always {"request":{"data":{}}}, so the request sends no parameters.
          override fun getBody(): String {
              val data=JSONObject()
              val request=JSONObject()
              val jsonObject=JSONObject()
              try {
               request.put("data",data)
               jsonObject.put("request",request)
              }catch (ex: JSONException){
                  ex.printStackTrace()
              }
              return jsonObject.toString()
          }

      }
      // Launched in viewModelScope, so the work is cancelled along with the ViewModel; results use
      // postValue because this block runs off the main thread.
      viewModelScope.launch(AppDispatchers.io()) {
       val apiResponse=ApiManager.execute(apiRequest)
       if (apiResponse.success()){
           toolListLiveData.postValue(apiResponse.data.toToolsBean())
       }else{
           // Every unsuccessful response yields the same fixed message, and the server's code and
           // msg are not passed on.
           errorLiveData.postValue("请求失败")
       }
      }
   }
}
