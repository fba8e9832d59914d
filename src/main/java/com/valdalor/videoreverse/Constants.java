/*
 * Shared app-wide constants: integer codes for permission, request and result handling, plus
 * string keys, a preferences file name, link prefixes and a date pattern.
 */
package com.valdalor.videoreverse;

public interface Constants {
    int ERROR = 2005;
    int PERMISSION_GRANTED = 1001;
    int PERMISSION_REQUEST_CODE = 1000;
    int REQUEST_CODE_CAMERAX = 95;
    int FETCH_COMPLETED = 2002;


    /**
     * Same file name as the private constant in PreferencesHelper.
     */
    String PREF_FILE_NAME = "mvpstarter_pref_file";
    String EXIT_COUNT = "EXIT_COUNT";
    String PATH = "path";
    String PATH_VIDEO = "path_video";
    String MODE = "MODE";
    /**
     * Ends with the id query parameter, so an app package name is appended to form a store page
     * link.
     */
    String PLAY_STORE_LINK = "https://play.google.com/store/apps/details?id=";
    String POLICY_URL = "https://policy.example/privacy-policy/video-reverse";
    String URL_ADCHOICE = "https://policy.example/inhouse-ads";
    String ADS_CROSS_URL = "https://policy.example/inhouse-ads";
    String PATH_PRODUCT = "PATH_PRODUCT";
    String SHOW_ADS_SPLASH_FAIL = "SHOW_ADS_SPLASH_FAIL";
    String SHOW_BG_CROSS = "show_bg_cross";
    /**
     * Date pattern in the usual Java letters: four-digit year, month and day, then 24-hour time to
     * the minute, with no seconds.
     */
    String FORMAT_DATE = "yyyy-MM-dd HH:mm";
    String SLOW_MOTION_LINK = "https://play.google.com/store/apps/details?id=com.vtool.slowmotion.fastmotion.video";
}
