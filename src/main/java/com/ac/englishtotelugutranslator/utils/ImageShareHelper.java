/*
 * Renders a view into a bitmap, saves it as a PNG in app storage, and sends a content Uri to an
 * image share chooser. saveBitmap records the file it wrote in the static savedFile.
 */
package com.ac.englishtotelugutranslator.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.ViewGroup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageShareHelper {
    public static File savedFile;

    // Draws the view at its laid-out size.
    public static Bitmap createBitmap(ViewGroup v) {
        // The view must already be laid out, since a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        return bitmap;
    }

    // Writes the PNG under files/images/, the folder the FileProvider shares.
    public static boolean saveBitmap(Bitmap bitmap, Context context) {
        File dir = new File(context.getFilesDir(), "images");
        dir.mkdirs();
        // The file name never changes, so each save overwrites the previous image.
        savedFile = new File(dir, "quote.png");
        try {
            FileOutputStream out = new FileOutputStream(savedFile);
            // PNG is lossless, so the quality of 100 is ignored; the result is false if encoding
            // fails.
            boolean saved = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            return saved;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void shareImage(Uri uri, Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content Uri without holding a storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "Share Image"));
    }
}
