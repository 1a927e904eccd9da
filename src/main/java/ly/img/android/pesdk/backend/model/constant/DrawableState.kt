package ly.img.android.pesdk.backend.model.constant

import android.R
import android.os.Parcel
import android.os.Parcelable
import android.util.StateSet

/**
 * This class is used to save different states of one [android.graphics.drawable.Drawable]
 *
 * This class is used for states and to specify states on [StateListDrawable][android.graphics.drawable.StateListDrawable].
 *
 * All android.R.attr states are supported including the entries in [StateSet]
 *
 * @see [android.graphics.drawable.Drawable.setState].
 * @see [StateListDrawable].
 */
class DrawableState : Parcelable {

    companion object {

        /**
         * Maps each android.R.attr field name starting with "state_" to its int id, filled by the
         * init block below.
         */
        @JvmField
        val androidStates = HashMap<String, Int>()

        /**
         * Find the best matching [DrawableState] from an array.
         *
         * @param state to compare to.
         * @param available in which should be searched.
         */
        @JvmStatic
        fun findBestMatch(state: DrawableState, available: Array<DrawableState>): DrawableState? {
            return findBestMatch(state.stateList, available)
        }

        /**
         * Find the best matching [DrawableState] from an array.
         *
         * @param state to compare to.
         * @param available in which should be searched.
         */
        fun findBestMatch(state: IntArray,
                          available: Array<DrawableState>): DrawableState? {
            // If several entries match, the last one in the array wins, so later entries override
            // earlier ones; returns null when none match or the array is empty.
            var returnState: DrawableState? = null
            available.forEach { drawableState ->
                if (StateSet.stateSetMatches(drawableState.stateList, state)) {
                    // A candidate is kept only if every id in its stateList also appears in state.
                    // An empty stateList passes both checks, so an empty DrawableState matches any
                    // state.
                    if (drawableState.stateList.all { state.any { state -> state == it } })
                        returnState = drawableState
                }

            }
            return returnState
        }

        /**
         * Must stay below the androidStates declaration: companion initializers run in source
         * order, and the map has to exist before it is filled.
         */
        init {
            // Get all int android states
            R.attr::class.java.fields.filter { it.name.startsWith("state_") }.forEach {
                // The fields are static, so getInt takes null as the receiver.
                androidStates[it.name] = it.getInt(null)
            }
        }


        @JvmField
        val CREATOR: Parcelable.Creator<DrawableState> = object : Parcelable.Creator<DrawableState> {
            override fun createFromParcel(source: Parcel): DrawableState = DrawableState(source)
            override fun newArray(size: Int): Array<DrawableState?> = arrayOfNulls(size)
        }
    }

    /**
     * The int array of states in to match.
     *
     * This exists out of several [android.R.attr] states.
     */
    val stateList: IntArray

    constructor(vararg array: Int) {
        stateList = array
    }

    constructor(array: Array<Int>) : this(* array.toIntArray())

    constructor(parcel: Parcel) {
        // Reads the array written by writeToParcel; the !! throws if the parcel holds a null array
        // instead.
        stateList = parcel.createIntArray()!!
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeIntArray(stateList)
    }

    override fun describeContents(): Int = 0


}
