/*
 * Wraps one caller-supplied parameter object as counter processor state: the constructor tests its
 * runtime type against five parameter classes and stores it in every inherited field whose type
 * matches.
 */
package com.talrinor.payment.quanotor.counter.model;

import com.talrinor.payment.quanotor.counter.CounterProcessor;
import com.talrinor.payment.quanotor.counter.entity.AccessParam;
import com.talrinor.payment.quanotor.counter.entity.JDPOpenPayParam;
import com.talrinor.payment.quanotor.counter.entity.QRCodeParam;
import com.talrinor.payment.quanotor.counter.info.QuickPaySetExternalInfo;
import com.talrinor.payment.quanotor.counter.ui.data.FrontVerifyParam;

public class CPPayProcessor extends CounterProcessor {

	private static final long serialVersionUID = 1L;
	public static final String WITHHOLD_IDENTITY_AGREE = "1";

	public CPPayProcessor(Object param) {
		if (param == null) {
			// A null param returns early, so every field keeps the value the superclass gave it.
			return;
		}
		// These are separate ifs rather than else-if, so an object matching several of the types
		// fills each matching field.
		if (param instanceof JDPOpenPayParam) {
			mJDPOpenPayParam = ((JDPOpenPayParam) param);
		}
		if (param instanceof QRCodeParam) {
			mQRCodeParam = ((QRCodeParam) param);
		}
		if (param instanceof AccessParam) {
			mAccessParam = ((AccessParam) param);
		}
		if (param instanceof FrontVerifyParam) {
			mFrontVerifyParam = ((FrontVerifyParam) param);
		}
		if (param instanceof QuickPaySetExternalInfo) {
			mQuickPaySetExternalInfo = ((QuickPaySetExternalInfo) param);
		}
	}
	
}
