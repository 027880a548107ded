/*
 * Holds the settings for a web view screen as a Parcelable under extraKey: a URL, a toolbar title,
 * a download flag, an optional resource type and name, and an optional callback. writeToParcel and
 * createFromParcel move these six fields in one fixed order.
 */
package com.prineren.essms.navigation

import android.os.Parcel
import android.os.Parcelable

data class WebViewExtra(
    val url: String,
    val toolbarTitle: String,
    var isDownloadable: Boolean = true,
    val resourceType: String? = null,
    val name: String? = null,
    val callBack: ((uri: String) -> Unit)? = null
) : Parcelable {
    companion object {
        const val extraKey = "web_view_extras"

        @JvmField
        val CREATOR: Parcelable.Creator<WebViewExtra> = object : Parcelable.Creator<WebViewExtra> {
            override fun createFromParcel(source: Parcel): WebViewExtra {
                return WebViewExtra(
                    url = source.readString()!!,
                    toolbarTitle = source.readString()!!,
                    isDownloadable = source.readInt() != 0,
                    resourceType = source.readString(),
                    name = source.readString(),
                    callBack = source.readValue(Function1::class.java.classLoader) as ((uri: String) -> Unit)?
                )
            }

            override fun newArray(size: Int): Array<WebViewExtra?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(url)
            writeString(toolbarTitle)
            // The Boolean is stored as 1 or 0 and read back as readInt() != 0. Any nonzero int
            // therefore becomes true.
            writeInt(if (isDownloadable) 1 else 0)
            writeString(resourceType)
            writeString(name)
            writeValue(callBack)
        }
    }
}
