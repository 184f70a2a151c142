/*
 * Opens the PictureSelector gallery and crop pickers for an Activity or a Fragment, and routes
 * every entry point through PermissionAspect.aroundPermission with a storage RequirePermission
 * annotation. Each wrapper builds a join point from a static part that the class initializer makes
 * once. It packs this, its arguments and that join point into an Object array, turns the array
 * into a ProceedingJoinPoint through a closure, and passes it to the aspect with the method's
 * cached annotation. The picker calls themselves sit in static methods that take the helper, the
 * arguments and the JoinPoint. Closures such as OpenCameraCropClosure and
 * OpenGalleryActivityClosure unpack the array and call them. The public bodies forward to the
 * private openGallery and openGalleryCrop overloads, which are wrapped again.
 */
package com.galtetra.daddylabbaselibrary.utils;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.galtetra.aop.annotation.RequirePermission;
import com.galtetra.aop.antishake.PermissionAspect;
import com.luck.picture.lib.PictureSelector;

import java.lang.annotation.Annotation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Each annotated overload builds a join point and a closure around the real body.
 * PermissionAspect.aroundPermission decides whether that body runs. Shared through getInstance.
 */
public class CameraHelper {
    // join point static parts and cached annotations of the methods woven with PermissionAspect
    private static JoinPoint.StaticPart openCameraStaticPart = null;
    private static Annotation openCameraAnnotation;
    private static JoinPoint.StaticPart openCameraGifStaticPart = null;
    private static Annotation openCameraGifAnnotation;
    private static JoinPoint.StaticPart openCameraFragmentModeStaticPart = null;
    private static JoinPoint.StaticPart openCameraModeStaticPart = null;
    private static Annotation openCameraModeAnnotation;
    private static JoinPoint.StaticPart openCameraMaxStaticPart = null;
    private static Annotation openCameraMaxAnnotation;
    private static JoinPoint.StaticPart openCameraModeGifStaticPart = null;
    private static JoinPoint.StaticPart openCameraCropStaticPart = null;
    private static Annotation openCameraCropAnnotation;
    private static JoinPoint.StaticPart openGalleryActivityStaticPart = null;
    private static Annotation openGalleryActivityAnnotation;
    private static JoinPoint.StaticPart openGalleryFragmentStaticPart = null;
    private static Annotation openGalleryFragmentAnnotation;
    private static JoinPoint.StaticPart openGalleryCropStaticPart = null;
    private static Annotation openGalleryCropAnnotation;

    static {
        initStaticParts();
    }

