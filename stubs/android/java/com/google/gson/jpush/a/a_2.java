// Stand-in for the preconditions of the push SDK's own copy of Gson (com.google.gson.jpush.a.a_2), only the null
// check b/TypeCapture.java calls; the served Gson's $Gson$Preconditions does it.
package com.google.gson.jpush.a;

import com.google.gson.internal.$Gson$Preconditions;

public final class a_2 {

    public static <T> T a(T obj) {
        return $Gson$Preconditions.checkNotNull(obj);
    }
}
