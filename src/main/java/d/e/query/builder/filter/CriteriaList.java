/*
 * Holds a query's criteria and decides whether a single item satisfies them.
 */
package d.e.query.builder.filter;

import java.util.ArrayList;
import java.util.List;

public class CriteriaList<T> {

	private List<Criterion<T>> criteria;

	public CriteriaList() {
		this.criteria = new ArrayList<Criterion<T>>();
	}

	public void add(Criterion<T> criterion) {
		criteria.add(criterion);
	}

	/**
	 * With no criteria every item matches, and with one criterion that criterion alone decides.
	 * For three criteria c0, c1 and c2, the loop checks (c2, c1) and then (c1, c0); because of &&,
	 * it stops at the first false.
	 */
	public boolean matchesAll(T item) {
		if (criteria.size() == 0) {
			return true;
		} else if (criteria.size() == 1) {
			return criteria.get(0).matches(item);
		}
		boolean result = true;
		// each adjacent pair is combined by the matcher of the later criterion
		for (int i = criteria.size() - 1; i > 0; --i) {
			Criterion<T> crit1 = criteria.get(i);
			Criterion<T> crit2 = criteria.get(i - 1);
			result = result && crit1.getMatcher().combine(item, crit1, crit2);
		}
		return result;
	}

}
