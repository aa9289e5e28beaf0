package com.garrira.quake;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int blue1=0x7f04000e;
        public static final int blue2=0x7f04000f;
        public static final int blue25=0x7f040004;
        public static final int brown1=0x7f040012;
        public static final int brown2=0x7f040013;
        public static final int gray1=0x7f04000c;
        public static final int gray2=0x7f04000d;
        public static final int green1=0x7f04000a;
        public static final int green2=0x7f04000b;
        public static final int grey05=0x7f040005;
        public static final int lightblue1=0x7f040010;
        public static final int lightblue2=0x7f040011;
        public static final int orange4=0x7f040002;
        public static final int orange5=0x7f040003;
        public static final int red1=0x7f040008;
        public static final int red2=0x7f040009;
        public static final int white1=0x7f040006;
        public static final int white2=0x7f040007;
        public static final int yellow1=0x7f040000;
        public static final int yellow2=0x7f040001;
    }
    public static final class dimen {
        public static final int padding_large=0x7f050002;
        public static final int padding_medium=0x7f050001;
        public static final int padding_small=0x7f050000;
    }
    public static final class drawable {
        public static final int altmenubgfullalayirenkli=0x7f020000;
        public static final int arka3=0x7f020001;
        public static final int butonarkabeyaz=0x7f020002;
        public static final int comment=0x7f020003;
        public static final int custom_gray_button=0x7f020004;
        public static final int custom_green_button=0x7f020005;
        public static final int custom_red_button=0x7f020006;
        public static final int diger_blue_button=0x7f020007;
        public static final int diger_brown_button=0x7f020008;
        public static final int diger_green_button=0x7f020009;
        public static final int diger_lightblue_button=0x7f02000a;
        public static final int diger_red_button=0x7f02000b;
        public static final int downarrow=0x7f02000c;
        public static final int ekle=0x7f02000d;
        public static final int geri=0x7f02000e;
        public static final int girisekrani=0x7f02000f;
        public static final int haritaarka=0x7f020010;
        public static final int hit=0x7f020011;
        public static final int ic_action_search=0x7f020012;
        public static final int ic_launcher=0x7f020013;
        public static final int logo=0x7f020014;
        public static final int pin=0x7f020015;
        public static final int round_rectangle_background=0x7f020016;
        public static final int selectedtab=0x7f020017;
        public static final int tablobg2=0x7f020018;
        public static final int tablobg2secili=0x7f020019;
        public static final int tablobg3=0x7f02001a;
        public static final int tablobgsecili=0x7f02001b;
        public static final int tepe=0x7f02001c;
        public static final int uparrow=0x7f02001d;
        public static final int yorumbgyeni=0x7f02001e;
    }
    public static final class id {
        public static final int BilgiButtonLayout=0x7f090016;
        public static final int BilgiButtonLayout2=0x7f090017;
        public static final int BilgiButtonText=0x7f090018;
        public static final int DigerButtonLayout=0x7f090019;
        public static final int DigerButtonLayout2=0x7f09001a;
        public static final int DigerButtonText=0x7f09001b;
        public static final int LinearLayout1=0x7f090039;
        public static final int OnemliButtonLayout=0x7f090010;
        public static final int OnemliButtonLayout2=0x7f090011;
        public static final int OnemliButtonText=0x7f090012;
        public static final int SonButtonLayout=0x7f090013;
        public static final int SonButtonLayout2=0x7f090014;
        public static final int SonButtonText=0x7f090015;
        public static final int TarihiButtonLayout=0x7f09000d;
        public static final int TarihiButtonLayout2=0x7f09000e;
        public static final int TarihiButtonText=0x7f09000f;
        public static final int addButton=0x7f090028;
        public static final int ads=0x7f09000b;
        public static final int arrow=0x7f090002;
        public static final int azalanArtan=0x7f090046;
        public static final int backButton=0x7f09001c;
        public static final int bilgiButton1=0x7f090006;
        public static final int bilgiButton2=0x7f090007;
        public static final int bilgiButton3=0x7f090008;
        public static final int bilgiButton4=0x7f090009;
        public static final int bilgiTitle=0x7f090001;
        public static final int bilgiWebView=0x7f09001d;
        public static final int bizdenGelismelerLayout=0x7f090022;
        public static final int bizdenGelismelerTitle=0x7f090023;
        public static final int bizdenGelismelerWebView=0x7f090024;
        public static final int body=0x7f090004;
        public static final int buttonsLayout=0x7f090005;
        public static final int canKaybi=0x7f09003f;
        public static final int commentForm=0x7f09002e;
        public static final int commentFormLayout=0x7f09002a;
        public static final int commentLabel=0x7f09002d;
        public static final int commentList=0x7f090036;
        public static final int comments=0x7f09003c;
        public static final int commentsImage=0x7f09003b;
        public static final int contactButton=0x7f090026;
        public static final int container=0x7f090003;
        public static final int date=0x7f090034;
        public static final int dateAndDepth=0x7f09004b;
        public static final int depremInformationLayout=0x7f090032;
        public static final int depremMap=0x7f090031;
        public static final int detayliSorguButton=0x7f090042;
        public static final int detayliSorguLayout=0x7f090043;
        public static final int digerTitle=0x7f090021;
        public static final int footbar=0x7f09000c;
        public static final int gonderButton=0x7f090030;
        public static final int haritaBackground=0x7f090029;
        public static final int hasarliBina=0x7f090040;
        public static final int hits=0x7f09003e;
        public static final int hitsImage=0x7f09003d;
        public static final int iptalButton=0x7f09002f;
        public static final int location=0x7f090033;
        public static final int menu_settings=0x7f09004f;
        public static final int nameForm=0x7f09002c;
        public static final int nameLabel=0x7f09002b;
        public static final int nick=0x7f09001e;
        public static final int onemliDepremlerList=0x7f090038;
        public static final int onemliTitle=0x7f090037;
        public static final int rateButton=0x7f090025;
        public static final int sehir=0x7f090044;
        public static final int siddet=0x7f09003a;
        public static final int siddetDerinlik=0x7f090035;
        public static final int sifirlaButton=0x7f090049;
        public static final int singleDepremTitle=0x7f090027;
        public static final int sonDepremlerList=0x7f09004a;
        public static final int sonDepremlerTitle=0x7f090041;
        public static final int sonucSayisi=0x7f090047;
        public static final int sorgulaButton=0x7f090048;
        public static final int splashImage=0x7f09004c;
        public static final int tarih=0x7f09001f;
        public static final int tarihSiddetDerinlik=0x7f090045;
        public static final int tarihiDepremlerList=0x7f09004e;
        public static final int tarihiTitle=0x7f09004d;
        public static final int topbar=0x7f090000;
        public static final int twitter=0x7f09000a;
        public static final int yorum=0x7f090020;
    }
    public static final class layout {
        public static final int bilgi_activity=0x7f030000;
        public static final int bilgi_web_activity=0x7f030001;
        public static final int comment_list_item=0x7f030002;
        public static final int diger_activity=0x7f030003;
        public static final int harita_arka_background=0x7f030004;
        public static final int onemli_deprem_activity=0x7f030005;
        public static final int onemli_depremler_activity=0x7f030006;
        public static final int onemli_depremler_list_item=0x7f030007;
        public static final int son_deprem_activity=0x7f030008;
        public static final int son_depremler_activity=0x7f030009;
        public static final int son_depremler_list_item=0x7f03000a;
        public static final int son_depremler_list_item_background=0x7f03000b;
        public static final int son_depremler_list_item_clicked_background=0x7f03000c;
        public static final int spinnertext=0x7f03000d;
        public static final int splash_activity=0x7f03000e;
        public static final int tarihi_deprem_activity=0x7f03000f;
        public static final int tarihi_depremler_activity=0x7f030010;
        public static final int tarihi_depremler_list_item=0x7f030011;
    }
    public static final class menu {
        public static final int son_depremler_activity=0x7f080000;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int bilgi=0x7f060008;
        public static final int bilgi_button_1=0x7f060017;
        public static final int bilgi_button_2=0x7f060018;
        public static final int bilgi_button_3=0x7f060019;
        public static final int bilgi_button_4=0x7f06001a;
        public static final int bilgi_title=0x7f06000e;
        public static final int bizden_gelismeler_title=0x7f06001b;
        public static final int comment_label_text=0x7f060012;
        public static final int desc=0x7f060004;
        public static final int detayli_sorgu=0x7f06000d;
        public static final int diger=0x7f060009;
        public static final int diger_button_1=0x7f06001c;
        public static final int diger_button_2=0x7f06001d;
        public static final int diger_button_3=0x7f06001e;
        public static final int diger_button_4=0x7f06001f;
        public static final int diger_button_5=0x7f060020;
        public static final int diger_title=0x7f06000f;
        public static final int gonder_button_text=0x7f060013;
        public static final int hello_world=0x7f060001;
        public static final int iptal_button_text=0x7f060014;
        public static final int menu_settings=0x7f060002;
        public static final int name_label_text=0x7f060011;
        public static final int onemli=0x7f060006;
        public static final int onemli_title=0x7f06000b;
        public static final int sifirla_button=0x7f060016;
        public static final int single_deprem_title=0x7f060010;
        public static final int son=0x7f060007;
        public static final int son_depremler=0x7f06000c;
        public static final int sorgula_button=0x7f060015;
        public static final int tarihi=0x7f060005;
        public static final int tarihi_title=0x7f06000a;
        public static final int title_activity_son_depremler=0x7f060003;
    }
    public static final class style {
        public static final int AppTheme=0x7f070000;
    }
}
