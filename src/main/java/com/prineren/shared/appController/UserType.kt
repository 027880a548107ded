package com.prineren.shared.appController

/** The name is what the server sends and is sent back as the userType param. */
enum class UserType {
    Teacher,
    Parents
}
