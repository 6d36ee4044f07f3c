/*
 * Sends Firebase Analytics events and a country user property for the game through static methods.
 * Init must run first: it keeps the context, obtains the FirebaseAnalytics instance that every
 * logging method shares, and sets the "country" user property once from getUserCountry. Each Log
 * method copies its arguments into a Bundle under fixed keys and logs it under the event name the
 * caller supplies. If a Log method is called before Init, it dereferences a null instance.
 */
package com.unity3d.player;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;

public class FireBaseLogEvent {

    /**
     * Set only by Init, and read by every Log method, so Init must have run before any event is
     * logged.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;

    private static final String TAG = "magicvsmonster";
    
    /**
     * Stored by Init and read only there, when the country is looked up.
     */
    private static Context context = null;

    public static void Init(Context thisContext) {
        context = thisContext;
        
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(thisContext);
        
         // The country is resolved only while Init runs, so a SIM swap later in the session is not
         // picked up unless Init runs again.
         mFirebaseAnalytics.setUserProperty("country",
        getUserCountry(FireBaseLogEvent.context));
    }

    public static void LogPurchaseEvent(String event_name, String level_name, String product_id) {
       Bundle bundle = new Bundle();
       bundle.putString("level_name", level_name);
       bundle.putString("sku",product_id);
       mFirebaseAnalytics.logEvent(event_name, bundle);

    }

    public static void LogEvent(String event_name) {
        // Passes a null bundle, so the event carries no custom parameters.
        mFirebaseAnalytics.logEvent(event_name, null);
    }

    public static void LogRewardAdEvent(String event_name, String adPosition) {
       Bundle bundle = new Bundle();
       bundle.putString("adPosition", adPosition);
       mFirebaseAnalytics.logEvent(event_name, bundle);

    }


    public static void LogLevelEvent(String event_name, String level_name) {
        Bundle bundle = new Bundle();
        bundle.putString("level_name", level_name);
        mFirebaseAnalytics.logEvent(event_name, bundle);

    }

    /**
     * amount is stored as an int under "amount", while the level name, resource type and reason
     * are strings.
     */
    public static void LogResourceEvent(String event_name, String level_name, String resType, String reason, int amount) {
        Bundle bundle = new Bundle();
        bundle.putString("level_name", level_name);
        bundle.putString("resType", resType);
        bundle.putString("reason", reason);
        bundle.putInt("amount", amount);
        mFirebaseAnalytics.logEvent(event_name, bundle);

    }

    public static void LogItemEvent(String event_name, String level_name, String item_name, int amount) {
        Bundle bundle = new Bundle();
        bundle.putString("level_name", level_name);
        bundle.putString("item_name", item_name);
        // This key is "itemAmount", not the "amount" that LogResourceEvent uses, so reports must
        // query the two counts under different keys.
        bundle.putInt("itemAmount", amount);
        mFirebaseAnalytics.logEvent(event_name, bundle);

    }

    /**
     * Unlike most events here, this one has no "level_name" parameter and is keyed by character
     * and upgrade instead.
     */
    public static void LogUpgradeEvent(String event_name, String charName,
                                       String upgradeName, int goldCost, int stoneCost) {
        Bundle bundle = new Bundle();
        bundle.putString("charName", charName);
        bundle.putString("upgradeName", upgradeName);
        bundle.putInt("goldCost", goldCost);
        bundle.putInt("stoneCost", stoneCost);
        mFirebaseAnalytics.logEvent(event_name, bundle);

    }

    public static void LogGetCharEvent(String event_name, String level_name, String charName, String reason) {
        Bundle bundle = new Bundle();
        bundle.putString("level_name", level_name);
        bundle.putString("charName", charName);
        bundle.putString("reason", reason);
        mFirebaseAnalytics.logEvent(event_name, bundle);

    }

    public static void LogUserStatus(String event_name, String level_name, int gold, int diamond, String join_char_id_str, String signUpDate, String lastSignInDate) {
        Bundle bundle = new Bundle();
        bundle.putString("level_name", level_name);
        bundle.putInt("gold", gold);
        bundle.putInt("diamond", diamond);
        // The caller's join_char_id_str is stored under "ownChar", and both date strings are
        // logged as given, without parsing.
        bundle.putString("ownChar", join_char_id_str);
        bundle.putString("signUpDate",signUpDate);
        bundle.putString("lastSignInDate",lastSignInDate);
        mFirebaseAnalytics.logEvent(event_name, bundle);

    }
    
    /**
     * The SIM country code is preferred and the network country is the fallback. Anything else
     * yields "--". For example, a SIM reporting "US" returns "us". A CDMA phone whose SIM reports
     * "" returns "--".
     */
    public static String getUserCountry(Context context) {
        
        try {
            
            final TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            final String simCountry = tm.getSimCountryIso();
            
            // The length check rejects null, empty or malformed codes, and Locale.US keeps the
            // lowercasing independent of the device language.
            if (simCountry != null && simCountry.length() == 2) { 
                return simCountry.toLowerCase(Locale.US);
            }
            
            // On CDMA phones the network country is never consulted, so without a valid SIM code
            // they fall through to "--".
            if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) { 
                String networkCountry = tm.getNetworkCountryIso();
                
                if (networkCountry != null && networkCountry.length() == 2) { 
                    return networkCountry.toLowerCase(Locale.US);
                }
            }
        }
        catch (Exception e) {
            
        }
        
        // Reached when no two-letter code was found, or when any exception in the lookup was
        // swallowed by the empty catch.
        return "--";
    }
}
