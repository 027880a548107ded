package com.prineren.essms.modules.econtent.category

import com.prineren.core.BaseActivity

class EContentCategoryActivity : BaseActivity()
