/*
 * Captures a generic Java type as a value object holding the type, its raw class and a cached
 * hash. The type comes either from the type argument of an anonymous subclass or from of(Class)
 * and of(Type). It is passed through b.a, and the raw class is taken from b.b; equality and
 * toString delegate to b as well.
 */
package com.google.gson.jpush.b;

import com.google.gson.jpush.a.b;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class TypeCapture<T> {
    private static final String errorMessage;
    final Type type;
    final Class<? super T> rawType;
    final int hash;

    // decodes the obfuscated error message with a rotating XOR key
    static {
        char[] chars = "".toCharArray();
        int length = chars.length;
        int pos = 0;
        // Each char is XORed with one of five keys picked by its position modulo 5, so positions
        // 0, 5 and 10 share the first key. The result is interned.
        if (length <= 1 || length > pos) {
            do {
                int keyIndex = pos;
                char[] buffer = chars;
                while (true) {
                    char current = buffer[pos];
                    int key;
                    switch (keyIndex % 5) {
                        case 0:
                            key = 93;
                            break;
                        case 1:
                            key = 97;
                            break;
                        case 2:
                            key = 44;
                            break;
                        case 3:
                            key = 72;
                            break;
                        default:
                            key = 52;
                            break;
                    }
                    buffer[pos] = (char) (key ^ current);
                    pos = keyIndex + 1;
                    if (length != 0) {
                        break;
                    }
                    buffer = chars;
                    keyIndex = pos;
                    pos = length;
                }
            } while (length > pos);
        }

        errorMessage = (new String(chars)).intern();
    }

    /**
     * Meant for subclassing with a concrete argument, as in new TypeCapture<List<String>>(){}. The
     * generic superclass is then a ParameterizedType whose first argument, List<String>, becomes
     * the type. A subclass without an argument sees a plain Class and gets the exception.
     */
    protected TypeCapture() {
        Type superclass = this.getClass().getGenericSuperclass();
        if(superclass instanceof Class) {
            throw new RuntimeException(errorMessage);
        } else {
            this.type = b.a(((ParameterizedType)superclass).getActualTypeArguments()[0]);
            this.rawType = (Class<? super T>) b.b(this.type);
            // Cached once, since type never changes after construction.
            this.hash = this.type.hashCode();
        }
    }

    private TypeCapture(Type type) {
        this.type = b.a(com.google.gson.jpush.a.a_2.a(type));
        this.rawType = (Class<? super T>) b.b(this.type);
        this.hash = this.type.hashCode();
    }

    public static <T> TypeCapture<T> of(Class<T> type) {
        return new TypeCapture<>(type);
    }

    public static TypeCapture<?> of(Type type) {
        return new TypeCapture<>(type);
    }

    public final Class<? super T> getRawType() {
        return this.rawType;
    }

    public final Type getType() {
        return this.type;
    }

    @Override
    public final boolean equals(Object other) {
        // Compares only the types, through b.a; rawType and hash take no part.
        return other instanceof TypeCapture && b.a(this.type, ((TypeCapture)other).type);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return b.c(this.type);
    }
}
