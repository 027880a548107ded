package com.prineren.essms.modules.login.model

/** A branch in the login picker: the name shown, then the code the branch is known by. */
data class DomainItem(val name: String, val code: String)
