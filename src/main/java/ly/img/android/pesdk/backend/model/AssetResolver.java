/*
 * A marker type that makes asset resolvers Android Parcelables and declares no methods of its own.
 */
package ly.img.android.pesdk.backend.model;

import android.os.Parcelable;

public interface AssetResolver extends Parcelable {
}
