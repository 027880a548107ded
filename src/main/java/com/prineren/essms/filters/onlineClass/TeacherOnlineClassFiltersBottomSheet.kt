package com.prineren.essms.filters.onlineClass

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prineren.essms.filters.common.FiltersInterface

class TeacherOnlineClassFiltersBottomSheet(
    private val extra: TeacherOnlineClassFiltersExtra,
    private val filtersInterface: FiltersInterface
) : BottomSheetDialogFragment()
