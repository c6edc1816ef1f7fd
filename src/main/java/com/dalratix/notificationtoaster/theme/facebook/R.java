package com.dalratix.notificationtoaster.theme.facebook;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int textcolor=0x7f050000;
        public static final int titlecolor=0x7f050001;
        public static final int transparent=0x7f050002;
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
        public static final int main=0x7f020001;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int bigIcon=0x7f040004;
        public static final int border=0x7f040005;
        public static final int installed=0x7f040007;
        public static final int nomarket=0x7f040008;
        public static final int notinstalled=0x7f040006;
        public static final int ombre=0x7f040003;
        public static final int packageappli=0x7f040001;
        public static final int themename=0x7f040002;
    }
    public static final class style {
        public static final int Theme_Transparent=0x7f060000;
    }
}
