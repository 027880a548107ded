package com.prineren.essms.modules.notifications

import android.os.Bundle
import com.prineren.core.BaseActivity
import com.prineren.essms.R

class NotificationsListActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is set after BaseActivity's onCreate has run.
        setContentView(R.layout.activity_notifications_list)
    }
}
