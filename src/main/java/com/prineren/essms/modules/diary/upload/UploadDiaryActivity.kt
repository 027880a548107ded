package com.prineren.essms.modules.diary.upload

import com.prineren.core.BaseActivity

class UploadDiaryActivity : BaseActivity()
