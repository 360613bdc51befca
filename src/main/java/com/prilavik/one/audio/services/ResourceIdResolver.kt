/*
 * Resolves Android resource IDs that a brand may override. Each public getter builds a field name
 * from the brand prefix and a fixed suffix, looks that name up by reflection in a generated R
 * class of the app module, and returns a default ID when the lookup throws. The brand prefix is
 * derived from the program name held in SecurityTokenStore, so every call reflects whatever
 * program is stored at that moment. When no prefix matches, the Kotlin string template renders
 * null as "null", so the name looked up becomes, for example, "null_app_name".
 */
package com.prilavik.one.audio.services

import com.briribex.one.profile.models.R
import com.prilavik.one.auth.dataaccess.SecurityTokenStore
import java.util.Locale

/**
 * Stateless singleton. Nothing is cached, so every getter repeats both the brand mapping and the
 * reflective lookup on each call.
 */
object ResourceIdResolver {
    /**
     * Reads a static int field with exactly the given name from the supplied class, which is how
     * generated R classes expose resource IDs. Any failure, such as a missing field or denied
     * access, is rethrown as a RuntimeException naming the field and class, with the original
     * exception kept as its cause. The getters rely on this throw to choose their fallback.
     */
    private fun findResourceId(name: String, resourceClass: Class<*>): Int {
        try {
            val declaredField = resourceClass.getDeclaredField(name)
            // The object passed to getInt is only used for instance fields; for the static fields
            // of an R class it is ignored.
            return declaredField.getInt(declaredField)
        } catch (e: Exception) {
            throw RuntimeException("No resource ID found for: $name / $resourceClass", e)
        }
    }

    /**
     * Try to get the brand-specific app name resource from the app module,
     * if no brand-specific resource is found the default one is used
     */
    fun getAppNameResId(): Int {
        // With a prefix of "allianz" this looks up allianz_app_name in the app module's string
        // class. The catch below covers any exception from the lookup or the prefix mapping, so
        // the getter returns an ID instead of throwing.
        return try {
            findResourceId(
                "${getBrandPrefix()}_app_name",
                com.prilavik.one.R.string::class.java
            )
        } catch (e: Exception) {
            // The default comes from the R class of the profile models module, not from the app
            // module searched above.
            R.string.app_name
        }
    }

    /**
     * Try to get the brand-specific customer domain resource from the app module,
     * if no brand-specific resource is found the default one is used
     */
    fun getCustomerDomainResId(): Int {
        return try {
            // Same pattern as the app name, with the suffix _customer_domain.
            findResourceId(
                "${getBrandPrefix()}_customer_domain",
                com.prilavik.one.R.string::class.java
            )
        } catch (e: Exception) {
            // The default customer domain is also what an unmatched or missing brand prefix ends
            // up with.
            R.string.customer_domain
        }
    }
    
    /**
     * Try to get the brand-specific IdP name resource from the app module,
     * if no brand-specific resource is found the default one is used
     */
    fun getIdentityProviderCorpValueResId(): Int {
        return try {
            // Same pattern again, with the suffix _identity_provider_corp_value.
            findResourceId(
                    "${getBrandPrefix()}_identity_provider_corp_value",
                    com.prilavik.one.R.string::class.java
            )
        } catch (e: Exception) {
            // Default identity provider value from the profile models module.
            R.string.identity_provider_corp_value
        }
    }

