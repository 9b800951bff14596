// Stand-in for the Play services tasks OnSuccessListener (the Firestore stack is not served by any
// registry).
package taskapi;

public interface SuccessListener {
    void onSuccess(Object result);
}
