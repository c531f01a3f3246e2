/*
 * Gates calls globally by rate, using one static timestamp that every caller shares and that is
 * read and updated under the class lock.
 */
package app.click;

public class ClickThrottle {

    private static long lastThrottleTime;

    //距上次通过的调用不足delayTime时返回true
    public synchronized static boolean isThrottled(long delayTime){
        //当前时间
        long currentTime = System.currentTimeMillis();
        // Zero means no earlier call has passed, so the very first call always passes and records
        // its time.
        if (lastThrottleTime==0){
            lastThrottleTime=currentTime;
            return false;
        }
        //上次时间差
        if (currentTime-lastThrottleTime<delayTime){
            return true;
        }
        lastThrottleTime=currentTime;
        return false;
    }

}
