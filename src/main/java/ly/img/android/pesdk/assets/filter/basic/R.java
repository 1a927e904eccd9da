package ly.img.android.pesdk.assets.filter.basic;

public final class R {
    private R() {}

    /**
     * Holds only static int fields and cannot be instantiated. Because the fields are not final, they
     * are not compile-time constants. Other classes therefore read the current field value at run time
     * instead of having the number copied into their own code.
     */
    public static final class drawable {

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
            R.drawable.imgly_lut_ad1920_5_5_128 = 2131231643;
            R.drawable.imgly_lut_ancient_5_5_128 = 2131231644;
            R.drawable.imgly_lut_bleached_5_5_128 = 2131231645;
            R.drawable.imgly_lut_bleachedblue_5_5_128 = 2131231646;
            R.drawable.imgly_lut_blues_5_5_128 = 2131231647;
            R.drawable.imgly_lut_blueshadows_5_5_128 = 2131231648;
            R.drawable.imgly_lut_breeze_5_5_128 = 2131231649;
            R.drawable.imgly_lut_bw_5_5_128 = 2131231650;
            R.drawable.imgly_lut_celsius = 2131231651;
            R.drawable.imgly_lut_chest = 2131231652;
            R.drawable.imgly_lut_classic_5_5_128 = 2131231653;
            R.drawable.imgly_lut_colorful_5_5_128 = 2131231654;
            R.drawable.imgly_lut_cool_5_5_128 = 2131231655;
            R.drawable.imgly_lut_cottoncandy_5_5_128 = 2131231656;
            R.drawable.imgly_lut_creamy_5_5_128 = 2131231657;
            R.drawable.imgly_lut_eighties_5_5_128 = 2131231658;
            R.drawable.imgly_lut_elder_5_5_128 = 2131231659;
            R.drawable.imgly_lut_evening_5_5_128 = 2131231660;
            R.drawable.imgly_lut_fall_5_5_128 = 2131231661;
            R.drawable.imgly_lut_fixie = 2131231662;
            R.drawable.imgly_lut_food_5_5_128 = 2131231663;
            R.drawable.imgly_lut_fridge = 2131231664;
            R.drawable.imgly_lut_front = 2131231665;
            R.drawable.imgly_lut_glam_5_5_128 = 2131231666;
            R.drawable.imgly_lut_gobblin_5_5_128 = 2131231667;
            R.drawable.imgly_lut_highcarb_5_5_128 = 2131231668;
            R.drawable.imgly_lut_highcontrast_5_5_128 = 2131231669;
            R.drawable.imgly_lut_k1_5_5_128 = 2131231670;
            R.drawable.imgly_lut_k2 = 2131231671;
            R.drawable.imgly_lut_k6_5_5_128 = 2131231672;
            R.drawable.imgly_lut_kdynamic_5_5_128 = 2131231673;
            R.drawable.imgly_lut_keen_5_5_128 = 2131231674;
            R.drawable.imgly_lut_lenin_5_5_128 = 2131231675;
            R.drawable.imgly_lut_litho_5_5_128 = 2131231676;
            R.drawable.imgly_lut_lomo = 2131231677;
            R.drawable.imgly_lut_lomo100_5_5_128 = 2131231678;
            R.drawable.imgly_lut_lucid_5_5_128 = 2131231679;
            R.drawable.imgly_lut_mellow = 2131231680;
            R.drawable.imgly_lut_neat_5_5_128 = 2131231681;
            R.drawable.imgly_lut_nogreen_5_5_128 = 2131231682;
            R.drawable.imgly_lut_orchid_5_5_128 = 2131231683;
            R.drawable.imgly_lut_pale_5_5_128 = 2131231684;
            R.drawable.imgly_lut_pitched_5_5_128 = 2131231685;
            R.drawable.imgly_lut_plate_5_5_128 = 2131231686;
            R.drawable.imgly_lut_pola669_5_5_128 = 2131231687;
            R.drawable.imgly_lut_polasx_5_5_128 = 2131231688;
            R.drawable.imgly_lut_pro400_5_5_128 = 2131231689;
            R.drawable.imgly_lut_quozi_5_5_128 = 2131231690;
            R.drawable.imgly_lut_sepiahigh_5_5_128 = 2131231691;
            R.drawable.imgly_lut_settled_5_5_128 = 2131231692;
            R.drawable.imgly_lut_seventies_5_5_128 = 2131231693;
            R.drawable.imgly_lut_sin = 2131231694;
            R.drawable.imgly_lut_soft_5_5_128 = 2131231695;
            R.drawable.imgly_lut_steel_5_5_128 = 2131231696;
            R.drawable.imgly_lut_summer_5_5_128 = 2131231697;
            R.drawable.imgly_lut_sunset_5_5_128 = 2131231698;
            R.drawable.imgly_lut_tender_5_5_128 = 2131231699;
            R.drawable.imgly_lut_texas = 2131231700;
            R.drawable.imgly_lut_twilight_5_5_128 = 2131231701;
            R.drawable.imgly_lut_winter_5_5_128 = 2131231702;
            R.drawable.imgly_lut_x400_5_5_128 = 2131231703;
            // Category names here use b_w, while the matching string folder uses b_and_w. A lookup
            // that pairs the two classes by suffix must map that one name explicitly.
            R.drawable.pesdk_filter_category_b_w = 2131232081;
            R.drawable.pesdk_filter_category_cold = 2131232082;
            R.drawable.pesdk_filter_category_duotone = 2131232083;
            R.drawable.pesdk_filter_category_legacy = 2131232084;
            R.drawable.pesdk_filter_category_smooth = 2131232085;
            R.drawable.pesdk_filter_category_vintage = 2131232086;
            R.drawable.pesdk_filter_category_warm = 2131232087;
        }
    }

    /**
     * Same pattern as the drawable class: an abstract holder of public, non-final static ints, set
     * once in the static block below. Readers get the stored value at run time, not an inlined copy.
     */
    public static final class string {

        /**
         * String names do not line up one-to-one with the drawable names. Examples are 669 versus
         * pola669, candy versus cottoncandy, carb versus highcarb, and hicon versus highcontrast. This
         * class also has entries with no drawable here: the eight duotone assets and none. Any pairing
         * between the two must be explicit rather than name-based.
         */
        public static int pesdk_filter_asset_669;
        public static int pesdk_filter_asset_70s;
        public static int pesdk_filter_asset_80s;
        public static int pesdk_filter_asset_ad1920;
        public static int pesdk_filter_asset_ancient;
        public static int pesdk_filter_asset_bBlue;
        public static int pesdk_filter_asset_bleached;
        public static int pesdk_filter_asset_blueShade;
        public static int pesdk_filter_asset_blues;
        public static int pesdk_filter_asset_breeze;
        public static int pesdk_filter_asset_bw;
        public static int pesdk_filter_asset_candy;
        public static int pesdk_filter_asset_carb;
        public static int pesdk_filter_asset_celsius;
        public static int pesdk_filter_asset_chest;
        public static int pesdk_filter_asset_classic;
        public static int pesdk_filter_asset_colorful;
        public static int pesdk_filter_asset_cool;
        public static int pesdk_filter_asset_creamy;
        /**
         * The duotone assets have string entries only. The drawable class declares a duotone category
         * image but no per-asset duotone drawable.
         */
        public static int pesdk_filter_asset_duotoneBreezy;
        public static int pesdk_filter_asset_duotoneClash;
        public static int pesdk_filter_asset_duotoneDeepBlue;
        public static int pesdk_filter_asset_duotoneDesert;
        public static int pesdk_filter_asset_duotoneFrog;
        public static int pesdk_filter_asset_duotonePeach;
        public static int pesdk_filter_asset_duotonePlum;
        public static int pesdk_filter_asset_duotoneSunset;
        public static int pesdk_filter_asset_dynamic;
        public static int pesdk_filter_asset_elder;
        public static int pesdk_filter_asset_evening;
        public static int pesdk_filter_asset_fall;
        public static int pesdk_filter_asset_fixie;
        public static int pesdk_filter_asset_food;
        public static int pesdk_filter_asset_fridge;
        public static int pesdk_filter_asset_front;
        public static int pesdk_filter_asset_glam;
        public static int pesdk_filter_asset_goblin;
        public static int pesdk_filter_asset_hicon;
        public static int pesdk_filter_asset_k1;
        public static int pesdk_filter_asset_k2;
        public static int pesdk_filter_asset_k6;
        public static int pesdk_filter_asset_keen;
        public static int pesdk_filter_asset_lenin;
        public static int pesdk_filter_asset_litho;
        public static int pesdk_filter_asset_lomo;
        public static int pesdk_filter_asset_lomo100;
        public static int pesdk_filter_asset_lucid;
        public static int pesdk_filter_asset_mellow;
        public static int pesdk_filter_asset_neat;
        public static int pesdk_filter_asset_noGreen;
        /**
         * An entry for the no-filter choice. It sits in alphabetical position among the assets, so it
         * is not first by value.
         */
        public static int pesdk_filter_asset_none;
        public static int pesdk_filter_asset_orchid;
        public static int pesdk_filter_asset_pale;
        public static int pesdk_filter_asset_pitched;
        public static int pesdk_filter_asset_plate;
        public static int pesdk_filter_asset_pro400;
        public static int pesdk_filter_asset_quozi;
        public static int pesdk_filter_asset_sepiaHigh;
        public static int pesdk_filter_asset_settled;
        public static int pesdk_filter_asset_sin;
        public static int pesdk_filter_asset_soft;
        public static int pesdk_filter_asset_steel;
        public static int pesdk_filter_asset_summer;
        public static int pesdk_filter_asset_sunset;
        public static int pesdk_filter_asset_sx;
        public static int pesdk_filter_asset_tender;
        public static int pesdk_filter_asset_texas;
        public static int pesdk_filter_asset_twilight;
        public static int pesdk_filter_asset_winter;
        public static int pesdk_filter_asset_x400;
        public static int pesdk_filter_folder_b_and_w;
        public static int pesdk_filter_folder_cold;
        public static int pesdk_filter_folder_duotone;
        public static int pesdk_filter_folder_legacy;
        public static int pesdk_filter_folder_smooth;
        public static int pesdk_filter_folder_vintage;
        public static int pesdk_filter_folder_warm;

        static {
            // Assigned once at class initialisation. Values rise by one per field in declaration
            // order, but with one exception noted below.
            R.string.pesdk_filter_asset_669 = 2132017797;
            R.string.pesdk_filter_asset_70s = 2132017798;
            R.string.pesdk_filter_asset_80s = 2132017799;
            R.string.pesdk_filter_asset_ad1920 = 2132017800;
            R.string.pesdk_filter_asset_ancient = 2132017801;
            R.string.pesdk_filter_asset_bBlue = 2132017802;
            R.string.pesdk_filter_asset_bleached = 2132017803;
            R.string.pesdk_filter_asset_blueShade = 2132017804;
            R.string.pesdk_filter_asset_blues = 2132017805;
            R.string.pesdk_filter_asset_breeze = 2132017806;
            R.string.pesdk_filter_asset_bw = 2132017807;
            R.string.pesdk_filter_asset_candy = 2132017808;
            R.string.pesdk_filter_asset_carb = 2132017809;
            R.string.pesdk_filter_asset_celsius = 2132017810;
            R.string.pesdk_filter_asset_chest = 2132017811;
            R.string.pesdk_filter_asset_classic = 2132017812;
            R.string.pesdk_filter_asset_colorful = 2132017813;
            R.string.pesdk_filter_asset_cool = 2132017814;
            R.string.pesdk_filter_asset_creamy = 2132017815;
            R.string.pesdk_filter_asset_duotoneBreezy = 2132017816;
            R.string.pesdk_filter_asset_duotoneClash = 2132017817;
            R.string.pesdk_filter_asset_duotoneDeepBlue = 2132017818;
            R.string.pesdk_filter_asset_duotoneDesert = 2132017819;
            R.string.pesdk_filter_asset_duotoneFrog = 2132017820;
            R.string.pesdk_filter_asset_duotonePeach = 2132017821;
            R.string.pesdk_filter_asset_duotonePlum = 2132017822;
            R.string.pesdk_filter_asset_duotoneSunset = 2132017823;
            R.string.pesdk_filter_asset_dynamic = 2132017824;
            R.string.pesdk_filter_asset_elder = 2132017825;
            R.string.pesdk_filter_asset_evening = 2132017826;
            R.string.pesdk_filter_asset_fall = 2132017827;
            R.string.pesdk_filter_asset_fixie = 2132017828;
            R.string.pesdk_filter_asset_food = 2132017829;
            R.string.pesdk_filter_asset_fridge = 2132017830;
            R.string.pesdk_filter_asset_front = 2132017831;
            R.string.pesdk_filter_asset_glam = 2132017832;
            R.string.pesdk_filter_asset_goblin = 2132017833;
            R.string.pesdk_filter_asset_hicon = 2132017834;
            // The value jumps from 2132017834 to 2132017836 here, so one value between hicon and k1 is
            // not assigned in this class. Never compute a string value from a neighbour's value plus
            // an offset.
            R.string.pesdk_filter_asset_k1 = 2132017836;
            R.string.pesdk_filter_asset_k2 = 2132017837;
            R.string.pesdk_filter_asset_k6 = 2132017838;
            R.string.pesdk_filter_asset_keen = 2132017839;
            R.string.pesdk_filter_asset_lenin = 2132017840;
            R.string.pesdk_filter_asset_litho = 2132017841;
            R.string.pesdk_filter_asset_lomo = 2132017842;
            R.string.pesdk_filter_asset_lomo100 = 2132017843;
            R.string.pesdk_filter_asset_lucid = 2132017844;
            R.string.pesdk_filter_asset_mellow = 2132017845;
            R.string.pesdk_filter_asset_neat = 2132017846;
            R.string.pesdk_filter_asset_noGreen = 2132017847;
            R.string.pesdk_filter_asset_none = 2132017848;
            R.string.pesdk_filter_asset_orchid = 2132017849;
            R.string.pesdk_filter_asset_pale = 2132017850;
            R.string.pesdk_filter_asset_pitched = 2132017851;
            R.string.pesdk_filter_asset_plate = 2132017852;
            R.string.pesdk_filter_asset_pro400 = 2132017853;
            R.string.pesdk_filter_asset_quozi = 2132017854;
            R.string.pesdk_filter_asset_sepiaHigh = 2132017855;
            R.string.pesdk_filter_asset_settled = 2132017856;
            R.string.pesdk_filter_asset_sin = 2132017857;
            R.string.pesdk_filter_asset_soft = 2132017858;
            R.string.pesdk_filter_asset_steel = 2132017859;
            R.string.pesdk_filter_asset_summer = 2132017860;
            R.string.pesdk_filter_asset_sunset = 2132017861;
            R.string.pesdk_filter_asset_sx = 2132017862;
            R.string.pesdk_filter_asset_tender = 2132017863;
            R.string.pesdk_filter_asset_texas = 2132017864;
            R.string.pesdk_filter_asset_twilight = 2132017865;
            R.string.pesdk_filter_asset_winter = 2132017866;
            R.string.pesdk_filter_asset_x400 = 2132017867;
            // The seven folder strings follow the assets directly, 2132017868 to 2132017874. They
            // correspond to the seven category drawables, but are named folder rather than category.
            R.string.pesdk_filter_folder_b_and_w = 2132017868;
            R.string.pesdk_filter_folder_cold = 2132017869;
            R.string.pesdk_filter_folder_duotone = 2132017870;
            R.string.pesdk_filter_folder_legacy = 2132017871;
            R.string.pesdk_filter_folder_smooth = 2132017872;
            R.string.pesdk_filter_folder_vintage = 2132017873;
            R.string.pesdk_filter_folder_warm = 2132017874;
        }
    }
}
