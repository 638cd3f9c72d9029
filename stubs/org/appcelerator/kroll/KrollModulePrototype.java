// Stand-in for the host runtime's KrollModulePrototype: the prototype that module prototypes extend.
package org.appcelerator.kroll;

import org.appcelerator.kroll.runtime.rhino.Proxy;

public abstract class KrollModulePrototype extends Proxy {
	protected boolean isModule;
}
