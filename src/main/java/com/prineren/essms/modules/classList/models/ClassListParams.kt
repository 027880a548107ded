package com.prineren.essms.modules.classList.models

import com.prineren.core.BaseParams

/**
 * The teacher's classes; the session fields are all the server needs.
 */
class ClassListParams : BaseParams()
