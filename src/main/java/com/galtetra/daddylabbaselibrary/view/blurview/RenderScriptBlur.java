/*
 * Blurs bitmaps with RenderScript's intrinsic blur. init creates the RenderScript context and
 * script once. On every call it sets the radius and rebuilds input and output allocations sized to
 * the given bitmap. blur copies src in, runs the script and copies the result into destination, so
 * init must succeed before blur is called. release destroys everything, so a later init starts
 * afresh.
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

public class RenderScriptBlur implements BlurImpl {
    private RenderScript renderScript;
    private ScriptIntrinsicBlur blurScript;
    private Allocation inputAllocation;
    private Allocation outputAllocation;

    @Override
    public boolean init(Context context, Bitmap bitmap, float radius) {
        // Only the first init after construction or release creates the context; later calls reuse
        // it.
        if (renderScript == null)
            try {
                // Initialize RenderScript and the script to be used
                renderScript = RenderScript.create(context);
                blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            } catch (RSRuntimeException e) {
                // In some cases, RS creation might fail. We should handle this
                // gracefully and don't blur
                if (isDebuggable(context)) {
                    // Debuggable builds rethrow the failure; other builds release any partial
                    // state and report false.
                    throw e;
                }
                //As we couldn't initialize, release and don't focus on initialization
                release();
                return false;
            }

        // Set the blur radius and use input buffer as source of input
        blurScript.setRadius(radius);
        // Old allocations are destroyed before new ones replace them, so repeated init calls don't
        // keep earlier buffers.
        if (inputAllocation != null) {
            inputAllocation.destroy();
        }
        if (outputAllocation != null) {
            outputAllocation.destroy();
        }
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
     * Cached per class: set from the first non-null context and not recomputed afterwards.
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
        // Reference comparison works because autoboxing a boolean yields the cached Boolean.TRUE
        // or Boolean.FALSE; a null cache reads as false.
        return debuggable == Boolean.TRUE;
    }

    @Override
    public void blur(Bitmap src, Bitmap destination) {
        // src and destination must match the size of the bitmap given to init, since the
        // allocations were made from it.
        inputAllocation.copyFrom(src);
        blurScript.setInput(inputAllocation);
        blurScript.forEach(outputAllocation);

        outputAllocation.copyTo(destination);

    }
}
