package com.meltatix.login.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jm.sdk.login.R;
import com.meltatix.login.helper.ShangHaiLoginSDManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The view phone sign-in against the server stand-in (stubs/server/jm_server.py), whose state keeps one
 * account on the phone 13800000002: the get-code button has the server make a code for the phone, and the
 * kept code with 登录 signs the sign-in SDK in as that account.
 */
@RunWith(RobolectricTestRunner.class)
public class JMLoginWithPhoneCodeTest {

    private static void waitUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 150 && !done.call(); i++) {
            Thread.sleep(50); // the SDK and the server answer on other threads
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
    }

    @Test
    public void signsTheSdkInWithTheCodeSentToThePhone() throws Exception {
        int http;
        int tcp;
        try (ServerSocket a = new ServerSocket(0); ServerSocket b = new ServerSocket(0)) {
            http = a.getLocalPort();
            tcp = b.getLocalPort();
        }
        File data = Files.createTempDirectory("jmdata").toFile();
        File state = new File(data, "state.json");
        Files.write(state.toPath(), "{\"accounts\": {\"shop_c\": {\"pin\": \"shop_c\", \"a2\": \"a2-of-shop_c\", \"phone\": \"13800000002\"}}}"
                .getBytes(StandardCharsets.UTF_8));
        Process server = new ProcessBuilder("python3", "stubs/server/jm_server.py", "--http-port", String.valueOf(http),
                "--tcp-port", String.valueOf(tcp), "--data", data.getAbsolutePath()).redirectErrorStream(true)
                .redirectOutput(new File(data, "server.log")).start();
        try {
            waitUntil(() -> {
                try (Socket ignored = new Socket("127.0.0.1", http)) {
                    return true;
                } catch (java.io.IOException e) {
                    return false;
                }
            });
            System.setProperty("jm.api.host", "http://127.0.0.1:" + http + "/");
            ShangHaiLoginSDManager.instance.configureEnvironment();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), JMLoginWithPhoneActivity.class).putExtra("fromType", 2);
            JMLoginWithPhoneActivity page = Robolectric.buildActivity(JMLoginWithPhoneActivity.class, intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();

            ((TextView) page.findViewById(R.id.cet_username)).setText("13800000002");
            page.findViewById(R.id.iv_login_timmer).performClick();
            Callable<String> code = () -> {
                JSONObject codes = new JSONObject(new String(Files.readAllBytes(state.toPath()), StandardCharsets.UTF_8)).optJSONObject("codes");
                return codes == null || codes.optJSONObject("13800000002") == null ? "" : codes.getJSONObject("13800000002").optString("code");
            };
            waitUntil(() -> !code.call().isEmpty());
            Thread.sleep(1000); // the code's ticket comes back to the page after the server keeps the code
            shadowOf(Looper.getMainLooper()).idle();
            ((TextView) page.findViewById(R.id.et_password)).setText(code.call());
            page.findViewById(R.id.tv_phone_login).performClick(); // 登录
            waitUntil(() -> "shop_c".equals(ShangHaiLoginSDManager.getPin2()));
            assertEquals("shop_c", ShangHaiLoginSDManager.getPin2());
        } finally {
            System.clearProperty("jm.api.host");
            server.destroy();
        }
    }
}
