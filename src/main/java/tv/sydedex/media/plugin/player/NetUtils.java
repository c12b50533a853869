/*
 * Reports connectivity and SIM-operator details through a context stored statically by init, which
 * must run before any lookup. The nested factory wraps every system-service call and turns
 * failures into null. getNetType first checks availability, retrying once, and then classifies
 * Wi-Fi or mobile into a NetType. Building a NetType with arguments also caches the operator info
 * once in a static field that all later instances share.
 */
package tv.sydedex.media.plugin.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkInfo.State;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

@Deprecated
public class NetUtils {
	/**
	 * Every lookup depends on this field; before init, the manager getters catch the resulting
	 * exception and return null, so the network reads as unavailable.
	 */
	public static Context context;

	/**
	 * The context is kept as given; the connectivity getter goes through getApplicationContext,
	 * but the telephony getter uses this context directly.
	 */
	public static void init(Context context) {
		NetUtils.context = context;
	}

	/**
	 * Each helper returns null instead of throwing, both for a null manager and for any exception
	 * from the system call, which is printed.
	 */
	public static class NetworkUtilFactory {
		public static NetworkInfo getNetworkInfo(ConnectivityManager cm, int type) {
			if (null == cm) {
				return null;
			}
			NetworkInfo ni = null;
			try {
				ni = cm.getNetworkInfo(type);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return ni;
		}

		public static NetworkInfo getActiveNetworkInfo(ConnectivityManager cm) {
			if (null == cm) {
				return null;
			}
			NetworkInfo ni = null;
			try {
				ni = cm.getActiveNetworkInfo();
			} catch (Exception e) {
				e.printStackTrace();
			}
			return ni;
		}

		public static ConnectivityManager getConnectivityManager() {
			ConnectivityManager cm = null;
			try {
				cm = (ConnectivityManager) context.getApplicationContext()
						.getSystemService(Context.CONNECTIVITY_SERVICE);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return cm;
		}

		public static TelephonyManager getTelephonyManager() {
			TelephonyManager cm = null;
			try {
				cm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return cm;
		}
	}

	/**
	 * Any field stays null when its telephony getter was not reached or threw.
	 */
	public static class SimInfo {
		public Integer simState;
		public String networkOperatorName;
		public String networkOperator;
		public String networkType;
		public String networkTypeName;
	}

	public static class NetType {
		public static final int NSP_NO = -1;
		public static final int NSP_OTHER = 0;
		public static final int NSP_CHINA_MOBILE = 1;
		public static final int NSP_CHINA_UNICOM = 2;
		public static final int NSP_CHINA_TELECOM = 3;

		public static final int SUMMARY_TYPE_OTHER = 0;
		public static final int SUMMARY_TYPE_WIFI = 1;
		public static final int SUMMARY_TYPE_MOBILE = 2;

		/**
		 * Holds one of the SUMMARY_TYPE constants; the no-argument constructor leaves it at
		 * SUMMARY_TYPE_OTHER.
		 */
		private int summaryType = 0;
		private String extraInfo;
		/**
		 * Filled by the first NetType built with arguments and reused by every later instance.
		 */
		private static volatile SimInfo simInfo = null;

		String proxyHost;
		Integer proxyPort;

		public NetType(int summaryType, String extraInfo) {
			this.summaryType = summaryType;
			this.extraInfo = extraInfo;
			// 初始化运营商信息
			getSimAndOperatorInfo();

		}

		private synchronized void getSimAndOperatorInfo() {

			if (simInfo != null) {
				return;
			}

			// A missing manager still leaves a non-null empty info, so later calls skip the
			// lookup.
			TelephonyManager pInfo = NetworkUtilFactory.getTelephonyManager();
			if (null == pInfo) {
				simInfo = new SimInfo();
				return;
			}
			// If a getter throws partway, the fields set before it are kept, the rest stay null,
			// and this partial info is still cached.
			SimInfo info = new SimInfo();
			try {
				info.simState = pInfo.getSimState();
				info.networkOperatorName = pInfo.getNetworkOperatorName();
				info.networkOperator = pInfo.getNetworkOperator();
				int nt = pInfo.getNetworkType();
				// Stores the raw type code as text, while networkTypeName holds its label.
				info.networkType = nt + "";
				info.networkTypeName = getNetworkTypeName(nt);
			} catch (Throwable e) {
				e.printStackTrace();
			}
			simInfo = info;

		}

		// 运行商 0: 其他 1：中移动 2：中联通 3：中电信
		public synchronized int getNSP() {
			// With no cached info, or a SIM state that is missing or unknown, the result is
			// NSP_NO.
			if (simInfo == null || simInfo.simState == null || simInfo.simState == TelephonyManager.SIM_STATE_UNKNOWN) {
				return NSP_NO;
			} else {
				// An empty operator name together with an empty numeric code also counts as no
				// provider.
				if (TextUtils.isEmpty(simInfo.networkOperatorName) && TextUtils.isEmpty(simInfo.networkOperator)) {
					return NSP_NO;
				}
				// Names are compared case-insensitively against Chinese and English labels, and
				// the numeric code against one value per carrier. The checks run in the order
				// mobile, telecom, unicom, and the first match wins; for example, the name "cmcc"
				// gives NSP_CHINA_MOBILE.
				if ("中国移动".equalsIgnoreCase(simInfo.networkOperatorName)
						|| "CMCC".equalsIgnoreCase(simInfo.networkOperatorName)
						|| "46000".equalsIgnoreCase(simInfo.networkOperator)
						|| "China Mobile".equalsIgnoreCase(simInfo.networkOperatorName))
				{
					return NSP_CHINA_MOBILE;
				} else if ("中国电信".equalsIgnoreCase(simInfo.networkOperatorName)
						|| "China Telecom".equalsIgnoreCase(simInfo.networkOperatorName)
						|| "46003".equalsIgnoreCase(simInfo.networkOperator)) {
					return NSP_CHINA_TELECOM;
				} else if ("中国联通".equalsIgnoreCase(simInfo.networkOperatorName)
						|| "China Unicom".equalsIgnoreCase(simInfo.networkOperatorName)
						|| "46001".equalsIgnoreCase(simInfo.networkOperator)
						|| "CU-GSM".equalsIgnoreCase(simInfo.networkOperatorName)) {
					return NSP_CHINA_UNICOM;
				} else {
					return NSP_OTHER;
				}
			}

		}

		public NetType() {

		}

		@SuppressLint("NewApi")
		public String getNetworkTypeName(int type) {
			// Only ten network types have labels; every other code maps to "UNKNOWN".
			switch (type) {
			case TelephonyManager.NETWORK_TYPE_GPRS:
				return "GPRS";
			case TelephonyManager.NETWORK_TYPE_EDGE:
				return "EDGE";
			case TelephonyManager.NETWORK_TYPE_UMTS:
				return "UMTS";
			case TelephonyManager.NETWORK_TYPE_CDMA:
				return "CDMA";
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
				return "CDMA - EvDo rev. 0";
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
				return "CDMA - EvDo rev. A";
			case TelephonyManager.NETWORK_TYPE_1xRTT:
				return "CDMA - 1xRTT";
			case TelephonyManager.NETWORK_TYPE_HSDPA:
				return "HSDPA";
			case TelephonyManager.NETWORK_TYPE_HSUPA:
				return "HSUPA";
			case TelephonyManager.NETWORK_TYPE_HSPA:
				return "HSPA";
			default:
				return "UNKNOWN";
			}
		}

		static int getSummaryType2(NetType nt) {
			return nt.summaryType;
		}
	}

	/**
	 * Written as a side effect of getNetType and left unchanged when no network is available.
	 */
	public static int currentNetType;

	public static NetType getNetType(Context context) {
		NetType netType=new NetType();
		// When offline, the result keeps SUMMARY_TYPE_OTHER with no extra info and skips the
		// operator lookup.
		if (!isNetworkAvailable())
			return netType;
		ConnectivityManager cm = NetworkUtilFactory.getConnectivityManager();
		int summaryType =currentNetType=getSummaryType(cm);
		// Uses an empty string when there is no active network.
		String	extraInfo = getExtraInfo(NetworkUtilFactory.getActiveNetworkInfo(cm));

		return new NetType(summaryType, extraInfo);
	}

	public static String getExtraInfo(NetworkInfo ni) {
		if (null == ni) {
			return "";
		}
		return ni.getExtraInfo();
	}

	public static int getSummaryType(ConnectivityManager cm) {

		int summaryType = 0;
		State mstate = null;
		State wState = null;
		NetworkInfo ni = NetworkUtilFactory.getNetworkInfo(cm, ConnectivityManager.TYPE_MOBILE);
		if (ni != null) {
			mstate = ni.getState();
		}
		ni = NetworkUtilFactory.getNetworkInfo(cm, ConnectivityManager.TYPE_WIFI);
		if (ni != null) {
			wState = ni.getState();
		}

		// Wi-Fi wins: connected or connecting Wi-Fi gives SUMMARY_TYPE_WIFI whatever the mobile
		// state. Otherwise an active mobile link gives SUMMARY_TYPE_MOBILE, and anything else
		// stays 0, including both infos being null.
		if (!(wState == State.CONNECTED || wState == State.CONNECTING)) {
			if ((mstate == State.CONNECTED || mstate == State.CONNECTING))
				summaryType = NetType.SUMMARY_TYPE_MOBILE;
		} else {
			summaryType = NetType.SUMMARY_TYPE_WIFI;
		}
		return summaryType;
	}

	public static boolean isNetworkAvailable() {
		ConnectivityManager connectivity = NetworkUtilFactory.getConnectivityManager();
		if (connectivity == null) {
			return false;
		}
		NetworkInfo info = NetworkUtilFactory.getActiveNetworkInfo(connectivity);

		boolean connected = info != null && info.isConnectedOrConnecting();

		// A first negative answer gets one more check after a 100 ms sleep that blocks the calling
		// thread; an interrupted sleep is ignored.
		if (!connected) {
			// retry once after a short delay
			try {
				Thread.sleep(100);
			} catch (Exception e) {

			}
			connectivity = NetworkUtilFactory.getConnectivityManager();

			if (connectivity == null) {
				return false;
			}

			info = NetworkUtilFactory.getActiveNetworkInfo(connectivity);
			connected = info != null && info.isConnectedOrConnecting();
		}

		return connected;
	}
	
	/**
	 * Relies on the context stored by init.
	 */
	public static NetType getNetType(){
		return getNetType(context);
	}
	
	/**
	 * 判断是2G还是3G网络
	 */
	public static boolean is3GOr2GNetwork(){
		// The value 2 is SUMMARY_TYPE_MOBILE, so this returns true whenever Wi-Fi is down and
		// mobile data is connected or connecting; each call re-queries connectivity and updates
		// currentNetType.
		return NetType.getSummaryType2(NetUtils.getNetType()) == 2;
	}
}
