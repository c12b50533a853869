/*
 * Collects start-up settings for the Sentry monitoring SDK through a fluent Builder and turns them
 * into one config object that the rest of the SDK queries. Builder setters store values either in
 * their own fields or in a UserProfile. build() runs the private constructor, which copies those
 * values, sets up reporting and hosts, sets the global log switch and debug flag, records
 * first-boot state, and creates the network, WebView, start-up and Flutter strategies. Getters
 * then return stored values, or create a strategy or resolver on first call and cache it. Every
 * isEnable* method returns false while its strategy field is null.
 */
package com.jd.sentry;

import android.app.Application;
import android.text.TextUtils;

import com.jd.sentry.performance.network.setting.RequestIdentityResolver;
import com.jd.sentry.util.Log;
import com.weltetia.sdk.uuid.UUID;
import com.weltetia.wireless.libs.jdperformancesdk2.flutter.CardFragment;
import com.weltetia.wireless.libs.jdperformancesdk2.flutter.FlutterPageStrategy;
import com.weltetia.wireless.libs.jdperformancesdk2.context.ImageStrategyConfig;
import com.weltetia.wireless.libs.jdperformancesdk2.context.NetworkStrategyConfig;
import com.weltetia.wireless.libs.jdperformancesdk2.requestparams.UrlIdentityResolver;
import com.weltetia.wireless.libs.jdperformancesdk2.startup.StartupInfo;
import com.weltetia.wireless.libs.jdperformancesdk2.startup.StepRecorder;
import com.weltetia.wireless.libs.jdperformancesdk2.strategy.DefaultStrategy;
import com.weltetia.wireless.libs.jdperformancesdk2.strategy.FlagStrategy;
import com.weltetia.wireless.libs.jdperformancesdk2.strategy.ImageStrategy;
import com.weltetia.wireless.libs.jdperformancesdk2.strategy.NetworkStrategy;
import com.weltetia.wireless.libs.jdperformancesdk2.strategy.StrategyBase;
import com.weltetia.wireless.libs.jdperformancesdk2.util.ProcessUtils;

import performance.jd.jdreportperformance.JDReportInterface;
import performance.jd.jdreportperformance.common.utils.PerfHostManager;

/**
 * 用于配置Sentry的配置类
 */
public class SentryConfig {

	/**
	 * Set only on the Builder path and null for getDefault instances. Every lazily created
	 * strategy receives this value.
	 */
	private Application application;
	/**
	 * 自定义的uuid，可以通过该设置方法传入
	 */
	private String uuid;
	/**
	 * 从网络请求的时候，获取规则只能在主进程内 ，true 表示只在主进程请求规则
	 */
	private boolean getRuleOnlyMainProcess = true;
	private boolean isHookSocket;
	/**
	 * Set true as the constructor's last step, so it stays false for getDefault instances.
	 */
	private boolean isInitialized = false;
	/**
	 * Computed once at build time and not checked again afterwards.
	 */
	private boolean isMainProcess;
	private boolean isDebug;
	private boolean isLoggable;
	private String appid;
	/**
	 * Snapshot of the account id taken at build time. getPin does not read it and asks the
	 * UserProfile again on each call instead.
	 */
	private String pin;
	/**
	 * Despite its name, this holds the Builder's whole UserProfile, the same object the Builder
	 * keeps changing. Account-id changes made through the Builder after build() therefore still
	 * show up in getPin.
	 */
	private UserProfile iAccountIdCallBack;
	/**
	 * Each strategy below is created either in the constructor or lazily by its getter. A null
	 * field means that instrument counts as disabled.
	 */
	private StrategyBase networkStrategy;
	private StrategyBase webviewStrategy;
	private StrategyBase blockDetectStrategy;
	private StrategyBase activityStrategy;//页面耗时
	private StrategyBase imageStrategy;
	private CardFragment flutterStartUpStrategy;//flutter指标
	private FlutterPageStrategy flutterPageStrategy;//flutter指标
	private StrategyBase startUpStrategy;
	private StrategyBase appForegroundStrategy;

