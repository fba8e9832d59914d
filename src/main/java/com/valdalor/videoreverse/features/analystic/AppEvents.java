/*
 * Analytics event names as string constants, grouped by screen or dialog. Each value is the name
 * that gets logged, shaped as Screen_Element_Action, and ManagerEvent wraps all of them except the
 * cross-promotion install clicks into Event objects. The Java name and the logged value do not
 * always match, so check the value before searching logs.
 */
package com.valdalor.videoreverse.features.analystic;

public interface AppEvents {
    /**
     * Splash screen events; the back event carries no Clicked suffix.
     */
    String SPLASH_SHOW = "SplashScr_Show";
    String SPLASH_BACK = "SplashScr_Back";

    String MAIN_SAVE_CLICKED = "MainScr_ButtonSaved_Clicked";
    String MAIN_SHOW = "MainScr_Show";
    String MainScr_ButtonMoreApp_Clicked = "MainScr_ButtonMoreApp_Clicked";
    String MainScr_IconRemove_Clicked = "MainScr_IconRemove_Clicked";


    String SelectReverseDilg_Show = "SelectReverseDilg_Show";
    /**
     * Two cross-promotion dialogs, 1 and 2, each log the same four events: show, close,
     * call-to-action button and image tap.
     */
    String Cross1Dilg_ButtonClose_Clicked = "Cross1Dilg_ButtonClose_Clicked";
    String Cross1Dilg_Show = "Cross1Dilg_Show";
    String Cross1Dilg_ButtonCTA_Clicked = "Cross1Dilg_ButtonCTA_Clicked";
    String Cross1Dilg_Image_Clicked = "Cross1Dilg_Image_Clicked";
    String Cross2Dilg_ButtonClose_Clicked = "Cross2Dilg_ButtonClose_Clicked";
    String Cross2Dilg_Show = "Cross2Dilg_Show";
    String Cross2Dilg_ButtonCTA_Clicked = "Cross2Dilg_ButtonCTA_Clicked";
    String Cross2Dilg_Image_Clicked = "Cross2Dilg_Image_Clicked";
    String SelectReverseDilg_ButtonCamera_Clicked = "SelectReverseDilg_ButtonCamera_Clicked";

    String MAIN_SETTINGBUTTON_CLICKED = "MainScr_ButtonSetting_Clicked";
    String MAIN_SLIDEBUTTON_CLICKED = "MainScr_ButtonSlide_Clicked";
    /**
     * Though named for the main screen, this logs under the SelectReverseDilg prefix, as the
     * library button of the selection dialog.
     */
    String MAIN_LIBRARYBUTTON_CLICKED = "SelectReverseDilg_ButtonLibrary_Clicked";
    /**
     * The reverse and loop buttons log with a 2 in the element name.
     */
    String MAIN_REVERSEBUTTON_CLICKED = "MainScr_ButtonReverse2_Clicked";
    String MAIN_LOOPBUTTON_CLICKED = "MainScr_ButtonLoop2_Clicked";

    String LIBRARY_BACKBUTTON_CLICKED = "LibraryScr_ButtonBack_Clicked";
    String LIBRARY_PIC_CLICKED = "LibraryScr_Video_Clicked";
    String LIBRARY_SHOW = "LibraryScr_Show";



    /**
     * Camera screen events are split by mode, Reverse or Loop, inside one CameraScr prefix; the
     * loop set comes further down.
     */
    String REVERSE_CAMERABUTTON_CLICKED = "CameraScr_Reverse_ButtonCamera_Clicked";
    String REVERSE_BACKBUTTON_CLICKED = "CameraScr_Reverse_ButtonBack_Clicked";
    String REVERSECAMERA_SHOW = "CameraScr_Reverse_Show";


    String REVERSE_EDIT_BACKBUTTON_CLICKED = "ReverseScr_Iconback_Clicked";
    String REVERSE_EDIT_REVERSEBUTTON_CLICKED = "ReverseScr_ButtonStart_Clicked";
    String REVERSE_EDIT_SHOW = "ReverseScr_Show";

    /**
     * One event covers the sound icon in both states; the slash in On/Off is part of the logged
     * name.
     */
    String ReverseScr_IconOnSound_Clicked = "ReverseScr_IconOn/OffSound_Clicked";
    String ReverseScr_IconAddMusic_Clicked = "ReverseScr_IconAddMusic_Clicked";
    String ReverseScr_IconRemoveAd_Clicked = "ReverseScr_IconRemoveAd_Clicked";
    String ReverseScr_Video_Clicked = "ReverseScr_Video_Clicked";
    /**
     * Logged as Video_Product_Show although the constant says Result.
     */
    String ReverseScr_Video_Result_Show = "ReverseScr_Video_Product_Show";
    String ResultScr_Video_Clicked = "ResultScr_Video_Clicked";

