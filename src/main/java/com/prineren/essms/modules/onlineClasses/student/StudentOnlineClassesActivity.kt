package com.prineren.essms.modules.onlineClasses.student

import com.prineren.core.BaseActivity

class StudentOnlineClassesActivity : BaseActivity()
