/*
 * Writes a bitmap as lossless PNG into a newly created temp file named image*.png and returns that
 * file, or null if creating or writing it fails.
 */
package com.belvoro.house.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把图片存成 png 文件（缓存目录），上传用。
 */
public class SaveBitmap {

    public static File saveBitmap(Bitmap bitmap) {
        try {
            File file = File.createTempFile("image", ".png");
            FileOutputStream out = new FileOutputStream(file);
            // With a null bitmap the file is still returned, left empty.
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            out.close();
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
