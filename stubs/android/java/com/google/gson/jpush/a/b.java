// Stand-in for the type helpers of the push SDK's own copy of Gson (com.google.gson.jpush.a.b), only the calls of
// b/TypeCapture.java; the served Gson's $Gson$Types does the work.
package com.google.gson.jpush.a;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;

public final class b {

    public static Type a(Type type) {
        return $Gson$Types.canonicalize(type);
    }

    public static Class<?> b(Type type) {
        return $Gson$Types.getRawType(type);
    }

    public static boolean a(Type a, Type b) {
        return $Gson$Types.equals(a, b);
    }

    public static String c(Type type) {
        return $Gson$Types.typeToString(type);
    }
}
