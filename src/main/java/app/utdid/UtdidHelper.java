/*
 * Static helpers that call the utdid2 library. The synchronous and callback methods both pass the
 * key, the secret and the device id from getDeviceId.
 */
package app.utdid;

import android.content.Context;

public class UtdidHelper {
    public static String getSecureValue(String key,String secret,Context context){
        return com.ta.utdid2.a.a_2.a(context).b(key, secret, getDeviceId(context));
    }
    public static void fetchSecureValue(String key,String secret,Context context,SecureValueCallback callback){
        com.ta.utdid2.a.a_2.a(context).c(key,secret,getDeviceId(context),callback);
    }
    /**
     * The device id is looked up again on every call; nothing is cached here.
     */
    public static String getDeviceId(Context context){
        return com.ta.utdid2.device.a_2.a(context);
    }
}
