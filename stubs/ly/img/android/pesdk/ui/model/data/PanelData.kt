// Stand-in for the img.ly photo editor's panel and title data (not served): registered with UiState by id.
package ly.img.android.pesdk.ui.model.data

import ly.img.android.pesdk.linker.ConfigMap

open class PanelData(override val id: String) : ConfigMap.Item

open class TitleData(override val id: String, val titleRes: Int) : ConfigMap.Item
