package com.google.android.gms.plus;

public final class R {

    public static final class drawable {
        public static final int ic_plusone_medium_off_client = 2130968603;
        public static final int ic_plusone_small_off_client = 2130968604;
        public static final int ic_plusone_standard_off_client = 2130968605;
        public static final int ic_plusone_tall_off_client = 2130968606;

        private drawable() {
        }
    }

    private R() {
    }
}
