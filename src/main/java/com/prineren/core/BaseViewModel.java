/*
 * A ViewModel base that gives subclasses the app session by calling AppControllerContract.get() on
 * each request.
 */
package com.prineren.core;

import androidx.lifecycle.ViewModel;

import com.prineren.shared.appController.AppControllerContract;

public abstract class BaseViewModel extends ViewModel {

    protected AppControllerContract getAppControllerContract() {
        return AppControllerContract.get();
    }
}
