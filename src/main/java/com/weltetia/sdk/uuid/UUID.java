/*
 * Public entry points for reading device identifiers. Each reader wraps the context in a Request,
 * picks a chain by read type (default, Android ID only, or installation ID only) and returns the
 * uuid of the resulting response, or null when the chain fails. The readNext variants fall back to
 * the installation ID when the first result is null or all zeros. clearRandomUuidInFile deletes a
 * cached random ID file.
 */
package com.weltetia.sdk.uuid;

import android.content.Context;

import com.jd.android.sdk.coreinfo.util.FileUtil;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class UUID {

	public static final String TAG = "UUID";
	// 当前使用的默认类型 == 0
	private static final int READ_TYPE_DEFAULT = 0;
	// 只获取deviceId == 1
	@Deprecated
	private static final int READ_TYPE_ONLY_IMEI = 1;
	// 只获取androidId == 2
	private static final int READ_TYPE_ONLY_ANDROID_ID = 2;
	// 只获取安装id == 3
	private static final int READ_TYPE_ONLY_RANDOM = 3;



	/**
	 * 清除本地随机生成的UUID缓存
	 */
	public static void clearRandomUuidInFile(Context ctx) {
		// The directory is under the app's private files directory and is created if missing,
		// before .DEVICE inside it is deleted.
		File dir = new File(ctx.getFilesDir(), "Android/device");
		if(!dir.exists()) {
			dir.mkdirs();
		}
		File file = new File(dir, ".DEVICE");
		FileUtil.delete(file);
	}


	/**
	 * @param ctx 上下文
	 * @deprecated 请使用 {@link #readInstallationId(Context)}
	 */
	@Deprecated
	public static String getInstalltionId(Context ctx) {
		return readInstallationId(ctx);
	}

	/**
	 * 读取ANDROID_ID
	 */
	public static String readAndroidId(Context context) {
		if (context != null) {
			UuidResponse response = readResponseWithInterceptorChain(new Request.Builder().setContext(context).build(),
					READ_TYPE_ONLY_ANDROID_ID);
			// A null context gives "" but a failed chain gives null, so callers must handle both.
			return response != null ? response.uuid : null;
		}
		return "";
	}

	/**
	 * 读取UUID设备号
	 *
	 * @param context    上下文
	 */
	// 读设备ID
	public static String readDeviceUUIDBySync(Context context) {
		return readDeviceUUIDBySync(new Request.Builder().setContext(context).build());
	}

	/**
	 * Returns "" without reading anything.
	 */
	public static String readDeviceIdOnly(Context context) {
		return "";
	}

	/**
	 * 读取androidId,androidId为空或全为0时则获取安装id
	 *
	 * @param context
	 * @param readNext 是否在androidId为空或全为0时改读安装id
	 */
	public static String readAndroidId(Context context, boolean readNext) {
		String androidId = readAndroidId(context);
		// matches needs the whole string to be zeros, so "0000" falls back to the installation ID
		// while "0A00" is returned unchanged.
		return readNext && (androidId == null || androidId.matches("0+")) ? readInstallationId(context) : androidId;
	}

	/**
	 * 读取UUID设备号
	 *
	 * @param context    上下文
	 * @param readNext 是否在UUID为空或全为0时改读安装id
	 */
	public static String readDeviceUUIDBySync(Context context, boolean readNext) {
		String uuid = readDeviceUUIDBySync(context);
		return readNext && (uuid == null || uuid.matches("0+")) ? readInstallationId(context) : uuid;
	}

	/**
	 * 获取 安装id
	 *
	 * @param context 上下文
	 */
	public static String readInstallationId(Context context) {
		if (context != null) {
			UuidResponse response = readResponseWithInterceptorChain(new Request.Builder().setContext(context).build(),
					READ_TYPE_ONLY_RANDOM);
			return response != null ? response.uuid : null;
		}
		return "";
	}

	/**
	 * Any Throwable, including AssertionError from an exhausted chain, is turned into a null
	 * result. The finally block logs the elapsed time in milliseconds on both success and failure.
	 */
	private static UuidResponse readResponseWithInterceptorChain(Request request, int requestReadType) {
		UuidResponse response = null;
		long start = System.nanoTime();
		try {
			Chain realChain;
			switch (requestReadType) {
				case READ_TYPE_ONLY_ANDROID_ID:
					// 只获取androidId
					realChain = new AndroidIdChain(request);
					break;
				case READ_TYPE_ONLY_RANDOM:
					// 只获取安装id
					realChain = new InstallIdChain(request);
					break;
				case READ_TYPE_DEFAULT:
				// Any unknown read type, including the deprecated IMEI type, uses the default
				// chain.
				default:
					// 当前使用的默认类型
					realChain = new DefaultChain(request);
					break;
			}
			response = realChain.proceed();
			Logger2.log(request.toString());
			// If proceed returned null, this call throws a NullPointerException, which the catch
			// turns into a null result.
			Logger2.log(response.toString());
		} catch (Throwable e) {
			e.printStackTrace();
			return null;
		} finally {
			long end = System.nanoTime();
			Logger2.log("lengthMillis : " + TimeUnit.NANOSECONDS.toMillis(end - start));
		}
		return response;
	}

	/**
	 * 读取UUID设备号
	 *
	 * @param request	请求参数
	 */
	// 读设备ID
	public static String readDeviceUUIDBySync(Request request) {
		if (Logger2.enabled) {
			String.format(TAG, "Start reading uuid...");
		}
		UuidResponse response = readResponseWithInterceptorChain(request, READ_TYPE_DEFAULT);
		return response != null ? response.uuid : null;
	}
}
