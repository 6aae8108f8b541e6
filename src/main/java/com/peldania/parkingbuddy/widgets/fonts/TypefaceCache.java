/*
 * Loads typefaces from app assets by path and keeps each one in a static map, so later views reuse
 * the same object.
 */
package com.peldania.parkingbuddy.widgets.fonts;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class TypefaceCache {

    private static final Hashtable<String, Typeface> cache = new Hashtable<>();

    public static Typeface loadTypeface(Context context, String path) {

        // Locking the whole check-and-load stops two threads from loading the same path at once.
        synchronized (cache) {
            if (!cache.containsKey(path)) {
                try {
                    Typeface typeface = Typeface.createFromAsset(
                            context.getAssets(), path);
                    cache.put(path, typeface);
                } catch (Exception e) {
                    // A failed load returns null and is not stored, so the next call tries again.
                    return null;
                }
            }
            return cache.get(path);
        }
    }
}
