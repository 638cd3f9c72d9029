// Stand-in for the host runtime's KrollProxy: the Java proxy behind a JavaScript object.
package org.appcelerator.kroll;

import org.appcelerator.kroll.common.Log;
import org.mozilla.javascript.Scriptable;

public class KrollProxy implements KrollProxySupport {
	private static final String TAG = "KrollProxy";

	public static KrollProxySupport createProxy(Class<? extends KrollProxy> proxyClass, Scriptable rhinoObject, Object[] args, String creationUrl) {
		try {
			return proxyClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(proxyClass.getName(), e);
		}
	}

	// The host's part reads fired events from the log.
	public void fireEvent(String eventName, KrollDict data) {
		Log.d(TAG, "fireEvent " + eventName + " " + data);
	}
}
