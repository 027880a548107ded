package com.prineren.shared.models

/** Only named as the element type of ClientConstants.socialLinks. */
class SocialItem
