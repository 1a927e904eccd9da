/*
 * Builds the basic font pack, a list of font items that each pair an identifier string with a
 * short display label, added in a fixed sequence. The single static method keeps no state, so
 * every call builds and fills a new list from scratch.
 */
package ly.img.android.pesdk.assets.font.basic;

import ly.img.android.pesdk.ui.panels.item.FontItem;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;

/**
 * Font resource pack for the font basic module.
 */
public abstract class FontPackBasic {
    /**
     * This list is already filled with all needed fonts.
     *
     * @return The populated {@link DataSourceIdItemList}.
     */
    public static DataSourceIdItemList getFontPack() {
        // A fresh list is created on every call, so changes a caller makes to the returned list do
        // not carry over to later calls.
        DataSourceIdItemList items = new DataSourceIdItemList();
        // Each item takes the identifier first and the short label second; the labels are
        // shortened names rather than full font names.
        items.add(new FontItem("imgly_font_open_sans_bold", "Open Sans"));
        items.add(new FontItem("imgly_font_aleo_bold", "Aleo"));
        items.add(new FontItem("imgly_font_amaticsc", "Amaticsc"));
        items.add(new FontItem("imgly_font_imgly_font_archivo_black", "Archivo"));
        items.add(new FontItem("imgly_font_bungee_inline", "Bungee"));
        items.add(new FontItem("imgly_font_campton_bold", "Campton"));
        items.add(new FontItem("imgly_font_carter_one", "Carter"));
        items.add(new FontItem("imgly_font_codystar", "Codystar"));
        items.add(new FontItem("imgly_font_fira_sans_regular", "Fira Sans"));
        items.add(new FontItem("imgly_font_galano_grotesque_bold", "Galano"));
        items.add(new FontItem("imgly_font_krona_one", "Krona"));
        items.add(new FontItem("imgly_font_kumar_one_outline", "Kumar"));
        items.add(new FontItem("imgly_font_lobster", "Lobster"));
        items.add(new FontItem("imgly_font_molle", "Molle"));
        items.add(new FontItem("imgly_font_monoton", "Monoton"));
        items.add(new FontItem("imgly_font_nixie_one", "Nixie"));
        items.add(new FontItem("imgly_font_notable", "Notable"));
        // Two weights of one family get distinct labels through a suffix, which keeps the two
        // entries apart in the list.
        items.add(new FontItem("imgly_font_ostrich_sans_black", "OstrichBlk"));
        items.add(new FontItem("imgly_font_ostrich_sans_bold", "OstrichBld"));
        items.add(new FontItem("imgly_font_oswald_semi_bold", "Oswald"));
        items.add(new FontItem("imgly_font_palanquin_dark_semi_bold", "Palanquin"));
        items.add(new FontItem("imgly_font_permanent_marker", "Marker"));
        items.add(new FontItem("imgly_font_poppins", "Poppins"));
        // The two italic variants follow the same pattern, with a label suffix telling them apart.
        items.add(new FontItem("imgly_font_roboto_black_italic", "RobotoBlk"));
        items.add(new FontItem("imgly_font_roboto_light_italic", "RobotoLt"));

        items.add(new FontItem("imgly_font_sancreek", "Sancreek"));
        items.add(new FontItem("imgly_font_stint_ultra_expanded", "Stint"));
        items.add(new FontItem("imgly_font_trash_hand", "Trashhand"));
        items.add(new FontItem("imgly_font_vt323", "VT323"));
        items.add(new FontItem("imgly_font_yeseva_one", "Yeseva"));

        // The returned list holds the thirty items added above.
        return items;
    }
}
