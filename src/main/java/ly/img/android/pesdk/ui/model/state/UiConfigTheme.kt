/*
 * Holds a single UI theme setting, an Int that defaults to 0, in a parcelable ImglySettings
 * subclass that can be created empty or restored from a parcel through CREATOR.
 */
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable

import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

open class UiConfigTheme : ImglySettings {

    /**
     * Unlike the text design settings, this value uses RevertStrategy.NONE.
     */
    var theme: Int by ValueImp(0, Int::class.javaObjectType, RevertStrategy.NONE, false, arrayOf<String>(),
        null, null, null, null, null)

    constructor() : super()

    /**
     * This constructor is protected, so restoring from a parcel goes through CREATOR.
     */
    protected constructor(parcel: Parcel) : super(parcel)

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        return super.clone()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UiConfigTheme> = object : Parcelable.Creator<UiConfigTheme> {
            override fun createFromParcel(source: Parcel) = UiConfigTheme(source)

            override fun newArray(size: Int) = arrayOfNulls<UiConfigTheme>(size)
        }
    }
}
