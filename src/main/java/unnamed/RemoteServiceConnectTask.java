/*
 * Worker-thread task that works out which scopes to request, stores them on the shared zabe state,
 * and then asks each client to fetch its remote service with them. The scopes are the client
 * settings' required scopes plus those of every API whose client key is absent from mainState.g.
 * Without settings the set is empty.
 */
package unnamed;

import androidx.annotation.WorkerThread;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.zaaw;
import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.common.api.internal.zabi;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.zab;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Task that gets the remote services.
 */
public final class RemoteServiceConnectTask extends ClientTaskBase {

    public final zaaw owner;
    public final ArrayList<Api.Client> clients;

    public RemoteServiceConnectTask(zaaw owner, ArrayList clients) {
        super(owner);
        this.owner = owner;
        this.clients = clients;
    }

    @Override
    @WorkerThread
    public final void execute() {

        zaaw owner = this.owner;
        zabi mainState = owner.a;
        zabe state = mainState.n;
        ClientSettings settings = owner.r;

        // Create a set of the required API scopes.
        Set scopes;
        if (settings == null) {
            // Collections.emptySet is immutable, so in this case state.p holds a set that cannot
            // be added to.
            scopes = Collections.emptySet();
        }
        else {
            scopes = new HashSet<>(settings.getRequiredScopes());
            Map apiSettings = settings.zad();
            // For example, required scopes {a}, API X with {b} and API Y with {c}, where only Y's
            // key is in g, give {a, b}.
            for (Api api : (Set<Api>) apiSettings.keySet()) {
                // Add the scopes of each API whose client key is not in the map.
                if (!mainState.g.containsKey(api.zab())) {
                    scopes.addAll(((zab) apiSettings.get(api)).zaa);
                }
            }
        }

        // Store the required API scopes for later use.
        state.p = scopes;

        int size = clients.size();
        for (int i = 0; i < size; ++i) {
            Api.Client client = clients.get(i);
            // mainState.n is the same zabe as state, so each client receives the scope set just
            // stored.
            client.getRemoteService(owner.o, mainState.n.p);
        }
    }
}
