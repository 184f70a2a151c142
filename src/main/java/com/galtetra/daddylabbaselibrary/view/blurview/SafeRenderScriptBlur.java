/*
 * Blurs bitmaps with RenderScript's intrinsic blur, like RenderScriptBlur, but its blur call
 * tolerates a missing or failed setup. init creates the context and script once, sets the radius
 * and rebuilds the allocations for the given bitmap. blur runs only when both allocations exist,
 * and it logs any Exception instead of throwing. release destroys all RenderScript objects and
 * nulls them, so a later init starts afresh.
 */
package com.galtetra.daddylabbaselibrary.view.blurview;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;

/**
 * 安全的实现渲染脚本模糊
 */
public class SafeRenderScriptBlur implements BlurImpl {
    private RenderScript renderScript;
    private ScriptIntrinsicBlur blurScript;
    private Allocation inputAllocation;
    private Allocation outputAllocation;

    @Override
    public boolean init(Context context, Bitmap bitmap, float radius) {
        // Creation runs only while renderScript is null, that is on first use or after release.
        if (renderScript == null)
            try {
                // Initialize RenderScript and the script to be used
                renderScript = RenderScript.create(context);
                blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            } catch (RSRuntimeException e) {
                // In some cases, RS creation might fail. We should handle this
                // gracefully and don't blur
                if (isDebuggable(context)) {
                    // Debuggable builds rethrow; other builds release what was created and return
                    // false, which leaves the allocations null so blur does nothing.
                    throw e;
                }
                //As we couldn't initialize, release and don't focus on initialization
                release();
                return false;
            }

        // Set the blur radius and use input buffer as source of input
        blurScript.setRadius(radius);
        // Previous allocations are destroyed before being replaced, so calling init again for a
        // new bitmap size doesn't keep old buffers.
        if (inputAllocation != null) inputAllocation.destroy();
        if (outputAllocation != null) outputAllocation.destroy();
        inputAllocation = Allocation.createFromBitmap(renderScript, bitmap,
                Allocation.MipmapControl.MIPMAP_NONE,
                Allocation.USAGE_SCRIPT);
        outputAllocation = Allocation.createTyped(renderScript, inputAllocation.getType());


        return true;
    }

    @Override
    public void release() {
        // Prevent leaks
        if (inputAllocation != null) {
            inputAllocation.destroy();
            inputAllocation = null;
        }
        if (outputAllocation != null) {
            outputAllocation.destroy();
            outputAllocation = null;
        }
        if (blurScript != null) {
            blurScript.destroy();
            blurScript = null;
        }
        if (renderScript != null) {
            renderScript.destroy();
            renderScript = null;
        }
    }

    /**
     * A separate cache from RenderScriptBlur's, filled from the first non-null context.
     */
    static Boolean debuggable = null;

    /**
     * @return true when app is running in debug mode
     */
    static boolean isDebuggable(Context context) {
        if (debuggable == null && context != null) {
            debuggable =
                    (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE
                            ) != 0;
        }
        // Boxed booleans are the cached Boolean.TRUE and Boolean.FALSE, so comparing references
        // works; an unset cache reads as false.
        return debuggable == Boolean.TRUE;
    }

    @Override
    public void blur(Bitmap src, Bitmap destination) {
        try {
            // Null allocations mean init was not called, failed, or was followed by release; the
            // call then returns without touching destination.
            if (inputAllocation!=null && outputAllocation!=null){
                inputAllocation.copyFrom(src);
                blurScript.setInput(inputAllocation);
                blurScript.forEach(outputAllocation);
                outputAllocation.copyTo(destination);
            }
        }catch (Exception e){
          // A failure, such as a size mismatch between src and the bitmap given to init, is logged
          // rather than thrown to the caller.
          e.printStackTrace();
            Log.e("common",e.getMessage());
        }

    }
}
