/*
 * Decides whether an attestation certificate serial is listed as revoked by looking it up in two
 * JSON maps keyed by serial: a bundled one built once at class load and a remote one parsed from
 * SecurityConfig revocation data. find consults the bundled map first and the remote map only on a
 * miss, loading the remote data lazily while it is still null. registerUpdateCallback makes
 * SecurityConfig reload the remote map on every update. A non-null result from find means the
 * serial is listed, whatever its status text.
 */
package com.jd.stat.common.attestation;

import android.text.TextUtils;

import com.jd.stat.security.SecurityConfig;

import java.math.BigInteger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.jd.stat.common.utils.JLogUtils;

/**
 * Certificate revocation list lookup.
 *
 */
public class RevocationList {
    // The bundled revocation entries.
    private static final JSONObject builtinRevocations = buildBuiltinList();
    // Revocation entries loaded from the security config.
    private static JSONObject remoteRevocations = null;
    /**
     * Keeps registerUpdateCallback from adding a second listener on repeated calls.
     */
    private static boolean listenerRegistered = false;

    private String status;
    private String reason;

    private RevocationList(String status, String reason) {
        super();

        this.status = status;
        this.reason = reason;
    }

    /**
     * 搜索证书序列号
     *
     * @param serial 证书序列号
     * @return The RevocationList entry or null if serial is not revoked.
     */
    public static RevocationList find(BigInteger serial) {
        // Keys are compared in the lowercase hex form BigInteger.toString(16) gives, without
        // leading zeros; for example serial 255 becomes "ff".
        String serialStr = serial.toString(16).toLowerCase();
        JSONObject builtin = null;

        if (builtinRevocations != null) {
            try {
                // getJSONObject throws on a missing key, so an unlisted serial logs a message here
                // and leaves builtin null.
                builtin = builtinRevocations.getJSONObject(serialStr);
            } catch (JSONException error) {
                JLogUtils.logTaggedMessageVerbose("JDMob.Security.RevocationList", error.getMessage());
            }
        }

        if (remoteRevocations == null) {
            // While no remote data has been parsed, every lookup tries the load again.
            loadRemoteList();

        }

        JSONObject remote = null;

        // The remote map is read only when the bundled one misses, so a bundled entry always wins.
        if (builtin == null && remoteRevocations != null) {
            try {
                remote = remoteRevocations.getJSONObject(serialStr);
            } catch (JSONException error) {
                JLogUtils.logTaggedMessageVerbose("JDMob.Security.RevocationList", error.getMessage());
            }
        }

        JSONObject entry = (builtin != null) ? builtin : remote;
        if (entry == null) {
            return null;
        }

        try {
            String status = entry.getString("status");
            String reason = entry.getString("reason");
            return new RevocationList(status, reason);
        } catch (JSONException error) {
            // An entry lacking status or reason still counts as listed and comes back with empty
            // strings rather than null.
            return new RevocationList("", "");
        }
    }