	private boolean reportOnlyMainProcess = true;
	private int pkgType = 0;
	/**
	 * Public and mutable. It stays the empty string when setAppkey is not called.
	 */
	public String appKey = "";


	private boolean reportException = false;

	/**
	 * Null unless the Builder supplied one. In that case getRequestIdentityResolver fills in a
	 * URL-based default and caches it.
	 */
	private RequestIdentityResolver requestIdentityResolver;


	/**
	 * Used only by getDefault. Every field keeps its declared default and none of the setup side
	 * effects run.
	 */
	private SentryConfig() {
	}

	/**
	 * 用于配置构造的方法
	 * @param builder
	 */
	private SentryConfig(Builder builder) {
		// Assigned first because the reporting entity and the main-process check below both need
		// the application.
		application = builder.application();
		// Reporting setup and host strategy initialisation run on every build(), so building twice
		// repeats them.
		JDReportInterface.getEntity(application,"11","1");
		PerfHostManager.initStrategy();
		this.isMainProcess = ProcessUtils.isMainProcess(application);
		this.isHookSocket = builder.isHookSocket;
		// appid and pin are copied at this moment. Later Builder calls to setAppId or setAccountId
		// change the UserProfile but not these fields.
		this.appid = builder.userProfile.getAppId();
		this.pin = builder.userProfile.getAccountId();
		this.iAccountIdCallBack = builder.userProfile;
		this.uuid = builder.uuid;
		this.isDebug = builder.isDebug();
		this.getRuleOnlyMainProcess = builder.getRuleOnlyMainProcess;
		this.reportOnlyMainProcess = builder.reportOnlyMainProcess;
		this.reportException = builder.reportException;
		this.pkgType = builder.pkgType;
		this.appKey = builder.appKey;
		this.isLoggable = builder.isLoggable();
		// Writes the process-wide log switch and the Sentry debug flag, so the most recently built
		// config sets them for everyone.
		Log.LOGSWITCH = builder.isLoggable();
		Sentry.setIsDebug(builder.isDebug());

		// Network and WebView strategies are created here, so their lazy getters only ever create
		// one for getDefault instances.
		this.networkStrategy = new NetworkStrategy(application);

		// Only this path passes the two WebView flags. The lazy getWebviewStrategy path uses a
		// constructor without them.
		this.webviewStrategy = new FlagStrategy(application, builder.webViewAllowFileAccess, builder.webViewSavePassword);

		requestIdentityResolver = builder.requestIdentityResolver;

		//应用级的仪器
		boolean isFirstBoot = StepRecorder.getInstance().isFirstBoot();
		// The first-boot flag is read before markFirstBoot runs, so StartupInfo gets the value
		// from before this launch marks it.
		StartupInfo.isFirstBoot = isFirstBoot;
		StepRecorder.getInstance().markFirstBoot();
		// Start-up and both Flutter strategies are also created here. For built configs the image
		// strategy is the only one created later, by its getter.
		this.startUpStrategy = new DefaultStrategy(application);
		this.flutterStartUpStrategy = new CardFragment(application);
		this.flutterPageStrategy = new FlutterPageStrategy(application);


		this.isInitialized = true;
	}

	/**
	 * Returns a fresh unconfigured instance on each call. Its application is null and no
	 * strategies exist, so every isEnable* method returns false until a lazy getter creates a
	 * strategy.
	 */
	public static SentryConfig getDefault() {
		return new SentryConfig();
	}


	/**
	 * Each call creates a new Builder, which registers the application with Sentry right away,
	 * before build() runs.
	 */
	public static Builder newBuilder(Application application) {
		return new Builder(application);
	}

