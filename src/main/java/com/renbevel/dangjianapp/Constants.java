/*
 * Collects app-wide constants: a package name string, a run-time debug switch, a block of int
 * codes and a weather key field. The int codes climb by one from 0x61 to 0x9b with no gaps or
 * repeats, so each one can serve as a unique tag that tells one kind of request or result from
 * another. The only mutable members are the debug switch and the weather key; all the other fields
 * are final.
 */
package com.renbevel.dangjianapp;

public class Constants {
    public static final String PACKAGE_NAME="com.renbevel.dangjianapp";

    /**
     * This is a boxed Boolean and not final, so any code can change it while the app runs.
     * Assigning null would make any code that unboxes it throw.
     */
    public static Boolean isDebug=false;
    /**
     * The codes start here and rise by exactly one through ZHONGYANG (0x9b). A new code appended
     * after ZHONGYANG would need 0x9c to keep every value unique.
     */
    public static final int SECONDHASWHAT=0x61;
    public static final int ARTICLEMOREWHAT=0x62;
    public static final int SECONDLEVELMOREWHAT=0x63;
    public static final int SECONDLEVELWHAT=0x64;
    public static final int ARTICLEWHAT=0x65;
    public static final int BANNERWHAT=0x66;
    public static final int MEETINGLIST=0x67;
    public static final int ACTIVITYLIST=0x68;
    public static final int CHANNGEPASSWDWHAT=0x69;
    public static final int GETCODEWHAT=0x6a;
    public static final int USERLOGIN=0x6b;
    public static final int USERREGISTER=0x6c;
    public static final int GETGROUP=0x6d;
    public static final int FEEDBACKWHAT=0x6e;
    public static final int MEETINGMORELIST=0x6f;
    public static final int ACTIVITYMORELIST=0x70;
    public static final int USERCHANGE=0x71;
    public static final int USERLOGO=0x72;
    public static final int SIGNIN=0x73;
    public static final int NOTICE=0x74;
    public static final int STATUS=0x75;
    public static final int GETMEMBER=0x76;
    public static final int GETMESSAGE=0x77;
    public static final int SENDTEXT=0x78;
    public static final int SENDIMG=0x79;
    public static final int QUIT=0x7a;
    public static final int APPUPDATEWHAT=0x7b;
    public static final int GETFILE=0x7c;

    /**
     * The same sequence continues without a gap: GETFILE is 0x7c and USERTYPE is 0x7d.
     */
    public static final int USERTYPE=0x7d;
    public static final int PICVIDEOWHAT=0x7e;
    public static final int PICVIDEOMOREWHAT=0x7f;
    public static final int ALBUMWHAT=0x80;
    public static final int NOTLIST=0x81;
    public static final int NOTLISTMORE=0x82;
    public static final int MEETTYPELIST=0x83;
    public static final int APPROVELEAVE=0x84;
    public static final int APPROVELEAVEMORE=0x85;
    public static final int APPROVELEAVEDETAIL=0x86;
    public static final int COMFIRMATTEND=0x87;
    public static final int WAITLAUNCHVOITES=0x88;
    public static final int SENDVOTE=0x89;
    public static final int SENDVOTERESULT=0x8a;
    public static final int MEETDETAIL=0x8b;
    public static final int ENERGY=0x8c;
    public static final int ENERGYMORE=0x8d;
    /**
     * The uppercase 0X prefix means the same as 0x in Java, so this value continues the sequence
     * after ENERGYMORE (0x8d).
     */
    public static final int MEETOPEN=0X8e;
    public static final int MEETOPENMORE=0X8f;
    public static final int ACTOPEN=0X90;
    public static final int ACTOPENMORE=0X91;
    public static final int STUDYMUST=0X92;
    public static final int STUDYREC=0X93;
    public static final int ENERGYZAN=0X94;
    public static final int STUDYHIS=0X95;
    public static final int STUDYFILE=0X96;
    public static final int STUDYTIM=0X97;
    public static final int POSTTIME=0X98;
    public static final int TWOXUE=0X99;
    public static final int TWOZUO=0X9a;
    public static final int ZHONGYANG=0X9b;



    /**
     * This field is neither final nor constant, so it can be reassigned at run time, and readers
     * see whatever value was set last.
     */
    public static String weather_key="YOUR_WEATHER_API_KEY";
}
