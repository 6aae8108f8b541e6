/*
 * Matches values whose string form contains a fixed substring.
 */
package d.e.query.predicate.impl;

import d.e.query.predicate.Predicate;

public class ContainsPredicate implements Predicate {

	private final String criteria;

	public ContainsPredicate(String criteria) {
		this.criteria = criteria;
	}

	@Override
	public boolean test(Object value) {
		// String.valueOf turns a null value into the text "null" instead of throwing.
		String str = String.valueOf(value);
		return str.contains(criteria);
	}

}
