// Stand-in for the tree reader of the push SDK's own copy of Gson (com.google.gson.jpush.a.a.h): the one call
// c/TokenSkipper.java makes, handed on to the served Gson's JsonTreeReader.
package com.google.gson.jpush.a.a;

import com.google.gson.JsonElement;
import com.google.gson.internal.JsonReaderInternalAccess;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.jpush.c.a_2;

import java.io.IOException;

public class h extends a_2 {
    private final JsonTreeReader in;

    public h(JsonElement element) {
        in = new JsonTreeReader(element);
    }

    public void o() {
        try {
            JsonReaderInternalAccess.INSTANCE.promoteNameToValue(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
