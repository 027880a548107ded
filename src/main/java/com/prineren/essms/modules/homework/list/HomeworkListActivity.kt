/*
 * Paged homework list with a search box; each row shows the subject and title above the date range
 * and uploader. Typing filters through the view model, clearing the box resets the list, and
 * reaching the bottom while not searching asks for the next page.
 */
package com.prineren.essms.modules.homework.list

import android.os.Bundle
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.viewModels
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView
import com.prineren.core.SimpleListActivity
import com.prineren.core.factory
import com.prineren.essms.modules.homework.model.HomeworkListItem
import com.prineren.shared.states.DataFetchState

class HomeworkListActivity : SimpleListActivity("Homework", 103, {
    (it as HomeworkListItem).run { "$subjectName: $title" to "$homeworkDate to $submissionDate, by $uploadedBy" }
}) {
    private val viewModel: HomeworkListViewModel by viewModels { factory { HomeworkListViewModel() } }

    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inserted at index 1 of the view holding swipeRefreshLayout, so it sits after that
        // parent's first child.
        val search = EditText(this).apply { hint = "Search by subject" }
        (swipeRefreshLayout.parent as ViewGroup).addView(search, 1)
        search.doAfterTextChanged {
            if (it.isNullOrEmpty()) viewModel.reset(::show) else viewModel.filter(it.toString(), ::show)
        }
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                // Asks for the next page only when the last fetch state is Success, the search box
                // is empty and the list cannot scroll further down. ++page runs first, so after
                // page 1 this requests page 2.
                if (stateMachine.value == DataFetchState.Success && search.text.isEmpty() && !rv.canScrollVertically(1)) {
                    viewModel.getHomeWorks(++page, stateMachine)
                }
            }
        })
    }

    override fun items() = viewModel.items

    override fun onRefresh() {
        page = 1
        viewModel.getHomeWorks(page, stateMachine)
    }
}
