/*
 * Keeps custom-resource models in a concurrent map so threads can add, fetch and delete them.
 * Asking to get or delete a name that has no model raises ModelException.
 */
package com.pb.spectrum.ie.components.nlp.common.pool;

import com.pb.spectrum.ie.training.model.IEModel;
import com.pb.spectrum.ie.training.model.ModelException;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the trained models of custom resources, keyed by resource name.
 */
public class ModelPoolManager {

	private final Map<String, IEModel> models = new ConcurrentHashMap<String, IEModel>();

	public void addModel(String name, IEModel model) {
		// Adding under an existing name replaces that model. A null name or model throws
		// NullPointerException from ConcurrentHashMap.
		models.put(name, model);
	}

	public IEModel getModel(String name) throws ModelException {
		IEModel model = models.get(name);
		if (model == null) {
			throw new ModelException("No model for " + name);
		}
		return model;
	}

	public void deleteModel(String name) throws ModelException {
		if (models.remove(name) == null) {
			throw new ModelException("No model for " + name);
		}
	}
}
