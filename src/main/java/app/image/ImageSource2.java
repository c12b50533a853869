/*
 * Wraps one image source (string, file, drawable resource id, bitmap or byte array) in a matching
 * converter chosen at construction, then forwards load requests to it. Every constructor funnels
 * into setSource, which records a TYPE constant and builds the converter, and throws for any other
 * type. The three load methods call different converter operations with the same callback and
 * report failure through that callback when there is no converter.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.DrawableRes;

import com.jd.jm.share.LoadCallback2;
import com.jd.jm.share.img.converter.BitmapImageConverter;
import com.jd.jm.share.img.converter.BytesImageConverter;
import com.jd.jm.share.img.converter.FileImageConverter;
import com.jd.jm.share.img.converter.ResourceImageConverter;
import com.jd.jm.share.img.converter.UrlImageConverter;
import com.jd.jm.share.img.converter.baseconverter.BaseImageConverter;

import java.io.File;

public class ImageSource2 {
    public static final int TYPE_STRING = 0;
    public static final int TYPE_URL = 1;
    public static final int TYPE_RESOURCE = 2;
    public static final int TYPE_BITMAP = 3;
    public static final int TYPE_FILE = 4;
    public static final int TYPE_BYTES = 5;
    /**
     * Starts at -1; each constructor calls setSource, which either assigns a TYPE constant or
     * throws, so a built instance never keeps -1.
     */
    private int type = -1;
    /**
     * Set once in setSource and used by every load method and getUrl.
     */
    private BaseImageConverter converter;

    public ImageSource2(Context context, String source) {
        setSource(context, source);
    }

    public ImageSource2(Context context, File source) {
        setSource(context, source);
    }

    /**
     * The int is boxed to Integer on its way into setSource, which is how it reaches the resource
     * branch.
     */
    public ImageSource2(Context context, @DrawableRes int source) {
        setSource(context, source);
    }

    public ImageSource2(Context context, Bitmap source) {
        setSource(context, source);
    }

    public ImageSource2(Context context, byte[] source) {
        setSource(context, source);
    }

    /**
     * Dispatches on runtime type; a null source matches no branch, so new ImageSource2(ctx,
     * (String) null) throws the RuntimeException too. Only the resource branch dereferences
     * context.
     */
    private void setSource(Context context, Object obj) {
        if (obj instanceof File) {
            type = TYPE_FILE;
            converter = new FileImageConverter((File) obj);
        } else if (obj instanceof String) {
            // A string source uses the URL converter while its type is recorded as TYPE_STRING.
            type = TYPE_STRING;
            converter = new UrlImageConverter((String) obj);
        } else if (obj instanceof Integer) {
            type = TYPE_RESOURCE;
            // Hands the converter the application context instead of the given one, so a
            // shorter-lived context such as an Activity is not passed along.
            converter = new ResourceImageConverter(context.getApplicationContext(), (Integer) obj);
        } else if(obj instanceof byte[]) {
            type = TYPE_BYTES;
            converter = new BytesImageConverter((byte[]) obj);
        } else if (obj instanceof Bitmap) {
            type = TYPE_BITMAP;
            converter = new BitmapImageConverter((Bitmap) obj);
        } else {
            throw new RuntimeException("未知类型图片");
        }
    }

    /**
     * Asks the converter for a Bitmap, delivered through the callback.
     */
    public void load(LoadCallback2 callback) {
        if (converter != null) {
            converter.loadBitmap(callback);
        } else {
            callback.onFailure();
        }
    }

    /**
     * Asks the converter for the image as bytes; any threading is up to the converter.
     */
    public void loadAsync(LoadCallback2 callback) {
        if (converter != null) {
            converter.loadBytes(callback);
        } else {
            callback.onFailure();
        }
    }

    /**
     * Asks the converter for a local file path through the callback.
     */
    public void loadSync(LoadCallback2 callback) {
        if (converter != null) {
            converter.getLocalPath(callback);
        } else {
            callback.onFailure();
        }
    }

    public BaseImageConverter getConverter() {
        return converter;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the converter's URL, or null when there is no converter.
     */
    public String getUrl() {
        if (converter != null) {
            return converter.getUrl();
        }
        return null;
    }
}
