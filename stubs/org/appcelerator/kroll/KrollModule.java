// Stand-in for the host runtime's KrollModule: the Java side of a module object.
package org.appcelerator.kroll;

public class KrollModule extends KrollProxy {
}
