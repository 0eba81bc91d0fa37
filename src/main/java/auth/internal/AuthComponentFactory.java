/*
 * Builds the auth component by taking the FirebaseApp out of the component container and wrapping
 * it in a new FirebaseAuthImpl. FACTORY holds one shared instance of this factory.
 */
package auth.internal;

import com.google.firebase.FirebaseApp;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class AuthComponentFactory implements ComponentFactory {
    public static final ComponentFactory FACTORY = new AuthComponentFactory();

    @Override
    public final Object create(ComponentContainer container) {
        FirebaseApp app = container.get(FirebaseApp.class);
        return new FirebaseAuthImpl(app);
    }
}
