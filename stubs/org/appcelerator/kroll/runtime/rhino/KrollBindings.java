// Stand-in for the host runtime's KrollBindings: the prototype class bound to each proxy class name.
package org.appcelerator.kroll.runtime.rhino;

import java.util.HashMap;
import java.util.Map;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

public class KrollBindings {
	private static final Map<String, Class<? extends Proxy>> externalBindings = new HashMap<>();

	public static void addExternalBinding(String className, Class<? extends Proxy> prototypeClass) {
		externalBindings.put(className, prototypeClass);
	}

	public static Class<? extends Proxy> getExternalBinding(String className) {
		Class<? extends Proxy> prototypeClass = externalBindings.get(className);
		if (prototypeClass == null) {
			throw new IllegalArgumentException("No binding for " + className);
		}
		return prototypeClass;
	}

	// The binding of a proxy class is its prototype class's shared prototype, made on first use.
	public static Proxy getProxyBinding(Context cx, Scriptable scope, String className, Class<? extends Proxy> prototypeClass) {
		try {
			Proxy prototype = (Proxy) prototypeClass.getMethod("getProxyPrototype").invoke(null);
			if (prototype == null) {
				// The first instance of a prototype class makes itself the shared one.
				prototype = prototypeClass.getDeclaredConstructor().newInstance();
				prototype.setParentScope(scope);
				prototype.activatePrototypeMap(prototype.getMaxPrototypeId());
			}
			return prototype;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(className, e);
		}
	}
}
