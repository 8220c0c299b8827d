// Stand-in for Realm's runtime (in-memory, for running under Robolectric/JVM): the list type of
// model fields, a plain list (Gson fills it through the no-argument constructor).
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    public RealmList() {
    }

    public E first() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return get(0);
    }
}
