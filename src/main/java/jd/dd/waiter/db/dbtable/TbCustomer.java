/*
 * Stores a customer profile as a row, keyed by the owning account in mypin, and adds a datetime to
 * the Info fields it extends. fillInfo copies a profile in, building app_pin from pin and app when
 * the source lacks one. It sets datetime from server time only when empty, so the first stored
 * time is kept on later refreshes. convertTbCustomerToInfo copies the profile back out without
 * datetime or mypin.
 */
package jd.dd.waiter.db.dbtable;

import android.text.TextUtils;

import jd.dd.waiter.PinUtil;
import jd.dd.waiter.UserSession;
import jd.dd.waiter.db.annotation.DbColumn;
import jd.dd.waiter.db.annotation.DbTable;
import jd.dd.waiter.tcp.protocol.Info;

@DbTable(value = "customer")
public class TbCustomer extends Info {

    @DbColumn(value = "datetime")
    public String datetime;
    @DbColumn(value = "mypin",primaryKey = true)
    public String mypin;

    public void fillInfo(final Info info) {
        this.pin = info.pin;
        this.app = info.app;
        // Example: an Info with an empty app_pin gets PinUtil.buildAppPin(pin, app), so the key is
        // filled even for partial profiles.
        if (TextUtils.isEmpty(info.app_pin)) {
            this.app_pin = PinUtil.buildAppPin(info.pin, info.app);
        } else {
            this.app_pin = info.app_pin;
        }
        this.nickname = info.nickname;
        this.avatar = info.avatar;
        this.sex = info.sex;
        this.signature = info.signature;
        this.grade = info.grade;
        this.country = info.country;
        this.province = info.province;

        if (TextUtils.isEmpty(this.datetime)) {
            this.datetime = UserSession.getInstance().getServerTime();
        }
    }

    public Info convertTbCustomerToInfo() {
        final Info info = new Info();
        info.pin = this.pin;
        info.app = this.app;
        info.app_pin = this.app_pin;
        info.nickname = this.nickname;
        info.avatar = this.avatar;
        info.sex = this.sex;
        info.signature = this.signature;
        info.grade = this.grade;
        info.country = this.country;
        info.province = this.province;
        return info;
    }

}
