/*
 * Owns a GenericKeyedObjectPool of UIMA analysis engines keyed by NLPResource. Callers set the
 * engine factory and model pool manager, then call init once; init builds an EnginePoolFactory and
 * the pool from the configuration fields. Each borrowEngine should be paired with a returnEngine
 * for the same resource, and the pool field stays null until init has run. deleteAnalysisEngine
 * drops the idle engines of one key and dispose drops all idle engines. A failure on borrow
 * becomes an EngineInitializationException, while failures on return and dispose are only logged.
 */
package com.pb.spectrum.ie.components.nlp.analysis.engine.pool;

import com.pb.spectrum.ie.components.nlp.analysis.engine.EngineAbstractFactory;
import com.pb.spectrum.ie.components.nlp.analysis.engine.EngineInitializationException;
import com.pb.spectrum.ie.components.nlp.common.pool.ModelPoolManager;
import com.pb.spectrum.ie.components.nlp.common.resource.NLPResource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.pool.BaseKeyedObjectPool;
import org.apache.commons.pool.KeyedPoolableObjectFactory;
import org.apache.commons.pool.impl.GenericKeyedObjectPool;
import org.apache.uima.analysis_engine.AnalysisEngine;

/**
 * Pooling main manager for UIMA annotator pool.
 *
 */
public class EnginePoolManager {

	private EngineAbstractFactory engineAbstractFactory;
	private ModelPoolManager modelPoolManager;
	private static final Log LOG = LogFactory.getLog( EnginePoolManager.class );
	private KeyedPoolableObjectFactory <NLPResource, AnalysisEngine> engineKeyedPoolableObjectFactory;
	private BaseKeyedObjectPool<NLPResource, AnalysisEngine> engineKeyedObjectPool;
	
	/**
	 * Per-key cap on engines borrowed at the same time; a borrow beyond it waits under the
	 * blocking action below.
	 */
	private int maxActiveCount = EnginePoolConstants.DEFAULT_MAX_ACTIVE_COUNT;
	/**
	 * A negative wait with the blocking action means a borrower waits indefinitely once a key
	 * has maxActiveCount engines out.
	 */
	private long maxWait = -1;
	private byte whenExhaustedAction = GenericKeyedObjectPool.WHEN_EXHAUSTED_BLOCK;
	private boolean testOnBorrow = false;
	private boolean testOnReturn = false;
	private boolean testOnIdle = false;	
	
	/**
	 * Passed as the pool's maxIdle, which GenericKeyedObjectPool applies per key, so each resource
	 * keeps at most 150 idle engines and a return beyond that destroys the engine.
	 */
	private int maxTotalIdleCount = EnginePoolConstants.DEFAULT_MAX_TOTAL_IDLE_COUNT;
	/**
	 * Cap on engines across all keys together, borrowed plus idle, 1000 by default.
	 */
	private int maxTotal = EnginePoolConstants.DEFAULT_MAX_TOTAL_SIZE;	
	private long timeBetweenEvictionRunsMillis = EnginePoolConstants.DEFAULT_EVICTOR_SLEEP_MILLIS;
	/**
	 * Initialized from maxActiveCount in declaration order, so it is 1000; each evictor run
	 * examines up to that many idle engines.
	 */
	private int numTestsPerEvictionRun = maxActiveCount;
	/**
	 * With the evictor waking every 60000 ms, an engine that has sat idle for 600000 ms (ten
	 * minutes) is destroyed on the next run.
	 */
	private long minEvictableIdleTimeMillis = EnginePoolConstants.DEFAULT_IDLE_TIME_MILLIS;
	/**
	 * Zero means the evictor never creates engines in advance to refill idle slots.
	 */
	private int minIdleCount = EnginePoolConstants.DEFAULT_MIN_TOTAL_IDLE_COUNT;
	
