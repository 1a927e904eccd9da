package wix.com.mediamanager.newupload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.util.Size;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

abstract class Utils {
    /**
     * Copies the stream in 9000-byte chunks until read returns zero or less, then decodes with the
     * platform default charset. The stream is left open for the caller.
     */
    public static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] bytes = new byte[9000];
        int Length;
        while ((Length = in.read(bytes)) > 0)
            baos.write(bytes, 0, Length);
        return baos.toString();
    }

    static String extractIdFromUri(Uri uri) {
        return uri.toString().split("images/media/")[1];
    }

    static Size resize(int width, int height, int maxSize) {
        // Keeps the aspect ratio and makes the longer side equal maxSize. For example, 4000x3000
        // with maxSize 1000 gives 1000x750. Square input takes the second branch, and smaller
        // images are enlarged.
        return width > height
                ? new Size(maxSize, (int) (height * (float) maxSize / width))
                : new Size((int) (width * (float) maxSize / height), maxSize);
    }

    static String getExt(String fileName) {
        // photo.jpg gives jpg, but a name with no dot is returned whole rather than as an empty
        // extension.
        int i = fileName.lastIndexOf('.');
        if (i == -1)
            return fileName;
        else
            return fileName.substring(i + 1);
    }

    static String getFileName(String fileName) {
        // Only the last extension is removed, so archive.tar.gz gives archive.tar.
        int i = fileName.lastIndexOf('.');
        if (i == -1)
            return fileName;
        else
            return fileName.substring(0, i);
    }

    static File fileForCompression(Context context, String fileName) {
        File doc = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        // Each call made in a different millisecond gets a new folder, so equal file names do not
        // collide. Only the folder is created, not the returned file.
        File folder = new File(doc, "compressed_" + System.currentTimeMillis());
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new File(folder, fileName);
    }

    static String uriToExternal(String path) {
        return "file://" + path;
    }

    static String uriToInternal(String uri) {
        if (isFile(uri)) {
            return uri.substring(7);
        } else {
            return uri;
        }
    }

    static boolean isFile(String uri) {
        return uri.startsWith("file://");
    }

    static boolean isContent(String uri) {
        return uri.startsWith("content://");
    }

    public static MetaData getMetaData(Context context, Uri media, String fileName) {
        String type = URLConnection.guessContentTypeFromName(fileName);
        // Unknown extension: no type can be guessed
        if (type == null)
            return MetaData.ZEROS;
        if (type.startsWith("video/")) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(context, media);
                // Duration comes back in milliseconds and is cut to whole seconds, so 5400 becomes
                // 5.
                return new MetaData(
                        safeInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)),
                        safeInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)),
                        safeInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000
                );
            } finally {
                // Errors from release are swallowed so they cannot replace the returned value or
                // an exception already in flight.
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        } else if (type.startsWith("image/")) {
            BitmapFactory.Options options;
            try (InputStream is = context.getContentResolver().openInputStream(media)) {
                options = new BitmapFactory.Options();
                Rect rect = new Rect();
                // Only outWidth and outHeight are filled and no pixels are allocated. An image
                // reports a duration of 0.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeStream(is, rect, options);
            } catch (Exception ignored) {
                // A failure to open, read or close the stream gives zeros instead of an exception.
                return MetaData.ZEROS;
            }
            return new MetaData(options.outWidth, options.outHeight, 0);
        }
        return MetaData.ZEROS;
    }

    private static int safeInt(String s) {
        // A missing metadata key reads as 0.
        if (s == null || s.isEmpty())
            return 0;
        else
            return Integer.parseInt(s);
    }

    public static class MetaData {
        /**
         * Shared result for when no size or duration could be read.
         */
        public static final MetaData ZEROS = new MetaData(0, 0, 0);

        public final int width;
        public final int height;
        public final int duration;

        public MetaData(int width, int height, int duration) {
            this.width = width;
            this.height = height;
            this.duration = duration;
        }
    }

    public static int getRotationDegree(String ImagePath) {
        // Only ROTATE_90, ROTATE_180 and ROTATE_270 give a non-zero angle. Other orientations, a
        // missing tag or an unreadable file give 0.
        int degree = 0;
        try {
            ExifInterface exif = new ExifInterface(ImagePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;

                default:
                    degree = 0;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    public static Bitmap rotateImage(Bitmap source, int angle) {
        // Angle 0 returns the same Bitmap instance. Any other angle produces a new filtered
        // bitmap, whose width and height swap for 90 or 270.
        if (angle == 0)
            return source;
        else {
            Matrix matrix = new Matrix();
            matrix.postRotate(angle);
            return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(),
                    matrix, true);
        }
    }

}
