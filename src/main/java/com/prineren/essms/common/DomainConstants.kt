/*
 * Holds the login branch choices for each client as lists of two-string DomainItem entries, and
 * exposes the active build's list through domains. Every private builder creates a new list on
 * each call. The domains getter calls its builder on every read, so each reader receives a fresh
 * list. Every multi-entry list starts with a selection prompt followed by the branches, and
 * single-campus clients get a one-item list with no prompt.
 */
package com.prineren.essms.common

import com.prineren.essms.modules.login.model.DomainItem

object DomainConstants {

    /**
     * ClientConstants.domains reads through to this getter, so changing the one builder called
     * here changes the list the app offers at login.
     */
    val domains: List<DomainItem>
        get() {
            return getHubbleAdarshDomains()
        }

    private fun getGdGoenkaAurangabadDomains(): List<DomainItem> {
        return listOf(DomainItem("", "GDGPS"))
    }

    private fun getBhartiyamInternationSchoolDomains(): List<DomainItem> {
        return listOf(DomainItem("", "BIS"))
    }

    private fun getDudesAndDollsDomains(): List<DomainItem> {
        return listOf(DomainItem("Tiny Steps", "DDTCS01"))
    }

    /**
     * The codes are not consecutive, since after SOC006 the list jumps to SOC008. The entries
     * therefore cannot be generated from an index and must be listed one by one.
     */
    private fun getPrudenceDomains(): List<DomainItem> {
        return listOf(
            DomainItem("Select Branch", ""),
            DomainItem("Maple Academy, Campus A", "SOC001"),
            DomainItem("Maple Academy, Campus B", "SOC002"),
            DomainItem("Maple Academy, Campus C", "SOC003"),
            DomainItem("Maple Juniors, Campus D", "SOC004"),
            DomainItem("Maple Juniors, Campus E", "SOC005"),
            DomainItem("Maple Academy, Campus F", "SOC006"),
            DomainItem("Maple Nursery, Campus H", "SOC008")
        )
    }

    /**
     * Two campuses plus the prompt give three entries, with the prompt at index 0 and the campuses
     * at 1 and 2.
     */
    private fun getLittleOneDomains(): List<DomainItem> {
        return listOf(
            DomainItem("Select Branch", ""),
            DomainItem("BRIGHT START ACADEMY, Campus A", "LOKK"),
            DomainItem("BRIGHT START ACADEMY, Campus B", "LOVG")
        )
    }

    /**
     * Some codes repeat the label text exactly while others are short uppercase codes. Any
     * matching on them has to use the exact text written here, including its case.
     */
    private fun getJaipuriaDomains(): List<DomainItem> {
        return mutableListOf(
            DomainItem("Select Branch", ""),
            DomainItem("Vasundhara", "vasundhara"),
            DomainItem("Kanpur", "Kanpur"),
            DomainItem("Lucknow", "Lucknow"),
            DomainItem("Nanpara", "SAJSN"),
            DomainItem("Raebareli", "SAJSRB"),
            DomainItem("Satna", "SAJSST"),
            DomainItem("Naini", "SAJSNN")
        )
    }

    private fun getRawalDomains(): List<DomainItem> {
        return mutableListOf(
            DomainItem("Select Branch", ""),
            DomainItem("CEDAR LEARNING CENTRE", "RBSK"),
            DomainItem("CEDAR GLOBAL ACADEMY", "RIS"),
            DomainItem("CEDAR COMMUNITY ACADEMY", "RPS"),
            DomainItem("CEDAR HERITAGE ACADEMY", "RCS")
        )
    }

    /**
     * As with the other single-campus builders, there is no prompt, so the only item is already
     * the selection.
     */
    private fun getStAngleRohiniDomains(): List<DomainItem> {
        return mutableListOf(DomainItem("Oakwood Academy, Campus A", "STAR"))
    }

    private fun getStAngleGurugramDomains(): List<DomainItem> {
        return mutableListOf(DomainItem("Oakwood Academy, Campus B", "STAG"))
    }

    private fun getBnpsDomains(): List<DomainItem> {
        return mutableListOf(DomainItem("Pine Academy", "bnps"))
    }

    private fun getHesDomains(): List<DomainItem> {
        return mutableListOf(DomainItem("Elm Academy", "hes"))
    }

