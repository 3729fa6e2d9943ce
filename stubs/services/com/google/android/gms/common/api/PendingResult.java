// Stand-in for Play services' pending result: the result is ready and handed over at once.
package com.google.android.gms.common.api;

public class PendingResult<R> {
	final R r;

	public PendingResult(R r) {
		this.r = r;
	}

	public void setResultCallback(ResultCallback<R> c) {
		c.onResult(r);
	}
}
