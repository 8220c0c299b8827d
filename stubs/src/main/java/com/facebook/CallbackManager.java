// Stand-in for the Facebook SDK's CallbackManager: sign-in services are not rebuilt here; no
// Facebook activity is ever started, so no activity result belongs to it.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
