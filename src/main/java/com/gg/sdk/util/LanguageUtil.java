/*
 * Serves localized strings. init reads the raw resource com_bohaoo_gg_language into one JSON
 * string and restores a saved language code through SPProxy; setLanguage changes that code and
 * saves it; getString looks up a key in the chosen language's JSON object and otherwise falls back
 * to the app's string resource. init must run before the other two methods, since they rely on the
 * context and SPProxy it sets.
 */
package com.gg.sdk.util;

import android.content.Context;

import com.gg.sdk.core.utils.ResourcesIDHelper;
import com.gg.sdk.core.utils.SPProxy;
import com.gg.sdk.core.utils.StringUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;

public final class LanguageUtil {

    private static LanguageUtil mInstance;
    private Context mContext;
    private String languages;
    private String currentLanguage = null;
    private SPProxy spProxy;
    private static final String CURRENT_LANGUAGE = "com_bohaoo_gg_current_language";

    public static LanguageUtil getInstance() {
        if (null == mInstance) {
            mInstance = new LanguageUtil();
        }
        return mInstance;
    }

    
    public void init(final Context aContext) {
        mContext = aContext;
        spProxy = new SPProxy(aContext);

        int rawId = ResourcesIDHelper.getResourcesRawID(aContext, "com_bohaoo_gg_language");
        final StringBuilder builder = new StringBuilder();
        final InputStream in = aContext.getResources().openRawResource(rawId);
        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined without newline characters; the result is only used as JSON
                // text.
                builder.append(line);
            }
        } catch (IOException e) {
            // If reading fails partway, the partial text is kept, and getString then fails to
            // parse it and falls back to the resource string.
            e.printStackTrace();
        } finally {
            try {
                reader.close();
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        languages = builder.toString();

        // This is null when no language was ever saved, which makes getString return resource
        // strings only.
        currentLanguage = spProxy.getString(CURRENT_LANGUAGE, null);
    }
    
    public void setLanguage(String lang) {
    	currentLanguage = lang;
    	spProxy.putString(CURRENT_LANGUAGE, currentLanguage);
    }

    public String getString(String key) {
        String ret = ResourcesIDHelper.getString(mContext, key);
        // Example: with currentLanguage "en" and languages {"en":{"ok":"OK"}}, getString("ok")
        // returns "OK"; with "fr" there is no "fr" object, so the resource string is returned.
        if (StringUtil.isTextEmpty(currentLanguage) || StringUtil.isTextEmpty(languages)) {
            return ret;
        }
        try {
            // The JSON is parsed again on every call.
            JSONObject obj = new JSONObject(languages);
            JSONObject language = obj.optJSONObject(currentLanguage);
            if (language == null) {
                return ret;
            }
            // A key missing from the chosen language gives an empty string from optString, not the
            // resource fallback.
            return language.optString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret;
    }

}
