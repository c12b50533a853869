package transformer

import com.meltatix.login.entity.MenuItemEntity
import com.meltatix.login.model.DeviceModel
import com.meltatix.login.model.LoginQrDeviceInfoBean
import com.meltatix.transform.base.BaseTransformer

/**
 * Turns a device of the server's list (qrDeviceBindList) into its row of the device list, as the device model
 * fills one: its name, sign-in time, icon and id.
 */
class DeviceInfoTransformer : BaseTransformer<LoginQrDeviceInfoBean, MenuItemEntity>() {

    override fun transform(response: LoginQrDeviceInfoBean): MenuItemEntity =
        DeviceModel.fillDeviceInfo(MenuItemEntity(), response)
}
