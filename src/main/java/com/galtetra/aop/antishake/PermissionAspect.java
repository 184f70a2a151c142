/*
 * Guards methods annotated RequirePermission: group names are expanded into concrete permissions,
 * and the method runs at once if all are granted. Otherwise a rationale dialog is shown, or a
 * toast for permanently denied groups. The dialog's callback leads to requestPermissions, which
 * hands the list to PermissionActivity with a callback: onGranted proceeds the join point,
 * onRationale shows a settings dialog for the annotation's request code, and onDenied shows a
 * toast or calls the target's DeniedHandler methods. The advised method's return value is dropped
 * and its exceptions are printed, not rethrown. One instance is created statically and returned by
 * aspectOf.
 */
package com.galtetra.aop.antishake;

import android.app.Activity;
import android.text.TextUtils;

import com.galtetra.aop.annotation.DeniedHandler;
import com.galtetra.aop.annotation.RequirePermission;
import com.galtetra.aop.permission.PermissionActivity;
import com.galtetra.aop.permission.RationaleDialog;
import com.galtetra.aop.permission.callback.PermissionCallback;
import com.galtetra.aop.permission.listener.DialogClickListener;
import com.galtetra.aop.permission.model.PermissionResult;
import com.galtetra.aop.permission.util.PermissionGroups;
import com.galtetra.aop.permission.util.PermissionSettingPage;
import com.galtetra.aop.permission.util.PermissionUtils;
import com.galtetra.daddylabbaselibrary.utils.ActivityStack;
import com.galtetra.daddylabbaselibrary.utils.ToastUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;

/**
 * 权限请求切面
 */
public class PermissionAspect {

    /**
     * 权限使用描述
     */
    private String rationalePrefix = "为了更方便安全的上传或拍摄照片，";

