package com.talrinor.platform;

import android.content.Context;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.DERBitString;
import org.bouncycastle.asn1.gm.GMObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.CertificationRequest;
import org.bouncycastle.asn1.pkcs.CertificationRequestInfo;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;

/**
 * Stand-in for the payment SDK's native crypto platform (not in the tree, no registry serves it).
 * p7Envelope answers the platform's 5-byte status head ("00000") followed by the data as it is:
 * no envelope is made, so what the app sends stays readable to the stand-in server; p7SMEnvelope
 * likewise gives the content as it is.
 * The SM2 device certificate (members ending in Sm) is kept per user id in the app's files
 * (sm_certs/): createP10RequestSm makes an SM2 key pair (BouncyCastle, curve sm2p256v1) and a PKCS#10
 * request signed SM3withSM2; importSmCert installs the certificate that the server issued for it
 * (the stand-in server issues the accepted request itself), after checking its signature and that
 * its key is the one waiting; signP7AndEnvelopMsgSm signs with the installed key. verifyP1SignMsgSm
 * checks the server's mark on its answer: the hex SM3 digest of the answer (the stand-in server has
 * no signing key), right-padded with spaces to the length the caller cuts; verifyP1SignMsg,
 * verifySignMsg and verifyP1SignSm check the same mark. Each answer starts with a 5-character code:
 * "00000" done, "22001" no certificate or key, "22043" the server's mark does not match, "22046" a
 * certificate that fits no waiting key.
 * The HTTP DNS cache (initHttpDNS ... GetLibVersion) keeps the DNS servers' addresses and each
 * looked-up address's IPs, speed-test times, expiry, hits and misses in a JSON file at the path
 * initHttpDNS names. getCachedIPByHost answers "00000" and
 * "chosenIp&ip1&ms1&ip2&ms2...%cacheString%hits%misses(8 digits)" while the entry lives, "25006" and its
 * hits once it expired or its DNS server changed, "25007" and its hits when no DNS server is known,
 * "25001" for an address never looked up.
 * The data encode and decode for the server (the bury reporter's) answer as p7Envelope does.
 */
public class CryptoUtils {

    private static final byte[] STATUS_OK = "00000".getBytes();
    private static final String NO_CERT = "22001";
    private static final String BAD_MARK = "22043";
    private static final String BAD_CERT = "22046";
    private static final BouncyCastleProvider BC = new BouncyCastleProvider();

    private static final String DNS_VERSION = "1.0";
    private static final Object DNS_LOCK = new Object();
    private static String dnsPath;
    private static org.json.JSONObject dnsCache;

    private final Context context;

    private CryptoUtils(Context context) {
        this.context = context;
    }

    public static CryptoUtils newInstance(Context context) {
        return new CryptoUtils(context);
    }

    public byte[] p7Envelope(String certificate, byte[] data) {
        byte[] out = new byte[STATUS_OK.length + data.length];
        System.arraycopy(STATUS_OK, 0, out, 0, STATUS_OK.length);
        System.arraycopy(data, 0, out, STATUS_OK.length, data.length);
        return out;
    }

    public byte[] isCertExistsSm(String id, int keySize) {
        return (file(id, "cer").exists() ? "00000" : NO_CERT).getBytes();
    }

    public byte[] deleteCertificateSm(String id) {
        boolean had = file(id, "cer").exists();
        file(id, "cer").delete();
        file(id, "key").delete();
        return (had ? "00000" : NO_CERT).getBytes();
    }

