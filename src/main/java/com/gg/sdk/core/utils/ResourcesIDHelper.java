/*
 * Looks up the app's resource ids by name through Resources.getIdentifier, searching the context's
 * own package. Each public method fixes the resource type, and getString also resolves the id to
 * its text. An unknown name yields 0 from every id method.
 */
package com.gg.sdk.core.utils;

import android.content.Context;

/**
 * Finds the app's resources by name in the context's package. An unknown name gives 0.
 */
public class ResourcesIDHelper {

    public static int getResourcesID(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getResourcesLayoutID(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getResourcesRawID(Context context, String name) {
        return getIdentifier(context, name, "raw");
    }

    public static int getResourcesDrawableID(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static int getResourcesAnimID(Context context, String name) {
        return getIdentifier(context, name, "anim");
    }

    /**
     * The string's text, or "" when there is no such string.
     */
    public static String getString(Context context, String name) {
        int id = getIdentifier(context, name, "string");
        // A zero id is how getIdentifier reports an unknown name. Returning "" here keeps
        // Resources.getString from throwing on that id.
        if (id == 0) {
            return "";
        }
        return context.getResources().getString(id);
    }

    private static int getIdentifier(Context context, String name, String type) {
        // The package searched is the context's own, so a name is found only if it is compiled
        // into that package's resources.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
