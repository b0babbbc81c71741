/*
 * Decodes an image file, scales it down to at most the given width while keeping its aspect ratio,
 * and writes the result as PNG. A file that won't decode raises IOException.
 */
package com.solvaza.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {
    /**
     * 按比例缩放图片，宽度不超过width，保存为png
     *
     * @param srcPath  原始图片的路径
     * @param savePath 保存的路径
     * @param width    最大宽度
     */
    public static void getThumbUploadBitmap(String srcPath, String savePath, int width) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        if (bitmap == null) {
            throw new IOException("cannot decode " + srcPath);
        }
        if (bitmap.getWidth() > width) {
            // The height uses integer math, so a 1000×500 image with width 540 becomes 540×270.
            bitmap = Bitmap.createScaledBitmap(bitmap, width, bitmap.getHeight() * width / bitmap.getWidth(), true);
        }
        try (FileOutputStream out = new FileOutputStream(savePath)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
