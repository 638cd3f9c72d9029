// Stand-in for the host runtime's KrollExternalModule: a module that the host loads and bootstraps.
package org.appcelerator.kroll;

public interface KrollExternalModule {
	void bootstrap();
}
