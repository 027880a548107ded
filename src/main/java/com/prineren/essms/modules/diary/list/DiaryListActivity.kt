package com.prineren.essms.modules.diary.list

import com.prineren.core.BaseActivity

class DiaryListActivity : BaseActivity()
