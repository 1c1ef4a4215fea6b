/*
 * Saves and restores one Serializable object per key in the app's private files, using Java
 * serialization.
 */
package com.calvonex.chengdu.bean;

import android.content.Context;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 把对象序列化到应用私有文件(文件名即 key)，读不出时返回 null
 */
public class PersistenceHelper {

    public static Object loadModel(Context context, String key) {
        // A key that was never saved raises FileNotFoundException, which is an IOException, so
        // that case also returns null. try-with-resources closes the stream either way.
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(key))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Overwrites any earlier file with the same key. Write errors are only printed, so the caller
     * is not told that saving failed.
     */
    public static void saveModel(Context context, Serializable model, String key) {
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(key, Context.MODE_PRIVATE))) {
            out.writeObject(model);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