    /**
     * Runs once, from the static block, before any wrapper can be called.
     */
    private static void initStaticParts() {
        // Every static part describes a method-execution join point. makeMethodSig takes the
        // modifiers, method name, declaring type, colon-separated parameter types, parameter
        // names, declared exceptions and return type. The modifier strings follow
        // java.lang.reflect.Modifier: 1 for public and 2 for the private openGallery and
        // openGalleryCrop overloads.
        Factory factory = new Factory("CameraHelper.java", CameraHelper.class);
        openCameraStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "openCamera", "com.galtetra.daddylabbaselibrary.utils.CameraHelper",
                "androidx.fragment.app.Fragment:int", "fragment:max", "", "void"), 27);
        openCameraGifStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "openCamera", "com.galtetra.daddylabbaselibrary.utils.CameraHelper",
                "androidx.fragment.app.Fragment:int:boolean", "fragment:max:isGif", "", "void"), 32);
        openCameraFragmentModeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "openCamera", "com.galtetra.daddylabbaselibrary.utils.CameraHelper",
                "androidx.fragment.app.Fragment:int:int", "fragment:max:chooseMode", "", "void"), 37);
        openCameraModeStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "openCamera", "com.galtetra.daddylabbaselibrary.utils.CameraHelper",
                "android.app.Activity:int:int", "con:max:chooseMode", "", "void"), 42);
        openCameraMaxStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "openCamera", "com.galtetra.daddylabbaselibrary.utils.CameraHelper",
                "android.app.Activity:int", "con:max", "", "void"), 47);
        openCameraModeGifStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "openCamera", "com.galtetra.daddylabbaselibrary.utils.CameraHelper",
                "android.app.Activity:int:int:boolean", "con:max:chooseMode:isGif", "", "void"), 52);
        openCameraCropStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "openCameraCrop", "com.galtetra.daddylabbaselibrary.utils.CameraHelper",
                "android.app.Activity", "con", "", "void"), 57);
        openGalleryActivityStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "openGallery", "com.galtetra.daddylabbaselibrary.utils.CameraHelper",
                "android.app.Activity:int:int:boolean", "con:max:chooseMode:isGif", "", "void"), 62);
        openGalleryFragmentStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "openGallery", "com.galtetra.daddylabbaselibrary.utils.CameraHelper",
                "androidx.fragment.app.Fragment:int:int:boolean", "fragment:max:chooseMode:isGif", "", "void"), 80);
        openGalleryCropStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "openGalleryCrop", "com.galtetra.daddylabbaselibrary.utils.CameraHelper",
                "android.app.Activity", "activity", "", "void"), 98);
    }

    /**
     * Body for the Fragment and isGif form. It fixes the mode to images and passes isGif through.
     * The call lands in the private Fragment openGallery, which is itself a permission wrapper, so
     * the aspect runs again before the picker opens.
     */
    static final void openCameraGif(CameraHelper helper, Fragment fragment, int maxSelectNum, boolean isGif, JoinPoint joinPoint) {
        helper.openGallery(fragment, maxSelectNum, com.luck.picture.lib.config.PictureMimeType.ofImage(), isGif);
    }

    /**
     * This wrapper shape is shared by every annotated method below. Primitive arguments are boxed
     * with Conversions because the join point args and the closure state are Object arrays. The
     * state array order (this, the arguments, then the join point) must match the indexes the
     * closure reads back. The annotation is looked up by reflection on the first call and cached
     * in a static field. The getDeclaredMethod parameter types must stay in step with the method's
     * own signature, or the lookup throws NoSuchMethodException, which the catch rethrows.
     */
    @RequirePermission(permissions = "permission_storage", rationale = "为了更方便安全的存储照片，请您开启\"存储权限\"")
    public void openGalleryFragment(Fragment fragment, int maxSelectNum, boolean isGif) {
        try {
            // this is passed as both the executing object and the target, since this is a
            // method-execution join point on an instance method.
            JoinPoint joinPoint = Factory.makeJP(openCameraGifStaticPart, this, this,
                    new Object[]{fragment, Conversions.intObject(maxSelectNum), Conversions.booleanObject(isGif)});
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, fragment, Conversions.intObject(maxSelectNum), Conversions.booleanObject(isGif), joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new FragmentFlagAspectInvoker(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = openCameraGifAnnotation;
            if (annotation == null) {
                annotation = CameraHelper.class.getDeclaredMethod("openGalleryFragment", Fragment.class, int.class, boolean.class)
                        .getAnnotation(RequirePermission.class);
                openCameraGifAnnotation = annotation;
            }
            aspect.aroundPermission(proceedingJoinPoint, (RequirePermission) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Body for the Activity form with a caller-chosen mode. The mode and max pass through, isGif
     * is forced to true, and the call re-enters the wrapped private Activity openGallery.
     */
    static final void openCameraMode(CameraHelper helper, Activity context, int maxSelectNum, int chooseMode, JoinPoint joinPoint) {
        helper.openGallery(context, maxSelectNum, chooseMode, true);
    }

    @RequirePermission(permissions = "permission_storage", rationale = "为了更方便安全的存储照片，请您开启\"存储权限\"")
    public void openCameraMode(Activity context, int maxSelectNum, int chooseMode) {
        try {
            JoinPoint joinPoint = Factory.makeJP(openCameraModeStaticPart, this, this,
                    new Object[]{context, Conversions.intObject(maxSelectNum), Conversions.intObject(chooseMode)});
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, context, Conversions.intObject(maxSelectNum), Conversions.intObject(chooseMode), joinPoint};
            // Same wrapper shape as openGalleryFragment, with an Activity and a second int in
            // place of the boolean.
            ProceedingJoinPoint proceedingJoinPoint = new ActivityIntAspectInvoker(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = openCameraModeAnnotation;
            if (annotation == null) {
                annotation = CameraHelper.class.getDeclaredMethod("openCameraMode", Activity.class, int.class, int.class)
                        .getAnnotation(RequirePermission.class);
                openCameraModeAnnotation = annotation;
            }
            aspect.aroundPermission(proceedingJoinPoint, (RequirePermission) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void openCameraMax(CameraHelper helper, Activity context, int maxSelectNum, JoinPoint joinPoint) {
        // Same as the Fragment path: the mode comes from com.luck.picture.lib.config.PictureMimeType.ofImage(), and
        // isGif is always true.
        helper.openGallery(context, maxSelectNum, com.luck.picture.lib.config.PictureMimeType.ofImage(), true);
    }

    @RequirePermission(permissions = "permission_storage", rationale = "为了更方便安全的存储照片，请您开启\"存储权限\"")
    public void openCameraMax(Activity context, int maxSelectNum) {
        try {
            // With one or two arguments, makeJP takes them directly rather than in an array. The
            // two-argument overload is used here and in openCamera(Fragment, int).
            JoinPoint joinPoint = Factory.makeJP(openCameraMaxStaticPart, this, this, context, Conversions.intObject(maxSelectNum));
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, context, Conversions.intObject(maxSelectNum), joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new ActivitySingleAspectInvoker(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = openCameraMaxAnnotation;
            if (annotation == null) {
                annotation = CameraHelper.class.getDeclaredMethod("openCameraMax", Activity.class, int.class)
                        .getAnnotation(RequirePermission.class);
                openCameraMaxAnnotation = annotation;
            }
            aspect.aroundPermission(proceedingJoinPoint, (RequirePermission) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Fragment counterpart of openCameraMax: images only and isGif true, forwarded to the wrapped
     * private Fragment openGallery.
     */
    static final void openCamera(CameraHelper helper, Fragment fragment, int maxSelectNum, JoinPoint joinPoint) {
        helper.openGallery(fragment, maxSelectNum, com.luck.picture.lib.config.PictureMimeType.ofImage(), true);
    }

    @RequirePermission(permissions = "permission_storage", rationale = "为了更方便安全的存储照片，请您开启\"存储权限\"")
    public void openCamera(Fragment fragment, int maxSelectNum) {
        try {
            JoinPoint joinPoint = Factory.makeJP(openCameraStaticPart, this, this, fragment, Conversions.intObject(maxSelectNum));
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, fragment, Conversions.intObject(maxSelectNum), joinPoint};
            // OpenCameraFragmentClosure reads index 2 with Conversions.intValue, so the boxed
            // maxSelectNum must stay at that index and the join point at index 3.
            ProceedingJoinPoint proceedingJoinPoint = new OpenCameraFragmentClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = openCameraAnnotation;
            if (annotation == null) {
                annotation = CameraHelper.class.getDeclaredMethod("openCamera", Fragment.class, int.class)
                        .getAnnotation(RequirePermission.class);
                openCameraAnnotation = annotation;
            }
            aspect.aroundPermission(proceedingJoinPoint, (RequirePermission) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Body of the crop flow. It takes no count or mode, because openGalleryCrop fixes everything.
     * That method is reached through its own permission wrapper, so the storage check wraps both
     * calls.
     */
    static final void openCameraCrop(CameraHelper helper, Activity context, JoinPoint joinPoint) {
        helper.openGalleryCrop(context);
    }

    @RequirePermission(permissions = "permission_storage", rationale = "为了更方便安全的存储照片，请您开启\"存储权限\"")
    public void openCameraCrop(Activity context) {
        try {
            JoinPoint joinPoint = Factory.makeJP(openCameraCropStaticPart, this, this, context);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, context, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new OpenCameraCropClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = openCameraCropAnnotation;
            if (annotation == null) {
                annotation = CameraHelper.class.getDeclaredMethod("openCameraCrop", Activity.class)
                        .getAnnotation(RequirePermission.class);
                openCameraCropAnnotation = annotation;
            }
            aspect.aroundPermission(proceedingJoinPoint, (RequirePermission) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }


    /**
     * Private Activity entry, called only from the static openCameraMode and openCameraMax bodies.
     * OpenGalleryActivityClosure unpacks its six-entry state in exactly this order (helper,
     * Activity, max, mode, isGif, join point) and calls openGalleryActivity.
     */
    @RequirePermission(permissions = "permission_storage", rationale = "为了更方便安全的存储照片，请您开启\"存储权限\"")
    private void openGallery(Activity context, int maxSelectNum, int chooseMode, boolean isGif) {
        try {
            JoinPoint joinPoint = Factory.makeJP(openGalleryActivityStaticPart, this, this,
                    new Object[]{context, Conversions.intObject(maxSelectNum), Conversions.intObject(chooseMode),
                            Conversions.booleanObject(isGif)});
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, context, Conversions.intObject(maxSelectNum), Conversions.intObject(chooseMode),
                    Conversions.booleanObject(isGif), joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new OpenGalleryActivityClosure(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = openGalleryActivityAnnotation;
            if (annotation == null) {
                annotation = CameraHelper.class.getDeclaredMethod("openGallery", Activity.class, int.class, int.class, boolean.class)
                        .getAnnotation(RequirePermission.class);
                openGalleryActivityAnnotation = annotation;
            }
            aspect.aroundPermission(proceedingJoinPoint, (RequirePermission) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Builds the picker from the Activity. Only chooseMode, maxSelectNum and isGif come from the
     * caller; the span count, selection mode, camera entry, compression settings and image engine
     * are fixed. The result comes back with request code 101, so the caller's onActivityResult has
     * to check for 101.
     */
    static final void openGalleryActivity(CameraHelper helper, Activity context, int maxSelectNum, int chooseMode, boolean isGif, JoinPoint joinPoint) {
        PictureSelector.create(context)
                .openGallery(chooseMode)
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .imageSpanCount(3)
                .isGif(isGif)// 是否可选GIF
                .selectionMode(2)
                .isCamera(false)
                .imageEngine(GlideImageLoader.getInstance())// 图片加载引擎
                .compressQuality(30)
                .isCompress(true)
                .minimumCompressSize(500)
                .synOrAsy(true)
                .forResult(101);
    }

    /**
     * Fragment twin of the private Activity openGallery, with the same state order. It is called
     * from the static openCameraGif and openCamera bodies.
     */
    @RequirePermission(permissions = "permission_storage", rationale = "为了更方便安全的存储照片，请您开启\"存储权限\"")
    private void openGallery(Fragment fragment, int maxSelectNum, int chooseMode, boolean isGif) {
        try {
            JoinPoint joinPoint = Factory.makeJP(openGalleryFragmentStaticPart, this, this,
                    new Object[]{fragment, Conversions.intObject(maxSelectNum), Conversions.intObject(chooseMode),
                            Conversions.booleanObject(isGif)});
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, fragment, Conversions.intObject(maxSelectNum), Conversions.intObject(chooseMode),
                    Conversions.booleanObject(isGif), joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new FragmentAspectInvoker(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = openGalleryFragmentAnnotation;
            if (annotation == null) {
                annotation = CameraHelper.class.getDeclaredMethod("openGallery", Fragment.class, int.class, int.class, boolean.class)
                        .getAnnotation(RequirePermission.class);
                openGalleryFragmentAnnotation = annotation;
            }
            aspect.aroundPermission(proceedingJoinPoint, (RequirePermission) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    static final void openGalleryFragment(CameraHelper helper, Fragment fragment, int maxSelectNum, int chooseMode, boolean isGif, JoinPoint joinPoint) {
        // Same fixed settings as the Activity variant, with the compressQuality and imageEngine calls
        // in swapped order.
        PictureSelector.create(fragment)
                .openGallery(chooseMode)
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .imageSpanCount(3)
                .isGif(isGif)// 是否可选GIF
                .selectionMode(2)
                .isCamera(false)
                .compressQuality(30)
                .imageEngine(GlideImageLoader.getInstance())// 图片加载引擎
                .isCompress(true)
                .minimumCompressSize(500)
                .synOrAsy(true)
                .forResult(101);
    }

    /**
     * Private crop entry, called from the static openCameraCrop body. Its state holds only the
     * helper, the Activity and the join point.
     */
    @RequirePermission(permissions = "permission_storage", rationale = "为了更方便安全的存储照片，请您开启\"存储权限\"")
    private void openGalleryCrop(Activity activity) {
        try {
            JoinPoint joinPoint = Factory.makeJP(openGalleryCropStaticPart, this, this, activity);
            PermissionAspect aspect = PermissionAspect.aspectOf();
            Object[] state = {this, activity, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new ActivityAspectInvoker(state).linkClosureAndJoinPoint(69648);
            Annotation annotation = openGalleryCropAnnotation;
            if (annotation == null) {
                annotation = CameraHelper.class.getDeclaredMethod("openGalleryCrop", Activity.class)
                        .getAnnotation(RequirePermission.class);
                openGalleryCropAnnotation = annotation;
            }
            aspect.aroundPermission(proceedingJoinPoint, (RequirePermission) annotation);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Crop picker for a single image, with cropping on at a 1:1 ratio and the crop frame and grid
     * shown. It uses request code 101 like the gallery pickers, so a result handler cannot tell
     * the flows apart by that code.
     */
    static final void openGalleryCrop(CameraHelper helper, Activity activity, JoinPoint joinPoint) {
        // Only the Activity comes from the caller. The selection count is fixed at 1, GIFs are
        // off, and the mode comes from com.luck.picture.lib.config.PictureMimeType.ofImage().
        PictureSelector.create(activity)//
                .openGallery(com.luck.picture.lib.config.PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量
                .imageSpanCount(3)
                .selectionMode(1)
                .isCamera(false)
                .isGif(false)// 是否可选GIF
                .isEnableCrop(true)
                .withAspectRatio(1, 1)
                .showCropFrame(true)
                .showCropGrid(true)
                .imageEngine(GlideImageLoader.getInstance())// 图片加载引擎
                .isCompress(true)
                .minimumCompressSize(500)
                .synOrAsy(true)
                .forResult(101);
    }

    // rethrows checked exceptions from the woven calls without wrapping them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so the compiler accepts rethrowing
        // any Throwable, and the unchecked cast lets the original object propagate as it is. The
        // method never returns. Call sites write throw sneakyThrow(...) so the compiler sees that
        // the path ends.
        throw (T) thrown;
    }


    /**
     * Returns the one instance held by CameraHelperHolder, which is created when the holder class
     * is first initialized, on the first call here.
     */
    public static CameraHelper getInstance() {
        return CameraHelperHolder.instance;
    }

    /**
     * The JVM initializes this holder once, on first access, so the instance is created lazily and
     * only once.
     */
    public static class CameraHelperHolder {
        static CameraHelper instance = new CameraHelper();
    }
}
