/*
 * Produces a hardware key attestation report on Android 7.0 (API 24) and later. doAttestation
 * checks for StrongBox and the API 31 features through PackageManager, makes sure the keys exist
 * in AndroidKeyStore through generateAttestationKey, collects their certificate chains and hands
 * them to AttestationVerifier. A ProviderException or GeneralSecurityException whose message
 * passes shouldRetry is retried once with hasRetried set, which drops StrongBox backing; other
 * failures become numeric codes in mapExceptionToResult. buildReportJson runs a first, non-retried
 * attempt and flattens the result into a JSONObject.
 */
package com.jd.stat.common.attestation;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.security.KeyStoreException;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.security.keystore.StrongBoxUnavailableException;

import java.io.ByteArrayInputStream;
import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.ProviderException;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.ECGenParameterSpec;
import java.util.ArrayList;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

import org.json.JSONException;
import org.json.JSONObject;

import com.jd.stat.common.utils.JLogUtils;

public class AttestationHelper {

    /**
     * 执行硬件级证明操作
     * @param context     上下文
     * @param hasRetried  是否已经重试过
     * @return 证明结果，SDK 低于 24 时返回 null
     */
    public static AttestationResult doAttestation(Context context, boolean hasRetried) {
        // Below API 24 there is no attestation at all, so callers such as buildReportJson must
        // handle a null result.
        if (Build.VERSION.SDK_INT< 24) {
            return null;
        }

        PackageManager packageManager = context.getPackageManager();
        // Use a StrongBox key, if available.
        boolean useStrongBox = (Build.VERSION.SDK_INT>= 28) &&
                packageManager.hasSystemFeature(PackageManager.FEATURE_STRONGBOX_KEYSTORE);
        // Both API 31 flags feed setters that generateAttestationKey only calls at API 31 or
        // later.
        boolean canAttestId = (Build.VERSION.SDK_INT>= 31)  &&
                packageManager.hasSystemFeature(PackageManager.FEATURE_DEVICE_ID_ATTESTATION);
        boolean canAppAttestKey = (Build.VERSION.SDK_INT>= 31)  &&
                packageManager.hasSystemFeature(PackageManager.FEATURE_KEYSTORE_APP_ATTEST_KEY);

        ArrayList<X509Certificate> certChain = new ArrayList<>();
        String alias = useStrongBox ? "jma2023qwertzxcvb1_strongbox" : "jma2023qwertzxcvb1";
        // When app attest keys are supported, that key lives under the main alias plus a suffix;
        // null here means the main key is later generated without a separate attest key.
        String appAttestAlias = canAppAttestKey ? alias + "_persistent" : null;
        try {
            CertificateFactory factory = CertificateFactory.getInstance("X.509");

            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // AndroidKeyStore must be loaded, with a null parameter, before containsAlias or
            // getCertificateChain can be used.
            keyStore.load(null);

            // On retries the app attest key is only generated when StrongBox is available.
            if (canAppAttestKey && (!hasRetried || useStrongBox)
                    && !keyStore.containsAlias(appAttestAlias) && !keyStore.containsAlias(appAttestAlias)) {
                // The app attest key is generated before the main key because the main key's spec
                // names it through setAttestKeyAlias, so it has to exist first; passing its own
                // alias as attestKeyAlias makes generateAttestationKey treat it as the attest key
                // itself.
                generateAttestationKey(appAttestAlias, useStrongBox, canAttestId, appAttestAlias,
                        hasRetried);
            }
            // Existing keys are reused, so the certificate keeps the attestation challenge from
            // the first generation under this alias.
            if (!keyStore.containsAlias(alias)) {
                // Generate the attestation key pair if it does not exist yet.
                generateAttestationKey(alias, useStrongBox, canAttestId, appAttestAlias, hasRetried);
            }

            // Each keystore certificate is re-encoded and parsed through the X.509
            // CertificateFactory so the list holds X509Certificate objects; the main key's chain
            // comes first, user certificate first, as KeyStore orders it.
            for (Certificate cert : keyStore.getCertificateChain(alias)) {
                X509Certificate x509Certificate = (X509Certificate) factory.generateCertificate(
                        new ByteArrayInputStream(cert.getEncoded()));
                certChain.add(x509Certificate);
            }

            // The app attest key's chain is appended after the main chain, so the verifier
            // receives both in one list.
            if (canAppAttestKey) {
                for (Certificate cert : keyStore.getCertificateChain(appAttestAlias)) {
                    X509Certificate x509Certificate = (X509Certificate) factory.generateCertificate(
                            new ByteArrayInputStream(cert.getEncoded()));
                    certChain.add(x509Certificate);
                }
            }
        }catch (ProviderException e1){
            JLogUtils.logTaggedMessageVerbose("JDMob.Security.Attestation", "doAttestation ProviderException error : " + e1);
            // Only one retry happens: the recursive call passes true, so a second matching failure
            // falls through to mapExceptionToResult.
            if (!hasRetried && shouldRetry(e1)) {
                return doAttestation(context,true); // 重试 降级实现硬件背书
            }
            return mapExceptionToResult(e1);
        }catch (GeneralSecurityException e2) {
            JLogUtils.logTaggedMessageVerbose("JDMob.Security.Attestation", "doAttestation GeneralSecurityException error : " + e2);
            if (!hasRetried && shouldRetry(e2)) {
                return doAttestation(context,true); // 重试 降级实现硬件背书
            }
            return mapExceptionToResult(e2);
        }catch (Exception e3){
            // Any other exception, including one from a null chain returned by
            // getCertificateChain, is not retried and maps to -1 because it is not a
            // ProviderException.
            JLogUtils.logTaggedMessageVerbose("JDMob.Security.Attestation", "doAttestation Exception error : " + e3);
            return mapExceptionToResult(e3);
        }
        // On success the verifier gets the combined chain and whether this attempt was the retry.
        return AttestationVerifier.verifyCertificates(certChain,hasRetried);
    }


