/*
 * Holds the brush size, hardness and optional color, plus the Painting that records the drawn
 * paint chunks for the brush layer. Each read of brush builds a new Brush from the current size,
 * hardness and resolved color. The layer hooks mark these settings as a singleton, give them a
 * tool id and let createLayer build a PaintGlLayer on the bound settingsHandler. onBind saves the
 * initial state right after the parent binding.
 */
package ly.img.android.pesdk.backend.model.state

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable

import ly.img.android.Feature
import ly.img.android.pesdk.backend.brush.models.Brush
import ly.img.android.pesdk.backend.brush.models.Painting
import ly.img.android.pesdk.backend.layer.PaintGlLayer
import ly.img.android.pesdk.backend.layer.base.LayerI
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

/**
 * Stores the state of the brush settings.
 */

open class BrushSettings : AbsLayerSettings {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<BrushSettings> = object : Parcelable.Creator<BrushSettings> {
            override fun createFromParcel(`in`: Parcel): BrushSettings {
                return BrushSettings(`in`)
            }

            override fun newArray(size: Int): Array<BrushSettings?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Shared and mutable: every instance without its own color reads it at each brushColor
         * get, so a change here affects all of them.
         */
        @JvmField
        var DEFAULT_COLOR = Color.WHITE
    }

    /**
     * Contains the size of the brush
     */
    var brushSize: Float by ImglySettings.ValueImp(
        0.05f,
        Float::class.javaObjectType,
        RevertStrategy.NONE,
        false,
        arrayOf("BrushSettings.SIZE"),
        null, null, null, null, null
    )

    /**
     * Contains the hardness of the brush
     */
    var brushHardness: Float by ImglySettings.ValueImp(
        .5f,
        Float::class.javaObjectType,
        RevertStrategy.NONE,
        false,
        arrayOf("BrushSettings.HARDNESS"),
        null, null, null, null, null
    )


    /**
     * A null value means no color was chosen; hasBrushColor tests exactly this.
     */
    private var brushColorValue: Int? by ImglySettings.ValueImp(
        null,
        Int::class.javaObjectType,
        RevertStrategy.NONE,
        false,
        arrayOf("BrushSettings.COLOR"),
        null, null, null, null, null
    )

    /**
     * Contains the brush color
     */
    var brushColor: Int
        get() = brushColorValue ?: DEFAULT_COLOR
        set(value) {
            // The setter only takes a non-null Int, so once a color is set it cannot be cleared
            // back to null and hasBrushColor stays true.
            brushColorValue = value
        }

    /**
     * Returns a new configured brush
     */
    val brush: Brush
        get() = Brush(brushSize, brushHardness, brushColor)

    /**
     * Indicates whether an individual brush color is set
     */
    open fun hasBrushColor(): Boolean = brushColorValue != null

    override fun isSingleton(): Boolean = true
    override val scaleDownFactor: Float
        get() = 1f

    /**
     * Reports non-default state only when at least one paint chunk exists.
     */
    override fun hasNonDefaults(): Boolean {
        val paintChunks = painting.paintChunks
        // The chunk list is locked before its size is read, and the finally block releases the
        // lock even though the return happens inside try.
        paintChunks.lock()
        try {
            return paintChunks.size > 0
        } finally {
            paintChunks.unlock()
        }
    }

    /**
     * Allowed only when the license includes Feature.BRUSH; final, so subclasses cannot change
     * this check.
     */
    final override fun isAllowedWithLicensed(): Boolean = hasFeature(Feature.BRUSH)

    override val layerToolId: String
        get() = "imgly_tool_brush"

    override fun layerCanvasMode(): Int? = 2

    /**
     * settingsHandler!! throws if no handler is set, so createLayer must only run after the
     * settings are bound.
     */
    override fun createLayer(): LayerI = PaintGlLayer(settingsHandler!!, this)

    /**
     * Contains painting data
     */
    var painting: Painting by ImglySettings.ValueImp(
        Painting(),
        Painting::class.java,
        RevertStrategy.REVERTIBLE_INTERFACE,
        true,
        arrayOf<String>(),
        null, null, null, null, null
    )
        /**
         * Only this class can replace the Painting; its contents are reverted through
         * RevertStrategy.REVERTIBLE_INTERFACE.
         */
        private set

    /**
     * Default constructor
     */
    constructor() {
        // Assigns a new Painting through the delegated setter.
        painting = Painting()
    }

    /**
     * Unlike the no-arg constructor, this one assigns no new Painting.
     */
    protected constructor(parcel: Parcel) : super(parcel)

    override fun onBind(stateHandler: StateHandler) {
        super.onBind(stateHandler)
        // Runs after super.onBind, so the initial state is saved only once the parent binding has
        // finished.
        saveInitState()
    }

    public override fun clone(): Any = super.clone()
}
