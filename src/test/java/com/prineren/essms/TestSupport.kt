package com.prineren.essms

import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.prineren.essms.binder.MasterBinderPageContract
import com.prineren.essms.modules.login.LoginViewModel
import com.prineren.essms.modules.login.model.DomainItem
import com.prineren.shared.states.DataFetchState
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import stubserver.SchoolServer

/**
 * Starts the stand-in server on a free port and points the app at it. The pick lists that the binder
 * singleton kept from an earlier server are dropped with their choices.
 */
fun startServer(): SchoolServer {
    MasterBinderPageContract.getInstance().run {
        listOf(sessionsList, streamsList, classesList, sectionsList, subjectsList).forEach { (it as MutableList).clear() }
        setSelectedSessionId(null)
    }
    return SchoolServer.start(0).also { System.setProperty("essms.baseUrl", it.baseUrl()) }
}

/** Runs the main looper until [done] holds; the server answers on other threads. */
fun idleUntil(timeoutMs: Long = 10000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        assertTrue("timed out waiting", System.currentTimeMillis() < end)
        Thread.sleep(10)
    }
}

/** Idles until the state machine leaves Loading and returns the state it settled on. */
fun awaitState(stateMachine: MutableLiveData<DataFetchState>): DataFetchState {
    idleUntil { stateMachine.value != null && stateMachine.value != DataFetchState.Loading }
    return stateMachine.value!!
}

/** Signs in through the app's own login call. */
fun signIn(username: String, password: String) {
    val state = MutableLiveData<DataFetchState>()
    LoginViewModel().login(username, password, DomainItem("Aspen Academy", "adarsh"), state)
    check(awaitState(state) == DataFetchState.Success) { "sign-in failed" }
}

fun signInTeacher() = signIn("teacher", "teacher123")

fun signInParent() = signIn("parent", "parent123")
