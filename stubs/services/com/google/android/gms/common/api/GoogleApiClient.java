// Stand-in for Play services' API client: only a handle passed to the calls.
package com.google.android.gms.common.api;

public class GoogleApiClient {
}
