package com.prineren.essms.modules.mis.onlineClass.studentData

import com.prineren.core.BaseActivity

class MisOnlineClassStudentDataActivity : BaseActivity()
