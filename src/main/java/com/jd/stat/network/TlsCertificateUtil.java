/*
 * Records which certificates a TLS server presents for each business key, and hands the last
 * recorded value back once. applyPinnedSocketFactory gives an HTTPS connection a socket factory
 * whose trust manager wraps the platform default. Each server check first stores the subject and
 * issuer names of the first two certificates in the chain in SpUtils, then defers to normal
 * validation. getSavedCertificate also calls sendTlsRequest, which sends a report through a
 * BaseRequest2 fitted with that factory under the key "alterReport", at most once per configured
 * interval. The public methods do nothing when TLS certificate recording is disabled in
 * SecurityConfig.
 */
package com.jd.stat.network;

import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.jd.stat.common.utils.JLogUtils;
import com.jd.stat.common.utils.SpUtils;
import com.jd.stat.security.jma.send.ApiUrls;
import com.jd.stat.security.SecurityContext;
import com.jd.stat.security.SecurityConfig;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509ExtendedTrustManager;
import javax.net.ssl.X509TrustManager;

import org.json.JSONObject;

public class TlsCertificateUtil {
	/**
	 * Wall-clock time at which sendTlsRequest last opened a report connection. It is zero at
	 * first, so the first call passes the interval check.
	 */
	private static long lastTlsRequestTime;

	private static Pair<SSLContext, X509TrustManager> createTrustPair(String bizKey) {
		try {
			TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			// A null KeyStore makes the factory use the system default trust store.
			factory.init((KeyStore) null);
			X509TrustManager trustManager = wrapTrustManager(bizKey, factory);
			// Each call builds a fresh SSLContext, so every connection gets its own trust manager
			// tied to its bizKey.
			SSLContext sslContext = SSLContext.getInstance("TLS");
			TrustManager[] trustManagers = new TrustManager[]{trustManager};
			sslContext.init(null, trustManagers, new SecureRandom());
			return new Pair<>(sslContext, trustManager);
		} catch (Throwable t) {
			JLogUtils.logTaggedThrowableVerbose("JDMob.Security.TlsCertificateUtil", t);
			return null;
		}
	}

	@NonNull
	private static X509TrustManager wrapTrustManager(String bizKey, TrustManagerFactory factory) {
		// Only the first trust manager from the factory is used. On API 24+, an extended manager
		// gets the extended wrapper, so the socket and SSLEngine overloads still reach the
		// delegate's matching overloads.
		X509TrustManager trustManager = (X509TrustManager) factory.getTrustManagers()[0];
		return Build.VERSION.SDK_INT >= 24 && trustManager instanceof X509ExtendedTrustManager
				? new CertLoggingExtendedTrustManager((X509ExtendedTrustManager) trustManager, bizKey)
				: new CertLoggingTrustManager(trustManager, bizKey);
	}

	private static void sendTlsRequest() {
		if (!SecurityConfig.getInstance().isTlsCertEnabled()) return;
		// Converts minutes to milliseconds: an interval of 30 becomes 1,800,000 ms. Any call
		// within that time of the last report returns early.
		long tlsInterval = SecurityConfig.getInstance().getTlsIntervalMinutes() * 60 * 1000L;
		JLogUtils.logTaggedMessage("JDMob.Security.TlsCertificateUtil", "sendTlsRequest lastTlsRequestTime=" + lastTlsRequestTime + " tlsInterval=" + tlsInterval + "ms");
		if (System.currentTimeMillis() - lastTlsRequestTime < tlsInterval) {
			return;
		}
		// A set "nbss" flag in SecurityContext suppresses the report.
		if (SecurityContext.isFlagSet("nbss")) return;
		new BaseRequest2(ApiUrls.getReportUrl()) {
			@Override
			protected HttpURLConnection openConnection(URL url) throws IOException {
				HttpURLConnection httpURLConnection = super.openConnection(url);
				// The throttle time is set when the connection is opened, not when the request is
				// built, so it advances only if BaseRequest2 actually opens one.
				lastTlsRequestTime = System.currentTimeMillis();
				JLogUtils.logTaggedMessage("JDMob.Security.TlsCertificateUtil", "sendTlsRequest inject");
				// Installs the recording socket factory, so the report's own handshake stores its
				// chain under "alterReport".
				applyPinnedSocketFactory(httpURLConnection, "alterReport");
				return httpURLConnection;
			}
		}.send();
	}

	private static void saveCertificate(String cert, String bizKey) {
		try {
			JSONObject certObj = new JSONObject();
			certObj.put("timestamp", System.currentTimeMillis());
			certObj.put("cert", cert);
			// Stored as JSON together with the save time, under "LastAlterCert_" plus the key.
			// Each handshake overwrites the previous value.
			SpUtils.putString2("LastAlterCert_" + bizKey, certObj.toString());
		} catch (Throwable t) {
			JLogUtils.logTaggedThrowableVerbose("JDMob.Security.TlsCertificateUtil", t);
		}
	}

	public static void applyPinnedSocketFactory(HttpURLConnection httpURLConnection, String bizKey) {
		if (!SecurityConfig.getInstance().isTlsCertEnabled()) return;
		// Plain HTTP connections carry no certificates and are left untouched.
		if (!(httpURLConnection instanceof HttpsURLConnection)) return;
		HttpsURLConnection httpsConnection = (HttpsURLConnection) httpURLConnection;
		Pair<SSLContext, X509TrustManager> pair = createTrustPair(bizKey);
		// If the context cannot be built, the connection keeps its default factory.
		if (pair == null || pair.first == null) return;
		httpsConnection.setSSLSocketFactory(pair.first.getSocketFactory());
	}

