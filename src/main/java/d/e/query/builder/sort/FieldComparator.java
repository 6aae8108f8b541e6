/*
 * Orders items by the value of a named property, read through PropertyReader.
 */
package d.e.query.builder.sort;

import d.e.query.reflect.PropertyReader;

import java.util.Comparator;

public class FieldComparator<T> implements Comparator<T> {

	private final String fieldName;

	public FieldComparator(String fieldName) {
		this.fieldName = fieldName;
	}

	@Override
	public int compare(T item1, T item2) {
		Object value1 = PropertyReader.of(item1).read(fieldName);
		Object value2 = PropertyReader.of(item2).read(fieldName);
		// If either value is null or the first is not Comparable, the pair compares as equal (0).
		// A stable sort then leaves such items in their current relative order.
		if (value1 != null && value2 != null) {
			if (value1 instanceof Comparable) {
				return ((Comparable) value1).compareTo(value2);
			}
		}
		return 0;
	}

}
