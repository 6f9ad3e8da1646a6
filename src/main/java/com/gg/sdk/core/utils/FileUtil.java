/*
 * Reads and writes whole text files in UTF-8, addressed by path. Both methods catch IOException
 * and log it under the tag FileUtil instead of throwing. readFile returns null in that case, while
 * saveFile simply leaves the file unwritten.
 */
package com.gg.sdk.core.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class FileUtil {

    private static final String TAG = "FileUtil";

    /**
     * The file's text, or null when it can't be read.
     */
    public static String readFile(Context context, String path) {
        File file = new File(path);
        // A missing path or a directory returns null before any stream is opened.
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            // One read may return fewer bytes than asked for, so the loop keeps reading until the
            // buffer sized from file.length() is full.
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                // -1 means the file ended before the expected length, so only the first read bytes
                // are decoded below.
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.w(TAG, "read " + path + " failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * Creates the folders. A failure is only logged.
     */
    public static void saveFile(Context context, String path, String text) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The result of mkdirs is not checked. If the folders can't be made, the
            // FileOutputStream below throws and that failure is logged.
            parent.mkdirs();
        }
        // Opens the file in overwrite mode, so any existing content is replaced rather than
        // appended to.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            Log.w(TAG, "save " + path + " failed: " + e.getMessage());
        }
    }
}
