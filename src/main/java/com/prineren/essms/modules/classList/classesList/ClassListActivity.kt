package com.prineren.essms.modules.classList.classesList

import com.prineren.core.BaseActivity

class ClassListActivity : BaseActivity()
