package jd.dd.waiter.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import androidx.collection.LongSparseArray;
import androidx.collection.SimpleArrayMap;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * Null-or-empty checks across JDK and Android container types.
 */
public class ObjectUtils {

	/**
	 * Returns {@code true} if the supplied object is considered to be empty. The following types are handled:
	 * 
	 * <ul>
	 * <li>{@link CharSequence} via {@link CharSequence#length()}</li>
	 * <li>{@link Collection} via {@link Collection#isEmpty()}</li>
	 * <li>{@link Map} via {@link Map#isEmpty()}</li>
	 * <li>Array</li>
	 * <li>{@link SimpleArrayMap} via {@link SimpleArrayMap#isEmpty()}</li>
	 * <li>{@link SparseArray} via {@link SparseArray#size()}</li>
	 * <li>{@link SparseBooleanArray} via {@link SparseBooleanArray#size()}</li>
	 * <li>{@link SparseIntArray} via {@link SparseIntArray#size()}</li>
	 * <li>{@link SparseLongArray} via {@link SparseLongArray#size()} (API >= 18)</li>
	 * <li>{@link LongSparseArray} via {@link LongSparseArray#size()}</li>
	 * <li>{@link android.util.LongSparseArray} (framework) via {@link android.util.LongSparseArray#size()} (API >= 16)</li>
	 * </ul>
	 * 
	 * Unsupported object types will always return {@code false}.
	 * 
	 * @see LongSparseArray
	 * @see SparseArray
	 * @see SimpleArrayMap
	 * @see Map
	 * @see CharSequence
	 * @see Collection
	 */
	@SuppressLint("NewApi")
	public static boolean isEmpty(Object value) {

		if (value == null) {
			return true;
		} else if (value instanceof CharSequence && value.toString().length() == 0) {
			return true;
		} else if (value.getClass().isArray() && Array.getLength(value) == 0) {
			return true;
		} else if (value instanceof Collection && ((Collection<?>) value).isEmpty()) {
			return true;
		} else if (value instanceof Map && ((Map<?, ?>) value).isEmpty()) {
			return true;
		} else if (value instanceof SimpleArrayMap && ((SimpleArrayMap<?, ?>) value).isEmpty()) {
			return true;
		} else if (value instanceof SparseArray && ((SparseArray<?>) value).size() == 0) {
			return true;
		} else if (value instanceof SparseBooleanArray && ((SparseBooleanArray) value).size() == 0) {
			return true;
		} else if (value instanceof SparseIntArray && ((SparseIntArray) value).size() == 0) {
			return true;
		} else if (Build.VERSION.SDK_INT >= 18 && value instanceof SparseLongArray && ((SparseLongArray) value).size() == 0) {
			return true;
		} else if (value instanceof LongSparseArray && ((LongSparseArray<?>) value).size() == 0) {
			return true;
		} else if (Build.VERSION.SDK_INT >= 16 && value instanceof android.util.LongSparseArray
				&& ((android.util.LongSparseArray<?>) value).size() == 0) {
			return true;
		}

		// Also reached for a non-empty value of a supported type, not just unsupported types.
		return false;
	}

}
