// Stand-in for the img.ly photo editor's ImglySettings (not served): settings whose values are
// ValueImp delegates, published as events when set and written to a Parcel in declaration order.
package ly.img.android.pesdk.backend.model.state.manager

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.IMGLYProduct
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import kotlin.reflect.KProperty

abstract class ImglySettings(parcel: Parcel?) : ImglyState(), Parcelable, Cloneable {
    constructor() : this(null)

    private val values = ArrayList<ValueImp<*>>()
    private val restored: List<Any?>? = parcel?.readArrayList(ImglySettings::class.java.classLoader)
    private var initValues: List<Any?> = emptyList()

    /** The product of the bound editor; PESDK when unbound. */
    val product: IMGLYProduct
        get() = settingsHandler?.product ?: IMGLYProduct.PESDK

    open fun onCreate() {}

    open fun hasNonDefaults(): Boolean = false

    /** Keeps the current values as the state to revert to. */
    fun saveInitState() {
        initValues = values.map { it.value }
    }

    public override fun clone(): Any = super.clone()

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeList(values.map { it.value })
    }

    override fun describeContents(): Int = 0

    class ValueImp<T>(
        initial: T,
        val type: Class<*>,
        val revertStrategy: RevertStrategy,
        val calculatedValue: Boolean,
        val events: Array<String>,
        vararg unused: Any?
    ) {
        var value: T = initial
        private var owner: ImglySettings? = null

        @Suppress("UNCHECKED_CAST")
        operator fun provideDelegate(thisRef: ImglySettings, property: KProperty<*>): ValueImp<T> {
            owner = thisRef
            val index = thisRef.values.size
            thisRef.values.add(this)
            thisRef.restored?.let { if (index < it.size) value = it[index] as T }
            return this
        }

        operator fun getValue(thisRef: ImglySettings, property: KProperty<*>): T = value

        operator fun setValue(thisRef: ImglySettings, property: KProperty<*>, newValue: T) {
            value = newValue
            events.forEach { thisRef.dispatchEvent(it) }
        }
    }
}
