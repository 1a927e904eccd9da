// Stand-in for the img.ly photo editor's ImageSourceView (not served): an ImageView that shows an ImageSource.
package ly.img.android.pesdk.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import ly.img.android.pesdk.backend.decoder.ImageSource;

public class ImageSourceView extends AppCompatImageView {
    private ImageSource imageSource;

    public ImageSourceView(Context context) {
        this(context, null);
    }

    public ImageSourceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageSource(ImageSource source) {
        imageSource = source;
        if (source == null) {
            setImageDrawable(null);
        } else if (source.getResourceId() != 0) {
            setImageResource(source.getResourceId());
        } else {
            setImageBitmap(source.getBitmap());
        }
    }

    public ImageSource getImageSource() {
        return imageSource;
    }
}