    /**
     * Returns all the built-in revocation entries.
     */
    private static JSONObject buildBuiltinList() {
        try {
            JSONObject revocations = new JSONObject();
            // Each string is used verbatim as a map key and compared against the hex form built in
            // find.
            String Array = "[\"17471682139930361099\", \"7f90e587a2cb6ef5dee0b83b58893d74\", \"82d779713c8ee285e8a7ffd61cbfb7ed\", \"94f4943f978b93b4d7f4e69dc20b4d6b\", \"1f4363f4acefdf83ae59202b934cead9\", \"43cf4aa6e5d9744dd436d9d5ef1391cd\", \"15346629759498347257\", \"14e38b3979edef06d0e95b7131a08b22\", \"15304424745846567057\", \"12365028775357944392\", \"e8063fd19d678b46998c5d25bf6bcd2\", \"2975e3f59a67e034d4bd451b927f1d27\", \"7f9ec229afd8185d8432f408108e0991\", \"2540354691047989632\", \"c95180267ba53a50b636e36d32976065\", \"b8ac6e0771a0958aeaa4b68a111a5dee\", \"633d72164968d2b7ec1a927a14c8efbe\", \"c21b00ddf8c5a26106a03e8c11b37998\", \"ad3b740cccc9369f89240dbc5284cb10\", \"f3a6cc97099ae7311ca7d1c55625a9e2\", \"846736b71487a74075ed6f33f58e4b33\", \"fc0a3c9f31721c524c3bd84afa72cbe3\", \"224403031710863989\", \"2121480040206509646\", \"70771aada0054842160ef0764bce1623\", \"14441488828221950432\", \"9ed21fe7bfa899183bcb0833de8c5178\", \"2775678662643671941\", \"cfd09f492467a8d78f3c87f8ae82b0ed\", \"a23891b8cf1e06bea42599aecd9bc9cf\", \"843184b4161e8dfbb711061d3483ad81\", \"12098947777634431853\", \"8398415515671998339\", \"cdee0d31cb8400838344756231940aea\", \"90fdc81863091e2bc62519d620143d1\", \"4b7f33db15d04ce1736768dbad021261\", \"1228286566665971148\", \"1051246719628187981\", \"15443728027744674372\", \"e24e5301403dcb9bad30918083fa15c7\", \"10997554208317698753\", \"119e72132a781e012ce7a8e68533b140\", \"3bbbbd83aa163125a86e900730bc9f53\", \"fb5adea0f8212f845bea3f996bcee726\", \"c35747a084470c3135aeefe2b8d40cd6\", \"4d818d8a042b22646a42c395e5c86d6\", \"9408173275444922801\", \"f2e14b3039c35d54fb9661b60b17ec94\", \"6681152659205225093\", \"16799496319142405818\", \"d9e9fa3c6021bcca273b524f551feab9\", \"7f69b2f66b0679f7fffc721fc3978128\", \"9422579570321443809\", \"c360da616de6583ae816cdefdda66221\", \"8090691296252605665\", \"c2272cf25f9ccac5b5633a36b5e08fa9\", \"10478051501886118140\", \"1af3b8c5427453b6937ae0bcb6fe447f\", \"6a0c9ef31f814ebb8d8301eb443f7940\", \"c39c08de9731fd57d124c3e17c53faca\", \"9414602a0ce3f77d9ac05af532785ef\", \"8868809403284598250\", \"13965740041072508681\", \"7266970422002561562\", \"1545991490585406285\", \"18154252358500841010\", \"dfd0bf6bb1cb606ef65572412c0d1ac8\", \"5344612975616013951\", \"78d6b0810af9e6897b62ef2e26a853d2\", \"8350192447815228107\", \"3882667606589968590\", \"16166206677093325219\", \"5318853256439367328\", \"16619986970074733637\", \"9605027729693255932\", \"4722071905782261079\", \"6b870bcad63bdfe92d02ba4698b16264\", \"1476c32be5b4788386062ca1d6a3ec01\", \"fb3b56606adc45049dd5ebc0846e0daf\", \"13791718860221210775\", \"ee3ac673107ddf0831027a84c532bee4\", \"e7daf1046d38581b22f1dd7946b15f1\", \"7355273169128314967\", \"87a5a6991dfa390d3e4c61bbe3d291b3\", \"c578cd2e254c12dff8ee2ac82f93410a\", \"2621004353020741590\", \"836d1498921ff86a22fe3768042849a2\", \"fc609574570c3e0a1d347e02a2ad6d4d\", \"8d76fce4395906995adf0de84b80e2ec\", \"15489222854939603791\", \"dfd704581cbf9fe223b5c351fab83b4e\", \"c9b95f08cb46c66e778a996bb04eb063\", \"11244410301401252959\", \"1ae2ba1ba985e8a55a3b617172e61537\"]";
            JSONArray serials = new JSONArray(Array);

            // Every bundled serial gets the same REVOKED and KEY_COMPROMISE entry; a repeated
            // serial overwrites with an identical value.
            for (int i = 0; i < serials.length(); i++) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("status", "REVOKED");
                jsonObject.put("reason", "KEY_COMPROMISE");
                revocations.put(serials.getString(i), jsonObject);
            }
            return revocations;
        } catch (Throwable e) {
            // Any failure yields an empty map, so builtinRevocations is never null.
            return new JSONObject();
        }
    }

    public static void registerUpdateCallback() {
        if (!listenerRegistered) {
            {
                // The listener only replaces the remote map; find sees the new data on its next
                // call.
                SecurityConfig.getInstance().addUpdateListener(new SecurityConfig.UpdateListener() {
                    @Override
                    public void onUpdate() {
                        loadRemoteList();
                    }
                });
                listenerRegistered = true;
            }
        }
    }

    public static void loadRemoteList() {
        try {
            String revocations = SecurityConfig.getInstance().getRevocationData();
            // Empty or missing data, and a parse failure caught below, leave the previous remote
            // map in place rather than clearing it.
            if (! TextUtils.isEmpty(revocations)) {
                remoteRevocations = new JSONObject(revocations);
            }
        } catch (Throwable error) {
            JLogUtils.logTaggedMessageVerbose("JDMob.Security.RevocationList", error.getMessage());
        }
    }

    public String getStatus() {
        return status;
    }

    @Override
    public String toString() {
        // reason is exposed only through this text; getStatus is the sole accessor.
        return "status is " + status + ", reason is " + reason;
    }
}
