/*
 * Gathers the per-client build settings the app reads: the login domains, the payment method and
 * mode, the partner, the logo shape and a set of feature switches. Switches that depend on the
 * client compare the active key in Clients against one fixed key, so each resolves to a constant
 * for the build. The other switches return fixed values directly.
 */
package com.prineren.essms.common

import com.prineren.essms.modules.login.model.DomainItem
import com.prineren.shared.models.AppLogoType
import com.prineren.shared.models.PartnerItem
import com.prineren.shared.models.PaymentMethod
import com.prineren.shared.models.PaymentMode
import com.prineren.shared.models.SocialItem

object ClientConstants {

    /**
     * Reads through on every access, so each read gets the fresh list that DomainConstants builds.
     * No list is cached here.
     */
    val domains: List<DomainItem>
        get() = DomainConstants.domains

    val paymentMethod: PaymentMethod
        get() = PaymentMethod.None

    // The active client of this build is Clients.hubbleAdarsh
    fun showWelcomeDialog(): Boolean {
        // Two different constant strings are compared here, so this returns false in this build.
        // Making the two keys equal would turn the dialog on.
        return Clients.hubbleAdarsh == Clients.rainbowPublicSchool
    }

    fun isAllowedToPayExamFees(): Boolean {
        // Uses the same key comparison, so it is true only when the active key equals the exam-fee
        // client's key, which it does not here.
        return Clients.hubbleAdarsh == Clients.stAngleRohini
    }

    val paymentMode: PaymentMode
        get() = PaymentMode.Sequential

    fun showEnquiryView(): Boolean {
        // The enquiry view uses the same comparison and stays off for the active key.
        return Clients.hubbleAdarsh == Clients.xestEConnect
    }

    val partner: PartnerItem
        get() = PartnerItem.Essms

    val appLogoType: AppLogoType
        get() = AppLogoType.ROUND

    fun canStudentReplyBackInAcademicContent(): Boolean {
        return true
    }

    fun isCustomWallpaper(): Boolean {
        return false
    }

    fun isMarkRequiredInAcademicContent(): Boolean {
        return true
    }

    fun showBlueBackground(): Boolean {
        return false
    }

    fun showFeeSummary(): Boolean {
        return true
    }

    /**
     * Returns null rather than an empty list, so readers of this nullable property must handle the
     * absent case.
     */
    val socialLinks: List<SocialItem>?
        get() {
            return null
        }

    val paymentServicesInfoUrl: String?
        get() {
            return null
        }

    /**
     * String keys, one per client, which the switches above compare with ==. For strings that
     * compares content, so two keys with identical text would count as the same client.
     */
    object Clients {
        const val kps = "kps"
        const val dpws = "dpws"
        const val bnps = "bnps"
        const val hes = "hes"
        const val dpsAmritsar = "dpsAmritsar"
        const val dpsSiddharthVihar = "dpsSiddharthVihar"
        const val dpsFerozpur = "dpsFerozpur"
        const val dudesAndDolls = "dudesAndDolls"
        const val jaipuria = "jaipuria"
        const val prudence = "prudence"
        const val littleOne = "littleOne"
        const val rawal = "rawal"
        const val stAngleRohini = "stAngleRohini"
        const val stAngleGurugram = "stAngleGurugram"
        const val gdGoenkaRohtak = "gdGoenkaRohtak"
        const val hansrajDilshadGarden = "hansrajDilshadGarden"
        const val hansrajKrishanNagar = "hansrajKrishanNagar"
        const val kiiT = "kiiT"
        const val blsWorldSchool = "blsWorldSchool"
        const val hubbleAdarsh = "hubbleAdarsh"
        const val mantora = "mantora"
        const val rainbowPublicSchool = "rainbowPublicSchool"
        const val stAngelGlobal = "stAngelGlobal"
        const val ramanLalShorawala = "ramanLalShorawala"
        const val surmountGorakhpur = "surmountGorakhpur"
        const val xestEConnect = "xestEConnect"
        const val indianHeritageAgra = "indianHeritageAgra"
        const val gdGoenkaGlobal = "gdGoenkaGlobal"
        const val gdGoenkaAurangabad = "gdGoenkaAurangabad"
        const val bhartiyamInternationalSchool = "bhartiyamInternationalSchool"

        //POC client
        const val pocDev = "dev"
    }


}
