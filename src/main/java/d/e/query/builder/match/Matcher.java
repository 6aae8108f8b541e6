/*
 * Decides how two adjacent criteria combine for one item.
 */
package d.e.query.builder.match;

import d.e.query.builder.filter.Criterion;

public interface Matcher<T> {

	boolean combine(T item, Criterion<T> crit1, Criterion<T> crit2);

}
