// Stand-in for the Firebase Cloud Messaging client (no push service can be had here): only the
// members the app calls. A topic subscription has no server to reach and completes at once.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        // This needs no FirebaseApp, whereas Firebase throws here if none is initialised.
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forResult(null);
    }
}
