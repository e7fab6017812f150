/*
 * Glide bitmap transformation that blurs an image with RenderScript's intrinsic blur; the
 * full-screen ad uses it for its background. One RenderScript context is created per instance and
 * reused by each transform call. Each call copies the bitmap, runs the blur into a second
 * allocation and copies the result back.
 */
package com.ac.englishtotelugutranslator.customads;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import java.security.MessageDigest;

public class BlurTransformation extends com.bumptech.glide.load.resource.bitmap.BitmapTransformation {

    private RenderScript renderScript;

    public BlurTransformation(Context context) {
        renderScript = RenderScript.create(context);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key is a constant, so Glide treats all blurred results of one source as the same
        // entry; it has to change whenever the radius does, or cached images made with the old
        // radius would be served.
        messageDigest.update("blur transformation".getBytes());
    }

    @Override
    protected Bitmap transform(com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool, Bitmap toTransform,
                               int outWidth, int outHeight) {
        // The mutable ARGB_8888 copy matches the four-byte U8_4 element the blur works on,
        // receives the result and leaves Glide's source bitmap untouched; outWidth and outHeight
        // are not used, so the result keeps the source size.
        Bitmap blurredBitmap = toTransform.copy(Bitmap.Config.ARGB_8888, true);

        // Allocate memory for Renderscript to work with
        Allocation input = Allocation.createFromBitmap(
                renderScript,
                blurredBitmap,
                Allocation.MipmapControl.MIPMAP_FULL,
                Allocation.USAGE_SCRIPT
        );
        // Typed like the input, so it has the same size and element.
        Allocation output = Allocation.createTyped(renderScript, input.getType());

        // Load up an instance of the specific script that we want to use.
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur.create(renderScript,
                Element.U8_4(renderScript));
        scriptIntrinsicBlur.setInput(input);

        // Set the blur radius
        scriptIntrinsicBlur.setRadius(10);

        // Start the ScriptIntrinisicBlur
        scriptIntrinsicBlur.forEach(output);

        // Copy the output to the blurred bitmap
        output.copyTo(blurredBitmap);
        input.destroy();
        output.destroy();
        scriptIntrinsicBlur.destroy();

        return blurredBitmap;
    }
}
