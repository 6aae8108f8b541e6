/*
 * Reads a property by reflectively calling a public no-argument method on an object's runtime
 * class.
 */
package d.e.query.reflect;

import java.lang.reflect.Method;

public class PropertyReader<T> {

	private final T target;

	private Class<?> type;

	/**
	 * The type comes from the runtime object rather than T, so methods declared on subclasses are
	 * found. The target must not be null.
	 */
	private PropertyReader(T target) {
		this.target = target;
		this.type = target.getClass();
	}

	public static <T> PropertyReader<T> of(T target) {
		return new PropertyReader<T>(target);
	}

	// calls the public no-argument method with the given name
	public Object read(String name) {
		try {
			Method getter = type.getMethod(name);
			return getter.invoke(target);
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

}
