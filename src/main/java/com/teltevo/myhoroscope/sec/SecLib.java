/*
 * Bridges to encode and decode functions in the bundled native library, which is loaded once when
 * the class initializes. It also reports the hash code of the app's first signing signature, or -1
 * if that can't be read.
 */
package com.teltevo.myhoroscope.sec;

import android.content.Context;
import android.content.pm.PackageManager;

public class SecLib {

    static {
        System.loadLibrary("native-lib");
    }

    public static native String encode(String val);
    public static native String decode(String val);

    public static int getSignature(Context context) {
        try {
            return context.getPackageManager().
                    getPackageInfo(context.getPackageName(),
                            PackageManager.GET_SIGNATURES).signatures[0].hashCode();
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return -1;
    }
}
