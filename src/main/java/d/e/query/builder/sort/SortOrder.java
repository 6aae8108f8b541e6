/*
 * Sort direction: ASC keeps the comparator order and DESC reverses it.
 */
package d.e.query.builder.sort;

public enum SortOrder {
	ASC, DESC;
}
