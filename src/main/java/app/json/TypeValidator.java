/*
 * Checks, before Gson parsing, that a target type and every field type reachable from it can be
 * parsed. When one cannot, it throws a RuntimeException naming the type, the owning class and the
 * field. Primitives, Serializable classes and Parcelable classes pass without their fields being
 * examined. Any other class must implement JsonInterface, and its declared fields are then walked.
 * Raw container classes are rejected so that their element types are always stated. A shared set
 * of visited types stops the walk from looping on self-referencing classes and marks the type
 * variables bound by a parameterized type.
 */
package app.json;

import android.os.Build;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.util.SparseArrayCompat;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import com.draravia.commlib.tool.JsonInterface;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/*
解析JSON的类型（包括各字段的类型）都需要实现 JsonInterface，可序列化（Serializable、Parcelable）的类型除外。
其它的类型，如容器类，Map，List等，需要参数化
 */
public class TypeValidator {

    public static final boolean enabled = true;

    public static void validate(@NonNull Type type) {
        // The type's own name labels the class in error messages when the failing type is the root
        // itself.
        String name = type.toString();
        validateType(type, name, "", 0, new HashSet<Type>());
    }

    /**
     * Takes a Type so that raw types from a ParameterizedType can be passed. Anything that is not
     * a plain Class, such as List<Foo> itself, is not a container.
     */
    public static boolean isContainerType(Type type) {
        if (!(type instanceof Class<?>)) {
            return false;
        }
        Class<?> clazz = (Class<?>) type;
        return Collection.class.isAssignableFrom(clazz)
                || Map.class.isAssignableFrom(clazz)
                || SparseArray.class.isAssignableFrom(clazz)
                || SparseBooleanArray.class.isAssignableFrom(clazz)//boolean
                || SparseIntArray.class.isAssignableFrom(clazz)//int
                || isSparseLongArraySupported(clazz)//long,很麻烦，需要判断
                || SparseArrayCompat.class.isAssignableFrom(clazz);
    }

    public static void validateType(@NonNull Type type, @NonNull String clazz, @NonNull String field, int modifiers, @NonNull Set<Type> parsedSet) {
        if (type instanceof Class<?>) {
            Class<?> tClass = (Class<?>) type;
            // Static and transient fields are skipped, matching the fields Gson leaves out by
            // default.
            if (Modifier.isTransient(modifiers) || Modifier.isStatic(modifiers)) {
                return;
            }
            if (tClass.isPrimitive()) {
                return;
            }
            // Array classes implement Serializable, so once the component type is checked, the
            // Serializable test below ends this call.
            if (tClass.isArray()) {
                validateType(tClass.getComponentType(), clazz, field, 0, parsedSet);
            }
            //容器类直接报错
            if (isContainerType(tClass)) {
                throw new RuntimeException(String.format("%s （类：%s，属性：%s） 必须参数化，不能为原始类型!", tClass, clazz, field));
            }

            //如果可序列化，直接忽略
            if (Serializable.class.isAssignableFrom(tClass)) {
                return;
            }
            //如果可序列化，直接忽略
            if (Parcelable.class.isAssignableFrom(tClass)) {
                return;
            }
            if (!JsonInterface.class.isAssignableFrom(tClass)) {
                throw new RuntimeException(String.format("%s （类：%s，属性：%s） 没有实现 JsonInterface!", tClass, clazz, field));
            }
            // The class is added before its fields are walked, so a field of the same class,
            // whether direct or through a cycle, is skipped at the contains test.
            parsedSet.add(type);

            // getDeclaredFields lists only the fields this class declares, not inherited ones.
            Field[] fields = tClass.getDeclaredFields();
            for (Field childField : fields) {
                if (!parsedSet.contains(childField.getGenericType())) {
                    validateType(childField.getGenericType(), type.toString(), childField.getName(), childField.getModifiers(), parsedSet);
                }
            }
        } else if (type instanceof ParameterizedType) {
            validateParameterized((ParameterizedType) type, clazz, field, parsedSet);
        } else if (type instanceof GenericArrayType) {
            validateType(((GenericArrayType) type).getGenericComponentType(), clazz, field, 0, parsedSet);
        } else {
            // Reached by type variables not bound through validateParameterized and by wildcard
            // types such as ? extends Foo.
            throw new RuntimeException(String.format("%s （类：%s，属性：%s） 没有实现 JsonInterface!", type, clazz, field));
        }
    }

    public static void validateParameterized(ParameterizedType type, String clazz, String field, Set<Type> parsedSet) {
        Type rawType = type.getRawType();
        // For a container such as List<Foo>, the raw type is skipped because validating it as a
        // Class would throw, and only Foo is checked. For any other generic class such as
        // Wrapper<Foo>, its type variable T is first marked as seen, so a field of type T is
        // skipped while Wrapper's fields are walked. Foo is then checked below.
        if (!isContainerType(rawType)) {
            //不是的话，就防止递归继续干
            if (!parsedSet.contains(rawType)) {
                if (rawType instanceof Class<?>) {
                    // The type parameters are bound by the arguments checked below.
                    for (Type tv : ((Class<?>) rawType).getTypeParameters()) {
                        parsedSet.add(tv);
                    }
                }
                validateType(rawType, clazz, field, 0, parsedSet);
            }
        }
        for (Type pt : type.getActualTypeArguments()) {
            if (!parsedSet.contains(pt)) {
                if (pt instanceof ParameterizedType) {
                    validateParameterized((ParameterizedType) pt, clazz, field, parsedSet);
                } else {
                    validateType(pt, clazz, field, 0, parsedSet);
                }
            }
        }
    }

    /**
     * SparseLongArray exists only from API level 18 (JELLY_BEAN_MR2), so lower levels return false
     * without touching the class.
     */
    public static boolean isSparseLongArraySupported(Class<?> clazz) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return false;
        } else {
            return SparseLongArray.class.isAssignableFrom(clazz);
        }
    }
}
