// Stand-in for the Firestore SDK (not served on the registries here): value is null on error.
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T value, FirebaseFirestoreException error);
}
