// Stand-in for the Firestore SDK (not served on the registries here).
package com.google.firebase.firestore;

public interface ListenerRegistration {
    void remove();
}