    private fun getIndianHeritageAgraDomains(): List<DomainItem> {
        return mutableListOf(DomainItem("Birch Academy", "tihs"))
    }

    private fun getSurmountGorakhpurDomains(): List<DomainItem> {
        return mutableListOf(DomainItem("Summit Ridge Academy", "SMIS"))
    }

    /**
     * This is the largest list: a prompt followed by eight campuses lettered A to H, nine entries
     * in all. The prompt sits at index 0 and the campuses at 1 to 8.
     */
    private fun getXestEConnectDomains(): List<DomainItem> {
        return mutableListOf(
            DomainItem("Select Branch", ""),
            DomainItem("Willow Academy, Campus A", "STXSUL"),
            DomainItem("Willow Academy, Campus B", "STXSIT"),
            DomainItem("Willow Academy, Campus C", "STXGZR"),
            DomainItem("Willow Academy, Campus D", "STXLALB"),
            DomainItem("Willow Academy, Campus E", "STXHAZ"),
            DomainItem("Willow Academy, Campus F", "XESTG"),
            DomainItem("Willow Academy, Campus G", "XESTS"),
            DomainItem("Willow Academy, Campus H", "XESTJ")
        )
    }

    /**
     * This is the builder that domains calls. It returns one entry, so there is no prompt to pass
     * over.
     */
    private fun getHubbleAdarshDomains(): List<DomainItem> {
        return mutableListOf(DomainItem("Aspen Academy", "adarsh"))
    }

    /**
     * It opens with a wing prompt instead of a branch prompt. The second code is in host-name
     * form, which shows that the code field is free text rather than a fixed format.
     */
    private fun getGDGoenkaRohtakDomains(): List<DomainItem> {
        return mutableListOf(
            DomainItem("Select Wing", ""),
            DomainItem("Spruce Primary Section", "gdgisj"),
            DomainItem("Spruce Upper Section", "gdgoenkarohtak.com")
        )
    }

    private fun getHansrajDilshadGardenDomains(): List<DomainItem> {
        return mutableListOf(DomainItem("Hazel Academy", "hrssss"))
    }

    /**
     * The code here is also a host-name style string rather than a short code.
     */
    private fun getKpsDomains(): List<DomainItem> {
        return mutableListOf(DomainItem("Laurel Academy", "www.khaitanpublicschool.com"))
    }

    private fun getDpwsDomains(): List<DomainItem> {
        return mutableListOf(DomainItem("Poplar Academy", "dpws"))
    }

    private fun getHansrajKrishanNagarDomains(): List<DomainItem> {
        return mutableListOf(DomainItem("Holly Academy", "www.hansrajkn.com"))
    }

    private fun getDpsFerozpurDomains(): List<DomainItem> {
        return mutableListOf(DomainItem("Alder Academy", "DPSFZR"))
    }

    private fun getStAngelGlobalDomains(): List<DomainItem> {
        return mutableListOf(DomainItem("Oakwood Global", "STAGBS"))
    }

    private fun getKiiTDomains(): List<DomainItem> {
        return mutableListOf(DomainItem("Juniper Academy", "KIITIS"))
    }

    private fun getRamanLalShorawalaDomains(): List<DomainItem> {
        return mutableListOf(DomainItem("Hawthorn Academy", "RSPSMTR"))
    }

    private fun getDpsAmritsarDomains(): List<DomainItem> {
        return mutableListOf(DomainItem("Rowan Academy", "DPSASR"))
    }

    private fun getRainbowPublicSchoolDomains(): List<DomainItem> {
        return mutableListOf(DomainItem("Sycamore Academy", "RPSR"))
    }

    private fun getDpsSiddhartViharDomains(): List<DomainItem> {
        return mutableListOf(DomainItem("Chestnut Academy", "DPSSV"))
    }

    private fun getBlsWorldSchoolDomains(): List<DomainItem> {
        return mutableListOf(DomainItem("Linden Academy", "BLS"))
    }

    private fun getGDGoenkaGlobalDomains(): List<DomainItem> {
        return mutableListOf(DomainItem("Spruce Global Academy", "GDGISN"))
    }

    /**
     * Like the other single-campus builders, this returns a one-item list created anew on each
     * call.
     */
    private fun getMantoraDomains(): List<DomainItem> {
        return mutableListOf(DomainItem("Magnolia Academy", "MPS"))
    }
}
