package com.pb.spectrum.ie.training.model;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * A trained model, kept as the ClearTK model jar file it was packaged into.
 */
public class IEModel {

	private final File modelFile;

	public IEModel(File modelFile) {
		this.modelFile = modelFile;
	}

	public byte[] getModelAsByteArray() throws ModelException {
		try {
			return FileUtils.readFileToByteArray(modelFile);
		} catch (IOException e) {
			throw new ModelException(e);
		}
	}
}
