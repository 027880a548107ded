/*
 * Follows a parent through e-content: from the home module button at child 4 to categories,
 * subcategories, the entry list and one entry's detail. It then returns to the list to see that
 * entry marked as read. open taps a view, checks that the started intent targets the expected
 * EContentBaseActivity subclass and builds that screen. It returns the controller so the list can
 * be paused and restarted later. row forces a layout and returns a row's view. A second test opens
 * a subcategory that has no entries.
 */
package com.prineren.essms.modules.econtent

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.prineren.essms.*
import com.prineren.essms.modules.econtent.category.EContentCategoryActivity
import com.prineren.essms.modules.econtent.detail.EContentDetailActivity
import com.prineren.essms.modules.econtent.list.EContentListActivity
import com.prineren.essms.modules.econtent.model.*
import com.prineren.essms.modules.econtent.subCategory.EContentSubCategoryActivity
import com.prineren.essms.modules.home.HomeActivity
import com.prineren.essms.navigation.*
import com.prineren.shared.states.DataFetchState
import org.junit.*
import org.junit.Assert.assertEquals
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class EContentTest {

    private val server = startServer()

    @Before
    fun setUp() = signInParent()

    @After
    fun tearDown() = server.stop()

    private fun row(activity: Activity, i: Int) = activity.findViewById<RecyclerView>(R.id.base_list_recycler_view).run {
        // measure(0, 0) passes UNSPECIFIED specs of size 0, and the explicit layout then binds the
        // rows that fit in 1080 by 1920.
        measure(0, 0)
        layout(0, 0, 1080, 1920)
        findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** Taps [view] of [from] and opens the screen it starts, once loaded. */
    private fun <T : EContentBaseActivity> open(from: Activity, view: View, screen: Class<T>): ActivityController<T> {
        view.performClick()
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        // open waits for at least one item, so it cannot open an empty screen. The second test
        // builds its screen directly and waits on the state machine instead.
        return buildActivity(screen, intent).setup().also { idleUntil { it.get().getListAdapter().itemCount > 0 } }
    }

    @Test
    fun parentOpensAnUnreadEntryAndItsFileThenSeesItRead() {
        val home = buildActivity(HomeActivity::class.java).setup().get()
        val categories = open(home, home.findViewById<ViewGroup>(R.id.home_modules_ll).getChildAt(4), EContentCategoryActivity::class.java).get()
        assertEquals(4, categories.items.size)
        val subCategories = open(categories, row(categories, 0), EContentSubCategoryActivity::class.java).get()
        assertEquals(listOf("Notes", "Worksheets"), subCategories.items.map { (it as EContentGridItem).name })
        val listScreen = open(subCategories, row(subCategories, 0), EContentListActivity::class.java)
        val list = listScreen.get()
        // Only the third entry is already read. The new entry at row 1 is drawn on the
        // secondaryBgColor background.
        assertEquals(listOf(true, true, false), list.items.map { (it as EContentListItem).isNew })
        assertEquals(list.getColor(R.color.secondaryBgColor), (row(list, 1).background as ColorDrawable).color)

        val detail = open(list, row(list, 1), EContentDetailActivity::class.java).get()
        assertEquals("Plants and animals - notes", (detail.items[0] as EContentDetailItem).title)
        assertEquals(3, detail.items.size)
        // Detail row 2 is a file. Tapping it passes the file's name as the WebViewExtra toolbar
        // title.
        row(detail, 2).performClick()
        assertEquals("plant-photo.jpg", shadowOf(detail).nextStartedActivity.getParcelableExtra<WebViewExtra>(WebViewExtra.extraKey)!!.toolbarTitle)

        // Pausing, stopping and restarting the list screen makes it refresh. Afterwards the entry
        // opened above no longer shows as new.
        listScreen.pause().stop().restart()
        idleUntil { !(list.getListAdapter().items[1] as EContentListItem).isNew }
    }

    @Test
    fun subCategoryWithNoEntriesShowsAnEmptyList() {
        val intent = Intent().putExtra(EContentListExtra.extraKey, EContentListExtra("2", "4", "Maths Videos"))
        val list = buildActivity(EContentListActivity::class.java, intent).setup().get()
        // awaitState returns the final state. Success with zero items means an empty subcategory
        // is not treated as an error.
        assertEquals(DataFetchState.Success, awaitState(list.stateMachine))
        assertEquals(0, list.getListAdapter().itemCount)
    }
}
