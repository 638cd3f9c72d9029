// Stand-in for the host runtime's KrollDict: the data that a proxy hands on with an event.
package org.appcelerator.kroll;

import java.util.HashMap;

public class KrollDict extends HashMap<String, Object> {
}
