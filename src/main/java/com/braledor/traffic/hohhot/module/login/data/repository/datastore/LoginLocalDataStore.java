/*
 * Passes a login response and its phone number on to the shared user store, so the login module
 * saves users through this one call.
 */
package com.braledor.traffic.hohhot.module.login.data.repository.datastore;

import com.braledor.traffic.domain.bean.login.LoginResponse;
import com.braledor.traffic.hohhot.service.user.data.repository.datastore.UserLocalDataStore;

public class LoginLocalDataStore {

    private UserLocalDataStore userLocalDataStore = new UserLocalDataStore();

    public void saveUser(LoginResponse loginResponse, String phone) {
        userLocalDataStore.saveLoginResponse(loginResponse, phone);
    }
}
