// Stand-in for the img.ly photo editor's brush model (not served).
package ly.img.android.pesdk.backend.brush.models

data class Brush(val size: Float, val hardness: Float, val color: Int)
