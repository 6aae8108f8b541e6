/*
 * Static entry points for the query package: contains and equalTo build predicates for where and
 * and clauses, and from wraps a collection in a new QueryBuilder.
 */
package d.e.query;

import d.e.query.builder.QueryBuilder;
import d.e.query.predicate.Predicate;
import d.e.query.predicate.impl.ContainsPredicate;
import d.e.query.predicate.impl.EqualsPredicate;

import java.util.Collection;

public class Queries {

	public static Predicate contains(String criteria) {
		return new ContainsPredicate(criteria);
	}

	public static Predicate equalTo(Object what) {
		return new EqualsPredicate(what);
	}

	public static <T> QueryBuilder<T> from(Collection<T> items) {
		return new QueryBuilder<T>(items);
	}

}
