// Stand-in for the img.ly photo editor's setField helper (not served): sets a field through the setter and returns the value.
package ly.img.android.pesdk.kotlin_extension

inline fun <T> setField(value: T, setter: (T) -> Unit): T {
    setter(value)
    return value
}
