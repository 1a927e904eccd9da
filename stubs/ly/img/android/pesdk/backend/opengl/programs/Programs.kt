// Stand-in for the img.ly photo editor's effect programs (not served): they keep their uniforms (see GlProgram).
package ly.img.android.pesdk.backend.opengl.programs

import android.graphics.ColorMatrix
import ly.img.android.opengl.programs.GlProgram
import ly.img.android.opengl.textures.GlImageTexture

class GlProgram3DLut : GlProgram() {
    fun setUniformTexRes(v: Int) = uniform("u_textureSize", v)
    fun setUniformHTileCount(v: Int) = uniform("u_horizontalTileCount", v)
    fun setUniformVTileCount(v: Int) = uniform("u_verticalTileCount", v)
    fun setUniformIntensity(v: Float) = uniform("u_intensity", v)
    fun setUniformLutTexture(t: GlImageTexture) = uniform("u_lutTexture", t)
}

class GlProgramDuoTone : GlProgram() {
    fun setUniformIntensity(v: Float) = uniform("u_intensity", v)
    fun setUniformLight(r: Float, g: Float, b: Float, a: Float) = uniform("u_lightColor", floatArrayOf(r, g, b, a))
    fun setUniformDark(r: Float, g: Float, b: Float, a: Float) = uniform("u_darkColor", floatArrayOf(r, g, b, a))
}

class GlProgramHatch : GlProgram() {
    fun setDelta(v: Int) = uniform("u_delta", v)
    fun setWidth(v: Int) = uniform("u_width", v)
    fun setHeight(v: Int) = uniform("u_height", v)
}

class GlProgramClarity : GlProgram() {
    var blits = 0
        private set
    fun setUniformPixelDimension(w: Float, h: Float) = uniform("u_pixelDimension", floatArrayOf(w, h))
    fun setUniformClarity(v: Float) = uniform("u_clarity", v)
    fun setAndroidColorMatrix(m: ColorMatrix) = uniform("u_colorMatrix", m.array.clone())
    fun blitToViewPort() {
        blits++
    }
}
