package ly.img.android.pesdk

import android.os.Parcel
import org.robolectric.RuntimeEnvironment
import ly.img.android.IMGLY
import ly.img.android.pesdk.backend.model.config.CropAspectAsset
import ly.img.android.pesdk.backend.model.constant.DrawableState
import ly.img.android.pesdk.backend.model.state.AssetConfig
import ly.img.android.pesdk.kotlin_extension.AtomicSleep
import ly.img.android.pesdk.ui.model.state.UiConfigAdjustment
import ly.img.android.pesdk.ui.model.state.UiConfigAspect
import ly.img.android.pesdk.ui.model.state.UiConfigOverlay
import ly.img.android.pesdk.ui.panels.item.*
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList
import ly.img.android.pesdk.ui.utils.FilteredDataSourceIdItemList
import ly.img.android.pesdk.ui.utils.FilteredDataSourceList
import ly.img.android.pesdk.utils.DataSourceArrayList
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PesdkListsTest {
    @Before
    fun init() = IMGLY.initSDK(RuntimeEnvironment.getApplication())

    private fun toggle() = ToggleAspectItem(CropAspectItem("imgly_crop_16_9"), CropAspectItem("imgly_crop_9_16"))

    @Test
    fun idListMapsEveryIdAndKeepsTheFirst() {
        val list = DataSourceIdItemList()
        val a = CropAspectItem("a")
        val t = toggle()
        list.add(a)
        list.add(t)
        list.add(CropAspectItem("a"))
        assertSame(a, list.findById("a"))
        assertSame(t, list.findById("imgly_crop_9_16"))
        list.remove(a)
        assertNull(list.findById("a"))
        list.remove(t)
        assertNull(list.findById("imgly_crop_9_16"))
        list.set(listOf(CropAspectItem("b")))
        assertNull(list.findById("imgly_crop_16_9"))
        assertNotNull(list.findById("b"))
    }

    @Test
    fun folderChildrenAreFoundByDepthAndContains() {
        val child = CropAspectItem("child")
        val folder = FolderItem("f", ly.img.android.pesdk.ui.R.string.pesdk_common_title_redColor, null, listOf(child))
        val list = DataSourceIdItemList().apply { add(folder) }
        assertNull(list.findById("child"))
        assertSame(child, list.findById("child", true))
        assertTrue(folder.contains(CropAspectItem("child")))
        assertEquals(1, folder.folderSize)
    }

    private fun <T> roundTrip(write: (Parcel) -> Unit, read: (Parcel) -> T): T {
        val p = Parcel.obtain()
        write(p)
        p.setDataPosition(0)
        return read(p).also { p.recycle() }
    }

    @Test
    fun configsAndListsSurviveAParcel() {
        val overlay = roundTrip({ UiConfigOverlay().writeToParcel(it, 0) }, UiConfigOverlay.CREATOR::createFromParcel)
        assertEquals(9, overlay.blendModeList.size)
        assertNotNull(overlay.blendModeList.findById("SCREEN"))
        val aspect = roundTrip({ UiConfigAspect().writeToParcel(it, 0) }, UiConfigAspect.CREATOR::createFromParcel)
        assertEquals(UiConfigAspect.ForceCrop.SHOW_TOOL_WHEN_CROP_UNMATCHED, aspect.forceCropMode)
        assertTrue(aspect.aspectList.findById("imgly_crop_3_2") is ToggleAspectItem)
        val adjust = roundTrip({ UiConfigAdjustment().writeToParcel(it, 0) }, UiConfigAdjustment.CREATOR::createFromParcel)
        assertEquals(13, adjust.optionList.size)
        assertEquals("Reset", (adjust.optionList[0] as AdjustOption).name)
        val list = roundTrip({ DataSourceIdItemList().apply { add(toggle()) }.writeToParcel(it, 0) }, DataSourceIdItemList.CREATOR::createFromParcel)
        assertNotNull(list.findById("imgly_crop_9_16"))
    }

    private class Letters(vararg allowed: String) : FilteredDataSourceList.Filter, FilteredDataSourceIdItemList.Filter {
        val set = allowed.toSet()
        override fun itemShouldBeInList(item: Any?) = (item as? AbstractIdItem)?.id in set || item in set
    }

    @Test
    fun filteredMirrorsFollowTheirSource() {
        val source = DataSourceArrayList<Any?>(listOf("a", "b", "c"))
        val mirror = FilteredDataSourceList()
        mirror.setSource(source)
        mirror.setFilter(Letters("a", "c", "d", "e"))
        assertEquals(listOf("a", "c"), mirror)
        source.addAll(listOf("d", "x", "e"))
        assertEquals(listOf("a", "c", "d", "e"), mirror)
        source.subList(2, 4).clear()
        assertEquals(listOf("a", "e"), mirror)
        source.add(1, "c")
        assertEquals(listOf("a", "c", "e"), mirror)

        val idSource = DataSourceArrayList<AbstractIdItem?>()
        val idMirror = FilteredDataSourceIdItemList()
        idMirror.setSource(idSource)
        idMirror.setFilter(Letters("b", "c"))
        idSource.addAll(listOf(CropAspectItem("a"), CropAspectItem("b"), CropAspectItem("c")))
        assertEquals(listOf("b", "c"), idMirror.map { it!!.id })
        assertNotNull(idMirror.findById("c"))
    }

    @Test
    fun assetConfigKeepsOrReplacesAssetsById() {
        val config = AssetConfig()
        assertSame(CropAspectAsset.FREE_CROP, config.getAssetById(CropAspectAsset::class.java, "imgly_crop_free"))
        assertEquals(16, (config.requireAssetById(CropAspectAsset::class.java, "imgly_crop_16_9") as CropAspectAsset).width)
        config.addAsset(CropAspectAsset("imgly_crop_16_9", 1, 1, false))
        assertEquals(16, (config.requireAssetById(CropAspectAsset::class.java, "imgly_crop_16_9") as CropAspectAsset).width)
        config.addAsset(true, CropAspectAsset("imgly_crop_16_9", 2, 1, false), CropAspectAsset("new", 5, 4, false))
        assertEquals(2, (config.requireAssetById(CropAspectAsset::class.java, "imgly_crop_16_9") as CropAspectAsset).width)
        assertSame(config.getAssetMap(CropAspectAsset::class.java), config.getAssetMap(CropAspectAsset::class.java))
        assertNull(config.getAssetById(String::class.java, "new"))
        assertThrows(RuntimeException::class.java) { config.requireAssetById(CropAspectAsset::class.java, "none") }
    }

    @Test
    fun drawableStateMatchesTheLastFittingState() {
        val pressed = DrawableState.androidStates["state_pressed"]!!
        val selected = DrawableState.androidStates["state_selected"]!!
        val any = DrawableState()
        val onlyPressed = DrawableState(pressed)
        val both = DrawableState(pressed, selected)
        assertSame(onlyPressed, DrawableState.findBestMatch(DrawableState(pressed), arrayOf(any, onlyPressed, both)))
        assertSame(both, DrawableState.findBestMatch(DrawableState(selected, pressed), arrayOf(any, onlyPressed, both)))
        assertNull(DrawableState.findBestMatch(DrawableState(selected), arrayOf(onlyPressed)))
        assertNull(DrawableState.findBestMatch(DrawableState(pressed), arrayOf()))
    }

    @Test
    fun atomicSleepWakesWaitersOnlyOnChange() {
        val sleep = AtomicSleep(false)
        val started = System.nanoTime()
        sleep.waitUntilTrue(50)
        assertTrue(System.nanoTime() - started >= 40_000_000)
        Thread { Thread.sleep(50); sleep.set(true) }.start()
        sleep.waitUntilTrue()
        assertTrue(sleep.value)
        sleep.waitUntilTrue()
    }
}
