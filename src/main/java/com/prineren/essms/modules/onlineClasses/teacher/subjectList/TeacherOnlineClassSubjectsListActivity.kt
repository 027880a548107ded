package com.prineren.essms.modules.onlineClasses.teacher.subjectList

import com.prineren.core.BaseActivity

class TeacherOnlineClassSubjectsListActivity : BaseActivity()
