// Stand-in for Google Play services' Api: names a Google Play services API for GoogleApiClient.
package com.google.android.gms.common.api;

public class Api<O extends Api.ApiOptions> {

    public interface ApiOptions {
        interface NotRequiredOptions extends ApiOptions {
        }

        final class NoOptions implements NotRequiredOptions {
            private NoOptions() {
            }
        }
    }
}
