package wix.com.mediamanager.commons.extensions

import android.view.View
import android.view.ViewGroup

/**
 * setting safe click listener for views for multi clicking or double clicking
 * the default delay is 500 millis for this impl
 * */
fun View.setSafeClickListener(onClick: () -> Unit, delay: Long = 500L) {
    setOnClickListener {
        // Disabling first drops taps arriving within delay milliseconds, and re-enabling is posted
        // before onClick, so it happens even if onClick throws.
        isClickable = false
        postDelayed({
            isClickable = true
        }, delay)
        onClick()
    }
}

/**
 * setting any view padding dynamic
 * */
var View.padding: Int
    get() = paddingLeft
    set(value) {
        setPadding(value, value, value, value)
    }
/**
 * Both getters here throw, so these two properties are write-only.
 */
var View.backgroundColor: Int
    get() = TODO("you can use background it will return drawable an have the color from it ")
    set(value) = setBackgroundColor(value)
var View.backgroundResource: Int
    get() = TODO("it is just for setting convenience")
    set(value) = setBackgroundResource(value)


/**
 * Different dip extentions for decoupling the view from the context for
 * getting the dp
 * */
fun View.dip(int: Int) = context.dip(int)

fun View.dip(float: Float) = context.dip(float)

var ViewGroup.MarginLayoutParams.margin: Int
    get() {
        // Readable only when all four margins match; otherwise the getter throws
        // NotImplementedError.
        if (leftMargin == rightMargin && rightMargin == bottomMargin && bottomMargin == topMargin)
            return bottomMargin
        else TODO("cannot get margin since the 4 directions have different values")
    }
    set(value) {
        leftMargin = value
        rightMargin = value
        topMargin = value
        bottomMargin = value
    }