    /**
     * 将异常映射到对应的证明结果状态
     *
     * @param e 异常
     * @return 映射后的结果状态
     */
    private static AttestationResult mapExceptionToResult(Exception e) {
        // Only ProviderException gets detailed codes; every other exception type,
        // GeneralSecurityException included, yields -1.
        if (e instanceof ProviderException) {
            Throwable thrown = e.getCause();
            // StrongBoxUnavailableException is a ProviderException subclass, so it is tested first
            // and yields 3 before the cause is examined.
            if (Build.VERSION.SDK_INT>= 28 && e instanceof StrongBoxUnavailableException) {
                return AttestationResult.ofError(3);
            } else if (Build.VERSION.SDK_INT>= 33 && thrown != null &&
                    thrown instanceof KeyStoreException) {
                KeyStoreException e2 = (KeyStoreException) thrown;
                // From API 33 the cause's numeric keystore code decides: 8 gives 4, 16 gives 6 if
                // the failure is transient or else 5, and any other code gives 7 if transient or
                // else 0.
                switch (e2.getNumericErrorCode()) {
                    case 8:
                        return AttestationResult.ofError(4);
                    case 16:
                        if (e2.isTransientFailure()) {
                            return AttestationResult.ofError(6);
                        } else {
                            return AttestationResult.ofError(5);
                        }
                    default:
                        if (e2.isTransientFailure()) {
                            return AttestationResult.ofError(7);
                        } else {
                            return AttestationResult.ofError(0);
                        }
                }
            } else if (thrown != null && thrown.getMessage() != null &&
                    thrown.getMessage().contains("device ids")) {
                // Before API 33, or with a different cause, a cause message containing "device
                // ids" gets the same 4 as code 8; anything else falls to 0.
                return AttestationResult.ofError(4);
            }
            return AttestationResult.ofError(0);
        } else {
            return AttestationResult.ofError(-1);
        }
    }
    /**
     * 将证书资讯和证书按JSON格式存储
     *
     * @param context 上下文
     * @return 硬件证书 证书资讯
     */
    public static JSONObject buildReportJson(Context context) {
        JSONObject dataJson = new JSONObject();
        AttestationResult result = AttestationHelper.doAttestation(context,false);
        if (result != null) {
            try {
                // -2 acts as the success marker here: any other code is reported alone under eC,
                // while -2 fills the certificate fields. Example: a StrongBoxUnavailableException
                // yields {"eC":3}.
                if (result.getErrorCode() != -2) {
                    dataJson.put("eC", result.getErrorCode());
                } else {
                    dataJson.put("status", result.getStatusText());
                    dataJson.put("tee_pk", result.getTeePublicKey());
                    dataJson.put("certS", result.getCertSummary());
                    dataJson.put("certSize", result.getCertSize());
                    dataJson.put("certSubjects", result.getCertSubjects());
                    dataJson.put("certSerials", result.getCertSerials());
                    dataJson.put("isRetry", result.isRetry());
                    dataJson.put("datlVersion", result.getDatlVersion());
                    AttestationError error = result.attestationError;
                    if (error != null) {
                        JSONObject errorJson = new JSONObject();
                        errorJson.put("eT", error.getErrorType());
                        errorJson.put("eS", error.getErrorStatus());
                        errorJson.put("cT", error.getCertType());
                        errorJson.put("erM", error.getErrorMessage());
                        dataJson.put("attest", errorJson);
                    }
                    // release runs only after every field has been copied into dataJson, and only
                    // on the -2 path.
                    result.release();
                }

            } catch (JSONException e) {
                JLogUtils.logTaggedThrowableVerbose("JDMob.Security.Attestation", e);
            }

        }
        return dataJson;
    }


