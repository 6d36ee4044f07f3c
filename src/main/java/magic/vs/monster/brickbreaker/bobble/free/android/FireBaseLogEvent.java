/*
 * Sends Firebase Analytics events for the game. Each Log method packs its arguments into a Bundle
 * under fixed parameter keys and logs it under the caller's event name. Init must run before any
 * Log method, because it creates the shared FirebaseAnalytics instance. It also sets a "country"
 * user property taken from getUserCountry.
 */
package magic.vs.monster.brickbreaker.bobble.free.android;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

public class FireBaseLogEvent
{

    /**
     * Kept from Init, where it is used to get the analytics instance and the country.
     */
    private static Context context;
    private static FirebaseAnalytics mFirebaseAnalytics;
    private static final String TAG = "magicvsmonster";

    public static void Init(Context c)
    {
        context = c;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // The country is read once here; the Log methods never refresh it.
        mFirebaseAnalytics.setUserProperty("country", getUserCountry(context));
    }

    /**
     * Key names differ between methods (level_name, adPosition, charName), so reports must use
     * exactly the key each method writes.
     */
    public static void LogPurchaseEvent(String eventName,String levelName, String sku)
    {
        Bundle bundle = new Bundle();
        bundle.putString("level_name", levelName);
        bundle.putString("sku", sku);
        mFirebaseAnalytics.logEvent(eventName,bundle);
    }

    public static void LogEvent(String eventName)
    {
        // A null Bundle logs the event with no custom parameters.
        mFirebaseAnalytics.logEvent(eventName,null);
    }

    public static void LogRewardAdEvent(String eventName, String adPosition)
    {
        Bundle bundle = new Bundle();
        bundle.putString("adPosition", adPosition);
        mFirebaseAnalytics.logEvent(eventName,bundle);
    }

    public static void LogLevelEvent(String eventName, String levelName)
    {
        Bundle bundle = new Bundle();
        bundle.putString("level_name", levelName);
        mFirebaseAnalytics.logEvent(eventName,bundle);
    }

    public static void LogResourceEvent(String eventName, String levelName, String resType, String reason, int amount)
    {
        Bundle bundle = new Bundle();
        bundle.putString("level_name", levelName);
        bundle.putString("resType", resType);
        bundle.putString("reason", reason);
        // Numbers go in with putInt rather than as strings, so they stay numeric in the logged
        // event.
        bundle.putInt("amount", amount);
        mFirebaseAnalytics.logEvent(eventName,bundle);
    }

    public static void LogItemEvent(String eventName, String levelName, String itemName, int itemAmount)
    {
        Bundle bundle = new Bundle();
        bundle.putString("level_name", levelName);
        bundle.putString("item_name", itemName);
        bundle.putInt("itemAmount", itemAmount);
        mFirebaseAnalytics.logEvent(eventName,bundle);
    }

    public static void LogUpgradeEvent(String eventName, String charName,
                                       String upgradeName, int goldCost, int stoneCost)
    {
        Bundle bundle = new Bundle();
        bundle.putString("charName", charName);
        bundle.putString("upgradeName", upgradeName);
        bundle.putInt("goldCost", goldCost);
        bundle.putInt("stoneCost", stoneCost);
        mFirebaseAnalytics.logEvent(eventName,bundle);
    }

    public static void LogGetCharEvent(String eventName,String levelName,String charName,String reason)
    {
        Bundle bundle = new Bundle();
        bundle.putString("level_name", levelName);
        bundle.putString("charName", charName);
        bundle.putString("reason", reason);
        mFirebaseAnalytics.logEvent(eventName,bundle);
    }

    public static void LogUserStatus(String eventName, String levelName,
                                     int gold, int diamond, String ownChar, String signUpDate, String lastSignInDate)
    {
        Bundle bundle = new Bundle();
        bundle.putString("level_name", levelName);
        bundle.putInt("gold", gold);
        bundle.putInt("diamond", diamond);
        // Dates are passed through as the given strings; nothing here formats or parses them.
        bundle.putString("ownChar", ownChar);
        bundle.putString("signUpDate", signUpDate);
        bundle.putString("lastSignInDate", lastSignInDate);
        mFirebaseAnalytics.logEvent(eventName,bundle);
    }

    /**
     * Returns a lower-case two-letter code: the SIM country first, then the network country unless
     * the phone is CDMA, otherwise "--". For example, a SIM code "US" gives "us". A missing SIM
     * code on a non-CDMA phone whose network code is "DE" gives "de".
     */
    public static String getUserCountry(Context context)
    {
        try {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(
                    Context.TELEPHONY_SERVICE);
            final String simCountry = tm.getSimCountryIso();
            // Any length other than two, an empty string included, counts as unavailable.
            if (simCountry != null && simCountry.length() == 2)
            { // SIM country code is available
                return simCountry.toLowerCase(Locale.US);
            }
            else if (tm.getPhoneType()
                    != TelephonyManager.PHONE_TYPE_CDMA) { // not a CDMA phone
                // A CDMA phone skips this lookup and ends up with "--".
                String networkCountry = tm.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2)
                { // network country code is available
                    return networkCountry.toLowerCase(Locale.US);
                }
            }
        }
        catch (Exception e) {}
        // Reached when neither code is usable or any exception is thrown, such as when the
        // TelephonyManager is null.
        return "--";
    }
}
