/*
 * Times one span at a time in wall-clock milliseconds and logs it; a second begin overwrites the
 * first start.
 */
package tools.general;

public class Profiler {
	static long start;

	public static void begin() {
		start = System.currentTimeMillis();
	}

	public static void end() {
		Tools.con("profiler: " + (System.currentTimeMillis() - start) + " ms");
	}
}
