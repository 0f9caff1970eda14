package net.tsz.afinal.http;

/** Stand-in for the afinal library's AjaxCallBack (the library is served by no registry). */
public abstract class AjaxCallBack<T> {

	public void onStart() {
	}

	public void onLoading(long count, long current) {
	}

	public void onSuccess(T t) {
	}

	public void onFailure(Throwable t, int errorNo, String strMsg) {
	}
}
