/*
 * Shared app-wide constants: string keys, the version name, distinct request codes 10086 to 10091,
 * plus the mutable session fields user and TOKEN.
 */
package com.jf.lightcontrol.config;

import com.jf.lightcontrol.bean.UserBean;

public class AppConfig {

    public static final String LOGINPHONE = "LOGINPHONE";
    public static final String LOGINACCOUNT = "LOGINACCOUNT";
    public static final String FIRSTTIME = "first_time";

    public static final String VERSION = "1.1.0";

    /**
     * Static and mutable, so shared across the whole process; user is null and TOKEN empty until
     * assigned.
     */
    public static UserBean user;

    public static String TOKEN = "";

    public static final String LOGOURL = "logo_url";
    public static final String PARAM_KEY = "YOUR_PARAM_KEY";

    public static final int AHREQUESTCODE = 10086;
    public static final int DATAREQUESTCODE = 10087;

    public static final int Camea_OK = 10088;
    public static final int Pic_OK = 10089;
    public static final int CHOOSEQUESTCODE = 10090;
    public static final int MODIFYTEL = 10091;

    public static final String companyCode = "companyCode";

    public static final String PushRid = "PushRid";
}
