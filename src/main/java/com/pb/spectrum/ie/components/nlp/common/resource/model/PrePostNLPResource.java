package com.pb.spectrum.ie.components.nlp.common.resource.model;

import com.pb.spectrum.ie.components.nlp.common.resource.AbstractNLPResource;

/**
 * A resource that runs before or after the model resources and loads no model, such as a
 * tokenizer or a post-processor.
 */
public class PrePostNLPResource extends AbstractNLPResource {
}
