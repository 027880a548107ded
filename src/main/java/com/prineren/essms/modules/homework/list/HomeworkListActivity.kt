package com.prineren.essms.modules.homework.list

import com.prineren.core.BaseActivity

class HomeworkListActivity : BaseActivity()
