// Stand-in for the host runtime's KrollProxySupport: the Java side of a JavaScript proxy object.
package org.appcelerator.kroll;

public interface KrollProxySupport {
}
