/*
 * A single filter condition: it reads a named property of an item by reflection and tests the
 * value with a predicate. It also holds the matcher used to combine it with the criterion before
 * it.
 */
package d.e.query.builder.filter;

import d.e.query.builder.match.Matcher;
import d.e.query.predicate.Predicate;
import d.e.query.reflect.PropertyReader;

public class Criterion<T> {

	private final String fieldName;

	private final Predicate predicate;

	private Matcher<T> matcher;

	public Criterion(String fieldName, Predicate predicate) {
		super();
		this.fieldName = fieldName;
		this.predicate = predicate;
	}

	/**
	 * Any failure, whether reading the property or testing the value, is rethrown wrapped in a
	 * RuntimeException.
	 */
	public boolean matches(T item) {
		try {
			Object value = PropertyReader.of(item).read(fieldName);
			return predicate.test(value);
		} catch (Exception ex) {
			throw new RuntimeException(ex);
		}
	}

	public void setMatcher(Matcher<T> matcher) {
		this.matcher = matcher;
	}

	public Matcher<T> getMatcher() {
		return matcher;
	}

}