    /**
     * The Activity is the advised object itself when it is one, otherwise the top of
     * ActivityStack. With no activity, no annotation or no listed names, the method returns
     * without running the advised call.
     */
    public void aroundPermission(ProceedingJoinPoint joinPoint, RequirePermission requirePermission) {
        Object thisObject = joinPoint.getThis();
        Activity activity;
        if (thisObject instanceof Activity) {
            activity = ((Activity) thisObject);
        } else {
            activity = ActivityStack.getTopActivity();
        }
        if (activity == null) {
            return;
        }
        if (requirePermission == null) {
            return;
        }
        if (requirePermission.permissions().length == 0) {
            return;
        }
        final String[] permissions;
        List<String> finalPermissionList = new ArrayList<>();
        for (String permission : requirePermission.permissions()) {
            // Names that PermissionGroups expands are replaced by their members. Unknown names are
            // kept as they are.
            if (PermissionGroups.expand(permission) != null) {
                finalPermissionList.addAll(Arrays.asList(PermissionGroups.expand(permission)));
            } else {
                finalPermissionList.add(permission);
            }
        }
        if (finalPermissionList.size() == 0) {
            return;
        }
        permissions = finalPermissionList.toArray(new String[finalPermissionList.size()]);

        // If every expanded permission is already held, the call proceeds directly with no dialog.
        if (PermissionUtils.hasPermissions(activity, permissions)) {
            try {
                joinPoint.proceed();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (!activity.isFinishing()) {
            // Unlike the request list, this one keeps only names that PermissionGroups expands, so
            // plain permission names take no part in the permanent-denial check.
            List<String> finalDeniedPermissionList = new ArrayList<>();
            for (String permission : requirePermission.permissions()) {
                if (PermissionGroups.expand(permission) != null) {
                    finalDeniedPermissionList.addAll(Arrays.asList(PermissionGroups.expand(permission)));
                }
            }
            String message;
            // A non-empty rationale replaces the generated text entirely, so it also drops the
            // prefix.
            if (!TextUtils.isEmpty(requirePermission.rationale())) {
                message = requirePermission.rationale();
            } else {
                // With group labels X and Y this yields the prefix, then 请您开启, then "X权限"、"Y权限"。,
                // in set order.
                message = rationalePrefix + "请您开启" + buildDeniedMessage(requirePermission.permissions());
            }

            // 权限未被永久拒绝时先说明再请求，否则提示去设置中开启
            if (!PermissionUtils.isPermanentlyDenied(activity, finalDeniedPermissionList.toArray(new String[0]))) {
                RationaleDialog.show(activity, requirePermission.goToSettings(), message,
                        () -> retryAfterRationale(activity, joinPoint, requirePermission)
                );
            } else {
                // Permanently denied groups get only this toast; nothing is requested and the
                // advised call is skipped.
                ToastUtils.showShort(message + "。请在设置-应用-示例应用-权限中开启相关权限。");
            }
        }
    }

    private void retryAfterRationale(Activity activity, ProceedingJoinPoint joinPoint, RequirePermission requirePermission) {
        requestPermissions(activity, joinPoint, requirePermission);
    }

    /**
     * Rebuilds the list, expanding group names and keeping other names as they are. If the list is
     * empty, it returns without requesting, so the advised method never runs.
     */
    private void requestPermissions(Activity activity, ProceedingJoinPoint joinPoint, RequirePermission requirePermission) {
        final String[] permissions;
        List<String> finalPermissionList = new ArrayList<>();
        // The target is captured here so onDenied can later search the same object for
        // DeniedHandler methods.
        Object target = joinPoint.getTarget();
        for (String permission : requirePermission.permissions()) {
            if (PermissionGroups.expand(permission) != null) {
                finalPermissionList.addAll(Arrays.asList(PermissionGroups.expand(permission)));
            } else {
                finalPermissionList.add(permission);
            }
        }
        if (finalPermissionList.size() == 0) {
            return;
        }
        permissions = finalPermissionList.toArray(new String[0]);

        // The advised call is deferred to onGranted, so it runs only after the request succeeds.
        PermissionActivity.requestPermission(activity, permissions, requirePermission.requestCode(), new PermissionCallback() {
            @Override
            public void onGranted() {
                try {
                    joinPoint.proceed();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onRationale(int requestCode, List<String> permissions) {
                // The annotation's request code shows the settings dialog.
                if (requestCode == requirePermission.requestCode()) {
                    // This message omits 请您开启 and adds a settings hint after a blank line.
                    String message = rationalePrefix + buildDeniedMessage(requirePermission.permissions()) + "\n\n请在设置-应用-示例应用-权限中开启相关权限。";
                    RationaleDialog.show(activity, requirePermission.goToSettings(), message, "我知道了", new DialogClickListener() {
                        @Override
                        public void onClick() {
                            // The top activity is looked up at click time rather than reusing the
                            // activity captured earlier.
                            PermissionSettingPage.start(ActivityStack.getTopActivity());
                        }
                    });
                }
            }

            @Override
            public void onDenied(final int requestCode, List<String> permissions) {

                // showDeniedToast defaults to true, so DeniedHandler methods are reached only when
                // an annotation sets it to false.
                if (requirePermission.showDeniedToast()) {
                    ToastUtils.showShort("权限被拒绝，该功能无法正常使用!");
                } else {
                    // getDeclaredMethods returns only methods declared by the runtime class
                    // itself, so handlers inherited from a superclass are not found.
                    Method[] declaredMethods = target.getClass().getDeclaredMethods();
                    if (declaredMethods.length == 0) {
                        return;
                    }
                    for (Method declaredMethod : declaredMethods) {
                        if (declaredMethod.isAnnotationPresent(DeniedHandler.class)) {
                            // Allows private handler methods to be invoked.
                            declaredMethod.setAccessible(true);
                            Class<?>[] types = declaredMethod.getParameterTypes();
                            // Handlers with a parameter count other than one are skipped.
                            if (types.length != 1) {
                                continue;
                            }
                            DeniedHandler deniedHandler = declaredMethod.getAnnotation(DeniedHandler.class);
                            if (deniedHandler == null) {
                                return;
                            }
                            // Every matching handler is called, each with a new PermissionResult
                            // that carries only the request code.
                            PermissionResult permissionResult = new PermissionResult();
                            permissionResult.setRequestCode(requestCode);
                            try {
                                // Access and invocation failures are printed and the loop moves
                                // on.
                                declaredMethod.invoke(target, permissionResult);
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            } catch (InvocationTargetException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Maps each name to its group label, removes duplicates through a HashSet, and joins the
     * quoted labels with 、, ending in 。. Names without a label are skipped, and if no labels are
     * found the result is an empty string. Example: labels X and Y build "X权限"、"Y权限"、, and the
     * trailing 、 is cut before 。 is added. Output order follows the set, not the annotation.
     */
    private static String buildDeniedMessage(String[] deniedPermissions) {
        if (deniedPermissions.length == 0) {
            return "";
        }
        StringBuilder message = new StringBuilder();
        Set<String> tempSet = new HashSet<>();
        for (int i = 0; i < deniedPermissions.length; i++) {
            if (PermissionGroups.label(deniedPermissions[i]) != null) {
                tempSet.add(PermissionGroups.label(deniedPermissions[i]) + "权限");
            }
        }
        for (String permission : tempSet) {
            message.append("\"");
            message.append(permission);
            message.append("\"、");
        }
        if (message.length() == 0) {
            return "";
        }
        return message.substring(0, message.length() - 1) + "。";
    }

    /*************************************注意不能删除AOP生成的 aspectOf 及静态方法*****************************************************/

    public static PermissionAspect INSTANCE = null;
    /**
     * Holds any exception from the static initializer so aspectOf can attach it to
     * NoAspectBoundException.
     */
    private static Throwable initError;

    static {
        try {
            createInstance();
        } catch (Throwable e) {
            initError = e;
        }
    }

    private static void createInstance() {
        INSTANCE = new PermissionAspect();
    }

    public static PermissionAspect aspectOf() {
        if (INSTANCE != null) {
            return INSTANCE;
        } else {
            throw new NoAspectBoundException("com.galtetra.aop.core.PermissionAspect", initError);
        }
    }
    /*****************************************************************************************************************/
}
