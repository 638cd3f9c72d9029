// Stand-in for the host runtime's ProxyFactory: makes JavaScript proxy objects by proxy class name.
package org.appcelerator.kroll.runtime.rhino;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

public class ProxyFactory {
	public static Scriptable createRhinoProxy(Context cx, Scriptable scope, String className, Object[] args) {
		Class<? extends Proxy> prototypeClass = KrollBindings.getExternalBinding(className);
		return KrollBindings.getProxyBinding(cx, scope, className, prototypeClass).jsConstructor(scope, args);
	}
}
