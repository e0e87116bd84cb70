/*
 * Caches experiment variants in memory, keyed by experiment id name, and persists them to the
 * "experiments" SharedPreferences file. The constructor loads stored variants on a background
 * thread while holding the instance lock, so once that thread has the lock, the synchronized get
 * and put calls wait for loading to finish. saveAll writes the map back, and saveAllAsync runs it
 * on a new thread. The context and definitions passed to the first getInstance decide what gets
 * loaded, because later calls reuse that instance.
 */
package com.ixneren.common.android.experiments;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixneren.common.android.experiments.Experiments.ExperimentDefinition;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Used by experiments to persist values for different experiments.  
 */
class ExperimentStore {
	private static ExperimentStore instance;
	private Map<String, String> values = new HashMap<String, String>();
	
	private ExperimentStore(Context context, final Collection<ExperimentDefinition> definitions) {
		final SharedPreferences prefs = context.getSharedPreferences("experiments", Context.MODE_PRIVATE);
		new Thread(){
			public void run() {
				synchronized (ExperimentStore.this) {
					for (ExperimentDefinition definition : definitions) {
						// Only ids already present in the prefs are loaded; the rest stay absent,
						// so get returns null for them.
						if (prefs.contains(definition.experimentId.name())) {
							values.put(definition.experimentId.name(), 
									prefs.getString(definition.experimentId.name(), definition.defaultVariant));
						}
					}
				}
			};
		}.start();
	}

	
	static ExperimentStore getInstance(Context context, Collection<ExperimentDefinition> definitions) {
		if(instance == null) {
			instance = new ExperimentStore(context, definitions);
		}
		return instance;
	}
	
	synchronized void saveAll(Context context, Collection<ExperimentDefinition> definitions) {
		SharedPreferences prefs = context.getSharedPreferences("experiments", Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = prefs.edit();
		for(ExperimentDefinition definition : definitions) {
			// Only definitions with a variant are written, so an id with no variant keeps
			// whatever is already stored in the prefs.
			String variant = values.get(definition.experimentId.name());
			if (variant != null) {
				edit.putString(definition.experimentId.name(), variant);
			}
		}
		// commit writes to disk synchronously; saveAllAsync moves that write off the caller's
		// thread.
		edit.commit();
	}
	
	void saveAllAsync(final Context context, final Collection<ExperimentDefinition> definitions) {
		new Thread() {
			public void run() {
				saveAll(context, definitions);
			}
		}.start();
	}
	
	synchronized String get(ExperimentDefinition definition) {
		return values.get(definition.experimentId.name()); 
	}
	
	synchronized ExperimentStore put(ExperimentDefinition definition, String variant) {
		values.put(definition.experimentId.name(), variant);
		return this;
	}
}