    /**
     * Maps the current program's name to the resource prefix of its brand,
     * or null if the program has no brand-specific resources
     */
    fun getBrandPrefix(): String? {
        // Matching is exact on the whole lower-cased name, and Locale.US keeps the result
        // independent of the device locale. Many names are listed twice, once with spaces and once
        // with spaces percent-encoded as %20, and both forms map to the same prefix:
        // "Harland%20Clarke" lowers to "harland%20clarke" and yields "harlandclarke". There is no
        // partial matching, so "galeria" gives "gal" while "galeria kaufhof" gives "galeria". A
        // missing program, a missing name or an unlisted name all reach else and return null.
        return when (SecurityTokenStore.programDetails?.name
                ?.toLowerCase(Locale.US)) {
            "allianz life" -> "allianz"
            "harland clarke" -> "harlandclarke"
            "harland%20clarke" -> "harlandclarke"
            "hsbc%20india" -> "hsbcindia"
            "mr. cooper group" -> "mrcoopergroup"
            "starkco" -> "starkco"
            "healthsouth" -> "healthsouth"
            "cryolife" -> "cryolife"
            "shs - stahl-holding-saar gmbh&co.kgaa" -> "shs"
            "minimax%20viking%20gmbh" -> "minimax"
            "hrs%20group" -> "hrs"
            "kreiskliniken%20reutlingen%20gmbh" -> "kreisklinikenreutlingen"
            "sanderson farms" -> "sanderson"
            "enterprise%20holdings" -> "ehi"
            "kreiskliniken reutlingen gmbh" -> "kreisklinikenreutlingen"
            "tmd friction" -> "tmdfriction"
            "tmd%20friction" -> "tmdfriction"
            "thyssenkrupp elevator ag" -> "thyssenkrupp"
            "ochsner%20health" -> "ohs"
            "university of texas" -> "universityoftexas"
            "barmer" -> "barmer"
            "fortune%20brands" -> "fortunebrands"
            "engage" -> "engage"
            "weyerhaeuser" -> "weyerhaeuser"
            "wabash national" -> "wabash"
            "prgx usa" -> "prgx"
            "prohealth%20care%20of%20wisconsin" -> "phci"
            "wabash%20national" -> "wabash"
            "siemens gamesa renewable energy" -> "sgre"
            "continental" -> "continental"
            "prgx%20usa" -> "prgx"
            "change healthcare" -> "changehealthcare"
            "ohb se" -> "ohb"
            "klinikum esslingen" -> "klinikumesslingen"
            "nielsen connect" -> "nielsenconnect"
            "thyssenkrupp%20ag" -> "thyssenkrupp"
            "thyssenkrupp%20elevator%20ag" -> "thyssenkrupp"
            "decepticons" -> "attack"
            "minimax viking gmbh" -> "minimax"
            "te%20connectivity" -> "te"
            "kone%20inc." -> "kone"
            "galeria kaufhof" -> "galeria"
            "christiana care health system" -> "christianacare"
            "christiana%20care%20health%20system" -> "christianacare"
            "fitx deutschland gmbh" -> "fitx"
            "northern%20light%20health" -> "northernlighthealth"
            "oberschwabenklinik" -> "oberschwabenklinik"
            "fortune brands" -> "fortunebrands"
            "kestenholz holding ag" -> "kestenholz"
            "continental ag" -> "continental"
            "covenant%20health" -> "covenant"
            "galeria" -> "gal"
            "siemens%20gamesa%20renewable%20energy" -> "sgre"
            "lancaster%20general%20health" -> "lancaster"
            "lancaster general health" -> "lancaster"
            "nielsen media" -> "nielsenmedia"
            "hal" -> "hal"
            "prohealth care of wisconsin" -> "phci"
            "columbia%20distributing" -> "columbia"
            "waldkliniken%20eisenberg" -> "waldklinikeneisenberg"
            "enterprise holdings" -> "ehi"
            "dr. august oetker nahrungsmittel kg" -> "oetker"
            "nielsen%20connect" -> "nielsenconnect"
            "ziehl%20abegg" -> "ziehlabegg"
            "pfeifer-langen" -> "pfeiferlangen"
            "te connectivity" -> "te"
            "novant health" -> "novant"
            "agaplesion%20gag" -> "agaplesion"
            "waldkliniken eisenberg" -> "waldklinikeneisenberg"
            "university%20of%20texas" -> "universityoftexas"
            "sartorius ag" -> "sartorius"
            "groz-beckert" -> "grozbeckert"
            "shs%20-%20stahl-holding-saar%20gmbh%26co.kgaa" -> "shs"
            "cps%20energy" -> "cpsenergy"
            "ohb%20se" -> "ohb"
            "sunbelt%20rentals" -> "sunbeltrentals"
            "dr.%20august%20oetker%20nahrungsmittel%20kg" -> "oetker"
            "fitx%20deutschland%20gmbh" -> "fitx"
            "ochsner health" -> "ohs"
            "sartorius%20ag" -> "sartorius"
            "change%20healthcare" -> "changehealthcare"
            "sunbelt rentals" -> "sunbeltrentals"
            "galeria%20kaufhof" -> "galeria"
            "nielsen%20media" -> "nielsenmedia"
            "sanderson%20farms" -> "sanderson"
            "agaplesion gag" -> "agaplesion"
            "kestenholz%20holding%20ag" -> "kestenholz"
            "allianz%20life" -> "allianz"
            "syneos%20health" -> "syneoshealth"
            "covenant health" -> "covenant"
            "hsbc india" -> "hsbcindia"
            "cps energy" -> "cpsenergy"
            "autobots" -> "rollout"
            "otto group" -> "otto"
            "sba%20communications" -> "sba"
            "apple%20-%20app%20store%20%28do%20not%20delete%29" -> "appstorereview"
            "northern light health" -> "northernlighthealth"
            "regionale%20kliniken%20holding%20rkh%20gmbh" -> "rkhintern"
            "klinikum%20esslingen" -> "klinikumesslingen"
            "ziehl abegg" -> "ziehlabegg"
            "regionale kliniken holding rkh gmbh" -> "rkhintern"
            "sba communications" -> "sba"
            "syneos health" -> "syneoshealth"
            "thyssenkrupp ag" -> "thyssenkrupp"
            "novant%20health" -> "novant"
            "kone inc." -> "kone"
            "mr.%20cooper%20group" -> "mrcoopergroup"
            "apple - app store (do not delete)" -> "appstorereview"
            "otto%20group" -> "otto"
            "columbia distributing" -> "columbia"
            "hrs group" -> "hrs"
            else -> null
        }
    }

    /**
     * Try to get the brand-specific notification icon resource,
     * if no brand-specific resource is found the default one is used
     */
    fun getNotificationIconResId(): Int {
        return try {
            // Looks in the drawable class rather than the string class, for example
            // allianz_ic_prilavik_notification.
            findResourceId(
                "${getBrandPrefix()}_ic_prilavik_notification",
                com.prilavik.one.R.drawable::class.java
            )
        } catch (e: Exception) {
            // The fallback is a literal integer ID returned as is, not a reference to an R field.
            2131231223
        }
    }

    /**
     * Try to get the brand-specific launcher icon resource,
     * if no brand-specific resource is found the default one is used
     */
    fun getLauncherIconResId(): Int {
        return try {
            // Launcher icons are looked up in the mipmap class, for example allianz_ic_launcher.
            findResourceId(
                "${getBrandPrefix()}_ic_launcher",
                com.prilavik.one.R.mipmap::class.java
            )
        } catch (e: Exception) {
            // The fallback is a literal integer ID, returned whenever the mipmap lookup throws.
            2131689510
        }
    }
    
    /**
     * Resolves the brand-specific push brand string with the suffix _push_brand, in the same way
     * as the getters above.
     */
    fun getPushBrandResId(): Int {
        return try {
            findResourceId(
                    "${getBrandPrefix()}_push_brand",
                    com.prilavik.one.R.string::class.java
            )
        } catch (e: Exception) {
            // Default push brand from the profile models module.
            R.string.push_brand
        }
    }
}
