/*
 * Combines two criteria by requiring both to match; the second is not evaluated when the first
 * fails.
 */
package d.e.query.builder.match.impl;

import d.e.query.builder.filter.Criterion;
import d.e.query.builder.match.Matcher;

public class AllMatcher<T> implements Matcher<T> {

	@Override
	public boolean combine(T item, Criterion<T> crit1, Criterion<T> crit2) {
		return crit1.matches(item) && crit2.matches(item);
	}

}
