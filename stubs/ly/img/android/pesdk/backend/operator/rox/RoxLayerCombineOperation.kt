// Stand-in for the img.ly photo editor's LayerCombine rox operation (not served): the renderer isn't rebuilt, so this step hands
// its source's texture on.
package ly.img.android.pesdk.backend.operator.rox

import ly.img.android.opengl.textures.GlTexture
import ly.img.android.pesdk.backend.operator.rox.models.Request
import ly.img.android.pesdk.backend.operator.rox.models.Requested

class RoxLayerCombineOperation : RoxGlOperation() {
    override fun doOperation(requested: Requested): GlTexture? =
        requestSourceAsTextureOrNull(Request.generateSourceRequest(requested))
}
