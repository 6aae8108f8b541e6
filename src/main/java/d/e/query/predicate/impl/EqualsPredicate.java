/*
 * Matches values equal to a fixed value, using the equals method of that stored value.
 */
package d.e.query.predicate.impl;

import d.e.query.predicate.Predicate;

public class EqualsPredicate implements Predicate {

	private final Object val;

	public EqualsPredicate(Object val) {
		this.val = val;
	}

	@Override
	public boolean test(Object other) {
		return val.equals(other);
	}

}
