/*
 * Loads, shrinks, rotates, downloads and saves images as RxJava sources that do their work only
 * when subscribed. The main path, loadCompressedImage, first tries readFileObservable to return
 * the file bytes as they are. On any error it falls back to decodeSampledBitmap, which decodes
 * with a sample size and applies the EXIF rotation, and then to compressBitmap, which lowers JPEG
 * quality until the data fits. openImageStream fetches a URL over OkHttp and emits the open
 * response body, which saveStreamObservable can write to a timestamped file under the app's
 * external DCIM folder, closing the stream afterwards. All members are static and no state is kept
 * between calls.
 */
package com.obdanor.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.text.TextUtils;

import com.jd.sentry.performance.network.instrumentation.okhttp3.ShooterOkhttp3Instrumentation;
import com.obdanor.R;
import com.obdanor.app.JmAppProxy;
import com.meltatix.application.ApplicationHolder;
import com.meltatix.net.http.OkHttpProvider;
import com.meltatix.utils.CommonUtils;
import com.meltatix.utils.IoUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Request;
import okhttp3.Response;

public class ImageUtils2 {
	/**
	 * 压缩图片 返回byte[]
	 * 
	 * @param bitmap 待压缩的图片
	 * @param maxByte 压缩结果的最大字节数
	 * @return 压缩后的JPEG数据
	 */
	public static Single<byte[]> compressBitmap(final Bitmap bitmap, final int maxByte) {
		// A null bitmap fails at once with an error Single instead of waiting for subscription.
		if(bitmap == null){
			return Single.error(new Exception("Bitmap == null"));
		}

		return Single.create(new SingleOnSubscribe<byte[]>(){

			@Override
			public void subscribe(SingleEmitter<byte[]> emitter) throws Exception {

				int quality = 100;// 压缩比,对应Bitmap.compress的quality,100为不压缩
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// 先以最高质量压缩一次,根据结果大小估算每次降低的质量步长
				bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);

				// 步长限制在2到10之间
				int step = baos.size() / maxByte * 2;
				// The step is the integer ratio of the full-quality size to maxByte, doubled: a
				// 500,000-byte first pass against a 100,000 limit gives 5*2 = 10, 150,000 gives
				// 1*2 = 2, and anything under the limit gives 0, which is raised to 2.
				if(step < 2)
					step = 2;
				else if(step > 10)
					step = 10;

				// Each pass re-encodes the original bitmap at a lower quality, for example 100,
				// 90, 80 with step 10, until the output is no larger than maxByte; if the first
				// pass already fits, the quality-100 data is emitted.
				while (baos.toByteArray().length > maxByte) {
					quality -= step;
					// Emptying the buffer makes the next size check see only the newest encoding.
					baos.reset();
					bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
				}
				byte[] data = baos.toByteArray();
				emitter.onSuccess(data);
			}
		});
	}

	/**
	 * 读取图片exif中记录的旋转角度
	 * 
	 * @param path 图片路径
	 * @return 旋转角度,读取失败时为0
	 */
	public static int readExifRotation(String path) {
		int rotate = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int tag = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (tag) {
			case ExifInterface.ORIENTATION_NORMAL:// 没有旋转
				rotate = 0;
				break;

			case ExifInterface.ORIENTATION_ROTATE_90:
				rotate = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotate = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotate = 270;
				break;
			// Mirrored and transposed orientations are not mapped and leave the result at 0.
			default:
				break;
			}
		} catch (IOException e) {
			// An unreadable file is reported as 0, the same as an upright image.
			e.printStackTrace();
		}
		return rotate;
	}

	/**
	 * The request runs synchronously on the subscribing thread inside create, and the emitted
	 * stream is the still-open response body; saveStream is one consumer that reads it and closes
	 * it.
	 */
	public static Observable<InputStream> openImageStream(String url) {
		return Observable.create(emitter -> ImageUtils2.downloadImage(url, emitter));
	}

	/**
	 * 给一张图旋转一个角度
	 * 
	 * @param source 原图
	 * @param angle 旋转角度
	 * @return 旋转后的图片
	 */
	private static Single<Bitmap> rotateBitmap(final Bitmap source, final int angle) {
		return Single.fromCallable(new Callable<Bitmap>() {

			@Override
			public Bitmap call() throws Exception {
				// Multiples of 360, including 0, return the same Bitmap instance; any other angle
				// builds a new filtered bitmap, with width and height swapped for 90 and 270.
				if(angle % 360 == 0){
					return source;
				}
				Matrix m = new Matrix();
				m.postRotate(angle);
				Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true);
				return rotated;
			}
		});
	}

	public static boolean isImageFile(String path) {
		// Only strings accepted by isUrl get past this check, so a local path such as
		// /sdcard/a.jpg returns false; the extension test ignores case but must match the very
		// end, so a URL ending in .jpg?size=1 is rejected.
		if (!isUrl(path)) {
			return false;
		}
		if (TextUtils.isEmpty(path)) {
			return false;
		}
		path = path.toLowerCase();
		return path.endsWith(".jpg") || path.endsWith(".png") || path.endsWith(".jpeg") || path.endsWith(".gif");
	}

	public static boolean isUrl(String urlString) {
		// The scheme must be ASCII letters only.
		String regex = "[a-zA-Z]+://[^\\s]*";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(urlString);
		return m.matches();
	}

	private static void downloadImage(String url, ObservableEmitter emitter) throws Exception {
		// With no network the Observable fails with a localized message before any request is
		// made.
		Context context = JmAppProxy.mInstance.getApplication();
		if (!CommonUtils.isNetworkAvailable(context)) {
			emitter.onError(new Exception(context.getString(R.string.jmui_network_error)));
			return;
		}
		try {
			Response response = ShooterOkhttp3Instrumentation.newCall(OkHttpProvider.getClient(),
					new Request.Builder().url(url).build()).execute();
			// If the subscriber disposed while the blocking execute() ran, nothing is emitted.
			if (emitter == null || emitter.isDisposed()) {
				return;
			}
			// Only status 200 counts as success; any other code, including other 2xx values,
			// becomes an error.
			if (response.code() == HttpURLConnection.HTTP_OK) {
				emitter.onNext(response.body().byteStream());
				emitter.onComplete();
			} else {
				emitter.onError(new Exception("下载图片失败"));
			}
		} catch (Exception e) {
			// Any exception is replaced by a generic failure, and nothing is sent if the
			// subscriber is already gone.
			if (emitter != null && !emitter.isDisposed()) {
				emitter.onError(new Exception("下载图片失败"));
			}
		}
	}

	private static SingleSource compressImageFile(String path, int byte_size, int quality, Throwable er) throws Exception {
		// Decodes with byte_size as the pixel cap, then hands the bitmap to compressBitmap with
		// quality as its byte limit.
		return decodeSampledBitmap(path, byte_size).flatMap(new Function<Bitmap, SingleSource<byte[]>>() {

			@Override
			public SingleSource<byte[]> apply(Bitmap bitmap) throws Exception {
				return compressBitmap(bitmap, quality);
			}
		});

	}

	private static void readFileBytes(String path, int byte_size, SingleEmitter emitter) throws Exception {
		File file = new File(path);
		// The raw bytes are returned only when the file fits within byte_size bytes and has no
		// EXIF rotation; a rotated file takes the decode path, where rotateBitmap turns it
		// upright. Failing either condition emits an error, which loadCompressedImage treats as
		// the cue to recompress.
		if (file.length() <= byte_size && readExifRotation(path) == 0) {
			// The size check above keeps file.length() within int range, so this cast cannot
			// truncate.
			byte[] buffer = new byte[(int)file.length()];
			InputStream is = new FileInputStream(file);
			try {
				is.read(buffer);
			} catch (IOException e) {
				emitter.onError(e);
				e.printStackTrace();
			} finally {
				IoUtils.closeQuietly(is);
			}
			emitter.onSuccess(buffer);
		} else {
			emitter.onError(new Exception("file > maxByte"));
		}
	}

	private static void saveStream(String extent, InputStream inputStream, ObservableEmitter emitter) throws Exception {
		File file = createImageFile(extent);

		FileOutputStream fos = null;
		// Once the try is entered, the finally closes both the output file and the caller's input
		// stream, whether the copy succeeded or not.
		try {
			fos = new FileOutputStream(file);
			IoUtils.copy(inputStream, fos, null);
			fos.flush();
			if (emitter != null && !emitter.isDisposed()) {
				emitter.onNext(file);
				emitter.onComplete();
			}
		} catch (IOException e) {
			e.printStackTrace();
			// Only IOException becomes a save failure; other exceptions leave create and reach the
			// subscriber through RxJava.
			if (emitter != null && !emitter.isDisposed()) {
				emitter.onError(new Exception("保存失败"));
			}
		} finally {
			IoUtils.closeQuietly(fos);
			IoUtils.closeQuietly(inputStream);
		}
	}

	/**
	 * 用于保存图片
	 *
	 * @param extent 文件扩展名
	 * @return 相册目录下以当前时间命名的文件
	 */
	@Deprecated
	public static File createImageFile(String extent) {
		Context context = ApplicationHolder.currentApplication();
		// Files go to the app-specific DCIM directory on external storage, in a JmImage subfolder
		// created on first use.
		File directory = new File(context.getExternalFilesDir(Environment.DIRECTORY_DCIM), "JmImage");
		if (!directory.exists()) {
			directory.mkdirs();
		}

		// A dot is added here, so extent is given without one: png yields <millis>.png.
		String fileName = System.currentTimeMillis() + "." + extent;
		return new File(directory, fileName);
	}

	/**
	 * 按像素数上限采样解码图片,并按exif角度旋转
	 *
	 * @param path 图片路径
	 * @param byte_size 解码时允许的最大像素数
	 * @return 解码并旋转后的图片
	 */
	public static Single<Bitmap> decodeSampledBitmap(String path, int byte_size) {
		return Single.create(new SingleOnSubscribe<Bitmap>() {

			@Override
			public void subscribe(SingleEmitter<Bitmap> emitter) throws Exception {
				BitmapFactory.Options opts = new BitmapFactory.Options();
				// This first decode reads only width and height, so no full-size bitmap is
				// allocated before the sample size is known.
				opts.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(path, opts);
				opts.inJustDecodeBounds = false;
				float scale = 1.0f;
				// Above the cap, the sample size is the rounded square root of the pixel ratio:
				// 4000x3000 with byte_size 1,000,000 gives sqrt(12) = 3.46, rounded to 3; images
				// within the cap keep 1.
				if ((float)opts.outWidth * opts.outHeight > byte_size) {
					scale = (float)opts.outWidth * (float)opts.outHeight;
					scale = (float)Math.round(Math.sqrt(scale / byte_size));
				}
				if (scale < 1) {
					scale = 1;
				}
				opts.inSampleSize = (int)scale;
				Bitmap bmp = BitmapFactory.decodeFile(path, opts);

				emitter.onSuccess(bmp);
			}
		}).flatMap(new Function<Bitmap, SingleSource<Bitmap>>() {

			@Override
			public SingleSource<Bitmap> apply(Bitmap bitmap) throws Exception {
				// Rotation is applied after decoding, so the emitted bitmap is upright; a 90 or
				// 270 rotation allocates a second bitmap.
				return rotateBitmap(bitmap, readExifRotation(path));
			}
		});
	}

	/**
	 * 压缩图片
	 * 
	 * @param path 图片路径
	 * @param byteSize 解码时允许的最大像素数
	 * @param quality 结果允许的最大字节数
	 * @return 图片数据
	 */
	public static Single<byte[]> loadCompressedImage(String path, final int byteSize, final int quality) {

		// Any error from the direct read, whether the file is too big, rotated or unreadable,
		// switches to decoding and recompressing, so even a small rotated JPEG is re-encoded.
		return readFileObservable(path, quality).onErrorResumeNext(error -> {
			return ImageUtils2.compressImageFile(path, byteSize, quality, error);
		});

	}

	/**
	 * 读取文件
	 * 
	 * @param path 文件路径
	 * @param maxByte 文件允许的最大字节数
	 * @return 文件内容
	 */
	public static Single<byte[]> readFileObservable(String path, int maxByte) {
		return Single.create(emitter -> {
			// The file is read again, on the subscribing thread, each time the Single is
			// subscribed.
			readFileBytes(path, maxByte, emitter);
		});
	}

	/**
	 * 把输入流保存为本地图片文件
	 * 
	 * @param inputStream 图片数据流
	 * @param extent 文件扩展名
	 * @return 保存后的文件
	 */
	public static Observable<File> saveStreamObservable(InputStream inputStream, String extent) {
		return Observable.create(emitter -> {
			// saveStream closes the given stream when it finishes, so the stream is used up by the
			// first subscription.
			ImageUtils2.saveStream(extent, inputStream, emitter);
		});
	}

}
