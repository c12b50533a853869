package com.selroza.mobilecertsm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selroza.securehttp.SecureData;

import org.bouncycastle.asn1.pkcs.CertificationRequest;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Base64;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The payment's device certificate (MobileCertManager, as CertUtil asks it): a request makes an SM2
 * key and a PKCS#10 request, the certificate service (stubs/server/jm_server.py) issues it, the SDK
 * checks the answer's mark and installs the certificate; the pay data is then signed with the key
 * that the issued certificate names, and a deleted certificate is gone.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MobileCertManagerTest {

    private Process server;
    private File data;

    @Before
    public void setUp() throws Exception {
        int http;
        int tcp;
        try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(0)) {
            http = a.getLocalPort();
            tcp = b.getLocalPort();
        }
        data = Files.createTempDirectory("jmdata").toFile();
        server = new ProcessBuilder("python3", "stubs/server/jm_server.py", "--http-port", String.valueOf(http),
                "--tcp-port", String.valueOf(tcp), "--data", data.getAbsolutePath()).redirectErrorStream(true)
                .redirectOutput(new File(data, "server.log")).start();
        for (long deadline = System.currentTimeMillis() + 10_000; ; Thread.sleep(100)) {
            try (Socket ignored = new Socket("127.0.0.1", http)) {
                break;
            } catch (java.io.IOException e) {
                if (System.currentTimeMillis() > deadline) throw e;
            }
        }
        System.setProperty("jm.api.host", "http://127.0.0.1:" + http + "/");
    }

    @After
    public void tearDown() {
        System.clearProperty("jm.api.host");
        server.destroy();
    }

    @Test
    public void issuedCertificateSignsThePayData() throws Exception {
        MobileCertManager manager = MobileCertManager.getInstance(RuntimeEnvironment.getApplication());
        assertEquals(0, manager.isCertExists("shop_a"));
        final SecureData[] answer = new SecureData[1];
        final CountDownLatch done = new CountDownLatch(1);
        manager.requestMobileCert("pay", "shop_a", -1, "sm2_person", "shop_a", "ws-key-1", result -> {
            answer[0] = result;
            done.countDown();
            return result.getTag();
        });
        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertEquals("00000", answer[0].getTag());
        assertEquals(1, manager.isCertExists("shop_a"));

        byte[] pay = "orderId=1001&amount=12.50".getBytes(StandardCharsets.UTF_8);
        byte[] signed = manager.signAndEnvelope("shop_a", pay);
        assertEquals("00000", new String(signed, 0, 5, StandardCharsets.US_ASCII));
        JSONObject kept = new JSONObject(new String(Files.readAllBytes(new File(data, "state.json").toPath()),
                StandardCharsets.UTF_8)).getJSONObject("mobile_certs");
        String username = kept.keys().next();
        assertTrue(username.startsWith("shop_a(mobilepay"));
        CertificationRequest issued = CertificationRequest.getInstance(
                Base64.getDecoder().decode(kept.getJSONObject(username).getString("p10")));
        BouncyCastleProvider bc = new BouncyCastleProvider();
        PublicKey key = KeyFactory.getInstance("EC", bc).generatePublic(
                new X509EncodedKeySpec(issued.getCertificationRequestInfo().getSubjectPublicKeyInfo().getEncoded()));
        Signature verifier = Signature.getInstance("SM3withSM2", bc);
        verifier.initVerify(key);
        verifier.update(pay);
        assertTrue(verifier.verify(Arrays.copyOfRange(signed, 5, signed.length)));

        assertEquals(1, manager.deleteCert("shop_a"));
        assertEquals(0, manager.isCertExists("shop_a"));
    }
}
