package com.prineren.essms.modules.diary.detail

import com.prineren.core.BaseActivity

class DiaryDetailActivity : BaseActivity()
