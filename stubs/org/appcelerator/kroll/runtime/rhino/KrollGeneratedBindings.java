// Stand-in for the host runtime's KrollGeneratedBindings: keeps the prototype classes in use until
// the host tears the runtime down.
package org.appcelerator.kroll.runtime.rhino;

import java.util.ArrayList;
import java.util.List;

public class KrollGeneratedBindings {
	private static final List<Class<? extends Proxy>> usedPrototypeClasses = new ArrayList<>();

	public static void registerUsedPrototypeClass(Class<? extends Proxy> prototypeClass) {
		usedPrototypeClasses.add(prototypeClass);
	}

	// The host's teardown: each used prototype class drops its shared prototype.
	public static void dispose() {
		for (Class<? extends Proxy> prototypeClass : usedPrototypeClasses) {
			try {
				prototypeClass.getMethod("dispose").invoke(null);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(prototypeClass.getName(), e);
			}
		}
		usedPrototypeClasses.clear();
	}
}
