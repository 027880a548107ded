package com.prineren.shared.appController;

/**
 * The signed-in session as the view models read it. AppController is the one implementation.
 */
public interface AppControllerContract {

    static AppControllerContract get() {
        return AppController.INSTANCE;
    }

    String getUserId();

    String getAuthenticationId();

    String getStudentId();

    String getSchoolId();

    String deviceId();

    UserType userType();

    boolean isLoggedIn();

    boolean isAllowedToUpload();
}
