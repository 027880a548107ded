/*
 * Request parameters for the class list, adding nothing to BaseParams.
 */
package com.prineren.essms.modules.classList.models

import com.prineren.core.BaseParams

class ClassListParams : BaseParams()