	/**
	 * Identity, device, environment and storage settings go into a UserProfile that the built
	 * config keeps a reference to. The remaining flags are copied into the config by build().
	 */
	public static class Builder {
		private Application application;
		private UserProfile userProfile;
		private boolean enableLog = false;
		private boolean isDebug = false;
		private boolean isHookSocket = false;
		private String uuid;
		//与SDK交互的WebView API的配置（file域和密码保存）
		private boolean webViewAllowFileAccess = false;
		private boolean webViewSavePassword = false;

		/**
		 * Both main-process flags default to true, unlike the other boolean options.
		 */
		private boolean getRuleOnlyMainProcess = true;
		private boolean reportOnlyMainProcess = true;

		private boolean reportException = false;

		private int pkgType = 0;
		private RequestIdentityResolver requestIdentityResolver;
		private String appKey = "";



		/**
		 * Registers the application with Sentry as soon as the Builder exists. Each Builder starts
		 * with its own empty UserProfile.
		 */
		private Builder(Application application) {
			Sentry.setApplication(application);
			this.application = application;
			this.userProfile = new UserProfile();
		}

		private boolean isDebug() {
			return this.isDebug;
		}

		private boolean isLoggable() {
			return this.enableLog;
		}

		public Application application() {
			return this.application;
		}

		/**
		 * Each call constructs a new config and reruns every constructor side effect. The Builder
		 * stays usable, and all configs it builds share its UserProfile.
		 */
		public SentryConfig build() {
			return new SentryConfig(this);
		}


		/**
		 * app交互配置-->
		 *
		 * @param accountId pin
		 */
		public Builder setAccountId(String accountId) {
			// UserProfile ignores a null or empty id and keeps any earlier pin.
			userProfile.setAccountId(accountId);
			return this;
		}

		/**
		 * app交互配置-->
		 * 用于设置AccountId的回调接口
		 *
		 * @param iAccountIdCallBack 自定义AccountId
		 */
		public Builder setAccountIdConfig(UserProfile.IAccountIdCallBack iAccountIdCallBack) {
			// When the account id is read, a callback that returns a non-empty value takes
			// precedence over the pin from setAccountId.
			userProfile.setAccountIdConfig(iAccountIdCallBack);
			return this;
		}

		/**
		 * app交互配置-->
		 */
		public Builder setAppId(String appid) {
			// Unlike setAccountId, null or empty values are stored exactly as given.
			userProfile.setAppId(appid);
			return this;
		}

		public Builder setAppkey(String appKey) {
			this.appKey = appKey;
			return this;
		}

		public Builder setAvailableRomSizeThreshold(int size) {
			userProfile.setAvailableRomSizeThreshold(size);
			return this;
		}

		/**
		 * app交互配置-->
		 * 用于设置DeviceId的回调接口
		 */
		public Builder setDeviceIdConfig(UserProfile.IDeviceIdCallBack iDeviceIdCallBack) {
			userProfile.setDeviceIdCallBack(iDeviceIdCallBack);
			return this;
		}

		/**
		 * app交互配置-->
		 * 设置Sentry是否打印日志
		 *
		 * @param enableLog log表示控制
		 */
		public Builder setEnableLog(boolean enableLog) {
			this.enableLog = enableLog;
			return this;
		}

		/**
		 * app交互配置-->
		 * 设置是否为debug模式
		 *
		 * @param isDebug
		 */
		public Builder setIsDebug(boolean isDebug) {
			this.isDebug = isDebug;
			return this;
		}


		public Builder setGetRuleOnlyMainProcess(boolean getRuleOnlyMainProcess) {
			this.getRuleOnlyMainProcess = getRuleOnlyMainProcess;
			return this;
		}

		public Builder setIsHookSocket(boolean isHookSocket) {
			this.isHookSocket = isHookSocket;
			return this;
		}

		/**
		 * app交互配置-->
		 * 设置是否实时上报
		 */
		public Builder setIsReportByRealTime(boolean isOnline) {
			// true stores env "1" and false stores "2" in the UserProfile.
			userProfile.setEnv(isOnline);
			return this;
		}

