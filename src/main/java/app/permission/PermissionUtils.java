/*
 * Runtime-permission helpers. They resolve an Activity from an Activity or from either Fragment
 * type, and list which requested permissions are not granted. They also find the method on a class
 * that carries a PermissionSuccess or PermissionFail annotation with a given request code.
 * findAnnotatedMethod relies on matchesRequestCode, which recognises only those two annotation
 * types.
 */
package app.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Build;

import com.jd.sdk.libbase.utils.permission.annotation.PermissionFail;
import com.jd.sdk.libbase.utils.permission.annotation.PermissionSuccess;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PermissionUtils {
  /**
   * 检测传入的参数是否为空，空则抛出异常
   */
  public static void checkNotNull(Object obj, String message){
    Objects.requireNonNull(obj, message);
  }

  /**
   * 检测拒绝的权限
   */
  @TargetApi(23)
  public static List<String> getDeniedPermissions(Activity activity, String... permissions) {
    List<String> deniedPermissionList = new ArrayList<>();

    // Input order is kept, so denied permissions come back in the order they were asked for; an
    // empty argument list gives an empty list.
    for (String permission: permissions){
      // Activity.checkSelfPermission exists only from API 23, hence @TargetApi(23); callers can
      // guard with isMarshmallow first.
      int result = activity.checkSelfPermission(permission);
      //增加了权限授权只会出现授权和未授权 所以判断不等于授权即未授权
      if (result != PackageManager.PERMISSION_GRANTED){
        deniedPermissionList.add(permission);
      }
    }

    return deniedPermissionList;
  }

  /**
   * Only methods declared on the given class itself are scanned, not inherited ones; the first
   * match in reflection order wins, and null means none matched.
   */
  public static <A extends Annotation> Method findAnnotatedMethod(Class object, Class<A> annotationClass, int requestCode) {
    Method[] methods = object.getDeclaredMethods();
    for (Method m : methods) {
      // isAnnotationPresent is tested first, so matchesRequestCode never reads a null annotation
      // from getAnnotation.
      if (m.isAnnotationPresent(annotationClass) && matchesRequestCode(m, annotationClass, requestCode)) {
        return m;
      }
    }
    return null;
  }
  public static Activity getActivity2(Object object) {

    // A null argument fails every instanceof test and reaches the RuntimeException below; a
    // Fragment that is not attached returns a null Activity.
    if (object instanceof Fragment) {
      return ((Fragment) object).getActivity();
    }
    if (object instanceof androidx.fragment.app.Fragment) {
      return ((androidx.fragment.app.Fragment) object).getActivity();
    }
    if (object instanceof Activity) {
      return (Activity) object;
    }

    throw new RuntimeException("传入的上下文环境错误,请重新设置为activity或者fragement！");
  }




  public static boolean matchesRequestCode(Method m, Class annotationClass, int requestCode) {
    if (annotationClass.equals(PermissionFail.class)) {
      return requestCode != m.getAnnotation(PermissionFail.class).requestCode() ? false : true;
    }

    if (annotationClass.equals(PermissionSuccess.class)) {
      return requestCode != m.getAnnotation(PermissionSuccess.class).requestCode() ? false : true;
    }
    return false;
  }

  public static boolean isMarshmallow() {
    // True on Android 6.0 (API 23) and later, where runtime permission checks apply.
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
  }
}
