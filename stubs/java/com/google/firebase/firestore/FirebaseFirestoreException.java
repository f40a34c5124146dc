// Stand-in for the Firestore SDK (not served on the registries here).
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * Carries no error Code, unlike the SDK's exception with its getCode().
     */
    public FirebaseFirestoreException(String message) {
        super(message);
    }
}
