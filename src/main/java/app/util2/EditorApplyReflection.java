package app.util2;

import android.content.SharedPreferences;

import java.lang.reflect.Method;

/**
 * reflect [SharedPreferences.Editor.apply], null if it is not available.
 */
public class EditorApplyReflection {
	public static final Method applyMethod;

	static {
		Method temp = null;
		try {
			temp = SharedPreferences.Editor.class.getMethod("apply");
		} catch (NoSuchMethodException ignore) {
		}
		applyMethod = temp;
	}
}
