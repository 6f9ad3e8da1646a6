package com.dravilia.makeover.myhome.scapes.resources;

public final class R {
    private R() {}

    public static final class drawable {
        private drawable() {}

        public static final int com_gg_sdk_abroad_illustration = 2131165362;
    }

    public static final class string {
        private string() {}

        public static final int allSdks = 2131820571;
        public static final int app_name = 2131820572;
        public static final int facebook_app_id = 2131820690;
        public static final int fb_login_protocol_scheme = 2131820691;
        public static final int game_view_content_description = 2131820692;
    }

    public static final class xml {
        private xml() {}

        public static final int network_security_config = 2132017154;
    }
}
