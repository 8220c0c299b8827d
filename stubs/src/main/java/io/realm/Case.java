// Stand-in for Realm's runtime (in-memory, for running under Robolectric/JVM): case sensitivity of
// string conditions.
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
