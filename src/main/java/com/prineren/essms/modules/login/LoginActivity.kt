/*
 * Builds the login form, sends the typed credentials and chosen branch to LoginViewModel, and
 * reacts to one shared stateMachine: a loader while Loading, Home on Success, an error message on
 * Error. The same LiveData carries both the form login and the stored-session check started at the
 * end of onCreate, so one observer handles either path.
 */
package com.prineren.essms.modules.login

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import androidx.activity.viewModels
import androidx.lifecycle.MutableLiveData
import com.prineren.core.BaseActivity
import com.prineren.essms.R
import com.prineren.essms.common.ClientConstants
import com.prineren.essms.navigation.Navigator
import com.prineren.shared.appController.AppControllerContract
import com.prineren.shared.models.AppLogoImageItem
import com.prineren.shared.states.DataFetchState
import com.prineren.shared.utils.displayError
import com.prineren.shared.widgets.AppLogoImageView

/** The launcher: a stored session the server accepts goes straight to Home, else the form shows. */
class LoginActivity : BaseActivity() {

    private val viewModel: LoginViewModel by viewModels()

    /**
     * The activity owns this LiveData and hands it to each view-model call, which posts its
     * progress into it.
     */
    private val stateMachine = MutableLiveData<DataFetchState>()

    private lateinit var branchSpinner: Spinner

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        findViewById<AppLogoImageView>(R.id.login_logo).initialize(AppLogoImageItem(ClientConstants.appLogoType, R.mipmap.ic_launcher))
        branchSpinner = findViewById(R.id.login_branch_spinner)
        // With one branch the spinner is hidden but still selects position 0, so the click handler
        // below sends that single branch.
        branchSpinner.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, viewModel.domains.map { it.name })
        branchSpinner.visibility = if (viewModel.showsBranchPicker) View.VISIBLE else View.GONE

        // The fields are read when the button is pressed, so the request carries whatever is typed
        // at that moment.
        findViewById<Button>(R.id.login_btn).setOnClickListener {
            viewModel.login(
                findViewById<EditText>(R.id.login_username_et).text.toString(),
                findViewById<EditText>(R.id.login_password_et).text.toString(),
                viewModel.domains[branchSpinner.selectedItemPosition],
                stateMachine
            )
        }

        stateMachine.observe(this) { state ->
            when (state) {
                DataFetchState.Loading -> showLoader()
                DataFetchState.Success -> {
                    dismissLoader()
                    startActivity(Navigator.getHomeIntent(this))
                    // finish removes the login screen, so pressing back from Home does not return
                    // to it.
                    finish()
                }
                is DataFetchState.Error -> {
                    dismissLoader()
                    displayError(state.error)
                }
            }
        }

        // Runs after the observer is registered; the stored session is checked with the server
        // before Home opens.
        if (AppControllerContract.get().isLoggedIn) {
            viewModel.verifyUser(stateMachine)
        }
    }
}
