/*
 * Finds which actual types a class hierarchy supplies for the type parameters of a generic
 * superclass or interface, and builds defaults and ParameterizedType objects from that.
 * resolveTypeArguments borrows a TypeResolverState from a shared pool, binds it to the target
 * object and the generic base, walks the target's hierarchy to fill a map from type variables to
 * types, and returns the state to the pool whether or not resolution throws. defaultCallableValue
 * and the two ParameterizedType factories are thin layers over that result.
 */
package jdpay.sdk.support;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.cache.ObjectPool;
import com.branorio.sdk.cache.Poolable;

import java.lang.reflect.GenericDeclaration;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class TypeResolver {

    /**
     * One pool for all callers, so states are reused rather than allocated per resolution.
     */
    public static final ObjectPool<TypeResolverState> resolverPool = ObjectPool.create(new ObjectPool.ObjectFactory<TypeResolverState>() {
        @NonNull
        @Override
        public TypeResolverState newObject() {
            return new TypeResolverState();
        }
    });

    @SuppressWarnings("unchecked")
    public static <T> T defaultValue(@NonNull Class<T> clz) {
        // Primitive classes and their boxes get zero, false or the NUL char; any other class,
        // String included, gets null.
        if (Byte.class == clz || byte.class == clz) {
            return (T) Byte.valueOf((byte) 0);
        }
        if (Integer.class == clz || int.class == clz) {
            return (T) Integer.valueOf(0);
        }
        if (Short.class == clz || short.class == clz) {
            return (T) Short.valueOf((short) 0);
        }
        if (Long.class == clz || long.class == clz) {
            return (T) Long.valueOf(0L);
        }
        if (Float.class == clz || float.class == clz) {
            return (T) Float.valueOf(0f);
        }
        if (Double.class == clz || double.class == clz) {
            return (T) Double.valueOf(0d);
        }
        if (Boolean.class == clz || boolean.class == clz) {
            return (T) Boolean.FALSE;
        }
        if (Character.class == clz || char.class == clz) {
            return (T) Character.valueOf('\0');
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public static <T> T defaultCallableValue(@NonNull Callable<T> callable) {
        // Index 0 is Callable's single type parameter; if it resolves to anything but a Class,
        // such as a type variable, a parameterized type or null, null is returned.
        Type type = TypeResolver.resolveTypeArguments(callable, Callable.class)[0];
        if (!(type instanceof Class<?>)) {
            return null;
        }

        return (T) defaultValue((Class<?>) type);
    }

    @NonNull
    public static Type createParameterizedType(@NonNull final Class<?> rawType,
                                               @NonNull final Object target,
                                               @NonNull final Class<?> ifc) {
        // Arguments are resolved once and the same array is returned by every
        // getActualTypeArguments call; the owner is always null.
        final Type[] typeArguments = resolveTypeArguments(target, ifc);
        return new ParameterizedType() {
            @Nullable
            @Override
            public Type getOwnerType() {
                return null;
            }

            @NonNull
            @Override
            public Type getRawType() {
                return rawType;
            }

            @NonNull
            @Override
            public Type[] getActualTypeArguments() {
                return typeArguments;
            }

            @Override
            public String getTypeName() {
                // Type.getTypeName exists on Android only from API 28, so older levels report an
                // empty name.
                if (Build.VERSION.SDK_INT >= 28) {
                    return rawType.getTypeName();
                }
                return "";
            }
        };
    }

    @NonNull
    public static Type createParameterizedTypeFrom(@NonNull final ParameterizedType source,
                                                   @NonNull final Object target,
                                                   @NonNull final Class<?> ifc) {
        // Keeps the owner, raw type and name of source but substitutes the arguments resolved from
        // target.
        final Type[] typeArguments = resolveTypeArguments(target, ifc);
        return new ParameterizedType() {
            @Nullable
            @Override
            public Type getOwnerType() {
                return source.getOwnerType();
            }

            @NonNull
            @Override
            public Type[] getActualTypeArguments() {
                return typeArguments;
            }

            @NonNull
            @Override
            public Type getRawType() {
                return source.getRawType();
            }

            @Override
            public String getTypeName() {
                if (Build.VERSION.SDK_INT >= 28) {
                    return source.getTypeName();
                }
                return "";
            }
        };
    }

    public static <T> Type[] resolveTypeArguments(@NonNull Object target, @NonNull Class<T> superClz) {
        // Both the normal and the throwing paths offer the state back; the catch rethrows the
        // original Throwable unchanged.
        TypeResolverState state = resolverPool.obtain();
        Type[] ret;
        try {
            state.bind(target, superClz);
            ret = state.resolve();
        } catch (Throwable throwable) {
            resolverPool.offer(state);
            throw throwable;
        }
        resolverPool.offer(state);
        return ret;
    }

    /**
     * 类型解析执行器
     */
    public static class TypeResolverState implements Poolable {

        public Object target;
        /**
         * Each key is the type variable of the highest level a parameter links back to, and its
         * value is the type found for it so far.
         */
        public Map<Type, Type> typeVariableMap = new HashMap<>();
        public Class baseClass;

        public TypeResolverState() {
        }

        public void bind(@NonNull Object target, @NonNull Class superClz) {
            this.target = target;
            this.baseClass = superClz;
        }

        /**
         * 收集该类本身具有声明的类型变量映射关系
         *
         * @param superClz 需要解析类型的参数化类型超类
         * @param child    可能存在参数化类型的子类
         */
        private void collectTypes(@Nullable Class superClz, @Nullable Type child) {
            // 不关注 Object 以及子类的定义（甚至不会存在）、以及不具有泛型关系的超类或接口
            if (superClz == Object.class || isUnrelated(superClz)) {
                return;
            }

            // 如果存在接口中的泛型声明，则从接口中解析类型
            final Class[] interfaces = superClz.getInterfaces();
            if (hasRelatedInterface(interfaces)) {
                collectInterfaces(interfaces, superClz.getGenericInterfaces());
            } else { // 否则直接从超类获取其自身增加的泛型声明
                final Class tempClz = superClz.getSuperclass();
                final Type tempType = superClz.getGenericSuperclass();
                // Recursion reaches the top of the hierarchy first, so mapping runs from the base
                // downward and each level can replace what the level above mapped.
                collectTypes(tempClz, tempType);
            }

            // 如果类定义泛型类型实现其超类或接口的类型参数化定义，则获取泛型占位符与实际类型的映射关系
            if (child instanceof ParameterizedType) {
                // Example: for class B<T> implements Callable<T> and class C extends B<Integer>,
                // the Callable level first maps V to T; this call on B then finds the entry whose
                // value is T and replaces it, leaving V mapped to Integer.
                mapTypeParameters(superClz, (ParameterizedType) child);
            }
        }

        /**
         * 解析接口中的泛型声明中的占位符与实际类型的映射关系
         *
         * @param interfaces        泛型接口超类数组
         * @param genericInterfaces 所有泛型接口超类
         */
        private void collectInterfaces(@NonNull Class[] interfaces, @NonNull Type[] genericInterfaces) {
            // Class.getGenericInterfaces returns interfaces in the same order as getInterfaces, so
            // index i pairs them.
            for (int i = 0; i < interfaces.length; i++) {
                final Class ifc = interfaces[i];
                final Type type = genericInterfaces[i];
                collectInterface(ifc, type);
            }
        }

        /**
         * 解析接口中可能存在对实现类泛型实现定义的定义
         *
         * @param ifc  接口类
         * @param type 可能存在的泛型定义
         */
        private void collectInterface(@NonNull Class ifc, @Nullable Type type) {
            if (isUnrelated(ifc)) {
                return;
            }

            final Class[] interfaces = ifc.getInterfaces();
            final Type[] genericInterfaces = ifc.getGenericInterfaces();
            // Super-interfaces are mapped before this one, keeping the same top-down order as
            // collectTypes.
            collectInterfaces(interfaces, genericInterfaces);

            if (type instanceof ParameterizedType) {
                mapTypeParameters(ifc, (ParameterizedType) type);
            }
        }

        private boolean isUnrelated(@Nullable Class superClz) {
            // Related means baseClass itself or a type that extends or implements it; null counts
            // as unrelated.
            return superClz == null || !baseClass.isAssignableFrom(superClz);
        }

        /**
         * 如果当前对象的超类接口中存在有相同的泛型定义，则只需要从接口定义中获取类型映射定义
         *
         * @param ifcs 当前类直接实现的接口
         * @return 如果存在相同的泛型超类接口定义则为 true，否则为 false
         */
        private boolean hasRelatedInterface(@NonNull Class[] ifcs) {
            for (Class ifc : ifcs) {
                if (baseClass.isAssignableFrom(ifc)) {
                    return true;
                }
            }
            return false;
        }

        private Type resolveVariable(@NonNull TypeVariable variable) {
            // Finds the key whose current value is this variable, that is, the higher-level
            // variable it stands for; with no match, the variable becomes its own key. The scan is
            // linear and takes the first match.
            Type to = variable;
            for (Map.Entry<Type, Type> entry : typeVariableMap.entrySet()) {
                if (variable.equals(entry.getValue())) {
                    to = entry.getKey();
                    break;
                }
            }
            return to;
        }

        private void mapTypeParameters(@NonNull GenericDeclaration superClz, @NonNull ParameterizedType child) {
            TypeVariable[] variables;

            variables = superClz.getTypeParameters();
            Type[] types = child.getActualTypeArguments();
            // Type parameters and actual arguments are listed in the same order, so index i pairs
            // a variable with its argument.
            for (int i = 0; i < variables.length; i++) {
                TypeVariable variable = variables[i];
                Type type = types[i];
                Type from = resolveVariable(variable);
                typeVariableMap.put(from, type);
            }
        }

        public Type[] resolve() {
            final TypeVariable[] typeVariables = baseClass.getTypeParameters();
            final Type[] ret = new Type[typeVariables.length];

            // Cleared here, so each resolution starts empty whether or not release ran; the walk
            // starts at the target's runtime class with no parameterized child.
            typeVariableMap.clear();
            collectTypes(target.getClass(), null);
            for (int i = 0; i < ret.length; i++) {
                // A base variable never mapped, for example when the target implements the base
                // raw, leaves null in its slot.
                ret[i] = typeVariableMap.get(typeVariables[i]);
            }
            return ret;
        }

        @Override
        public void release() {
            // Drops the target reference and the map contents, so a pooled state keeps nothing
            // from its last use.
            this.target = null;
            this.baseClass = null;
            typeVariableMap.clear();
        }
    }

}
