package com.jt.photoeditor.lite;

public final class R {
    public static final class anim {
        public static final int all_apps_2d_fade_in=0x7f040000;
        public static final int all_apps_2d_fade_out=0x7f040001;
    }
    public static final class attr {
        public static final int backgroundColor=0x7f010000;
        public static final int keywords=0x7f010003;
        public static final int primaryTextColor=0x7f010001;
        public static final int refreshInterval=0x7f010004;
        public static final int secondaryTextColor=0x7f010002;
    }
    public static final class drawable {
        public static final int about=0x7f020000;
        public static final int back=0x7f020001;
        public static final int background=0x7f020002;
        public static final int background3=0x7f020003;
        public static final int black_white=0x7f020004;
        public static final int brightness=0x7f020005;
        public static final int btn_selector=0x7f020006;
        public static final int color=0x7f020007;
        public static final int contrast=0x7f020008;
        public static final int crop=0x7f020009;
        public static final int effects=0x7f02000a;
        public static final int exit=0x7f02000b;
        public static final int explorer_ui_addressbar=0x7f02000c;
        public static final int explorer_ui_back=0x7f02000d;
        public static final int explorer_ui_back_clicked=0x7f02000e;
        public static final int explorer_ui_forward=0x7f02000f;
        public static final int explorer_ui_forward_clicked=0x7f020010;
        public static final int explorer_ui_refresh=0x7f020011;
        public static final int explorer_ui_refresh_cliked=0x7f020012;
        public static final int explorer_ui_selector_back=0x7f020013;
        public static final int explorer_ui_selector_forward=0x7f020014;
        public static final int explorer_ui_selector_newfolder=0x7f020015;
        public static final int explorer_ui_selector_refresh=0x7f020016;
        public static final int flip=0x7f020017;
        public static final int folder=0x7f020018;
        public static final int folderadd=0x7f020019;
        public static final int folderadd_clicked=0x7f02001a;
        public static final int hue=0x7f02001b;
        public static final int icon=0x7f02001c;
        public static final int image_file=0x7f02001d;
        public static final int images_folder=0x7f02001e;
        public static final int items_selector=0x7f02001f;
        public static final int joltalogo=0x7f020020;
        public static final int jpg=0x7f020021;
        public static final int menub=0x7f020022;
        public static final int menubar=0x7f020023;
        public static final int more=0x7f020024;
        public static final int more_icon=0x7f020025;
        public static final int popup=0x7f020026;
        public static final int popup_menu_bg=0x7f020027;
        public static final int popup_option_selected=0x7f020028;
        public static final int rotate=0x7f020029;
        public static final int saturation=0x7f02002a;
        public static final int save=0x7f02002b;
        public static final int selection_pressed_center=0x7f02002c;
        public static final int selection_pressed_right=0x7f02002d;
        public static final int selector=0x7f02002e;
        public static final int send=0x7f02002f;
        public static final int set_wallpaper=0x7f020030;
        public static final int share=0x7f020031;
        public static final int tint=0x7f020032;
        public static final int top_bar=0x7f020033;
        public static final int transparent=0x7f020034;
    }
    public static final class id {
        public static final int BrightDlg_imgMain=0x7f070006;
        public static final int BrightDlg_seekbarBrightness=0x7f070008;
        public static final int BrightDlg_seekbarContrast=0x7f07000a;
        public static final int BrightDlg_txtBrightness=0x7f070007;
        public static final int BrightDlg_txtContrast=0x7f070009;
        public static final int Browser_MainGrid=0x7f070017;
        public static final int Explorer_BottomBar=0x7f070013;
        public static final int Explorer_EditText_FileName=0x7f070022;
        public static final int Explorer_LeftBar=0x7f070014;
        public static final int Explorer_RelativeLayoutMain=0x7f07000c;
        public static final int Explorer_RightBar=0x7f070016;
        public static final int Explorer_ToolBar=0x7f070015;
        public static final int Explorer_TopBar=0x7f07000d;
        public static final int Explorer_backButton=0x7f07000e;
        public static final int Explorer_forwardButton=0x7f07000f;
        public static final int Explorer_refreshButton=0x7f070011;
        public static final int ImageView01=0x7f070002;
        public static final int ImageViewMain2=0x7f070026;
        public static final int ImgBlackWhite=0x7f070057;
        public static final int ImgBrightness=0x7f070038;
        public static final int ImgColor=0x7f07003e;
        public static final int ImgContrast=0x7f07003b;
        public static final int ImgCrop=0x7f070043;
        public static final int ImgFileAbout=0x7f070030;
        public static final int ImgFileExit=0x7f070033;
        public static final int ImgFileOpen=0x7f07002a;
        public static final int ImgFileSave=0x7f07002d;
        public static final int ImgFlip=0x7f070049;
        public static final int ImgHue=0x7f070051;
        public static final int ImgRotate=0x7f070046;
        public static final int ImgSaturation=0x7f070054;
        public static final int ImgSend=0x7f07005c;
        public static final int ImgSetWallpaper=0x7f07005f;
        public static final int ImgTint=0x7f07004e;
        public static final int LFile=0x7f070062;
        public static final int LLAds=0x7f070023;
        public static final int LLBlackWhite=0x7f070056;
        public static final int LLBrightness=0x7f070037;
        public static final int LLBrightnessMenu=0x7f070035;
        public static final int LLColor=0x7f07003d;
        public static final int LLContrast=0x7f07003a;
        public static final int LLCrop=0x7f070042;
        public static final int LLCropMenu=0x7f070040;
        public static final int LLEffects=0x7f07006b;
        public static final int LLEffectsMenu=0x7f07004b;
        public static final int LLFile=0x7f070061;
        public static final int LLFileAbout=0x7f07002f;
        public static final int LLFileExit=0x7f070032;
        public static final int LLFileMenu=0x7f070028;
        public static final int LLFileOpen=0x7f070029;
        public static final int LLFileSave=0x7f07002c;
        public static final int LLFlip=0x7f070048;
        public static final int LLHue=0x7f070050;
        public static final int LLMore=0x7f070067;
        public static final int LLRotate=0x7f070045;
        public static final int LLSaturation=0x7f070053;
        public static final int LLSend=0x7f07005b;
        public static final int LLSendMenu=0x7f070059;
        public static final int LLSetWallpaper=0x7f07005e;
        public static final int LLTint=0x7f07004d;
        public static final int LinearLayout01=0x7f070000;
        public static final int RL1=0x7f070025;
        public static final int RLBack=0x7f07006f;
        public static final int RLBrightness=0x7f070036;
        public static final int RLCrop=0x7f070041;
        public static final int RLEffects=0x7f07004c;
        public static final int RLMore=0x7f070066;
        public static final int RLSend=0x7f07005a;
        public static final int RelativeLayout1=0x7f070018;
        public static final int TextView01=0x7f070001;
        public static final int TextView02=0x7f070003;
        public static final int TextView03=0x7f070004;
        public static final int adview1=0x7f070024;
        public static final int clrDlg_imgMain=0x7f070019;
        public static final int clrDlg_seekbarAlpha=0x7f070021;
        public static final int clrDlg_seekbarBlue=0x7f07001f;
        public static final int clrDlg_seekbarGreen=0x7f07001d;
        public static final int clrDlg_seekbarRed=0x7f07001b;
        public static final int clrDlg_txtAlpha=0x7f070020;
        public static final int clrDlg_txtBlue=0x7f07001e;
        public static final int clrDlg_txtGreen=0x7f07001c;
        public static final int clrDlg_txtRed=0x7f07001a;
        public static final int footer_organize=0x7f070027;
        public static final int imgBack=0x7f070070;
        public static final int imgBrightness=0x7f070065;
        public static final int imgCrop=0x7f07006a;
        public static final int imgEffects=0x7f07006c;
        public static final int imgFile=0x7f070063;
        public static final int imgMore=0x7f070068;
        public static final int imgSend=0x7f07006e;
        public static final int layout_root=0x7f07000b;
        public static final int linearLayout1=0x7f070005;
        public static final int newfolder=0x7f070012;
        public static final int txtAbout=0x7f070031;
        public static final int txtAddress=0x7f070010;
        public static final int txtBlackWhite=0x7f070058;
        public static final int txtBrightness=0x7f070039;
        public static final int txtColor=0x7f07003f;
        public static final int txtContrast=0x7f07003c;
        public static final int txtCrop=0x7f070044;
        public static final int txtEffects=0x7f07006d;
        public static final int txtExit=0x7f070034;
        public static final int txtFile=0x7f070064;
        public static final int txtFlip=0x7f07004a;
        public static final int txtHue=0x7f070052;
        public static final int txtMore=0x7f070069;
        public static final int txtOpen=0x7f07002b;
        public static final int txtRotate=0x7f070047;
        public static final int txtSaturation=0x7f070055;
        public static final int txtSave=0x7f07002e;
        public static final int txtSend=0x7f07005d;
        public static final int txtSetWallpaper=0x7f070060;
        public static final int txtTint=0x7f07004f;
    }
    public static final class integer {
        public static final int config_allAppsFadeInTime=0x7f060001;
        public static final int config_allAppsFadeOutTime=0x7f060000;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int brightness_dlg=0x7f030001;
        public static final int browsedialog=0x7f030002;
        public static final int color_dialog=0x7f030003;
        public static final int filesavedialog=0x7f030004;
        public static final int photoeditor_layout=0x7f030005;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
        public static final int str_about=0x7f050003;
        public static final int str_aboutinfo=0x7f050004;
        public static final int str_poweredby=0x7f050002;
    }
    public static final class styleable {
        /**  Attributes that can be used with an AdView XML tag.
         */
        public static final int[] com_admob_android_ads_AdView={ 0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004 };
        public static final int com_admob_android_ads_AdView_backgroundColor = 0;
        public static final int com_admob_android_ads_AdView_keywords = 3;
        public static final int com_admob_android_ads_AdView_primaryTextColor = 1;
        public static final int com_admob_android_ads_AdView_refreshInterval = 4;
        public static final int com_admob_android_ads_AdView_secondaryTextColor = 2;
    }
}
