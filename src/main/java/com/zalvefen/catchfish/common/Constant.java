/*
 * Holds fixed values in two nested groups: two string keys and one game integer.
 */
package com.zalvefen.catchfish.common;

public class Constant {
    public static class UserSharedPreferences {
        public static final  String NAME = "user";

        public static final String AGREE_PRIVACY = "agreePrivacy";
    }

    public static class Game {
        public static final Integer SECOND_RATE = 5;
    }
}
