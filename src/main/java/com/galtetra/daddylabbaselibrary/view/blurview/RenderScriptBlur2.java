/*
 * Blurs bitmaps with the RenderScript intrinsic blur. init creates the RenderScript context and
 * blur script once, applies the radius, and rebuilds the input and output allocations from the
 * given buffer. blur copies a bitmap into the input allocation, runs the script into the output
 * allocation and copies the result out. release destroys every native object and nulls its field,
 * so a later init starts from scratch. init must have returned true before blur is called, because
 * blur uses the allocations and script without null checks.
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

public class RenderScriptBlur2 implements BlurImpl {
    static Boolean debuggable;
    private RenderScript renderScript;
    private ScriptIntrinsicBlur blurScript;
    private Allocation inputAllocation;
    private Allocation outputAllocation;

    @Override
    public boolean init(Context context, Bitmap buffer, float radius) {
        if (renderScript == null) {
            try {
                renderScript = RenderScript.create(context);
                blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
            } catch (RSRuntimeException e) {
                // A debuggable app rethrows the creation failure so it surfaces. Otherwise
                // anything already created is released and false is returned, which leaves
                // renderScript null so the next init retries.
                if (isDebuggable(context)) {
                    throw e;
                }
                release();
                return false;
            }
        }

        blurScript.setRadius(radius);

        // The old allocations are destroyed before being replaced, so repeated init calls with new
        // buffers do not keep earlier native memory alive.
        if (inputAllocation != null) {
            inputAllocation.destroy();
        }
        if (outputAllocation != null) {
            outputAllocation.destroy();
        }
        inputAllocation = Allocation.createFromBitmap(renderScript,
                buffer, Allocation.MipmapControl.MIPMAP_NONE,
                Allocation.USAGE_SCRIPT);
        // The output takes the input's type, so both match the buffer's size and element. Bitmaps
        // passed to blur must match that size.
        outputAllocation = Allocation.createTyped(renderScript,
                inputAllocation.getType());

        return true;
    }

    @Override
    public void release() {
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

    @Override
    public void blur(Bitmap input, Bitmap output) {
        inputAllocation.copyFrom(input);
        blurScript.setInput(inputAllocation);

        blurScript.forEach(outputAllocation);
        outputAllocation.copyTo(output);
    }

    static boolean isDebuggable(Context ctx) {
        // The result is cached in a static field shared by all instances. With a null context and
        // nothing cached, it returns false and caches nothing.
        if(debuggable == null && ctx != null) {
            debuggable = (0 != (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
        }
        return debuggable == Boolean.TRUE;
    }
}