    public byte[] createP10RequestSm(String id, String keyId, String subject, int keySize) {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC", BC);
            generator.initialize(new ECGenParameterSpec("sm2p256v1"));
            KeyPair pair = generator.generateKeyPair();
            CertificationRequestInfo info = new CertificationRequestInfo(
                    new X500Name(subject == null || subject.isEmpty() ? "CN=" + id : subject),
                    SubjectPublicKeyInfo.getInstance(pair.getPublic().getEncoded()), null);
            Signature signer = Signature.getInstance("SM3withSM2", BC);
            signer.initSign(pair.getPrivate());
            signer.update(info.getEncoded(ASN1Encoding.DER));
            CertificationRequest request = new CertificationRequest(info,
                    new AlgorithmIdentifier(GMObjectIdentifiers.sm2sign_with_sm3), new DERBitString(signer.sign()));
            File dir = file(id, "key").getParentFile();
            dir.mkdirs();
            Files.write(file(id, "wait").toPath(), pair.getPrivate().getEncoded());
            return withStatus("00000", Base64.getEncoder().encode(request.getEncoded(ASN1Encoding.DER)));
        } catch (Exception e) {
            return "22020".getBytes();
        }
    }

    public String p7SMEnvelope(String certificate, String content) throws NativeCryptoException {
        if (content == null) {
            throw new NativeCryptoException("22006");
        }
        return content;
    }

    public byte[] verifyP1SignMsgSm(byte[] certificate, int length, byte[] data, byte[] signData) {
        String expected = sm3Hex(data);
        return (expected.equalsIgnoreCase(new String(signData, StandardCharsets.UTF_8).trim()) ? "00000" : BAD_MARK)
                .getBytes();
    }

    public byte[] importSmCert(byte[] certificate, byte[] protectPin) {
        try {
            CertificationRequest issued = CertificationRequest.getInstance(certificate);
            CertificationRequestInfo info = issued.getCertificationRequestInfo();
            PublicKey key = KeyFactory.getInstance("EC", BC)
                    .generatePublic(new X509EncodedKeySpec(info.getSubjectPublicKeyInfo().getEncoded()));
            Signature verifier = Signature.getInstance("SM3withSM2", BC);
            verifier.initVerify(key);
            verifier.update(info.getEncoded(ASN1Encoding.DER));
            if (!verifier.verify(issued.getSignature().getOctets())) {
                return BAD_CERT.getBytes();
            }
            String id = info.getSubject().toString().replaceFirst("^CN=", "");
            File waiting = file(id, "wait");
            if (!waiting.exists()) {
                return BAD_CERT.getBytes();
            }
            PrivateKey privateKey = KeyFactory.getInstance("EC", BC)
                    .generatePrivate(new PKCS8EncodedKeySpec(Files.readAllBytes(waiting.toPath())));
            Signature check = Signature.getInstance("SM3withSM2", BC);
            check.initSign(privateKey);
            check.update(STATUS_OK);
            verifier.initVerify(key);
            verifier.update(STATUS_OK);
            if (!verifier.verify(check.sign())) {
                return BAD_CERT.getBytes();
            }
            Files.write(file(id, "cer").toPath(), certificate);
            if (!waiting.renameTo(file(id, "key"))) {
                return BAD_CERT.getBytes();
            }
            return STATUS_OK;
        } catch (Exception e) {
            return BAD_CERT.getBytes();
        }
    }

    public byte[] signP7AndEnvelopMsgSm(String id, String keyId, String certificate, byte[] data) {
        try {
            File key = file(id, "key");
            if (!file(id, "cer").exists() || !key.exists()) {
                return NO_CERT.getBytes();
            }
            Signature signer = Signature.getInstance("SM3withSM2", BC);
            signer.initSign(KeyFactory.getInstance("EC", BC)
                    .generatePrivate(new PKCS8EncodedKeySpec(Files.readAllBytes(key.toPath()))));
            signer.update(data);
            return withStatus("00000", signer.sign());
        } catch (Exception e) {
            return NO_CERT.getBytes();
        }
    }

    private File file(String id, String kind) {
        return new File(new File(context.getFilesDir(), "sm_certs"), id + "." + kind);
    }

    private static byte[] withStatus(String status, byte[] data) {
        byte[] head = status.getBytes();
        byte[] out = Arrays.copyOf(head, head.length + data.length);
        System.arraycopy(data, 0, out, head.length, data.length);
        return out;
    }

    private static String sm3Hex(byte[] data) {
        SM3Digest digest = new SM3Digest();
        digest.update(data, 0, data.length);
        byte[] out = new byte[digest.getDigestSize()];
        digest.doFinal(out, 0);
        StringBuilder hex = new StringBuilder();
        for (byte b : out) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    public byte[] verifyP1SignMsg(byte[] certificate, int length, byte[] data, byte[] signData) {
        return verifyP1SignMsgSm(certificate, length, data, signData);
    }

    /** The HTTP DNS server's answer: its mark (64 hex characters), then the data; "00000" and the data. */
    public byte[] verifySignMsg(byte[] signed) {
        String text = new String(signed, StandardCharsets.UTF_8);
        if (text.length() < 64 || !sm3Hex(text.substring(64).getBytes(StandardCharsets.UTF_8))
                .equalsIgnoreCase(text.substring(0, 64))) {
            return BAD_MARK.getBytes();
        }
        return withStatus("00000", text.substring(64).getBytes(StandardCharsets.UTF_8));
    }

    /** The anti-brush data's mark: the SM3 digest of the data (the signer's id is not used). */
    public byte[] verifyP1SignSm(byte[] id, byte[] data, byte[] sign) {
        SM3Digest digest = new SM3Digest();
        digest.update(data, 0, data.length);
        byte[] out = new byte[digest.getDigestSize()];
        digest.doFinal(out, 0);
        return (Arrays.equals(out, sign) ? "00000" : BAD_MARK).getBytes();
    }

    public String getSm3HexData(String text) {
        return sm3Hex(text.getBytes(StandardCharsets.UTF_8));
    }

    public byte[] getSm3DataNoHex(String text) {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        SM3Digest digest = new SM3Digest();
        digest.update(data, 0, data.length);
        byte[] out = new byte[digest.getDigestSize()];
        digest.doFinal(out, 0);
        return out;
    }

    public void initHttpDNS(String path) {
        synchronized (DNS_LOCK) {
            if (path.equals(dnsPath)) {
                return;
            }
            dnsPath = path;
            dnsCache = new org.json.JSONObject();
            try {
                File file = new File(path);
                if (file.exists()) {
                    dnsCache = new org.json.JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
                }
            } catch (Exception e) {
                dnsCache = new org.json.JSONObject();
            }
        }
    }

    public byte[] getCachedIPByHost(String url, String localAddress, int latitude, int longitude) {
        synchronized (DNS_LOCK) {
            org.json.JSONObject entry = dnsEntries().optJSONObject(url);
            if (entry == null) {
                return "25001".getBytes();
            }
            int hits = entry.optInt("hits");
            if (dnsCache.optJSONArray("servers") == null) {
                return ("25007" + hits).getBytes();
            }
            if (entry.optBoolean("stale") || System.currentTimeMillis() > entry.optLong("expires")) {
                return ("25006" + hits).getBytes();
            }
            StringBuilder out = new StringBuilder(entry.optString("ip"));
            org.json.JSONArray ips = entry.optJSONArray("ips");
            org.json.JSONArray rtts = entry.optJSONArray("rtts");
            for (int i = 0; ips != null && i < ips.length(); i++) {
                out.append('&').append(ips.optString(i)).append('&').append(rtts.optInt(i));
            }
            out.append('%').append(entry.optString("cache")).append('%').append(hits).append('%')
                    .append(String.format(java.util.Locale.US, "%08d", entry.optInt("misses")));
            return withStatus("00000", out.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    public void cachehitUpdate(String url, int hit) {
        synchronized (DNS_LOCK) {
            org.json.JSONObject entry = dnsEntries().optJSONObject(url);
            if (entry == null) {
                return;
            }
            String counter = hit == 1 ? "hits" : "misses";
            try {
                entry.put(counter, entry.optInt(counter) + 1);
            } catch (org.json.JSONException e) {
                return;
            }
            saveDns();
        }
    }

    public String getDnsServerIp(int index) {
        synchronized (DNS_LOCK) {
            org.json.JSONArray servers = dnsCache == null ? null : dnsCache.optJSONArray("servers");
            return servers == null || index < 0 || index >= servers.length() ? null : servers.optString(index);
        }
    }

    public String GetLibVersion() {
        return DNS_VERSION;
    }

    /** 1: the DNS server changed, so every kept address is looked up again. */
    public void setCachedURLServerFlag(int flag) {
        if (flag != 1) {
            return;
        }
        synchronized (DNS_LOCK) {
            org.json.JSONObject entries = dnsEntries();
            try {
                for (java.util.Iterator<String> keys = entries.keys(); keys.hasNext(); ) {
                    entries.getJSONObject(keys.next()).put("stale", true);
                }
            } catch (org.json.JSONException e) {
                return;
            }
            saveDns();
        }
    }

    public void saveCachedIp(String ip, String url, String localAddress, int ttlSeconds, double latitude, double longitude,
                             String[] ips, int[] rtts, String cacheString) {
        synchronized (DNS_LOCK) {
            try {
                org.json.JSONObject old = dnsEntries().optJSONObject(url);
                org.json.JSONObject entry = new org.json.JSONObject()
                        .put("ip", ip).put("ips", new org.json.JSONArray(Arrays.asList(ips)))
                        .put("rtts", new org.json.JSONArray(rtts))
                        .put("expires", System.currentTimeMillis() + ttlSeconds * 1000L)
                        .put("cache", cacheString == null ? "" : cacheString)
                        .put("hits", old == null ? 0 : old.optInt("hits"))
                        .put("misses", old == null ? 0 : old.optInt("misses"));
                dnsEntries().put(url, entry);
            } catch (org.json.JSONException e) {
                return;
            }
            saveDns();
        }
    }

    /** The DNS servers' addresses, in the order of their sequence numbers. */
    public void updateServerIp(String[] urls, int[] seqs, String localAddress, long latitude, long longitude) {
        synchronized (DNS_LOCK) {
            Integer[] order = new Integer[urls.length];
            for (int i = 0; i < urls.length; i++) {
                order[i] = i;
            }
            Arrays.sort(order, (a, b) -> Integer.compare(seqs[a], seqs[b]));
            org.json.JSONArray servers = new org.json.JSONArray();
            for (Integer i : order) {
                servers.put(urls[i]);
            }
            try {
                if (dnsCache == null) {
                    dnsCache = new org.json.JSONObject();
                }
                dnsCache.put("servers", servers);
            } catch (org.json.JSONException e) {
                return;
            }
            saveDns();
        }
    }

    private static org.json.JSONObject dnsEntries() {
        if (dnsCache == null) {
            dnsCache = new org.json.JSONObject();
        }
        org.json.JSONObject entries = dnsCache.optJSONObject("entries");
        if (entries == null) {
            entries = new org.json.JSONObject();
            try {
                dnsCache.put("entries", entries);
            } catch (org.json.JSONException e) {
                return entries;
            }
        }
        return entries;
    }

    private static void saveDns() {
        if (dnsPath == null) {
            return;
        }
        try {
            Files.write(new File(dnsPath).toPath(), dnsCache.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            // the cache stays in memory
        }
    }

    /**
     * The platform's key exchange with the payment server; the stand-in has no key to exchange.
     */
    public void startAutoHandshake() {
    }

    public byte[] encodeDataToServer(String data, long time) {
        return p7Envelope(null, data.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    public byte[] decodeDataFromServer(String data) {
        return p7Envelope(null, data.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }
}
