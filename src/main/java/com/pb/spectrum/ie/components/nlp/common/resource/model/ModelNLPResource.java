package com.pb.spectrum.ie.components.nlp.common.resource.model;

/**
 * A model resource, as the modelResource element of a resource file.
 */
public class ModelNLPResource extends AbstractModelResource {
}
