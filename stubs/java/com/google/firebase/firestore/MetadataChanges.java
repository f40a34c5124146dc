// Stand-in for the Firestore SDK (not served on the registries here). Local files have no
// metadata-only changes, so both values behave alike.
package com.google.firebase.firestore;

public enum MetadataChanges {
    INCLUDE,
    EXCLUDE
}
