// Stand-in for the host runtime's Proxy: the base of the Rhino prototypes. Each JavaScript proxy
// object is an instance of its prototype class that chains to the class's shared prototype.
package org.appcelerator.kroll.runtime.rhino;

import java.util.HashMap;
import java.util.Map;

import org.appcelerator.kroll.KrollProxySupport;
import org.mozilla.javascript.IdScriptableObject;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public abstract class Proxy extends IdScriptableObject {
	private KrollProxySupport proxy;
	// Plain properties defined under the name of an instance id; reads find them before the id.
	private final Map<String, Object> plainProperties = new HashMap<>();

	// The host's base prototypes end at the scope's Object.prototype.
	public static Scriptable getProxyPrototype() {
		return ScriptableObject.getObjectPrototype(RhinoRuntime.getGlobalScope());
	}

	public KrollProxySupport getProxy() {
		return proxy;
	}

	protected Scriptable getRhinoObject() {
		return this;
	}

	protected abstract KrollProxySupport createProxy(String creationUrl, Object[] createArguments);

	protected abstract int getMaxPrototypeId();

	// Makes a new JavaScript object of this prototype class and its Java proxy.
	protected Scriptable jsConstructor(Scriptable scope, Object[] args) {
		try {
			Proxy object = getClass().getDeclaredConstructor().newInstance();
			object.setParentScope(scope);
			object.proxy = object.createProxy(null, args);
			return object;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(getClass().getName(), e);
		}
	}

	// Rhino reads and writes instance ids without the object that was asked; the prototypes take
	// it as start, and here that object is this one.
	protected Object getInstanceIdValue(int id) {
		String name = getInstanceIdName(id);
		return plainProperties.containsKey(name) ? plainProperties.get(name) : getInstanceIdValue(id, this);
	}

	protected Object getInstanceIdValue(int id, Scriptable start) {
		return super.getInstanceIdValue(id);
	}

	protected void setInstanceIdValue(int id, Object value) {
		setInstanceIdValue(id, this, value);
	}

	protected void setInstanceIdValue(int id, Scriptable start, Object value) {
		super.setInstanceIdValue(id, value);
	}

	@Override
	public void defineProperty(String name, Object value, int attributes) {
		if (findInstanceIdInfo(name) != 0) {
			plainProperties.put(name, value);
		} else {
			super.defineProperty(name, value, attributes);
		}
	}
}
