/*
 * Handles the image picker's result for a user edit fragment. The chosen image is decoded to a
 * bitmap and written as JPEG over the profile image file. A crop intent pointing at that file's
 * URI is then sent through the fragment's crop launcher, with read and write URI grants so the
 * cropping app can use the file. If decoding returns null, nothing is written or launched. Any
 * throwable, including the checked IOException from writing the file, is passed on unchanged by
 * rethrow.
 */
package app.useredit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;

import app.context.util.ContextUtilsKt;

import app.helpers.BitmapHelpersKt;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileOutputStream;

public final class ImageCropResultHandler implements ActivityResultCallback<Uri> {
  public final Context context;

  public final UserEditFragment fragment;

  public ImageCropResultHandler(Context context, UserEditFragment fragment) {
    this.context = context;
    this.fragment = fragment;
  }

  // Saves the picked image to the profile image file and hands it to the system crop activity
  @Override
  public final void onActivityResult(Uri any) {
    try {
      Context ctx = this.context;
      UserEditFragment f = this.fragment;
      Uri uri = (Uri) any;
      final UserEditFragment.Companion companion = UserEditFragment.Companion;
      Intrinsics.checkNotNullParameter(ctx, "$context");
      Intrinsics.checkNotNullParameter(f, "this$0");
      final Bitmap bitmap = BitmapHelpersKt.loadBitmap(ctx, uri);
      if (bitmap != null) {
        Context ctx2 = f.requireContext();
        Intrinsics.checkNotNullExpressionValue(ctx2, "requireContext()");
        File file = ContextUtilsKt.getProfileImageFile(ctx2);
        FileOutputStream fos = new FileOutputStream(file.getAbsolutePath());
        // Quality 100 is the highest JPEG setting, and the output stream replaces the earlier
        // contents of the profile image file each time.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        fos.close();

        Context ctx3 = f.requireContext();
        Intrinsics.checkNotNullExpressionValue(ctx3, "requireContext()");
        Uri mCapturedImageURI = ContextUtilsKt.uriForFile(ctx3, file);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(mCapturedImageURI, "image/*");
        // The crop asks for a 256 by 256 square at a 1:1 aspect ratio, written back as JPEG to the
        // same URI it reads from.
        intent.putExtra("outputX", 256);
        intent.putExtra("outputY", 256);
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale",true);
        intent.putExtra("return-data", true);
        intent.putExtra("output", mCapturedImageURI);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        ActivityResultLauncher<Intent> launcher = f.getCropImage();
        // With no crop launcher the saved image stays in the file, but no crop is started.
        if (launcher != null) {
          launcher.launch(intent, null);
        }
      }
    } catch (Throwable ex_) {
        throw rethrow(ex_);
    }
  }

  // Rethrows checked exceptions unchanged without declaring them
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast lets any Throwable escape; the RuntimeException return type exists only
    // so that callers can write throw rethrow(...).
    throw (T) thrown;
  }
}
