/*
 * Lets the advised call run only when a persistent "TOKEN" entry is cached; otherwise it skips the
 * call and posts a GoToLoginEvent on Rx2Bus with a 500 ms delay. The advised method's return value
 * is discarded. One instance is created statically and returned by aspectOf.
 */
package com.galtetra.aop.antishake;

import com.galtetra.daddylabbaselibrary.event.GoToLoginEvent;
import com.galtetra.daddylabbaselibrary.event.rxbus.Rx2Bus;
import com.galtetra.daddylabbaselibrary.utils.CacheManager;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;

public class LoginCheckAspect {

    public void checkLogin(ProceedingJoinPoint joinPoint) throws Throwable {
        // Only null counts as logged out; any stored value, even an empty one, lets the call
        // through.
        if (CacheManager.getInstance().getPersistent("TOKEN") == null) {
            Rx2Bus.getInstance().postDelay(new GoToLoginEvent(),500);
        }else {
            joinPoint.proceed();
        }
    }

    /*************************************注意不能删除AOP生成的 aspectOf 及静态方法*****************************************************/

    public static LoginCheckAspect INSTANCE = null;
    private static Throwable initError;

    static {
        try {
            createInstance();
        } catch (Throwable e) {
            initError = e;
        }
    }

    private static void createInstance() {
        INSTANCE = new LoginCheckAspect();
    }

    public static LoginCheckAspect aspectOf() {
        if (INSTANCE != null) {
            return INSTANCE;
        } else {
            throw new NoAspectBoundException("com.galtetra.aop.core.LoginCheckAspect", initError);
        }
    }
    /*****************************************************************************************************************/
}
