package com.gg.sdk.core.utils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeUtil {

    /**
     * The type name of the argument that the class, or its nearest superclass that does, gives to
     * the generic interface with this simple name. Null when none does.
     */
    public static String getInterfaceType(Class<?> clazz, String interfaceSimpleName) {
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (Type type : c.getGenericInterfaces()) {
                if (type instanceof ParameterizedType) {
                    ParameterizedType parameterized = (ParameterizedType) type;
                    Type raw = parameterized.getRawType();
                    if (raw instanceof Class && ((Class<?>) raw).getSimpleName().equals(interfaceSimpleName)) {
                        return parameterized.getActualTypeArguments()[0].getTypeName();
                    }
                }
            }
        }
        return null;
    }
}
