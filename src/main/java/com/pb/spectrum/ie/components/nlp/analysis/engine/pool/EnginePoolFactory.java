/*
 * Builds and tears down UIMA analysis engines for a keyed pool, making one engine each time the
 * pool needs a new instance for an NLPResource key. For a custom resource, makeObject first gets
 * the model from ModelPoolManager and writes its bytes as model.jar into a directory given by
 * EngineUtil. It then puts that path into the key's configuration map under classifierJarPath, and
 * only after that builds the engine description from the key. Both pool callbacks are synchronized
 * on the factory, so creation and destruction run one at a time.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.pool;

import com.pb.spectrum.ie.components.nlp.analysis.engine.EngineAbstractFactory;
import com.pb.spectrum.ie.components.nlp.analysis.engine.manager.EngineUtil;
import com.pb.spectrum.ie.components.nlp.common.pool.ModelPoolManager;
import com.pb.spectrum.ie.components.nlp.common.resource.NLPResource;
import com.pb.spectrum.ie.evaluation.ModelEvaluationException;
import com.pb.spectrum.ie.training.model.IEModel;
import com.pb.spectrum.ie.training.model.ModelException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.pool.BaseKeyedPoolableObjectFactory;
import org.apache.uima.analysis_engine.AnalysisEngine;
import org.apache.uima.fit.factory.AnalysisEngineFactory;

/**
 * Pool factory which is responsible to create instance of UIMA annotator objects.
 *
 */
public class EnginePoolFactory  extends BaseKeyedPoolableObjectFactory<NLPResource, AnalysisEngine> {

	
	private EngineAbstractFactory engineAbstractFactory;
	private ModelPoolManager modelPoolManager;

	public EnginePoolFactory( EngineAbstractFactory engineAbstractFactory,
							  ModelPoolManager modelPoolManager ) {
		this.engineAbstractFactory = engineAbstractFactory;
		this.modelPoolManager = modelPoolManager;
	}
	
	public EngineAbstractFactory getEngineAbstractFactory() {
		return engineAbstractFactory;
	}

	public void setEngineAbstractFactory(EngineAbstractFactory engineAbstractFactory) {
		this.engineAbstractFactory = engineAbstractFactory;
	}
	
	@Override
	public synchronized void destroyObject(NLPResource key, AnalysisEngine analysisEngine ) {
        // The pool calls this when it evicts, clears or refuses to keep an engine; destroy
        // releases the engine's resources.
        analysisEngine.destroy();
    }

	/**
	 * Creates a new instance of UIMA annotator and returns it from the pool. 
	 * Throws exception if object could not be creates. 
	 */
	@Override
	public synchronized AnalysisEngine makeObject(NLPResource key) throws Exception {
	
		File tempDir = null;
		
		// Non-custom resources skip the model step, so tempDir stays null and nothing is deleted
		// afterwards.
		if( key.getResourceType().isCustom() ) {
			IEModel ieModel = modelPoolManager.getModel( key.getName() );
			tempDir = EngineUtil.getModelDir( key.getName() );
			String modelPath = writeModelInTempDir(ieModel, tempDir);
			Map<String, String> config = key.getConfigurationParams();
			// This must happen before engineAbstractFactory.create(key) below, since the
			// description is built from this same key.
			config.put("classifierJarPath", modelPath);
		}
				
		AnalysisEngine engine = AnalysisEngineFactory.createEngine(
				engineAbstractFactory.create( key ) );
		
		if(tempDir != null) {
			// Reached only after createEngine has returned, so the engine is built while model.jar
			// still exists on disk.
			FileUtils.forceDelete(tempDir);		
		}
		return engine;
	}
	
	/**
	 * Writes model in temprorary directory.
	 * @param model
	 * @param tempDir
	 * @return string path of creates model
	 * @throws ModelEvaluationException
	 */
	private String writeModelInTempDir( IEModel model, File tempDir ) throws ModelEvaluationException {
		
		String modelPath = "";
		try {
			byte[] modelAsByteArray = model.getModelAsByteArray();
			
			// Backslashes become forward slashes, so a directory C:\tmp\m gives the path
			// C:/tmp/m/model.jar.
			modelPath = tempDir.getAbsolutePath().replace('\\', '/')+"/model.jar";
			try (FileOutputStream fileOuputStream = new FileOutputStream( modelPath )) {
				fileOuputStream.write( modelAsByteArray );
			}
			
		} catch (ModelException | IOException e) {
			// Either failure, reading the model bytes or writing the file, is wrapped and
			// propagates out of makeObject to the pool's borrow call.
			throw new ModelEvaluationException( e );
		}
		return modelPath;
	}
}
