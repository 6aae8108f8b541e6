/*
 * A test applied to a single property value read by Criterion.
 */
package d.e.query.predicate;

public interface Predicate {

	boolean test(Object value);

}
