// Stand-in for the host runtime's RhinoRuntime: holds the scope that the app's scripts run in.
package org.appcelerator.kroll.runtime.rhino;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;

public class RhinoRuntime {
	private static Scriptable globalScope;

	public static Scriptable getGlobalScope() {
		if (globalScope == null) {
			globalScope = Context.getCurrentContext().initStandardObjects();
		}
		return globalScope;
	}
}
