// Stand-in for Play services' cloud save (the sign-in service is not rebuilt): one store per state
// key for the player, shared by every client in the process like the server it replaces.
package com.google.android.gms.appstate;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class AppStateManager {
	/** The cloud's bytes by state key. */
	public static final Map<Integer, byte[]> cloud = new HashMap<>();
	/** Bytes written over other bytes in the cloud, by state key, until a resolve. */
	private static final Map<Integer, byte[]> conflicts = new HashMap<>();

	public static class StateResult {
		private final StateLoadedResult loaded;
		private final StateConflictResult conflict;

		StateResult(StateLoadedResult loaded, StateConflictResult conflict) {
			this.loaded = loaded;
			this.conflict = conflict;
		}

		public StateLoadedResult getLoadedResult() { return loaded; }

		public StateConflictResult getConflictResult() { return conflict; }
	}

	public static class StateLoadedResult {
		private final byte[] localData;

		StateLoadedResult(byte[] localData) { this.localData = localData; }

		/**
		 * Always code 0, success; the real result carries the status its call ended with.
		 */
		public Status getStatus() { return new Status(0); }

		public byte[] getLocalData() { return localData; }
	}

	public static class StateConflictResult {
		private final int stateKey;
		private final byte[] serverData;
		private final byte[] localData;

		StateConflictResult(int stateKey, byte[] serverData, byte[] localData) {
			this.stateKey = stateKey;
			this.serverData = serverData;
			this.localData = localData;
		}

		public int getStateKey() { return stateKey; }

		/** The version of the server data that a resolve replaces. */
		public String getResolvedVersion() { return version(serverData); }

		public byte[] getServerData() { return serverData; }

		public byte[] getLocalData() { return localData; }
	}

	/** Stores the bytes when the cloud holds none or the same; other bytes make a conflict. */
	public static void update(GoogleApiClient client, int stateKey, byte[] data) {
		if (!client.isConnected()) return;
		byte[] held = cloud.get(stateKey);
		if (held == null || Arrays.equals(held, data))
			cloud.put(stateKey, data);
		else
			conflicts.put(stateKey, data);
	}

	public static PendingResult<StateResult> load(GoogleApiClient client, int stateKey) {
		byte[] local = conflicts.get(stateKey);
		if (local != null)
			return new PendingResult<>(new StateResult(null, new StateConflictResult(stateKey, cloud.get(stateKey), local)));
		return new PendingResult<>(new StateResult(new StateLoadedResult(cloud.get(stateKey)), null));
	}

	/** Stores the bytes and ends the conflict when the server data is still the given version. */
	public static PendingResult<StateResult> resolve(GoogleApiClient client, int stateKey, String resolvedVersion, byte[] resolvedData) {
		if (version(cloud.get(stateKey)).equals(resolvedVersion)) {
			cloud.put(stateKey, resolvedData);
			conflicts.remove(stateKey);
		}
		return load(client, stateKey);
	}

	/**
	 * Versions here are only a hash of the bytes, so different data can share one, and a null
	 * entry gives "0".
	 */
	private static String version(byte[] data) {
		return String.valueOf(Arrays.hashCode(data));
	}
}