		/**
		 * app交互配置-->
		 * 设置本地数据可存条数
		 */
		public Builder setMaxDBDataCount(int localcount) {
			userProfile.setMaxDBDataCount(localcount);
			return this;
		}


		/**
		 * app交互配置-->
		 * 设置是否在线上报
		 */
		public Builder setOnline(Boolean isOnLine) {
			// Takes a boxed Boolean, so null is accepted and stored as is.
			userProfile.setOnline(isOnLine);
			return this;
		}

		/**
		 * 配置打包方式
		 */
		public Builder setPkgType(int pkgType) {
			this.pkgType = pkgType;
			return this;
		}



		public Builder setRepException(boolean set) {
			this.reportException = set;
			return this;
		}

		public Builder setReportOnlyMainProcess(boolean reportOnlyMainProcess) {
			this.reportOnlyMainProcess = reportOnlyMainProcess;
			return this;
		}

		/**
		 * 配置requestIdentityResolver
		 *
		 * @param requestIdentityResolver
		 * @return
		 */
		public Builder setRequestIdentityResolver(RequestIdentityResolver requestIdentityResolver) {
			this.requestIdentityResolver = requestIdentityResolver;
			return this;
		}

		/**
		 * app交互配置-->
		 * 自定义uuid
		 */
		public Builder setUUID(String uuid) {
			// A null or empty value here makes getUuid fall back to reading the device UUID.
			this.uuid = uuid;
			return this;
		}

		/**
		 * 设置WebView是否可以访问 file域
		 *
		 * @param isEnable 设置WebView是否可以访问 file域，true 可以访问
		 */
		public Builder setWebViewAllowFileAccess(boolean isEnable) {
			// Reaches the WebView strategy only through the constructor. Lazily created WebView
			// strategies ignore this flag and the password flag.
			this.webViewAllowFileAccess = isEnable;
			return this;
		}

		/**
		 * 设置WebView是否可以保留密码
		 *
		 * @param isEnable 设置WebView是否可以保留密码，true可以保留，false不可以保留
		 */
		public Builder setWebViewSavePassword(boolean isEnable) {
			this.webViewSavePassword = isEnable;
			return this;
		}
	}

	public String getAppKey() {
		return appKey;
	}

	public String getAppid() {
		return appid;
	}

	public Application getApplication() {
		return application;
	}


	/**
	 * getFlutterStartUpStratety用于获取FlutterStartUpStratety
	 * 采集启动耗时
	 *
	 * @return
	 */
	public CardFragment getFlutterStartUpStrategy() {
		return flutterStartUpStrategy;
	}

	/**
	 * getFlutterPageStratety用于获取FlutterPageStratety
	 *
	 * @return
	 */
	public FlutterPageStrategy getFlutterPageStrategy() {
		return flutterPageStrategy;
	}


	/**
	 * The cast holds because getImageStrategy only ever stores an ImageStrategy. Calling this also
	 * creates the image strategy if it is absent, after which isEnableImageInstrument reports that
	 * strategy's own state.
	 */
	public ImageStrategyConfig getImageContext() {
		 	return ((ImageStrategy) getImageStrategy()).getConfig();
	}

	public StrategyBase getImageStrategy() {
		if (imageStrategy == null) {
			imageStrategy = new ImageStrategy(application);
		}
		return imageStrategy;
	}

	public NetworkStrategyConfig getNetWorkContext() {
		// The cast holds because networkStrategy is only ever assigned a NetworkStrategy.
		return ((NetworkStrategy) getNetworkStrategy()).getConfig();
	}

	/**
	 * getNetworkStratety用于获取NetworkStratety
	 * 采集网络数据
	 *
	 * @return
	 */
	public StrategyBase getNetworkStrategy() {
		if (networkStrategy == null) {
			networkStrategy = new NetworkStrategy(application);
		}
		return networkStrategy;
	}

