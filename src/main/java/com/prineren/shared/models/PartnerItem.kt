/*
 * Partner choices; Essms is the only constant declared.
 */
package com.prineren.shared.models

enum class PartnerItem {
    Essms
}