	public static String getSavedCertificate(String bizKey) {
		if (!SecurityConfig.getInstance().isTlsCertEnabled()) return "";
		sendTlsRequest();
		String string2 = SpUtils.getString2("LastAlterCert_" + bizKey, "");
		if (TextUtils.isEmpty(string2)) {
			return "";
		}
		// The timestamp of the certificate last returned is kept in a separate "_ts" entry, which
		// defaults to 0.
		long old_ts = SpUtils.getLong2("LastAlterCert_" + bizKey + "_ts", 0L);
		try {
			JSONObject certObj = new JSONObject(string2);
			// The save time was stored as a number; getString yields its text, which is parsed
			// back here.
			long timestamp = Long.parseLong(certObj.getString("timestamp"));
			// A certificate is only returned once per saved timestamp
			if (timestamp == old_ts) {
				return "";
			}
			// Example: with the saved entry at 1000 and "_ts" at 1000, the call returns "". After
			// a newer handshake saves at 2000, the certificate is returned and "_ts" becomes 2000.
			SpUtils.putLong2("LastAlterCert_" + bizKey + "_ts", timestamp);
			return certObj.optString("cert", "");
		} catch (Throwable t) {
			JLogUtils.logTaggedThrowableVerbose("JDMob.Security.TlsCertificateUtil", t);
			return "";
		}
	}

	@RequiresApi(api = 24)
	private static class CertLoggingExtendedTrustManager extends X509ExtendedTrustManager {
		private final X509ExtendedTrustManager delegate;
		private final String bizKey;

		public CertLoggingExtendedTrustManager(X509ExtendedTrustManager delegate, String bizKey) {
			this.delegate = delegate;
			this.bizKey = bizKey;
		}

		@Override
		public void checkClientTrusted(X509Certificate[] chain, String authType, SSLEngine engine) throws CertificateException {
			if (delegate != null) {
				delegate.checkClientTrusted(chain, authType);
			}
		}

		@Override
		public void checkServerTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateException {
			// Recording happens before validation, so a chain that the delegate then rejects is
			// still saved.
			logCertificates(chain, bizKey);
			if (delegate != null) {
				delegate.checkServerTrusted(chain, authType, socket);
			}
		}

		@Override
		public X509Certificate[] getAcceptedIssuers() {
			if (delegate != null) {
				return delegate.getAcceptedIssuers();
			}
			return new X509Certificate[0];
		}

		@Override
		public void checkClientTrusted(X509Certificate[] chain, String authType, Socket socket) throws CertificateException {
			if (delegate != null) {
				delegate.checkServerTrusted(chain, authType, socket);
			}
		}

		@Override
		public void checkServerTrusted(X509Certificate[] chain, String authType, SSLEngine engine) throws CertificateException {
			logCertificates(chain, bizKey);
			if (delegate != null) {
				delegate.checkServerTrusted(chain, authType, engine);
			}
		}

		@Override
		public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			if (delegate != null) {
				delegate.checkClientTrusted(chain, authType);
			}
		}

		@Override
		public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			logCertificates(chain, bizKey);
			if (delegate != null) {
				delegate.checkServerTrusted(chain, authType);
			}
		}
	}

	/**
	 * Used below API 24, or when the default manager is not an extended one. Only the two-argument
	 * checks exist here.
	 */
	private static class CertLoggingTrustManager implements X509TrustManager {
		private final X509TrustManager delegate;
		private final String bizKey;

		public CertLoggingTrustManager(X509TrustManager delegate, String bizKey) {
			this.delegate = delegate;
			this.bizKey = bizKey;
		}

		@Override
		public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			if (delegate != null) {
				delegate.checkClientTrusted(chain, authType);
			}
		}

		@Override
		public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
			logCertificates(chain, bizKey);
			if (delegate != null) {
				delegate.checkServerTrusted(chain, authType);
			}
		}

		@Override
		public X509Certificate[] getAcceptedIssuers() {
			if (delegate != null) {
				return delegate.getAcceptedIssuers();
			}
			return new X509Certificate[0];
		}
	}

	private static void logCertificates(X509Certificate[] chain, String bizKey) {
		// Example: a three-certificate chain gives "S0$$I0##S1$$I1". A single certificate gives
		// "S0$$I0##", because the separator is appended before the loop ends. An empty chain saves
		// "".
		StringBuilder sb = new StringBuilder();
		int counter = 0;
		for (X509Certificate certificate : chain) {
			JLogUtils.logTaggedMessageVerbose("JDMob.Security.TlsCertificateUtil", " TlsCertificateUtil subjectDN : " + certificate.getSubjectDN());
			// Keeps the first two certificates as "subject$$issuer", joined by "##"
			sb.append(certificate.getSubjectDN());
			sb.append("$$");
			sb.append(certificate.getIssuerDN());
			counter++;
			if (counter >= 2) {
				break;
			}
			sb.append("##");
		}
		JLogUtils.logTaggedMessageVerbose("JDMob.Security.TlsCertificateUtil", "TlsCertificateUtil subjectDN result : " + sb);
		// Saved on every server check, replacing the previous value for this key.
		saveCertificate(sb.toString(), bizKey);
	}
}