	/**
	 * Method returns a UIMA annotator instance from pool based on NLP resource passsed as a parameter.
	 */
	public AnalysisEngine borrowEngine( NLPResource nlpResource ) throws EngineInitializationException {
		AnalysisEngine engine = null;
		
		try {
			if (LOG.isTraceEnabled()) {
				LOG.trace("enginePool.getNumActive before borrowing annotator: " + engineKeyedObjectPool.getNumActive());
			}
			
			// When the key has no idle engine, the pool calls EnginePoolFactory.makeObject, which
			// can throw on model or engine creation.
			engine = engineKeyedObjectPool.borrowObject( nlpResource );
			if(LOG.isTraceEnabled()) {
				LOG.trace("enginePool.getNumActive after borrowing annotator: " + engineKeyedObjectPool.getNumActive());
			}
		} catch ( Exception e ) {
			
			LOG.warn("Exception caught while borrowing a annotator from the pool: " + e.getMessage(), e);
			
			// The engine is non-null only if borrowObject succeeded and a later statement threw,
			// so it is handed back rather than left counted as active.
			if (engine != null) {
				try {
					engineKeyedObjectPool.returnObject( nlpResource, engine );
				} catch (Exception ignored) {
					/* eat the exception here */
				}		
			}
			throw new EngineInitializationException(e);
		}
		return engine;
	}
	
	@SuppressWarnings("deprecation")
	public void init() {
		
		LOG.trace("Engine Pool Manager initializing..."); 
		engineKeyedPoolableObjectFactory = new EnginePoolFactory( engineAbstractFactory, modelPoolManager );
		
		// The positional order is what maps the fields: maxTotalIdleCount fills maxIdle, maxTotal
		// fills maxTotal, minIdleCount fills minIdle, and testOnIdle fills testWhileIdle.
		engineKeyedObjectPool = new GenericKeyedObjectPool( 
									engineKeyedPoolableObjectFactory, 
									maxActiveCount, 
									whenExhaustedAction, 
									maxWait, 
									maxTotalIdleCount,
									maxTotal,
									minIdleCount,
									testOnBorrow, 
									testOnReturn,
									timeBetweenEvictionRunsMillis,
									numTestsPerEvictionRun,
									minEvictableIdleTimeMillis,
									testOnIdle );	
	}
	
	public void dispose() {
		try {	
			LOG.trace("EnginePoolManager component disposing...");
			// Only idle engines are destroyed, through destroyObject; engines still borrowed are
			// not touched.
			engineKeyedObjectPool.clear();
			
		} catch (Exception e) {
			LOG.error( e.getMessage() );
		}
	}
	
	/**
	 * Return a UIMA annotator instance to the pool based on NLP resource passsed as a parameter.
	 */
	public void returnEngine(NLPResource nlpResource, AnalysisEngine engine) {
		
		try {
			if (LOG.isTraceEnabled()) {
				LOG.trace("enginePool.getNumIdle before returning object  : " + engineKeyedObjectPool.getNumIdle());
			}
			// The engine must come from borrowEngine with the same resource key, or the pool's
			// per-key counts go wrong.
			engineKeyedObjectPool.returnObject( nlpResource, engine );
			if(LOG.isTraceEnabled()) {

				LOG.trace("enginePool.getNumIdle after returning object  : " + engineKeyedObjectPool.getNumIdle());
			}	
		} catch (Exception e) {
			LOG.warn("Exception caught while returning a connection back to the pool: " + e.getMessage(), e);
		}
	}

	public EngineAbstractFactory getEngineAbstractFactory() {
		return engineAbstractFactory;
	}

	public void setEngineAbstractFactory(EngineAbstractFactory engineAbstractFactory) {
		this.engineAbstractFactory = engineAbstractFactory;
	}

	/**
	 * Delete the annotator from pool based on NLP resource passsed as a parameter.
	 */
	public void deleteAnalysisEngine(NLPResource nlpResource) {
		try {
			// Destroys the idle engines for this key only, so the next borrow for it builds a new
			// engine through makeObject.
			engineKeyedObjectPool.clear(nlpResource);
		} catch (Exception e) {
			
		}
	}

	public void setModelPoolManager(ModelPoolManager modelPoolManager) {
		this.modelPoolManager = modelPoolManager;
	}

	public ModelPoolManager getModelPoolManager() {
		return modelPoolManager;
	}
}
