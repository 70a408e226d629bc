// Stands in for the helpers of Retrofit's package-private retrofit2.Utils that converter factories
// use: raw type of a Type, annotation lookup, the Kotlin Unit check and a type argument's upper
// bound. The type helpers hand on to Retrofit's Converter.Factory.
package http;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import kotlin.Unit;
import retrofit2.Converter;

public final class ConverterUtils {
    private ConverterUtils() {
    }

    public static Class<?> getRawType(Type type) {
        return Types.raw(type);
    }

    public static boolean isAnnotationPresent(Annotation[] annotations, Class<? extends Annotation> cls) {
        for (Annotation annotation : annotations) {
            if (cls.isInstance(annotation)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isUnit(Type type) {
        return type == Unit.class;
    }

    public static Type getParameterUpperBound(int index, ParameterizedType type) {
        return Types.upperBound(index, type);
    }

    /** Reaches Converter.Factory's protected static type helpers. */
    private abstract static class Types extends Converter.Factory {
        static Class<?> raw(Type type) {
            return getRawType(type);
        }

        static Type upperBound(int index, ParameterizedType type) {
            return getParameterUpperBound(index, type);
        }
    }
}
