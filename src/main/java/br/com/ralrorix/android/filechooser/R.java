package br.com.ralrorix.android.filechooser;

public final class R {
    public static final class drawable {
        public static final int android32=2130837504;
        public static final int back32=2130837505;
        public static final int doc=2130837530;
        public static final int folder=2130837531;
        public static final int folder_icon=2130837532;
        public static final int gif32=2130837533;
        public static final int jpg32=2130837539;
        public static final int pdf=2130837540;
        public static final int png32=2130837541;
        public static final int ppt=2130837542;
        public static final int rtf32=2130837543;
        public static final int txt32=2130837544;
        public static final int whitepage32=2130837545;
        public static final int xls=2130837546;
        public static final int zip32=2130837547;
    }
    public static final class string {
        public static final int app_name=2130968577;
        public static final int currentDir=2130968581;
        public static final int fileSize=2130968580;
        public static final int folder=2130968578;
        public static final int hello=2130968576;
        public static final int parentDirectory=2130968579;
    }
    public static final class layout {
        public static final int file_view=2130903040;
    }
    public static final class id {
        public static final int TextView01=2131099654;
        public static final int TextView02=2131099655;
        public static final int img1=2131099653;
    }
}