    /**
     * Result screen icons after a reverse: next, save and create new.
     */
    String REVERSE_PREVIEW_CONTINUEBUTTON_CLICKED = "ResultScr_IconNext_Clicked";
    String REVERSE_PREVIEW_SAVEBUTTON_CLICKED = "ResultScr_IconSave_Clicked";
    String REVERSE_PREVIEW_CREATENEWBUTTON_CLICKED = "ResultScr_IconCreateNew_Clicked";

    String LOOP_CAMERABUTTON_CLICKED = "CameraScr_Loop_ButtonCamera_Clicked";
    String LOOP_BACKBUTTON_CLICKED = "CameraScr_Loop_ButtonBack_Clicked";
    String LOOP_CAMERA_SHOW = "CameraScr_Loop_Show";

    /**
     * Loop screen events; the two camel-case constants use their logged name as the Java name.
     */
    String LOOP_PREVIEW_BACKBUTTON_CLICKED = "LoopScr_Iconback_Clicked";
    String LOOP_PREVIEW_SHOW = "LoopScr_Show";
    String LoopScr_IconStartLoop_Clicked="LoopScr_IconStartLoop_Clicked";
    String LoopScr_Video_Clicked="LoopScr_Video_Clicked";
    /**
     * Saved screen: back button, video tap and display.
     */
    String SAVED_BACKBUTTON_CLICKED = "SavedScr_ButtonBack_Clicked";
    String SAVED_PICBUTTON_CLICKED = "SavedScr_Video_Clicked";
    String SAVED_SHOW = "SavedScr_Show";



    /**
     * Congrats screen; its back event has no Clicked suffix, unlike the share and reverse-new
     * buttons.
     */
    String CONGRATS_SHAREBUTTON_CLICKED = "CongratScr_IconShare_Clicked";
    String CONGRATS_BACKBUTTON_CLICKED = "CongratScr_Back";
    String CONGRATS_SHOW = "CongratScr_Show";
    String CONGRATS_REVERSEBUTTON_CLICKED = "CongratScr_ButtonReverseNew_Clicked";

    String CongratScr_ButtonRemoveADs_Clicked="CongratScr_ButtonRemoveADs_Clicked";

    ////for cross promotion
    String CLICK_INSTALL_APP_LAYOUT = "AppLayout_Clicked";
    /**
     * Install clicks for cross-promoted apps; no ManagerEvent factory wraps these.
     */
    String CLICK_INSTALL_APP_HAIR_CLIPPER = "AppHairClipper_Clicked";
    String CLICK_INSTALL_APP_SPEED_TEST = "AppSpeedtest_Clicked";
    String CLICK_INSTALL_APP_PERIOD = "AppPrieod_Clicked";

    //IAPButton
    String SHOW_IAP = "IAPScr_Show";
    String IAP_EXITBUTTON_CLICKED = "IAPScr_IconClose_Clicked";
    String IAP_IAPBUTTON_CLICKED = "IAPScr_ButtonBuyNow_Clicked";
    /**
     * Named for an image, but logs the skip-ad button of the IAP screen.
     */
    String IAP_IAPIMAGE_CLICKED = "IAPScr_ButtonSkipAd_Clicked";

    //side menu button
    String SLIDE_SHOW = "Menu_Show";
    /**
     * Menu events log under MenuScr, while the show event above uses plain Menu_Show.
     */
    String SLIDE_SHAREBUTTON_CLICKED = "MenuScr_ButtonShare_Clicked";
    String SLIDE_REMOVEBUTTON_CLICKED = "MenuScr_ButtonRemoveAds_Clicked";
    String SLIDE_BACKBUTTON_CLICKED = "MenuScr_Back";

    //set button
    String SET_SHOW = "SettingScr_Show";
    String SettingScr_ButtonPolicy_Clicked = "SettingScr_ButtonPolicy_Clicked";
    String SET_BACKBUTTON_CLICKED = "SettingScr_ButtonBack_Clicked";
    /**
     * The sound on and off constants log as notification on and off button clicks on the settings
     * screen.
     */
    String SET_SOUNDON_CLICKED = "SettingScr_ButtonOnNoti_Clicked";
    String SET_SOUNDOFF_CLICKED = "SettingScr_ButtonOffNoti_Clicked";
}
