package ly.img.android.pesdk.assets.filter.basic;

/**
 * Holds only static int fields and cannot be instantiated. Because the fields are not final, they
 * are not compile-time constants. Other classes therefore read the current field value at run time
 * instead of having the number copied into their own code.
 */
public abstract class R$drawable {

    /**
     * Names differ in form: most end in _5_5_128 and some do not (celsius, chest, fixie, fridge,
     * front, k2, lomo, mellow, sin, texas). Code that builds a field name from a filter name has
     * to use each name exactly as it appears here.
     */
    public static int imgly_lut_ad1920_5_5_128;
    public static int imgly_lut_ancient_5_5_128;
    public static int imgly_lut_bleached_5_5_128;
    public static int imgly_lut_bleachedblue_5_5_128;
    public static int imgly_lut_blues_5_5_128;
    public static int imgly_lut_blueshadows_5_5_128;
    public static int imgly_lut_breeze_5_5_128;
    public static int imgly_lut_bw_5_5_128;
    public static int imgly_lut_celsius;
    public static int imgly_lut_chest;
    public static int imgly_lut_classic_5_5_128;
    public static int imgly_lut_colorful_5_5_128;
    public static int imgly_lut_cool_5_5_128;
    public static int imgly_lut_cottoncandy_5_5_128;
    public static int imgly_lut_creamy_5_5_128;
    public static int imgly_lut_eighties_5_5_128;
    public static int imgly_lut_elder_5_5_128;
    public static int imgly_lut_evening_5_5_128;
    public static int imgly_lut_fall_5_5_128;
    public static int imgly_lut_fixie;
    public static int imgly_lut_food_5_5_128;
    public static int imgly_lut_fridge;
    public static int imgly_lut_front;
    public static int imgly_lut_glam_5_5_128;
    public static int imgly_lut_gobblin_5_5_128;
    public static int imgly_lut_highcarb_5_5_128;
    public static int imgly_lut_highcontrast_5_5_128;
    public static int imgly_lut_k1_5_5_128;
    public static int imgly_lut_k2;
    public static int imgly_lut_k6_5_5_128;
    public static int imgly_lut_kdynamic_5_5_128;
    public static int imgly_lut_keen_5_5_128;
    public static int imgly_lut_lenin_5_5_128;
    public static int imgly_lut_litho_5_5_128;
    public static int imgly_lut_lomo;
    public static int imgly_lut_lomo100_5_5_128;
    public static int imgly_lut_lucid_5_5_128;
    public static int imgly_lut_mellow;
    public static int imgly_lut_neat_5_5_128;
    public static int imgly_lut_nogreen_5_5_128;
    public static int imgly_lut_orchid_5_5_128;
    public static int imgly_lut_pale_5_5_128;
    public static int imgly_lut_pitched_5_5_128;
    public static int imgly_lut_plate_5_5_128;
    public static int imgly_lut_pola669_5_5_128;
    public static int imgly_lut_polasx_5_5_128;
    public static int imgly_lut_pro400_5_5_128;
    public static int imgly_lut_quozi_5_5_128;
    public static int imgly_lut_sepiahigh_5_5_128;
    public static int imgly_lut_settled_5_5_128;
    public static int imgly_lut_seventies_5_5_128;
    public static int imgly_lut_sin;
    public static int imgly_lut_soft_5_5_128;
    public static int imgly_lut_steel_5_5_128;
    public static int imgly_lut_summer_5_5_128;
    public static int imgly_lut_sunset_5_5_128;
    public static int imgly_lut_tender_5_5_128;
    public static int imgly_lut_texas;
    public static int imgly_lut_twilight_5_5_128;
    public static int imgly_lut_winter_5_5_128;
    public static int imgly_lut_x400_5_5_128;
    /**
     * The seven category drawables follow the lut entries but their values do not continue the lut
     * sequence. The lut values end at 2131231703 and these start at 2131232081. Treat each value
     * as opaque and never derive one from another by offset.
     */
    public static int pesdk_filter_category_b_w;
    public static int pesdk_filter_category_cold;
    public static int pesdk_filter_category_duotone;
    public static int pesdk_filter_category_legacy;
    public static int pesdk_filter_category_smooth;
    public static int pesdk_filter_category_vintage;
    public static int pesdk_filter_category_warm;

