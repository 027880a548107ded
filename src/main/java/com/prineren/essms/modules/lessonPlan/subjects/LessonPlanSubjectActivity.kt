package com.prineren.essms.modules.lessonPlan.subjects

import com.prineren.core.BaseActivity

class LessonPlanSubjectActivity : BaseActivity()
