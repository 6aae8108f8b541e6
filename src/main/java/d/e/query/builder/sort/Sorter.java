/*
 * Sorts a list in place by one property and returns the same list.
 */
package d.e.query.builder.sort;

import java.util.Collections;
import java.util.List;

public class Sorter<T> {

	private final String fieldName;

	private final SortOrder order;

	public Sorter(String fieldName, SortOrder order) {
		this.fieldName = fieldName;
		this.order = order;
	}

	public List<T> sort(List<T> items) {
		// Descending order comes from reversing the ascending result, so items that compare equal
		// also end up in reversed relative order.
		Collections.sort(items, new FieldComparator(fieldName));
		if (order == SortOrder.DESC) {
			Collections.reverse(items);
		}
		return items;
	}

}
