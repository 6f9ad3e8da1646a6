/*
 * Computes a digest of a package's first signing certificate and formats it as colon-separated
 * uppercase hex. The MD5, SHA1 and SHA256 wrappers only choose the algorithm name handed to
 * MessageDigest. An unknown package or an unavailable algorithm gives an empty string.
 */
package com.gg.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

public class SignUtil {
    public static String getAppSignatureMD5(Context context, String packageName) {
        return getAppSignature(context, packageName, "MD5");
    }

    public static String getAppSignatureSHA1(Context context, String packageName) {
        return getAppSignature(context, packageName, "SHA1");
    }

    public static String getAppSignatureSHA256(Context context, String packageName) {
        return getAppSignature(context, packageName, "SHA256");
    }

    public static String getAppSignature(Context context, String packageName, String algorithm) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signs = packageInfo.signatures;
            // Only the first certificate is hashed, so a package with several signers is
            // identified by that one alone.
            Signature sign = signs[0];
            return hexDigest(sign.toByteArray(), algorithm);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 计算摘要，并转换成以冒号分隔的大写十六进制字符串
     */
    public static String hexDigest(byte[] bytes, String algorithm) {
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance(algorithm);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        byte[] digest = messageDigest.digest(bytes);

        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < digest.length; i++) {
            if (i != 0) {
                buffer.append(":");
            }
            // Masking turns a negative byte such as -1 into 255, so toHexString yields "ff" rather
            // than "ffffffff".
            int b = digest[i] & 0xFF;
            // Values below 16 get a leading zero, so 0x0A prints as "0A" and every group has two
            // digits. An MD5 digest of 16 bytes therefore gives 47 characters.
            if (b < 0x10) {
                buffer.append("0");
            }
            buffer.append(Integer.toHexString(b));
        }
        return buffer.toString().toUpperCase();
    }
}
