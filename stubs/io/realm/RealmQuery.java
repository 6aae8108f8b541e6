// Stand-in for Realm: RealmQuery over the objects of one class.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class RealmQuery<E> {

    private final List<E> results;

    /**
     * The results are fixed when where() is called, whereas a Realm query also sees writes made
     * afterwards.
     */
    RealmQuery(Collection<E> objects) {
        results = new ArrayList<>(objects);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        results.removeIf(object -> !Objects.equals(Realm.fieldValue(object, fieldName), value));
        return this;
    }

    public E findFirst() {
        return results.isEmpty() ? null : results.get(0);
    }
}
