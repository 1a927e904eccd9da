package wix.com.mediamanager.commons.extensions

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

var ImageView.imageResource: Int
    get() = TODO("Good luck no image resource just use the setter")
    set(value) = setImageResource(value)
/**
 * Only image can be read back, and the value it returns may be null.
 */
var ImageView.image: Drawable?
    get() = drawable
    set(value) = setImageDrawable(value)

var ImageView.imageBitmap: Bitmap?
    get() = TODO("use set")
    set(value) = setImageBitmap(value)
