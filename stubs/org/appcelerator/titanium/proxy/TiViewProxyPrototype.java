// Stand-in for the host runtime's TiViewProxyPrototype: the prototype that view proxy prototypes extend.
package org.appcelerator.titanium.proxy;

import org.appcelerator.kroll.runtime.rhino.Proxy;

public abstract class TiViewProxyPrototype extends Proxy {
}
