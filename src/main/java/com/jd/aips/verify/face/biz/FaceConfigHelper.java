/*
 * Turns the delivered verification configuration into a FaceConfig for the face detection
 * algorithm. buildFaceConfig maps the camera rotation to a rotation flag, copies thresholds from
 * the face SDK config and applies verification SDK switches. It then picks the live mode from the
 * action list that getFaceDetectActions parses out of the indexed action rule. No state is kept,
 * and each call returns a new FaceConfig.
 */
package com.jd.aips.verify.face.biz;

import androidx.annotation.NonNull;

import com.jd.aips.detect.face.bean.FaceConfig;
import com.jd.aips.tools.log.Logger;
import com.jd.aips.verify.config.FaceSdk;
import com.jd.aips.verify.config.VerificationSdk;
import com.jd.aips.verify.face.FaceVerifyConfig;

import java.util.List;

/**
 * 获取人脸检测配置
 */
public class FaceConfigHelper {

	/**
	 * 获取人脸检测配置
	 */
	public static FaceConfig buildFaceConfig(@NonNull FaceVerifyConfig faceVerifyConfig, int rotation,
											 int faceActionRuleIndex, boolean hasDebugKey){

		Logger.d("根据下发配置构建算法Sdk设置");

		FaceConfig faceConfig = new FaceConfig();

		// Any rotation other than the four right angles falls back to flag 1, the same flag used
		// for 90.
		if(rotation!=0 && rotation!=90 && rotation!=180 && rotation!=270){
			faceConfig.flagRotate = 1;
		}else {
			switch (rotation) {
			// 将相机旋转角度映射为算法的旋转标志
			case 0 :
				faceConfig.flagRotate = 2; break;
			case 90 :
				faceConfig.flagRotate = 1; break;
			case 180 :
				faceConfig.flagRotate = 3; break;
			case 270 :
				faceConfig.flagRotate = 0; break;
			}
		}

		faceConfig.outputRotate = 1;

		final FaceSdk.Config faceParams = faceVerifyConfig.faceSdk.config;
		final VerificationSdk.Config sdkParams = faceVerifyConfig.verificationSdk.config;
		// The bound sizes are set only when the switch is on; otherwise FaceConfig keeps its own
		// defaults.
		if (sdkParams.expand_face_detect_range) {
			faceConfig.faceBoundWidth = 1.3f; // 扩大人脸检测域大小
			faceConfig.faceBoundHeight = 1.3f;
		}
		faceConfig.slffMode = faceParams.face_slffMode;
		faceConfig.faceSnapshotTimes = faceParams.face_faceSnapshotTimes;
		faceConfig.continueStaticTimes = faceParams.face_continueStaticTimes;
		faceConfig.overlapArea1 = faceParams.face_overlapArea1;
		faceConfig.overlapArea2 = faceParams.face_overlapArea2;
		faceConfig.angleUp = faceParams.face_angleUp;
		faceConfig.angleDown = faceParams.face_angleDown;
		faceConfig.angleLeft = faceParams.face_angleLeft;
		faceConfig.angleRight = faceParams.face_angleRight;
		faceConfig.rollLeft = faceParams.face_rollLeft;
		faceConfig.rollRight = faceParams.face_rollRight;
		faceConfig.faceImgScale = faceParams.face_faceImgScale;
		faceConfig.frameOutOverlap = faceParams.face_frameOutOverlap;
		faceConfig.flagOccDetect = faceParams.face_flagOccDetect;
		faceConfig.occNotifyTimes = faceParams.face_occNotifyTimes;

		// The three threshold pairs are applied in order, so the last nonzero value wins: a
		// nonzero 3_6_4 value overrides 3_4, which overrides the base value. A zero counts as
		// unset and leaves the earlier or default value.
		if (faceParams.face_thOccMouth != 0f) {  // 遮挡阈值
			faceConfig.thOccMouth = faceParams.face_thOccMouth;
		}
		if (faceParams.face_thOccEye != 0f) {  // 遮挡阈值
			faceConfig.thOccEye = faceParams.face_thOccEye;
		}

		if (faceParams.face_thOccMouth_3_4 != 0f) {  // 遮挡阈值
			faceConfig.thOccMouth = faceParams.face_thOccMouth_3_4;
		}
		if (faceParams.face_thOccEye_3_4 != 0f) {  // 遮挡阈值
			faceConfig.thOccEye = faceParams.face_thOccEye_3_4;
		}

		if (faceParams.face_thOccMouth_3_6_4 != 0f) {  // 遮挡阈值
			faceConfig.thOccMouth = faceParams.face_thOccMouth_3_6_4;
		}
		if (faceParams.face_thOccEye_3_6_4 != 0f) {  // 遮挡阈值
			faceConfig.thOccEye = faceParams.face_thOccEye_3_6_4;
		}

		faceConfig.thBrightness = faceParams.face_thBrightness;
		faceConfig.livnessBoundScale = faceParams.face_livnessBoundScale;

		faceConfig.thShake = faceParams.face_thShake;
		faceConfig.thNod = faceParams.face_thNod;
		faceConfig.thCameraMove = faceParams.face_thCameraMove;
		faceConfig.flagAfterSuccess = sdkParams.facedazzle_flag ? 1 : 0;

		// 活体动作的顺序
		int[] actions = getFaceDetectActions(faceParams, faceActionRuleIndex);
		// Live mode 1002 needs both a parsed action list and identify strategy 2. A null list,
		// from a missing, empty or bad rule, always gives 1000, and that null is still stored in
		// actions.
		if(actions != null && faceVerifyConfig.verificationSdk.config.sdk_face_identify_strategy == 2){
			faceConfig.liveMode = 1002;
		}else {
			faceConfig.liveMode = 1000;
		}
		faceConfig.actions = actions;

		// 曝光图阈值短边长度
		faceConfig.concatSize = faceParams.face_exposure_img_short_length;
		// 曝光图是否需要干扰
		faceConfig.concatConfuse = faceVerifyConfig.verificationSdk.config.face_img_concat_confuse_flag ? 1 : 0;

		faceConfig.faceMinArea = faceParams.face_faceMinArea;

		// Algorithm logging is only ever switched on here; without a debug key, flagLog keeps its
		// default.
		if (hasDebugKey) {
			faceConfig.flagLog = 1;
		}

		return faceConfig;
	}

	/**
	 * 获取随机动作列表
	 * @param sdkConfig 人脸检测参数配置
	 * @return 随机动作列表
	 */
	private static int[] getFaceDetectActions(FaceSdk.Config sdkConfig, int actionRuleIndex) {

		// An empty or null action list gives null. Any exception, such as an out-of-range rule
		// index, a null rule list or a non-numeric action string, is logged and also gives null
		// rather than a partial array. Example: actions ["1","3"] give {1, 3}.
		Logger.d("获取随机动作 Action 规则列表");
		int[] actionArray = null;
		try {
			List<String> actionList = sdkConfig.face_action_rules.get(actionRuleIndex).face_actions;
			if (actionList != null && actionList.size() > 0) {
				actionArray = new int[actionList.size()];
				for (int i = 0; i < actionList.size(); i++) {
					actionArray[i] = Integer.parseInt(actionList.get(i));
				}
			}
		} catch (Exception e) {
			Logger.w(e, "获取随机动作 Action 规则列表失败！");
			actionArray = null;
		}
		return actionArray;
	}

}
