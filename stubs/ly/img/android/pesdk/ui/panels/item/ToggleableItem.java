// Stand-in for the img.ly photo editor's toggleable item (not served): an item that stands for several ids.
package ly.img.android.pesdk.ui.panels.item;

public interface ToggleableItem {
    Iterable<String> getIds();
}
