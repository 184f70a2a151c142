/*
 * Rewrites the first argument of the advised call before it runs: a String has its CDN host prefix
 * swapped when the stored CDN type is not "upYun", while URL and Uri arguments are only logged.
 * The possibly changed argument array is what proceed receives, and its result is returned. A
 * single instance comes from the static initializer through aspectOf.
 */
package com.galtetra.aop.antishake;

import com.galtetra.daddylabbaselibrary.base.Constants;
import com.galtetra.daddylabbaselibrary.db.ConfigDbManager;
import com.galtetra.daddylabbaselibrary.utils.DaddyLog;

import java.net.URL;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;

public class ImageUrlDomainAspect {

    public Object rewriteImageUrl(ProceedingJoinPoint joinPoint) throws Throwable {
        Object[] args = joinPoint.getArgs();

        if (args != null && args.length > 0) {
            if (args[0] instanceof String) {
                // The constant is on the left, so a null config value counts as not upYun and
                // triggers the rewrite.
                boolean isUseUpYun = "upYun".equals(ConfigDbManager.getInstance().getConfig(Constants.cdnTypeKey,"upYun").getValue());
                if (!isUseUpYun){
                    // replaceAll treats the first string as a regular expression and replaces
                    // every match in the address.
                    args[0] = ((String) args[0]).replaceAll("https://cdn.shop.example", "https://oss.shop.example");
                }
            } else if (args[0] instanceof URL) {
                DaddyLog.debug("-----1" + ((URL) args[0]).getHost());
            } else if (args[0] instanceof android.net.Uri) {
                DaddyLog.debug("-----2" + ((android.net.Uri) args[0]).getHost());
            }
        }

        return joinPoint.proceed(args);
    }

    /*************************************注意不能删除AOP生成的 aspectOf 及静态方法*****************************************************/
    public static ImageUrlDomainAspect INSTANCE = null;
    private static Throwable initError;

    static {
        try {
            createInstance();
        } catch (Throwable e) {
            initError = e;
        }
    }

    private static void createInstance() {
        INSTANCE = new ImageUrlDomainAspect();
    }

    public static ImageUrlDomainAspect aspectOf() {
        if (INSTANCE != null) {
            return INSTANCE;
        } else {
            throw new NoAspectBoundException("com.galtetra.aop.core.ImageUrlDomainAspect", initError);
        }
    }
    /*****************************************************************************************************************/
}
