/*
 * Fixed name sets for upload tracking: MpuEventName lists lifecycle states plus pause, resume and
 * cancel commands for one upload or all uploads, and MpuParamName lists the parameter keys sent
 * with them.
 */
package com.obdanor.ability.upload.multipartupload.common;

public class TrackingUtils {

    public enum MpuEventName {
        mpu_init,
        mpu_prepared,
        mpu_req_uploadinfo,
        mpu_set_uploadinfo,
        mpu_paused,
        mpu_canceled,
        mpu_completed,
        mpu_error,
        mpu_upload,

        mpu_pause,
        mpu_resume,
        mpu_cancel,

        mpu_pause_all,
        mpu_resume_all,
        mpu_cancel_all,
    }

    public enum MpuParamName {
        mpu_key,
        mpu_version,
        mpu_refresh,
        mpu_size,
        mpu_msg,
        mpu_info,
    }
}