    static {
        // Runs once, when the class is first initialised, and fills every field declared above.
        // Until then every field reads 0. Since the fields are public and non-final, any later
        // assignment elsewhere replaces these values for all readers.
        R$drawable.imgly_lut_ad1920_5_5_128 = 2131231643;
        R$drawable.imgly_lut_ancient_5_5_128 = 2131231644;
        R$drawable.imgly_lut_bleached_5_5_128 = 2131231645;
        R$drawable.imgly_lut_bleachedblue_5_5_128 = 2131231646;
        R$drawable.imgly_lut_blues_5_5_128 = 2131231647;
        R$drawable.imgly_lut_blueshadows_5_5_128 = 2131231648;
        R$drawable.imgly_lut_breeze_5_5_128 = 2131231649;
        R$drawable.imgly_lut_bw_5_5_128 = 2131231650;
        R$drawable.imgly_lut_celsius = 2131231651;
        R$drawable.imgly_lut_chest = 2131231652;
        R$drawable.imgly_lut_classic_5_5_128 = 2131231653;
        R$drawable.imgly_lut_colorful_5_5_128 = 2131231654;
        R$drawable.imgly_lut_cool_5_5_128 = 2131231655;
        R$drawable.imgly_lut_cottoncandy_5_5_128 = 2131231656;
        R$drawable.imgly_lut_creamy_5_5_128 = 2131231657;
        R$drawable.imgly_lut_eighties_5_5_128 = 2131231658;
        R$drawable.imgly_lut_elder_5_5_128 = 2131231659;
        R$drawable.imgly_lut_evening_5_5_128 = 2131231660;
        R$drawable.imgly_lut_fall_5_5_128 = 2131231661;
        R$drawable.imgly_lut_fixie = 2131231662;
        R$drawable.imgly_lut_food_5_5_128 = 2131231663;
        R$drawable.imgly_lut_fridge = 2131231664;
        R$drawable.imgly_lut_front = 2131231665;
        R$drawable.imgly_lut_glam_5_5_128 = 2131231666;
        R$drawable.imgly_lut_gobblin_5_5_128 = 2131231667;
        R$drawable.imgly_lut_highcarb_5_5_128 = 2131231668;
        R$drawable.imgly_lut_highcontrast_5_5_128 = 2131231669;
        R$drawable.imgly_lut_k1_5_5_128 = 2131231670;
        R$drawable.imgly_lut_k2 = 2131231671;
        R$drawable.imgly_lut_k6_5_5_128 = 2131231672;
        R$drawable.imgly_lut_kdynamic_5_5_128 = 2131231673;
        R$drawable.imgly_lut_keen_5_5_128 = 2131231674;
        R$drawable.imgly_lut_lenin_5_5_128 = 2131231675;
        R$drawable.imgly_lut_litho_5_5_128 = 2131231676;
        R$drawable.imgly_lut_lomo = 2131231677;
        R$drawable.imgly_lut_lomo100_5_5_128 = 2131231678;
        R$drawable.imgly_lut_lucid_5_5_128 = 2131231679;
        R$drawable.imgly_lut_mellow = 2131231680;
        R$drawable.imgly_lut_neat_5_5_128 = 2131231681;
        R$drawable.imgly_lut_nogreen_5_5_128 = 2131231682;
        R$drawable.imgly_lut_orchid_5_5_128 = 2131231683;
        R$drawable.imgly_lut_pale_5_5_128 = 2131231684;
        R$drawable.imgly_lut_pitched_5_5_128 = 2131231685;
        R$drawable.imgly_lut_plate_5_5_128 = 2131231686;
        R$drawable.imgly_lut_pola669_5_5_128 = 2131231687;
        R$drawable.imgly_lut_polasx_5_5_128 = 2131231688;
        R$drawable.imgly_lut_pro400_5_5_128 = 2131231689;
        R$drawable.imgly_lut_quozi_5_5_128 = 2131231690;
        R$drawable.imgly_lut_sepiahigh_5_5_128 = 2131231691;
        R$drawable.imgly_lut_settled_5_5_128 = 2131231692;
        R$drawable.imgly_lut_seventies_5_5_128 = 2131231693;
        R$drawable.imgly_lut_sin = 2131231694;
        R$drawable.imgly_lut_soft_5_5_128 = 2131231695;
        R$drawable.imgly_lut_steel_5_5_128 = 2131231696;
        R$drawable.imgly_lut_summer_5_5_128 = 2131231697;
        R$drawable.imgly_lut_sunset_5_5_128 = 2131231698;
        R$drawable.imgly_lut_tender_5_5_128 = 2131231699;
        R$drawable.imgly_lut_texas = 2131231700;
        R$drawable.imgly_lut_twilight_5_5_128 = 2131231701;
        R$drawable.imgly_lut_winter_5_5_128 = 2131231702;
        R$drawable.imgly_lut_x400_5_5_128 = 2131231703;
        // Category names here use b_w, while the matching string folder uses b_and_w. A lookup
        // that pairs the two classes by suffix must map that one name explicitly.
        R$drawable.pesdk_filter_category_b_w = 2131232081;
        R$drawable.pesdk_filter_category_cold = 2131232082;
        R$drawable.pesdk_filter_category_duotone = 2131232083;
        R$drawable.pesdk_filter_category_legacy = 2131232084;
        R$drawable.pesdk_filter_category_smooth = 2131232085;
        R$drawable.pesdk_filter_category_vintage = 2131232086;
        R$drawable.pesdk_filter_category_warm = 2131232087;
    }
}
