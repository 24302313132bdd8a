/*
 * Collects an activity's or view model's annotated fields into a name-to-value map by reflection.
 * Both collectParams overloads share the same logic, and collect is a plain alias for the activity
 * one.
 */
package app.params;

import android.app.Activity;

import com.draravia.corelib.BaseViewModel;
import com.draravia.corelib.annotation.ClassAnnotation;
import com.draravia.corelib.annotation.ParaAnnotation;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class ParamCollector {

    public static Map<String, Object> collectParams(Activity activity) {
        ClassAnnotation classAnnotation = activity.getClass().getAnnotation(ClassAnnotation.class);
        // Returns null, not an empty map, when the class lacks ClassAnnotation or its required()
        // is false, so callers must check for null.
        if (classAnnotation != null && classAnnotation.required()) {
            Map<String, Object> param = new HashMap<>();
            // getDeclaredFields sees only fields declared in the concrete class, so annotated
            // fields in superclasses are not collected.
            Field[] fields = activity.getClass().getDeclaredFields();
            for (Field field : fields) {
                ParaAnnotation annotation = field.getAnnotation(ParaAnnotation.class);
                if (annotation != null) {
                    // Lets private fields be read; a null value is stored as is.
                    field.setAccessible(true);
                    try {
                        Object obj = field.get(activity);
                        String paramName = field.getName();
                        param.put(paramName, obj);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
            return param;
        }
        return null;
    }

    public static Map<String, Object> collect(Activity activity) {
        return collectParams(activity);
    }

    public static Map<String, Object> collectParams(BaseViewModel vm) {
        ClassAnnotation classAnnotation = vm.getClass().getAnnotation(ClassAnnotation.class);
        if (classAnnotation != null && classAnnotation.required()) {
            Map<String, Object> param = new HashMap<>();
            // Same rules as the activity version: declared fields of the concrete class only,
            // keyed by field name.
            Field[] fields = vm.getClass().getDeclaredFields();
            for (Field field : fields) {
                ParaAnnotation annotation = field.getAnnotation(ParaAnnotation.class);
                if (annotation != null) {
                    field.setAccessible(true);
                    try {
                        Object obj = field.get(vm);
                        String paramName = field.getName();
                        param.put(paramName, obj);
                    } catch (IllegalAccessException e) {
                        e.printStackTrace();
                    }
                }
            }
            return param;
        }
        return null;
    }
}