	/**
	 * getPin用于获取pin
	 *
	 * @return
	 */
	public String getPin() {
		// Resolves through UserProfile.getAccountId on every call, so a callback or a later
		// setAccountId on the Builder shows up here.
		if (iAccountIdCallBack != null) {
			return iAccountIdCallBack.getAccountId();
		} else {
			return "";
		}
	}

	public int getPkgType() {
		return pkgType;
	}

	public RequestIdentityResolver getRequestIdentityResolver() {
		// The fallback is created once and cached, so later calls return the same instance.
		if (requestIdentityResolver == null) {
			requestIdentityResolver = new UrlIdentityResolver();
		}
		return requestIdentityResolver;
	}

	public FlagStrategy getSentryWebViewStrategy() {
		// The cast holds because webviewStrategy is only ever assigned a FlagStrategy.
		return (FlagStrategy) getWebviewStrategy();
	}

	/**
	 * getStartUpStratety用于获取StartUpStratety
	 * 采集启动耗时
	 *
	 * @return
	 */
	public StrategyBase getStartUpStratety() {
		if (startUpStrategy == null) {
			startUpStrategy = new DefaultStrategy(application);
		}
		return startUpStrategy;
	}

	/**
	 * getUuid用于获取uuid
	 *
	 * @return
	 */
	public String getUuid() {
		// TextUtils.isEmpty treats null and "" alike. The device UUID is read whenever the field
		// is empty, so an empty result is read again on the next call, while a non-empty one is
		// cached.
		if (TextUtils.isEmpty(uuid)) {
			uuid = UUID.readDeviceUUIDBySync(application);
		}
		return uuid;
	}

	/**
	 * getWebviewStrategy用于获取WebviewStrategy
	 * 采集WebView方面的数据
	 *
	 * @return
	 */
	public StrategyBase getWebviewStrategy() {
		if (webviewStrategy == null) {
			webviewStrategy = new FlagStrategy(application);
		}
		return webviewStrategy;
	}

	public boolean isDebug() {
		return this.isDebug;
	}

	public boolean isEnableActivityInstrument() {
		return activityStrategy != null && activityStrategy.isEnabled();
	}

	/**
	 * isEnableAppForegroud用于判断对应仪器是否开启
	 *
	 * @return
	 */
	public boolean isEnableAppForegroud() {
		return appForegroundStrategy != null && appForegroundStrategy.isEnabled();
	}

	public boolean isEnableBlockDetect() {
		return blockDetectStrategy != null && blockDetectStrategy.isEnabled();
	}

	/**
	 * isEnableFlutterStartup用于判断对应仪器是否开启
	 *
	 * @return
	 */
	public boolean isEnableFlutterStartup() {
		return flutterStartUpStrategy != null && flutterStartUpStrategy.isEnabled();
	}

	public boolean isEnableImageInstrument() {
		// imageStrategy exists only after getImageStrategy or getImageContext has been called, so
		// this returns false before then.
		return imageStrategy != null && imageStrategy.isEnabled();
	}

	public boolean isEnableNetworkInstrument() {
		return networkStrategy != null && networkStrategy.isEnabled();
	}

	/**
	 * isEnableStartUpTime用于判断对应仪器是否开启
	 *
	 * @return
	 */
	public boolean isEnableStartUpTime() {
		return startUpStrategy != null && startUpStrategy.isEnabled();
	}

	public boolean isEnableWebViewInstrument() {
		return webviewStrategy != null && webviewStrategy.isEnabled();
	}

	public boolean isGetRuleOnlyMainProcess() {
		return getRuleOnlyMainProcess;
	}

	public boolean isHookSocket() {
		return this.isHookSocket;
	}

	public boolean isLoggable() {
		return isLoggable;
	}

	public boolean isMainProcess() {
		return isMainProcess;
	}


	public boolean isReportException() {
		return reportException;
	}

	public boolean isReportOnlyMainProcess() {
		return reportOnlyMainProcess;
	}
}
