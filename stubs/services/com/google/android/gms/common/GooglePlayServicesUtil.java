// Stand-in for Play services' availability check: services are always there.
package com.google.android.gms.common;

import android.content.Context;

public class GooglePlayServicesUtil {
	public static int isGooglePlayServicesAvailable(Context c) {
		return 0;
	}
}
