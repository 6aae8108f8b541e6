// Stand-in for Realm: RealmObject.
package io.realm;

public abstract class RealmObject {
}
