// Replacement for the unserved TakePhoto library: only what this app calls.
package com.jph.takephoto.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Starts the system's camera or picture picker and answers the activity through
 * takeSuccess (with a readable file path), takeFail or takeCancel.
 */
public class TakePhoto {
    // Apart from the codes the app's screens use themselves (1-4, 100, 123, 125).
    private static final int PICK_FROM_GALLERY = 1001;
    private static final int PICK_FROM_CAPTURE = 1002;
    private final TakePhotoActivity activity;
    private File captureFile;

    TakePhoto(TakePhotoActivity activity) {
        this.activity = activity;
    }

    public void onPickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(intent, PICK_FROM_GALLERY);
    }

    /** outPutUri: a file:// Uri the camera writes the picture to. */
    public void onPickFromCapture(Uri outPutUri) {
        captureFile = new File(outPutUri.getPath());
        Uri target = outPutUri;
        if (Build.VERSION.SDK_INT >= 24) {
            // A file:// Uri may not leave the app from Android 7 on: hand the camera a content Uri.
            target = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", captureFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, target)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, PICK_FROM_CAPTURE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != PICK_FROM_GALLERY && requestCode != PICK_FROM_CAPTURE) return;
        if (resultCode != Activity.RESULT_OK) {
            activity.takeCancel();
            return;
        }
        File file = requestCode == PICK_FROM_CAPTURE ? captureFile : null;
        try {
            if (requestCode == PICK_FROM_GALLERY) {
                Uri uri = data == null ? null : data.getData();
                if (uri == null) throw new IOException("no picture was picked");
                file = "file".equals(uri.getScheme()) ? new File(uri.getPath()) : copyToCache(uri);
            }
            if (file == null || !file.isFile() || file.length() == 0) throw new IOException("no picture at " + file);
        } catch (IOException e) {
            activity.takeFail(new TResult(new TImage(file == null ? null : file.getPath())), e.getMessage());
            return;
        }
        activity.takeSuccess(new TResult(new TImage(file.getPath())));
    }

    private File copyToCache(Uri uri) throws IOException {
        File file = new File(activity.getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        InputStream in = activity.getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("cannot open " + uri);
        try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = input.read(buffer)) != -1; ) out.write(buffer, 0, n);
        }
        return file;
    }
}
