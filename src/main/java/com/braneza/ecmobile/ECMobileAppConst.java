/*
 * Holds server base URLs as constants; the derived ones end in "?" so callers can append query
 * parameters directly.
 */
package com.braneza.ecmobile;

public class ECMobileAppConst {

   public static final String SERVER_PRODUCTION_WAPTOUCH_INDEX = "http://www.store.example/?";

    public static final String SERVER_DEVELOPMENT_INDEX = "http://www.store.example/wapapp/";
    public static final String SERVER_PRODUCTION_INDEX = "http://www.store.example/wapapp/";

    public static final String SERVER_DEVELOPMENT = SERVER_DEVELOPMENT_INDEX
            + "?";

    public static final String SERVER_PRODUCTION = SERVER_PRODUCTION_INDEX
            + "?";
    public static final String SERVER_PRODUCTION_DEVELOPMENT_INDEX = SERVER_PRODUCTION_INDEX
            + "waptouch/?";

}
