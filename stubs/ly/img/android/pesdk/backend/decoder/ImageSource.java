// Stand-in for the img.ly photo editor's ImageSource (not served): an image given by a resource id or a file uri,
// decoded with android.graphics.
package ly.img.android.pesdk.backend.decoder;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.PESDK;

public class ImageSource implements Parcelable {
    private final int resourceId;
    private final Uri uri;
    private AudioSource audioSource;

    private ImageSource(int resourceId, Uri uri) {
        this.resourceId = resourceId;
        this.uri = uri;
    }

    /** The cover picture embedded in an audio file. */
    public static ImageSource create(AudioSource audioSource) {
        ImageSource source = new ImageSource(0, audioSource.getUri());
        source.audioSource = audioSource;
        return source;
    }

    public static ImageSource create(int resourceId) {
        return new ImageSource(resourceId, null);
    }

    public static ImageSource create(Uri uri) {
        return new ImageSource(0, uri);
    }

    public int getResourceId() {
        return resourceId;
    }

    public ImageFileFormat getImageFormat() {
        if (uri != null && uri.getPath() != null && uri.getPath().toLowerCase().endsWith(".gif")) return ImageFileFormat.GIF;
        return resourceId != 0 ? ImageFileFormat.PNG : ImageFileFormat.UNSUPPORTED;
    }

    public Drawable getDrawable() {
        if (resourceId != 0) return PESDK.getAppResource().getDrawable(resourceId, null);
        Bitmap b = getBitmap();
        return b == null ? null : new android.graphics.drawable.BitmapDrawable(PESDK.getAppResource(), b);
    }

    public Bitmap getBitmap() {
        return getBitmap(-1, -1, false);
    }

    /** Decodes the image; with a positive size it is scaled to fit (or fill, when minimum is true). */
    public Bitmap getBitmap(int width, int height, boolean minimum) {
        Bitmap bitmap = decode();
        if (bitmap == null || width <= 0 || height <= 0) return bitmap;
        float sx = width / (float) bitmap.getWidth(), sy = height / (float) bitmap.getHeight();
        float s = minimum ? Math.max(sx, sy) : Math.min(sx, sy);
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * s)), Math.max(1, Math.round(bitmap.getHeight() * s)), true);
    }

    private Bitmap decode() {
        Resources res = PESDK.getAppResource();
        if (resourceId != 0) {
            Bitmap b = BitmapFactory.decodeResource(res, resourceId);
            if (b != null) return b;
            Drawable d = res.getDrawable(resourceId, null);
            Bitmap out = Bitmap.createBitmap(Math.max(1, d.getIntrinsicWidth()), Math.max(1, d.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            d.setBounds(0, 0, out.getWidth(), out.getHeight());
            d.draw(new Canvas(out));
            return out;
        }
        if (uri == null) return null;
        if (audioSource != null) {
            byte[] cover = audioSource.fetchMetadata().getCover();
            return cover == null ? null : BitmapFactory.decodeByteArray(cover, 0, cover.length);
        }
        return BitmapFactory.decodeFile(uri.getPath());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resourceId);
        dest.writeParcelable(uri, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageSource> CREATOR = new Creator<ImageSource>() {
        public ImageSource createFromParcel(Parcel in) {
            return new ImageSource(in.readInt(), in.readParcelable(Uri.class.getClassLoader()));
        }

        public ImageSource[] newArray(int size) {
            return new ImageSource[size];
        }
    };
}
