/*
 * Stand-in for the ID card OCR SDK's scanner screen (its camera layer and recognizer are not in the
 * tree): the screen that the guide page hands the card parameters to; it reads no card.
 */
package com.jd.idcard.ui.activitys;

import android.app.Activity;

public class IDCardScannerActivity extends Activity {
}
