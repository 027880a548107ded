package com.prineren.essms.binder.models

import com.google.gson.annotations.SerializedName

/**
 * One binder list as the server sends it: {"Table":[{"ID":1,"Name":"..."}]}.
 */
data class BinderListApiModel(
    @SerializedName("Table") val table: List<BinderItem>?
)
