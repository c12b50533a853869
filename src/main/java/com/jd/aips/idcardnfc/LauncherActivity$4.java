/*
 * Uploads the card images on the executor thread after the user confirms the result page. The
 * portrait and national emblem bitmaps are each turned into JPEG bytes at quality 80 and then
 * Base64 text; a bitmap that is missing, recycled or fails to compress is sent as an empty string,
 * and the combined image is only recycled. A zero response code marks the run as passed and stores
 * result 0, while any other code or error stores a failure. In every case the progress overlay is
 * hidden and the activity closes, so this stage offers no retry.
 */
package com.jd.aips.idcardnfc;

import android.graphics.Bitmap;

import com.jd.aips.idcardnfc.entity.IdCardInfo;
import com.jd.aips.idcardnfc.entity.ImageUrlDataWrapper;
import com.fenrelin.fcsdk.utils.FsBase64;
import com.selroza.risk.jdcn.common.utils.JDCNImageUtils;
import com.selroza.risk.jdcn.common.utils.JDCNLogUtils;
import com.drarato.identity.readcard.bean.IdentityImageData;

final class LauncherActivity$4 implements Runnable {

    final LauncherActivity launcher;

    final IdentityImageData imageData;

    final IdCardInfo cardInfo;

    LauncherActivity$4(LauncherActivity launcher, IdentityImageData imageData, IdCardInfo cardInfo) {
        this.launcher = launcher;
        this.imageData = imageData;
        this.cardInfo = cardInfo;
    }

    @Override
    public final void run() {
        try {
            // 头像图片
            String faceBase64;
            Bitmap faceBitmap = imageData.getPortraitImageBitmap();
            if (faceBitmap != null && !faceBitmap.isRecycled()) {
                // A null byte array from the compressor sends an empty field rather than aborting
                // the upload.
                byte[] faceBytes = JDCNImageUtils.bitmap2Bytes(faceBitmap, Bitmap.CompressFormat.JPEG, 80);
                if (faceBytes != null) {
                    faceBase64 = FsBase64.encodeBytes(faceBytes);
                } else {
                    faceBase64 = "";
                }
                // Recycled right after encoding to free its pixel memory; the bitmap must not be
                // used again after this.
                faceBitmap.recycle();
            } else {
                faceBase64 = "";
            }

            // 国徽图片
            String emblemBase64;
            Bitmap emblemBitmap = imageData.getNationEmblemImageBitmap();
            if (emblemBitmap != null && !emblemBitmap.isRecycled()) {
                byte[] emblemBytes = JDCNImageUtils.bitmap2Bytes(emblemBitmap, Bitmap.CompressFormat.JPEG, 80);
                if (emblemBytes != null) {
                    emblemBase64 = FsBase64.encodeBytes(emblemBytes);
                } else {
                    emblemBase64 = "";
                }
                emblemBitmap.recycle();
            } else {
                emblemBase64 = "";
            }

            // 合成图片
            Bitmap compositeBitmap = imageData.getCombinationImageBitmap();
            // The combined image is not sent; it is only recycled so its pixels are released.
            if (compositeBitmap != null && !compositeBitmap.isRecycled()) {
                compositeBitmap.recycle();
            }

            ImageUrlDataWrapper wrapper = launcher.api.uploadIdCardImages(
                    launcher.getApplicationContext(),
                    launcher.nfcParams,
                    launcher.nfcEngine.getSessionId(),
                    faceBase64,
                    emblemBase64
            );
            // passed is read in onDestroy to choose between the allpass and allreject events, and
            // result 0 with an empty message is what the caller receives.
            if (wrapper.code == 0) {
                launcher.passed = true;
                launcher.putResult(0, "");
                IdCardNfcReporter.report(launcher,
                        "end_pass",
                        wrapper.data != null ? wrapper.data.verifyId : "",
                        launcher.nfcParams,
                        launcher.nfcEngine);
            } else {
                // When the server returns a data block, its prompt message and verify id are
                // preferred over the wrapper's own message.
                if (wrapper.data != null) {
                    JDCNLogUtils.d("idcard_nfc", "failed to upload id card image: " + wrapper.data.promptMsg);
                    IdCardNfcReporter.report(launcher,
                            "end_fail",
                            wrapper.code,
                            wrapper.data.verifyId,
                            launcher.nfcParams,
                            launcher.nfcEngine);
                    launcher.putResult(wrapper.code, wrapper.data.promptMsg);
                } else {
                    JDCNLogUtils.d("idcard_nfc", "failed to upload id card image: " + wrapper.msg);
                    IdCardNfcReporter.report(launcher,
                            "end_fail",
                            wrapper.code,
                            launcher.nfcParams,
                            launcher.nfcEngine);
                    launcher.putResult(wrapper.code, wrapper.msg);
                }
            }
        } catch (IdCardNfcException e) {
            JDCNLogUtils.e("idcard_nfc", "failed to upload id card image!", e);
            IdCardNfcReporter.report(launcher,
                    "end_fail",
                    e.code,
                    launcher.nfcParams,
                    launcher.nfcEngine);
            launcher.putResult(e.code, e.getMessage());
        } catch (Throwable t) {
            JDCNLogUtils.e("idcard_nfc", "failed to upload id card image!", t);
            IdCardNfcReporter.report(launcher,
                    "end_fail",
                    1,
                    launcher.nfcParams,
                    launcher.nfcEngine);
            launcher.putResult(1, "");
        } finally {
            // From this worker thread both calls post to the main-thread handler, which runs them
            // in order. The overlay is therefore hidden before the reading view closes and the
            // activity finishes, and onDestroy then delivers the stored result.
            launcher.hideProgress();
            launcher.closeReadCardAndFinish();
        }
    }
}
