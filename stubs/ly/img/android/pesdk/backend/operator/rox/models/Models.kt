// Stand-in for the img.ly photo editor's rox request and result models (not served).
package ly.img.android.pesdk.backend.operator.rox.models

import ly.img.android.opengl.textures.GlTexture

interface RequestI {
    val width: Int
    val height: Int
}

interface Requested : RequestI

class Request(override val width: Int, override val height: Int) : Requested {
    fun recycle() {}

    companion object {
        /** A request to the source with the same size as the one this operation got. */
        @JvmStatic
        fun generateSourceRequest(requested: Requested) = Request(requested.width, requested.height)
    }
}

interface SourceResultI {
    val isComplete: Boolean
    val texture: GlTexture?
}

interface ResultI {
    var result: GlTexture?
    var isComplete: Boolean
}

class SourceResult(override var result: GlTexture? = null, override var isComplete: Boolean = true) : SourceResultI, ResultI {
    override val texture: GlTexture? get() = result
}