    /**
     * 是否需要重试
     *
     * @param thrown 异常情况
     * @return true 代表重试
     */
    private static boolean shouldRetry(Throwable thrown) {
        JLogUtils.logTaggedMessage("JDMob.Security.Attestation", "doAttestation shouldRetryOrNot : " + thrown);
        if (thrown == null) {
            return false;
        }
        String[] errors = {
                "Failed to generate key pair", // 密钥对生成失败
                "Cannot sign StrongBox key"    // StrongBox密钥证书生成失败
        };
        for (String s : errors) {
            // Matching is a plain substring test, so a message such as "Failed to generate key
            // pair: ..." matches the first entry, while a null message never leads to a retry.
            if (thrown.getMessage() != null && thrown.getMessage().contains(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 生成用于硬件级证明的密钥对
     *
     * @param alias           硬件级证明密钥的别名
     * @param forceStrongBox  是否要求为 StrongBox 级密钥。
     * @param canAttestId     是否使用设备 ID 属性包含在证书中。
     * @param attestKeyAlias  签发证书的证明密钥的别名，可为 null。
     * @param hasRetried      是否为重试，重试时不使用 StrongBox。
     */
    private static void generateAttestationKey(String alias, boolean forceStrongBox,
                                               boolean canAttestId, String attestKeyAlias, boolean hasRetried)
            throws GeneralSecurityException, ProviderException {
        if (Build.VERSION.SDK_INT< 24) {
            return;
        }

        Date now = new Date();
        // The key is the app attest key itself exactly when its alias equals attestKeyAlias, which
        // doAttestation arranges by passing the same string twice; at API 31 and later it then
        // gets PURPOSE_ATTEST_KEY instead of PURPOSE_SIGN.
        boolean useAttestKey = alias.equals(attestKeyAlias);
        // Each key is a secp256r1 EC key with SHA-256, valid from now, and its attestation
        // challenge is the current millisecond time written as decimal ASCII, so a 13-digit value
        // gives 13 challenge bytes.
        final KeyGenParameterSpec.Builder specBuilder = new KeyGenParameterSpec.Builder(
                alias, (Build.VERSION.SDK_INT>= 31 && useAttestKey) ? KeyProperties.PURPOSE_ATTEST_KEY :
                KeyProperties.PURPOSE_SIGN)
                .setAlgorithmParameterSpec(new ECGenParameterSpec("secp256r1"))
                .setDigests(KeyProperties.DIGEST_SHA256)
                .setCertificateNotBefore(now)
                .setAttestationChallenge(String.valueOf(now.getTime()).getBytes());

        // StrongBox backing is requested only on the first attempt, so the retry can succeed on
        // devices whose StrongBox fails to generate or sign.
        if (Build.VERSION.SDK_INT>= 28 && forceStrongBox && !hasRetried) {
            specBuilder.setIsStrongBoxBacked(true);
        }
        if (Build.VERSION.SDK_INT>= 31) {
            if (canAttestId) {
                specBuilder.setDevicePropertiesAttestationIncluded(true);
            }
            if (useAttestKey) {
                specBuilder.setCertificateSubject(new X500Principal("CN=App Attest Key"));
            } else {
                // Other keys are signed by the app attest key; attestKeyAlias is null here when
                // the device lacks app attest support.
                specBuilder.setAttestKeyAlias(attestKeyAlias);
            }
        }

        KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance(
                KeyProperties.KEY_ALGORITHM_EC, "AndroidKeyStore");
        keyPairGenerator.initialize(specBuilder.build());
        // The returned pair is not kept; doAttestation reads the generated key's certificates back
        // from AndroidKeyStore by alias.
        keyPairGenerator.generateKeyPair();
    }
}
