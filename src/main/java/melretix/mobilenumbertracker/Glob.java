/*
 * Holds app-wide settings as public static fields: service and store addresses, a numeric app
 * identifier, a display name and a shared boolean flag. None is final, so any class can reassign
 * them at run time.
 */
package melretix.mobilenumbertracker;

public class Glob {

    public static boolean blnTemp = false;

    public static String GSM_link="http://service-host.example/service/storeGCM/sample_studio";
    public static String app_link="https://play.google.com/store/apps/details?id=melretix.mobilenumbertracker";
    public static String acc_link=" https://play.google.com/store/apps/developer?id=Sample+Studio";
    public static String privacy_link="http://privacy-policy.example/";
    // the number lookup service that JasonApiActivity asks (stubs/lookup runs it on this machine)
    public static String lookup_link="http://localhost:8080/lookup";
    public static int appID=764;
    public static String app_name = "Mobile Number Tracker";


}
