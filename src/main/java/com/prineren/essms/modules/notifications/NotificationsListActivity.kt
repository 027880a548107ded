/*
 * Shows the user's notifications as a plain text list and opens a target screen when one is
 * tapped. On create, the activity wires the RecyclerView and posts getNotifications; the response
 * array feeds the adapter, and errors go to displayError. The adapter maps view type 82 to a
 * holder that renders each item in a padded TextView and sends taps back to the activity's lambda,
 * which builds the intent through Navigator.
 */
package com.prineren.essms.modules.notifications

import android.os.Bundle
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prineren.core.BaseActivity
import com.prineren.core.BaseAdapter
import com.prineren.core.BaseParams
import com.prineren.core.BaseViewHolder
import com.prineren.core.RecyclerViewListItem
import com.prineren.essms.R
import com.prineren.essms.modules.notifications.model.NotificationItem
import com.prineren.essms.navigation.Navigator
import com.prineren.remote.ApiClient
import com.prineren.remote.ApiResponseCallBack
import com.prineren.shared.error.StandardizedError
import com.prineren.shared.utils.displayError

class NotificationsListActivity : BaseActivity() {

    /**
     * A tap on an item with no clickAction does nothing; a null params is passed to Navigator as
     * an empty string.
     */
    private val adapter = NotificationsListAdapter { item ->
        item.clickAction?.let { startActivity(Navigator.getIntent(this, it, item.params.orEmpty())) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notifications_list)
        findViewById<RecyclerView>(R.id.notifications_list_rv).let { it.layoutManager = LinearLayoutManager(this); it.adapter = adapter }
        ApiClient.post("getNotifications", BaseParams(), Array<NotificationItem>::class.java, object : ApiResponseCallBack<Array<NotificationItem>> {
            // A null response body is shown as an empty list.
            override fun onSuccess(response: Array<NotificationItem>?) = adapter.updateData(response.orEmpty().toList())

            override fun onError(standardizedError: StandardizedError) = displayError(this@NotificationsListActivity, standardizedError)
        })
    }
}

class NotificationsListAdapter(private val onClick: (NotificationItem) -> Unit) : BaseAdapter() {

    init {
        initDelegates()
    }

    override fun initDelegates() {
        // Key 82 has to match NotificationItem.getViewType for notification rows to get this
        // holder.
        delegates[82] = { parent -> NotificationViewHolder(parent, onClick) }
    }
}

class NotificationViewHolder(parent: ViewGroup, private val onClick: (NotificationItem) -> Unit) :
    BaseViewHolder(TextView(parent.context).apply { setPadding(40, 30, 40, 30) }) {
    override fun bindView(item: RecyclerViewListItem) {
        // Only NotificationItem rows are expected here; a null title or detail appears as the text
        // null in the template below.
        val notification = item as NotificationItem
        (itemView as TextView).text = "${notification.title}\n${notification.detail}"
        itemView.setOnClickListener { onClick(notification) }
    }
}
