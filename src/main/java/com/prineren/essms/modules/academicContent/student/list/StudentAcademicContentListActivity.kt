package com.prineren.essms.modules.academicContent.student.list

import com.prineren.core.BaseActivity

class StudentAcademicContentListActivity : BaseActivity()
