/*
 * Filters an in-memory collection and can sort it by one property. The where and and methods add
 * criteria that must all hold, orderBy sets the sort, and execute or first run the query. The
 * builder keeps a reference to the collection, not a copy, and reads it only when the query runs,
 * so later changes to the collection are seen. Every builder method changes this instance and
 * returns it, so calls can be chained.
 */
package d.e.query.builder;

import d.e.query.builder.filter.CriteriaList;
import d.e.query.builder.filter.Criterion;
import d.e.query.builder.match.impl.AllMatcher;
import d.e.query.builder.sort.SortOrder;
import d.e.query.builder.sort.Sorter;
import d.e.query.predicate.Predicate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class QueryBuilder<T> {

	private final Collection<T> items;

	private CriteriaList<T> criteria;

	private Sorter<T> sorter;

	public QueryBuilder(Collection<T> items) {
		this.items = items;
		this.criteria = new CriteriaList<T>();
	}

	private List<T> copyOf(Collection<T> items) {
		List<T> refList = new ArrayList<T>();
		for (T item : items) {
			refList.add(item);
		}
		return refList;
	}

	/**
	 * Filters first and then sorts only the matching items. The result is a new list, so the
	 * wrapped collection is not changed.
	 */
	public List<T> execute() {
		List<T> results = new ArrayList<T>();
		for (T item : items) {
			if (criteria.matchesAll(item)) {
				results.add(item);
			}
		}
		if (sorter != null) {
			sorter.sort(results);
		}
		return results;
	}

	public QueryBuilder<T> where(String field, Predicate predicate) {
		Criterion<T> crit = new Criterion<T>(field, predicate);
		crit.setMatcher(new AllMatcher<T>());
		criteria.add(crit);
		return this;
	}

	/**
	 * Sorts a copy of the whole collection before filtering, so it returns the first match in sort
	 * order. It returns null when nothing matches.
	 */
	public T first() {
		List<T> refList = copyOf(items);
		if (sorter != null) {
			sorter.sort(refList);
		}
		for (T item : refList) {
			if (criteria.matchesAll(item)) {
				return item;
			}
		}
		return null;
	}

	public QueryBuilder<T> orderBy(String field) {
		return orderBy(field, SortOrder.ASC);
	}

	/**
	 * A later call replaces the earlier sorter, so only the last sort field applies.
	 */
	public QueryBuilder<T> orderBy(String field, SortOrder order) {
		this.sorter = new Sorter<T>(field, order);
		return this;
	}

	public QueryBuilder<T> and(String field, Predicate predicate) {
		Criterion<T> crit = new Criterion<T>(field, predicate);
		crit.setMatcher(new AllMatcher<T>());
		criteria.add(crit);
		return this;
	}

}
