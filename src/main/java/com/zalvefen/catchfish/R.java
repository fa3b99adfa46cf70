package com.zalvefen.catchfish;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int black = 2131034145;
        public static final int ic_launcher_logo_639_background = 2131034206;
        public static final int ic_launcher_logo_background = 2131034207;
        public static final int ic_launcher_logo_catchfish_background = 2131034208;
        public static final int white = 2131034856;

        private color() {
        }
    }
    public static final class drawable {

        public static final int bg2 = 2131165306;
        public static final int ic_launcher_background = 2131165324;
        public static final int ic_launcher_foreground = 2131165325;

        private drawable() {
        }
    }
    public static final class id {
        public static final int actPrivacyLink = 2131230768;
        public static final int actUserLink = 2131230769;
        public static final int afterDate = 2131230793;
        public static final int btnAgree = 2131230821;
        public static final int btnDisagree = 2131230822;
        public static final int coinAvg = 2131230845;
        public static final int currentDate = 2131230859;
        public static final int gameNum = 2131230925;
        public static final int gameWebview = 2131230926;
        public static final int game_name = 2131230927;
        public static final int game_start = 2131230928;
        public static final int index_line = 2131230952;
        public static final int mostCoid = 2131231005;
        public static final int myRecordBtn = 2131231031;
        public static final int myUUID = 2131231032;
        public static final int prevDate = 2131231072;
        public static final int privacyAgreement = 2131231073;
        public static final int privacyLink = 2131231074;
        public static final int title = 2131231193;
        public static final int totalEnergy = 2131231199;
        public static final int tvContent = 2131231209;
        public static final int tvContent1 = 2131231210;
        public static final int tvTitle = 2131231211;
        public static final int userAgreement = 2131231217;
        public static final int userLink = 2131231218;
        private id() {
        }
    }
    public static final class layout {
        public static final int activity_main = 2131427356;
        public static final int activity_my_record = 2131427357;
        public static final int activity_play_game = 2131427358;
        public static final int activity_privacy_agreement = 2131427359;
        public static final int activity_user_agreement = 2131427360;
        public static final int agreement_dialog = 2131427361;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131558400;
        public static final int ic_launcher_logo = 2131558401;
        public static final int ic_launcher_logo_639 = 2131558402;
        public static final int ic_launcher_logo_639_foreground = 2131558403;
        public static final int ic_launcher_logo_639_round = 2131558404;
        public static final int ic_launcher_logo_catchfish = 2131558405;
        public static final int ic_launcher_logo_catchfish_foreground = 2131558406;
        public static final int ic_launcher_logo_catchfish_round = 2131558407;
        public static final int ic_launcher_logo_foreground = 2131558408;
        public static final int ic_launcher_logo_round = 2131558409;
        public static final int ic_launcher_round = 2131558410;

        private mipmap() {
        }
    }
    public static final class string {
        public static final int app_name = 2131689500;

        private string() {
        }
    }
    public static final class style {
        public static final int Base_Theme_CatchFinsh = 2131755095;
        public static final int Theme_CatchFinsh = 2131755545;

        private style() {}
    }
    public static final class xml {
        public static final int backup_rules = 2131886080;
        public static final int data_extraction_rules = 2131886081;

        private xml() {}
    }
}
