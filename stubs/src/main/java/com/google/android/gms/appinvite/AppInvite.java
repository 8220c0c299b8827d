// Stand-in for Google Play services' AppInvite: only the API name handed to GoogleApiClient.
package com.google.android.gms.appinvite;

import com.google.android.gms.common.api.Api;

public final class AppInvite {

    public static final Api<Api.ApiOptions.NoOptions> API = new Api<>();

    private AppInvite() {
    }
}
