/*
 * Carries a launch request between processes as a parcelable message. It writes the launch
 * parameter and any launch error to a Parcel and rebuilds them through CREATOR. When executed on
 * the receiving side, it hands the parameter and itself to LaunchStarter.
 */
package com.weltetia.manto.launch;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.manto.message.MantoBaseMessage;
import com.weltetia.manto.utils.MantoProcessUtil;

public class LaunchMessage extends MantoBaseMessage {
    LaunchParam launchParam;
    MantoPreLaunchProcess.LaunchError launchError;

    public LaunchMessage() {
    }

    public LaunchMessage(LaunchParam launchParam) {
        this.launchParam = launchParam;
    }

    @Override
    public void readFromParcel(Parcel parcel) {
        super.readFromParcel(parcel);
        this.launchParam = parcel.readParcelable(LaunchParam.class.getClassLoader());
        // Fields are read in the same order writeToParcel writes them: base fields first, then
        // launchParam, then launchError.
        this.launchError = parcel.readParcelable(MantoPreLaunchProcess.LaunchError.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeParcelable(this.launchParam, i);
        parcel.writeParcelable(launchError, i);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void execute() {
        LaunchStarter.start(MantoProcessUtil.getContext(), launchParam, this);
    }

    public static final Parcelable.Creator<LaunchMessage> CREATOR = new Parcelable.Creator<LaunchMessage>() {
        @Override
        public LaunchMessage createFromParcel(Parcel source) {
            // Starts from the empty constructor so that readFromParcel fills every field,
            // including those of the base class.
            LaunchMessage message = new LaunchMessage();
            message.readFromParcel(source);
            return message;
        }

        @Override
        public LaunchMessage[] newArray(int size) {
            return new LaunchMessage[size];
        }
    };
}
