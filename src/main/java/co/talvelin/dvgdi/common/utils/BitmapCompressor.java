/*
 * Turns an image into JPEG bytes at quality 80 and returns null on any failure. loadAndCompress
 * reads the image behind a content Uri and, when its pixel memory is above 20 MiB, shrinks it to a
 * quarter of its width. It then passes the bitmap to compressToJpeg, which encodes it and also
 * recycles it.
 */
package co.talvelin.dvgdi.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;

public final class BitmapCompressor {

  private static final int MAX_SIZE_BEFORE_COMPRESSION = 20 * 1024 * 1024;
  private static final int COMPRESSION_FACTOR = 4;

  public final byte[] compressToJpeg(Bitmap bitmap) {
    try {
      ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
      bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
      byte[] byteArray = outputStream.toByteArray();
      // The bitmap is recycled once encoded, so callers must not draw or reuse the bitmap they
      // passed in.
      bitmap.recycle();
      return byteArray;
    } catch (Exception e) {
      return null;
    }
  }

  public final byte[] loadAndCompress(Context context, Uri uri) {
    try {
      Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
      float originalWidth = (float)bitmap.getWidth();
      float originalHeight = (float)bitmap.getHeight();
      byte[] compressedBytes;
      if (bitmap.getByteCount() > MAX_SIZE_BEFORE_COMPRESSION) {
        int scaledWidth = (int)(originalWidth / COMPRESSION_FACTOR);
        // Height keeps the aspect ratio. For example, a 4000x3000 ARGB_8888 image holds 48,000,000
        // bytes, which is above 20,971,520, so it is scaled to 1000x750.
        int scaledHeight = (int)(originalHeight * scaledWidth / originalWidth);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false);
        compressedBytes = this.compressToJpeg(scaledBitmap);
      } else {
        compressedBytes = this.compressToJpeg(bitmap);
      }
      return compressedBytes;
    } catch (OutOfMemoryError e) {
      return null;
    } catch (Exception e) {
      return null;
    }
  }
}
