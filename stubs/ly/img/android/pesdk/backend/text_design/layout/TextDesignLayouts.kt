// Stand-in for the img.ly photo editor's text design layouts (not served): their ids.
package ly.img.android.pesdk.backend.text_design.layout

class TextDesignBlocks { companion object { const val ID = "imgly_text_design_blocks" } }
class TextDesignBlocksCondensed { companion object { const val ID = "imgly_text_design_blocks_condensed" } }
class TextDesignBlocksLight { companion object { const val ID = "imgly_text_design_blocks_light" } }
class TextDesignCelebrate { companion object { const val ID = "imgly_text_design_celebrate" } }
class TextDesignCelebrateSimple { companion object { const val ID = "imgly_text_design_celebrate_simple" } }
class TextDesignEqualWidth { companion object { const val ID = "imgly_text_design_equal_width" } }
class TextDesignEqualWidthFat { companion object { const val ID = "imgly_text_design_equal_width_fat" } }
class TextDesignMasked { companion object { const val ID = "imgly_text_design_masked" } }
class TextDesignMaskedBadge { companion object { const val ID = "imgly_text_design_masked_badge" } }
class TextDesignMaskedSpeechBubble { companion object { const val ID = "imgly_text_design_masked_speech_bubble" } }
class TextDesignMaskedSpeechBubbleComic { companion object { const val ID = "imgly_text_design_masked_speech_bubble_comic" } }
class TextDesignMultiline { companion object { const val ID = "imgly_text_design_multiline" } }
class TextDesignParticles { companion object { const val ID = "imgly_text_design_particles" } }
class TextDesignRotated { companion object { const val ID = "imgly_text_design_rotated" } }
class TextDesignSunshine { companion object { const val ID = "imgly_text_design_sunshine" } }
class TextDesignWatercolor { companion object { const val ID = "imgly_text_design_watercolor" } }
