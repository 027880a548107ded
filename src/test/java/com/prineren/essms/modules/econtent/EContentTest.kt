package com.prineren.essms.modules.econtent

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.prineren.essms.R
import com.prineren.essms.awaitState
import com.prineren.essms.idleUntil
import com.prineren.essms.modules.econtent.category.EContentCategoryActivity
import com.prineren.essms.modules.econtent.detail.EContentDetailActivity
import com.prineren.essms.modules.econtent.list.EContentListActivity
import com.prineren.essms.modules.econtent.model.EContentDetailItem
import com.prineren.essms.modules.econtent.model.EContentGridItem
import com.prineren.essms.modules.econtent.model.EContentListItem
import com.prineren.essms.modules.econtent.subCategory.EContentSubCategoryActivity
import com.prineren.essms.modules.home.HomeActivity
import com.prineren.essms.modules.webView.WebViewActivity
import com.prineren.essms.navigation.EContentListExtra
import com.prineren.essms.signInParent
import com.prineren.essms.startServer
import com.prineren.shared.states.DataFetchState
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubserver.SchoolServer

@RunWith(RobolectricTestRunner::class)
class EContentTest {

    private lateinit var server: SchoolServer

    @Before
    fun setUp() {
        server = startServer()
        signInParent()
    }

    @After
    fun tearDown() = server.stop()

    private fun row(activity: Activity, i: Int): View {
        val list = activity.findViewById<RecyclerView>(R.id.base_list_recycler_view)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    private fun <T : EContentBaseActivity> clickAndOpen(from: Activity, i: Int, screen: Class<T>): ActivityController<T> {
        row(from, i).performClick()
        val next = shadowOf(from).nextStartedActivity
        assertEquals(screen.name, next.component!!.className)
        return Robolectric.buildActivity(screen, next).setup().also { c -> idleUntil { c.get().getListAdapter().items.isNotEmpty() } }
    }

    @Test
    fun parentOpensAnUnreadEntryAndItsFileAndTheEntryShowsReadAfter() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val modules = home.findViewById<LinearLayout>(R.id.home_modules_ll)
        (1 until modules.childCount).map { modules.getChildAt(it) as Button }.first { it.text == "E-Content" }.performClick()
        val next = shadowOf(home).nextStartedActivity
        val categories = Robolectric.buildActivity(EContentCategoryActivity::class.java, next).setup().get()
        idleUntil { categories.getListAdapter().items.isNotEmpty() }
        assertEquals(listOf("Study Material", "Videos", "Activities", "Circulars"), categories.getListAdapter().items.map { (it as EContentGridItem).name })

        val subCategories = clickAndOpen(categories, 0, EContentSubCategoryActivity::class.java).get()
        assertEquals(listOf("Notes", "Worksheets"), subCategories.getListAdapter().items.map { (it as EContentGridItem).name })

        val listController = clickAndOpen(subCategories, 0, EContentListActivity::class.java)
        val list = listController.get()
        assertEquals("Notes", list.screenTitle)
        assertEquals(listOf(true, true, false), list.getListAdapter().items.map { (it as EContentListItem).isNew })
        val unread = row(list, 1)
        assertEquals(list.getColor(R.color.secondaryBgColor), (unread.background as ColorDrawable).color)
        assertEquals(ResourcesCompat.getFont(list, R.font.bold_font), unread.findViewById<TextView>(R.id.e_content_list_title_tv).typeface)

        val detail = clickAndOpen(list, 1, EContentDetailActivity::class.java).get()
        val items = detail.getListAdapter().items
        assertEquals("Plants and animals - notes", (items[0] as EContentDetailItem).title)
        assertEquals(listOf(3, 3), items.drop(1).map { it.getViewType() })
        row(detail, 1).performClick()
        val web = shadowOf(detail).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)

        listController.pause().stop().restart()
        idleUntil { !(list.getListAdapter().items[1] as EContentListItem).isNew }
        assertEquals(list.getColor(R.color.white), (row(list, 1).background as ColorDrawable).color)
    }

    @Test
    fun subCategoryWithNoEntriesShowsAnEmptyList() {
        val intent = Intent().putExtra(EContentListExtra.extraKey, EContentListExtra("2", "4", "Maths Videos"))
        val list = Robolectric.buildActivity(EContentListActivity::class.java, intent).setup().get()
        assertEquals(DataFetchState.Success, awaitState(list.stateMachine))
        assertEquals(0, list.getListAdapter().itemCount)
    }
}
