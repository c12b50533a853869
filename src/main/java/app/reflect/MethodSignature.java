/*
 * Parses a text signature of the form owner|name|type1,type2 into a class, a method name and
 * parameter classes, so it can act as a key in ReflectCache's method cache. equals and hashCode
 * use all three parts, comparing the parameter arrays by content. toString writes the same
 * bar-and-comma layout using Class.toString, whose "class a.B" and bare "int" forms are both
 * accepted by ReflectCache.loadClass.
 */
package app.reflect;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Objects;

public class MethodSignature {
    private Class ownerClass;
    private String methodName;
    private Class[] parameterTypes;

    public MethodSignature(String s) throws Exception {
        // The -1 limit keeps trailing empty fields: "class a.B|run|" gives three parts with an
        // empty third, meaning no parameters. Fewer than three parts makes the index reads below
        // throw ArrayIndexOutOfBoundsException.
        String[] signs = s.split("\\|", -1);
        ownerClass = ReflectCache.loadClass(signs[0]);
        methodName = signs[1];
        // Example: "int,class java.lang.String" yields parameterTypes {int.class, String.class}; a
        // name loadClass cannot resolve makes the constructor throw.
        String[] types = TextUtils.isEmpty(signs[2]) ? new String[0] : signs[2].split(",", -1);
        parameterTypes = new Class[types.length];
        for (int i = 0; i < types.length; i++) {
            parameterTypes[i] = ReflectCache.loadClass(types[i]);
        }
    }

    public Class getOwnerClass() {
        return ownerClass;
    }

    public String getMethodName() {
        return methodName;
    }

    public Class[] getParameterTypes() {
        return parameterTypes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MethodSignature that = (MethodSignature) o;
        // Arrays.equals compares the parameter classes element by element in order, so the same
        // types in another order are a different signature.
        return ownerClass.equals(that.ownerClass)
                && methodName.equals(that.methodName)
                && Arrays.equals(parameterTypes, that.parameterTypes);
    }

    @Override
    public int hashCode() {
        int result = Objects.hash(ownerClass, methodName);
        // Arrays.hashCode hashes the parameter array by content, which keeps hashCode consistent
        // with the equals above.
        result = 31 * result + Arrays.hashCode(parameterTypes);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(ownerClass.toString());
        sb.append("|");
        sb.append(methodName);
        sb.append("|");
        for (Class c : parameterTypes) {
            sb.append(c.toString());
            sb.append(",");
        }
        // Removes the comma after the last type; skipped when there are no parameters, so the
        // second bar stays and a zero-argument method ends in "name|".
        if (parameterTypes.length > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return sb.toString();
    }
}
