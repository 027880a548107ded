package com.prineren.essms.modules.onlineClasses.teacher.upload

import com.prineren.core.BaseActivity

class UploadOnlineClassActivity : BaseActivity()
