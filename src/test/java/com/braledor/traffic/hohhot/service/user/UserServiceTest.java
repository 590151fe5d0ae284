package com.braledor.traffic.hohhot.service.user;

import com.braledor.traffic.hohhot.AppTest;
import com.braledor.traffic.hohhot.R;
import com.braledor.traffic.hohhot.global.SharedPreferenceConfig;
import com.braledor.traffic.hohhot.global.TestApp;
import com.braledor.traffic.hohhot.module.main.presentation.activity.MainActivity;

import org.junit.Test;

import transitserver.TransitServer;

import static org.junit.Assert.assertEquals;

public class UserServiceTest extends AppTest {

    @Test
    public void storesTheServersAccountStateAndPostsIt() {
        TransitServer.User user = TestApp.server.userFor("13912340301");
        user.state = "1";
        MainActivity main = signIn("13912340301");
        waitFor(() -> texts(main).contains(main.getString(R.string.state_normal)));
        // The main screen's own state request is answered and handled before the state changes.
        waitFor(() -> user.data.containsKey("stateRequests"));
        long settled = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > settled);

        user.state = "4";
        user.cardId = "1501000000654321";
        user.cardType = "01";
        user.photo = "photo-654321.jpg";
        UserService.getInstance().refreshUserInfo();

        // The Mine tab re-reads the stored user when the state change is posted on the bus.
        waitFor(() -> texts(main).contains(main.getString(R.string.state_black_list)));
        assertEquals("4", SharedPreferenceConfig.getUserState());
        assertEquals("1501000000654321", SharedPreferenceConfig.getCardID());
        // A new card of type 01 or 02 fetches its photo.
        waitFor(() -> "photo-654321.jpg".equals(SharedPreferenceConfig.getPhoto()));
    }
}
