/*
 * Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging). The served SDK
 * needs an initialised FirebaseApp and Google Play services' push service, neither of which exists
 * here. This one hands out a registration token made on this device (a random id kept for the
 * process), which is what the app sends to its server; no push message ever arrives.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private String token;

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized Task<String> getToken() {
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        return Tasks.forResult(token);
    }
}
